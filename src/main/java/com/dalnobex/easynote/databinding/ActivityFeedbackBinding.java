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
 * Binding for R.layout.activity_feedback: the header include, the feedback input and the submit
 * button.
 */
public final class ActivityFeedbackBinding implements ViewBinding {
  @NonNull
  private final LinearLayoutCompat rootView;

  @NonNull
  public final TextView btnSubmit;

  @NonNull
  public final EditText etInput;

  @NonNull
  public final BaseHeadLayoutBarBinding inHed;

  private ActivityFeedbackBinding(@NonNull LinearLayoutCompat rootView, @NonNull TextView btnSubmit,
      @NonNull EditText etInput, @NonNull BaseHeadLayoutBarBinding inHed) {
    this.rootView = rootView;
    this.btnSubmit = btnSubmit;
    this.etInput = etInput;
    this.inHed = inHed;
  }

  @Override
  @NonNull
  public LinearLayoutCompat getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityFeedbackBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityFeedbackBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is false so the returned view is the layout root rather than the parent.
    View root = inflater.inflate(R.layout.activity_feedback, parent, false);
    if (attachToParent) {
      // parent must not be null when attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityFeedbackBinding bind(@NonNull View rootView) {
    // Breaks out of the block with the ID of the first missing view.
    int id;
    missingId: {
      id = R.id.btnSubmit;
      TextView btnSubmit = ViewBindings.findChildViewById(rootView, id);
      if (btnSubmit == null) {
        break missingId;
      }

      id = R.id.etInput;
      EditText etInput = ViewBindings.findChildViewById(rootView, id);
      if (etInput == null) {
        break missingId;
      }

      // The included header gets its own binding, which checks its own views in the same way.
      id = R.id.in_hed;
      View inHed = ViewBindings.findChildViewById(rootView, id);
      if (inHed == null) {
        break missingId;
      }
      BaseHeadLayoutBarBinding binding_inHed = BaseHeadLayoutBarBinding.bind(inHed);

      // The cast throws ClassCastException if the layout's root is not a LinearLayoutCompat.
      return new ActivityFeedbackBinding((LinearLayoutCompat) rootView, btnSubmit, etInput,
          binding_inHed);
    }
    // id still holds the id of the first view that was not found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
