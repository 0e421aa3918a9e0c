/*
 * Binds the item_todo_group layout, holding final references to six views found by ID under the
 * root plus the root itself as outerBg. inflate builds the layout and passes its root to bind, or
 * a caller binds a tree it already has. If any of the six IDs has no matching descendant, bind
 * throws a NullPointerException naming it and no instance is made.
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

/**
 * 数据绑定 - 分组Item
 *
 */
public final class ItemTodoGroupBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout constraintLayout;

  @NonNull
  public final ImageView itemSlip;

  /**
   * Declared as plain View, so whatever view class carries this ID satisfies the assignment.
   */
  @NonNull
  public final View line;

  /**
   * Filled from the root by cast, so it is the same object getRoot() returns.
   */
  @NonNull
  public final ConstraintLayout outerBg;

  @NonNull
  public final TextView todoGroupDelete;

  @NonNull
  public final TextView todoGroupName;

  @NonNull
  public final ImageView userPermissions;

  private ItemTodoGroupBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout constraintLayout, @NonNull ImageView itemSlip, @NonNull View line,
      @NonNull ConstraintLayout outerBg, @NonNull TextView todoGroupDelete,
      @NonNull TextView todoGroupName, @NonNull ImageView userPermissions) {
    this.rootView = rootView;
    this.constraintLayout = constraintLayout;
    this.itemSlip = itemSlip;
    this.line = line;
    this.outerBg = outerBg;
    this.todoGroupDelete = todoGroupDelete;
    this.todoGroupName = todoGroupName;
    this.userPermissions = userPermissions;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemTodoGroupBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemTodoGroupBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false returns the layout root rather than parent, with parent only supplying layout
    // parameters; any attach happens on the next lines.
    View root = inflater.inflate(R.layout.item_todo_group, parent, false);
    // If this is true, parent must not be null.
    if (attachToParent) {
      parent.addView(root);
    }
    // Because bind runs after addView, a binding failure leaves the root already attached to
    // parent.
    return bind(root);
  }

  @NonNull
  public static ItemTodoGroupBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // Each lookup first records its ID in id, so the break on a null result leaves the missing ID
    // for the throw. Example: with constraintLayout and itemSlip present but line absent, id is
    // R.id.line at the throw and the three remaining lookups never run.
    missingId: {
      id = R.id.constraintLayout;
      ConstraintLayout constraintLayout = ViewBindings.findChildViewById(rootView, id);
      if (constraintLayout == null) {
        break missingId;
      }

      id = R.id.itemSlip;
      ImageView itemSlip = ViewBindings.findChildViewById(rootView, id);
      if (itemSlip == null) {
        break missingId;
      }

      id = R.id.line;
      View line = ViewBindings.findChildViewById(rootView, id);
      if (line == null) {
        break missingId;
      }

      // The root is cast, not searched for, so a root that is not a ConstraintLayout fails here
      // with ClassCastException instead of the NullPointerException below.
      ConstraintLayout outerBg = (ConstraintLayout) rootView;

      id = R.id.todoGroupDelete;
      TextView todoGroupDelete = ViewBindings.findChildViewById(rootView, id);
      if (todoGroupDelete == null) {
        break missingId;
      }

      id = R.id.todoGroupName;
      TextView todoGroupName = ViewBindings.findChildViewById(rootView, id);
      if (todoGroupName == null) {
        break missingId;
      }

      id = R.id.userPermissions;
      ImageView userPermissions = ViewBindings.findChildViewById(rootView, id);
      if (userPermissions == null) {
        break missingId;
      }

      return new ItemTodoGroupBinding((ConstraintLayout) rootView, constraintLayout, itemSlip, line,
          outerBg, todoGroupDelete, todoGroupName, userPermissions);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
