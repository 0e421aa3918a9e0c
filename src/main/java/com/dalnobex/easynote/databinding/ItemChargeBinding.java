/*
 * Binds the views of the item_charge layout to typed final fields, including the app's own
 * CircleTextView and two nested ConstraintLayouts. Both inflate overloads build
 * R.layout.item_charge and pass its root to bind. bind finds each required view by id in
 * declaration order and either constructs an instance or throws, naming the first id it could not
 * find. Only bind reaches the private constructor, so every field of a returned instance is
 * non-null.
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

import com.dalnobex.easynote.R;
import com.dalnobex.easynote.main.home.charge.CircleTextView;

public final class ItemChargeBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final CardView cardView1;

  @NonNull
  public final CardView cardView2;

  /**
   * CircleTextView comes from the app's charge package; the lookup checks only that the view under
   * this id is an instance of it.
   */
  @NonNull
  public final CircleTextView circleTextView;

  /**
   * ivConfirm, ivDelete and ivEdit are typed as CardView, not ImageView, so ImageView methods such
   * as setImageResource are not available on them.
   */
  @NonNull
  public final CardView ivConfirm;

  @NonNull
  public final CardView ivDelete;

  @NonNull
  public final CardView ivEdit;

  @NonNull
  public final ImageView ivFirst;

  @NonNull
  public final ImageView ivPoint;

  @NonNull
  public final ImageView ivSecond;

  /**
   * llDetail and rlTop are themselves ConstraintLayouts inside the root; bind still finds views
   * nested in them because the search covers all descendants.
   */
  @NonNull
  public final ConstraintLayout llDetail;

  @NonNull
  public final ConstraintLayout rlTop;

  @NonNull
  public final TextView textView7;

  @NonNull
  public final TextView textView8;

  @NonNull
  public final TextView textView9;

  @NonNull
  public final TextView tvCreatetime;

  @NonNull
  public final TextView tvFru;

  @NonNull
  public final TextView tvTime;

  @NonNull
  public final TextView tvTitle;

  /**
   * Stores what bind found, in parameter order, with no checks. A new view needs a field, a
   * parameter and a matching argument in bind at the same position.
   */
  private ItemChargeBinding(@NonNull ConstraintLayout rootView, @NonNull CardView cardView1,
      @NonNull CardView cardView2, @NonNull CircleTextView circleTextView,
      @NonNull CardView ivConfirm, @NonNull CardView ivDelete, @NonNull CardView ivEdit,
      @NonNull ImageView ivFirst, @NonNull ImageView ivPoint, @NonNull ImageView ivSecond,
      @NonNull ConstraintLayout llDetail, @NonNull ConstraintLayout rlTop,
      @NonNull TextView textView7, @NonNull TextView textView8, @NonNull TextView textView9,
      @NonNull TextView tvCreatetime, @NonNull TextView tvFru, @NonNull TextView tvTime,
      @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.cardView1 = cardView1;
    this.cardView2 = cardView2;
    this.circleTextView = circleTextView;
    this.ivConfirm = ivConfirm;
    this.ivDelete = ivDelete;
    this.ivEdit = ivEdit;
    this.ivFirst = ivFirst;
    this.ivPoint = ivPoint;
    this.ivSecond = ivSecond;
    this.llDetail = llDetail;
    this.rlTop = rlTop;
    this.textView7 = textView7;
    this.textView8 = textView8;
    this.textView9 = textView9;
    this.tvCreatetime = tvCreatetime;
    this.tvFru = tvFru;
    this.tvTime = tvTime;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemChargeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemChargeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With false, inflate returns the item's own root even when parent is given, and parent still
    // sets its LayoutParams. attachToParent true requires a non-null parent for the addView below.
    View root = inflater.inflate(R.layout.item_charge, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemChargeBinding bind(@NonNull View rootView) {
    // Each lookup breaks out with the id of the first missing view.
    int id;
    // Any break lands after this block with id holding the failed lookup; the return at the end is
    // the only other way out.
    missingId: {
      id = R.id.cardView1;
      CardView cardView1 = ViewBindings.findChildViewById(rootView, id);
      if (cardView1 == null) {
        break missingId;
      }

      id = R.id.cardView2;
      CardView cardView2 = ViewBindings.findChildViewById(rootView, id);
      if (cardView2 == null) {
        break missingId;
      }

      id = R.id.circleTextView;
      // Typed lookup: a view of another class under circleTextView throws ClassCastException on
      // assignment instead of returning null.
      CircleTextView circleTextView = ViewBindings.findChildViewById(rootView, id);
      if (circleTextView == null) {
        break missingId;
      }

      id = R.id.iv_confirm;
      // Typed as CardView, so a layout that puts an ImageView under iv_confirm would fail the
      // cast; the same holds for iv_delete and iv_edit.
      CardView ivConfirm = ViewBindings.findChildViewById(rootView, id);
      if (ivConfirm == null) {
        break missingId;
      }

      id = R.id.iv_delete;
      CardView ivDelete = ViewBindings.findChildViewById(rootView, id);
      if (ivDelete == null) {
        break missingId;
      }

      id = R.id.iv_edit;
      CardView ivEdit = ViewBindings.findChildViewById(rootView, id);
      if (ivEdit == null) {
        break missingId;
      }

      id = R.id.iv_first;
      ImageView ivFirst = ViewBindings.findChildViewById(rootView, id);
      if (ivFirst == null) {
        break missingId;
      }

      id = R.id.iv_point;
      ImageView ivPoint = ViewBindings.findChildViewById(rootView, id);
      if (ivPoint == null) {
        break missingId;
      }

      id = R.id.iv_second;
      ImageView ivSecond = ViewBindings.findChildViewById(rootView, id);
      if (ivSecond == null) {
        break missingId;
      }

      id = R.id.ll_detail;
      // Example of order deciding the message: with ll_detail absent, the error names ll_detail
      // whether or not rl_top is present, because ll_detail is looked up first.
      ConstraintLayout llDetail = ViewBindings.findChildViewById(rootView, id);
      if (llDetail == null) {
        break missingId;
      }

      id = R.id.rl_top;
      ConstraintLayout rlTop = ViewBindings.findChildViewById(rootView, id);
      if (rlTop == null) {
        break missingId;
      }

      id = R.id.textView7;
      TextView textView7 = ViewBindings.findChildViewById(rootView, id);
      if (textView7 == null) {
        break missingId;
      }

      id = R.id.textView8;
      TextView textView8 = ViewBindings.findChildViewById(rootView, id);
      if (textView8 == null) {
        break missingId;
      }

      id = R.id.textView9;
      TextView textView9 = ViewBindings.findChildViewById(rootView, id);
      if (textView9 == null) {
        break missingId;
      }

      id = R.id.tv_createtime;
      TextView tvCreatetime = ViewBindings.findChildViewById(rootView, id);
      if (tvCreatetime == null) {
        break missingId;
      }

      id = R.id.tv_fru;
      TextView tvFru = ViewBindings.findChildViewById(rootView, id);
      if (tvFru == null) {
        break missingId;
      }

      id = R.id.tv_time;
      TextView tvTime = ViewBindings.findChildViewById(rootView, id);
      if (tvTime == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // rootView is cast to ConstraintLayout only here, so a root of another type throws
      // ClassCastException even after every child was found.
      return new ItemChargeBinding((ConstraintLayout) rootView, cardView1, cardView2,
          circleTextView, ivConfirm, ivDelete, ivEdit, ivFirst, ivPoint, ivSecond, llDetail, rlTop,
          textView7, textView8, textView9, tvCreatetime, tvFru, tvTime, tvTitle);
    }
    // Reached only by a break. getResourceName gives the full package:type/entry name, so a
    // missing tv_title produces a message ending in :id/tv_title and no binding is returned.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
