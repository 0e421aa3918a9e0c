/*
 * Holds typed references to the views of the activity_userinfo layout, so callers can reach them
 * without their own id lookups. Callers get an instance from either inflate overload, which
 * inflates the layout and hands the root to bind, or by calling bind directly on a root that is
 * already inflated. bind looks up each required view under the root in a fixed order and wraps the
 * four included sub-layouts in their own binding classes. Only then does it call the private
 * constructor, so every public field is non-null once an instance exists. If any view is absent,
 * bind throws a NullPointerException naming the first missing resource id.
 */
package com.dalnobex.easynote.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.imageview.ShapeableImageView;
import com.welvovel.base.databinding.BaseHeadLayoutBarBinding;
import com.dalnobex.easynote.R;

/**
 * Instances never change: every reference is final and set once in the private constructor, so a
 * binding stays tied to the one view tree it was built from, and inflating again yields a new
 * instance.
 */
public final class ActivityUserinfoBinding implements ViewBinding {
  /**
   * Root of the inflated tree, kept private and exposed through getRoot; bind casts the view it
   * receives to LinearLayoutCompat, so the layout's top element must be of that type.
   */
  @NonNull
  private final LinearLayoutCompat rootView;

  @NonNull
  public final TextView bindApple;

  @NonNull
  public final TextView bindGoogle;

  @NonNull
  public final TextView bindWx;

  @NonNull
  public final TextView emailState;

  @NonNull
  public final ShapeableImageView iconApple;

  @NonNull
  public final ShapeableImageView iconGoogle;

  @NonNull
  public final ShapeableImageView iconWeChat;

  /**
   * Holds the object built by ViewDeleteAccountConfirmBinding.bind on the included view rather
   * than the view itself, so views inside that sub-layout are reached through this object's own
   * fields.
   */
  @NonNull
  public final ViewDeleteAccountConfirmBinding inDeleteConfirm;

  @NonNull
  public final ViewDeleteAccountVerifyBinding inDeleteConfirmGo;

  /**
   * Binding for the header layout from the base module; ActivityUsernameBinding declares a field
   * of the same type, so both screens reach their header through identical fields.
   */
  @NonNull
  public final BaseHeadLayoutBarBinding inHed;

  @NonNull
  public final ViewSetBinding inSet;

  @NonNull
  public final ShapeableImageView ivAvatar;

  @NonNull
  public final ImageView ivBack1;

  @NonNull
  public final ImageView ivBack2;

  @NonNull
  public final ImageView ivBack3;

  @NonNull
  public final ImageView ivBack4;

  @NonNull
  public final ImageView ivBack5;

  @NonNull
  public final ImageView ivBack6;

  @NonNull
  public final ImageView ivBack7;

  @NonNull
  public final ImageView ivBack8;

  @NonNull
  public final LinearLayoutCompat llOne;

  @NonNull
  public final LinearLayoutCompat llTwo;

  @NonNull
  public final TextView mobileState;

  /**
   * Typed only as View, like the three fields whose names end in Line, so only View methods are
   * available on it without a cast.
   */
  @NonNull
  public final View phoneLine;

  @NonNull
  public final RelativeLayout rlAccount;

  @NonNull
  public final RelativeLayout rlApple;

  @NonNull
  public final View rlAppleLine;

  @NonNull
  public final RelativeLayout rlAvatar;

  @NonNull
  public final RelativeLayout rlEmail;

  @NonNull
  public final RelativeLayout rlGoogle;

  @NonNull
  public final View rlGoogleLine;

  @NonNull
  public final RelativeLayout rlNickname;

  @NonNull
  public final RelativeLayout rlPwd;

  @NonNull
  public final RelativeLayout rlUserId;

  @NonNull
  public final RelativeLayout rlWeChat;

  @NonNull
  public final View rlWeChatLine;

  @NonNull
  public final TextView tvAccount;

  @NonNull
  public final TextView tvApple;

  @NonNull
  public final TextView tvEmail;

  @NonNull
  public final TextView tvGoogle;

  @NonNull
  public final TextView tvNickname;

  @NonNull
  public final TextView tvPwd;

  @NonNull
  public final TextView tvUserId;

  @NonNull
  public final TextView tvWeChat;

  /**
   * Private, so bind is the only way to build an instance. The argument order must match the
   * single call in bind one to one. Several neighbouring parameters share a type, for example
   * eight ImageViews in a row, so a swapped pair would still compile and silently wire the wrong
   * view to a field.
   */
  private ActivityUserinfoBinding(@NonNull LinearLayoutCompat rootView, @NonNull TextView bindApple,
      @NonNull TextView bindGoogle, @NonNull TextView bindWx, @NonNull TextView emailState,
      @NonNull ShapeableImageView iconApple, @NonNull ShapeableImageView iconGoogle,
      @NonNull ShapeableImageView iconWeChat, @NonNull ViewDeleteAccountConfirmBinding inDeleteConfirm,
      @NonNull ViewDeleteAccountVerifyBinding inDeleteConfirmGo,
      @NonNull BaseHeadLayoutBarBinding inHed, @NonNull ViewSetBinding inSet,
      @NonNull ShapeableImageView ivAvatar, @NonNull ImageView ivBack1, @NonNull ImageView ivBack2,
      @NonNull ImageView ivBack3, @NonNull ImageView ivBack4, @NonNull ImageView ivBack5,
      @NonNull ImageView ivBack6, @NonNull ImageView ivBack7, @NonNull ImageView ivBack8,
      @NonNull LinearLayoutCompat llOne, @NonNull LinearLayoutCompat llTwo,
      @NonNull TextView mobileState, @NonNull View phoneLine, @NonNull RelativeLayout rlAccount,
      @NonNull RelativeLayout rlApple, @NonNull View rlAppleLine, @NonNull RelativeLayout rlAvatar,
      @NonNull RelativeLayout rlEmail, @NonNull RelativeLayout rlGoogle, @NonNull View rlGoogleLine,
      @NonNull RelativeLayout rlNickname, @NonNull RelativeLayout rlPwd,
      @NonNull RelativeLayout rlUserId, @NonNull RelativeLayout rlWeChat,
      @NonNull View rlWeChatLine, @NonNull TextView tvAccount, @NonNull TextView tvApple,
      @NonNull TextView tvEmail, @NonNull TextView tvGoogle, @NonNull TextView tvNickname,
      @NonNull TextView tvPwd, @NonNull TextView tvUserId, @NonNull TextView tvWeChat) {
    this.rootView = rootView;
    this.bindApple = bindApple;
    this.bindGoogle = bindGoogle;
    this.bindWx = bindWx;
    this.emailState = emailState;
    this.iconApple = iconApple;
    this.iconGoogle = iconGoogle;
    this.iconWeChat = iconWeChat;
    this.inDeleteConfirm = inDeleteConfirm;
    this.inDeleteConfirmGo = inDeleteConfirmGo;
    this.inHed = inHed;
    this.inSet = inSet;
    this.ivAvatar = ivAvatar;
    this.ivBack1 = ivBack1;
    this.ivBack2 = ivBack2;
    this.ivBack3 = ivBack3;
    this.ivBack4 = ivBack4;
    this.ivBack5 = ivBack5;
    this.ivBack6 = ivBack6;
    this.ivBack7 = ivBack7;
    this.ivBack8 = ivBack8;
    this.llOne = llOne;
    this.llTwo = llTwo;
    this.mobileState = mobileState;
    this.phoneLine = phoneLine;
    this.rlAccount = rlAccount;
    this.rlApple = rlApple;
    this.rlAppleLine = rlAppleLine;
    this.rlAvatar = rlAvatar;
    this.rlEmail = rlEmail;
    this.rlGoogle = rlGoogle;
    this.rlGoogleLine = rlGoogleLine;
    this.rlNickname = rlNickname;
    this.rlPwd = rlPwd;
    this.rlUserId = rlUserId;
    this.rlWeChat = rlWeChat;
    this.rlWeChatLine = rlWeChatLine;
    this.tvAccount = tvAccount;
    this.tvApple = tvApple;
    this.tvEmail = tvEmail;
    this.tvGoogle = tvGoogle;
    this.tvNickname = tvNickname;
    this.tvPwd = tvPwd;
    this.tvUserId = tvUserId;
    this.tvWeChat = tvWeChat;
  }

  @Override
  @NonNull
  public LinearLayoutCompat getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityUserinfoBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the root gets no layout params generated from a container, and
    // nothing is attached; the caller must place the returned root itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityUserinfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent lets the inflater build layout params for the root from the container, while
    // false keeps the root unattached here, so attachment happens only through the explicit
    // addView below.
    View root = inflater.inflate(R.layout.activity_userinfo, parent, false);
    // When attachToParent is true, parent must be non-null; otherwise addView throws a
    // NullPointerException after inflation has already happened.
    if (attachToParent) {
      parent.addView(root);
    }
    // Any missing view makes bind throw, so a layout that lacks one of these ids fails here at
    // inflate time rather than later on field access.
    return bind(root);
  }

  @NonNull
  public static ActivityUserinfoBinding bind(@NonNull View rootView) {
    // A missing view leaves the block with its id kept in id.
    int id;
    // Labeled block used as a single exit: each failed lookup breaks out to the shared throw below
    // instead of repeating it, and a full pass returns from inside the block, so the throw is
    // never reached in that case.
    missingId: {
      // id is assigned before each lookup so that after a break it still holds the id of the view
      // that was not found. Lookups run top to bottom, so if bindGoogle and tvWeChat are both
      // missing, only bindGoogle is reported.
      id = R.id.bindApple;
      // findChildViewById searches the views under rootView and returns null when none carries the
      // id, which is the only failure this block checks for; a view with the id but of another
      // type fails on the implicit cast with a ClassCastException instead.
      TextView bindApple = ViewBindings.findChildViewById(rootView, id);
      if (bindApple == null) {
        break missingId;
      }

      id = R.id.bindGoogle;
      TextView bindGoogle = ViewBindings.findChildViewById(rootView, id);
      if (bindGoogle == null) {
        break missingId;
      }

      id = R.id.bindWx;
      TextView bindWx = ViewBindings.findChildViewById(rootView, id);
      if (bindWx == null) {
        break missingId;
      }

      id = R.id.emailState;
      TextView emailState = ViewBindings.findChildViewById(rootView, id);
      if (emailState == null) {
        break missingId;
      }

      id = R.id.iconApple;
      ShapeableImageView iconApple = ViewBindings.findChildViewById(rootView, id);
      if (iconApple == null) {
        break missingId;
      }

      id = R.id.iconGoogle;
      ShapeableImageView iconGoogle = ViewBindings.findChildViewById(rootView, id);
      if (iconGoogle == null) {
        break missingId;
      }

      id = R.id.iconWeChat;
      ShapeableImageView iconWeChat = ViewBindings.findChildViewById(rootView, id);
      if (iconWeChat == null) {
        break missingId;
      }

      id = R.id.in_delete_confirm;
      // Included sub-layouts are found by id as a plain View, then handed to that layout's own
      // bind. That bind applies the same missing-view check to its children and may throw before
      // this method finishes.
      View inDeleteConfirm = ViewBindings.findChildViewById(rootView, id);
      if (inDeleteConfirm == null) {
        break missingId;
      }
      ViewDeleteAccountConfirmBinding binding_inDeleteConfirm = ViewDeleteAccountConfirmBinding.bind(inDeleteConfirm);

      id = R.id.inDeleteConfirmGo;
      View inDeleteConfirmGo = ViewBindings.findChildViewById(rootView, id);
      if (inDeleteConfirmGo == null) {
        break missingId;
      }
      ViewDeleteAccountVerifyBinding binding_inDeleteConfirmGo = ViewDeleteAccountVerifyBinding.bind(inDeleteConfirmGo);

      id = R.id.in_hed;
      View inHed = ViewBindings.findChildViewById(rootView, id);
      if (inHed == null) {
        break missingId;
      }
      BaseHeadLayoutBarBinding binding_inHed = BaseHeadLayoutBarBinding.bind(inHed);

      id = R.id.in_set;
      View inSet = ViewBindings.findChildViewById(rootView, id);
      if (inSet == null) {
        break missingId;
      }
      ViewSetBinding binding_inSet = ViewSetBinding.bind(inSet);

      id = R.id.iv_avatar;
      ShapeableImageView ivAvatar = ViewBindings.findChildViewById(rootView, id);
      if (ivAvatar == null) {
        break missingId;
      }

      id = R.id.iv_back1;
      ImageView ivBack1 = ViewBindings.findChildViewById(rootView, id);
      if (ivBack1 == null) {
        break missingId;
      }

      id = R.id.iv_back2;
      ImageView ivBack2 = ViewBindings.findChildViewById(rootView, id);
      if (ivBack2 == null) {
        break missingId;
      }

      id = R.id.iv_back3;
      ImageView ivBack3 = ViewBindings.findChildViewById(rootView, id);
      if (ivBack3 == null) {
        break missingId;
      }

      id = R.id.iv_back4;
      ImageView ivBack4 = ViewBindings.findChildViewById(rootView, id);
      if (ivBack4 == null) {
        break missingId;
      }

      id = R.id.iv_back5;
      ImageView ivBack5 = ViewBindings.findChildViewById(rootView, id);
      if (ivBack5 == null) {
        break missingId;
      }

      id = R.id.iv_back6;
      ImageView ivBack6 = ViewBindings.findChildViewById(rootView, id);
      if (ivBack6 == null) {
        break missingId;
      }

      id = R.id.iv_back7;
      ImageView ivBack7 = ViewBindings.findChildViewById(rootView, id);
      if (ivBack7 == null) {
        break missingId;
      }

      id = R.id.iv_back8;
      ImageView ivBack8 = ViewBindings.findChildViewById(rootView, id);
      if (ivBack8 == null) {
        break missingId;
      }

      id = R.id.ll_one;
      LinearLayoutCompat llOne = ViewBindings.findChildViewById(rootView, id);
      if (llOne == null) {
        break missingId;
      }

      id = R.id.ll_two;
      LinearLayoutCompat llTwo = ViewBindings.findChildViewById(rootView, id);
      if (llTwo == null) {
        break missingId;
      }

      id = R.id.mobileState;
      TextView mobileState = ViewBindings.findChildViewById(rootView, id);
      if (mobileState == null) {
        break missingId;
      }

      id = R.id.phoneLine;
      View phoneLine = ViewBindings.findChildViewById(rootView, id);
      if (phoneLine == null) {
        break missingId;
      }

      id = R.id.rl_account;
      RelativeLayout rlAccount = ViewBindings.findChildViewById(rootView, id);
      if (rlAccount == null) {
        break missingId;
      }

      id = R.id.rlApple;
      RelativeLayout rlApple = ViewBindings.findChildViewById(rootView, id);
      if (rlApple == null) {
        break missingId;
      }

      id = R.id.rlAppleLine;
      View rlAppleLine = ViewBindings.findChildViewById(rootView, id);
      if (rlAppleLine == null) {
        break missingId;
      }

      id = R.id.rl_avatar;
      RelativeLayout rlAvatar = ViewBindings.findChildViewById(rootView, id);
      if (rlAvatar == null) {
        break missingId;
      }

      id = R.id.rl_email;
      RelativeLayout rlEmail = ViewBindings.findChildViewById(rootView, id);
      if (rlEmail == null) {
        break missingId;
      }

      id = R.id.rlGoogle;
      RelativeLayout rlGoogle = ViewBindings.findChildViewById(rootView, id);
      if (rlGoogle == null) {
        break missingId;
      }

      id = R.id.rlGoogleLine;
      View rlGoogleLine = ViewBindings.findChildViewById(rootView, id);
      if (rlGoogleLine == null) {
        break missingId;
      }

      id = R.id.rl_nickname;
      RelativeLayout rlNickname = ViewBindings.findChildViewById(rootView, id);
      if (rlNickname == null) {
        break missingId;
      }

      id = R.id.rl_pwd;
      RelativeLayout rlPwd = ViewBindings.findChildViewById(rootView, id);
      if (rlPwd == null) {
        break missingId;
      }

      id = R.id.rl_userId;
      RelativeLayout rlUserId = ViewBindings.findChildViewById(rootView, id);
      if (rlUserId == null) {
        break missingId;
      }

      id = R.id.rlWeChat;
      RelativeLayout rlWeChat = ViewBindings.findChildViewById(rootView, id);
      if (rlWeChat == null) {
        break missingId;
      }

      id = R.id.rlWeChatLine;
      View rlWeChatLine = ViewBindings.findChildViewById(rootView, id);
      if (rlWeChatLine == null) {
        break missingId;
      }

      id = R.id.tv_account;
      TextView tvAccount = ViewBindings.findChildViewById(rootView, id);
      if (tvAccount == null) {
        break missingId;
      }

      id = R.id.tvApple;
      TextView tvApple = ViewBindings.findChildViewById(rootView, id);
      if (tvApple == null) {
        break missingId;
      }

      id = R.id.tv_email;
      TextView tvEmail = ViewBindings.findChildViewById(rootView, id);
      if (tvEmail == null) {
        break missingId;
      }

      id = R.id.tvGoogle;
      TextView tvGoogle = ViewBindings.findChildViewById(rootView, id);
      if (tvGoogle == null) {
        break missingId;
      }

      id = R.id.tv_nickname;
      TextView tvNickname = ViewBindings.findChildViewById(rootView, id);
      if (tvNickname == null) {
        break missingId;
      }

      id = R.id.tv_pwd;
      TextView tvPwd = ViewBindings.findChildViewById(rootView, id);
      if (tvPwd == null) {
        break missingId;
      }

      id = R.id.tvUserId;
      TextView tvUserId = ViewBindings.findChildViewById(rootView, id);
      if (tvUserId == null) {
        break missingId;
      }

      id = R.id.tvWeChat;
      TextView tvWeChat = ViewBindings.findChildViewById(rootView, id);
      if (tvWeChat == null) {
        break missingId;
      }

      // Reached only after every lookup succeeded. The cast of rootView assumes the layout's top
      // element is a LinearLayoutCompat and throws ClassCastException otherwise, for example when
      // bind is given a view from another layout.
      return new ActivityUserinfoBinding((LinearLayoutCompat) rootView, bindApple, bindGoogle,
          bindWx, emailState, iconApple, iconGoogle, iconWeChat, binding_inDeleteConfirm,
          binding_inDeleteConfirmGo, binding_inHed, binding_inSet, ivAvatar, ivBack1, ivBack2,
          ivBack3, ivBack4, ivBack5, ivBack6, ivBack7, ivBack8, llOne, llTwo, mobileState,
          phoneLine, rlAccount, rlApple, rlAppleLine, rlAvatar, rlEmail, rlGoogle, rlGoogleLine,
          rlNickname, rlPwd, rlUserId, rlWeChat, rlWeChatLine, tvAccount, tvApple, tvEmail,
          tvGoogle, tvNickname, tvPwd, tvUserId, tvWeChat);
    }
    // getResourceName turns the numeric id into its full resource name in package:type/entry form,
    // so the message names the view as written in the layout rather than as a raw number.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing instead of returning null means callers never receive a partly bound instance.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
