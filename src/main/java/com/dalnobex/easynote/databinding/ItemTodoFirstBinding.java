/*
 * Binds the item_todo_first layout, whose root is a ConstraintLayout: an inner ConstraintLayout, a
 * CardView, an EditText and an ImageView are found by ID, and the root doubles as outerBg. inflate
 * builds the tree and hands its root to bind; bind throws a NullPointerException naming the first
 * ID it cannot find.
 */
package com.dalnobex.easynote.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dalnobex.easynote.R;

public final class ItemTodoFirstBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout constraintLayout;

  @NonNull
  public final CardView editFinish;

  @NonNull
  public final ConstraintLayout outerBg;

  @NonNull
  public final EditText todoCount;

  @NonNull
  public final ImageView todoState;

  private ItemTodoFirstBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout constraintLayout, @NonNull CardView editFinish,
      @NonNull ConstraintLayout outerBg, @NonNull EditText todoCount,
      @NonNull ImageView todoState) {
    this.rootView = rootView;
    this.constraintLayout = constraintLayout;
    this.editFinish = editFinish;
    this.outerBg = outerBg;
    this.todoCount = todoCount;
    this.todoState = todoState;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemTodoFirstBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemTodoFirstBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false keeps the inflater from attaching, so it returns the layout root; parent only lends
    // its layout parameters.
    View root = inflater.inflate(R.layout.item_todo_first, parent, false);
    // Needs a non-null parent whenever this flag is true.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemTodoFirstBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // Lookups run in field order and stop at the first null result, with id left holding that ID
    // for the error message.
    missingId: {
      id = R.id.constraintLayout;
      ConstraintLayout constraintLayout = ViewBindings.findChildViewById(rootView, id);
      if (constraintLayout == null) {
        break missingId;
      }

      id = R.id.editFinish;
      CardView editFinish = ViewBindings.findChildViewById(rootView, id);
      if (editFinish == null) {
        break missingId;
      }

      // The root itself fills outerBg, so this step cannot fail for a missing view, only with
      // ClassCastException if the root is not a ConstraintLayout.
      ConstraintLayout outerBg = (ConstraintLayout) rootView;

      id = R.id.todoCount;
      EditText todoCount = ViewBindings.findChildViewById(rootView, id);
      if (todoCount == null) {
        break missingId;
      }

      id = R.id.todoState;
      ImageView todoState = ViewBindings.findChildViewById(rootView, id);
      if (todoState == null) {
        break missingId;
      }

      // Reached only when all four lookups returned views.
      return new ItemTodoFirstBinding((ConstraintLayout) rootView, constraintLayout, editFinish,
          outerBg, todoCount, todoState);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
