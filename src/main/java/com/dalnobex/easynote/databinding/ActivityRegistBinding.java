/*
 * Binds the activity_regist layout into final typed fields: a checkbox, three AppCompatEditText
 * inputs, image and text views, two LinearLayoutCompat containers, a RelativeLayout and a
 * ConstraintLayout Flow helper. inflate builds the tree and passes its root to bind. bind checks
 * seventeen ids in turn and returns an instance only when all of them are found. Otherwise it
 * throws a NullPointerException that names the first missing id. The root is a ConstraintLayout,
 * cast only after every lookup succeeds, and no field can be reassigned once the binding exists.
 */
package com.dalnobex.easynote.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.helper.widget.Flow;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dalnobex.easynote.R;

public final class ActivityRegistBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    /**
     * The checkbox is the first id checked, so if it is absent the exception names it, whatever
     * other views are also missing.
     */
    @NonNull
    public final CheckBox checkbox;

    /**
     * etCode, etNumber and etPwd share one type and are told apart only by their ids; if the ids
     * are swapped in the layout, the fields get the other inputs and no error is raised.
     */
    @NonNull
    public final AppCompatEditText etCode;

    @NonNull
    public final AppCompatEditText etNumber;

    @NonNull
    public final AppCompatEditText etPwd;

    @NonNull
    public final ImageView imageView2;

    @NonNull
    public final ImageView ivEye;

    @NonNull
    public final LinearLayoutCompat linearLayoutCompat3;

    /**
     * Typed as the ConstraintLayout Flow helper, not as a LinearLayoutCompat; bind assigns the
     * found view to Flow, so the element with this id must be a Flow or the assignment throws
     * ClassCastException.
     */
    @NonNull
    public final Flow linearLayoutCompat5;

    @NonNull
    public final LinearLayoutCompat linearLayoutCompat6;

    @NonNull
    public final RelativeLayout relativeLayout3;

    @NonNull
    public final AppCompatTextView tvAnd;

    /**
     * A plain TextView, while the other text fields here are AppCompatTextView; the field type
     * limits callers to TextView methods without a cast.
     */
    @NonNull
    public final TextView tvCode;

    @NonNull
    public final AppCompatTextView tvCommit;

    @NonNull
    public final AppCompatTextView tvLogin;

    @NonNull
    public final AppCompatTextView tvPrivate;

    @NonNull
    public final AppCompatTextView tvProtocol;

    @NonNull
    public final ImageView wechatLogin;

    /**
     * Takes all eighteen references in the order bind passes them; adding a view means extending
     * this signature, the field list and the return call in bind together.
     */
    private ActivityRegistBinding(@NonNull ConstraintLayout rootView, @NonNull CheckBox checkbox,
            @NonNull AppCompatEditText etCode, @NonNull AppCompatEditText etNumber,
            @NonNull AppCompatEditText etPwd, @NonNull ImageView imageView2,
            @NonNull ImageView ivEye, @NonNull LinearLayoutCompat linearLayoutCompat3,
            @NonNull Flow linearLayoutCompat5, @NonNull LinearLayoutCompat linearLayoutCompat6,
            @NonNull RelativeLayout relativeLayout3, @NonNull AppCompatTextView tvAnd,
            @NonNull TextView tvCode, @NonNull AppCompatTextView tvCommit,
            @NonNull AppCompatTextView tvLogin, @NonNull AppCompatTextView tvPrivate,
            @NonNull AppCompatTextView tvProtocol, @NonNull ImageView wechatLogin) {
        this.rootView = rootView;
        this.checkbox = checkbox;
        this.etCode = etCode;
        this.etNumber = etNumber;
        this.etPwd = etPwd;
        this.imageView2 = imageView2;
        this.ivEye = ivEye;
        this.linearLayoutCompat3 = linearLayoutCompat3;
        this.linearLayoutCompat5 = linearLayoutCompat5;
        this.linearLayoutCompat6 = linearLayoutCompat6;
        this.relativeLayout3 = relativeLayout3;
        this.tvAnd = tvAnd;
        this.tvCode = tvCode;
        this.tvCommit = tvCommit;
        this.tvLogin = tvLogin;
        this.tvPrivate = tvPrivate;
        this.tvProtocol = tvProtocol;
        this.wechatLogin = wechatLogin;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityRegistBinding inflate(@NonNull LayoutInflater inflater) {
        // Equivalent to inflate(inflater, null, false): the root is created detached, with no
        // parent to build LayoutParams from its layout_ attributes.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityRegistBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflates with attachToRoot false and attaches by hand, so a given parent only shapes the
        // LayoutParams unless attachToParent is true; a true flag with a null parent throws
        // NullPointerException at addView.
        View root = inflater.inflate(R.layout.activity_regist, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityRegistBinding bind(@NonNull View rootView) {
        // Each lookup records its id first, so a missing view can be named in the exception.
        int id;
        // Any null lookup breaks out of this block with id still set to that lookup, and every
        // later lookup is skipped.
        missingId: {
            id = R.id.checkbox;
            CheckBox checkbox = ViewBindings.findChildViewById(rootView, id);
            if (checkbox == null) {
                break missingId;
            }

            id = R.id.et_code;
            AppCompatEditText etCode = ViewBindings.findChildViewById(rootView, id);
            if (etCode == null) {
                break missingId;
            }

            id = R.id.et_number;
            AppCompatEditText etNumber = ViewBindings.findChildViewById(rootView, id);
            if (etNumber == null) {
                break missingId;
            }

            id = R.id.et_pwd;
            AppCompatEditText etPwd = ViewBindings.findChildViewById(rootView, id);
            if (etPwd == null) {
                break missingId;
            }

            id = R.id.imageView2;
            ImageView imageView2 = ViewBindings.findChildViewById(rootView, id);
            if (imageView2 == null) {
                break missingId;
            }

            id = R.id.iv_eye;
            ImageView ivEye = ViewBindings.findChildViewById(rootView, id);
            if (ivEye == null) {
                break missingId;
            }

            id = R.id.linearLayoutCompat3;
            LinearLayoutCompat linearLayoutCompat3 = ViewBindings.findChildViewById(rootView, id);
            if (linearLayoutCompat3 == null) {
                break missingId;
            }

            id = R.id.linearLayoutCompat5;
            // findChildViewById is generic, so the result is cast to Flow at this assignment; a
            // different element under this id throws ClassCastException here instead of breaking
            // out.
            Flow linearLayoutCompat5 = ViewBindings.findChildViewById(rootView, id);
            if (linearLayoutCompat5 == null) {
                break missingId;
            }

            id = R.id.linearLayoutCompat6;
            LinearLayoutCompat linearLayoutCompat6 = ViewBindings.findChildViewById(rootView, id);
            if (linearLayoutCompat6 == null) {
                break missingId;
            }

            id = R.id.relativeLayout3;
            RelativeLayout relativeLayout3 = ViewBindings.findChildViewById(rootView, id);
            if (relativeLayout3 == null) {
                break missingId;
            }

            id = R.id.tv_and;
            AppCompatTextView tvAnd = ViewBindings.findChildViewById(rootView, id);
            if (tvAnd == null) {
                break missingId;
            }

            id = R.id.tv_code;
            TextView tvCode = ViewBindings.findChildViewById(rootView, id);
            if (tvCode == null) {
                break missingId;
            }

            id = R.id.tv_commit;
            AppCompatTextView tvCommit = ViewBindings.findChildViewById(rootView, id);
            if (tvCommit == null) {
                break missingId;
            }

            id = R.id.tv_login;
            AppCompatTextView tvLogin = ViewBindings.findChildViewById(rootView, id);
            if (tvLogin == null) {
                break missingId;
            }

            id = R.id.tv_private;
            AppCompatTextView tvPrivate = ViewBindings.findChildViewById(rootView, id);
            if (tvPrivate == null) {
                break missingId;
            }

            id = R.id.tvProtocol;
            // This id is written tvProtocol, while most ids around it use underscores; the layout
            // must use exactly this spelling, or the lookup returns null and bind throws.
            AppCompatTextView tvProtocol = ViewBindings.findChildViewById(rootView, id);
            if (tvProtocol == null) {
                break missingId;
            }

            id = R.id.wechatLogin;
            ImageView wechatLogin = ViewBindings.findChildViewById(rootView, id);
            if (wechatLogin == null) {
                break missingId;
            }

            // The ConstraintLayout cast happens only here, so a root of another type passes all
            // seventeen lookups first and then fails with ClassCastException.
            return new ActivityRegistBinding((ConstraintLayout) rootView, checkbox, etCode,
                    etNumber, etPwd, imageView2, ivEye, linearLayoutCompat3, linearLayoutCompat5,
                    linearLayoutCompat6, relativeLayout3, tvAnd, tvCode, tvCommit, tvLogin,
                    tvPrivate, tvProtocol, wechatLogin);
        }
        // Example: with et_pwd missing, checkbox, et_code and et_number are found, id is
        // R.id.et_pwd, and the message ends with its resource name in the form package:id/et_pwd.
        // getResourceName throws Resources.NotFoundException if the id has no name.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
