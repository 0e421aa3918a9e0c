/*
 * Binds the item_url_collect layout, giving final references to six views that bind finds by ID
 * beneath the root, outerBg among them. inflate creates the layout and hands its root to bind;
 * bind can also wrap a tree inflated elsewhere. The first ID with no matching view stops binding
 * with a NullPointerException that names it.
 */
package com.dalnobex.easynote.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dalnobex.easynote.R;

public final class ItemUrlCollectBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView delete;

  @NonNull
  public final TextView edit;

  @NonNull
  public final ImageView itemSlip;

  @NonNull
  public final ConstraintLayout outerBg;

  @NonNull
  public final ImageView urlIcon;

  @NonNull
  public final TextView urlName;

  private ItemUrlCollectBinding(@NonNull ConstraintLayout rootView, @NonNull TextView delete,
      @NonNull TextView edit, @NonNull ImageView itemSlip, @NonNull ConstraintLayout outerBg,
      @NonNull ImageView urlIcon, @NonNull TextView urlName) {
    this.rootView = rootView;
    this.delete = delete;
    this.edit = edit;
    this.itemSlip = itemSlip;
    this.outerBg = outerBg;
    this.urlIcon = urlIcon;
    this.urlName = urlName;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemUrlCollectBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemUrlCollectBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches here, so it returns the layout root; parent only provides layout
    // parameters.
    View root = inflater.inflate(R.layout.item_url_collect, parent, false);
    // A true flag requires a non-null parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemUrlCollectBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // id names the lookup in progress, so a break out of this block on a null result leaves the
    // failed ID for the message; checks stop at the first missing view.
    missingId: {
      id = R.id.delete;
      TextView delete = ViewBindings.findChildViewById(rootView, id);
      if (delete == null) {
        break missingId;
      }

      id = R.id.edit;
      TextView edit = ViewBindings.findChildViewById(rootView, id);
      if (edit == null) {
        break missingId;
      }

      id = R.id.itemSlip;
      ImageView itemSlip = ViewBindings.findChildViewById(rootView, id);
      if (itemSlip == null) {
        break missingId;
      }

      // findChildViewById searches only beneath the root, so the root carrying this ID would not
      // satisfy it; the layout needs a child with this ID.
      id = R.id.outerBg;
      ConstraintLayout outerBg = ViewBindings.findChildViewById(rootView, id);
      if (outerBg == null) {
        break missingId;
      }

      id = R.id.urlIcon;
      ImageView urlIcon = ViewBindings.findChildViewById(rootView, id);
      if (urlIcon == null) {
        break missingId;
      }

      id = R.id.urlName;
      TextView urlName = ViewBindings.findChildViewById(rootView, id);
      if (urlName == null) {
        break missingId;
      }

      // The root is cast only here, after all six lookups, so a root that is not a
      // ConstraintLayout throws ClassCastException only once every view was found.
      return new ItemUrlCollectBinding((ConstraintLayout) rootView, delete, edit, itemSlip, outerBg,
          urlIcon, urlName);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
