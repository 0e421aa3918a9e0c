/*
 * Decides where the app goes on start. A user who has never logged in is sent to the login screen.
 * A logged-in user with firstDialogOpen unset waits 800 ms, then AdDataStoreRepository is asked
 * whether the splash ad under key 1001 is on; if so it is shown through MediationUtils, and then
 * MainActivity opens. Before this, initData labels a floating view from FloatingX with the build
 * environment and reveals it only in debuggable builds. Both exits to MainActivity set
 * AppConfig.launch to true and finish this activity, so it does not stay on the back stack.
 */
package com.dalnobex.easynote.launch

import android.content.Intent
import android.widget.TextView
import androidx.lifecycle.lifecycleScope
import com.welvovel.base.AppConfig
import com.welvovel.base.AppFlavor
import com.welvovel.base.BaseApp
import com.welvovel.base.repository.AdDataStoreRepository
import com.welvovel.base.ui.BaseVmActivity
import com.welvovel.base.util.LogUtil
import com.welvovel.base.util.setThrottledClickListener
import com.hjq.toast.Toaster
import com.dalnobex.easynote.R
import com.dalnobex.easynote.databinding.ActivityLaunchBinding
import com.dalnobex.easynote.login.LoginActivity
import com.dalnobex.easynote.main.MainActivity
import com.dalnobex.easynote.mediation.MediationUtils
import com.petterp.floatingx.FloatingX
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

class LaunchActivity : BaseVmActivity<ActivityLaunchBinding, LaunchViewModel>() {
    override fun initView() {
    }

    override fun initObserve() {
    }

    override fun initBinding(): ActivityLaunchBinding = ActivityLaunchBinding.inflate(layoutInflater)

    override fun initData() {
        // Maps the flavor to an environment label: international or domestic, production or test
        // server. The when has no else branch, so it must list every AppFlavor value.
        val environmentText = when (AppFlavor.fromFlavor("domestic")) {
            AppFlavor.INTERNATIONAL -> "国际版正式服"
            AppFlavor.DEV_INTERNATIONAL -> "国际版测试服"
            AppFlavor.DOMESTIC -> "国内版正式服"
            AppFlavor.DEV_DOMESTIC -> "国内版测试服"
        }

        // The control's view may be null, hence the safe calls; in that case neither the label nor
        // the click handler is set.
        FloatingX.control("AppVersion").let {
            val textView = it.view?.findViewById<TextView>(R.id.tvFloating)
            textView?.text = environmentText
            textView?.setThrottledClickListener {
                if (BaseApp.isDebuggable()) {
                    Toaster.show("DEBUG版本${environmentText}")

                }

            }

            // This call reveals the environment badge only when BaseApp reports a debuggable
            // build.
            if (BaseApp.isDebuggable()) {
                it.show()
            }
        }

        //是否登进去过
        if (!AppConfig.isLogin) {
            startActivity(Intent(this, LoginActivity::class.java))
            // Finishing here keeps Back on the login screen from returning to this launch screen.
            finish()
        } else if (!AppConfig.firstDialogOpen) {
            lifecycleScope.launch {
                delay(800L)
                LogUtil.show("开始加载开屏广告")
                // The callback flag says whether splash ads are enabled for key 1001; false skips
                // the ad and opens MainActivity directly.
                AdDataStoreRepository.checkSplashAd(1001) { netOpenStatu ->
                    if (netOpenStatu) {
                        // Loads the splash into the bg view with 5000 passed as the limit. The
                        // callback flag tells whether an ad was actually shown, and either way the
                        // code then moves on to MainActivity.
                        MediationUtils.loadSplashAd(
                            this@LaunchActivity,
                            mBinding.bg,
                            5000
                        ) { isShowSplash ->
                            if (isShowSplash) {
                                lifecycleScope.launch {
                                    // Records the current time against 1001, but only when an ad
                                    // was really shown.
                                    AdDataStoreRepository.adUserSetting.setAdBean(
                                        1001,
                                        System.currentTimeMillis()
                                    )
                                }
                            }
                            AppConfig.launch = true
                            startActivity(
                                Intent(
                                    this@LaunchActivity,
                                    MainActivity::class.java
                                )
                            )
                            finish()
                        }
                    } else {
                        AppConfig.launch = true
                        startActivity(Intent(this@LaunchActivity, MainActivity::class.java))
                        finish()
                    }
                }
            }
        }
    }

    override fun viewModelClass(): Class<LaunchViewModel> = LaunchViewModel::class.java

    override fun getLightMode(): Boolean = true
}
