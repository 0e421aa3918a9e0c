/*
 * Wraps the fragment_todo layout so callers get its banner container, refresh layout, list and
 * empty-view binding as typed fields. The inflate overloads inflate the layout and pass its root
 * to bind. bind checks four child views in field-name order, then builds the binding or throws
 * naming the first one missing.
 */
package com.dalnobex.easynote.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.welvovel.base.databinding.BaseEmptyViewBinding;
import com.dalnobex.easynote.R;

/**
 * Binding for R.layout.fragment_todo: the banner container, the pull-to-refresh list and the
 * included empty view.
 */
public final class FragmentTodoBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final FrameLayout csj;

  /**
   * Held as the included layout's own binding, made by BaseEmptyViewBinding.bind from the
   * include's view.
   */
  @NonNull
  public final BaseEmptyViewBinding emptyInclude;

  @NonNull
  public final RecyclerView listView;

  @NonNull
  public final SwipeRefreshLayout swipeRefresh;

  private FragmentTodoBinding(@NonNull LinearLayout rootView, @NonNull FrameLayout csj,
      @NonNull BaseEmptyViewBinding emptyInclude, @NonNull RecyclerView listView,
      @NonNull SwipeRefreshLayout swipeRefresh) {
    this.rootView = rootView;
    this.csj = csj;
    this.emptyInclude = emptyInclude;
    this.listView = listView;
    this.swipeRefresh = swipeRefresh;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentTodoBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent, so the root gets no parent-derived layout params and stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentTodoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the returned view is the layout root; if attachToParent is true,
    // parent must not be null, since the root is added to it by hand.
    View root = inflater.inflate(R.layout.fragment_todo, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentTodoBinding bind(@NonNull View rootView) {
    // Breaks out of the block with the ID of the first missing view.
    int id;
    missingId: {
      id = R.id.csj;
      FrameLayout csj = ViewBindings.findChildViewById(rootView, id);
      if (csj == null) {
        break missingId;
      }

      // Same include id as in common_swiperefresh_layout, so the field is emptyInclude.
      id = R.id.emptyInclude;
      // A failed lookup here leaves id as R.id.emptyInclude, so the error message ends in
      // id/emptyInclude.
      View emptyInclude = ViewBindings.findChildViewById(rootView, id);
      if (emptyInclude == null) {
        break missingId;
      }
      BaseEmptyViewBinding binding_emptyInclude = BaseEmptyViewBinding.bind(emptyInclude);

      id = R.id.listView;
      RecyclerView listView = ViewBindings.findChildViewById(rootView, id);
      if (listView == null) {
        break missingId;
      }

      id = R.id.swipe_refresh;
      SwipeRefreshLayout swipeRefresh = ViewBindings.findChildViewById(rootView, id);
      if (swipeRefresh == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the layout's root is not a LinearLayout.
      return new FragmentTodoBinding((LinearLayout) rootView, csj, binding_emptyInclude, listView,
          swipeRefresh);
    }
    // Reached only by a break, so id names the first missing view; getResourceName turns it into a
    // full resource name, for example one ending in id/swipe_refresh when only swipe_refresh is
    // absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
