/*
 * Binds the dialog_charge_detail layout, a CardView root, to seventeen typed child fields: two
 * Guidelines, a ConstraintLayout, a LinearLayoutCompat and thirteen TextViews. inflate builds the
 * tree and passes it to bind. bind looks each child up in a fixed order and either constructs the
 * binding with all of them or throws, naming the first missing id. No text, listener or visibility
 * is set here; callers fill the views through the fields after binding.
 */
package com.dalnobex.easynote.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dalnobex.easynote.R;

public final class DialogChargeDetailBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  /**
   * Guidelines are ConstraintLayout helpers that are not drawn, yet bind still requires them, so
   * removing one from the layout breaks binding.
   */
  @NonNull
  public final Guideline guideline1;

  @NonNull
  public final Guideline guideline2;

  @NonNull
  public final ConstraintLayout linearLayoutCompat;

  /**
   * Typed LinearLayoutCompat, whereas the similarly named linearLayoutCompat field is a
   * ConstraintLayout.
   */
  @NonNull
  public final LinearLayoutCompat linearLayoutCompat2;

  @NonNull
  public final TextView textView10;

  @NonNull
  public final TextView textView11;

  @NonNull
  public final TextView textView12;

  @NonNull
  public final TextView textView13;

  @NonNull
  public final TextView textView14;

  @NonNull
  public final TextView tvCancel;

  @NonNull
  public final TextView tvCreateTime;

  /**
   * Bound as a TextView here, while the same id tv_enter is a CardView in
   * DialogExportNotesBinding, so code shared between the two must not assume one type.
   */
  @NonNull
  public final TextView tvEnter;

  @NonNull
  public final TextView tvFru;

  @NonNull
  public final TextView tvNextTime;

  @NonNull
  public final TextView tvStatus;

  @NonNull
  public final TextView tvTime;

  @NonNull
  public final TextView tvTips;

  /**
   * Private and called only by bind, which supplies all eighteen views in declaration order.
   */
  private DialogChargeDetailBinding(@NonNull CardView rootView, @NonNull Guideline guideline1,
      @NonNull Guideline guideline2, @NonNull ConstraintLayout linearLayoutCompat,
      @NonNull LinearLayoutCompat linearLayoutCompat2, @NonNull TextView textView10,
      @NonNull TextView textView11, @NonNull TextView textView12, @NonNull TextView textView13,
      @NonNull TextView textView14, @NonNull TextView tvCancel, @NonNull TextView tvCreateTime,
      @NonNull TextView tvEnter, @NonNull TextView tvFru, @NonNull TextView tvNextTime,
      @NonNull TextView tvStatus, @NonNull TextView tvTime, @NonNull TextView tvTips) {
    this.rootView = rootView;
    this.guideline1 = guideline1;
    this.guideline2 = guideline2;
    this.linearLayoutCompat = linearLayoutCompat;
    this.linearLayoutCompat2 = linearLayoutCompat2;
    this.textView10 = textView10;
    this.textView11 = textView11;
    this.textView12 = textView12;
    this.textView13 = textView13;
    this.textView14 = textView14;
    this.tvCancel = tvCancel;
    this.tvCreateTime = tvCreateTime;
    this.tvEnter = tvEnter;
    this.tvFru = tvFru;
    this.tvNextTime = tvNextTime;
    this.tvStatus = tvStatus;
    this.tvTime = tvTime;
    this.tvTips = tvTips;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogChargeDetailBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent means the root is built detached and inherits no layout params from a parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogChargeDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is not forwarded. Passing false lets parent provide layout params while the
    // conditional below does the attaching.
    View root = inflater.inflate(R.layout.dialog_charge_detail, parent, false);
    if (attachToParent) {
      // Requires parent to be non-null when attachToParent is true, since addView is called on it
      // directly.
      parent.addView(root);
    }
    // Because binding comes after attaching, a lookup failure leaves the root already added to
    // parent.
    return bind(root);
  }

  @NonNull
  public static DialogChargeDetailBinding bind(@NonNull View rootView) {
    // Looks up each required child; the first missing one breaks out with its id.
    int id;
    // Leaving this block is possible only through a break, since its last statement returns.
    missingId: {
      id = R.id.guideline1;
      Guideline guideline1 = ViewBindings.findChildViewById(rootView, id);
      if (guideline1 == null) {
        break missingId;
      }

      id = R.id.guideline2;
      Guideline guideline2 = ViewBindings.findChildViewById(rootView, id);
      if (guideline2 == null) {
        break missingId;
      }

      id = R.id.linearLayoutCompat;
      ConstraintLayout linearLayoutCompat = ViewBindings.findChildViewById(rootView, id);
      if (linearLayoutCompat == null) {
        break missingId;
      }

      id = R.id.linearLayoutCompat2;
      LinearLayoutCompat linearLayoutCompat2 = ViewBindings.findChildViewById(rootView, id);
      if (linearLayoutCompat2 == null) {
        break missingId;
      }

      id = R.id.textView10;
      TextView textView10 = ViewBindings.findChildViewById(rootView, id);
      if (textView10 == null) {
        break missingId;
      }

      id = R.id.textView11;
      TextView textView11 = ViewBindings.findChildViewById(rootView, id);
      if (textView11 == null) {
        break missingId;
      }

      id = R.id.textView12;
      TextView textView12 = ViewBindings.findChildViewById(rootView, id);
      if (textView12 == null) {
        break missingId;
      }

      id = R.id.textView13;
      TextView textView13 = ViewBindings.findChildViewById(rootView, id);
      if (textView13 == null) {
        break missingId;
      }

      id = R.id.textView14;
      TextView textView14 = ViewBindings.findChildViewById(rootView, id);
      if (textView14 == null) {
        break missingId;
      }

      // The R.id name tv_cancel maps to the field tvCancel, and the remaining tv_ ids below follow
      // the same snake_case to camelCase conversion, so search for the id, not the field, when
      // editing the layout.
      id = R.id.tv_cancel;
      TextView tvCancel = ViewBindings.findChildViewById(rootView, id);
      if (tvCancel == null) {
        break missingId;
      }

      id = R.id.tv_create_time;
      TextView tvCreateTime = ViewBindings.findChildViewById(rootView, id);
      if (tvCreateTime == null) {
        break missingId;
      }

      id = R.id.tv_enter;
      TextView tvEnter = ViewBindings.findChildViewById(rootView, id);
      if (tvEnter == null) {
        break missingId;
      }

      id = R.id.tv_fru;
      TextView tvFru = ViewBindings.findChildViewById(rootView, id);
      if (tvFru == null) {
        break missingId;
      }

      id = R.id.tv_next_time;
      TextView tvNextTime = ViewBindings.findChildViewById(rootView, id);
      if (tvNextTime == null) {
        break missingId;
      }

      id = R.id.tv_status;
      TextView tvStatus = ViewBindings.findChildViewById(rootView, id);
      if (tvStatus == null) {
        break missingId;
      }

      id = R.id.tv_time;
      TextView tvTime = ViewBindings.findChildViewById(rootView, id);
      if (tvTime == null) {
        break missingId;
      }

      id = R.id.tv_tips;
      TextView tvTips = ViewBindings.findChildViewById(rootView, id);
      if (tvTips == null) {
        break missingId;
      }

      // The cast requires the root to be a CardView; a different root type fails here with
      // ClassCastException even though every child was found.
      return new DialogChargeDetailBinding((CardView) rootView, guideline1, guideline2,
          linearLayoutCompat, linearLayoutCompat2, textView10, textView11, textView12, textView13,
          textView14, tvCancel, tvCreateTime, tvEnter, tvFru, tvNextTime, tvStatus, tvTime, tvTips);
    }
    // If guideline2 and tvTips were both missing, guideline2 is reported because it is checked
    // first; getResourceName turns the int id into its package:id/guideline2 form.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
