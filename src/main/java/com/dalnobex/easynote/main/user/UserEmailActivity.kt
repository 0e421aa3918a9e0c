/*
 * Lets the user bind an email to the account or replace a bound one, switching between an entry
 * layout and an update layout. initView hands the "email" intent extra to UserInfoViewModel and
 * wires three code-request buttons. Each button disables itself, asks the view model to send a
 * code, and on success runs a 60-second countdown through the shared TimerManager that shows the
 * seconds left. initObserve closes the screen once bindEmail is true and otherwise picks the
 * layout from emailInfo. onDestroy cancels every timer so no callback writes to the views
 * afterwards.
 */
package com.dalnobex.easynote.main.user

import android.os.CountDownTimer
import androidx.lifecycle.lifecycleScope
import com.welvovel.base.BaseApp
import com.welvovel.base.bean.EmailCode
import com.welvovel.base.ext.OnSingleClickListener
import com.welvovel.base.ext.gone
import com.welvovel.base.ext.visible
import com.welvovel.base.ui.BaseVmActivity
import com.welvovel.base.ui.ComfirmDialogFragment2
import com.welvovel.base.ui.OnActionListener
import com.welvovel.base.util.LogUtil
import com.welvovel.base.util.TimerManager
import com.welvovel.base.util.setThrottledClickListener
import com.hjq.toast.Toaster
import com.dalnobex.easynote.R
import com.dalnobex.easynote.isAbroad
import com.dalnobex.easynote.databinding.ActivityUseremailBinding
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class UserEmailActivity : BaseVmActivity<ActivityUseremailBinding, UserInfoViewModel>() {
    /**
     * Used only by startCount and onDestroy, and holds at most one running CountDownTimer for
     * tvCode.
     */
    var mTimer: CountDownTimer? = null
    /**
     * The three countdowns started in initView all register here, so one cancelAllTimers call in
     * onDestroy stops them together.
     */
    private val timerManager by lazy { TimerManager() }
    /**
     * Multiplied by 1000L this gives 60000 ms in total, ticking every 1000 ms.
     */
    private val COUNT_SECONDS = 60 // 60秒倒计时

    override fun initBinding(): ActivityUseremailBinding {
        return ActivityUseremailBinding.inflate(layoutInflater)
    }

    override fun viewModelClass(): Class<UserInfoViewModel> = UserInfoViewModel::class.java

    override fun initView() {

        mBinding.inHed.tvHeadBack.OnSingleClickListener { onBackPressed() }

        if (BaseApp.sDefSystemLanguage == "zh") {
            mBinding.updateRawCode.hint = getString(R.string.bind_email_raw_captcha)
            mBinding.updateNewCode.hint = getString(R.string.bind_email_new_captcha)
        }

        // The cast throws if the extra is absent, so callers must always pass it; an empty string
        // is allowed and leads to the bind layout.
        val userEmail = intent.getStringExtra("email") as String
        LogUtil.show("${userEmail.isEmpty()}email=$userEmail")
        // The layout is not chosen here but in the emailInfo observer in initObserve.
        mViewModel.initEmail(userEmail)


        if (!isAbroad()) {
            mBinding.etCode.hint = getString(R.string.regist_hint_code)
        }

        // Requests a code for the address typed in the bind layout; taps within 2000 ms of the
        // last one are throttled away.
        mBinding.tvCode.setThrottledClickListener(2000) {
            val email: String = mBinding.etEmail.text.toString()
            if (email.isEmpty()) {
                Toaster.show(R.string.regist_hint_email)
                return@setThrottledClickListener
            }

            // Disabling before the request stops repeat taps while it is in flight; only the
            // failure branch or the timer's onFinish enables the button again.
            mBinding.tvCode.isEnabled = false
            mViewModel.getEmailCode(email, EmailCode.AuthenticatedBind) { res ->
                lifecycleScope.launch(Dispatchers.Main) {
                    if (res) {
                        // The label uses integer division, so a tick at 59999 ms or 59000 ms both
                        // read "59 S".
                        timerManager.addTimer(
                            COUNT_SECONDS * 1000L,
                            1000L,
                            onTick = { millisUntilFinished ->
                                mBinding.tvCode.text = "${millisUntilFinished / 1000} S"
                                mBinding.tvCode.isEnabled = false
                            },
                            onFinish = {
                                mBinding.tvCode.setText(R.string.regist_get_code)
                                mBinding.tvCode.isEnabled = true
                            }
                        )
                    } else {
                        // On failure there is no countdown, so the label and button are restored
                        // at once and the user can retry.
                        mBinding.tvCode.setText(R.string.regist_get_code)
                        mBinding.tvCode.isEnabled = true
                    }
                }
            }
        }

        // Sends the code to the currently bound address held by the view model, not to a text
        // field, using the Retrieve type; a null value is treated as empty.
        mBinding.rawCode.setThrottledClickListener(2000) {
            val email: String = mViewModel.emailInfo.value ?: ""
            if (email.isEmpty()) {
                Toaster.show(R.string.regist_hint_email)
                return@setThrottledClickListener
            }

            mBinding.rawCode.isEnabled = false
            mViewModel.getEmailCode(email, EmailCode.Retrieve) { res ->
                lifecycleScope.launch(Dispatchers.Main) {
                    if (res) {
                        timerManager.addTimer(
                            COUNT_SECONDS * 1000L,
                            1000L,
                            onTick = { millisUntilFinished ->
                                mBinding.rawCode.text = "${millisUntilFinished / 1000} S"
                                mBinding.rawCode.isEnabled = false
                            },
                            onFinish = {
                                mBinding.rawCode.setText(R.string.regist_get_code)
                                mBinding.rawCode.isEnabled = true
                            }
                        )
                    } else {
                        mBinding.rawCode.setText(R.string.regist_get_code)
                        mBinding.rawCode.isEnabled = true
                    }
                }
            }
        }

        // Sends the code to the new address typed in the update layout, so the update needs one
        // code from each address.
        mBinding.newCode.setThrottledClickListener(2000) {
            val email: String = mBinding.updateNewEmail.text.toString()
            if (email.isEmpty()) {
                Toaster.show(R.string.regist_hint_email)
                return@setThrottledClickListener
            }

            mBinding.newCode.isEnabled = false
            mViewModel.getEmailCode(email, EmailCode.AuthenticatedBind) { res ->
                lifecycleScope.launch(Dispatchers.Main) {
                    if (res) {
                        timerManager.addTimer(
                            COUNT_SECONDS * 1000L,
                            1000L,
                            onTick = { millisUntilFinished ->
                                mBinding.newCode.text = "${millisUntilFinished / 1000} S"
                                mBinding.newCode.isEnabled = false
                            },
                            onFinish = {
                                mBinding.newCode.setText(R.string.regist_get_code)
                                mBinding.newCode.isEnabled = true
                            }
                        )
                    } else {
                        mBinding.newCode.setText(R.string.regist_get_code)
                        mBinding.newCode.isEnabled = true
                    }
                }
            }
        }

        // Email is checked before the code, so with both fields empty only the email hint is
        // shown.
        mBinding.tvSave.OnSingleClickListener {
            val email: String = mBinding.etEmail.text.toString()
            val code: String = mBinding.etCode.text.toString()

            if (email.isNotEmpty()) {
                if (code.isNotEmpty()) {
                    if (email.isNotEmpty()) mViewModel.bindEmail(email, code)
                } else {
                    Toaster.show(R.string.regist_hint_code)
                }
            } else {
                Toaster.show(R.string.regist_hint_email)
            }
        }

        // Uses the default throttle interval; fields are checked as old code, then new email, then
        // new code, and the hint for the first empty one is shown.
        mBinding.updateSave.setThrottledClickListener {

            val newEmail: String = mBinding.updateNewEmail.text.toString()
            val rawCaptcha: String = mBinding.updateRawCode.text.toString()
            val newCaptcha: String = mBinding.updateNewCode.text.toString()

            if (rawCaptcha.isNotEmpty()) {
                if (newEmail.isNotEmpty()) {
                    if (newCaptcha.isNotEmpty()) {
                        mViewModel.updateEmail(rawCaptcha, newEmail, newCaptcha)
                    } else Toaster.show(R.string.bind_email_new_captcha)
                } else Toaster.show(R.string.bind_email_new_input)
            } else Toaster.show(R.string.bind_email_raw_captcha)
        }

        mBinding.tvUnbind.OnSingleClickListener {
            showDeleteConfirmDialog()
        }

    }

    override fun initData() {

    }

    override fun initObserve() {
        mViewModel.apply {
            // Any emission counts as success: a toast is shown and the screen closes.
            nicknameResult.observe(this@UserEmailActivity) { res ->
                Toaster.show(R.string.update_success)
                finish()
            }
            emailInfo.observe(this@UserEmailActivity) { email ->
                if (mViewModel.bindEmail.value == true){
                    finish()
                    return@observe
                }
                // The !! throws if the view model posts a null email.
                if (email!!.isEmpty()){
                    mBinding.inHed.tvHeadTitle.setText(R.string.info_bind_email)
                    mBinding.llEnter.visible()
                    mBinding.llUpdate.gone()
                } else {
                    mBinding.inHed.tvHeadTitle.setText(R.string.info_rebind_email)
                    mBinding.llEnter.gone()
                    mBinding.llUpdate.visible()
                    // Shows the masked address and clears the three update fields so old input
                    // does not stay after the email changes.
                    mBinding.updateEmail.setText(mViewModel.maskEmail(email))
                    mBinding.updateRawCode.setText("")
                    mBinding.updateNewEmail.setText("")
                    mBinding.updateNewCode.setText("")
                }
            }
        }
    }


    override fun getLightMode(): Boolean = true

    /**
     * Both timer sources are cancelled so no tick or finish callback touches mBinding after the
     * activity is gone.
     */
    override fun onDestroy() {
        super.onDestroy()
        timerManager.cancelAllTimers()
        mTimer?.cancel()
        mTimer = null
    }

    /**
     * Cancels any running timer first so two timers never write to tvCode at once, then starts a
     * fresh 60-second countdown that keeps tvCode disabled until it finishes.
     */
    fun startCount() {
        mTimer?.cancel()
        mTimer = null

        mTimer = object : CountDownTimer(COUNT_SECONDS * 1000L, 1000) {
            override fun onTick(millisUntilFinished: Long) {
                mBinding.tvCode.text = "${millisUntilFinished / 1000} S"
                mBinding.tvCode.isEnabled = false
            }

            override fun onFinish() {
                mBinding.tvCode.setText(R.string.regist_get_code)
                mBinding.tvCode.isEnabled = true
            }
        }
        mTimer?.start()
    }

    /**
     * Builds a new confirmation dialog on each call from four string resources and shows it under
     * a fixed tag.
     */
    fun showDeleteConfirmDialog() {
        val dialog = ComfirmDialogFragment2(
            R.string.dialog_end, R.string.dialog_start,
            R.string.unbind_email, R.string.warn
        )

        if (!dialog.isAdded) {
            dialog.show(supportFragmentManager, "ComfirmDialogFragment")
        }

        dialog.setMListener(object : OnActionListener {
            override fun onAction(code: Int, vararg value: Any?) {

            }

        })
    }

}
