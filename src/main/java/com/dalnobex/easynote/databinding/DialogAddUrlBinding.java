/*
 * Binds the dialog_add_url layout to typed fields; its CardView root holds two EditTexts, an
 * ImageView, a nested CardView, two TextViews, two plain Views and a ConstraintLayout. inflate
 * builds the view tree and hands it to bind. bind resolves the nine children in a fixed order and
 * throws, naming the first missing id, so a successful bind sets every field.
 */
package com.dalnobex.easynote.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dalnobex.easynote.R;

public final class DialogAddUrlBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  /**
   * Bound as a CardView, while btnStart is an ImageView; the two controls are different widget
   * types.
   */
  @NonNull
  public final CardView btnEnd;

  @NonNull
  public final ImageView btnStart;

  @NonNull
  public final TextView hint;

  @NonNull
  public final EditText inputName;

  @NonNull
  public final EditText inputUrl;

  @NonNull
  public final View lineView;

  @NonNull
  public final View lineView2;

  @NonNull
  public final ConstraintLayout linearLayoutCompat;

  @NonNull
  public final TextView title;

  /**
   * Reached only from bind, which passes the arguments in the same order as its lookups.
   */
  private DialogAddUrlBinding(@NonNull CardView rootView, @NonNull CardView btnEnd,
      @NonNull ImageView btnStart, @NonNull TextView hint, @NonNull EditText inputName,
      @NonNull EditText inputUrl, @NonNull View lineView, @NonNull View lineView2,
      @NonNull ConstraintLayout linearLayoutCompat, @NonNull TextView title) {
    this.rootView = rootView;
    this.btnEnd = btnEnd;
    this.btnStart = btnStart;
    this.hint = hint;
    this.inputName = inputName;
    this.inputUrl = inputUrl;
    this.lineView = lineView;
    this.lineView2 = lineView2;
    this.linearLayoutCompat = linearLayoutCompat;
    this.title = title;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogAddUrlBinding inflate(@NonNull LayoutInflater inflater) {
    // Shorthand for inflating with no parent, so the root is created detached and without
    // parent-derived layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogAddUrlBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The third argument is always false here. When attachToParent is true, the root is added by
    // hand on the next line, and parent must then be non-null.
    View root = inflater.inflate(R.layout.dialog_add_url, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // Because bind follows the add, a missing child throws after the root has already been put
    // into parent.
    return bind(root);
  }

  @NonNull
  public static DialogAddUrlBinding bind(@NonNull View rootView) {
    // Looks up each required child; the first missing one breaks out with its id.
    int id;
    // Each lookup overwrites id before its null test, so after a break, id names exactly the view
    // that came back null.
    missingId: {
      id = R.id.btnEnd;
      CardView btnEnd = ViewBindings.findChildViewById(rootView, id);
      if (btnEnd == null) {
        break missingId;
      }

      id = R.id.btnStart;
      ImageView btnStart = ViewBindings.findChildViewById(rootView, id);
      if (btnStart == null) {
        break missingId;
      }

      id = R.id.hint;
      TextView hint = ViewBindings.findChildViewById(rootView, id);
      if (hint == null) {
        break missingId;
      }

      id = R.id.inputName;
      EditText inputName = ViewBindings.findChildViewById(rootView, id);
      if (inputName == null) {
        break missingId;
      }

      id = R.id.inputUrl;
      EditText inputUrl = ViewBindings.findChildViewById(rootView, id);
      if (inputUrl == null) {
        break missingId;
      }

      id = R.id.lineView;
      View lineView = ViewBindings.findChildViewById(rootView, id);
      if (lineView == null) {
        break missingId;
      }

      id = R.id.lineView2;
      View lineView2 = ViewBindings.findChildViewById(rootView, id);
      if (lineView2 == null) {
        break missingId;
      }

      id = R.id.linearLayoutCompat;
      ConstraintLayout linearLayoutCompat = ViewBindings.findChildViewById(rootView, id);
      if (linearLayoutCompat == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      // Casting rootView to CardView requires the layout root to be a card; otherwise
      // ClassCastException is thrown after all nine lookups have succeeded.
      return new DialogAddUrlBinding((CardView) rootView, btnEnd, btnStart, hint, inputName,
          inputUrl, lineView, lineView2, linearLayoutCompat, title);
    }
    // With inputUrl missing, bind stops at that check and never searches lineView through title.
    // The message then ends with the name getResourceName gives for R.id.inputUrl.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
