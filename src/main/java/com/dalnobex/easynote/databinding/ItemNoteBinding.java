/*
 * Binds one item_note layout: a ConstraintLayout root holding an image, two menu text views and
 * content and time text views. bind resolves the five children in declaration order and throws
 * NullPointerException with the resource name of the first absent one, so a built binding has no
 * null fields. Both inflate overloads go through bind, and the root is reached only through
 * getRoot.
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

public final class ItemNoteBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final ImageView itemSlip;
    @NonNull
    public final TextView menuDelete;
    @NonNull
    public final TextView menuReset;
    @NonNull
    public final TextView tvContent;
    @NonNull
    public final TextView tvTime;

    /**
     * Reached only from bind once all five lookups succeed. Four parameters are TextView, so the
     * argument order in bind must follow this order exactly or views are bound to the wrong
     * fields.
     */
    private ItemNoteBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView itemSlip,
                            @NonNull TextView menuDelete, @NonNull TextView menuReset,
                            @NonNull TextView tvContent, @NonNull TextView tvTime) {
        this.rootView = rootView;
        this.itemSlip = itemSlip;
        this.menuDelete = menuDelete;
        this.menuReset = menuReset;
        this.tvContent = tvContent;
        this.tvTime = tvTime;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemNoteBinding inflate(@NonNull LayoutInflater inflater) {
        // No parent means the root's layout attributes are not resolved against any container.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemNoteBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
                                          boolean attachToParent) {
        // false keeps attaching out of inflate, so bind always receives the item root and not the
        // parent.
        View root = inflater.inflate(R.layout.item_note, parent, false);
        // Requires a non-null parent when true; otherwise addView throws NullPointerException.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemNoteBinding bind(@NonNull View rootView) {
        // The body of this method is generated in a way you would not otherwise write.
        // This is done to optimize the compiled bytecode for size and performance.
        int id;
        // id tracks the current lookup, so a break reports the right view in the throw after the
        // block.
        missingId: {
            id = R.id.itemSlip;
            ImageView itemSlip = ViewBindings.findChildViewById(rootView, id);
            if (itemSlip == null) {
                break missingId;
            }

            id = R.id.menuDelete;
            TextView menuDelete = ViewBindings.findChildViewById(rootView, id);
            if (menuDelete == null) {
                break missingId;
            }

            id = R.id.menuReset;
            TextView menuReset = ViewBindings.findChildViewById(rootView, id);
            if (menuReset == null) {
                break missingId;
            }

            // XML ids tv_content and tv_time map to fields tvContent and tvTime.
            id = R.id.tv_content;
            TextView tvContent = ViewBindings.findChildViewById(rootView, id);
            if (tvContent == null) {
                break missingId;
            }

            id = R.id.tv_time;
            TextView tvTime = ViewBindings.findChildViewById(rootView, id);
            if (tvTime == null) {
                break missingId;
            }

            // The root cast throws ClassCastException if the layout's top element is not a
            // ConstraintLayout; it runs only after all five children are found.
            return new ItemNoteBinding((ConstraintLayout) rootView, itemSlip, menuDelete, menuReset,
                    tvContent, tvTime);
        }
        // Example: if menuReset is absent, itemSlip and menuDelete are found, id is R.id.menuReset
        // at the break, and the message names that id.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
