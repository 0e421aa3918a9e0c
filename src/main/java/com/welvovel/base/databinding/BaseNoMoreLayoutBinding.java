/*
 * Inflates or wraps the base_no_more_layout layout, which exposes only its FrameLayout root and
 * binds no child views. Both inflate overloads end in bind, which only checks for null and casts.
 */
package com.welvovel.base.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.welvovel.base.R;

public final class BaseNoMoreLayoutBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  private BaseNoMoreLayoutBinding(@NonNull FrameLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BaseNoMoreLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BaseNoMoreLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is inflated unattached so bind receives the FrameLayout itself. Attaching
    // afterwards requires a non-null parent.
    View root = inflater.inflate(R.layout.base_no_more_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BaseNoMoreLayoutBinding bind(@NonNull View rootView) {
    // With no child lookups there is no missing-ID path, so a null rootView gets this explicit
    // NullPointerException. A non-FrameLayout root fails the cast below.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    return new BaseNoMoreLayoutBinding((FrameLayout) rootView);
  }
}
