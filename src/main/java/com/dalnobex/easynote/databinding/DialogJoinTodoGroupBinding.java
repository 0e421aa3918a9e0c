/*
 * Gives typed access to the views of the dialog_join_todo_group layout, whose root is a CardView.
 * The inflate methods build the tree and route it to bind, which can also take a tree inflated
 * elsewhere. bind resolves nine child views by id in a fixed order and only then calls the private
 * constructor, so an instance never holds a null field. If any child is absent, bind throws and no
 * binding is returned.
 */
package com.dalnobex.easynote.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dalnobex.easynote.R;

public final class DialogJoinTodoGroupBinding implements ViewBinding {
  /**
   * Returned by getRoot with its CardView type; it is the same object that was passed to bind.
   */
  @NonNull
  private final CardView rootView;

  /**
   * A CardView found by id below the root, held apart from rootView even though both share a type.
   */
  @NonNull
  public final CardView cardView5;

  @NonNull
  public final View line1;

  @NonNull
  public final View line2;

  @NonNull
  public final ConstraintLayout linearLayoutCompat;

  @NonNull
  public final TextView todoEnd;

  @NonNull
  public final TextView todoNewError;

  @NonNull
  public final EditText todoNewInput;

  @NonNull
  public final TextView todoNewTitle;

  @NonNull
  public final TextView todoStart;

  private DialogJoinTodoGroupBinding(@NonNull CardView rootView, @NonNull CardView cardView5,
      @NonNull View line1, @NonNull View line2, @NonNull ConstraintLayout linearLayoutCompat,
      @NonNull TextView todoEnd, @NonNull TextView todoNewError, @NonNull EditText todoNewInput,
      @NonNull TextView todoNewTitle, @NonNull TextView todoStart) {
    this.rootView = rootView;
    this.cardView5 = cardView5;
    this.line1 = line1;
    this.line2 = line2;
    this.linearLayoutCompat = linearLayoutCompat;
    this.todoEnd = todoEnd;
    this.todoNewError = todoNewError;
    this.todoNewInput = todoNewInput;
    this.todoNewTitle = todoNewTitle;
    this.todoStart = todoStart;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogJoinTodoGroupBinding inflate(@NonNull LayoutInflater inflater) {
    // Shorthand for inflating with no parent and no attachment.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogJoinTodoGroupBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here, so the inflater only borrows parent for layout params;
    // the explicit addView below then does the attaching, and needs a non-null parent whenever
    // attachToParent is true.
    View root = inflater.inflate(R.layout.dialog_join_todo_group, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * The root passed in must be a CardView, because it is cast when the binding is built; any other
   * type throws ClassCastException even after every child lookup has succeeded.
   */
  @NonNull
  public static DialogJoinTodoGroupBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one breaks out to the error below.
    int id;
    missingId: {
      id = R.id.cardView5;
      CardView cardView5 = ViewBindings.findChildViewById(rootView, id);
      if (cardView5 == null) {
        break missingId;
      }

      id = R.id.line1;
      View line1 = ViewBindings.findChildViewById(rootView, id);
      if (line1 == null) {
        break missingId;
      }

      id = R.id.line2;
      View line2 = ViewBindings.findChildViewById(rootView, id);
      if (line2 == null) {
        break missingId;
      }

      id = R.id.linearLayoutCompat;
      ConstraintLayout linearLayoutCompat = ViewBindings.findChildViewById(rootView, id);
      if (linearLayoutCompat == null) {
        break missingId;
      }

      id = R.id.todoEnd;
      TextView todoEnd = ViewBindings.findChildViewById(rootView, id);
      if (todoEnd == null) {
        break missingId;
      }

      id = R.id.todoNewError;
      TextView todoNewError = ViewBindings.findChildViewById(rootView, id);
      if (todoNewError == null) {
        break missingId;
      }

      id = R.id.todoNewInput;
      // Typed as EditText, so a view with this id of some other type fails with ClassCastException
      // at this assignment rather than giving null.
      EditText todoNewInput = ViewBindings.findChildViewById(rootView, id);
      if (todoNewInput == null) {
        break missingId;
      }

      id = R.id.todoNewTitle;
      TextView todoNewTitle = ViewBindings.findChildViewById(rootView, id);
      if (todoNewTitle == null) {
        break missingId;
      }

      id = R.id.todoStart;
      TextView todoStart = ViewBindings.findChildViewById(rootView, id);
      if (todoStart == null) {
        break missingId;
      }

      return new DialogJoinTodoGroupBinding((CardView) rootView, cardView5, line1, line2,
          linearLayoutCompat, todoEnd, todoNewError, todoNewInput, todoNewTitle, todoStart);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
