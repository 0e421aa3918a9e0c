/*
 * Inflates the select-image dialog layout and binds it: the root is a ConstraintLayout that holds
 * one required ComposeView. Both inflate overloads pass the new root to bind. bind either returns
 * a holder of final references to that root and the child, or throws a NullPointerException that
 * names the missing ID.
 */
package com.dalnobex.easynote.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.compose.ui.platform.ComposeView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dalnobex.easynote.R;

public final class DialogSelectImageBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ComposeView ComposeView;

  @NonNull
  public final ConstraintLayout bg;

  private DialogSelectImageBinding(@NonNull ConstraintLayout rootView,
      @NonNull ComposeView ComposeView, @NonNull ConstraintLayout bg) {
    this.rootView = rootView;
    this.ComposeView = ComposeView;
    this.bg = bg;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogSelectImageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogSelectImageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false makes the inflater return the new layout root rather than
    // parent, while parent still supplies the layout params. The root is then added by hand only
    // on request, so attachToParent true needs a non-null parent.
    View root = inflater.inflate(R.layout.dialog_select_image, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogSelectImageBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      ComposeView ComposeView = ViewBindings.findChildViewById(rootView, R.id.ComposeView);
      if (ComposeView == null) {
        id = R.id.ComposeView;
        break missingId;
      }

      // bg is the root itself cast to ConstraintLayout, so bg and getRoot() return the same
      // object. A root of any other type fails here with a ClassCastException.
      ConstraintLayout bg = (ConstraintLayout) rootView;

      return new DialogSelectImageBinding((ConstraintLayout) rootView, ComposeView, bg);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
