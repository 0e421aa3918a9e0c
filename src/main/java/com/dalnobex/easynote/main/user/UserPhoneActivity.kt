/*
 * Lets the user bind a phone number to the account, or replace one that is already bound. The
 * number passed in the "mobile" extra is handed to the view model. The phoneInfo observer then
 * shows either the bind form (llEnter) or the update form (llUpdate). Each of the three code
 * buttons calls getPhoneCode; on success timerManager runs a 60-second countdown that keeps the
 * button disabled, and on failure the button is reset at once. The save buttons check that fields
 * are non-empty before calling bindPhone or updatePhone, and onDestroy cancels every running
 * countdown.
 */
package com.dalnobex.easynote.main.user

import android.os.CountDownTimer
import androidx.lifecycle.lifecycleScope
import com.welvovel.base.BaseApp
import com.welvovel.base.bean.MobileCode
import com.welvovel.base.ext.OnSingleClickListener
import com.welvovel.base.ext.gone
import com.welvovel.base.ext.visible
import com.welvovel.base.ui.BaseVmActivity
import com.welvovel.base.util.TimerManager
import com.welvovel.base.util.setThrottledClickListener
import com.hjq.toast.Toaster
import com.dalnobex.easynote.R
import com.dalnobex.easynote.databinding.ActivityUserPhoneBinding
import kotlinx.coroutines.launch

class UserPhoneActivity : BaseVmActivity<ActivityUserPhoneBinding, UserInfoViewModel>() {
    override fun initView() {
        //返回
        mBinding.inHed.tvHeadBack.OnSingleClickListener {
            onBackPressed()
        }
        // Only a "zh" system language swaps in these captcha hints; other languages keep the hints
        // set in the layout.
        if (BaseApp.sDefSystemLanguage=="zh") {
            mBinding.updateRawCode.hint = getString(R.string.bind_mobile_raw_captcha)
            mBinding.updateNewCode.hint = getString(R.string.bind_mobile_new_captcha)
        }
        // The !! throws if the activity is started without a "mobile" extra, so callers must
        // always pass one.
        val mPhone = intent.getStringExtra("mobile")!!
        mViewModel.initPhone(mPhone)
        //验证码
        mBinding.tvCode.setThrottledClickListener(clickTime = 2000) {
            val phone = mBinding.etPhone.text.toString()
            if (phone.isEmpty()) {
                Toaster.show(R.string.bind_mobile_input)
                return@setThrottledClickListener
            }
            // The button is disabled before the request so repeated taps cannot send a second
            // request while one is pending. It is enabled again by the failure branch or by the
            // countdown's onFinish.
            mBinding.tvCode.isEnabled = false
            mViewModel.getPhoneCode(phone, MobileCode.AuthenticatedBind) { ret ->
                lifecycleScope.launch {
                    if (ret) {
                        // Duration is COUNT_SECONDS * 1000 = 60000 ms with a tick every 1000 ms.
                        // Integer division of millisUntilFinished gives the label, so 59999 ms
                        // shows "59 S".
                        timerManager.addTimer(
                            duration = COUNT_SECONDS * 1000L,
                            interval = 1000,
                            onTick = { millisUntilFinished ->
                                mBinding.tvCode.text = "${millisUntilFinished / 1000} S"
                                mBinding.tvCode.isEnabled = false
                            },
                            onFinish = {
                                // 计时结束回调
                                mBinding.tvCode.text = (getString(R.string.regist_get_code))
                                mBinding.tvCode.isEnabled = true
                            }
                        )
                    } else {
                        mBinding.tvCode.text = (getString(R.string.regist_get_code))
                        mBinding.tvCode.isEnabled = true
                    }
                }
            }
        }
        //rawCode
        mBinding.rawCode.setThrottledClickListener(clickTime = 2000) {
            // This code goes to the currently bound number held in phoneInfo, not to a typed
            // field, and uses the Retrieve code type. The new number uses AuthenticatedBind
            // instead.
            val rawPhone = mViewModel.phoneInfo.value ?: ""
            if (rawPhone.isEmpty()) {
                Toaster.show(R.string.bind_mobile_input)
                return@setThrottledClickListener
            }
            mBinding.rawCode.isEnabled = false
            mViewModel.getPhoneCode(rawPhone, MobileCode.Retrieve) { ret ->
                lifecycleScope.launch {
                    if (ret) {
                        timerManager.addTimer(
                            duration = COUNT_SECONDS * 1000L,
                            interval = 1000,
                            onTick = { millisUntilFinished ->
                                mBinding.rawCode.text = "${millisUntilFinished / 1000} S"
                                mBinding.rawCode.isEnabled = false
                            },
                            onFinish = {
                                // 计时结束回调
                                mBinding.rawCode.text = (getString(R.string.regist_get_code))
                                mBinding.rawCode.isEnabled = true
                            }
                        )
                    } else {
                        mBinding.rawCode.text = (getString(R.string.regist_get_code))
                        mBinding.rawCode.isEnabled = true
                    }
                }
            }
        }

        //newCode
        mBinding.newCode.setThrottledClickListener(clickTime = 2000) {
            val newPhone = mBinding.updateNewPhone.text.toString()
            if (newPhone.isEmpty()) {
                Toaster.show(R.string.bind_mobile_new_input)
                return@setThrottledClickListener
            }
            mBinding.newCode.isEnabled = false
            // Unlike the other two code buttons, this result is handled directly in the callback,
            // on whichever thread the view model invokes it, rather than through lifecycleScope.
            mViewModel.getPhoneCode(newPhone, MobileCode.AuthenticatedBind) { ret ->

                if (ret) {
                    timerManager.addTimer(
                        duration = COUNT_SECONDS * 1000L,
                        interval = 1000,
                        onTick = { millisUntilFinished ->
                            mBinding.newCode.text = "${millisUntilFinished / 1000} S"
                            mBinding.newCode.isEnabled = false
                        },
                        onFinish = {
                            // 计时结束回调
                            mBinding.newCode.text = (getString(R.string.regist_get_code))
                            mBinding.newCode.isEnabled = true
                        }
                    )
                } else {
                    mBinding.newCode.text = (getString(R.string.regist_get_code))
                    mBinding.newCode.isEnabled = true
                }

            }
        }

        // Bind form: the phone is checked before the code, so when both are empty only the phone
        // toast appears.
        mBinding.tvSave.OnSingleClickListener {
            val phone = mBinding.etPhone.text.toString()
            val code = mBinding.etCode.text.toString()
            if (phone.isEmpty()) {
                Toaster.show(R.string.bind_mobile_input)
                return@OnSingleClickListener
            }
            if (code.isEmpty()) {
                Toaster.show(R.string.regist_hint_code)
                return@OnSingleClickListener
            }
            if (phone.isNotEmpty()) {
                mViewModel.bindPhone(phone, code)
            }
        }
        mBinding.updateSave.setThrottledClickListener {
            val rawCaptcha = mBinding.updateRawCode.text.toString()
            val newMobile = mBinding.updateNewPhone.text.toString()
            val newCaptcha = mBinding.updateNewCode.text.toString()
            // Branches are tested in order, so only the first missing field gets a toast, and
            // updatePhone runs only when all three fields are filled.
            when {
                rawCaptcha.isEmpty() -> {
                    Toaster.show(R.string.bind_mobile_raw_captcha)
                }

                newMobile.isEmpty() -> {
                    Toaster.show(R.string.bind_mobile_new_input)
                }

                newCaptcha.isEmpty() -> {
                    Toaster.show(R.string.bind_mobile_new_captcha)
                }

                else -> {
                    // rawCaptcha is the code sent to the current number through rawCode;
                    // newCaptcha is the code sent to newMobile through newCode.
                    mViewModel.updatePhone(rawCaptcha, newMobile, newCaptcha)
                }
            }


        }

    }

    override fun initObserve() {
        mViewModel.apply {
            // Any emission of nicknameResult is treated as a successful change: it shows the
            // success toast and closes the screen.
            nicknameResult.observe(this@UserPhoneActivity) {
                Toaster.show(R.string.update_success)
                finish()
            }

            phoneInfo.observe(this@UserPhoneActivity) { phone ->
                if (bindPhone.value == true) {
                    finish()
                    return@observe
                }
                // An empty phone value selects the first-time bind form; a non-empty one selects
                // the replace form.
                if (phone.isEmpty()) {
                    mBinding.inHed.tvHeadTitle.setText(R.string.info_bind_Mobile)
                    mBinding.llEnter.visible()
                    mBinding.llUpdate.gone()
                } else {
                    mBinding.inHed.tvHeadTitle.setText(R.string.info_rebind_Mobile)
                    mBinding.llEnter.gone()
                    mBinding.llUpdate.visible()
                    // Only the masked form of the current number is shown. The three input fields
                    // are cleared so text from an earlier attempt is not reused.
                    mBinding.updatePhone.setText(mViewModel.maskPhoneNumber(phone))
                    mBinding.updateRawCode.setText("")
                    mBinding.updateNewPhone.setText("")
                    mBinding.updateNewCode.setText("")
                }

            }

        }
    }

    /****timer*****/
    var mTimer: CountDownTimer? = null
    /**
     * Created lazily on first use. Each code button's countdown is registered here so onDestroy
     * can cancel all of them together.
     */
    private val timerManager by lazy { TimerManager() }
    private val COUNT_SECONDS: Int = 60

    fun startCount() {
        // Any earlier CountDownTimer is cancelled first, so only one countdown updates tvCode at a
        // time.
        mTimer?.cancel()
        mTimer = null
        mTimer = object : CountDownTimer(COUNT_SECONDS * 1000L, 1000) {
            override fun onFinish() {
                mBinding.tvCode.text = (getString(R.string.regist_get_code))
                mBinding.tvCode.isEnabled = true
            }

            override fun onTick(millisUntilFinished: Long) {
                mBinding.tvCode.text = "${millisUntilFinished / 1000} S"
                mBinding.tvCode.isEnabled = false
            }
        }
        mTimer?.start()
    }


    /**
     * Cancelling the countdowns here stops later ticks from writing to views of a destroyed
     * activity.
     */
    override fun onDestroy() {
        super.onDestroy()
        // 在Activity销毁时调用
        timerManager.cancelAllTimers()
        mTimer?.cancel()
        mTimer = null
    }


    override fun initData() {

    }

    override fun getLightMode(): Boolean {
        return true
    }

    override fun initBinding(): ActivityUserPhoneBinding {
        // The binding is inflated from the activity's layout; mBinding refers to it in initView
        // and initObserve.
        return ActivityUserPhoneBinding.inflate(layoutInflater)
    }

    override fun viewModelClass(): Class<UserInfoViewModel> {
        return UserInfoViewModel::class.java
    }
}
