/*
 * Binds the item_url_favorites layout: nine views, including a nested RecyclerView and an outerBg
 * distinct from the root, are found by ID beneath the root and kept in final fields. inflate
 * builds the layout and passes its root to bind, which can also be called on an existing tree. A
 * missing ID aborts binding with a NullPointerException naming it. A root that is not a
 * ConstraintLayout fails with ClassCastException once all nine lookups pass.
 */
package com.dalnobex.easynote.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dalnobex.easynote.R;

public final class ItemUrlFavoritesBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView delete;

  @NonNull
  public final TextView favoritesName;

  @NonNull
  public final CardView itemSelect;

  @NonNull
  public final ImageView itemSlip;

  @NonNull
  public final ImageView ivState;

  /**
   * Plain View type, so any view class with this ID is accepted.
   */
  @NonNull
  public final View lineView;

  /**
   * A descendant found by ID, not the root returned by getRoot().
   */
  @NonNull
  public final ConstraintLayout outerBg;

  @NonNull
  public final TextView reName;

  /**
   * Only the view reference is bound; this class sets no adapter or layout manager on it.
   */
  @NonNull
  public final RecyclerView urlListView;

  private ItemUrlFavoritesBinding(@NonNull ConstraintLayout rootView, @NonNull TextView delete,
      @NonNull TextView favoritesName, @NonNull CardView itemSelect, @NonNull ImageView itemSlip,
      @NonNull ImageView ivState, @NonNull View lineView, @NonNull ConstraintLayout outerBg,
      @NonNull TextView reName, @NonNull RecyclerView urlListView) {
    this.rootView = rootView;
    this.delete = delete;
    this.favoritesName = favoritesName;
    this.itemSelect = itemSelect;
    this.itemSlip = itemSlip;
    this.ivState = ivState;
    this.lineView = lineView;
    this.outerBg = outerBg;
    this.reName = reName;
    this.urlListView = urlListView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemUrlFavoritesBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemUrlFavoritesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false makes the inflater return the layout root; parent, if any, only supplies layout
    // parameters.
    View root = inflater.inflate(R.layout.item_url_favorites, parent, false);
    // parent must be non-null when this is true.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemUrlFavoritesBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // Lookups run in field order and each first stores its ID in id, so a null result breaks out
    // with the failed ID ready for the message. If itemSelect is missing, for example, the error
    // names itemSelect and the six later lookups are skipped.
    missingId: {
      id = R.id.delete;
      TextView delete = ViewBindings.findChildViewById(rootView, id);
      if (delete == null) {
        break missingId;
      }

      id = R.id.favoritesName;
      TextView favoritesName = ViewBindings.findChildViewById(rootView, id);
      if (favoritesName == null) {
        break missingId;
      }

      id = R.id.itemSelect;
      CardView itemSelect = ViewBindings.findChildViewById(rootView, id);
      if (itemSelect == null) {
        break missingId;
      }

      id = R.id.itemSlip;
      ImageView itemSlip = ViewBindings.findChildViewById(rootView, id);
      if (itemSlip == null) {
        break missingId;
      }

      id = R.id.ivState;
      ImageView ivState = ViewBindings.findChildViewById(rootView, id);
      if (ivState == null) {
        break missingId;
      }

      id = R.id.lineView;
      View lineView = ViewBindings.findChildViewById(rootView, id);
      if (lineView == null) {
        break missingId;
      }

      // findChildViewById looks only beneath the root, so this needs a child with the outerBg ID;
      // the root itself does not count.
      id = R.id.outerBg;
      ConstraintLayout outerBg = ViewBindings.findChildViewById(rootView, id);
      if (outerBg == null) {
        break missingId;
      }

      id = R.id.reName;
      TextView reName = ViewBindings.findChildViewById(rootView, id);
      if (reName == null) {
        break missingId;
      }

      id = R.id.urlListView;
      RecyclerView urlListView = ViewBindings.findChildViewById(rootView, id);
      if (urlListView == null) {
        break missingId;
      }

      return new ItemUrlFavoritesBinding((ConstraintLayout) rootView, delete, favoritesName,
          itemSelect, itemSlip, ivState, lineView, outerBg, reName, urlListView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
