/*
 * Binds the item_todo_edit_group layout: two TextViews, a CardView and a ShapeableImageView are
 * found by ID under the root, and the root itself fills outerBg. inflate builds the tree and
 * passes its root to bind, and bind can also wrap a tree inflated elsewhere. A missing ID ends
 * binding with a NullPointerException that names it, so every field of an instance is non-null.
 */
package com.dalnobex.easynote.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.imageview.ShapeableImageView;
import com.dalnobex.easynote.R;

public final class ItemTodoEditGroupBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView isCreate;

  /**
   * Same object as getRoot(), since bind fills it by casting the root.
   */
  @NonNull
  public final ConstraintLayout outerBg;

  @NonNull
  public final CardView userBg;

  @NonNull
  public final ShapeableImageView userIcon;

  @NonNull
  public final TextView userName;

  private ItemTodoEditGroupBinding(@NonNull ConstraintLayout rootView, @NonNull TextView isCreate,
      @NonNull ConstraintLayout outerBg, @NonNull CardView userBg,
      @NonNull ShapeableImageView userIcon, @NonNull TextView userName) {
    this.rootView = rootView;
    this.isCreate = isCreate;
    this.outerBg = outerBg;
    this.userBg = userBg;
    this.userIcon = userIcon;
    this.userName = userName;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemTodoEditGroupBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemTodoEditGroupBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches; parent only supplies layout parameters, and attaching happens
    // below so that root is the layout's own root.
    View root = inflater.inflate(R.layout.item_todo_edit_group, parent, false);
    // A true flag with a null parent throws NullPointerException at addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemTodoEditGroupBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // id is set before each lookup, so a break on a null result leaves the failed ID for the
    // message below; with isCreate present and userBg absent, the error names userBg and the last
    // two lookups are skipped.
    missingId: {
      id = R.id.isCreate;
      TextView isCreate = ViewBindings.findChildViewById(rootView, id);
      if (isCreate == null) {
        break missingId;
      }

      // Cast rather than looked up, so it cannot be missing; a root of another type throws
      // ClassCastException here.
      ConstraintLayout outerBg = (ConstraintLayout) rootView;

      id = R.id.userBg;
      CardView userBg = ViewBindings.findChildViewById(rootView, id);
      if (userBg == null) {
        break missingId;
      }

      id = R.id.userIcon;
      ShapeableImageView userIcon = ViewBindings.findChildViewById(rootView, id);
      if (userIcon == null) {
        break missingId;
      }

      id = R.id.userName;
      TextView userName = ViewBindings.findChildViewById(rootView, id);
      if (userName == null) {
        break missingId;
      }

      return new ItemTodoEditGroupBinding((ConstraintLayout) rootView, isCreate, outerBg, userBg,
          userIcon, userName);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
