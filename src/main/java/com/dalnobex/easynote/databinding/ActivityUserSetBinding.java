/*
 * Holds typed references for the activity_user_set layout, which exposes a header bar and three
 * included sub-layouts, each as its own nested binding. bind finds the root of each include under
 * the given view and passes it to that include's bind method, so callers reach inner views through
 * fields such as inSet rather than raw lookups. Both inflate overloads funnel into bind, and a
 * missing include id ends in a NullPointerException naming it.
 */
package com.dalnobex.easynote.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.welvovel.base.databinding.BaseHeadLayoutBarBinding;
import com.dalnobex.easynote.R;

/**
 * Binding class for {@link R.layout.activity_user_set}
 */
public final class ActivityUserSetBinding implements ViewBinding {
    /**
     * Returned by getRoot; bind casts the passed view to LinearLayout, so the layout's top element
     * must be one.
     */
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final ViewDeleteAccountBinding inDelete;

    @NonNull
    public final ViewDeleteAccountConfirmBinding inDeleteConfirm;

    @NonNull
    public final BaseHeadLayoutBarBinding inHed;

    @NonNull
    public final ViewSetBinding inSet;

    private ActivityUserSetBinding(@NonNull LinearLayout rootView,
            @NonNull ViewDeleteAccountBinding inDelete,
            @NonNull ViewDeleteAccountConfirmBinding inDeleteConfirm,
            @NonNull BaseHeadLayoutBarBinding inHed, @NonNull ViewSetBinding inSet) {
        this.rootView = rootView;
        this.inDelete = inDelete;
        this.inDeleteConfirm = inDeleteConfirm;
        this.inHed = inHed;
        this.inSet = inSet;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityUserSetBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityUserSetBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflates with false so the root view is returned; when attachToParent is true the root
        // is added by addView, which needs a non-null parent.
        View root = inflater.inflate(R.layout.activity_user_set, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityUserSetBinding bind(@NonNull View rootView) {
        // Stops at the first missing view and reports its resource name.
        int id;
        // Lookups run in the order in_delete, in_delete_confirm, in_hed, in_set, and each nested
        // binding is built as soon as its view is found, before the next lookup; id holds the last
        // attempted resource, so on a break it names the missing one.
        missingId: {
            id = R.id.in_delete;
            View inDelete = ViewBindings.findChildViewById(rootView, id);
            if (inDelete == null) {
                break missingId;
            }
            ViewDeleteAccountBinding binding_inDelete = ViewDeleteAccountBinding.bind(inDelete);

            id = R.id.in_delete_confirm;
            View inDeleteConfirm = ViewBindings.findChildViewById(rootView, id);
            if (inDeleteConfirm == null) {
                break missingId;
            }
            ViewDeleteAccountConfirmBinding binding_inDeleteConfirm = ViewDeleteAccountConfirmBinding.bind(inDeleteConfirm);

            id = R.id.in_hed;
            View inHed = ViewBindings.findChildViewById(rootView, id);
            if (inHed == null) {
                break missingId;
            }
            BaseHeadLayoutBarBinding binding_inHed = BaseHeadLayoutBarBinding.bind(inHed);

            id = R.id.in_set;
            View inSet = ViewBindings.findChildViewById(rootView, id);
            if (inSet == null) {
                break missingId;
            }
            ViewSetBinding binding_inSet = ViewSetBinding.bind(inSet);

            // Reached only after all four includes were found and wrapped; the cast throws
            // ClassCastException if the root is not a LinearLayout.
            return new ActivityUserSetBinding((LinearLayout) rootView, binding_inDelete,
                    binding_inDeleteConfirm, binding_inHed, binding_inSet);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
