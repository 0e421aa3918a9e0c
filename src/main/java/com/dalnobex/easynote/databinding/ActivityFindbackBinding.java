package com.dalnobex.easynote.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.welvovel.base.databinding.BaseHeadLayoutBarBinding;
import com.dalnobex.easynote.R;

/**
 * Binding for R.layout.activity_findback, the recycle bin: the header include, the retention text,
 * the banner container, the list and the text shown when the list is empty.
 */
public final class ActivityFindbackBinding implements ViewBinding {
  @NonNull
  private final LinearLayoutCompat rootView;

  @NonNull
  public final FrameLayout csj;

  @NonNull
  public final BaseHeadLayoutBarBinding inHed;

  @NonNull
  public final RecyclerView listview;

  @NonNull
  public final TextView nullText;

  @NonNull
  public final TextView save;

  private ActivityFindbackBinding(@NonNull LinearLayoutCompat rootView, @NonNull FrameLayout csj,
      @NonNull BaseHeadLayoutBarBinding inHed, @NonNull RecyclerView listview,
      @NonNull TextView nullText, @NonNull TextView save) {
    this.rootView = rootView;
    this.csj = csj;
    this.inHed = inHed;
    this.listview = listview;
    this.nullText = nullText;
    this.save = save;
  }

  @Override
  @NonNull
  public LinearLayoutCompat getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityFindbackBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityFindbackBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is false so the returned view is the layout root rather than the parent.
    View root = inflater.inflate(R.layout.activity_findback, parent, false);
    if (attachToParent) {
      // parent must not be null when attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityFindbackBinding bind(@NonNull View rootView) {
    // Breaks out of the block with the ID of the first missing view.
    int id;
    missingId: {
      // The banner ad container. It is a FrameLayout so the ad view can fill it.
      id = R.id.csj;
      FrameLayout csj = ViewBindings.findChildViewById(rootView, id);
      if (csj == null) {
        break missingId;
      }

      id = R.id.in_hed;
      View inHed = ViewBindings.findChildViewById(rootView, id);
      if (inHed == null) {
        break missingId;
      }
      BaseHeadLayoutBarBinding binding_inHed = BaseHeadLayoutBarBinding.bind(inHed);

      id = R.id.listview;
      RecyclerView listview = ViewBindings.findChildViewById(rootView, id);
      if (listview == null) {
        break missingId;
      }

      id = R.id.nullText;
      TextView nullText = ViewBindings.findChildViewById(rootView, id);
      if (nullText == null) {
        break missingId;
      }

      id = R.id.save;
      TextView save = ViewBindings.findChildViewById(rootView, id);
      if (save == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the layout's root is not a LinearLayoutCompat.
      return new ActivityFindbackBinding((LinearLayoutCompat) rootView, csj, binding_inHed,
          listview, nullText, save);
    }
    // id still holds the id of the first view that was not found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
