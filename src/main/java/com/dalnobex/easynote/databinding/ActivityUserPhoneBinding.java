/*
 * Holds typed references to the views of the activity_user_phone layout, so callers reach its
 * phone and code inputs, two LinearLayoutCompat sections and the header bar without repeated
 * lookups. Both inflate overloads end in bind, which finds every required view under the given
 * root, wraps the in_hed view in a BaseHeadLayoutBarBinding and hands everything to the private
 * constructor. Every field is final and assigned once there. A layout lacking any listed id yields
 * a NullPointerException naming that id rather than a partly filled binding.
 */
package com.dalnobex.easynote.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.welvovel.base.databinding.BaseHeadLayoutBarBinding;
import com.dalnobex.easynote.R;

/**
 * Binding class for {@link R.layout.activity_user_phone}
 */
public final class ActivityUserPhoneBinding implements ViewBinding {
    /**
     * Root of the inflated layout, returned by getRoot; bind casts the passed view to
     * LinearLayoutCompat, so the layout's top element must be one.
     */
    @NonNull
    private final LinearLayoutCompat rootView;

    /**
     * 验证码
     */
    @NonNull
    public final EditText etCode;

    /**
     * 手机号
     */
    @NonNull
    public final EditText etPhone;

    /**
     * Nested binding for the included header, built in bind by BaseHeadLayoutBarBinding.bind on
     * the view found with id in_hed, so callers use its typed fields instead of a raw View.
     */
    @NonNull
    public final BaseHeadLayoutBarBinding inHed;

    @NonNull
    public final LinearLayoutCompat llEnter;

    @NonNull
    public final LinearLayoutCompat llUpdate;

    /**
     * 新验证码
     */
    @NonNull
    public final TextView newCode;

    /**
     * 原验证码
     */
    @NonNull
    public final TextView rawCode;

    @NonNull
    public final TextView tvCode;

    @NonNull
    public final TextView tvSave;

    @NonNull
    public final EditText updateNewCode;

    /**
     * 新手机号
     */
    @NonNull
    public final EditText updateNewPhone;

    @NonNull
    public final EditText updatePhone;

    /**
     * 原验证码
     */
    @NonNull
    public final EditText updateRawCode;

    @NonNull
    public final TextView updateSave;

    /**
     * Private so instances come only from bind, which has already checked that each argument was
     * found; the body just stores them.
     */
    private ActivityUserPhoneBinding(@NonNull LinearLayoutCompat rootView, @NonNull EditText etCode,
            @NonNull EditText etPhone, @NonNull BaseHeadLayoutBarBinding inHed,
            @NonNull LinearLayoutCompat llEnter, @NonNull LinearLayoutCompat llUpdate,
            @NonNull TextView newCode, @NonNull TextView rawCode, @NonNull TextView tvCode,
            @NonNull TextView tvSave, @NonNull EditText updateNewCode,
            @NonNull EditText updateNewPhone, @NonNull EditText updatePhone,
            @NonNull EditText updateRawCode, @NonNull TextView updateSave) {
        this.rootView = rootView;
        this.etCode = etCode;
        this.etPhone = etPhone;
        this.inHed = inHed;
        this.llEnter = llEnter;
        this.llUpdate = llUpdate;
        this.newCode = newCode;
        this.rawCode = rawCode;
        this.tvCode = tvCode;
        this.tvSave = tvSave;
        this.updateNewCode = updateNewCode;
        this.updateNewPhone = updateNewPhone;
        this.updatePhone = updatePhone;
        this.updateRawCode = updateRawCode;
        this.updateSave = updateSave;
    }

    @Override
    @NonNull
    public LinearLayoutCompat getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityUserPhoneBinding inflate(@NonNull LayoutInflater inflater) {
        // With a null parent, LayoutInflater has no container to resolve the root element's
        // layout_ attributes against, so they are not applied.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityUserPhoneBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Always inflates with false so the root view itself is returned; attaching is done
        // afterwards by addView, which means parent must be non-null whenever attachToParent is
        // true.
        View root = inflater.inflate(R.layout.activity_user_phone, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityUserPhoneBinding bind(@NonNull View rootView) {
        // Stops at the first missing view and reports its resource name.
        int id;
        // Each lookup assigns id before searching, so when a break leaves this block id still
        // holds the resource that was not found. Example: if et_code is present but etPhone is
        // absent, the second check breaks with id equal to R.id.etPhone and the exception names
        // that resource.
        missingId: {
            id = R.id.et_code;
            EditText etCode = ViewBindings.findChildViewById(rootView, id);
            if (etCode == null) {
                break missingId;
            }

            id = R.id.etPhone;
            EditText etPhone = ViewBindings.findChildViewById(rootView, id);
            if (etPhone == null) {
                break missingId;
            }

            id = R.id.in_hed;
            // Looked up as a plain View because the included content is then wrapped by its own
            // binding class.
            View inHed = ViewBindings.findChildViewById(rootView, id);
            if (inHed == null) {
                break missingId;
            }
            BaseHeadLayoutBarBinding binding_inHed = BaseHeadLayoutBarBinding.bind(inHed);

            id = R.id.ll_enter;
            LinearLayoutCompat llEnter = ViewBindings.findChildViewById(rootView, id);
            if (llEnter == null) {
                break missingId;
            }

            id = R.id.ll_update;
            LinearLayoutCompat llUpdate = ViewBindings.findChildViewById(rootView, id);
            if (llUpdate == null) {
                break missingId;
            }

            id = R.id.newCode;
            TextView newCode = ViewBindings.findChildViewById(rootView, id);
            if (newCode == null) {
                break missingId;
            }

            id = R.id.rawCode;
            TextView rawCode = ViewBindings.findChildViewById(rootView, id);
            if (rawCode == null) {
                break missingId;
            }

            id = R.id.tvCode;
            TextView tvCode = ViewBindings.findChildViewById(rootView, id);
            if (tvCode == null) {
                break missingId;
            }

            id = R.id.tv_save;
            TextView tvSave = ViewBindings.findChildViewById(rootView, id);
            if (tvSave == null) {
                break missingId;
            }

            id = R.id.updateNewCode;
            EditText updateNewCode = ViewBindings.findChildViewById(rootView, id);
            if (updateNewCode == null) {
                break missingId;
            }

            id = R.id.updateNewPhone;
            EditText updateNewPhone = ViewBindings.findChildViewById(rootView, id);
            if (updateNewPhone == null) {
                break missingId;
            }

            id = R.id.updatePhone;
            EditText updatePhone = ViewBindings.findChildViewById(rootView, id);
            if (updatePhone == null) {
                break missingId;
            }

            id = R.id.updateRawCode;
            EditText updateRawCode = ViewBindings.findChildViewById(rootView, id);
            if (updateRawCode == null) {
                break missingId;
            }

            id = R.id.updateSave;
            TextView updateSave = ViewBindings.findChildViewById(rootView, id);
            if (updateSave == null) {
                break missingId;
            }

            // Reached only when all fourteen lookups succeeded; the cast throws ClassCastException
            // if the passed root is not a LinearLayoutCompat.
            return new ActivityUserPhoneBinding((LinearLayoutCompat) rootView, etCode, etPhone,
                    binding_inHed, llEnter, llUpdate, newCode, rawCode, tvCode, tvSave,
                    updateNewCode, updateNewPhone, updatePhone, updateRawCode, updateSave);
        }
        // getResourceName turns the numeric id into its package:type/entry form so the message is
        // readable.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
