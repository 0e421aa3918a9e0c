/*
 * Inflates or wraps the base_empty_layout2 layout, exposing its FrameLayout root and one TextView.
 * Both inflate overloads funnel into bind. bind looks up the text view and throws a
 * NullPointerException naming the resource when it is absent.
 */
package com.welvovel.base.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.welvovel.base.R;

public final class BaseEmptyLayout2Binding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final TextView baseTextView;

  private BaseEmptyLayout2Binding(@NonNull FrameLayout rootView, @NonNull TextView baseTextView) {
    this.rootView = rootView;
    this.baseTextView = baseTextView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BaseEmptyLayout2Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BaseEmptyLayout2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false returns this layout's own root, which bind casts to
    // FrameLayout. Attaching happens separately and requires a non-null parent.
    View root = inflater.inflate(R.layout.base_empty_layout2, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BaseEmptyLayout2Binding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    missingId: {
      // id keeps the ID being searched so the exception after the block can name it, in the
      // package:type/entry form that getResourceName returns.
      id = R.id.base_text_view;
      TextView baseTextView = ViewBindings.findChildViewById(rootView, id);
      if (baseTextView == null) {
        break missingId;
      }

      return new BaseEmptyLayout2Binding((FrameLayout) rootView, baseTextView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
