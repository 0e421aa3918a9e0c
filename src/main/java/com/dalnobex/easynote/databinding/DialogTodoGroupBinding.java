package com.dalnobex.easynote.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dalnobex.easynote.R;

public final class DialogTodoGroupBinding implements ViewBinding {
  /**
   * Private so the root is reached only through getRoot(), whose covariant ConstraintLayout return
   * spares callers a cast.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout bg;

  @NonNull
  public final CardView btnManage;

  @NonNull
  public final CardView btnShare;

  @NonNull
  public final CardView cardView6;

  @NonNull
  public final View lineView;

  @NonNull
  public final View lineView2;

  @NonNull
  public final RecyclerView listView;

  @NonNull
  public final TextView title;

  @NonNull
  public final TextView todoJoin;

  @NonNull
  public final TextView todoNew;

  private DialogTodoGroupBinding(@NonNull ConstraintLayout rootView, @NonNull ConstraintLayout bg,
      @NonNull CardView btnManage, @NonNull CardView btnShare, @NonNull CardView cardView6,
      @NonNull View lineView, @NonNull View lineView2, @NonNull RecyclerView listView,
      @NonNull TextView title, @NonNull TextView todoJoin, @NonNull TextView todoNew) {
    this.rootView = rootView;
    this.bg = bg;
    this.btnManage = btnManage;
    this.btnShare = btnShare;
    this.cardView6 = cardView6;
    this.lineView = lineView;
    this.lineView2 = lineView2;
    this.listView = listView;
    this.title = title;
    this.todoJoin = todoJoin;
    this.todoNew = todoNew;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogTodoGroupBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogTodoGroupBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false lets the root pick up layout params from parent while
    // the inflater still returns the root itself. The root is added to parent only afterwards,
    // when attachToParent is true, which then requires a non-null parent.
    View root = inflater.inflate(R.layout.dialog_todo_group, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogTodoGroupBinding bind(@NonNull View rootView) {
    // id is assigned before each findChildViewById call rather than on failure. Either way, a
    // break leaves the labeled block with the failing child's ID in id.
    int id;
    missingId: {
      // The root doubles as bg, so no lookup can fail for it. A root view that is not a
      // ConstraintLayout throws ClassCastException instead of the missing-view exception.
      ConstraintLayout bg = (ConstraintLayout) rootView;

      id = R.id.btnManage;
      CardView btnManage = ViewBindings.findChildViewById(rootView, R.id.btnManage);
      if (btnManage == null) {
        break missingId;
      }

      id = R.id.btnShare;
      CardView btnShare = ViewBindings.findChildViewById(rootView, R.id.btnShare);
      if (btnShare == null) {
        break missingId;
      }

      id = R.id.cardView6;
      CardView cardView6 = ViewBindings.findChildViewById(rootView, R.id.cardView6);
      if (cardView6 == null) {
        break missingId;
      }

      id = R.id.lineView;
      View lineView = ViewBindings.findChildViewById(rootView, R.id.lineView);
      if (lineView == null) {
        break missingId;
      }

      id = R.id.lineView2;
      View lineView2 = ViewBindings.findChildViewById(rootView, R.id.lineView2);
      if (lineView2 == null) {
        break missingId;
      }

      id = R.id.listView;
      RecyclerView listView = ViewBindings.findChildViewById(rootView, R.id.listView);
      if (listView == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, R.id.title);
      if (title == null) {
        break missingId;
      }

      id = R.id.todoJoin;
      TextView todoJoin = ViewBindings.findChildViewById(rootView, R.id.todoJoin);
      if (todoJoin == null) {
        break missingId;
      }

      id = R.id.todoNew;
      TextView todoNew = ViewBindings.findChildViewById(rootView, R.id.todoNew);
      if (todoNew == null) {
        break missingId;
      }

      return new DialogTodoGroupBinding((ConstraintLayout) rootView, bg, btnManage, btnShare,
          cardView6, lineView, lineView2, listView, title, todoJoin, todoNew);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
