/*
 * Holds typed references to the views of the activity_useremail layout: email and code inputs, a
 * RelativeLayout and two LinearLayoutCompat sections, several TextViews and the header bar. Both
 * inflate overloads end in bind, which looks up seventeen views in a fixed order under the given
 * root, wraps the in_hed view in a BaseHeadLayoutBarBinding and passes all of them to the private
 * constructor. Each field is final and set once there. If any id is absent, bind throws a
 * NullPointerException naming the first missing one instead of returning a binding.
 */
package com.dalnobex.easynote.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.welvovel.base.databinding.BaseHeadLayoutBarBinding;
import com.dalnobex.easynote.R;

/**
 * Binding class for {@link R.layout.activity_useremail}
 */
public final class ActivityUseremailBinding implements ViewBinding {
    /**
     * Returned by getRoot; bind casts the passed view to LinearLayoutCompat, so the layout's top
     * element must be one.
     */
    @NonNull
    private final LinearLayoutCompat rootView;

    /**
     * 验证码
     */
    @NonNull
    public final EditText etCode;

    /**
     * 邮箱号
     */
    @NonNull
    public final EditText etEmail;

    /**
     * Nested binding for the included header, created in bind from the view with id in_hed.
     */
    @NonNull
    public final BaseHeadLayoutBarBinding inHed;

    /**
     * The only RelativeLayout-typed reference here; findChildViewById's generic result is assigned
     * to this type, so a different view class under ll_data fails with ClassCastException in bind.
     */
    @NonNull
    public final RelativeLayout llData;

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

    /**
     * Declared as EditText, so the view with id tv_email must be an EditText or a subclass for
     * bind to succeed.
     */
    @NonNull
    public final EditText tvEmail;

    @NonNull
    public final TextView tvSave;

    @NonNull
    public final TextView tvUnbind;

    @NonNull
    public final EditText updateEmail;

    @NonNull
    public final EditText updateNewCode;

    /**
     * 新邮箱号
     */
    @NonNull
    public final EditText updateNewEmail;

    /**
     * 原验证码
     */
    @NonNull
    public final EditText updateRawCode;

    @NonNull
    public final TextView updateSave;

    /**
     * Private so instances come only from bind, after every argument has been found; it only
     * stores them.
     */
    private ActivityUseremailBinding(@NonNull LinearLayoutCompat rootView,
            @NonNull EditText etCode, @NonNull EditText etEmail,
            @NonNull BaseHeadLayoutBarBinding inHed, @NonNull RelativeLayout llData,
            @NonNull LinearLayoutCompat llEnter, @NonNull LinearLayoutCompat llUpdate,
            @NonNull TextView newCode, @NonNull TextView rawCode, @NonNull TextView tvCode,
            @NonNull EditText tvEmail, @NonNull TextView tvSave, @NonNull TextView tvUnbind,
            @NonNull EditText updateEmail, @NonNull EditText updateNewCode,
            @NonNull EditText updateNewEmail, @NonNull EditText updateRawCode,
            @NonNull TextView updateSave) {
        this.rootView = rootView;
        this.etCode = etCode;
        this.etEmail = etEmail;
        this.inHed = inHed;
        this.llData = llData;
        this.llEnter = llEnter;
        this.llUpdate = llUpdate;
        this.newCode = newCode;
        this.rawCode = rawCode;
        this.tvCode = tvCode;
        this.tvEmail = tvEmail;
        this.tvSave = tvSave;
        this.tvUnbind = tvUnbind;
        this.updateEmail = updateEmail;
        this.updateNewCode = updateNewCode;
        this.updateNewEmail = updateNewEmail;
        this.updateRawCode = updateRawCode;
        this.updateSave = updateSave;
    }

    @Override
    @NonNull
    public LinearLayoutCompat getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityUseremailBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates with no parent, so the root element's layout_ attributes are not resolved
        // against a container.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityUseremailBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflates with false so the root view is returned; the later addView needs a non-null
        // parent whenever attachToParent is true.
        View root = inflater.inflate(R.layout.activity_useremail, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityUseremailBinding bind(@NonNull View rootView) {
        // Stops at the first missing view and reports its resource name.
        int id;
        // Each step stores the id before searching, so on a break id names the missing view.
        // Example: if every id up to ll_data exists but ll_enter does not, the check after the
        // fifth lookup breaks with id equal to R.id.ll_enter and the message reports that name.
        missingId: {
            id = R.id.et_code;
            EditText etCode = ViewBindings.findChildViewById(rootView, id);
            if (etCode == null) {
                break missingId;
            }

            id = R.id.etEmail;
            EditText etEmail = ViewBindings.findChildViewById(rootView, id);
            if (etEmail == null) {
                break missingId;
            }

            id = R.id.in_hed;
            View inHed = ViewBindings.findChildViewById(rootView, id);
            if (inHed == null) {
                break missingId;
            }
            // The header's own fields are resolved here, before any later lookup in this block
            // runs.
            BaseHeadLayoutBarBinding binding_inHed = BaseHeadLayoutBarBinding.bind(inHed);

            id = R.id.ll_data;
            RelativeLayout llData = ViewBindings.findChildViewById(rootView, id);
            if (llData == null) {
                break missingId;
            }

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

            // Uses the id tv_code, while the phone layout's counterpart is looked up as tvCode;
            // each binding follows the ids of its own layout.
            id = R.id.tv_code;
            TextView tvCode = ViewBindings.findChildViewById(rootView, id);
            if (tvCode == null) {
                break missingId;
            }

            id = R.id.tv_email;
            EditText tvEmail = ViewBindings.findChildViewById(rootView, id);
            if (tvEmail == null) {
                break missingId;
            }

            id = R.id.tv_save;
            TextView tvSave = ViewBindings.findChildViewById(rootView, id);
            if (tvSave == null) {
                break missingId;
            }

            id = R.id.tv_unbind;
            TextView tvUnbind = ViewBindings.findChildViewById(rootView, id);
            if (tvUnbind == null) {
                break missingId;
            }

            id = R.id.updateEmail;
            EditText updateEmail = ViewBindings.findChildViewById(rootView, id);
            if (updateEmail == null) {
                break missingId;
            }

            id = R.id.updateNewCode;
            EditText updateNewCode = ViewBindings.findChildViewById(rootView, id);
            if (updateNewCode == null) {
                break missingId;
            }

            id = R.id.updateNewEmail;
            EditText updateNewEmail = ViewBindings.findChildViewById(rootView, id);
            if (updateNewEmail == null) {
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

            // Reached only when all seventeen lookups succeeded; argument order must match the
            // constructor's parameter list, since several neighbouring parameters share a type and
            // a swap would still compile.
            return new ActivityUseremailBinding((LinearLayoutCompat) rootView, etCode, etEmail,
                    binding_inHed, llData, llEnter, llUpdate, newCode, rawCode, tvCode, tvEmail,
                    tvSave, tvUnbind, updateEmail, updateNewCode, updateNewEmail, updateRawCode,
                    updateSave);
        }
        // getResourceName turns the stored numeric id into its package:type/entry form for the
        // exception message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
