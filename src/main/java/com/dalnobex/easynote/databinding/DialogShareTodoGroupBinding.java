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

public final class DialogShareTodoGroupBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout bg;

  @NonNull
  public final View line1;

  @NonNull
  public final View line2;

  @NonNull
  public final ImageView shareClose;

  @NonNull
  public final TextView shareCode;

  @NonNull
  public final TextView shareCopyLink;

  @NonNull
  public final TextView shareLink;

  @NonNull
  public final TextView shareTime;

  @NonNull
  public final TextView todoNewTitle;

  private DialogShareTodoGroupBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout bg, @NonNull View line1, @NonNull View line2,
      @NonNull ImageView shareClose, @NonNull TextView shareCode, @NonNull TextView shareCopyLink,
      @NonNull TextView shareLink, @NonNull TextView shareTime, @NonNull TextView todoNewTitle) {
    this.rootView = rootView;
    this.bg = bg;
    this.line1 = line1;
    this.line2 = line2;
    this.shareClose = shareClose;
    this.shareCode = shareCode;
    this.shareCopyLink = shareCopyLink;
    this.shareLink = shareLink;
    this.shareTime = shareTime;
    this.todoNewTitle = todoNewTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogShareTodoGroupBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogShareTodoGroupBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The false here keeps the returned view as the inflated root instead of parent. Attaching
    // happens separately, and only when attachToParent is true, in which case parent must not be
    // null.
    View root = inflater.inflate(R.layout.dialog_share_todo_group, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogShareTodoGroupBinding bind(@NonNull View rootView) {
    // id is written just before each lookup, so when a break leaves the labeled block it already
    // holds the ID of the lookup that failed.
    int id;
    missingId: {
      // bg is not looked up; it is the root view itself, so it equals getRoot(), and a root that
      // is not a ConstraintLayout throws ClassCastException.
      ConstraintLayout bg = (ConstraintLayout) rootView;

      id = R.id.line1;
      View line1 = ViewBindings.findChildViewById(rootView, R.id.line1);
      if (line1 == null) {
        break missingId;
      }

      id = R.id.line2;
      View line2 = ViewBindings.findChildViewById(rootView, R.id.line2);
      if (line2 == null) {
        break missingId;
      }

      id = R.id.shareClose;
      ImageView shareClose = ViewBindings.findChildViewById(rootView, R.id.shareClose);
      if (shareClose == null) {
        break missingId;
      }

      id = R.id.shareCode;
      TextView shareCode = ViewBindings.findChildViewById(rootView, R.id.shareCode);
      if (shareCode == null) {
        break missingId;
      }

      id = R.id.shareCopyLink;
      TextView shareCopyLink = ViewBindings.findChildViewById(rootView, R.id.shareCopyLink);
      if (shareCopyLink == null) {
        break missingId;
      }

      id = R.id.shareLink;
      TextView shareLink = ViewBindings.findChildViewById(rootView, R.id.shareLink);
      if (shareLink == null) {
        break missingId;
      }

      id = R.id.shareTime;
      TextView shareTime = ViewBindings.findChildViewById(rootView, R.id.shareTime);
      if (shareTime == null) {
        break missingId;
      }

      id = R.id.todoNewTitle;
      TextView todoNewTitle = ViewBindings.findChildViewById(rootView, R.id.todoNewTitle);
      if (todoNewTitle == null) {
        break missingId;
      }

      return new DialogShareTodoGroupBinding((ConstraintLayout) rootView, bg, line1, line2,
          shareClose, shareCode, shareCopyLink, shareLink, shareTime, todoNewTitle);
    }
    // Example: if line1 and line2 resolve but shareClose does not, id is R.id.shareClose.
    // getResourceName yields its full package:type/entry name, ending in id/shareClose, and the
    // message ends with that name. Later children are never looked up.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
