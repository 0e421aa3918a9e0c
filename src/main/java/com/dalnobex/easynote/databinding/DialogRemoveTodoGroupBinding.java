/*
 * Holds typed references to the five children of the dialog_remove_todo_group layout, whose root
 * is a ConstraintLayout. Each inflate method ends in bind, which finds the children by id one
 * after another and constructs the binding only when all five exist. If one is missing, the first
 * missing id is turned into a resource name and reported in a NullPointerException.
 */
package com.dalnobex.easynote.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.imageview.ShapeableImageView;
import com.dalnobex.easynote.R;

public final class DialogRemoveTodoGroupBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ShapeableImageView removeIcon;

  @NonNull
  public final TextView todoRemoveName;

  @NonNull
  public final TextView todoRemoveTitle;

  @NonNull
  public final TextView tvCancel;

  @NonNull
  public final TextView tvEnter;

  /**
   * Private; bind supplies every argument after checking it, which is why the public fields can be
   * marked NonNull.
   */
  private DialogRemoveTodoGroupBinding(@NonNull ConstraintLayout rootView,
      @NonNull ShapeableImageView removeIcon, @NonNull TextView todoRemoveName,
      @NonNull TextView todoRemoveTitle, @NonNull TextView tvCancel, @NonNull TextView tvEnter) {
    this.rootView = rootView;
    this.removeIcon = removeIcon;
    this.todoRemoveName = todoRemoveName;
    this.todoRemoveTitle = todoRemoveTitle;
    this.tvCancel = tvCancel;
    this.tvEnter = tvEnter;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogRemoveTodoGroupBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and attachToParent false, so the result is detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogRemoveTodoGroupBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // A given parent shapes the root's layout params only; addView then attaches it, and requires
    // parent to be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.dialog_remove_todo_group, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogRemoveTodoGroupBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one breaks out to the error below.
    int id;
    missingId: {
      id = R.id.removeIcon;
      // Typed as ShapeableImageView, so the view under removeIcon must be one; a plain ImageView
      // with that id throws ClassCastException at this assignment.
      ShapeableImageView removeIcon = ViewBindings.findChildViewById(rootView, id);
      if (removeIcon == null) {
        break missingId;
      }

      id = R.id.todoRemoveName;
      TextView todoRemoveName = ViewBindings.findChildViewById(rootView, id);
      if (todoRemoveName == null) {
        break missingId;
      }

      id = R.id.todoRemoveTitle;
      TextView todoRemoveTitle = ViewBindings.findChildViewById(rootView, id);
      if (todoRemoveTitle == null) {
        break missingId;
      }

      id = R.id.tvCancel;
      TextView tvCancel = ViewBindings.findChildViewById(rootView, id);
      if (tvCancel == null) {
        break missingId;
      }

      id = R.id.tvEnter;
      TextView tvEnter = ViewBindings.findChildViewById(rootView, id);
      if (tvEnter == null) {
        break missingId;
      }

      // The root passed to bind must be a ConstraintLayout for this cast to succeed.
      return new DialogRemoveTodoGroupBinding((ConstraintLayout) rootView, removeIcon, todoRemoveName,
          todoRemoveTitle, tvCancel, tvEnter);
    }
    // id is whatever lookup broke out last, for example R.id.tvCancel if only that child is
    // missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
