/*
 * Binds the views of the activity_invite layout to typed fields, including a nested binding for an
 * included header. The inflate overloads create the view tree and hand its root to bind. bind can
 * also be called on a tree that already exists. bind checks each required child by id in a fixed
 * order and constructs the object only when all are present; otherwise it throws, naming the first
 * absent id. After construction, each field refers to a view inside the tree returned by getRoot.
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
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.welvovel.base.databinding.BaseHeadLayoutBarBinding;
import com.dalnobex.easynote.R;

public final class ActivityInviteBinding implements ViewBinding {
  /**
   * Root of the bound tree, the same object passed to bind, held as ConstraintLayout.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final CardView cardView1;

  @NonNull
  public final CardView cardView2;

  @NonNull
  public final CardView cardView3;

  @NonNull
  public final EditText etInput;

  @NonNull
  public final ImageView iconRefresh;

  /**
   * Holds a binding of the included header rather than a bare view, so the header's children are
   * reached through this field.
   */
  @NonNull
  public final BaseHeadLayoutBarBinding inHed;

  @NonNull
  public final TextView inviteCount;

  @NonNull
  public final TextView inviteRules;

  @NonNull
  public final TextView inviteTitle;

  @NonNull
  public final TextView myCode;

  /**
   * space and space2 are held as plain View, so only View methods are available on them without a
   * cast.
   */
  @NonNull
  public final View space;

  @NonNull
  public final View space2;

  @NonNull
  public final TextView textView16;

  @NonNull
  public final TextView tvCopy;

  @NonNull
  public final TextView tvExchange;

  @NonNull
  public final TextView tvRecord;

  @NonNull
  public final TextView tvTime;

  @NonNull
  public final TextView tvTitle;

  /**
   * Private, so only bind creates instances, after it has checked every argument for null.
   */
  private ActivityInviteBinding(@NonNull ConstraintLayout rootView, @NonNull CardView cardView1,
      @NonNull CardView cardView2, @NonNull CardView cardView3, @NonNull EditText etInput,
      @NonNull ImageView iconRefresh, @NonNull BaseHeadLayoutBarBinding inHed,
      @NonNull TextView inviteCount, @NonNull TextView inviteRules, @NonNull TextView inviteTitle,
      @NonNull TextView myCode, @NonNull View space, @NonNull View space2,
      @NonNull TextView textView16, @NonNull TextView tvCopy, @NonNull TextView tvExchange,
      @NonNull TextView tvRecord, @NonNull TextView tvTime, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.cardView1 = cardView1;
    this.cardView2 = cardView2;
    this.cardView3 = cardView3;
    this.etInput = etInput;
    this.iconRefresh = iconRefresh;
    this.inHed = inHed;
    this.inviteCount = inviteCount;
    this.inviteRules = inviteRules;
    this.inviteTitle = inviteTitle;
    this.myCode = myCode;
    this.space = space;
    this.space2 = space2;
    this.textView16 = textView16;
    this.tvCopy = tvCopy;
    this.tvExchange = tvExchange;
    this.tvRecord = tvRecord;
    this.tvTime = tvTime;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityInviteBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * If attachToParent is true, parent must be non-null, because addView is called on it.
   */
  @NonNull
  public static ActivityInviteBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is told not to attach, so parent supplies only layout parameters. The addView
    // call below attaches the view when asked, and bind always gets the inflated root itself.
    View root = inflater.inflate(R.layout.activity_invite, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Throws NullPointerException when a required view is absent, and ClassCastException if rootView
   * is not a ConstraintLayout.
   */
  @NonNull
  public static ActivityInviteBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      // id is updated before every lookup so that a break leaves it at the failing id. For
      // example, with cardView3 and tvTime both absent, only cardView3 is reported, because the
      // checks stop there.
      id = R.id.cardView1;
      CardView cardView1 = ViewBindings.findChildViewById(rootView, id);
      if (cardView1 == null) {
        break missingId;
      }

      id = R.id.cardView2;
      CardView cardView2 = ViewBindings.findChildViewById(rootView, id);
      if (cardView2 == null) {
        break missingId;
      }

      id = R.id.cardView3;
      CardView cardView3 = ViewBindings.findChildViewById(rootView, id);
      if (cardView3 == null) {
        break missingId;
      }

      id = R.id.etInput;
      EditText etInput = ViewBindings.findChildViewById(rootView, id);
      if (etInput == null) {
        break missingId;
      }

      id = R.id.iconRefresh;
      ImageView iconRefresh = ViewBindings.findChildViewById(rootView, id);
      if (iconRefresh == null) {
        break missingId;
      }

      id = R.id.in_hed;
      // The header is first found as a plain View, so a missing include breaks with id in_hed like
      // any other view.
      View inHed = ViewBindings.findChildViewById(rootView, id);
      if (inHed == null) {
        break missingId;
      }
      // Wraps the found header view in its own binding before the remaining lookups run.
      BaseHeadLayoutBarBinding binding_inHed = BaseHeadLayoutBarBinding.bind(inHed);

      id = R.id.inviteCount;
      TextView inviteCount = ViewBindings.findChildViewById(rootView, id);
      if (inviteCount == null) {
        break missingId;
      }

      id = R.id.inviteRules;
      TextView inviteRules = ViewBindings.findChildViewById(rootView, id);
      if (inviteRules == null) {
        break missingId;
      }

      id = R.id.inviteTitle;
      TextView inviteTitle = ViewBindings.findChildViewById(rootView, id);
      if (inviteTitle == null) {
        break missingId;
      }

      id = R.id.myCode;
      TextView myCode = ViewBindings.findChildViewById(rootView, id);
      if (myCode == null) {
        break missingId;
      }

      id = R.id.space;
      View space = ViewBindings.findChildViewById(rootView, id);
      if (space == null) {
        break missingId;
      }

      id = R.id.space2;
      View space2 = ViewBindings.findChildViewById(rootView, id);
      if (space2 == null) {
        break missingId;
      }

      id = R.id.textView16;
      TextView textView16 = ViewBindings.findChildViewById(rootView, id);
      if (textView16 == null) {
        break missingId;
      }

      id = R.id.tvCopy;
      TextView tvCopy = ViewBindings.findChildViewById(rootView, id);
      if (tvCopy == null) {
        break missingId;
      }

      id = R.id.tvExchange;
      TextView tvExchange = ViewBindings.findChildViewById(rootView, id);
      if (tvExchange == null) {
        break missingId;
      }

      id = R.id.tvRecord;
      TextView tvRecord = ViewBindings.findChildViewById(rootView, id);
      if (tvRecord == null) {
        break missingId;
      }

      id = R.id.tvTime;
      TextView tvTime = ViewBindings.findChildViewById(rootView, id);
      if (tvTime == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // Reached only when all eighteen lookups have succeeded.
      return new ActivityInviteBinding((ConstraintLayout) rootView, cardView1, cardView2, cardView3,
          etInput, iconRefresh, binding_inHed, inviteCount, inviteRules, inviteTitle, myCode, space,
          space2, textView16, tvCopy, tvExchange, tvRecord, tvTime, tvTitle);
    }
    // Resolves the id to "package:type/name", for example "com.dalnobex.easynote:id/cardView1", so
    // the message names the view.
    String missingId = rootView.getResources().getResourceName(id);
    // Failing here rather than returning null makes a layout without a required view fail at bind
    // time rather than at first field access.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
