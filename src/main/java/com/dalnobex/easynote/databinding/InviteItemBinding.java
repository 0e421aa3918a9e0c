/*
 * Binds the two TextViews of the invite_item layout to final fields. inflate builds the layout and
 * passes its root to bind, which finds uName and then uTime by id. bind either returns a binding
 * or throws an exception naming the first id it did not find.
 */
package com.dalnobex.easynote.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dalnobex.easynote.R;

public final class InviteItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView uName;

  @NonNull
  public final TextView uTime;

  private InviteItemBinding(@NonNull ConstraintLayout rootView, @NonNull TextView uName,
      @NonNull TextView uTime) {
    this.rootView = rootView;
    this.uName = uName;
    this.uTime = uTime;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static InviteItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static InviteItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only lends LayoutParams here. The explicit addView below is the only way the row gets
    // attached, and it needs a non-null parent.
    View root = inflater.inflate(R.layout.invite_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static InviteItemBinding bind(@NonNull View rootView) {
    // Each lookup breaks out with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.uName;
      TextView uName = ViewBindings.findChildViewById(rootView, id);
      if (uName == null) {
        break missingId;
      }

      id = R.id.uTime;
      TextView uTime = ViewBindings.findChildViewById(rootView, id);
      if (uTime == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout for this cast; a row whose root is another type throws
      // ClassCastException although both TextViews exist.
      return new InviteItemBinding((ConstraintLayout) rootView, uName, uTime);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
