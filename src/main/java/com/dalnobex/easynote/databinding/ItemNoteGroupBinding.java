/*
 * Binds one item_note_group layout: a ConstraintLayout root, a nested ConstraintLayout, an image
 * and three text views. bind looks up the five children in order, then reuses the cast root as
 * outerBg, and throws NullPointerException naming the first missing id. Each successful binding
 * therefore carries six non-null public references, two of which point to the root.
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

public final class ItemNoteGroupBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final ConstraintLayout constraintLayout;
    @NonNull
    public final ImageView itemSlip;
    @NonNull
    public final TextView noteDelete;
    @NonNull
    public final TextView noteName;
    @NonNull
    public final TextView noteRename;
    @NonNull
    public final ConstraintLayout outerBg;

    /**
     * Only bind calls this, after all lookups; three TextView parameters sit side by side, so
     * their order in the call must match.
     */
    private ItemNoteGroupBinding(@NonNull ConstraintLayout rootView,
                                 @NonNull ConstraintLayout constraintLayout, @NonNull ImageView itemSlip,
                                 @NonNull TextView noteDelete, @NonNull TextView noteName,
                                 @NonNull TextView noteRename, @NonNull ConstraintLayout outerBg) {
        this.rootView = rootView;
        this.constraintLayout = constraintLayout;
        this.itemSlip = itemSlip;
        this.noteDelete = noteDelete;
        this.noteName = noteName;
        this.noteRename = noteRename;
        this.outerBg = outerBg;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemNoteGroupBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemNoteGroupBinding inflate(@NonNull LayoutInflater inflater,
                                               @Nullable ViewGroup parent, boolean attachToParent) {
        // false leaves the parent as a source of layout params only; attaching is done below so
        // bind gets the item root.
        View root = inflater.inflate(R.layout.item_note_group, parent, false);
        // A true flag with a null parent throws NullPointerException.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemNoteGroupBinding bind(@NonNull View rootView) {
        // The body of this method is generated in a way you would not otherwise write.
        // This is done to optimize the compiled bytecode for size and performance.
        int id;
        // A break leaves id at the failing lookup, which the throw after the block reports.
        missingId: {
            id = R.id.constraintLayout;
            ConstraintLayout constraintLayout = ViewBindings.findChildViewById(rootView, id);
            if (constraintLayout == null) {
                break missingId;
            }

            id = R.id.itemSlip;
            ImageView itemSlip = ViewBindings.findChildViewById(rootView, id);
            if (itemSlip == null) {
                break missingId;
            }

            id = R.id.noteDelete;
            TextView noteDelete = ViewBindings.findChildViewById(rootView, id);
            if (noteDelete == null) {
                break missingId;
            }

            id = R.id.noteName;
            TextView noteName = ViewBindings.findChildViewById(rootView, id);
            if (noteName == null) {
                break missingId;
            }

            id = R.id.noteRename;
            TextView noteRename = ViewBindings.findChildViewById(rootView, id);
            if (noteRename == null) {
                break missingId;
            }

            // A non-ConstraintLayout root throws ClassCastException here, after the five lookups
            // above have passed.
            ConstraintLayout outerBg = (ConstraintLayout) rootView;

            return new ItemNoteGroupBinding((ConstraintLayout) rootView, constraintLayout,
                    itemSlip, noteDelete, noteName, noteRename, outerBg);
        }
        // Example: if noteName is absent, id is R.id.noteName at the break, and getResourceName
        // turns it into a package:id/noteName name for the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
