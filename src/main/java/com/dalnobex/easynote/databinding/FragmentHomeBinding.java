/*
 * Inflates the home-fragment layout and binds it into a holder of its ConstraintLayout root,
 * thirteen typed children and one nested binding for an included header. inflate always hands the
 * new root to bind. bind looks up each child in a fixed order, with the header delegated to
 * BaseHeadLayoutBarSearchBinding.bind, and only then calls the private constructor. The first
 * child not found stops the process with a NullPointerException carrying that child's resource
 * name, so a holder exists only when every child is present.
 */
package com.dalnobex.easynote.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.tabs.TabLayout;
import com.welvovel.base.databinding.BaseHeadLayoutBarSearchBinding;
import com.welvovel.base.ui.customize.ObservableHorizontalScrollView;
import com.welvovel.base.ui.customize.SliderProgressBar;
import com.dalnobex.easynote.R;

public final class FragmentHomeBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Holds a whole binding for the included header, not a view, so callers reach the header's
   * children through inHed and the header's root through inHed.getRoot().
   */
  @NonNull
  public final BaseHeadLayoutBarSearchBinding inHed;

  @NonNull
  public final SliderProgressBar roundedProgressBar;

  @NonNull
  public final LinearLayout tabNote;

  @NonNull
  public final ObservableHorizontalScrollView tabScrollView;

  @NonNull
  public final LinearLayout tabTodo;

  @NonNull
  public final TabLayout tablayout;

  @NonNull
  public final ImageView textNoteState;

  @NonNull
  public final TextView textTab1;

  @NonNull
  public final TextView textTab2;

  @NonNull
  public final TextView textTab3;

  @NonNull
  public final TextView textTab4;

  @NonNull
  public final ImageView textTodoState;

  @NonNull
  public final TextView textView;

  @NonNull
  public final ViewPager2 viewpager;

  private FragmentHomeBinding(@NonNull ConstraintLayout rootView,
      @NonNull BaseHeadLayoutBarSearchBinding inHed,
      @NonNull SliderProgressBar roundedProgressBar, @NonNull LinearLayout tabNote,
      @NonNull ObservableHorizontalScrollView tabScrollView, @NonNull LinearLayout tabTodo,
      @NonNull TabLayout tablayout, @NonNull ImageView textNoteState, @NonNull TextView textTab1,
      @NonNull TextView textTab2, @NonNull TextView textTab3, @NonNull TextView textTab4,
      @NonNull ImageView textTodoState, @NonNull TextView textView, @NonNull ViewPager2 viewpager) {
    this.rootView = rootView;
    this.inHed = inHed;
    this.roundedProgressBar = roundedProgressBar;
    this.tabNote = tabNote;
    this.tabScrollView = tabScrollView;
    this.tabTodo = tabTodo;
    this.tablayout = tablayout;
    this.textNoteState = textNoteState;
    this.textTab1 = textTab1;
    this.textTab2 = textTab2;
    this.textTab3 = textTab3;
    this.textTab4 = textTab4;
    this.textTodoState = textTodoState;
    this.textView = textView;
    this.viewpager = viewpager;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentHomeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentHomeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot false makes inflate return the layout root, which bind needs, rather than
    // parent. The explicit addView runs only for attachToParent true and needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_home, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentHomeBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // ViewBindings.findChildViewById searches the children of rootView and their descendants,
      // not rootView itself. The header is fetched as a plain View because it is handed straight
      // to the nested binding.
      View inHed = ViewBindings.findChildViewById(rootView, R.id.in_hed);
      if (inHed == null) {
        id = R.id.in_hed;
        break missingId;
      }
      // The nested bind resolves the header's own children. If any is missing, it throws its own
      // exception before the remaining children of this layout are checked.
      BaseHeadLayoutBarSearchBinding binding_inHed = BaseHeadLayoutBarSearchBinding.bind(inHed);

      SliderProgressBar roundedProgressBar = ViewBindings.findChildViewById(rootView,
          R.id.roundedProgressBar);
      if (roundedProgressBar == null) {
        id = R.id.roundedProgressBar;
        break missingId;
      }

      LinearLayout tabNote = ViewBindings.findChildViewById(rootView, R.id.tabNote);
      if (tabNote == null) {
        id = R.id.tabNote;
        break missingId;
      }

      ObservableHorizontalScrollView tabScrollView = ViewBindings.findChildViewById(rootView,
          R.id.tabScrollView);
      if (tabScrollView == null) {
        id = R.id.tabScrollView;
        break missingId;
      }

      LinearLayout tabTodo = ViewBindings.findChildViewById(rootView, R.id.tabTodo);
      if (tabTodo == null) {
        id = R.id.tabTodo;
        break missingId;
      }

      TabLayout tablayout = ViewBindings.findChildViewById(rootView, R.id.tablayout);
      if (tablayout == null) {
        id = R.id.tablayout;
        break missingId;
      }

      ImageView textNoteState = ViewBindings.findChildViewById(rootView, R.id.textNoteState);
      if (textNoteState == null) {
        id = R.id.textNoteState;
        break missingId;
      }

      TextView textTab1 = ViewBindings.findChildViewById(rootView, R.id.textTab1);
      if (textTab1 == null) {
        id = R.id.textTab1;
        break missingId;
      }

      // Resource IDs mix naming styles, textTab1 versus text_tab2, text_tab3 and text_tab4, while
      // the fields are all camelCase. A renamed ID must change the matching R.id reference here.
      TextView textTab2 = ViewBindings.findChildViewById(rootView, R.id.text_tab2);
      if (textTab2 == null) {
        id = R.id.text_tab2;
        break missingId;
      }

      TextView textTab3 = ViewBindings.findChildViewById(rootView, R.id.text_tab3);
      if (textTab3 == null) {
        id = R.id.text_tab3;
        break missingId;
      }

      TextView textTab4 = ViewBindings.findChildViewById(rootView, R.id.text_tab4);
      if (textTab4 == null) {
        id = R.id.text_tab4;
        break missingId;
      }

      ImageView textTodoState = ViewBindings.findChildViewById(rootView, R.id.textTodoState);
      if (textTodoState == null) {
        id = R.id.textTodoState;
        break missingId;
      }

      TextView textView = ViewBindings.findChildViewById(rootView, R.id.textView);
      if (textView == null) {
        id = R.id.textView;
        break missingId;
      }

      ViewPager2 viewpager = ViewBindings.findChildViewById(rootView, R.id.viewpager);
      if (viewpager == null) {
        id = R.id.viewpager;
        break missingId;
      }

      // The constructor receives binding_inHed, the nested binding, so the raw header View found
      // above is not stored.
      return new FragmentHomeBinding((ConstraintLayout) rootView, binding_inHed,
          roundedProgressBar, tabNote, tabScrollView, tabTodo, tablayout, textNoteState, textTab1,
          textTab2, textTab3, textTab4, textTodoState, textView, viewpager);
    }
    // Example: if everything from in_hed through textTab1 resolves but text_tab2 does not, id is
    // R.id.text_tab2. The message ends with the full resource name, ending in id/text_tab2, and
    // text_tab3 onward are never searched.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
