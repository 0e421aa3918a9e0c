/*
 * Wraps the view_delete_account_confirm layout and gives typed access to its card, checkbox row,
 * checkbox and text view. Callers either inflate the layout through one of the two inflate methods
 * or pass an existing view to bind, and both paths end in bind. bind looks up every required child
 * by id and builds the instance only when all of them are present. The root is held twice, as
 * rootView and as llContainer, so both refer to the same LinearLayout.
 */
package com.dalnobex.easynote.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dalnobex.easynote.R;

public final class ViewDeleteAccountConfirmBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final CardView btnDeleteAccount;

  @NonNull
  public final LinearLayoutCompat checkLayout;

  @NonNull
  public final CheckBox checkbox;

  @NonNull
  public final LinearLayout llContainer;

  @NonNull
  public final TextView tvProtocol;

  private ViewDeleteAccountConfirmBinding(@NonNull LinearLayout rootView,
      @NonNull CardView btnDeleteAccount, @NonNull LinearLayoutCompat checkLayout,
      @NonNull CheckBox checkbox, @NonNull LinearLayout llContainer, @NonNull TextView tvProtocol) {
    this.rootView = rootView;
    this.btnDeleteAccount = btnDeleteAccount;
    this.checkLayout = checkLayout;
    this.checkbox = checkbox;
    this.llContainer = llContainer;
    this.tvProtocol = tvProtocol;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewDeleteAccountConfirmBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the root gets no layout params from a container and stays
    // detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewDeleteAccountConfirmBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here, so the inflater returns the layout's own root rather than
    // the parent. Attaching is done by hand below.
    View root = inflater.inflate(R.layout.view_delete_account_confirm, parent, false);
    // When attachToParent is true, parent must be non-null, or addView throws a
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewDeleteAccountConfirmBinding bind(@NonNull View rootView) {
    // Stops at the first missing view and reports its id by name.
    int id;
    missingId: {
      // id is set before each lookup so that, after a break, it still holds the id of the view
      // that was not found, and the message below names it.
      id = R.id.btn_delete_account;
      CardView btnDeleteAccount = ViewBindings.findChildViewById(rootView, id);
      if (btnDeleteAccount == null) {
        break missingId;
      }

      id = R.id.checkLayout;
      LinearLayoutCompat checkLayout = ViewBindings.findChildViewById(rootView, id);
      if (checkLayout == null) {
        break missingId;
      }

      id = R.id.checkbox;
      CheckBox checkbox = ViewBindings.findChildViewById(rootView, id);
      if (checkbox == null) {
        break missingId;
      }

      // No lookup is done here; the container is the root view itself, and a root that is not a
      // LinearLayout throws a ClassCastException.
      LinearLayout llContainer = (LinearLayout) rootView;

      id = R.id.tvProtocol;
      TextView tvProtocol = ViewBindings.findChildViewById(rootView, id);
      if (tvProtocol == null) {
        break missingId;
      }

      return new ViewDeleteAccountConfirmBinding((LinearLayout) rootView, btnDeleteAccount,
          checkLayout, checkbox, llContainer, tvProtocol);
    }
    // Reached only through a break. getResourceName turns the int id into its full resource name
    // for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
