/*
 * Inflates or wraps the base_head_layout_bar_image layout, exposing its ConstraintLayout root, a
 * Guideline, a CardView, an ImageView and a TextView. Both inflate overloads end in bind. bind
 * resolves the four children by ID in declaration order and builds the binding only when every
 * lookup succeeds. The first missing ID aborts the block and is reported in a
 * NullPointerException.
 */
package com.welvovel.base.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.welvovel.base.R;

public final class BaseHeadLayoutBarImageBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Guideline guideline2;

  @NonNull
  public final ConstraintLayout headLayout;

  @NonNull
  public final CardView tvHeadActionImage;

  @NonNull
  public final ImageView tvHeadBack;

  @NonNull
  public final TextView tvHeadTitle;

  private BaseHeadLayoutBarImageBinding(@NonNull ConstraintLayout rootView,
      @NonNull Guideline guideline2, @NonNull ConstraintLayout headLayout,
      @NonNull CardView tvHeadActionImage, @NonNull ImageView tvHeadBack,
      @NonNull TextView tvHeadTitle) {
    this.rootView = rootView;
    this.guideline2 = guideline2;
    this.headLayout = headLayout;
    this.tvHeadActionImage = tvHeadActionImage;
    this.tvHeadBack = tvHeadBack;
    this.tvHeadTitle = tvHeadTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BaseHeadLayoutBarImageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BaseHeadLayoutBarImageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot false keeps the returned view the ConstraintLayout root that bind casts.
    // Passing attachToParent true needs a non-null parent.
    View root = inflater.inflate(R.layout.base_head_layout_bar_image, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BaseHeadLayoutBarImageBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    missingId: {
      // The Guideline lookup comes first, so a layout missing it reports guideline2 even if other
      // children are also absent.
      id = R.id.guideline2;
      Guideline guideline2 = ViewBindings.findChildViewById(rootView, id);
      if (guideline2 == null) {
        break missingId;
      }

      // The root is reused as headLayout, so headLayout and getRoot() return the same
      // ConstraintLayout. Another root type throws ClassCastException.
      ConstraintLayout headLayout = (ConstraintLayout) rootView;

      // The ID tv_head_action_Image keeps its capital letter. The CardView found under it is
      // stored as tvHeadActionImage.
      id = R.id.tv_head_action_Image;
      CardView tvHeadActionImage = ViewBindings.findChildViewById(rootView, id);
      if (tvHeadActionImage == null) {
        break missingId;
      }

      id = R.id.tv_head_back;
      ImageView tvHeadBack = ViewBindings.findChildViewById(rootView, id);
      if (tvHeadBack == null) {
        break missingId;
      }

      id = R.id.tv_head_title;
      TextView tvHeadTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvHeadTitle == null) {
        break missingId;
      }

      return new BaseHeadLayoutBarImageBinding((ConstraintLayout) rootView, guideline2, headLayout,
          tvHeadActionImage, tvHeadBack, tvHeadTitle);
    }
    // id holds whichever lookup failed, so the message names exactly that view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
