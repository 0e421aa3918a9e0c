/*
 * Binds the activity_main layout into final, typed view fields, so callers can reach its drawer,
 * menu, radio navigation, title and pager without looking each one up again. Both inflate
 * overloads build the view tree from the layout and hand its root to bind. bind resolves each
 * required child by id, in a fixed order. It returns a filled instance only when every lookup
 * succeeds; otherwise it throws, naming the first id it could not find. The root is itself a
 * DrawerLayout and is exposed both through getRoot and through the drawerLayout field.
 */
package com.dalnobex.easynote.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.welvovel.base.ui.GestureForbidViewPager;
import com.dalnobex.easynote.R;

public final class ActivityMainBinding implements ViewBinding {
    /**
     * Returned by getRoot; bind passes the same cast root for this and for drawerLayout, so both
     * fields refer to one object.
     */
    @NonNull
    private final DrawerLayout rootView;

    @NonNull
    public final DrawerLayout drawerLayout;

    @NonNull
    public final ConstraintLayout drawerMenu;

    @NonNull
    public final ImageView imageView8;

    @NonNull
    public final ImageView ivPublish;

    @NonNull
    public final TextView mainHomeTab4;

    /**
     * The navigation group and its two radio buttons are each looked up directly under the root,
     * so rbBook and rbUser are found by their own ids, not through this group.
     */
    @NonNull
    public final RadioGroup navigation;

    @NonNull
    public final RadioButton rbBook;

    @NonNull
    public final RadioButton rbUser;

    @NonNull
    public final TextView title;

    /**
     * bind assigns the found view to GestureForbidViewPager, so the element with the viewpager id
     * must be that class or a subclass, or the assignment throws ClassCastException.
     */
    @NonNull
    public final GestureForbidViewPager viewpager;

    /**
     * Private, so instances come only from bind, after every reference has been checked to be
     * non-null.
     */
    private ActivityMainBinding(@NonNull DrawerLayout rootView, @NonNull DrawerLayout drawerLayout,
            @NonNull ConstraintLayout drawerMenu, @NonNull ImageView imageView8,
            @NonNull ImageView ivPublish, @NonNull TextView mainHomeTab4, @NonNull RadioGroup navigation,
            @NonNull RadioButton rbBook, @NonNull RadioButton rbUser, @NonNull TextView title,
            @NonNull GestureForbidViewPager viewpager) {
        this.rootView = rootView;
        this.drawerLayout = drawerLayout;
        this.drawerMenu = drawerMenu;
        this.imageView8 = imageView8;
        this.ivPublish = ivPublish;
        this.mainHomeTab4 = mainHomeTab4;
        this.navigation = navigation;
        this.rbBook = rbBook;
        this.rbUser = rbUser;
        this.title = title;
        this.viewpager = viewpager;
    }

    @Override
    @NonNull
    public DrawerLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater) {
        // Passes no parent, so the root gets no LayoutParams from its layout_ attributes until
        // some container adds it.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Always inflates with attachToRoot false and attaches by hand below; passing parent still
        // lets the inflater build LayoutParams that suit it. If attachToParent is true, parent
        // must be non-null, or addView throws NullPointerException.
        View root = inflater.inflate(R.layout.activity_main, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityMainBinding bind(@NonNull View rootView) {
        // Each lookup records its id first, so a missing view can be named in the exception.
        int id;
        // A failed lookup breaks out of this block with id still holding the failing id; only a
        // full pass reaches the return inside it.
        missingId: {
            // The cast comes before any lookup, so a root that is not a DrawerLayout fails with
            // ClassCastException rather than with the missing-view message.
            DrawerLayout drawerLayout = (DrawerLayout) rootView;

            id = R.id.drawerMenu;
            ConstraintLayout drawerMenu = ViewBindings.findChildViewById(rootView, id);
            if (drawerMenu == null) {
                break missingId;
            }

            id = R.id.imageView8;
            ImageView imageView8 = ViewBindings.findChildViewById(rootView, id);
            if (imageView8 == null) {
                break missingId;
            }

            id = R.id.iv_publish;
            ImageView ivPublish = ViewBindings.findChildViewById(rootView, id);
            if (ivPublish == null) {
                break missingId;
            }

            id = R.id.main_home_tab4;
            TextView mainHomeTab4 = ViewBindings.findChildViewById(rootView, id);
            if (mainHomeTab4 == null) {
                break missingId;
            }

            id = R.id.navigation;
            RadioGroup navigation = ViewBindings.findChildViewById(rootView, id);
            if (navigation == null) {
                break missingId;
            }

            id = R.id.rb_book;
            RadioButton rbBook = ViewBindings.findChildViewById(rootView, id);
            if (rbBook == null) {
                break missingId;
            }

            id = R.id.rb_user;
            RadioButton rbUser = ViewBindings.findChildViewById(rootView, id);
            if (rbUser == null) {
                break missingId;
            }

            id = R.id.title;
            TextView title = ViewBindings.findChildViewById(rootView, id);
            if (title == null) {
                break missingId;
            }

            id = R.id.viewpager;
            GestureForbidViewPager viewpager = ViewBindings.findChildViewById(rootView, id);
            if (viewpager == null) {
                break missingId;
            }

            return new ActivityMainBinding((DrawerLayout) rootView, drawerLayout, drawerMenu,
                    imageView8, ivPublish, mainHomeTab4, navigation, rbBook, rbUser, title,
                    viewpager);
        }
        // Example: if only iv_publish is absent, drawerMenu and imageView8 are found, id is
        // R.id.iv_publish, and the message ends with a name of the form package:id/iv_publish.
        // When several views are missing, only the first in lookup order is reported.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
