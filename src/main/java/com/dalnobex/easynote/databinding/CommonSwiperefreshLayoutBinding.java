/*
 * Binds common_swiperefresh_layout, a CoordinatorLayout root, to five children: a FrameLayout csj,
 * a TextView, an included empty view wrapped in BaseEmptyViewBinding, a RecyclerView and a
 * SwipeRefreshLayout. The SwipeRefreshLayout here is a child found under swipe_refresh, not the
 * root, so getRoot returns the CoordinatorLayout. inflate builds the tree and hands it to bind,
 * which looks up each id in order and throws on the first missing one before the constructor runs.
 */
package com.dalnobex.easynote.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.welvovel.base.databinding.BaseEmptyViewBinding;
import com.dalnobex.easynote.R;

public final class CommonSwiperefreshLayoutBinding implements ViewBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final FrameLayout csj;

  @NonNull
  public final TextView currentTags;

  @NonNull
  public final BaseEmptyViewBinding emptyInclude;

  @NonNull
  public final RecyclerView listview;

  @NonNull
  public final SwipeRefreshLayout swipeRefresh;

  private CommonSwiperefreshLayoutBinding(@NonNull CoordinatorLayout rootView,
      @NonNull FrameLayout csj, @NonNull TextView currentTags,
      @NonNull BaseEmptyViewBinding emptyInclude, @NonNull RecyclerView listview,
      @NonNull SwipeRefreshLayout swipeRefresh) {
    this.rootView = rootView;
    this.csj = csj;
    this.currentTags = currentTags;
    this.emptyInclude = emptyInclude;
    this.listview = listview;
    this.swipeRefresh = swipeRefresh;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CommonSwiperefreshLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no container layout params and is left unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CommonSwiperefreshLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attachment is done below instead of by the inflater; attachToParent true with a null parent
    // throws a NullPointerException at addView.
    View root = inflater.inflate(R.layout.common_swiperefresh_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CommonSwiperefreshLayoutBinding bind(@NonNull View rootView) {
    // Breaks out of the block with the ID of the first missing view.
    int id;
    // For example, if listview is missing, csj, currentTags and the empty view are found first, id
    // stays R.id.listview, and the message names it.
    missingId: {
      id = R.id.csj;
      FrameLayout csj = ViewBindings.findChildViewById(rootView, id);
      if (csj == null) {
        break missingId;
      }

      id = R.id.currentTags;
      TextView currentTags = ViewBindings.findChildViewById(rootView, id);
      if (currentTags == null) {
        break missingId;
      }

      // This include is looked up under the camel-case id emptyInclude, so the layout must use
      // that exact id.
      id = R.id.emptyInclude;
      View emptyInclude = ViewBindings.findChildViewById(rootView, id);
      if (emptyInclude == null) {
        break missingId;
      }
      // The included root is wrapped so its own views are reached through emptyInclude.
      BaseEmptyViewBinding binding_emptyInclude = BaseEmptyViewBinding.bind(emptyInclude);

      id = R.id.listview;
      RecyclerView listview = ViewBindings.findChildViewById(rootView, id);
      if (listview == null) {
        break missingId;
      }

      id = R.id.swipe_refresh;
      // swipeRefresh is resolved as a child like the others, so its absence breaks out with id set
      // to R.id.swipe_refresh.
      SwipeRefreshLayout swipeRefresh = ViewBindings.findChildViewById(rootView, id);
      if (swipeRefresh == null) {
        break missingId;
      }

      // The root cast requires a CoordinatorLayout; any other root type throws ClassCastException
      // after all lookups pass.
      return new CommonSwiperefreshLayoutBinding((CoordinatorLayout) rootView, csj, currentTags,
          binding_emptyInclude, listview, swipeRefresh);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
