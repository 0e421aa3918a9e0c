/*
 * Inflates or wraps the base_head_layout_bar_search layout, exposing its RelativeLayout root, an
 * EditText, an ImageView and a TextView. Both inflate overloads end in bind. bind looks up the
 * three children in order and returns the binding only if all are present; otherwise it throws a
 * NullPointerException naming the first missing ID.
 */
package com.welvovel.base.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.welvovel.base.R;

public final class BaseHeadLayoutBarSearchBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final EditText etSearch;

  @NonNull
  public final RelativeLayout headLayout;

  @NonNull
  public final ImageView ivClear;

  @NonNull
  public final TextView tvHeadAction;

  private BaseHeadLayoutBarSearchBinding(@NonNull RelativeLayout rootView,
      @NonNull EditText etSearch, @NonNull RelativeLayout headLayout, @NonNull ImageView ivClear,
      @NonNull TextView tvHeadAction) {
    this.rootView = rootView;
    this.etSearch = etSearch;
    this.headLayout = headLayout;
    this.ivClear = ivClear;
    this.tvHeadAction = tvHeadAction;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BaseHeadLayoutBarSearchBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BaseHeadLayoutBarSearchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot false makes inflate return the RelativeLayout root for bind. Attaching
    // separately needs parent to be non-null.
    View root = inflater.inflate(R.layout.base_head_layout_bar_search, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BaseHeadLayoutBarSearchBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    missingId: {
      // The search field is checked before the root cast, so a missing et_search is reported even
      // when the root has the wrong type.
      id = R.id.et_search;
      EditText etSearch = ViewBindings.findChildViewById(rootView, id);
      if (etSearch == null) {
        break missingId;
      }

      // The root is also the headLayout field, so both refer to one RelativeLayout. A root of
      // another type fails here with ClassCastException.
      RelativeLayout headLayout = (RelativeLayout) rootView;

      id = R.id.iv_clear;
      ImageView ivClear = ViewBindings.findChildViewById(rootView, id);
      if (ivClear == null) {
        break missingId;
      }

      // tv_head_action also appears in the plain head bar layout; each binding resolves it only
      // within the root it was given.
      id = R.id.tv_head_action;
      TextView tvHeadAction = ViewBindings.findChildViewById(rootView, id);
      if (tvHeadAction == null) {
        break missingId;
      }

      return new BaseHeadLayoutBarSearchBinding((RelativeLayout) rootView, etSearch, headLayout,
          ivClear, tvHeadAction);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
