/*
 * Runs a sign-up screen that checks input on the client and hands code requests and registration
 * to LoginViewModel. isAbroad() picks the account mode: email with a format check, or a non-empty
 * account with no format check. The code button is disabled while a request is pending, then
 * re-enabled on failure or when the countdown ends. Results from registration, login and WeChat
 * arrive through the observers set up in initObserve, which open the next screen and finish this
 * one. mTimer is shared by startCount and onDestroy, so at most one countdown writes to tvCode.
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
import com.dalnobex.easynote.databinding.ActivityRegistBinding
import com.dalnobex.easynote.isAbroad
import com.dalnobex.easynote.main.MainActivity
import com.dalnobex.easynote.mediation.MediationUtils
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class RegistActivity : BaseVmActivity<ActivityRegistBinding, LoginViewModel>() {

    /**
     * True while the password field masks its text; each eye tap flips it.
     */
    private var isPwdType = true
    /**
     * The countdown length in seconds; startCount multiplies it by 1000, giving 60000 ms.
     */
    private val COUNT_SECONDS = 60

    override fun getLightMode(): Boolean
        = true

    override fun initBinding(): ActivityRegistBinding {
        return ActivityRegistBinding.inflate(layoutInflater)
    }

    override fun viewModelClass(): Class<LoginViewModel> {
        return LoginViewModel::class.java
    }

    override fun initView() {
        // In abroad mode the agreement checkbox is checked and then hidden, so the checkbox gates
        // in commit and WeChat login pass without any user action.
        if (isAbroad()) {
            mBinding.etNumber.apply {
                inputType = InputType.TYPE_TEXT_VARIATION_EMAIL_ADDRESS or InputType.TYPE_CLASS_TEXT
                hint = getString(R.string.login_hint_email)
            }
            mBinding.checkbox.apply {
                isChecked = true
                visible(false)
            }
            mBinding.tvProtocol.visible(false)
            mBinding.tvAnd.visible(false)
            mBinding.tvPrivate.visible(false)
        } else {
            mBinding.etCode.setHint(getString(R.string.regist_hint_code))
        }
        mBinding.tvLogin.OnSingleClickListener {
            startActivity(Intent(this, LoginActivity::class.java))
            finish()
        }
        mBinding.ivEye.OnSingleClickListener {
            isPwdType = !isPwdType
            mBinding.etPwd.transformationMethod = if (isPwdType) {
                PasswordTransformationMethod.getInstance()
            } else {
                HideReturnsTransformationMethod.getInstance()
            }
            // Puts the cursor after the last character once the transformation changes, so typing
            // goes on at the end; it is skipped for empty text.
            mBinding.etPwd.text?.let {
                if(it.isNotEmpty())
                {
                    mBinding.etPwd.setSelection(it.length)
                }
            }
            mBinding.ivEye.setImageResource(if (isPwdType) R.mipmap.login_eye else R.mipmap.login_eye)
        }
        // The 2000 ms throttle ignores repeat taps that come within two seconds.
        mBinding.tvCode.setThrottledClickListener(2000L) {
            val account = mBinding.etNumber.text.toString()
            // Only abroad mode checks the format; a domestic account passes if it is not empty.
            // For example, "abc" abroad fails isValidEmail, shows regist_hint_email and sends no
            // request.
            val tipMsg = if (account.isEmpty()) {
                if (isAbroad()) R.string.regist_hint_email else R.string.regist_hint_number
            } else {
                if (isAbroad()) {
                    if (!NumberValidator.isValidEmail(account)) {
                        R.string.regist_hint_email
                    } else {
                        null
                    }
                } else {
                    null
                }
            }
            tipMsg?.let {
                Toaster.show(it)
            } ?: run {
                // The button is disabled before the request so no second request starts while one
                // is pending; the callback re-enables it only on failure.
                mBinding.tvCode.isEnabled = false
                mViewModel.getCode(account) { success ->
                    lifecycleScope.launch(Dispatchers.Main) {
                        if (success) {
                            startCount()
                        } else {
                            mBinding.tvCode.setText(R.string.regist_get_code)
                            mBinding.tvCode.isEnabled = true
                        }
                    }
                }
            }
        }
        mBinding.tvCommit.setThrottledClickListener {
            val account = mBinding.etNumber.text.toString()
            val pwd = mBinding.etPwd.text.toString()
            val code = mBinding.etCode.text.toString()
            // Account checks first; only when they pass are password, code and agreement checked
            val tipMsg = if (account.isEmpty()) {
                if (isAbroad()) {
                    R.string.regist_hint_email
                } else {
                    R.string.regist_hint_number
                }
            } else {
                if (isAbroad()) {
                    if (!NumberValidator.isValidEmail(account)) {
                        R.string.regist_hint_email
                    } else {
                        null
                    }
                } else {
                    null
                }
            } ?: run {
                // Reached only when the account stage gave null. The first failing check wins: an
                // empty password with an empty code shows only regist_hint_pwd.
                if (pwd.isEmpty()) {
                    R.string.regist_hint_pwd
                } else {
                    if (code.isEmpty()) {
                        R.string.regist_hint_code
                    } else {
                        if (mBinding.checkbox.isChecked) {
                            // regist is called inside the expression as a side effect; null means
                            // no toast, and the outcome comes back through registResult.
                            mViewModel.regist(account, pwd, code)
                            null
                        } else {
                            R.string.error_check
                        }
                    }
                }
            }
            tipMsg?.let {
                Toaster.show(it)
            }
        }
        mBinding.tvPrivate.OnSingleClickListener {
            val intent = Intent(mContext, BaseH5Activity::class.java)
            intent.putExtra("title", resources.getString(R.string.title_privacy))
            intent.putExtra("url", AppConfig.PRIVATE)
            startActivity(intent)
        }
        mBinding.tvProtocol.OnSingleClickListener {
            val intent = Intent(mContext, BaseH5Activity::class.java)
            intent.putExtra("title", resources.getString(R.string.title_protocol))
            intent.putExtra("url", AppConfig.SERVICE)
            startActivity(intent)
        }
        // Shown only outside abroad mode, and a tap still needs the agreement checkbox.
        mBinding.wechatLogin.apply {
            visible(BaseApp.isAbroad().not())
            setThrottledClickListener {
                if (mBinding.checkbox.isChecked) {
                    if (BaseApp.isAbroad().not()) {
                        MediationUtils.startLogin(
                            StartLogin.DomesticWeChatLogin(OtherAccountIntent.Login) {
                                // The login callback stores its state in the view model's
                                // wxLoginState.
                                mViewModel.wxLoginState = it
                            }
                        )
                    }
                } else {
                    Toaster.show(R.string.error_check)
                }
            }
        }
    }

    override fun initObserve() {
        mViewModel.let {
            // Only a true result leaves the screen; false is ignored here, so the user stays on
            // this form.
            it.registResult.observe(this) {
                if (it) {
                    // AppConfig.launch is set before MainActivity starts, and this activity then
                    // finishes.
                    AppConfig.launch = true
                    startActivity(Intent(this, MainActivity::class.java))
                    finish()
                }
            }
            it.loginResult.observe(this) {
                if (it) {
                    AppConfig.launch = true
                    startActivity(Intent(this, MainActivity::class.java))
                    finish()
                }
            }
            // The triple's three values go out as the "code", "accUrl" and "infUrl" extras, with
            // type "weChat".
            it.wechatObserve(this) {
                val intent = Intent(this, VerifyLoginForWeChat::class.java)
                intent.putExtra("code", it.first)
                intent.putExtra("accUrl", it.second)
                intent.putExtra("infUrl", it.third)
                intent.putExtra("type", "weChat")
                startActivity(intent)
                finish()
            }
        }
    }

    override fun initData() {
    }

    var mTimer: CountDownTimer? = null
    /**
     * Called only after a code request succeeds. Any earlier timer is cancelled first, so two
     * countdowns never write tvCode at once.
     */
    fun startCount() {
        mTimer?.cancel()
        mTimer = null
        mTimer = object : CountDownTimer(COUNT_SECONDS * 1000L, 1000L) {
            override fun onTick(millisUntilFinished: Long) {
                // Integer division truncates, so 59999 ms shows as "59 S".
                mBinding.tvCode.text = "${millisUntilFinished / 1000} S"
                // The button is disabled again on each tick, so it stays off for the whole
                // countdown.
                mBinding.tvCode.isEnabled = false
            }

            // Restores the label and enables the button, so a new code can be requested.
            override fun onFinish() {
                mBinding.tvCode.setText(R.string.regist_get_code)
                mBinding.tvCode.isEnabled = true
            }
        }.start()
    }

    override fun onDestroy() {
        super.onDestroy()
        // Cancelling here stops the timer's callbacks from reaching the binding after the activity
        // is destroyed.
        mTimer?.cancel()
        mTimer = null
    }
}
