/*
 * Wraps the fragment_url_collect layout so callers get its two add buttons, refresh layout, list
 * and empty-view binding as typed fields. The inflate overloads inflate the layout and pass its
 * root to bind. bind checks five child views in field-name order. It builds the binding only when
 * all five are found and otherwise throws with the first missing one's name.
 */
package com.dalnobex.easynote.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.welvovel.base.databinding.BaseEmptyViewBinding;
import com.dalnobex.easynote.R;

/**
 * Binding for R.layout.fragment_url_collect: the two add buttons, the pull-to-refresh list of
 * folders and the included empty view.
 */
public final class FragmentUrlCollectBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView addFavorites;

  @NonNull
  public final TextView addUrl;

  @NonNull
  public final BaseEmptyViewBinding emptyInclude;

  @NonNull
  public final RecyclerView listView;

  @NonNull
  public final SwipeRefreshLayout swipeRefresh;

  private FragmentUrlCollectBinding(@NonNull LinearLayout rootView, @NonNull TextView addFavorites,
      @NonNull TextView addUrl, @NonNull BaseEmptyViewBinding emptyInclude,
      @NonNull RecyclerView listView, @NonNull SwipeRefreshLayout swipeRefresh) {
    this.rootView = rootView;
    this.addFavorites = addFavorites;
    this.addUrl = addUrl;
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
  public static FragmentUrlCollectBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as passing a null parent with no attach, giving a detached root.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentUrlCollectBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot false makes the call return the layout root for bind. parent is used only for
    // layout params and must be non-null when attachToParent is true, because of the addView
    // below.
    View root = inflater.inflate(R.layout.fragment_url_collect, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentUrlCollectBinding bind(@NonNull View rootView) {
    // Breaks out of the block with the ID of the first missing view.
    int id;
    missingId: {
      id = R.id.addFavorites;
      // A view with this id that is not a TextView fails on this assignment with
      // ClassCastException rather than the missing-view error.
      TextView addFavorites = ViewBindings.findChildViewById(rootView, id);
      if (addFavorites == null) {
        break missingId;
      }

      id = R.id.addUrl;
      TextView addUrl = ViewBindings.findChildViewById(rootView, id);
      if (addUrl == null) {
        break missingId;
      }

      id = R.id.emptyInclude;
      View emptyInclude = ViewBindings.findChildViewById(rootView, id);
      if (emptyInclude == null) {
        break missingId;
      }
      // Built before listView and swipe_refresh are checked; it is discarded if either is missing.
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
      return new FragmentUrlCollectBinding((LinearLayout) rootView, addFavorites, addUrl,
          binding_emptyInclude, listView, swipeRefresh);
    }
    // Example: with addUrl and listView both absent, the break comes at addUrl, so the message
    // ends in id/addUrl and listView is never looked up.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
