/*
 * Binds common_swiperefresh_layout2, whose root is itself a SwipeRefreshLayout, to nine fields: a
 * LinearLayout, a NestedScrollView, a FrameLayout csj, two ImageViews, an included empty view
 * wrapped in BaseEmptyViewBinding, a RecyclerView, the root again as swipeRefresh, and a TextView.
 * inflate builds the tree and hands its root to bind, which resolves the eight children by id in
 * field order and throws on the first missing one. The private constructor then stores them
 * alongside the root, so a returned binding has no null fields.
 */
package com.dalnobex.easynote.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.welvovel.base.databinding.BaseEmptyViewBinding;
import com.dalnobex.easynote.R;

public final class CommonSwiperefreshLayout2Binding implements ViewBinding {
  @NonNull
  private final SwipeRefreshLayout rootView;

  @NonNull
  public final LinearLayout cardView;

  @NonNull
  public final NestedScrollView contentList;

  @NonNull
  public final FrameLayout csj;

  @NonNull
  public final ImageView decorate1;

  @NonNull
  public final ImageView decorate2;

  @NonNull
  public final BaseEmptyViewBinding emptyInclude;

  @NonNull
  public final RecyclerView listview;

  /**
   * This field refers to the same object as rootView, so refresh settings made through either
   * apply to the layout root.
   */
  @NonNull
  public final SwipeRefreshLayout swipeRefresh;

  @NonNull
  public final TextView title;

  private CommonSwiperefreshLayout2Binding(@NonNull SwipeRefreshLayout rootView,
      @NonNull LinearLayout cardView, @NonNull NestedScrollView contentList,
      @NonNull FrameLayout csj, @NonNull ImageView decorate1, @NonNull ImageView decorate2,
      @NonNull BaseEmptyViewBinding emptyInclude, @NonNull RecyclerView listview,
      @NonNull SwipeRefreshLayout swipeRefresh, @NonNull TextView title) {
    this.rootView = rootView;
    this.cardView = cardView;
    this.contentList = contentList;
    this.csj = csj;
    this.decorate1 = decorate1;
    this.decorate2 = decorate2;
    this.emptyInclude = emptyInclude;
    this.listview = listview;
    this.swipeRefresh = swipeRefresh;
    this.title = title;
  }

  @Override
  @NonNull
  public SwipeRefreshLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CommonSwiperefreshLayout2Binding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root has no container layout params and is not attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CommonSwiperefreshLayout2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches; when attachToParent is true the root is added by hand below,
    // and a null parent then throws a NullPointerException.
    View root = inflater.inflate(R.layout.common_swiperefresh_layout2, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CommonSwiperefreshLayout2Binding bind(@NonNull View rootView) {
    // Breaks out of the block with the ID of the first missing view.
    int id;
    // For example, with decorate2 absent, cardView, contentList, csj and decorate1 are found
    // first, id is left at R.id.decorate2, and the message names that id.
    missingId: {
      id = R.id.cardView;
      LinearLayout cardView = ViewBindings.findChildViewById(rootView, id);
      if (cardView == null) {
        break missingId;
      }

      id = R.id.content_list;
      NestedScrollView contentList = ViewBindings.findChildViewById(rootView, id);
      if (contentList == null) {
        break missingId;
      }

      id = R.id.csj;
      FrameLayout csj = ViewBindings.findChildViewById(rootView, id);
      if (csj == null) {
        break missingId;
      }

      id = R.id.decorate1;
      ImageView decorate1 = ViewBindings.findChildViewById(rootView, id);
      if (decorate1 == null) {
        break missingId;
      }

      id = R.id.decorate2;
      ImageView decorate2 = ViewBindings.findChildViewById(rootView, id);
      if (decorate2 == null) {
        break missingId;
      }

      id = R.id.empty_include;
      View emptyInclude = ViewBindings.findChildViewById(rootView, id);
      if (emptyInclude == null) {
        break missingId;
      }
      // The empty view's root found under empty_include is wrapped so its own children are reached
      // through emptyInclude.
      BaseEmptyViewBinding binding_emptyInclude = BaseEmptyViewBinding.bind(emptyInclude);

      id = R.id.listview;
      RecyclerView listview = ViewBindings.findChildViewById(rootView, id);
      if (listview == null) {
        break missingId;
      }

      // No lookup here, because the root is the SwipeRefreshLayout; a root of any other type
      // throws ClassCastException before title is checked. id keeps listview's value meanwhile,
      // but no break can occur until it is set to R.id.title.
      SwipeRefreshLayout swipeRefresh = (SwipeRefreshLayout) rootView;

      id = R.id.title;
      // title is looked up after the root cast, so a missing title is reported only when the root
      // type is already correct.
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      // The root is passed twice, once as rootView and once as swipeRefresh, both referring to the
      // same view.
      return new CommonSwiperefreshLayout2Binding((SwipeRefreshLayout) rootView, cardView,
          contentList, csj, decorate1, decorate2, binding_emptyInclude, listview, swipeRefresh,
          title);
    }
    // The id saved before the break is turned into its package:id/name form so the message shows a
    // readable identifier.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
