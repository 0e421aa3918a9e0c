/*
 * Handles the sign-in screen, either by account and password or by third-party sign-in, and routes
 * to the main screen or to a verification screen. initView wires every control, and form login is
 * checked locally before LoginViewModel.login is called. initObserve reacts to the view model's
 * results: a true loginResult opens MainActivity, and the WeChat callback opens the verification
 * screen. Google and Apple sign-in go through MediationUtils.startLogin, and their view-model
 * callbacks open the same verification screen. onResume shows the first-run agreement dialog while
 * AppConfig.firstDialogOpen holds; accepting it records the choice and starts the ad SDK, and
 * declining it closes the screen.
 */
package com.dalnobex.easynote.login

import android.content.Intent
import android.text.InputType
import android.text.method.HideReturnsTransformationMethod
import android.text.method.PasswordTransformationMethod
import com.angcyo.dsladapter.gone
import com.angcyo.dsladapter.visible
import com.welvovel.base.AppConfig
import com.welvovel.base.BaseApp
import com.welvovel.base.ext.OnSingleClickListener
import com.welvovel.base.mediation.OtherAccountIntent
import com.welvovel.base.mediation.StartLogin
import com.welvovel.base.ui.BaseH5Activity
import com.welvovel.base.ui.BaseVmActivity
import com.welvovel.base.ui.OnActionListener
import com.welvovel.base.util.NumberValidator
import com.welvovel.base.util.setThrottledClickListener
import com.hjq.toast.Toaster
import com.dalnobex.easynote.R
import com.dalnobex.easynote.isAbroad
import com.dalnobex.easynote.databinding.ActivityLoginBinding
import com.dalnobex.easynote.main.MainActivity
import com.dalnobex.easynote.mediation.MediationUtils

//登录页面
class LoginActivity : BaseVmActivity<ActivityLoginBinding, LoginViewModel>() {
    /**
     * True while the password is masked; the eye icon flips it, so the first tap reveals the text.
     */
    private var isPwdType = true

    override fun initBinding(): ActivityLoginBinding {
        return ActivityLoginBinding.inflate(layoutInflater)
    }

    override fun viewModelClass(): Class<LoginViewModel> = LoginViewModel::class.java

    override fun initView() {
        if (isAbroad()) {
            with(mBinding.etNumber) {
                // In abroad mode the account field takes email text instead of a phone number, and
                // its hint changes to match.
                inputType = InputType.TYPE_TEXT_VARIATION_EMAIL_ADDRESS or InputType.TYPE_CLASS_TEXT
                hint = getString(R.string.login_hint_email)
            }
        }
        mBinding.ivEye.OnSingleClickListener {
            isPwdType = !isPwdType
            mBinding.etPwd.transformationMethod =
                if (isPwdType) PasswordTransformationMethod.getInstance() else HideReturnsTransformationMethod.getInstance()
            (mBinding.etPwd.text)?.let {
                if (it.isNotEmpty()) mBinding.etPwd.setSelection(it.length)
            }
            mBinding.ivEye.setImageResource(if (isPwdType) R.mipmap.login_eye else R.mipmap.login_eye)
        }
        mBinding.tvRegist.OnSingleClickListener {
            startActivity(Intent(this, RegistActivity::class.java))
            // Finishing takes this screen off the back stack, so backing out of registration does
            // not return here.
            finish()
        }
        mBinding.tvForget.OnSingleClickListener {
            startActivity(Intent(this, ResetActivity::class.java))
            finish()
        }
        mBinding.tvCommit.OnSingleClickListener {
            val phone = mBinding.etNumber.text.toString()
            val pwd = mBinding.etPwd.text.toString()
            // Zero means no error; otherwise msg holds a string resource id. Only the first
            // failing check is kept, in this order: empty account, invalid email (abroad only),
            // empty password, unchecked agreement. For example, an empty account in abroad mode
            // gives login_hint_email and never reaches the password check.
            var msg = 0
            if (phone.isEmpty()) {
                msg = if (isAbroad()) {
                    R.string.login_hint_email
                } else {
                    R.string.login_hint_number
                }
            } else if (isAbroad() && !NumberValidator.isValidEmail(phone)){
                msg = R.string.login_hint_email
            } else if (pwd.isEmpty()) {
                msg = R.string.login_hint_pwd
            } else if (!mBinding.checkbox.isChecked) {
                msg = R.string.error_check
            }
            // A zero result sends the credentials to the view model, and the outcome comes back
            // through loginResult in initObserve; any other value is shown as a toast.
            when (msg) {
                0 -> {
                    mViewModel.login(phone, pwd)
                }

                else -> {
                    Toaster.show(msg)
                }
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
        mBinding.apply {
            // Each visibility call takes the abroad flag as its condition, so abroad mode swaps
            // WeChat for Google and Apple and hides linearLayoutCompat4.
            wechatLogin.gone(BaseApp.isAbroad())
            googleLogin.visible(BaseApp.isAbroad())
            appleLogin.visible(BaseApp.isAbroad())
            if (BaseApp.isAbroad()) {
                // The agreement box is pre-checked abroad, which lets the password path pass its
                // agreement check without a tap.
                checkbox.isChecked = true
            }
            linearLayoutCompat4.gone(BaseApp.isAbroad())
            //微信
            wechatLogin.setThrottledClickListener {
                // Of the three third-party buttons, only this one checks the agreement box before
                // starting.
                if (!checkbox.isChecked) {
                    Toaster.show(R.string.error_check)
                } else {
                    // The callback only stores its value on the view model; wechatObserve in
                    // initObserve is what moves on to the verification screen.
                    MediationUtils.startLogin(StartLogin.DomesticWeChatLogin(OtherAccountIntent.Login) { value ->
                        //验证是否绑定过
                        mViewModel.wxLoginState = value
                    })
                }
            }
            //谷歌登录
            googleLogin.setThrottledClickListener {
                MediationUtils.startLogin(StartLogin.InternationalGoogleLogin(mContext) { it ->
                    mViewModel.verifyLoginForGoogle(it) {
                        val intent = Intent(this@LoginActivity, VerifyLoginForWeChat::class.java)
                        intent.putExtra("code", it.first)//授权码
                        intent.putExtra("infUrl", it.second) //授权头像
                        intent.putExtra("type", "google") //google登录
                        startActivity(intent)
                        finish()
                    }
                })
            }
            //apple登录
            appleLogin.setThrottledClickListener {
                MediationUtils.startLogin(StartLogin.InternationalAppleLogin(this@LoginActivity) { it ->
                    mViewModel.verifyLoginForApple(it){
                        val intent = Intent(this@LoginActivity, VerifyLoginForWeChat::class.java)
                        intent.putExtra("code", it.first)
                        intent.putExtra("infUrl", it.second)
                        intent.putExtra("type", "apple") //apple登录
                        startActivity(intent)
                        finish()
                    }
                })
            }
        }
    }

    override fun initObserve() {
        mViewModel.run {
            // Only a true result acts; a false result leaves the user on this screen.
            loginResult.observe(this@LoginActivity) { result ->
                if (result) {
                    // The launch flag is set before MainActivity starts and this screen closes.
                    AppConfig.launch = true
                    startActivity(Intent(this@LoginActivity, MainActivity::class.java))
                    finish()
                }
            }
            // This callback receives a triple of code, accUrl and infUrl, forwarded in that order
            // with the weChat type tag.
            wechatObserve(this@LoginActivity) {
                val intent = Intent(this@LoginActivity, VerifyLoginForWeChat::class.java)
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

    override fun onResume() {
        super.onResume()
        //首次进入页面展示 (once: it stays up while the agreement pages it links to are open)
        if (AppConfig.firstDialogOpen && supportFragmentManager.findFragmentByTag("FirstFragment") == null) {
            showFirstDialog()
        }
    }

    // 首次弹窗
    private fun showFirstDialog() {
        val firstFragment = FirstFragment({
            /*协议*/
            val intent = Intent(mContext, BaseH5Activity::class.java)
            intent.putExtra("title", resources.getString(R.string.title_protocol))
            intent.putExtra("url", AppConfig.SERVICE)
            startActivity(intent)
        }, {
            /*隐私政策*/
            val intent = Intent(mContext, BaseH5Activity::class.java)
            intent.putExtra("title", resources.getString(R.string.title_privacy))
            intent.putExtra("url", AppConfig.PRIVATE)
            startActivity(intent)
        })
        if (!firstFragment.isAdded) {
            firstFragment.show(
                supportFragmentManager,
                "FirstFragment"
            )
        }
        // The listener is attached after show. Code 0 (decline) closes the screen, and code 1
        // (accept) records the choice and then initialises the ad SDK with the application
        // instance. Any other code does nothing.
        firstFragment.setMListener(object : OnActionListener {
            override fun onAction(code: Int, vararg value: Any?) {
                when (code) {
                    0 -> finish()
                    1 -> {
                        // Recording the choice is what lets later resumes skip the dialog, through
                        // the firstDialogOpen check in onResume.
                        AppConfig.setDialogOpen()
                        /*初始化广告*/
                        MediationUtils.initCSJAdSdk(BaseApp.getInstance())
                    }
                }
            }
        })
    }

    //是否是亮色模式
    override fun getLightMode(): Boolean = true

}
