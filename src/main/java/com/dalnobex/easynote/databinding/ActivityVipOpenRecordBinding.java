/*
 * Binds activity_vip_open_record: a ConstraintLayout root with an included header bar, a
 * RecyclerView and a SwipeRefreshLayout. inflate builds the tree and passes its root to bind,
 * which looks up the children by id in the order in_hed, recycleView, swRefresh and stops at the
 * first one absent. The private constructor runs only once all three are found, so a returned
 * binding never has a null field.
 */
package com.dalnobex.easynote.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.welvovel.base.databinding.BaseHeadLayoutBarBinding;
import com.dalnobex.easynote.R;

public final class ActivityVipOpenRecordBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final BaseHeadLayoutBarBinding inHed;

  @NonNull
  public final RecyclerView recycleView;

  @NonNull
  public final SwipeRefreshLayout swRefresh;

  private ActivityVipOpenRecordBinding(@NonNull ConstraintLayout rootView,
      @NonNull BaseHeadLayoutBarBinding inHed, @NonNull RecyclerView recycleView,
      @NonNull SwipeRefreshLayout swRefresh) {
    this.rootView = rootView;
    this.inHed = inHed;
    this.recycleView = recycleView;
    this.swRefresh = swRefresh;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityVipOpenRecordBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root takes no layout params from a container and is not
    // attached anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityVipOpenRecordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches the root itself; when attachToParent is true it is added below,
    // which needs a non-null parent or addView throws a NullPointerException.
    View root = inflater.inflate(R.layout.activity_vip_open_record, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityVipOpenRecordBinding bind(@NonNull View rootView) {
    // Breaks out of the block with the ID of the first missing view.
    int id;
    // For example, if recycleView is missing, in_hed has already been found and wrapped, id is
    // left at R.id.recycleView, and the exception message names that id.
    missingId: {
      id = R.id.in_hed;
      View inHed = ViewBindings.findChildViewById(rootView, id);
      if (inHed == null) {
        break missingId;
      }
      // The view found under in_hed is wrapped at once so callers reach the header's views through
      // inHed.
      BaseHeadLayoutBarBinding binding_inHed = BaseHeadLayoutBarBinding.bind(inHed);

      id = R.id.recycleView;
      RecyclerView recycleView = ViewBindings.findChildViewById(rootView, id);
      if (recycleView == null) {
        break missingId;
      }

      id = R.id.swRefresh;
      SwipeRefreshLayout swRefresh = ViewBindings.findChildViewById(rootView, id);
      if (swRefresh == null) {
        break missingId;
      }

      // The root cast throws ClassCastException if the layout root is not a ConstraintLayout, even
      // though every child lookup succeeded.
      return new ActivityVipOpenRecordBinding((ConstraintLayout) rootView, binding_inHed,
          recycleView, swRefresh);
    }
    // getResourceName turns the int id saved before the break into a readable package:id/name
    // string for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
