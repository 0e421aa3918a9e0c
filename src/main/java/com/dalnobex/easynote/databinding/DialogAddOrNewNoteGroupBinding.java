/*
 * Binds the children of the dialog_add_or_new_note_group layout, whose root is a CardView, to
 * public final fields so callers can reach them without their own lookups. Both inflate overloads
 * lead into bind. bind resolves all nine child ids in a fixed order and throws on the first one
 * that is absent, so an instance exists only once every field holds a view.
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

public final class DialogAddOrNewNoteGroupBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  /**
   * Found among the root's descendants by findChildViewById, so it is a separate card nested
   * inside rootView, not rootView itself.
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
  public final TextView noteEnd;

  @NonNull
  public final TextView noteNewError;

  /**
   * The one editable child. Like every field it is required, so removing its id from the layout
   * makes bind throw rather than leave the field null.
   */
  @NonNull
  public final EditText noteNewInput;

  @NonNull
  public final TextView noteNewTitle;

  @NonNull
  public final TextView noteStart;

  /**
   * Private, so bind is the only caller, and bind passes only views that have already passed their
   * null checks.
   */
  private DialogAddOrNewNoteGroupBinding(@NonNull CardView rootView, @NonNull CardView cardView5,
      @NonNull View line1, @NonNull View line2, @NonNull ConstraintLayout linearLayoutCompat,
      @NonNull TextView noteEnd, @NonNull TextView noteNewError, @NonNull EditText noteNewInput,
      @NonNull TextView noteNewTitle, @NonNull TextView noteStart) {
    this.rootView = rootView;
    this.cardView5 = cardView5;
    this.line1 = line1;
    this.line2 = line2;
    this.linearLayoutCompat = linearLayoutCompat;
    this.noteEnd = noteEnd;
    this.noteNewError = noteNewError;
    this.noteNewInput = noteNewInput;
    this.noteNewTitle = noteNewTitle;
    this.noteStart = noteStart;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogAddOrNewNoteGroupBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogAddOrNewNoteGroupBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attachToParent fixed at false, so parent only supplies layout params;
    // attaching is done separately below.
    View root = inflater.inflate(R.layout.dialog_add_or_new_note_group, parent, false);
    if (attachToParent) {
      // Passing attachToParent as true requires a non-null parent, otherwise this addView throws
      // NullPointerException.
      parent.addView(root);
    }
    // bind runs after the add, so if a child is missing, the exception leaves the root already
    // attached to parent.
    return bind(root);
  }

  @NonNull
  public static DialogAddOrNewNoteGroupBinding bind(@NonNull View rootView) {
    // Looks up each required child; the first missing one breaks out with its id.
    int id;
    // The block ends in a return, so control reaches the code after it only through a break, with
    // id set to the failed lookup.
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

      id = R.id.noteEnd;
      TextView noteEnd = ViewBindings.findChildViewById(rootView, id);
      if (noteEnd == null) {
        break missingId;
      }

      id = R.id.noteNewError;
      TextView noteNewError = ViewBindings.findChildViewById(rootView, id);
      if (noteNewError == null) {
        break missingId;
      }

      id = R.id.noteNewInput;
      EditText noteNewInput = ViewBindings.findChildViewById(rootView, id);
      if (noteNewInput == null) {
        break missingId;
      }

      id = R.id.noteNewTitle;
      TextView noteNewTitle = ViewBindings.findChildViewById(rootView, id);
      if (noteNewTitle == null) {
        break missingId;
      }

      id = R.id.noteStart;
      TextView noteStart = ViewBindings.findChildViewById(rootView, id);
      if (noteStart == null) {
        break missingId;
      }

      // The cast requires the layout's root to be a CardView; any other root type throws
      // ClassCastException here.
      return new DialogAddOrNewNoteGroupBinding((CardView) rootView, cardView5, line1, line2,
          linearLayoutCompat, noteEnd, noteNewError, noteNewInput, noteNewTitle, noteStart);
    }
    // If noteEnd and noteStart were both absent, noteEnd is checked first and is the one reported;
    // getResourceName gives its name in package:id/noteEnd form.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
