/*
 * Holds references to the five named views of one item_home layout, whose root is a
 * ConstraintLayout. Instances come only from inflate or bind. bind resolves cardView, decorate1,
 * decorate2, listview and tvTime in that order and throws NullPointerException naming the first id
 * it cannot find, so a returned binding never has a null field. No field here refers to the root
 * itself.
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
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dalnobex.easynote.R;

public final class ItemHomeBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;
    @NonNull
    public final LinearLayout cardView;
    @NonNull
    public final ImageView decorate1;
    @NonNull
    public final ImageView decorate2;
    @NonNull
    public final RecyclerView listview;
    @NonNull
    public final TextView tvTime;

    private ItemHomeBinding(@NonNull ConstraintLayout rootView, @NonNull LinearLayout cardView,
                            @NonNull ImageView decorate1, @NonNull ImageView decorate2,
                            @NonNull RecyclerView listview, @NonNull TextView tvTime) {
        this.rootView = rootView;
        this.cardView = cardView;
        this.decorate1 = decorate1;
        this.decorate2 = decorate2;
        this.listview = listview;
        this.tvTime = tvTime;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemHomeBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemHomeBinding inflate(@NonNull LayoutInflater inflater,
                                          @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent only supplies layout params; attaching happens below, so bind gets the item
        // root and not the parent.
        View root = inflater.inflate(R.layout.item_home, parent, false);
        // A true flag with a null parent throws NullPointerException at addView.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemHomeBinding bind(@NonNull View rootView) {
        // The body of this method is generated in a way you would not otherwise write.
        // This is done to optimize the compiled bytecode for size and performance.
        int id;
        // Each lookup leaves id set to the view being sought, so a break carries the missing id to
        // the throw below.
        missingId: {
            id = R.id.cardView;
            LinearLayout cardView = ViewBindings.findChildViewById(rootView, id);
            if (cardView == null) {
                break missingId;
            }

            id = R.id.decorate1;
            ImageView decorate1 = ViewBindings.findChildViewById(rootView, id);
            if (decorate1 == null) {
                break missingId;
            }

            id = R.id.decorate2;
            ImageView decorate2 = ViewBindings.findChildViewById(rootView, id);
            if (decorate2 == null) {
                break missingId;
            }

            id = R.id.listview;
            RecyclerView listview = ViewBindings.findChildViewById(rootView, id);
            if (listview == null) {
                break missingId;
            }

            // The XML id is tv_time while the field is tvTime; renaming the id in the layout
            // changes R.id.tv_time used here.
            id = R.id.tv_time;
            TextView tvTime = ViewBindings.findChildViewById(rootView, id);
            if (tvTime == null) {
                break missingId;
            }

            return new ItemHomeBinding((ConstraintLayout) rootView, cardView, decorate1, decorate2,
                    listview, tvTime);
        }
        // Example: if listview is absent, the first three lookups succeed, id is R.id.listview at
        // the break, and the message names that resource.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
