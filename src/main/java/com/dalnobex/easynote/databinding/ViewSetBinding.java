/*
 * Wraps the view_set layout and gives typed access to its views: two RadioButtons, a RadioGroup,
 * two RelativeLayouts, four TextViews and a plain View. inflate creates the layout and passes its
 * root to bind, and bind can also be called on a view inflated elsewhere. bind looks up ten
 * children by id in the order their fields are declared. The first one not found ends the search
 * with a NullPointerException naming its id, and the instance is constructed only when all ten are
 * found. The root itself fills both rootView and llContainer.
 */
package com.dalnobex.easynote.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dalnobex.easynote.R;

public final class ViewSetBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView btnExit;

  @NonNull
  public final TextView emailOrPhone;

  /**
   * Typed only as View, so callers get no widget-specific methods on it, and bind accepts any view
   * class under that id.
   */
  @NonNull
  public final View languageLine;

  @NonNull
  public final RelativeLayout languageRg;

  /**
   * Same object as rootView, not a child found by id.
   */
  @NonNull
  public final LinearLayout llContainer;

  @NonNull
  public final RadioButton rbCn;

  @NonNull
  public final RadioButton rbEn;

  @NonNull
  public final RadioGroup rgLanguage;

  @NonNull
  public final RelativeLayout rlSafe;

  @NonNull
  public final TextView textView4;

  @NonNull
  public final TextView textView5;

  /**
   * Private, so instances come only from bind, which has already checked every looked-up argument
   * for null.
   */
  private ViewSetBinding(@NonNull LinearLayout rootView, @NonNull TextView btnExit,
      @NonNull TextView emailOrPhone, @NonNull View languageLine,
      @NonNull RelativeLayout languageRg, @NonNull LinearLayout llContainer,
      @NonNull RadioButton rbCn, @NonNull RadioButton rbEn, @NonNull RadioGroup rgLanguage,
      @NonNull RelativeLayout rlSafe, @NonNull TextView textView4, @NonNull TextView textView5) {
    this.rootView = rootView;
    this.btnExit = btnExit;
    this.emailOrPhone = emailOrPhone;
    this.languageLine = languageLine;
    this.languageRg = languageRg;
    this.llContainer = llContainer;
    this.rbCn = rbCn;
    this.rbEn = rbEn;
    this.rgLanguage = rgLanguage;
    this.rlSafe = rlSafe;
    this.textView4 = textView4;
    this.textView5 = textView5;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewSetBinding inflate(@NonNull LayoutInflater inflater) {
    // Returns a detached root with no layout params from a parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewSetBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // attachToRoot stays false so that the returned view is the layout root, not the parent;
    // attaching happens below.
    View root = inflater.inflate(R.layout.view_set, parent, false);
    if (attachToParent) {
      // Needs a non-null parent whenever attachToParent is true, otherwise this call throws a
      // NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewSetBinding bind(@NonNull View rootView) {
    // Stops at the first missing view and reports its id by name.
    int id;
    missingId: {
      // Recording id before each lookup means that, after any break, id holds the view that was
      // missing. For example, if rb_en is absent, btn_exit through rb_cn are found, the break
      // happens with id equal to R.id.rb_en, and the message names rb_en.
      id = R.id.btn_exit;
      TextView btnExit = ViewBindings.findChildViewById(rootView, id);
      if (btnExit == null) {
        break missingId;
      }

      id = R.id.emailOrPhone;
      TextView emailOrPhone = ViewBindings.findChildViewById(rootView, id);
      if (emailOrPhone == null) {
        break missingId;
      }

      id = R.id.languageLine;
      View languageLine = ViewBindings.findChildViewById(rootView, id);
      if (languageLine == null) {
        break missingId;
      }

      id = R.id.languageRg;
      RelativeLayout languageRg = ViewBindings.findChildViewById(rootView, id);
      if (languageRg == null) {
        break missingId;
      }

      // Cast rather than looked up. A root that is not a LinearLayout throws a ClassCastException
      // here, before rb_cn is checked.
      LinearLayout llContainer = (LinearLayout) rootView;

      id = R.id.rb_cn;
      RadioButton rbCn = ViewBindings.findChildViewById(rootView, id);
      if (rbCn == null) {
        break missingId;
      }

      id = R.id.rb_en;
      RadioButton rbEn = ViewBindings.findChildViewById(rootView, id);
      if (rbEn == null) {
        break missingId;
      }

      id = R.id.rg_language;
      RadioGroup rgLanguage = ViewBindings.findChildViewById(rootView, id);
      if (rgLanguage == null) {
        break missingId;
      }

      id = R.id.rl_safe;
      RelativeLayout rlSafe = ViewBindings.findChildViewById(rootView, id);
      if (rlSafe == null) {
        break missingId;
      }

      id = R.id.textView4;
      TextView textView4 = ViewBindings.findChildViewById(rootView, id);
      if (textView4 == null) {
        break missingId;
      }

      id = R.id.textView5;
      TextView textView5 = ViewBindings.findChildViewById(rootView, id);
      if (textView5 == null) {
        break missingId;
      }

      // rootView is cast again for the constructor, and it is the same object passed as
      // llContainer.
      return new ViewSetBinding((LinearLayout) rootView, btnExit, emailOrPhone, languageLine,
          languageRg, llContainer, rbCn, rbEn, rgLanguage, rlSafe, textView4, textView5);
    }
    // getResourceName gives the readable name of the failed id, so the error shows which view the
    // layout lacks instead of a bare integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
