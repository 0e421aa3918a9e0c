/*
 * Inflates or wraps the base_head_layout_bar layout, exposing its FrameLayout root plus two
 * TextViews and an ImageView. Both inflate overloads end in bind, which ActivityBaseH5Binding also
 * calls on its included head bar view. bind looks up the three children in order and throws a
 * NullPointerException naming the first one absent.
 */
package com.welvovel.base.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.welvovel.base.R;

public final class BaseHeadLayoutBarBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final FrameLayout headLayout;

  @NonNull
  public final TextView tvHeadAction;

  @NonNull
  public final ImageView tvHeadBack;

  @NonNull
  public final TextView tvHeadTitle;

  private BaseHeadLayoutBarBinding(@NonNull FrameLayout rootView, @NonNull FrameLayout headLayout,
      @NonNull TextView tvHeadAction, @NonNull ImageView tvHeadBack,
      @NonNull TextView tvHeadTitle) {
    this.rootView = rootView;
    this.headLayout = headLayout;
    this.tvHeadAction = tvHeadAction;
    this.tvHeadBack = tvHeadBack;
    this.tvHeadTitle = tvHeadTitle;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BaseHeadLayoutBarBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BaseHeadLayoutBarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToRoot false, inflate returns the FrameLayout itself, which bind needs. Attaching
    // is done afterwards and requires a non-null parent.
    View root = inflater.inflate(R.layout.base_head_layout_bar, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BaseHeadLayoutBarBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    missingId: {
      // The root is the headLayout field, so headLayout and getRoot() are one object. A
      // non-FrameLayout root fails this cast.
      FrameLayout headLayout = (FrameLayout) rootView;

      id = R.id.tv_head_action;
      TextView tvHeadAction = ViewBindings.findChildViewById(rootView, id);
      if (tvHeadAction == null) {
        break missingId;
      }

      // tvHeadBack is typed as ImageView, so the view under tv_head_back must be an ImageView or a
      // subclass, or the assignment throws ClassCastException.
      id = R.id.tv_head_back;
      ImageView tvHeadBack = ViewBindings.findChildViewById(rootView, id);
      if (tvHeadBack == null) {
        break missingId;
      }

      id = R.id.tv_head_title;
      TextView tvHeadTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvHeadTitle == null) {
        break missingId;
      }

      return new BaseHeadLayoutBarBinding((FrameLayout) rootView, headLayout, tvHeadAction,
          tvHeadBack, tvHeadTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
