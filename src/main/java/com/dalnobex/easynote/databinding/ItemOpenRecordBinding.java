/*
 * Binds one item_open_record layout to eleven public references: a plain View, eight text views
 * and the ConstraintLayout root again as outerBg. bind resolves the nine children in a fixed
 * order, then casts the root; the first absent id ends the block and becomes the message of a
 * NullPointerException. inflate always delegates to bind, so callers never see a partly filled
 * binding.
 */
package com.dalnobex.easynote.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dalnobex.easynote.R;

/**
 * 打开记录的单条记录绑定类。
 */

public final class ItemOpenRecordBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;
    @NonNull
    public final View lineView;
    @NonNull
    public final TextView orderName;
    @NonNull
    public final TextView orderNumber;
    @NonNull
    public final TextView orderOpenState;
    @NonNull
    public final TextView orderOpenTime;
    @NonNull
    public final TextView orderPrice;
    @NonNull
    public final TextView orderPriceType;
    @NonNull
    public final TextView orderState;
    @NonNull
    public final TextView orderTime;
    @NonNull
    public final ConstraintLayout outerBg;

    /**
     * Only bind calls this after all nine lookups; eight TextView parameters follow one another,
     * so a reordered argument would compile and bind the wrong text.
     */
    private ItemOpenRecordBinding(@NonNull ConstraintLayout rootView, @NonNull View lineView,
                                  @NonNull TextView orderName, @NonNull TextView orderNumber,
                                  @NonNull TextView orderOpenState, @NonNull TextView orderOpenTime,
                                  @NonNull TextView orderPrice, @NonNull TextView orderPriceType,
                                  @NonNull TextView orderState, @NonNull TextView orderTime,
                                  @NonNull ConstraintLayout outerBg) {
        this.rootView = rootView;
        this.lineView = lineView;
        this.orderName = orderName;
        this.orderNumber = orderNumber;
        this.orderOpenState = orderOpenState;
        this.orderOpenTime = orderOpenTime;
        this.orderPrice = orderPrice;
        this.orderPriceType = orderPriceType;
        this.orderState = orderState;
        this.orderTime = orderTime;
        this.outerBg = outerBg;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemOpenRecordBinding inflate(@NonNull LayoutInflater inflater) {
        // No parent, so the root's layout attributes are not resolved against a container.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemOpenRecordBinding inflate(@NonNull LayoutInflater inflater,
                                                @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent only supplies layout params here; attaching is done below so bind gets the
        // item root, not the parent.
        View root = inflater.inflate(R.layout.item_open_record, parent, false);
        // A true flag with a null parent throws NullPointerException at addView.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemOpenRecordBinding bind(@NonNull View rootView) {
        // The body of this method is generated in a way you would not otherwise write.
        // This is done to optimize the compiled bytecode for size and performance.
        int id;
        // A break leaves id at the view that was not found, which the throw after the block
        // reports.
        missingId: {
            id = R.id.lineView;
            View lineView = ViewBindings.findChildViewById(rootView, id);
            if (lineView == null) {
                break missingId;
            }

            id = R.id.orderName;
            TextView orderName = ViewBindings.findChildViewById(rootView, id);
            if (orderName == null) {
                break missingId;
            }

            id = R.id.orderNumber;
            TextView orderNumber = ViewBindings.findChildViewById(rootView, id);
            if (orderNumber == null) {
                break missingId;
            }

            id = R.id.orderOpenState;
            TextView orderOpenState = ViewBindings.findChildViewById(rootView, id);
            if (orderOpenState == null) {
                break missingId;
            }

            id = R.id.orderOpenTime;
            TextView orderOpenTime = ViewBindings.findChildViewById(rootView, id);
            if (orderOpenTime == null) {
                break missingId;
            }

            id = R.id.orderPrice;
            TextView orderPrice = ViewBindings.findChildViewById(rootView, id);
            if (orderPrice == null) {
                break missingId;
            }

            id = R.id.orderPriceType;
            TextView orderPriceType = ViewBindings.findChildViewById(rootView, id);
            if (orderPriceType == null) {
                break missingId;
            }

            id = R.id.orderState;
            TextView orderState = ViewBindings.findChildViewById(rootView, id);
            if (orderState == null) {
                break missingId;
            }

            id = R.id.orderTime;
            TextView orderTime = ViewBindings.findChildViewById(rootView, id);
            if (orderTime == null) {
                break missingId;
            }

            // A root that is not a ConstraintLayout throws ClassCastException here, after all nine
            // lookups have succeeded.
            ConstraintLayout outerBg = (ConstraintLayout) rootView;

            return new ItemOpenRecordBinding((ConstraintLayout) rootView, lineView, orderName,
                    orderNumber, orderOpenState, orderOpenTime, orderPrice, orderPriceType,
                    orderState, orderTime, outerBg);
        }
        // Example: if orderPrice is absent, five lookups succeed, id is R.id.orderPrice at the
        // break, and the message ends with its package:id/orderPrice name.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
