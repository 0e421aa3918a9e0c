/*
 * Inflates or wraps the activity_base_h5 layout and holds typed references to its LinearLayout
 * root and to the head bar, which is bound as a nested BaseHeadLayoutBarBinding. Both inflate
 * overloads end in bind, and bind can also be called on a view inflated elsewhere. bind checks the
 * required child and throws when it is absent.
 */
package com.welvovel.base.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.welvovel.base.R;

public final class ActivityBaseH5Binding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout container;

  @NonNull
  public final BaseHeadLayoutBarBinding headLayout;

  private ActivityBaseH5Binding(@NonNull LinearLayout rootView, @NonNull LinearLayout container,
      @NonNull BaseHeadLayoutBarBinding headLayout) {
    this.rootView = rootView;
    this.container = container;
    this.headLayout = headLayout;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityBaseH5Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityBaseH5Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false makes inflate return the new layout rather than parent, so bind receives the
    // LinearLayout root, while a non-null parent still supplies layout params. When attachToParent
    // is true, parent must be non-null.
    View root = inflater.inflate(R.layout.activity_base_h5, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityBaseH5Binding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    missingId: {
      // The root doubles as container, so container and getRoot() are the same object. A
      // non-LinearLayout root throws ClassCastException here, before any ID is checked.
      LinearLayout container = (LinearLayout) rootView;

      id = R.id.headLayout;
      View headLayout = ViewBindings.findChildViewById(rootView, id);
      if (headLayout == null) {
        break missingId;
      }
      // Because this delegates to the head bar's own bind, a head bar missing one of its children
      // throws there, naming that inner ID.
      BaseHeadLayoutBarBinding binding_headLayout = BaseHeadLayoutBarBinding.bind(headLayout);

      return new ActivityBaseH5Binding((LinearLayout) rootView, container, binding_headLayout);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
