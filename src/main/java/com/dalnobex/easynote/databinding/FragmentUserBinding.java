/*
 * Turns the fragment_user layout into one object whose fields give typed access to its views, so
 * callers avoid repeated findViewById calls and casts. Both inflate overloads build the layout
 * from R.layout.fragment_user and hand its root to bind. bind looks up each required child by id
 * in a fixed order and either builds an instance or throws, naming the first id it could not find.
 * The private constructor only stores what bind found, so every instance comes from bind and every
 * field has passed its null check. An instance keeps no state beyond these final references.
 */
package com.dalnobex.easynote.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.compose.ui.platform.ComposeView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.imageview.ShapeableImageView;
import com.dalnobex.easynote.R;

/**
 * Fields are final and set once, but the views they point to remain part of the live hierarchy, so
 * changes made through a field show in that hierarchy.
 */
public final class FragmentUserBinding implements ViewBinding {
  /**
   * Root of the inflated hierarchy; kept private and exposed only through getRoot.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * A ComposeView embedded in the XML layout; nothing here sets its content, so callers supply it
   * through Compose before it shows anything.
   */
  @NonNull
  public final ComposeView ComposeList;

  @NonNull
  public final ScrollView ScrollList;

  @NonNull
  public final CardView cvUnVip;

  @NonNull
  public final CardView cvVip;

  @NonNull
  public final ImageView imageView;

  @NonNull
  public final FrameLayout isOpen;

  @NonNull
  public final FrameLayout isOpen2;

  @NonNull
  public final ShapeableImageView ivAvatar;

  @NonNull
  public final ImageView ivFontSize;

  @NonNull
  public final ImageView ivPrivacy;

  @NonNull
  public final ImageView ivProtocol;

  @NonNull
  public final ImageView ivRecycleBin;

  @NonNull
  public final ImageView ivSetting;

  @NonNull
  public final ImageView ivThird;

  @NonNull
  public final ImageView ivWeb;

  /**
   * Seven separate references typed only as View, so only base View methods such as setVisibility
   * are available without a cast.
   */
  @NonNull
  public final View line1;

  @NonNull
  public final View line2;

  @NonNull
  public final View line3;

  @NonNull
  public final View line4;

  @NonNull
  public final View line5;

  @NonNull
  public final View line6;

  @NonNull
  public final View line7;

  @NonNull
  public final CardView miniGame;

  /**
   * rbBigger, rbNormal and rgFontSize are bound as independent fields; the class does not link
   * them, so any selection logic works on the views directly.
   */
  @NonNull
  public final RadioButton rbBigger;

  @NonNull
  public final RadioButton rbNormal;

  @NonNull
  public final RadioGroup rgFontSize;

  @NonNull
  public final TextView tvExport;

  @NonNull
  public final TextView tvFontSize;

  @NonNull
  public final TextView tvNickname;

  @NonNull
  public final TextView tvPrivacy;

  @NonNull
  public final TextView tvProtocol;

  @NonNull
  public final TextView tvRecycleBin;

  @NonNull
  public final TextView tvSetting;

  @NonNull
  public final TextView tvThird;

  /**
   * Typed as FrameLayout, as is tvVip2, so TextView methods are not available on it; tvVipText and
   * tvVipText2 are the separate TextView fields.
   */
  @NonNull
  public final FrameLayout tvVip;

  @NonNull
  public final FrameLayout tvVip2;

  @NonNull
  public final TextView tvVipText;

  @NonNull
  public final TextView tvVipText2;

  @NonNull
  public final TextView tvWeb;

  @NonNull
  public final TextView tvWebUrl;

  @NonNull
  public final View view;

  @NonNull
  public final TextView vipTime;

  @NonNull
  public final TextView vipType;

  /**
   * Called only from bind after every lookup has succeeded, and it stores the references without
   * checks. Adding a view means a new field, a parameter here and an argument in bind at the same
   * position, because all of them are matched by order.
   */
  private FragmentUserBinding(@NonNull ConstraintLayout rootView, @NonNull ComposeView ComposeList,
      @NonNull ScrollView ScrollList, @NonNull CardView cvUnVip, @NonNull CardView cvVip,
      @NonNull ImageView imageView, @NonNull FrameLayout isOpen, @NonNull FrameLayout isOpen2,
      @NonNull ShapeableImageView ivAvatar, @NonNull ImageView ivFontSize,
      @NonNull ImageView ivPrivacy, @NonNull ImageView ivProtocol, @NonNull ImageView ivRecycleBin,
      @NonNull ImageView ivSetting, @NonNull ImageView ivThird, @NonNull ImageView ivWeb,
      @NonNull View line1, @NonNull View line2, @NonNull View line3, @NonNull View line4,
      @NonNull View line5, @NonNull View line6, @NonNull View line7, @NonNull CardView miniGame,
      @NonNull RadioButton rbBigger, @NonNull RadioButton rbNormal, @NonNull RadioGroup rgFontSize,
      @NonNull TextView tvExport, @NonNull TextView tvFontSize, @NonNull TextView tvNickname,
      @NonNull TextView tvPrivacy, @NonNull TextView tvProtocol, @NonNull TextView tvRecycleBin,
      @NonNull TextView tvSetting, @NonNull TextView tvThird, @NonNull FrameLayout tvVip,
      @NonNull FrameLayout tvVip2, @NonNull TextView tvVipText, @NonNull TextView tvVipText2,
      @NonNull TextView tvWeb, @NonNull TextView tvWebUrl, @NonNull View view,
      @NonNull TextView vipTime, @NonNull TextView vipType) {
    this.rootView = rootView;
    this.ComposeList = ComposeList;
    this.ScrollList = ScrollList;
    this.cvUnVip = cvUnVip;
    this.cvVip = cvVip;
    this.imageView = imageView;
    this.isOpen = isOpen;
    this.isOpen2 = isOpen2;
    this.ivAvatar = ivAvatar;
    this.ivFontSize = ivFontSize;
    this.ivPrivacy = ivPrivacy;
    this.ivProtocol = ivProtocol;
    this.ivRecycleBin = ivRecycleBin;
    this.ivSetting = ivSetting;
    this.ivThird = ivThird;
    this.ivWeb = ivWeb;
    this.line1 = line1;
    this.line2 = line2;
    this.line3 = line3;
    this.line4 = line4;
    this.line5 = line5;
    this.line6 = line6;
    this.line7 = line7;
    this.miniGame = miniGame;
    this.rbBigger = rbBigger;
    this.rbNormal = rbNormal;
    this.rgFontSize = rgFontSize;
    this.tvExport = tvExport;
    this.tvFontSize = tvFontSize;
    this.tvNickname = tvNickname;
    this.tvPrivacy = tvPrivacy;
    this.tvProtocol = tvProtocol;
    this.tvRecycleBin = tvRecycleBin;
    this.tvSetting = tvSetting;
    this.tvThird = tvThird;
    this.tvVip = tvVip;
    this.tvVip2 = tvVip2;
    this.tvVipText = tvVipText;
    this.tvVipText2 = tvVipText2;
    this.tvWeb = tvWeb;
    this.tvWebUrl = tvWebUrl;
    this.view = view;
    this.vipTime = vipTime;
    this.vipType = vipType;
  }

  /**
   * Returns the exact view bind received, narrowed from the interface's View to ConstraintLayout,
   * so no cast is needed to use ConstraintLayout methods.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Same as inflate(inflater, null, false): with no parent, the root's layout_ attributes have
   * nothing to be resolved against, and the view is returned detached for a caller to add.
   */
  @NonNull
  public static FragmentUserBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * attachToParent true needs a non-null parent, because attaching is a direct parent.addView
   * call.
   */
  @NonNull
  public static FragmentUserBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps inflate returning the new root rather than parent, while parent still
    // supplies the LayoutParams; attaching is done below, so bind always receives the layout's own
    // root.
    View root = inflater.inflate(R.layout.fragment_user, parent, false);
    if (attachToParent) {
      // addView(View) reuses the LayoutParams set during inflation and appends root as the last
      // child.
      parent.addView(root);
    }
    // bind runs after attaching, so if it throws, root has already been added to parent.
    return bind(root);
  }

  /**
   * Accepts any view whose hierarchy holds the required ids, such as a root inflated elsewhere
   * from fragment_user. Lookups search rootView's descendants, not rootView itself.
   */
  @NonNull
  public static FragmentUserBinding bind(@NonNull View rootView) {
    // Each lookup breaks out with the id of the first missing view.
    int id;
    // Leaving this block by break skips the return and reaches the error path with id still set;
    // the only other exit is the return at its end.
    missingId: {
      id = R.id.ComposeList;
      // findChildViewById returns null when no descendant matches. Its generic result is cast to
      // the local's type, so a view of an unrelated class under this id throws ClassCastException
      // here instead of yielding null.
      ComposeView ComposeList = ViewBindings.findChildViewById(rootView, id);
      if (ComposeList == null) {
        break missingId;
      }

      id = R.id.ScrollList;
      ScrollView ScrollList = ViewBindings.findChildViewById(rootView, id);
      if (ScrollList == null) {
        break missingId;
      }

      // Id constants follow the XML names, not the field names: R.id.cv_un_vip feeds cvUnVip, so
      // renaming an id in the layout changes this constant.
      id = R.id.cv_un_vip;
      CardView cvUnVip = ViewBindings.findChildViewById(rootView, id);
      if (cvUnVip == null) {
        break missingId;
      }

      id = R.id.cv_vip;
      CardView cvVip = ViewBindings.findChildViewById(rootView, id);
      if (cvVip == null) {
        break missingId;
      }

      id = R.id.imageView;
      ImageView imageView = ViewBindings.findChildViewById(rootView, id);
      if (imageView == null) {
        break missingId;
      }

      id = R.id.isOpen;
      FrameLayout isOpen = ViewBindings.findChildViewById(rootView, id);
      if (isOpen == null) {
        break missingId;
      }

      id = R.id.isOpen2;
      FrameLayout isOpen2 = ViewBindings.findChildViewById(rootView, id);
      if (isOpen2 == null) {
        break missingId;
      }

      id = R.id.iv_avatar;
      // The declared type must match the XML element's class or a superclass of it; a plain
      // ImageView under iv_avatar would fail the cast.
      ShapeableImageView ivAvatar = ViewBindings.findChildViewById(rootView, id);
      if (ivAvatar == null) {
        break missingId;
      }

      id = R.id.ivFontSize;
      ImageView ivFontSize = ViewBindings.findChildViewById(rootView, id);
      if (ivFontSize == null) {
        break missingId;
      }

      id = R.id.iv_privacy;
      ImageView ivPrivacy = ViewBindings.findChildViewById(rootView, id);
      if (ivPrivacy == null) {
        break missingId;
      }

      id = R.id.iv_protocol;
      ImageView ivProtocol = ViewBindings.findChildViewById(rootView, id);
      if (ivProtocol == null) {
        break missingId;
      }

      id = R.id.iv_recycle_bin;
      ImageView ivRecycleBin = ViewBindings.findChildViewById(rootView, id);
      if (ivRecycleBin == null) {
        break missingId;
      }

      id = R.id.iv_setting;
      ImageView ivSetting = ViewBindings.findChildViewById(rootView, id);
      if (ivSetting == null) {
        break missingId;
      }

      id = R.id.iv_third;
      ImageView ivThird = ViewBindings.findChildViewById(rootView, id);
      if (ivThird == null) {
        break missingId;
      }

      id = R.id.iv_web;
      ImageView ivWeb = ViewBindings.findChildViewById(rootView, id);
      if (ivWeb == null) {
        break missingId;
      }

      id = R.id.line1;
      // line1 to line7 are checked only as View, so any view class with these ids passes.
      View line1 = ViewBindings.findChildViewById(rootView, id);
      if (line1 == null) {
        break missingId;
      }

      id = R.id.line2;
      View line2 = ViewBindings.findChildViewById(rootView, id);
      if (line2 == null) {
        break missingId;
      }

      id = R.id.line3;
      View line3 = ViewBindings.findChildViewById(rootView, id);
      if (line3 == null) {
        break missingId;
      }

      id = R.id.line4;
      View line4 = ViewBindings.findChildViewById(rootView, id);
      if (line4 == null) {
        break missingId;
      }

      id = R.id.line5;
      View line5 = ViewBindings.findChildViewById(rootView, id);
      if (line5 == null) {
        break missingId;
      }

      id = R.id.line6;
      View line6 = ViewBindings.findChildViewById(rootView, id);
      if (line6 == null) {
        break missingId;
      }

      id = R.id.line7;
      View line7 = ViewBindings.findChildViewById(rootView, id);
      if (line7 == null) {
        break missingId;
      }

      id = R.id.miniGame;
      CardView miniGame = ViewBindings.findChildViewById(rootView, id);
      if (miniGame == null) {
        break missingId;
      }

      id = R.id.rb_bigger;
      RadioButton rbBigger = ViewBindings.findChildViewById(rootView, id);
      if (rbBigger == null) {
        break missingId;
      }

      id = R.id.rb_normal;
      RadioButton rbNormal = ViewBindings.findChildViewById(rootView, id);
      if (rbNormal == null) {
        break missingId;
      }

      id = R.id.rgFontSize;
      // Order here only decides which id is reported when several are missing: if both rb_normal
      // and rgFontSize were absent, the message names rb_normal.
      RadioGroup rgFontSize = ViewBindings.findChildViewById(rootView, id);
      if (rgFontSize == null) {
        break missingId;
      }

      id = R.id.tv_export;
      TextView tvExport = ViewBindings.findChildViewById(rootView, id);
      if (tvExport == null) {
        break missingId;
      }

      id = R.id.tvFontSize;
      TextView tvFontSize = ViewBindings.findChildViewById(rootView, id);
      if (tvFontSize == null) {
        break missingId;
      }

      id = R.id.tv_nickname;
      TextView tvNickname = ViewBindings.findChildViewById(rootView, id);
      if (tvNickname == null) {
        break missingId;
      }

      id = R.id.tv_privacy;
      TextView tvPrivacy = ViewBindings.findChildViewById(rootView, id);
      if (tvPrivacy == null) {
        break missingId;
      }

      id = R.id.tvProtocol;
      TextView tvProtocol = ViewBindings.findChildViewById(rootView, id);
      if (tvProtocol == null) {
        break missingId;
      }

      id = R.id.tv_recycle_bin;
      TextView tvRecycleBin = ViewBindings.findChildViewById(rootView, id);
      if (tvRecycleBin == null) {
        break missingId;
      }

      id = R.id.tv_setting;
      TextView tvSetting = ViewBindings.findChildViewById(rootView, id);
      if (tvSetting == null) {
        break missingId;
      }

      id = R.id.tv_third;
      TextView tvThird = ViewBindings.findChildViewById(rootView, id);
      if (tvThird == null) {
        break missingId;
      }

      id = R.id.tv_vip;
      // Assigned to FrameLayout, so a TextView under tv_vip would throw ClassCastException on this
      // line.
      FrameLayout tvVip = ViewBindings.findChildViewById(rootView, id);
      if (tvVip == null) {
        break missingId;
      }

      id = R.id.tv_vip2;
      FrameLayout tvVip2 = ViewBindings.findChildViewById(rootView, id);
      if (tvVip2 == null) {
        break missingId;
      }

      id = R.id.tv_vip_text;
      TextView tvVipText = ViewBindings.findChildViewById(rootView, id);
      if (tvVipText == null) {
        break missingId;
      }

      id = R.id.tv_vip_text2;
      TextView tvVipText2 = ViewBindings.findChildViewById(rootView, id);
      if (tvVipText2 == null) {
        break missingId;
      }

      id = R.id.tv_web;
      TextView tvWeb = ViewBindings.findChildViewById(rootView, id);
      if (tvWeb == null) {
        break missingId;
      }

      id = R.id.tv_web_url;
      TextView tvWebUrl = ViewBindings.findChildViewById(rootView, id);
      if (tvWebUrl == null) {
        break missingId;
      }

      id = R.id.view;
      View view = ViewBindings.findChildViewById(rootView, id);
      if (view == null) {
        break missingId;
      }

      id = R.id.vipTime;
      TextView vipTime = ViewBindings.findChildViewById(rootView, id);
      if (vipTime == null) {
        break missingId;
      }

      id = R.id.vipType;
      // Once this check passes, every local is non-null, which is what lets the constructor skip
      // its own checks.
      TextView vipType = ViewBindings.findChildViewById(rootView, id);
      if (vipType == null) {
        break missingId;
      }

      // The root cast is not covered by the lookups above; a root that is not a ConstraintLayout
      // throws ClassCastException here even when every child was found.
      return new FragmentUserBinding((ConstraintLayout) rootView, ComposeList, ScrollList, cvUnVip,
          cvVip, imageView, isOpen, isOpen2, ivAvatar, ivFontSize, ivPrivacy, ivProtocol,
          ivRecycleBin, ivSetting, ivThird, ivWeb, line1, line2, line3, line4, line5, line6, line7,
          miniGame, rbBigger, rbNormal, rgFontSize, tvExport, tvFontSize, tvNickname, tvPrivacy,
          tvProtocol, tvRecycleBin, tvSetting, tvThird, tvVip, tvVip2, tvVipText, tvVipText2, tvWeb,
          tvWebUrl, view, vipTime, vipType);
    }
    // Reached only by a break. getResourceName turns the int id into its full package:type/entry
    // name, so a missing cv_vip gives a message ending in :id/cv_vip.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing rather than returning null keeps the @NonNull contract on bind, and callers learn
    // only the first missing id, not all of them.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
