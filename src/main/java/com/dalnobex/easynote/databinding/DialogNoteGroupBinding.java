/*
 * Exposes the views of the dialog_note_group layout, whose root is a ConstraintLayout, through
 * typed final fields. The inflate methods create the tree and pass it to bind. bind reuses the
 * root as the bg field, then finds seven children by id in a set order. It builds the binding only
 * if all of them exist; otherwise it throws with the name of the first missing id.
 */
package com.dalnobex.easynote.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dalnobex.easynote.R;

public final class DialogNoteGroupBinding implements ViewBinding {
  /**
   * Same object as bg, since bind passes the root for both.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout bg;

  @NonNull
  public final CardView cardView6;

  @NonNull
  public final LinearLayout csj;

  @NonNull
  public final View lineView;

  @NonNull
  public final RecyclerView listView;

  @NonNull
  public final TextView noteNew;

  @NonNull
  public final TextView title;

  @NonNull
  public final TextView todoJoin;

  private DialogNoteGroupBinding(@NonNull ConstraintLayout rootView, @NonNull ConstraintLayout bg,
      @NonNull CardView cardView6, @NonNull LinearLayout csj, @NonNull View lineView,
      @NonNull RecyclerView listView, @NonNull TextView noteNew, @NonNull TextView title,
      @NonNull TextView todoJoin) {
    this.rootView = rootView;
    this.bg = bg;
    this.cardView6 = cardView6;
    this.csj = csj;
    this.lineView = lineView;
    this.listView = listView;
    this.noteNew = noteNew;
    this.title = title;
    this.todoJoin = todoJoin;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates detached: no parent supplies layout params and nothing gets attached.
   */
  @NonNull
  public static DialogNoteGroupBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogNoteGroupBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With a parent, only its layout params are used here; the attach happens in addView below,
    // which requires parent to be non-null whenever attachToParent is true.
    View root = inflater.inflate(R.layout.dialog_note_group, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogNoteGroupBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one breaks out to the error below.
    int id;
    missingId: {
      // bg needs no lookup because it is the root itself cast to ConstraintLayout; a root of
      // another type throws ClassCastException here, before any child is searched.
      ConstraintLayout bg = (ConstraintLayout) rootView;

      id = R.id.cardView6;
      CardView cardView6 = ViewBindings.findChildViewById(rootView, id);
      if (cardView6 == null) {
        break missingId;
      }

      id = R.id.csj;
      LinearLayout csj = ViewBindings.findChildViewById(rootView, id);
      if (csj == null) {
        break missingId;
      }

      id = R.id.lineView;
      View lineView = ViewBindings.findChildViewById(rootView, id);
      if (lineView == null) {
        break missingId;
      }

      id = R.id.listView;
      // Typed as RecyclerView, so a view with this id of another type fails with
      // ClassCastException at this assignment rather than returning null.
      RecyclerView listView = ViewBindings.findChildViewById(rootView, id);
      if (listView == null) {
        break missingId;
      }

      id = R.id.noteNew;
      TextView noteNew = ViewBindings.findChildViewById(rootView, id);
      if (noteNew == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = R.id.todoJoin;
      TextView todoJoin = ViewBindings.findChildViewById(rootView, id);
      if (todoJoin == null) {
        break missingId;
      }

      return new DialogNoteGroupBinding((ConstraintLayout) rootView, bg, cardView6, csj, lineView,
          listView, noteNew, title, todoJoin);
    }
    // id still holds the id whose lookup failed, so a layout lacking listView produces a message
    // naming the listView entry.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
