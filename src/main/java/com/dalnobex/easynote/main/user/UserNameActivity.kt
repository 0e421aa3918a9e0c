/*
 * Edits the user's nickname: the field is pre-filled from the "name" intent extra, Save sends
 * non-empty text to updateNickname, and any nicknameResult emission shows a success toast and
 * closes the screen.
 */
package com.dalnobex.easynote.main.user

import com.welvovel.base.ext.OnSingleClickListener
import com.welvovel.base.ui.BaseVmActivity
import com.hjq.toast.Toaster
import com.dalnobex.easynote.R
import com.dalnobex.easynote.databinding.ActivityUsernameBinding

class UserNameActivity : BaseVmActivity<ActivityUsernameBinding,UserInfoViewModel>() {
    override fun initBinding() =  ActivityUsernameBinding.inflate(layoutInflater)

    override fun viewModelClass()=UserInfoViewModel::class.java

    override fun getLightMode()=true

    override fun initView() {
        mBinding.inHed.tvHeadTitle.setText(R.string.info_set_name)
        mBinding.inHed.tvHeadBack.OnSingleClickListener(){
            onBackPressed()
        }
        mBinding.tvSave.OnSingleClickListener(){
            val name = mBinding.etName.text.toString()
            // Empty input is silently ignored, with no request and no message.
            if (name.isNotEmpty()){
                mViewModel.updateNickname(name)
            }
        }
        val name=intent.getStringExtra("name")
        if (!name.isNullOrEmpty()){
            mBinding.etName.setText(name)
            // Puts the cursor after the pre-filled text, for example at index 5 for a
            // five-character name.
            mBinding.etName.setSelection(name.length)
        }
    }

    override fun initObserve() {
        // The emitted value is never inspected, so every emission is treated as success.
        mViewModel.nicknameResult.observe(this) {
            Toaster.show(R.string.update_success)
            finish()
        }
    }

    override fun initData() {

    }
}
