/*
 * Wraps the views of the dialog_join_share_todo_group layout, whose root is a LinearLayout, in
 * typed final fields. Both inflate methods create the view tree and then pass it to bind, which
 * can also be called on an existing tree. bind finds ten child views by id and hands them to the
 * private constructor. An instance exists only once every child was found, so each public field is
 * non-null for its whole life, and a missing child makes bind throw before any instance is made.
 */
package com.dalnobex.easynote.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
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

public final class DialogJoinShareTodoGroupBinding implements ViewBinding {
  /**
   * Kept private and exposed only through getRoot, which returns it typed as LinearLayout rather
   * than plain View.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final CardView cardViewJoin;

  @NonNull
  public final ImageView close;

  @NonNull
  public final ConstraintLayout linearLayoutCompat;

  @NonNull
  public final TextView reportCode;

  @NonNull
  public final TextView shareGroupCode;

  @NonNull
  public final TextView shareGroupCodeTitle;

  @NonNull
  public final TextView shareGroupName;

  @NonNull
  public final ShapeableImageView shareIcon;

  @NonNull
  public final TextView shareUserName;

  @NonNull
  public final TextView todoNewTitle;

  /**
   * Private, so the only way to get an instance is through bind, which checks every argument
   * first.
   */
  private DialogJoinShareTodoGroupBinding(@NonNull LinearLayout rootView,
      @NonNull CardView cardViewJoin, @NonNull ImageView close,
      @NonNull ConstraintLayout linearLayoutCompat, @NonNull TextView reportCode,
      @NonNull TextView shareGroupCode, @NonNull TextView shareGroupCodeTitle,
      @NonNull TextView shareGroupName, @NonNull ShapeableImageView shareIcon,
      @NonNull TextView shareUserName, @NonNull TextView todoNewTitle) {
    this.rootView = rootView;
    this.cardViewJoin = cardViewJoin;
    this.close = close;
    this.linearLayoutCompat = linearLayoutCompat;
    this.reportCode = reportCode;
    this.shareGroupCode = shareGroupCode;
    this.shareGroupCodeTitle = shareGroupCodeTitle;
    this.shareGroupName = shareGroupName;
    this.shareIcon = shareIcon;
    this.shareUserName = shareUserName;
    this.todoNewTitle = todoNewTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the root is neither attached nor given layout params from a
   * container; attaching it is left to the caller.
   */
  @NonNull
  public static DialogJoinShareTodoGroupBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogJoinShareTodoGroupBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is handed to the inflater only so it can build matching layout params for the
    // root, while attaching is done separately below; when attachToParent is true, parent must be
    // non-null since addView is called on it.
    View root = inflater.inflate(R.layout.dialog_join_share_todo_group, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogJoinShareTodoGroupBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one breaks out to the error below.
    int id;
    missingId: {
      // id is set before each lookup, so after a break it still names the view that was missing;
      // if close is absent, id is R.id.close when control leaves the block.
      id = R.id.cardViewJoin;
      CardView cardViewJoin = ViewBindings.findChildViewById(rootView, id);
      if (cardViewJoin == null) {
        break missingId;
      }

      id = R.id.close;
      ImageView close = ViewBindings.findChildViewById(rootView, id);
      if (close == null) {
        break missingId;
      }

      id = R.id.linearLayoutCompat;
      ConstraintLayout linearLayoutCompat = ViewBindings.findChildViewById(rootView, id);
      if (linearLayoutCompat == null) {
        break missingId;
      }

      id = R.id.reportCode;
      TextView reportCode = ViewBindings.findChildViewById(rootView, id);
      if (reportCode == null) {
        break missingId;
      }

      id = R.id.shareGroupCode;
      TextView shareGroupCode = ViewBindings.findChildViewById(rootView, id);
      if (shareGroupCode == null) {
        break missingId;
      }

      id = R.id.shareGroupCodeTitle;
      TextView shareGroupCodeTitle = ViewBindings.findChildViewById(rootView, id);
      if (shareGroupCodeTitle == null) {
        break missingId;
      }

      id = R.id.shareGroupName;
      TextView shareGroupName = ViewBindings.findChildViewById(rootView, id);
      if (shareGroupName == null) {
        break missingId;
      }

      id = R.id.shareIcon;
      ShapeableImageView shareIcon = ViewBindings.findChildViewById(rootView, id);
      if (shareIcon == null) {
        break missingId;
      }

      id = R.id.shareUserName;
      TextView shareUserName = ViewBindings.findChildViewById(rootView, id);
      if (shareUserName == null) {
        break missingId;
      }

      id = R.id.todoNewTitle;
      TextView todoNewTitle = ViewBindings.findChildViewById(rootView, id);
      if (todoNewTitle == null) {
        break missingId;
      }

      return new DialogJoinShareTodoGroupBinding((LinearLayout) rootView, cardViewJoin, close,
          linearLayoutCompat, reportCode, shareGroupCode, shareGroupCodeTitle, shareGroupName,
          shareIcon, shareUserName, todoNewTitle);
    }
    // getResourceName turns the numeric id into its full package:type/entry name, so the message
    // shows which view the layout lacks rather than a raw integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
