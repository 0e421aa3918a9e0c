/*
 * Binds the dialog_edit_todo_group layout, whose root is a ConstraintLayout, to typed fields.
 * These cover three ImageViews, an EditText, a RecyclerView, three TextViews, a plain View and a
 * nested ConstraintLayout. The root also appears as the public bg field. bind takes bg from the
 * root by cast and then looks up the ten remaining children in order; it builds the binding only
 * when all of them exist and otherwise throws with the first missing id.
 */
package com.dalnobex.easynote.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dalnobex.easynote.R;

public final class DialogEditTodoGroupBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Refers to the same object as rootView, so changes made through bg affect the root that getRoot
   * returns.
   */
  @NonNull
  public final ConstraintLayout bg;

  @NonNull
  public final ImageView editAdd;

  @NonNull
  public final ImageView editInputIcon;

  @NonNull
  public final ImageView editMinus;

  @NonNull
  public final View line1;

  @NonNull
  public final ConstraintLayout linearLayoutCompat;

  /**
   * bind only locates this RecyclerView; no adapter or layout manager is attached here, so the
   * caller has to supply them before any items show.
   */
  @NonNull
  public final RecyclerView listView;

  @NonNull
  public final TextView text2;

  @NonNull
  public final EditText todoEditInput;

  @NonNull
  public final TextView todoEnd;

  @NonNull
  public final TextView todoStart;

  /**
   * Takes rootView and bg separately, even though bind passes the same view for both.
   */
  private DialogEditTodoGroupBinding(@NonNull ConstraintLayout rootView, @NonNull ConstraintLayout bg,
      @NonNull ImageView editAdd, @NonNull ImageView editInputIcon, @NonNull ImageView editMinus,
      @NonNull View line1, @NonNull ConstraintLayout linearLayoutCompat,
      @NonNull RecyclerView listView, @NonNull TextView text2, @NonNull EditText todoEditInput,
      @NonNull TextView todoEnd, @NonNull TextView todoStart) {
    this.rootView = rootView;
    this.bg = bg;
    this.editAdd = editAdd;
    this.editInputIcon = editInputIcon;
    this.editMinus = editMinus;
    this.line1 = line1;
    this.linearLayoutCompat = linearLayoutCompat;
    this.listView = listView;
    this.text2 = text2;
    this.todoEditInput = todoEditInput;
    this.todoEnd = todoEnd;
    this.todoStart = todoStart;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogEditTodoGroupBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogEditTodoGroupBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is handled below rather than by inflate, so parent here only sets the root's
    // layout params.
    View root = inflater.inflate(R.layout.dialog_edit_todo_group, parent, false);
    if (attachToParent) {
      // A true attachToParent with a null parent throws NullPointerException on this call.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogEditTodoGroupBinding bind(@NonNull View rootView) {
    // Looks up each required child; the first missing one breaks out with its id.
    int id;
    missingId: {
      // Taken from the root by cast, not by lookup. findChildViewById searches only the root's
      // descendants and could not return the root itself, so bg can never be the missing view.
      ConstraintLayout bg = (ConstraintLayout) rootView;

      // From here on, each id is assigned before its lookup, so a break leaves id pointing at the
      // failed view.
      id = R.id.editAdd;
      ImageView editAdd = ViewBindings.findChildViewById(rootView, id);
      if (editAdd == null) {
        break missingId;
      }

      id = R.id.editInputIcon;
      ImageView editInputIcon = ViewBindings.findChildViewById(rootView, id);
      if (editInputIcon == null) {
        break missingId;
      }

      id = R.id.editMinus;
      ImageView editMinus = ViewBindings.findChildViewById(rootView, id);
      if (editMinus == null) {
        break missingId;
      }

      id = R.id.line1;
      View line1 = ViewBindings.findChildViewById(rootView, id);
      if (line1 == null) {
        break missingId;
      }

      id = R.id.linearLayoutCompat;
      ConstraintLayout linearLayoutCompat = ViewBindings.findChildViewById(rootView, id);
      if (linearLayoutCompat == null) {
        break missingId;
      }

      id = R.id.listView;
      RecyclerView listView = ViewBindings.findChildViewById(rootView, id);
      if (listView == null) {
        break missingId;
      }

      id = R.id.text2;
      TextView text2 = ViewBindings.findChildViewById(rootView, id);
      if (text2 == null) {
        break missingId;
      }

      id = R.id.todoEditInput;
      EditText todoEditInput = ViewBindings.findChildViewById(rootView, id);
      if (todoEditInput == null) {
        break missingId;
      }

      id = R.id.todoEnd;
      TextView todoEnd = ViewBindings.findChildViewById(rootView, id);
      if (todoEnd == null) {
        break missingId;
      }

      id = R.id.todoStart;
      TextView todoStart = ViewBindings.findChildViewById(rootView, id);
      if (todoStart == null) {
        break missingId;
      }

      // The root argument and bg are the same cast of rootView; a root that is not a
      // ConstraintLayout would already have failed at the earlier cast.
      return new DialogEditTodoGroupBinding((ConstraintLayout) rootView, bg, editAdd, editInputIcon,
          editMinus, line1, linearLayoutCompat, listView, text2, todoEditInput, todoEnd, todoStart);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
