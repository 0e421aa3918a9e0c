/*
 * Binds the activity_publish_charge layout: an EditText, a text view named etPer, an included
 * header, four ImageViews and several TextViews, all held as final fields. inflate creates the
 * view tree and passes it to bind. bind resolves twelve ids in a fixed order and builds an
 * instance only when all of them are found. Otherwise it throws a NullPointerException carrying
 * the resource name of the first missing id. The root is a LinearLayoutCompat, cast only at the
 * end, and getRoot returns it as it is.
 */
package com.dalnobex.easynote.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.welvovel.base.databinding.BaseHeadLayoutBarBinding;
import com.dalnobex.easynote.R;

public final class ActivityPublishChargeBinding implements ViewBinding {
    @NonNull
    private final LinearLayoutCompat rootView;

    @NonNull
    public final EditText etName;

    /**
     * Declared as TextView, not EditText, so callers only get TextView methods; bind assigns the
     * found view to TextView, so any TextView subclass in the layout is accepted.
     */
    @NonNull
    public final TextView etPer;

    /**
     * Nested binding for the included header, built from the view found under in_hed; the header's
     * own views are reached through this object's fields.
     */
    @NonNull
    public final BaseHeadLayoutBarBinding inHed;

    /**
     * ivFirst, ivFirstDelete, ivSecond and ivSecondDelete are four separate required views; none
     * is optional, so removing any of them from the layout makes bind throw.
     */
    @NonNull
    public final ImageView ivFirst;

    @NonNull
    public final ImageView ivFirstDelete;

    @NonNull
    public final ImageView ivSecond;

    @NonNull
    public final ImageView ivSecondDelete;

    @NonNull
    public final TextView tvImage;

    @NonNull
    public final TextView tvName;

    @NonNull
    public final TextView tvPer;

    @NonNull
    public final TextView tvSave;

    @NonNull
    public final TextView tvTips;

    /**
     * Private, so a binding can only come from bind, after every reference has been checked to be
     * non-null.
     */
    private ActivityPublishChargeBinding(@NonNull LinearLayoutCompat rootView,
            @NonNull EditText etName, @NonNull TextView etPer,
            @NonNull BaseHeadLayoutBarBinding inHed, @NonNull ImageView ivFirst,
            @NonNull ImageView ivFirstDelete, @NonNull ImageView ivSecond,
            @NonNull ImageView ivSecondDelete, @NonNull TextView tvImage, @NonNull TextView tvName,
            @NonNull TextView tvPer, @NonNull TextView tvSave, @NonNull TextView tvTips) {
        this.rootView = rootView;
        this.etName = etName;
        this.etPer = etPer;
        this.inHed = inHed;
        this.ivFirst = ivFirst;
        this.ivFirstDelete = ivFirstDelete;
        this.ivSecond = ivSecond;
        this.ivSecondDelete = ivSecondDelete;
        this.tvImage = tvImage;
        this.tvName = tvName;
        this.tvPer = tvPer;
        this.tvSave = tvSave;
        this.tvTips = tvTips;
    }

    @Override
    @NonNull
    public LinearLayoutCompat getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityPublishChargeBinding inflate(@NonNull LayoutInflater inflater) {
        // Equivalent to inflate(inflater, null, false): the root is created detached, and nothing
        // is added to any container.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityPublishChargeBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Always inflates with attachToRoot false and adds the root to parent by hand afterwards;
        // parent still supplies the LayoutParams type. With attachToParent true, parent must not
        // be null, or addView throws NullPointerException.
        View root = inflater.inflate(R.layout.activity_publish_charge, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityPublishChargeBinding bind(@NonNull View rootView) {
        // Each lookup records its id first, so a missing view can be named in the exception.
        int id;
        // Each null result breaks out of this labeled block, skipping every later lookup; id then
        // holds the failing id for the message below.
        missingId: {
            id = R.id.et_name;
            EditText etName = ViewBindings.findChildViewById(rootView, id);
            if (etName == null) {
                break missingId;
            }

            id = R.id.et_per;
            TextView etPer = ViewBindings.findChildViewById(rootView, id);
            if (etPer == null) {
                break missingId;
            }

            id = R.id.in_hed;
            // The include's root is fetched as a plain View first, so a missing include reports
            // in_hed before any header binding is attempted.
            View inHed = ViewBindings.findChildViewById(rootView, id);
            if (inHed == null) {
                break missingId;
            }
            // Wraps the include's root in the header binding before the image lookups, so this
            // work is done even if bind later throws for a missing image or label.
            BaseHeadLayoutBarBinding binding_inHed = BaseHeadLayoutBarBinding.bind(inHed);

            id = R.id.iv_first;
            ImageView ivFirst = ViewBindings.findChildViewById(rootView, id);
            if (ivFirst == null) {
                break missingId;
            }

            id = R.id.iv_first_delete;
            ImageView ivFirstDelete = ViewBindings.findChildViewById(rootView, id);
            if (ivFirstDelete == null) {
                break missingId;
            }

            id = R.id.iv_second;
            ImageView ivSecond = ViewBindings.findChildViewById(rootView, id);
            if (ivSecond == null) {
                break missingId;
            }

            id = R.id.iv_second_delete;
            ImageView ivSecondDelete = ViewBindings.findChildViewById(rootView, id);
            if (ivSecondDelete == null) {
                break missingId;
            }

            id = R.id.tv_image;
            TextView tvImage = ViewBindings.findChildViewById(rootView, id);
            if (tvImage == null) {
                break missingId;
            }

            id = R.id.tv_name;
            TextView tvName = ViewBindings.findChildViewById(rootView, id);
            if (tvName == null) {
                break missingId;
            }

            id = R.id.tv_per;
            TextView tvPer = ViewBindings.findChildViewById(rootView, id);
            if (tvPer == null) {
                break missingId;
            }

            id = R.id.tv_save;
            TextView tvSave = ViewBindings.findChildViewById(rootView, id);
            if (tvSave == null) {
                break missingId;
            }

            id = R.id.tv_tips;
            TextView tvTips = ViewBindings.findChildViewById(rootView, id);
            if (tvTips == null) {
                break missingId;
            }

            // The root is cast to LinearLayoutCompat only here, after all twelve lookups pass; a
            // root of another type throws ClassCastException at this point, not the missing-view
            // exception.
            return new ActivityPublishChargeBinding((LinearLayoutCompat) rootView, etName, etPer,
                    binding_inHed, ivFirst, ivFirstDelete, ivSecond, ivSecondDelete, tvImage,
                    tvName, tvPer, tvSave, tvTips);
        }
        // Example: if both iv_first and tv_tips are absent, the lookup for iv_first breaks first,
        // so only iv_first's name appears, in the form package:id/iv_first; tv_tips is never
        // checked.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
