/*
 * Wraps one inflated item_finash_todo layout and holds direct references to eleven child views
 * plus the root, so callers can fill text, images and listeners without repeated id lookups. Both
 * inflate overloads end in bind, and the constructor is private, so bind is the only place an
 * instance is built. bind resolves each id in a fixed sequence and stops at the first one it
 * cannot find, throwing with that view's resource name, so every field of a returned binding is
 * non-null. The root must be a ConstraintLayout, because bind casts it to one for both rootView
 * and outerBg.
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
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.imageview.ShapeableImageView;
import com.dalnobex.easynote.R;

public final class ItemFinashTodoBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;
    @NonNull
    public final ShapeableImageView completerImage;
    @NonNull
    public final TextView completerName;
    @NonNull
    public final ConstraintLayout constraintLayout;
    @NonNull
    public final ShapeableImageView createAvatar;
    @NonNull
    public final TextView createName;
    @NonNull
    public final CardView editFinish;
    @NonNull
    public final LinearLayout linearLayout;
    @NonNull
    public final ConstraintLayout outerBg;
    @NonNull
    public final TextView todoCount;
    @NonNull
    public final TextView todoDelete;
    @NonNull
    public final ImageView todoState;
    @NonNull
    public final TextView todoTag;

    /**
     * Only bind calls this, after every lookup has succeeded. Several parameters share a type, so
     * a swapped argument in the call would still compile and silently bind the wrong view.
     */
    private ItemFinashTodoBinding(@NonNull ConstraintLayout rootView, @NonNull ShapeableImageView completerImage,
                                  @NonNull TextView completerName, @NonNull ConstraintLayout constraintLayout,
                                  @NonNull ShapeableImageView createAvatar, @NonNull TextView createName,
                                  @NonNull CardView editFinish, @NonNull LinearLayout linearLayout,
                                  @NonNull ConstraintLayout outerBg, @NonNull TextView todoCount,
                                  @NonNull TextView todoDelete, @NonNull ImageView todoState,
                                  @NonNull TextView todoTag) {
        this.rootView = rootView;
        this.completerImage = completerImage;
        this.completerName = completerName;
        this.constraintLayout = constraintLayout;
        this.createAvatar = createAvatar;
        this.createName = createName;
        this.editFinish = editFinish;
        this.linearLayout = linearLayout;
        this.outerBg = outerBg;
        this.todoCount = todoCount;
        this.todoDelete = todoDelete;
        this.todoState = todoState;
        this.todoTag = todoTag;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemFinashTodoBinding inflate(@NonNull LayoutInflater inflater) {
        // With no parent, the root's XML layout attributes are not turned into layout params for
        // any container; use the three-argument form when a parent is known.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemFinashTodoBinding inflate(@NonNull LayoutInflater inflater,
                                                @Nullable ViewGroup parent, boolean attachToParent) {
        // Passing false keeps the parent only as the source of matching layout params.
        // LayoutInflater returns the parent itself when it attaches, so attaching separately below
        // lets bind receive the item root.
        View root = inflater.inflate(R.layout.item_finash_todo, parent, false);
        // A true flag needs a non-null parent, or addView throws NullPointerException.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemFinashTodoBinding bind(@NonNull View rootView) {
        // The body of this method is generated in a way you would not otherwise write.
        // This is done to optimize the compiled bytecode for size and performance.
        int id;
        // Each failed lookup breaks out with id still holding the id being searched, which tells
        // the code after the block which view was absent; a full pass returns from inside and
        // never reaches the throw.
        missingId: {
            id = R.id.completerImage;
            ShapeableImageView completerImage = ViewBindings.findChildViewById(rootView, id);
            if (completerImage == null) {
                break missingId;
            }

            id = R.id.completerName;
            TextView completerName = ViewBindings.findChildViewById(rootView, id);
            if (completerName == null) {
                break missingId;
            }

            id = R.id.constraintLayout;
            ConstraintLayout constraintLayout = ViewBindings.findChildViewById(rootView, id);
            if (constraintLayout == null) {
                break missingId;
            }

            id = R.id.createAvatar;
            ShapeableImageView createAvatar = ViewBindings.findChildViewById(rootView, id);
            if (createAvatar == null) {
                break missingId;
            }

            id = R.id.createName;
            TextView createName = ViewBindings.findChildViewById(rootView, id);
            if (createName == null) {
                break missingId;
            }

            id = R.id.editFinish;
            CardView editFinish = ViewBindings.findChildViewById(rootView, id);
            if (editFinish == null) {
                break missingId;
            }

            id = R.id.linearLayout;
            LinearLayout linearLayout = ViewBindings.findChildViewById(rootView, id);
            if (linearLayout == null) {
                break missingId;
            }

            // A cast rather than a lookup. A root that is not a ConstraintLayout throws
            // ClassCastException here, but only once the seven lookups above have succeeded.
            ConstraintLayout outerBg = (ConstraintLayout) rootView;

            id = R.id.todoCount;
            TextView todoCount = ViewBindings.findChildViewById(rootView, id);
            if (todoCount == null) {
                break missingId;
            }

            id = R.id.todoDelete;
            TextView todoDelete = ViewBindings.findChildViewById(rootView, id);
            if (todoDelete == null) {
                break missingId;
            }

            id = R.id.todoState;
            ImageView todoState = ViewBindings.findChildViewById(rootView, id);
            if (todoState == null) {
                break missingId;
            }

            id = R.id.todoTag;
            TextView todoTag = ViewBindings.findChildViewById(rootView, id);
            if (todoTag == null) {
                break missingId;
            }

            return new ItemFinashTodoBinding((ConstraintLayout) rootView, completerImage, completerName,
                    constraintLayout, createAvatar, createName, editFinish, linearLayout, outerBg,
                    todoCount, todoDelete, todoState, todoTag);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
