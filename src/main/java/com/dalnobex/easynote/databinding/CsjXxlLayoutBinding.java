/*
 * Binds csj_xxl_layout, whose only bound view is its FrameLayout root, reachable both through
 * getRoot and the csj field. bind performs no lookups; it checks the root for null, casts it to
 * FrameLayout, and stores that one object under both references.
 */
package com.dalnobex.easynote.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.dalnobex.easynote.R;

public final class CsjXxlLayoutBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final FrameLayout csj;

  private CsjXxlLayoutBinding(@NonNull FrameLayout rootView, @NonNull FrameLayout csj) {
    this.rootView = rootView;
    this.csj = csj;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CsjXxlLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and leaves the root unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CsjXxlLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attachment is handled below rather than by the inflater; attachToParent true requires a
    // non-null parent or addView throws a NullPointerException.
    View root = inflater.inflate(R.layout.csj_xxl_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CsjXxlLayoutBinding bind(@NonNull View rootView) {
    // A null rootView fails here with message "rootView" instead of at the cast below.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // csj is the root itself; a root of any other type than FrameLayout throws ClassCastException
    // at this cast.
    FrameLayout csj = (FrameLayout) rootView;

    return new CsjXxlLayoutBinding((FrameLayout) rootView, csj);
  }
}
