/*
 * Binds one item_title_todo layout: the ConstraintLayout root, exposed again as outerBg, plus a
 * title text view and a state image. bind casts the root first, then resolves titleName and
 * titleState, throwing NullPointerException with the name of the first missing id.
 */
package com.dalnobex.easynote.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dalnobex.easynote.R;

public final class ItemTitleTodoBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;
    @NonNull
    public final ConstraintLayout outerBg;
    @NonNull
    public final TextView titleName;
    @NonNull
    public final ImageView titleState;

    private ItemTitleTodoBinding(@NonNull ConstraintLayout rootView, @NonNull ConstraintLayout outerBg,
                                 @NonNull TextView titleName, @NonNull ImageView titleState) {
        this.rootView = rootView;
        this.outerBg = outerBg;
        this.titleName = titleName;
        this.titleState = titleState;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemTitleTodoBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemTitleTodoBinding inflate(@NonNull LayoutInflater inflater,
                                               @Nullable ViewGroup parent, boolean attachToParent) {
        // false keeps the parent only for layout params, so bind receives the item root; attaching
        // follows if asked.
        View root = inflater.inflate(R.layout.item_title_todo, parent, false);
        // Needs a non-null parent when true, or addView throws NullPointerException.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemTitleTodoBinding bind(@NonNull View rootView) {
        // The body of this method is generated in a way you would not otherwise write.
        // This is done to optimize the compiled bytecode for size and performance.
        int id;
        missingId: {
            // Here the cast comes first, so a root that is not a ConstraintLayout throws
            // ClassCastException before any id is checked.
            ConstraintLayout outerBg = (ConstraintLayout) rootView;

            id = R.id.titleName;
            TextView titleName = ViewBindings.findChildViewById(rootView, id);
            if (titleName == null) {
                break missingId;
            }

            id = R.id.titleState;
            ImageView titleState = ViewBindings.findChildViewById(rootView, id);
            if (titleState == null) {
                break missingId;
            }

            return new ItemTitleTodoBinding((ConstraintLayout) rootView, outerBg, titleName,
                    titleState);
        }
        // Example: if titleState is absent, titleName is found, id is R.id.titleState at the
        // break, and the message names that id.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
