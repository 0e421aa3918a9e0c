/*
 * Inflates or wraps the base_empty_view layout and holds typed references to its
 * LinearLayoutCompat root, a ShapeableImageView and four TextViews. Both inflate overloads end in
 * bind. bind resolves each child by ID in a fixed order and builds the binding only when all five
 * are found. A failed lookup leaves the block early and raises a NullPointerException naming the
 * first missing ID, so later IDs are not checked.
 */
package com.welvovel.base.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.imageview.ShapeableImageView;
import com.welvovel.base.R;

public final class BaseEmptyViewBinding implements ViewBinding {
  @NonNull
  private final LinearLayoutCompat rootView;

  @NonNull
  public final LinearLayoutCompat emptyView;

  @NonNull
  public final ShapeableImageView ivLogo;

  @NonNull
  public final TextView tvAdd;

  @NonNull
  public final TextView tvAdd2;

  @NonNull
  public final TextView tvAddStart;

  @NonNull
  public final TextView tvTips;

  private BaseEmptyViewBinding(@NonNull LinearLayoutCompat rootView,
      @NonNull LinearLayoutCompat emptyView, @NonNull ShapeableImageView ivLogo,
      @NonNull TextView tvAdd, @NonNull TextView tvAdd2, @NonNull TextView tvAddStart,
      @NonNull TextView tvTips) {
    this.rootView = rootView;
    this.emptyView = emptyView;
    this.ivLogo = ivLogo;
    this.tvAdd = tvAdd;
    this.tvAdd2 = tvAdd2;
    this.tvAddStart = tvAddStart;
    this.tvTips = tvTips;
  }

  @Override
  @NonNull
  public LinearLayoutCompat getRoot() {
    return rootView;
  }

  @NonNull
  public static BaseEmptyViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BaseEmptyViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false makes inflate return the new root rather than parent, which is what bind needs. With
    // attachToParent true, parent must be non-null.
    View root = inflater.inflate(R.layout.base_empty_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BaseEmptyViewBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    missingId: {
      // The root doubles as emptyView, so emptyView and getRoot() are the same object. A root of
      // another type fails with ClassCastException here.
      LinearLayoutCompat emptyView = (LinearLayoutCompat) rootView;

      // Lookups run in this order, so if tv_add and tv_tips were both absent, the exception would
      // name tv_add only.
      id = R.id.iv_logo;
      ShapeableImageView ivLogo = ViewBindings.findChildViewById(rootView, id);
      if (ivLogo == null) {
        break missingId;
      }

      id = R.id.tv_add;
      TextView tvAdd = ViewBindings.findChildViewById(rootView, id);
      if (tvAdd == null) {
        break missingId;
      }

      id = R.id.tvAdd2;
      TextView tvAdd2 = ViewBindings.findChildViewById(rootView, id);
      if (tvAdd2 == null) {
        break missingId;
      }

      id = R.id.tv_add_start;
      TextView tvAddStart = ViewBindings.findChildViewById(rootView, id);
      if (tvAddStart == null) {
        break missingId;
      }

      id = R.id.tv_tips;
      TextView tvTips = ViewBindings.findChildViewById(rootView, id);
      if (tvTips == null) {
        break missingId;
      }

      // This second cast cannot fail, since the same cast already succeeded above.
      return new BaseEmptyViewBinding((LinearLayoutCompat) rootView, emptyView, ivLogo, tvAdd,
          tvAdd2, tvAddStart, tvTips);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
