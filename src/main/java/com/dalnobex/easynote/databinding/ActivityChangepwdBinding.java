/*
 * Wraps the change-password screen's layout so callers reach its views as typed fields instead of
 * looking each one up. Either inflate overload inflates R.layout.activity_changepwd and hands the
 * root to bind. bind looks up the six child views in a fixed order, then either builds the binding
 * or throws naming the first view it cannot find. The fields are final and set once in the private
 * constructor, so a binding matches the view tree it was made from.
 */
package com.dalnobex.easynote.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.welvovel.base.databinding.BaseHeadLayoutBarBinding;
import com.dalnobex.easynote.R;

/**
 * Binding for R.layout.activity_changepwd: the header include, the three password fields, the
 * mismatch message and the save button. All six are required.
 */
public final class ActivityChangepwdBinding implements ViewBinding {
  @NonNull
  private final LinearLayoutCompat rootView;

  @NonNull
  public final TextView doubleError;

  @NonNull
  public final EditText etConfirmPwd;

  @NonNull
  public final EditText etNewPwd;

  @NonNull
  public final EditText etOldPwd;

  /**
   * Held as the included header's own binding, not a plain View, so the header's views are reached
   * through it.
   */
  @NonNull
  public final BaseHeadLayoutBarBinding inHed;

  @NonNull
  public final TextView tvSave;

  private ActivityChangepwdBinding(@NonNull LinearLayoutCompat rootView,
      @NonNull TextView doubleError, @NonNull EditText etConfirmPwd, @NonNull EditText etNewPwd,
      @NonNull EditText etOldPwd, @NonNull BaseHeadLayoutBarBinding inHed,
      @NonNull TextView tvSave) {
    this.rootView = rootView;
    this.doubleError = doubleError;
    this.etConfirmPwd = etConfirmPwd;
    this.etNewPwd = etNewPwd;
    this.etOldPwd = etOldPwd;
    this.inHed = inHed;
    this.tvSave = tvSave;
  }

  @Override
  @NonNull
  public LinearLayoutCompat getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityChangepwdBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityChangepwdBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false, so the call returns the layout root itself, which bind needs;
    // passing parent still lets the root's layout params be made for it.
    View root = inflater.inflate(R.layout.activity_changepwd, parent, false);
    if (attachToParent) {
      // attachToParent true needs a non-null parent, since addView is called on it by hand here.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityChangepwdBinding bind(@NonNull View rootView) {
    // Breaks out of the block with the ID of the first missing view.
    int id;
    missingId: {
      // Starts gone in the layout; it is shown only when the two new passwords differ.
      id = R.id.doubleError;
      // findChildViewById searches the root's children and their descendants, never the root
      // itself; a root that is not a ViewGroup finds nothing, so this first lookup fails and the
      // error names doubleError.
      TextView doubleError = ViewBindings.findChildViewById(rootView, id);
      if (doubleError == null) {
        break missingId;
      }

      id = R.id.et_confirm_pwd;
      EditText etConfirmPwd = ViewBindings.findChildViewById(rootView, id);
      if (etConfirmPwd == null) {
        break missingId;
      }

      id = R.id.et_new_pwd;
      EditText etNewPwd = ViewBindings.findChildViewById(rootView, id);
      if (etNewPwd == null) {
        break missingId;
      }

      id = R.id.et_old_pwd;
      EditText etOldPwd = ViewBindings.findChildViewById(rootView, id);
      if (etOldPwd == null) {
        break missingId;
      }

      id = R.id.in_hed;
      View inHed = ViewBindings.findChildViewById(rootView, id);
      if (inHed == null) {
        break missingId;
      }
      // Built as soon as its view is found, before tv_save is checked; if tv_save is then missing,
      // this binding is dropped.
      BaseHeadLayoutBarBinding binding_inHed = BaseHeadLayoutBarBinding.bind(inHed);

      id = R.id.tv_save;
      TextView tvSave = ViewBindings.findChildViewById(rootView, id);
      if (tvSave == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the layout's root is not a LinearLayoutCompat.
      return new ActivityChangepwdBinding((LinearLayoutCompat) rootView, doubleError, etConfirmPwd,
          etNewPwd, etOldPwd, binding_inHed, tvSave);
    }
    // Views are checked in the order of their field names, so if both et_new_pwd and tv_save are
    // missing, id still holds R.id.et_new_pwd here and the message ends in id/et_new_pwd.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
