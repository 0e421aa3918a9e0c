/*
 * Confirmation screen shown after a third-party sign-in returns: it reads type, code, accUrl and
 * infUrl from the launching intent and, when btn1 is tapped, sends them to the LoginViewModel API
 * that matches type. A true loginResult sets AppConfig.launch and opens MainActivity. The close
 * button, btn2 and the back key all return to LoginActivity instead.
 */
package com.dalnobex.easynote.login

import android.content.Intent
import com.welvovel.base.AppConfig
import com.welvovel.base.ui.BaseVmActivity
import com.welvovel.base.util.setThrottledClickListener
import com.dalnobex.easynote.R
import com.dalnobex.easynote.databinding.ActivityVerifyLoginForWeChatBinding
import com.dalnobex.easynote.main.MainActivity

class VerifyLoginForWeChat : BaseVmActivity<ActivityVerifyLoginForWeChatBinding, LoginViewModel>() {

    override fun initBinding(): ActivityVerifyLoginForWeChatBinding {
        return ActivityVerifyLoginForWeChatBinding.inflate(layoutInflater)
    }

    override fun viewModelClass(): Class<LoginViewModel> {
        return LoginViewModel::class.java
    }

    override fun initData() {

    }

    override fun getLightMode(): Boolean {
        return true
    }

    /**
     * Extras are read lazily on first use, by which time the intent is set; a missing extra
     * becomes an empty string.
     */
    val type by lazy {
        intent.getStringExtra("type") ?: ""
    }

    val code by lazy {
        intent.getStringExtra("code") ?: ""
    }

    val accUrl by lazy {
        intent.getStringExtra("accUrl") ?: ""
    }

    val infUrl by lazy {
        intent.getStringExtra("infUrl") ?: ""
    }

    override fun initView() {
        mBinding.apply {
            close.setThrottledClickListener {
                startActivity(Intent(this@VerifyLoginForWeChat, LoginActivity::class.java))
                finish()
            }

            btnText2.text = getString(R.string.wechat_login_verify_end,"")
            btn1.setThrottledClickListener {
                // Any type other than the three listed does nothing; the google and apple calls do
                // not take accUrl.
                when(type) {
                    "weChat" -> {
                        mViewModel.wechatLoginApi(code,accUrl,infUrl)
                    }
                    "google" -> {
                        mViewModel.googleLoginApi(code,infUrl)
                    }
                    "apple" -> {
                        mViewModel.appleLoginApi(code,infUrl)
                    }
                }
            }

            btn2.setThrottledClickListener {
                startActivity(Intent(this@VerifyLoginForWeChat, LoginActivity::class.java))
                finish()
            }
        }
    }

    override fun initObserve() {
        mViewModel.loginResult.observe(this) {
            if (it) {
                AppConfig.launch = true
                startActivity(Intent(this, MainActivity::class.java))
                finish()
            }
        }
    }

    /**
     * Replaces the default back behaviour without calling super; the isFinishing check keeps a
     * repeated press from starting another LoginActivity.
     */
    override fun onBackPressed() {
        if (!isFinishing) {
            startActivity(Intent(this, LoginActivity::class.java))
            finish()
        }
    }
}
