/*
 * Password recovery screen: the user enters a phone number or, in abroad mode, an email address,
 * requests a verification code, then submits a new password with that code through LoginViewModel.
 * Requests are sent from click handlers, and results come back through the view-model observers
 * set up in initObserve, which lead to the login screen, the main screen or WeChat verification. A
 * successful code request starts a 60-second CountDownTimer, held in mTimer, that keeps the code
 * button disabled, and onDestroy cancels it. Abroad mode also hides the WeChat sign-in button and
 * changes the field hints and input type.
 */
package com.dalnobex.easynote.login

import android.content.Intent
import android.os.CountDownTimer
import android.text.InputType
import android.text.method.HideReturnsTransformationMethod
import android.text.method.PasswordTransformationMethod
import androidx.lifecycle.lifecycleScope
import com.angcyo.dsladapter.visible
import com.welvovel.base.AppConfig
import com.welvovel.base.BaseApp
import com.welvovel.base.ext.OnSingleClickListener
import com.welvovel.base.mediation.OtherAccountIntent
import com.welvovel.base.mediation.StartLogin
import com.welvovel.base.ui.BaseH5Activity
import com.welvovel.base.ui.BaseVmActivity
import com.welvovel.base.util.NumberValidator
import com.welvovel.base.util.setThrottledClickListener
import com.hjq.toast.Toaster
import com.dalnobex.easynote.R
import com.dalnobex.easynote.databinding.ActivityForgetBinding
import com.dalnobex.easynote.isAbroad
import com.dalnobex.easynote.main.MainActivity
import com.dalnobex.easynote.mediation.MediationUtils
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

/**
 * 找回密码
 */
class ResetActivity : BaseVmActivity<ActivityForgetBinding, LoginViewModel>() {

    override fun initBinding(): ActivityForgetBinding {
        return ActivityForgetBinding.inflate(layoutInflater)
    }

    override fun viewModelClass(): Class<LoginViewModel> {
        return LoginViewModel::class.java
    }

    override fun initData() {

    }

    /**
     * Current code-request countdown; each startCount call replaces it, onDestroy cancels it, and
     * it is null when no countdown is running.
     */
    var mTimer: CountDownTimer? = null
    private var isPwdType = true//是否选中眼睛


    override fun getLightMode(): Boolean {
        return true
    }

    override fun initView() {
        if (isAbroad()) {
            // Abroad mode turns the account field into an email field; the domestic branch keeps
            // the input type and only changes the code hint.
            mBinding.etNumber.inputType = InputType.TYPE_CLASS_TEXT or InputType.TYPE_TEXT_VARIATION_EMAIL_ADDRESS
            mBinding.etNumber.hint = getString(R.string.login_hint_email)
        }else {
            mBinding.etCode.hint = getString(R.string.regist_hint_code)
        }

        mBinding.tvLogin.OnSingleClickListener {
            startActivity(Intent(this, LoginActivity::class.java))
            finish()
        }
        // Toggles between masked and plain password display; isPwdType true means masked.
        mBinding.ivEye.OnSingleClickListener {
            isPwdType = !isPwdType
            mBinding.etPwd.transformationMethod = if (isPwdType) PasswordTransformationMethod.getInstance() else HideReturnsTransformationMethod.getInstance()
            val pwdText = mBinding.etPwd.text
            // Puts the cursor back at the end of the text after the display mode changes; this is
            // skipped when the field is empty.
            if (!pwdText.isNullOrEmpty()) {
                mBinding.etPwd.setSelection(pwdText.length)
            }
            mBinding.ivEye.setImageResource(if (isPwdType) R.mipmap.login_eye else R.mipmap.login_eye)
        }

        // Clicks within 2000 ms are throttled. A missing account, or an invalid email in abroad
        // mode, only shows a hint; domestic numbers are not format-checked here.
        mBinding.tvCode.setThrottledClickListener(2000L) {
            val phone = mBinding.etNumber.text.toString()
            var toast: Int? = null
            if (phone.isEmpty()) {
                if (!isAbroad()) {
                    toast = R.string.regist_hint_number
                } else {
                    toast = R.string.regist_hint_email
                }
            } else if (isAbroad() && !NumberValidator.isValidEmail(phone)) {
                toast = R.string.regist_hint_email
            } else {
                // The button is disabled before the request so it cannot be sent twice. The
                // callback switches to the main thread and then either starts the countdown or
                // restores the button text and re-enables it.
                mBinding.tvCode.isEnabled = false
                mViewModel.getRetrieveCode(phone) {
                    lifecycleScope.launch(Dispatchers.Main) {
                        if (it) {
                            startCount()
                        }else {
                            mBinding.tvCode.setText(R.string.regist_get_code)
                            mBinding.tvCode.isEnabled = true
                        }
                    }
                }
            }
            if (toast != null) {
                Toaster.show(toast)
            }
        }


        // Checks run in the order account, email format, password, code, so only the first problem
        // is shown. find runs only when all of them pass, and its outcome arrives through
        // findResult.
        mBinding.tvCommit.OnSingleClickListener {
            val phone = mBinding.etNumber.text.toString()
            val pwd = mBinding.etPwd.text.toString()
            val code = mBinding.etCode.text.toString()
            var toast: Int? = null
            if (phone.isEmpty()) {
                if (!isAbroad()) {
                    toast = R.string.regist_hint_number
                } else {
                    toast = R.string.regist_hint_email
                }
            }   else if (isAbroad() && !NumberValidator.isValidEmail(phone)) {
                toast = R.string.regist_hint_email
            } else if (pwd.isEmpty()) {
                toast = R.string.regist_hint_pwd
            } else if (code.isEmpty()) {
                toast = R.string.regist_hint_code
            } else {
                mViewModel.find(phone, pwd, code)
            }
            if (toast != null) {
                Toaster.show(toast)
            }
        }

        mBinding.tvPrivate.OnSingleClickListener {
            val intent = Intent(mContext, BaseH5Activity::class.java)
            intent.putExtra("title",  resources.getString(R.string.title_privacy))
            intent.putExtra("url", AppConfig.PRIVATE)
            startActivity(intent)
        }

        mBinding.tvProtocol.OnSingleClickListener {
            val intent = Intent(mContext, BaseH5Activity::class.java)
            intent.putExtra("title",  resources.getString(R.string.title_protocol))
            intent.putExtra("url", AppConfig.SERVICE)
            startActivity(intent)
        }


        // The WeChat button is shown only outside abroad mode, and the click checks again before
        // starting the domestic WeChat login, whose callback stores its state in wxLoginState.
        mBinding.wechatLogin.visible(!BaseApp.isAbroad())
        mBinding.wechatLogin.setThrottledClickListener {
            if (!BaseApp.isAbroad()) {
                MediationUtils.startLogin(
                    StartLogin.DomesticWeChatLogin(
                        OtherAccountIntent.Login
                    ) {
                        mViewModel.wxLoginState = it
                    }
                )
            }
        }
    }

    override fun initObserve() {
        // On success this reuses the login link's click handler, which opens LoginActivity and
        // finishes this screen; false results are ignored.
        mViewModel.findResult.observe(this) {
            if (it) {
                Toaster.show(R.string.error_forget_success)
                mBinding.tvLogin.performClick()
            }
        }
        mViewModel.loginResult.observe(this) {
            if (it) {
                AppConfig.launch = true
                startActivity(Intent(this, MainActivity::class.java))
                finish()
            }
        }
        // The triple from wechatObserve is passed on as code, accUrl and infUrl, with type weChat
        // selecting the WeChat API in VerifyLoginForWeChat.
        mViewModel.wechatObserve(this) {
            AppConfig.launch = true
            val i = Intent(this, VerifyLoginForWeChat::class.java)
            i.putExtra("code", it.first)
            i.putExtra("accUrl", it.second)
            i.putExtra("infUrl", it.third)
            i.putExtra("type","weChat")
            startActivity(i)
            finish()
        }
    }

    //开始倒计时，避免重复点击
    private val COUNT_SECONDS = 60

    /**
     * Restarts the 60-second countdown, cancelling any running timer first so that two timers
     * never write to tvCode. Ticks arrive every 1000 ms, and onTick divides with truncation, so
     * 59500 ms left shows "59 S". onFinish restores the label and re-enables the button.
     */
    fun startCount() {
        mTimer?.cancel()
        mTimer = null
        mTimer = object : CountDownTimer(1000 * COUNT_SECONDS.toLong(), 1000) {
            override fun onTick(millisUntilFinished: Long) {
                mBinding.tvCode.text = ((millisUntilFinished / 1000).toString() + " S")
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
     * Cancelling here stops further ticks from updating views after the activity is destroyed.
     */
    override fun onDestroy() {
        super.onDestroy()
        mTimer?.cancel()
        mTimer = null
    }
}
