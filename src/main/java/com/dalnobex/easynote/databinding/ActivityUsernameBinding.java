/*
 * Holds typed references to the activity_username layout's three required views: a text field, the
 * shared header binding and a save text view. The inflate overloads inflate the layout and pass
 * the root to bind. bind looks up each view in a fixed order and builds the instance only when all
 * are present; otherwise it throws a NullPointerException naming the missing id.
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

public final class ActivityUsernameBinding implements ViewBinding {
  @NonNull
  private final LinearLayoutCompat rootView;

  @NonNull
  public final EditText etName;

  @NonNull
  public final BaseHeadLayoutBarBinding inHed;

  @NonNull
  public final TextView tvSave;

  private ActivityUsernameBinding(@NonNull LinearLayoutCompat rootView, @NonNull EditText etName,
      @NonNull BaseHeadLayoutBarBinding inHed, @NonNull TextView tvSave) {
    this.rootView = rootView;
    this.etName = etName;
    this.inHed = inHed;
    this.tvSave = tvSave;
  }

  @Override
  @NonNull
  public LinearLayoutCompat getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityUsernameBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityUsernameBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation uses parent only for layout params and attaches through addView when asked, which
    // requires a non-null parent in that case.
    View root = inflater.inflate(R.layout.activity_username, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityUsernameBinding bind(@NonNull View rootView) {
    // A missing view leaves the block with its id kept in id.
    int id;
    missingId: {
      id = R.id.et_name;
      EditText etName = ViewBindings.findChildViewById(rootView, id);
      if (etName == null) {
        break missingId;
      }

      // The header is an included layout: its top view is found by id and wrapped by
      // BaseHeadLayoutBarBinding.bind, which can itself throw if the header lacks one of its own
      // views.
      id = R.id.in_hed;
      View inHed = ViewBindings.findChildViewById(rootView, id);
      if (inHed == null) {
        break missingId;
      }
      BaseHeadLayoutBarBinding binding_inHed = BaseHeadLayoutBarBinding.bind(inHed);

      id = R.id.tv_save;
      TextView tvSave = ViewBindings.findChildViewById(rootView, id);
      if (tvSave == null) {
        break missingId;
      }

      return new ActivityUsernameBinding((LinearLayoutCompat) rootView, etName, binding_inHed,
          tvSave);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
