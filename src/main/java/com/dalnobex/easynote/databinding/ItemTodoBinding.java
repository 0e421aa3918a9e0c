/*
 * Holds final references to the views of the item_todo layout so a caller can reach each one
 * without searching the tree again. A caller gets an instance from inflate, which builds the
 * layout and hands its root to bind, or calls bind on a tree inflated elsewhere. bind finds twelve
 * views by ID under the root and uses the root itself as outerBg. The first ID it cannot find
 * stops the whole binding with a NullPointerException naming that ID, so no partly filled instance
 * ever exists.
 */
package com.dalnobex.easynote.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.imageview.ShapeableImageView;
import com.dalnobex.easynote.R;

/**
 * 待办-Item
 *
 */
public final class ItemTodoBinding implements ViewBinding {
  /**
   * The view handed to bind and returned by getRoot; it is the same object as outerBg.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout constraintLayout;

  @NonNull
  public final ShapeableImageView createAvatar;

  @NonNull
  public final TextView createName;

  @NonNull
  public final CardView editFinish;

  @NonNull
  public final ImageView itemSlip;

  @NonNull
  public final LinearLayout linearLayout;

  /**
   * Not found by ID: bind fills it by casting the root view, so it always equals getRoot().
   */
  @NonNull
  public final ConstraintLayout outerBg;

  @NonNull
  public final TextView todoCount;

  @NonNull
  public final EditText todoCountEdit;

  @NonNull
  public final FrameLayout todoCountLayout;

  @NonNull
  public final TextView todoDelete;

  @NonNull
  public final ImageView todoState;

  @NonNull
  public final TextView todoTag;

  /**
   * Private so that instances come only from bind, after every view has passed its null check.
   */
  private ItemTodoBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout constraintLayout, @NonNull ShapeableImageView createAvatar,
      @NonNull TextView createName, @NonNull CardView editFinish, @NonNull ImageView itemSlip,
      @NonNull LinearLayout linearLayout, @NonNull ConstraintLayout outerBg,
      @NonNull TextView todoCount, @NonNull EditText todoCountEdit,
      @NonNull FrameLayout todoCountLayout, @NonNull TextView todoDelete,
      @NonNull ImageView todoState, @NonNull TextView todoTag) {
    this.rootView = rootView;
    this.constraintLayout = constraintLayout;
    this.createAvatar = createAvatar;
    this.createName = createName;
    this.editFinish = editFinish;
    this.itemSlip = itemSlip;
    this.linearLayout = linearLayout;
    this.outerBg = outerBg;
    this.todoCount = todoCount;
    this.todoCountEdit = todoCountEdit;
    this.todoCountLayout = todoCountLayout;
    this.todoDelete = todoDelete;
    this.todoState = todoState;
    this.todoTag = todoTag;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the root gets no layout parameters from a container and is
   * attached nowhere.
   */
  @NonNull
  public static ItemTodoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemTodoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false makes the inflater return the layout root instead of the parent, which is what bind
    // needs; parent, when given, still supplies the root's layout parameters.
    View root = inflater.inflate(R.layout.item_todo, parent, false);
    // When attachToParent is true, parent must be non-null, since addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after the attach, so if a required view is missing the exception is thrown with
    // the root already added to parent.
    return bind(root);
  }

  @NonNull
  public static ItemTodoBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // Each step stores its ID in id before the lookup, so when a null result breaks out of this
    // block, id still names the view that failed. Lookups run in this fixed order and stop at the
    // first gap: if constraintLayout is found but createAvatar is not, id equals R.id.createAvatar
    // at the throw and the ten later IDs are never checked.
    missingId: {
      id = R.id.constraintLayout;
      ConstraintLayout constraintLayout = ViewBindings.findChildViewById(rootView, id);
      if (constraintLayout == null) {
        break missingId;
      }

      id = R.id.createAvatar;
      ShapeableImageView createAvatar = ViewBindings.findChildViewById(rootView, id);
      if (createAvatar == null) {
        break missingId;
      }

      id = R.id.createName;
      TextView createName = ViewBindings.findChildViewById(rootView, id);
      if (createName == null) {
        break missingId;
      }

      id = R.id.editFinish;
      CardView editFinish = ViewBindings.findChildViewById(rootView, id);
      if (editFinish == null) {
        break missingId;
      }

      id = R.id.itemSlip;
      ImageView itemSlip = ViewBindings.findChildViewById(rootView, id);
      if (itemSlip == null) {
        break missingId;
      }

      id = R.id.linearLayout;
      LinearLayout linearLayout = ViewBindings.findChildViewById(rootView, id);
      if (linearLayout == null) {
        break missingId;
      }

      // The root is used directly, so this step has no null check; a root that is not a
      // ConstraintLayout fails here with ClassCastException.
      ConstraintLayout outerBg = (ConstraintLayout) rootView;

      id = R.id.todoCount;
      TextView todoCount = ViewBindings.findChildViewById(rootView, id);
      if (todoCount == null) {
        break missingId;
      }

      id = R.id.todoCountEdit;
      EditText todoCountEdit = ViewBindings.findChildViewById(rootView, id);
      if (todoCountEdit == null) {
        break missingId;
      }

      id = R.id.todoCountLayout;
      FrameLayout todoCountLayout = ViewBindings.findChildViewById(rootView, id);
      if (todoCountLayout == null) {
        break missingId;
      }

      id = R.id.todoDelete;
      TextView todoDelete = ViewBindings.findChildViewById(rootView, id);
      if (todoDelete == null) {
        break missingId;
      }

      id = R.id.todoState;
      ImageView todoState = ViewBindings.findChildViewById(rootView, id);
      if (todoState == null) {
        break missingId;
      }

      id = R.id.todoTag;
      TextView todoTag = ViewBindings.findChildViewById(rootView, id);
      if (todoTag == null) {
        break missingId;
      }

      return new ItemTodoBinding((ConstraintLayout) rootView, constraintLayout, createAvatar,
          createName, editFinish, itemSlip, linearLayout, outerBg, todoCount, todoCountEdit,
          todoCountLayout, todoDelete, todoState, todoTag);
    }
    // getResourceName turns the numeric ID into its package:type/entry name, ending in
    // id/createAvatar in the example above, so the message tells which view the layout lacks.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
