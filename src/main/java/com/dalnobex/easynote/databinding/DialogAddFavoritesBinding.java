/*
 * Binds dialog_add_favorites, whose root is a CardView, to seven children: a CardView, an
 * ImageView, two TextViews, an EditText, a plain View and a ConstraintLayout. bind looks them up
 * in the order btnEnd, btnStart, hint, input, lineView, linearLayoutCompat, title, and the first
 * one missing aborts with a NullPointerException naming its id. Both inflate overloads finish in
 * bind, and only a fully resolved tree reaches the private constructor.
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

public final class DialogAddFavoritesBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  @NonNull
  public final CardView btnEnd;

  @NonNull
  public final ImageView btnStart;

  @NonNull
  public final TextView hint;

  @NonNull
  public final EditText input;

  @NonNull
  public final View lineView;

  @NonNull
  public final ConstraintLayout linearLayoutCompat;

  @NonNull
  public final TextView title;

  private DialogAddFavoritesBinding(@NonNull CardView rootView, @NonNull CardView btnEnd,
      @NonNull ImageView btnStart, @NonNull TextView hint, @NonNull EditText input,
      @NonNull View lineView, @NonNull ConstraintLayout linearLayoutCompat,
      @NonNull TextView title) {
    this.rootView = rootView;
    this.btnEnd = btnEnd;
    this.btnStart = btnStart;
    this.hint = hint;
    this.input = input;
    this.lineView = lineView;
    this.linearLayoutCompat = linearLayoutCompat;
    this.title = title;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogAddFavoritesBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no layout params from a container and is not
    // attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogAddFavoritesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is told never to attach; when attachToParent is true the root is added below,
    // and a null parent then throws a NullPointerException.
    View root = inflater.inflate(R.layout.dialog_add_favorites, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogAddFavoritesBinding bind(@NonNull View rootView) {
    // Breaks out of the block with the ID of the first missing view.
    int id;
    // For example, if input is absent, btnEnd, btnStart and hint are found first, id is left at
    // R.id.input, and the exception message ends in that id's id/input resource name.
    missingId: {
      id = R.id.btnEnd;
      // btnEnd is a separate CardView child, distinct from the CardView root.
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

      id = R.id.input;
      // The lookup result is cast to EditText at this assignment, so a different view type under
      // input throws ClassCastException rather than the missing-view error.
      EditText input = ViewBindings.findChildViewById(rootView, id);
      if (input == null) {
        break missingId;
      }

      id = R.id.lineView;
      // lineView is kept as a plain View, so any view type under that id is accepted.
      View lineView = ViewBindings.findChildViewById(rootView, id);
      if (lineView == null) {
        break missingId;
      }

      id = R.id.linearLayoutCompat;
      // Typed as ConstraintLayout, so the view under linearLayoutCompat must be one or this
      // assignment throws ClassCastException.
      ConstraintLayout linearLayoutCompat = ViewBindings.findChildViewById(rootView, id);
      if (linearLayoutCompat == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      // The root cast requires a CardView root; any other type throws ClassCastException once
      // every lookup has passed.
      return new DialogAddFavoritesBinding((CardView) rootView, btnEnd, btnStart, hint, input,
          lineView, linearLayoutCompat, title);
    }
    // The id saved before the break is converted to its package:id/name string so the message
    // identifies the missing view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
