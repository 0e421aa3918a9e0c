/*
 * Maps the dialog_publish_choose layout, rooted at a ConstraintLayout, onto typed final fields.
 * Inflation passes through bind, which takes the root as bg, looks up five children by id and
 * constructs the binding only when all are present, so no field is ever null.
 */
package com.dalnobex.easynote.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dalnobex.easynote.R;

public final class DialogPublishChooseBinding implements ViewBinding {
  /**
   * Holds the same ConstraintLayout as bg; getRoot returns it.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout bg;

  @NonNull
  public final LinearLayout csj;

  @NonNull
  public final ImageView ivClose;

  /**
   * Declared as a CardView, so the view under tv_charge must be a CardView; the same holds for
   * tvNote under tv_note.
   */
  @NonNull
  public final CardView tvCharge;

  @NonNull
  public final CardView tvNote;

  @NonNull
  public final View vspan;

  private DialogPublishChooseBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout bg, @NonNull LinearLayout csj, @NonNull ImageView ivClose,
      @NonNull CardView tvCharge, @NonNull CardView tvNote, @NonNull View vspan) {
    this.rootView = rootView;
    this.bg = bg;
    this.csj = csj;
    this.ivClose = ivClose;
    this.tvCharge = tvCharge;
    this.tvNote = tvNote;
    this.vspan = vspan;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogPublishChooseBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogPublishChooseBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false, so the parent only contributes layout params; attaching is the
    // explicit addView below, which needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.dialog_publish_choose, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogPublishChooseBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one breaks out to the error below.
    int id;
    missingId: {
      // The root doubles as bg without any lookup; if it is not a ConstraintLayout, the cast
      // throws ClassCastException before the first child is searched.
      ConstraintLayout bg = (ConstraintLayout) rootView;

      id = R.id.csj;
      LinearLayout csj = ViewBindings.findChildViewById(rootView, id);
      if (csj == null) {
        break missingId;
      }

      id = R.id.iv_close;
      ImageView ivClose = ViewBindings.findChildViewById(rootView, id);
      if (ivClose == null) {
        break missingId;
      }

      id = R.id.tv_charge;
      CardView tvCharge = ViewBindings.findChildViewById(rootView, id);
      if (tvCharge == null) {
        break missingId;
      }

      id = R.id.tv_note;
      CardView tvNote = ViewBindings.findChildViewById(rootView, id);
      if (tvNote == null) {
        break missingId;
      }

      id = R.id.vspan;
      // The view found under R.id.vspan is kept in this local and stored in the vspan field by the
      // constructor call below.
      View vspace = ViewBindings.findChildViewById(rootView, id);
      if (vspace == null) {
        break missingId;
      }

      return new DialogPublishChooseBinding((ConstraintLayout) rootView, bg, csj, ivClose, tvCharge,
          tvNote, vspace);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
