/*
 * Binds the activity_vip layout to typed fields: a ConstraintLayout root holding a ComposeView and
 * an included header bar wrapped in BaseHeadLayoutBarBinding. Callers either inflate, which builds
 * the view tree and hands its root to bind, or call bind on a tree they already have. Both paths
 * reach the private constructor only after every child is found, so each instance holds non-null
 * fields.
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

import com.welvovel.base.databinding.BaseHeadLayoutBarBinding;
import com.dalnobex.easynote.R;

public final class ActivityVipBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ComposeView ComposeView;

  @NonNull
  public final BaseHeadLayoutBarBinding inHed;

  private ActivityVipBinding(@NonNull ConstraintLayout rootView,
      @NonNull ComposeView ComposeView, @NonNull BaseHeadLayoutBarBinding inHed) {
    this.rootView = rootView;
    this.ComposeView = ComposeView;
    this.inHed = inHed;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityVipBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the inflated root gets no layout params from a container and is left
    // unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityVipBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is always passed to the inflater as false so the parent only supplies layout
    // params; the root is added by hand below, so parent must be non-null whenever attachToParent
    // is true or addView throws a NullPointerException.
    View root = inflater.inflate(R.layout.activity_vip, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityVipBinding bind(@NonNull View rootView) {
    // Breaks out of the block with the ID of the first missing view.
    int id;
    // id holds the lookup in progress, so after a break it still names the failed view; e.g. with
    // in_hed absent, ComposeView is found first, id ends as R.id.in_hed and the message ends in
    // its id/in_hed resource name.
    missingId: {
      id = R.id.ComposeView;
      ComposeView ComposeView = ViewBindings.findChildViewById(rootView, id);
      if (ComposeView == null) {
        break missingId;
      }

      id = R.id.in_hed;
      View inHed = ViewBindings.findChildViewById(rootView, id);
      if (inHed == null) {
        break missingId;
      }
      // The view found under in_hed is wrapped here so callers reach the header's own views
      // through inHed instead of further lookups in this class.
      BaseHeadLayoutBarBinding binding_inHed = BaseHeadLayoutBarBinding.bind(inHed);

      // The cast requires the layout root to be a ConstraintLayout; any other root type throws
      // ClassCastException here, after all lookups pass.
      return new ActivityVipBinding((ConstraintLayout) rootView, ComposeView, binding_inHed);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
