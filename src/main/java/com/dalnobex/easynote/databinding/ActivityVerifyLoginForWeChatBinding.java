/*
 * Holds typed references to the activity_verify_login_for_we_chat layout, whose root is a
 * ConstraintLayout holding two CardViews, two TextViews and an ImageView. inflate passes the
 * inflated root to bind. bind finds the five child views in order and reuses the root itself as
 * main. It then either returns a complete instance or throws a NullPointerException naming the
 * first missing id.
 */
package com.dalnobex.easynote.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dalnobex.easynote.R;

public final class ActivityVerifyLoginForWeChatBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final CardView btn1;

  @NonNull
  public final CardView btn2;

  @NonNull
  public final TextView btnText1;

  @NonNull
  public final TextView btnText2;

  @NonNull
  public final ImageView close;

  /**
   * Refers to the same object as the private rootView, so main and getRoot() return one and the
   * same view.
   */
  @NonNull
  public final ConstraintLayout main;

  private ActivityVerifyLoginForWeChatBinding(@NonNull ConstraintLayout rootView,
      @NonNull CardView btn1, @NonNull CardView btn2, @NonNull TextView btnText1,
      @NonNull TextView btnText2, @NonNull ImageView close, @NonNull ConstraintLayout main) {
    this.rootView = rootView;
    this.btn1 = btn1;
    this.btn2 = btn2;
    this.btnText1 = btnText1;
    this.btnText2 = btnText2;
    this.close = close;
    this.main = main;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityVerifyLoginForWeChatBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityVerifyLoginForWeChatBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation uses parent only for layout params; the root is attached through addView only when
    // attachToParent is true, which then needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_verify_login_for_we_chat, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityVerifyLoginForWeChatBinding bind(@NonNull View rootView) {
    // A missing view leaves the block with its id kept in id.
    int id;
    // Lookup order decides which id is reported when several are absent: with btn2 and close both
    // missing, the message names btn2.
    missingId: {
      id = R.id.btn1;
      CardView btn1 = ViewBindings.findChildViewById(rootView, id);
      if (btn1 == null) {
        break missingId;
      }

      id = R.id.btn2;
      CardView btn2 = ViewBindings.findChildViewById(rootView, id);
      if (btn2 == null) {
        break missingId;
      }

      id = R.id.btnText1;
      TextView btnText1 = ViewBindings.findChildViewById(rootView, id);
      if (btnText1 == null) {
        break missingId;
      }

      id = R.id.btnText2;
      TextView btnText2 = ViewBindings.findChildViewById(rootView, id);
      if (btnText2 == null) {
        break missingId;
      }

      id = R.id.close;
      ImageView close = ViewBindings.findChildViewById(rootView, id);
      if (close == null) {
        break missingId;
      }

      // main is not looked up: it is the root view itself, so it cannot be missing. The same cast
      // is repeated for the rootView argument below, and both throw ClassCastException if the root
      // is not a ConstraintLayout.
      ConstraintLayout main = (ConstraintLayout) rootView;

      return new ActivityVerifyLoginForWeChatBinding((ConstraintLayout) rootView, btn1, btn2,
          btnText1, btnText2, close, main);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
