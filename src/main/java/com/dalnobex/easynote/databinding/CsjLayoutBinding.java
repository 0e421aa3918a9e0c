/*
 * Binds csj_layout, whose only bound view is its ConstraintLayout root, exposed both by getRoot
 * and by the csj field. bind does no id lookups: it rejects a null root, casts it, and passes the
 * same object twice to the private constructor.
 */
package com.dalnobex.easynote.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.dalnobex.easynote.R;

public final class CsjLayoutBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout csj;

  private CsjLayoutBinding(@NonNull ConstraintLayout rootView, @NonNull ConstraintLayout csj) {
    this.rootView = rootView;
    this.csj = csj;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CsjLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and without attaching.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CsjLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches the root; with attachToParent true it is added below, which
    // needs a non-null parent.
    View root = inflater.inflate(R.layout.csj_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CsjLayoutBinding bind(@NonNull View rootView) {
    // A null rootView is rejected here with the message "rootView", before any cast could fail.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // csj and rootView end up as the same object; a root that is not a ConstraintLayout throws
    // ClassCastException here.
    ConstraintLayout csj = (ConstraintLayout) rootView;

    return new CsjLayoutBinding((ConstraintLayout) rootView, csj);
  }
}
