/*
 * Gives typed access to the views of the activity_login layout, so screen code can use fields
 * instead of repeated id lookups. The inflate overloads create the tree and pass its root to bind,
 * and bind also accepts a tree inflated elsewhere. bind searches for every required child by id in
 * a fixed order. It constructs the object only if none is missing, and otherwise throws with the
 * resource name of the first gap. Each field then refers to a view within the tree that getRoot
 * returns.
 */
package com.dalnobex.easynote.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dalnobex.easynote.R;

public final class ActivityLoginBinding implements ViewBinding {
  /**
   * Top view of the tree, the very object handed to bind, typed as ConstraintLayout.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final CardView appleLogin;

  @NonNull
  public final CheckBox checkbox;

  @NonNull
  public final AppCompatEditText etNumber;

  @NonNull
  public final AppCompatEditText etPwd;

  @NonNull
  public final CardView googleLogin;

  @NonNull
  public final ImageView ivEye;

  @NonNull
  public final LinearLayoutCompat linearLayoutCompat3;

  @NonNull
  public final LinearLayoutCompat linearLayoutCompat4;

  @NonNull
  public final RelativeLayout relativeLayout2;

  @NonNull
  public final AppCompatTextView tvAnd;

  @NonNull
  public final AppCompatTextView tvCommit;

  @NonNull
  public final AppCompatTextView tvForget;

  @NonNull
  public final AppCompatTextView tvPrivate;

  @NonNull
  public final AppCompatTextView tvProtocol;

  @NonNull
  public final AppCompatTextView tvRegist;

  @NonNull
  public final ImageView wechatLogin;

  /**
   * Private, so instances come only from bind, after each argument has been checked for null.
   */
  private ActivityLoginBinding(@NonNull ConstraintLayout rootView, @NonNull CardView appleLogin,
      @NonNull CheckBox checkbox, @NonNull AppCompatEditText etNumber,
      @NonNull AppCompatEditText etPwd, @NonNull CardView googleLogin, @NonNull ImageView ivEye,
      @NonNull LinearLayoutCompat linearLayoutCompat3,
      @NonNull LinearLayoutCompat linearLayoutCompat4, @NonNull RelativeLayout relativeLayout2,
      @NonNull AppCompatTextView tvAnd, @NonNull AppCompatTextView tvCommit,
      @NonNull AppCompatTextView tvForget, @NonNull AppCompatTextView tvPrivate,
      @NonNull AppCompatTextView tvProtocol, @NonNull AppCompatTextView tvRegist,
      @NonNull ImageView wechatLogin) {
    this.rootView = rootView;
    this.appleLogin = appleLogin;
    this.checkbox = checkbox;
    this.etNumber = etNumber;
    this.etPwd = etPwd;
    this.googleLogin = googleLogin;
    this.ivEye = ivEye;
    this.linearLayoutCompat3 = linearLayoutCompat3;
    this.linearLayoutCompat4 = linearLayoutCompat4;
    this.relativeLayout2 = relativeLayout2;
    this.tvAnd = tvAnd;
    this.tvCommit = tvCommit;
    this.tvForget = tvForget;
    this.tvPrivate = tvPrivate;
    this.tvProtocol = tvProtocol;
    this.tvRegist = tvRegist;
    this.wechatLogin = wechatLogin;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * No parent is given, so the root receives no container layout parameters and is not attached
   * anywhere.
   */
  @NonNull
  public static ActivityLoginBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * parent must be non-null whenever attachToParent is true, because it is dereferenced for
   * addView.
   */
  @NonNull
  public static ActivityLoginBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attachment is never requested from the inflater, so parent only supplies layout parameters.
    // The addView call below attaches when asked, and bind always receives the inflated root
    // rather than the parent.
    View root = inflater.inflate(R.layout.activity_login, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Throws NullPointerException if a required view is missing, and ClassCastException if rootView
   * is not a ConstraintLayout.
   */
  @NonNull
  public static ActivityLoginBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      // id changes before each lookup, so a break leaves it naming the failed view. For example,
      // if googleLogin and tv_regist are both absent, only googleLogin appears in the message,
      // because the checks end at the first miss.
      id = R.id.appleLogin;
      CardView appleLogin = ViewBindings.findChildViewById(rootView, id);
      if (appleLogin == null) {
        break missingId;
      }

      id = R.id.checkbox;
      CheckBox checkbox = ViewBindings.findChildViewById(rootView, id);
      if (checkbox == null) {
        break missingId;
      }

      id = R.id.et_number;
      AppCompatEditText etNumber = ViewBindings.findChildViewById(rootView, id);
      if (etNumber == null) {
        break missingId;
      }

      id = R.id.et_pwd;
      AppCompatEditText etPwd = ViewBindings.findChildViewById(rootView, id);
      if (etPwd == null) {
        break missingId;
      }

      id = R.id.googleLogin;
      CardView googleLogin = ViewBindings.findChildViewById(rootView, id);
      if (googleLogin == null) {
        break missingId;
      }

      id = R.id.iv_eye;
      ImageView ivEye = ViewBindings.findChildViewById(rootView, id);
      if (ivEye == null) {
        break missingId;
      }

      id = R.id.linearLayoutCompat3;
      LinearLayoutCompat linearLayoutCompat3 = ViewBindings.findChildViewById(rootView, id);
      if (linearLayoutCompat3 == null) {
        break missingId;
      }

      id = R.id.linearLayoutCompat4;
      LinearLayoutCompat linearLayoutCompat4 = ViewBindings.findChildViewById(rootView, id);
      if (linearLayoutCompat4 == null) {
        break missingId;
      }

      id = R.id.relativeLayout2;
      RelativeLayout relativeLayout2 = ViewBindings.findChildViewById(rootView, id);
      if (relativeLayout2 == null) {
        break missingId;
      }

      id = R.id.tv_and;
      AppCompatTextView tvAnd = ViewBindings.findChildViewById(rootView, id);
      if (tvAnd == null) {
        break missingId;
      }

      id = R.id.tv_commit;
      AppCompatTextView tvCommit = ViewBindings.findChildViewById(rootView, id);
      if (tvCommit == null) {
        break missingId;
      }

      id = R.id.tv_forget;
      AppCompatTextView tvForget = ViewBindings.findChildViewById(rootView, id);
      if (tvForget == null) {
        break missingId;
      }

      id = R.id.tv_private;
      AppCompatTextView tvPrivate = ViewBindings.findChildViewById(rootView, id);
      if (tvPrivate == null) {
        break missingId;
      }

      id = R.id.tvProtocol;
      AppCompatTextView tvProtocol = ViewBindings.findChildViewById(rootView, id);
      if (tvProtocol == null) {
        break missingId;
      }

      id = R.id.tv_regist;
      AppCompatTextView tvRegist = ViewBindings.findChildViewById(rootView, id);
      if (tvRegist == null) {
        break missingId;
      }

      id = R.id.wechatLogin;
      ImageView wechatLogin = ViewBindings.findChildViewById(rootView, id);
      if (wechatLogin == null) {
        break missingId;
      }

      // Reached only when all sixteen lookups have found their views.
      return new ActivityLoginBinding((ConstraintLayout) rootView, appleLogin, checkbox, etNumber,
          etPwd, googleLogin, ivEye, linearLayoutCompat3, linearLayoutCompat4, relativeLayout2,
          tvAnd, tvCommit, tvForget, tvPrivate, tvProtocol, tvRegist, wechatLogin);
    }
    // Converts the id into "package:type/name", for example "com.dalnobex.easynote:id/appleLogin",
    // for the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing instead of returning null makes a layout that lacks a required view fail at bind
    // time rather than at first use of a field.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
