/*
 * Inflates or wraps the dialog_unbing layout, holding its ConstraintLayout root, two CardViews and
 * four TextViews. Both inflate overloads end in bind. bind looks up the six children by ID in a
 * fixed order and constructs the binding only once every one is found. The first absent ID ends
 * the lookups and is reported through a NullPointerException carrying its resource name.
 */
package com.welvovel.base.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.welvovel.base.R;

public final class DialogUnbingBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final CardView button1;

  @NonNull
  public final CardView button2;

  @NonNull
  public final TextView tvContent;

  @NonNull
  public final TextView tvEnd;

  @NonNull
  public final TextView tvStart;

  @NonNull
  public final TextView tvTips;

  private DialogUnbingBinding(@NonNull ConstraintLayout rootView, @NonNull CardView button1,
      @NonNull CardView button2, @NonNull TextView tvContent, @NonNull TextView tvEnd,
      @NonNull TextView tvStart, @NonNull TextView tvTips) {
    this.rootView = rootView;
    this.button1 = button1;
    this.button2 = button2;
    this.tvContent = tvContent;
    this.tvEnd = tvEnd;
    this.tvStart = tvStart;
    this.tvTips = tvTips;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogUnbingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogUnbingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating unattached makes the returned view the dialog's ConstraintLayout root. Attaching
    // to parent is a separate step that needs a non-null parent.
    View root = inflater.inflate(R.layout.dialog_unbing, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogUnbingBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    missingId: {
      // button1 and button2 are typed as CardView, so the views under these IDs must be CardViews
      // or subclasses, or the assignment throws ClassCastException.
      id = R.id.button1;
      CardView button1 = ViewBindings.findChildViewById(rootView, id);
      if (button1 == null) {
        break missingId;
      }

      id = R.id.button2;
      CardView button2 = ViewBindings.findChildViewById(rootView, id);
      if (button2 == null) {
        break missingId;
      }

      // Order matters only for the error: if tvContent and tvTips were both absent, only tvContent
      // would be named.
      id = R.id.tvContent;
      TextView tvContent = ViewBindings.findChildViewById(rootView, id);
      if (tvContent == null) {
        break missingId;
      }

      id = R.id.tvEnd;
      TextView tvEnd = ViewBindings.findChildViewById(rootView, id);
      if (tvEnd == null) {
        break missingId;
      }

      id = R.id.tvStart;
      TextView tvStart = ViewBindings.findChildViewById(rootView, id);
      if (tvStart == null) {
        break missingId;
      }

      id = R.id.tvTips;
      TextView tvTips = ViewBindings.findChildViewById(rootView, id);
      if (tvTips == null) {
        break missingId;
      }

      // The root is cast only here, after all six lookups, so a wrong root type surfaces as
      // ClassCastException rather than the missing-ID exception.
      return new DialogUnbingBinding((ConstraintLayout) rootView, button1, button2, tvContent,
          tvEnd, tvStart, tvTips);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
