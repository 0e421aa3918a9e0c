/*
 * Inflates or wraps the base_error_layout layout and keeps its FrameLayout root and single
 * TextView. inflate calls bind after inflating, and bind fails with a NullPointerException naming
 * base_text_view when that child is absent.
 */
package com.welvovel.base.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.welvovel.base.R;

public final class BaseErrorLayoutBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final TextView baseTextView;

  private BaseErrorLayoutBinding(@NonNull FrameLayout rootView, @NonNull TextView baseTextView) {
    this.rootView = rootView;
    this.baseTextView = baseTextView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BaseErrorLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BaseErrorLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Keeping attachToRoot false makes inflate hand back the layout's own FrameLayout root.
    // Attaching to parent afterwards requires that parent is non-null.
    View root = inflater.inflate(R.layout.base_error_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BaseErrorLayoutBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    missingId: {
      id = R.id.base_text_view;
      TextView baseTextView = ViewBindings.findChildViewById(rootView, id);
      if (baseTextView == null) {
        break missingId;
      }

      // The cast assumes the layout root is a FrameLayout; any other root type throws
      // ClassCastException.
      return new BaseErrorLayoutBinding((FrameLayout) rootView, baseTextView);
    }
    // This is reached only through the break. id still holds the ID that was not found, and
    // getResourceName turns it into a readable package:type/entry name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
