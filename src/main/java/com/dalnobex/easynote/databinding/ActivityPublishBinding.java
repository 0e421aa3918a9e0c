/*
 * Binds the activity_publish layout: a LinedEditText for the content, an included header, a
 * NestedScrollView, two text views and a plain view. inflate builds the tree and calls bind. bind
 * finds each required view by id under the root and returns an instance, or throws a
 * NullPointerException naming the first id it could not find. The header comes from an include, so
 * it is exposed as a nested binding rather than as a plain view.
 */
package com.dalnobex.easynote.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.welvovel.base.databinding.BaseHeadLayoutBarImageBinding;
import com.dalnobex.easynote.R;
import com.dalnobex.easynote.main.home.note.LinedEditText;

public final class ActivityPublishBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final LinedEditText etContent;

    /**
     * A nested binding over the included header, built by BaseHeadLayoutBarImageBinding.bind from
     * the view found under in_hed; the header's inner views are reached as fields of this object.
     */
    @NonNull
    public final BaseHeadLayoutBarImageBinding inHed;

    @NonNull
    public final NestedScrollView nestedScrollView;

    @NonNull
    public final TextView tvLength;

    @NonNull
    public final TextView tvTime;

    @NonNull
    public final View view5;

    /**
     * Private, so a binding can only come from bind, which checks every argument before calling
     * this.
     */
    private ActivityPublishBinding(@NonNull ConstraintLayout rootView,
            @NonNull LinedEditText etContent, @NonNull BaseHeadLayoutBarImageBinding inHed,
            @NonNull NestedScrollView nestedScrollView, @NonNull TextView tvLength,
            @NonNull TextView tvTime, @NonNull View view5) {
        this.rootView = rootView;
        this.etContent = etContent;
        this.inHed = inHed;
        this.nestedScrollView = nestedScrollView;
        this.tvLength = tvLength;
        this.tvTime = tvTime;
        this.view5 = view5;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityPublishBinding inflate(@NonNull LayoutInflater inflater) {
        // Shorthand for inflating with no parent and no attachment.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityPublishBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflates without attaching, so attachment is decided below; parent, if given, still
        // supplies matching LayoutParams. A true attachToParent with a null parent throws
        // NullPointerException at addView.
        View root = inflater.inflate(R.layout.activity_publish, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityPublishBinding bind(@NonNull View rootView) {
        // Each lookup records its id first, so a missing view can be named in the exception.
        int id;
        // Breaking out leaves id at the lookup that returned null, and the code after the block
        // turns that id into a resource name.
        missingId: {
            id = R.id.et_content;
            LinedEditText etContent = ViewBindings.findChildViewById(rootView, id);
            if (etContent == null) {
                break missingId;
            }

            id = R.id.in_hed;
            // Looked up as a plain View because it is the root of the included layout; it is
            // wrapped in its own binding only after it is found.
            View inHed = ViewBindings.findChildViewById(rootView, id);
            if (inHed == null) {
                break missingId;
            }
            // Runs before the remaining lookups, so the header binding is built even if a later
            // view turns out to be missing and the method then throws.
            BaseHeadLayoutBarImageBinding binding_inHed = BaseHeadLayoutBarImageBinding.bind(inHed);

            id = R.id.nestedScrollView;
            NestedScrollView nestedScrollView = ViewBindings.findChildViewById(rootView, id);
            if (nestedScrollView == null) {
                break missingId;
            }

            id = R.id.tvLength;
            TextView tvLength = ViewBindings.findChildViewById(rootView, id);
            if (tvLength == null) {
                break missingId;
            }

            id = R.id.tv_time;
            TextView tvTime = ViewBindings.findChildViewById(rootView, id);
            if (tvTime == null) {
                break missingId;
            }

            id = R.id.view5;
            View view5 = ViewBindings.findChildViewById(rootView, id);
            if (view5 == null) {
                break missingId;
            }

            // The cast to ConstraintLayout comes only after every lookup succeeds, so a root of
            // another type passes all the checks and then fails with ClassCastException.
            return new ActivityPublishBinding((ConstraintLayout) rootView, etContent, binding_inHed,
                    nestedScrollView, tvLength, tvTime, view5);
        }
        // Example: with tv_time absent, id is R.id.tv_time, and the message is the fixed prefix
        // followed by that id's full resource name, in the form package:id/tv_time.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
