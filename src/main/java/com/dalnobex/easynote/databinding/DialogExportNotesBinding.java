/*
 * Binds the dialog_export_notes layout, a ConstraintLayout root, to eight typed child fields:
 * seven TextViews and one CardView. inflate builds the tree and hands it to bind. bind searches
 * for each child in order and returns a binding only when all are present, otherwise throwing with
 * the name of the first missing id.
 */
package com.dalnobex.easynote.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dalnobex.easynote.R;

public final class DialogExportNotesBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView playAd;

  @NonNull
  public final TextView textView15;

  @NonNull
  public final TextView tvCancel;

  /**
   * Although it is named like the TextViews, tvEnter is a CardView, so code using it must treat it
   * as a card and cannot set text on it.
   */
  @NonNull
  public final CardView tvEnter;

  @NonNull
  public final TextView tvHint;

  @NonNull
  public final TextView tvNumber;

  @NonNull
  public final TextView tvTime;

  @NonNull
  public final TextView tvTips;

  /**
   * Only bind calls this, after every argument has passed its null check.
   */
  private DialogExportNotesBinding(@NonNull ConstraintLayout rootView, @NonNull TextView playAd,
      @NonNull TextView textView15, @NonNull TextView tvCancel, @NonNull CardView tvEnter,
      @NonNull TextView tvHint, @NonNull TextView tvNumber, @NonNull TextView tvTime,
      @NonNull TextView tvTips) {
    this.rootView = rootView;
    this.playAd = playAd;
    this.textView15 = textView15;
    this.tvCancel = tvCancel;
    this.tvEnter = tvEnter;
    this.tvHint = tvHint;
    this.tvNumber = tvNumber;
    this.tvTime = tvTime;
    this.tvTips = tvTips;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogExportNotesBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root is created detached and gets no layout params from a parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogExportNotesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false is passed regardless of attachToParent, so parent only contributes layout params. The
    // add happens below if requested, and it then requires a non-null parent.
    View root = inflater.inflate(R.layout.dialog_export_notes, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after any add, so a failed lookup leaves the root in parent.
    return bind(root);
  }

  @NonNull
  public static DialogExportNotesBinding bind(@NonNull View rootView) {
    // Looks up each required child; the first missing one breaks out with its id.
    int id;
    missingId: {
      id = R.id.playAd;
      TextView playAd = ViewBindings.findChildViewById(rootView, id);
      if (playAd == null) {
        break missingId;
      }

      id = R.id.textView15;
      TextView textView15 = ViewBindings.findChildViewById(rootView, id);
      if (textView15 == null) {
        break missingId;
      }

      // The ids mix snake_case (tv_cancel, tv_enter, tv_time, tv_tips) and camelCase (tvHint,
      // tvNumber), while the fields are all camelCase.
      id = R.id.tv_cancel;
      TextView tvCancel = ViewBindings.findChildViewById(rootView, id);
      if (tvCancel == null) {
        break missingId;
      }

      id = R.id.tv_enter;
      CardView tvEnter = ViewBindings.findChildViewById(rootView, id);
      if (tvEnter == null) {
        break missingId;
      }

      id = R.id.tvHint;
      TextView tvHint = ViewBindings.findChildViewById(rootView, id);
      if (tvHint == null) {
        break missingId;
      }

      id = R.id.tvNumber;
      TextView tvNumber = ViewBindings.findChildViewById(rootView, id);
      if (tvNumber == null) {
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

      // The cast requires a ConstraintLayout root; otherwise ClassCastException follows the
      // successful lookups.
      return new DialogExportNotesBinding((ConstraintLayout) rootView, playAd, textView15, tvCancel,
          tvEnter, tvHint, tvNumber, tvTime, tvTips);
    }
    // If playAd is absent, nothing else is searched, and the exception message ends with playAd's
    // resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
