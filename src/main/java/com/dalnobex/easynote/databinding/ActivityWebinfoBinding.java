/*
 * Binds activity_webinfo, a ConstraintLayout root, to six children: an ImageView, an included
 * header bar, two TextViews, a CardView and a plain View. bind resolves them by id in the order
 * imageView5, in_hed, textView5, textView6, tv_web, view2 and stops at the first absent one, so
 * only a tree that carries all six yields a binding. Both inflate overloads build the tree and end
 * in bind, which is the only route to the private constructor.
 */
package com.dalnobex.easynote.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.welvovel.base.databinding.BaseHeadLayoutBarBinding;
import com.dalnobex.easynote.R;

public final class ActivityWebinfoBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView imageView5;

  @NonNull
  public final BaseHeadLayoutBarBinding inHed;

  @NonNull
  public final TextView textView5;

  @NonNull
  public final TextView textView6;

  @NonNull
  public final CardView tvWeb;

  @NonNull
  public final View view2;

  private ActivityWebinfoBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView imageView5, @NonNull BaseHeadLayoutBarBinding inHed,
      @NonNull TextView textView5, @NonNull TextView textView6, @NonNull CardView tvWeb,
      @NonNull View view2) {
    this.rootView = rootView;
    this.imageView5 = imageView5;
    this.inHed = inHed;
    this.textView5 = textView5;
    this.textView6 = textView6;
    this.tvWeb = tvWeb;
    this.view2 = view2;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityWebinfoBinding inflate(@NonNull LayoutInflater inflater) {
    // Convenience form with no parent and no attachment.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityWebinfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false to the inflater keeps attachment under this method's control; with
    // attachToParent true the parent must be non-null, or addView throws a NullPointerException.
    View root = inflater.inflate(R.layout.activity_webinfo, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityWebinfoBinding bind(@NonNull View rootView) {
    // Breaks out of the block with the ID of the first missing view.
    int id;
    // Views found before a break are discarded; e.g. if textView6 is absent, imageView5, the
    // header and textView5 are resolved first, id ends as R.id.textView6, and only that id appears
    // in the message.
    missingId: {
      id = R.id.imageView5;
      ImageView imageView5 = ViewBindings.findChildViewById(rootView, id);
      if (imageView5 == null) {
        break missingId;
      }

      id = R.id.in_hed;
      View inHed = ViewBindings.findChildViewById(rootView, id);
      if (inHed == null) {
        break missingId;
      }
      // The header's root view is wrapped in its own binding so its inner views are reached
      // through inHed.
      BaseHeadLayoutBarBinding binding_inHed = BaseHeadLayoutBarBinding.bind(inHed);

      id = R.id.textView5;
      TextView textView5 = ViewBindings.findChildViewById(rootView, id);
      if (textView5 == null) {
        break missingId;
      }

      id = R.id.textView6;
      TextView textView6 = ViewBindings.findChildViewById(rootView, id);
      if (textView6 == null) {
        break missingId;
      }

      id = R.id.tv_web;
      // findChildViewById's result is cast to CardView at this assignment, so a view of another
      // type under tv_web throws ClassCastException here rather than the missing-view error below.
      CardView tvWeb = ViewBindings.findChildViewById(rootView, id);
      if (tvWeb == null) {
        break missingId;
      }

      id = R.id.view2;
      // view2 is kept as a plain View, so any view type under that id is accepted.
      View view2 = ViewBindings.findChildViewById(rootView, id);
      if (view2 == null) {
        break missingId;
      }

      // The root cast requires a ConstraintLayout root; any other type throws ClassCastException
      // once all six lookups have passed.
      return new ActivityWebinfoBinding((ConstraintLayout) rootView, imageView5, binding_inHed,
          textView5, textView6, tvWeb, view2);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
