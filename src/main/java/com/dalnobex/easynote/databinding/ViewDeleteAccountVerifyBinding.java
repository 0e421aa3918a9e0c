/*
 * Wraps the view_delete_account_verify layout and gives typed access to two EditText fields, two
 * TextViews and the LinearLayoutCompat row ll_enter. Both inflate methods end in bind, which
 * checks the required children in a fixed order: cancelAccount, etCode, etEmailOrMobile, ll_enter,
 * tvCode. It returns an instance only when all five are found. A missing child ends binding with a
 * NullPointerException naming that id, so a layout change that drops or renames one of them fails
 * at bind time rather than on later field access.
 */
package com.dalnobex.easynote.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dalnobex.easynote.R;

public final class ViewDeleteAccountVerifyBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView cancelAccount;

  @NonNull
  public final EditText etCode;

  @NonNull
  public final EditText etEmailOrMobile;

  /**
   * Not looked up by id. It is the root view itself, the same object getRoot returns.
   */
  @NonNull
  public final LinearLayout llContainer;

  @NonNull
  public final LinearLayoutCompat llEnter;

  @NonNull
  public final TextView tvCode;

  private ViewDeleteAccountVerifyBinding(@NonNull LinearLayout rootView,
      @NonNull TextView cancelAccount, @NonNull EditText etCode, @NonNull EditText etEmailOrMobile,
      @NonNull LinearLayout llContainer, @NonNull LinearLayoutCompat llEnter,
      @NonNull TextView tvCode) {
    this.rootView = rootView;
    this.cancelAccount = cancelAccount;
    this.etCode = etCode;
    this.etEmailOrMobile = etEmailOrMobile;
    this.llContainer = llContainer;
    this.llEnter = llEnter;
    this.tvCode = tvCode;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewDeleteAccountVerifyBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and no attaching, so the root comes back detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewDeleteAccountVerifyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attachToRoot false even when attaching, so bind always gets the layout's own
    // root. The parent is still passed so that its layout params apply to the root.
    View root = inflater.inflate(R.layout.view_delete_account_verify, parent, false);
    // A true attachToParent with a null parent throws a NullPointerException at addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewDeleteAccountVerifyBinding bind(@NonNull View rootView) {
    // Stops at the first missing view and reports its id by name.
    int id;
    missingId: {
      // Each id is stored before its lookup, so a break leaves the missing view's id in place for
      // the message below.
      id = R.id.cancelAccount;
      TextView cancelAccount = ViewBindings.findChildViewById(rootView, id);
      if (cancelAccount == null) {
        break missingId;
      }

      id = R.id.etCode;
      EditText etCode = ViewBindings.findChildViewById(rootView, id);
      if (etCode == null) {
        break missingId;
      }

      id = R.id.etEmailOrMobile;
      EditText etEmailOrMobile = ViewBindings.findChildViewById(rootView, id);
      if (etEmailOrMobile == null) {
        break missingId;
      }

      // A root that is not a LinearLayout fails this cast with a ClassCastException instead of the
      // missing-view exception.
      LinearLayout llContainer = (LinearLayout) rootView;

      id = R.id.ll_enter;
      LinearLayoutCompat llEnter = ViewBindings.findChildViewById(rootView, id);
      if (llEnter == null) {
        break missingId;
      }

      id = R.id.tvCode;
      TextView tvCode = ViewBindings.findChildViewById(rootView, id);
      if (tvCode == null) {
        break missingId;
      }

      return new ViewDeleteAccountVerifyBinding((LinearLayout) rootView, cancelAccount, etCode,
          etEmailOrMobile, llContainer, llEnter, tvCode);
    }
    // Only reached after a break. The exception text is the message prefix joined to the resource
    // name; for example, if etCode is absent, the message ends with a name in the form
    // package:id/etCode.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
