/*
 * Inflates the invite dialog layout, whose root is a CardView, and binds eight required children:
 * two plain Views, a RecyclerView and five TextViews. inflate passes the new root to bind. bind
 * checks the children one by one in the same order as the fields, then either constructs the
 * holder or throws a NullPointerException naming the first ID it could not find. The stored
 * references are final and belong to that one inflated tree.
 */
package com.dalnobex.easynote.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dalnobex.easynote.R;

public final class FragmentInviteDialogBinding implements ViewBinding {
  /**
   * Exposed only through getRoot(), which returns it typed as CardView.
   */
  @NonNull
  private final CardView rootView;

  @NonNull
  public final View line1;

  @NonNull
  public final View line2;

  @NonNull
  public final RecyclerView rvList;

  @NonNull
  public final TextView title1;

  @NonNull
  public final TextView title2;

  @NonNull
  public final TextView uName;

  @NonNull
  public final TextView uNull;

  @NonNull
  public final TextView uTime;

  private FragmentInviteDialogBinding(@NonNull CardView rootView, @NonNull View line1,
      @NonNull View line2, @NonNull RecyclerView rvList, @NonNull TextView title1,
      @NonNull TextView title2, @NonNull TextView uName, @NonNull TextView uNull,
      @NonNull TextView uTime) {
    this.rootView = rootView;
    this.line1 = line1;
    this.line2 = line2;
    this.rvList = rvList;
    this.title1 = title1;
    this.title2 = title2;
    this.uName = uName;
    this.uNull = uNull;
    this.uTime = uTime;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentInviteDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentInviteDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToRoot false, the inflater returns the CardView root itself. Adding it to parent
    // is a separate step, taken only when attachToParent is true and parent is non-null.
    View root = inflater.inflate(R.layout.fragment_invite_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentInviteDialogBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Each lookup assigns id only when it fails, right before breaking out. The order of these
      // checks decides which ID is reported when several are missing.
      View line1 = ViewBindings.findChildViewById(rootView, R.id.line1);
      if (line1 == null) {
        id = R.id.line1;
        break missingId;
      }

      View line2 = ViewBindings.findChildViewById(rootView, R.id.line2);
      if (line2 == null) {
        id = R.id.line2;
        break missingId;
      }

      RecyclerView rvList = ViewBindings.findChildViewById(rootView, R.id.rvList);
      if (rvList == null) {
        id = R.id.rvList;
        break missingId;
      }

      TextView title1 = ViewBindings.findChildViewById(rootView, R.id.title1);
      if (title1 == null) {
        id = R.id.title1;
        break missingId;
      }

      TextView title2 = ViewBindings.findChildViewById(rootView, R.id.title2);
      if (title2 == null) {
        id = R.id.title2;
        break missingId;
      }

      TextView uName = ViewBindings.findChildViewById(rootView, R.id.uName);
      if (uName == null) {
        id = R.id.uName;
        break missingId;
      }

      TextView uNull = ViewBindings.findChildViewById(rootView, R.id.uNull);
      if (uNull == null) {
        id = R.id.uNull;
        break missingId;
      }

      TextView uTime = ViewBindings.findChildViewById(rootView, R.id.uTime);
      if (uTime == null) {
        id = R.id.uTime;
        break missingId;
      }

      // The root is cast to CardView only after every child is found. A root of another type then
      // throws ClassCastException rather than the missing-view exception.
      return new FragmentInviteDialogBinding((CardView) rootView, line1, line2, rvList, title1,
          title2, uName, uNull, uTime);
    }
    // Example: if line1, line2 and rvList resolve but title1 does not, id is R.id.title1.
    // getResourceName gives a name ending in id/title1, and the remaining four children are never
    // looked up.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
