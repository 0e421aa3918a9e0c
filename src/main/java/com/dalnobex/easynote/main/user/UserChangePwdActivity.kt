/*
 * Lets the user change the password. The save tap reads three fields, checks the new and
 * confirmation values, and only then asks UserInfoViewModel to make the change. The result comes
 * back through pwdResult, which is observed in initObserve and ends the screen on success.
 */
package com.dalnobex.easynote.main.user

import android.view.View
import com.welvovel.base.ext.OnSingleClickListener
import com.welvovel.base.ui.BaseVmActivity
import com.hjq.toast.Toaster
import com.dalnobex.easynote.R
import com.dalnobex.easynote.databinding.ActivityChangepwdBinding

class UserChangePwdActivity : BaseVmActivity<ActivityChangepwdBinding, UserInfoViewModel>() {
    private var isPwdTypeOld: Boolean = true
    private var isPwdTypeNew: Boolean = true
    private var isPwdTypeConfirm: Boolean = true
    override fun initBinding(): ActivityChangepwdBinding {
        return ActivityChangepwdBinding.inflate(layoutInflater)
    }
    override fun viewModelClass(): Class<UserInfoViewModel> {
        return UserInfoViewModel::class.java
    }
    override fun initView() {

        mBinding.inHed.tvHeadTitle.setText(R.string.change_pwd)
        mBinding.inHed.tvHeadBack.OnSingleClickListener {
            onBackPressed()
        }
        // Checks run in order: new password empty, confirmation empty, then mismatch. The first
        // one that fails shows its toast and stops, so at most one message appears per tap.
        mBinding.tvSave.OnSingleClickListener {
            val oldPwd = mBinding.etOldPwd.text.toString()
            val newPwd = mBinding.etNewPwd.text.toString()
            if (newPwd.isEmpty()) {
                Toaster.show(R.string.new_pwd)
                return@OnSingleClickListener
            }
            val confirmPwd = mBinding.etConfirmPwd.text.toString()
            if (confirmPwd.isEmpty()) {
                Toaster.show(R.string.confirm_pwd)
                return@OnSingleClickListener
            }
            if (newPwd != confirmPwd) {
                Toaster.show(R.string.confirm_pwd_error)
                // A mismatch also makes the doubleError view visible, in addition to the toast.
                mBinding.doubleError.visibility = View.VISIBLE
                return@OnSingleClickListener
            }
            // The old password is passed as typed. No request is made unless both new fields are
            // filled and equal.
            mViewModel.changePwd(oldPwd,newPwd)
        }
    }

    override fun initData() {

    }

    override fun initObserve() {
        // Only true counts as success: a toast is shown and the screen finishes. On false the
        // server's refusal, already shown from toastStr, stays on screen.
        mViewModel.pwdResult.observe(this) {
            if (!it) return@observe
            Toaster.show(R.string.update_success)
            finish()
        }
    }

    override fun getLightMode(): Boolean {
        return true
    }

}
