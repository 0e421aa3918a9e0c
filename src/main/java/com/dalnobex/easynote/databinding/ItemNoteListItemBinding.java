/*
 * Binds one item_note_list_item layout. The ConstraintLayout root is held twice, as rootView and
 * outerBg, next to a nested ConstraintLayout, a LinearLayout and four text views. bind resolves
 * item_bg, menuDelete and menu_wrap_layout, casts the root, then resolves tv_content, tv_time and
 * tv_title, throwing NullPointerException with the first absent id's name. Both inflate overloads
 * end in bind, so every returned binding is complete.
 */
package com.dalnobex.easynote.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dalnobex.easynote.R;

/**
 * 备忘录里面单条备忘录的布局。
 */

public final class ItemNoteListItemBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;
    @NonNull
    public final ConstraintLayout itemBg;
    @NonNull
    public final TextView menuDelete;
    @NonNull
    public final LinearLayout menuWrapLayout;
    @NonNull
    public final ConstraintLayout outerBg;
    @NonNull
    public final TextView tvContent;
    @NonNull
    public final TextView tvTime;
    @NonNull
    public final TextView tvTitle;

    /**
     * Private and called only by bind once every view is found; the four TextView parameters must
     * keep this order in the call.
     */
    private ItemNoteListItemBinding(@NonNull ConstraintLayout rootView,
                                    @NonNull ConstraintLayout itemBg, @NonNull TextView menuDelete,
                                    @NonNull LinearLayout menuWrapLayout,
                                    @NonNull ConstraintLayout outerBg, @NonNull TextView tvContent,
                                    @NonNull TextView tvTime, @NonNull TextView tvTitle) {
        this.rootView = rootView;
        this.itemBg = itemBg;
        this.menuDelete = menuDelete;
        this.menuWrapLayout = menuWrapLayout;
        this.outerBg = outerBg;
        this.tvContent = tvContent;
        this.tvTime = tvTime;
        this.tvTitle = tvTitle;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemNoteListItemBinding inflate(@NonNull LayoutInflater inflater) {
        // No parent, so no container-specific layout params are built for the root.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemNoteListItemBinding inflate(@NonNull LayoutInflater inflater,
                                                  @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflate without attaching, so bind receives the item root; attaching, if asked, follows.
        View root = inflater.inflate(R.layout.item_note_list_item, parent, false);
        // Needs a non-null parent when true, or addView throws NullPointerException.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemNoteListItemBinding bind(@NonNull View rootView) {
        // The body of this method is generated in a way you would not otherwise write.
        // This is done to optimize the compiled bytecode for size and performance.
        int id;
        // Each break leaves id at the lookup that failed, for the throw below.
        missingId: {
            id = R.id.item_bg;
            ConstraintLayout itemBg = ViewBindings.findChildViewById(rootView, id);
            if (itemBg == null) {
                break missingId;
            }

            id = R.id.menuDelete;
            TextView menuDelete = ViewBindings.findChildViewById(rootView, id);
            if (menuDelete == null) {
                break missingId;
            }

            id = R.id.menu_wrap_layout;
            LinearLayout menuWrapLayout = ViewBindings.findChildViewById(rootView, id);
            if (menuWrapLayout == null) {
                break missingId;
            }

            // The cast sits between lookups: ClassCastException for a wrong root type can occur
            // only after the first three views were found.
            ConstraintLayout outerBg = (ConstraintLayout) rootView;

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

            id = R.id.tv_title;
            TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
            if (tvTitle == null) {
                break missingId;
            }

            return new ItemNoteListItemBinding((ConstraintLayout) rootView, itemBg, menuDelete,
                    menuWrapLayout, outerBg, tvContent, tvTime, tvTitle);
        }
        // Example: if tv_title is absent, five lookups succeed, id is R.id.tv_title at the break,
        // and the message names that resource.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
