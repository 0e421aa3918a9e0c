/*
 * Shows a web page in an AgentWeb view inside this screen's container, with the title and target
 * URL taken from the intent extras "title" and "url". The URL is swapped for a bundled asset page
 * in one case: it equals AppConfig.SERVICE or AppConfig.PRIVATE, BaseApp reports no network, and
 * isAbroad is false. After loading starts, a JavaScript object named "Android" is attached for
 * app-hosted or asset pages. JavaScript, file access and DOM storage are turned on, and page
 * console output goes to Logcat. Key presses and pause, resume and destroy calls are forwarded to
 * the AgentWeb instance, so mAgentWeb must be assigned in main before any of them run.
 */
package com.welvovel.base.ui

import android.os.Bundle
import android.util.Log
import android.view.KeyEvent
import android.webkit.ConsoleMessage
import android.webkit.JavascriptInterface
import android.webkit.WebChromeClient
import android.webkit.WebSettings
import android.widget.LinearLayout
import com.welvovel.base.AppConfig
import com.welvovel.base.BaseApp
import com.welvovel.base.api.ApiService
import com.welvovel.base.databinding.ActivityBaseH5Binding
import com.welvovel.base.util.LogUtil
import com.hjq.toast.Toaster
import com.just.agentweb.AgentWeb

class BaseH5Activity : AbsActivity<ActivityBaseH5Binding>() {

    lateinit var mAgentWeb: AgentWeb

    override fun initBinding(): ActivityBaseH5Binding = ActivityBaseH5Binding.inflate(layoutInflater)

    override fun main(savedInstanceState: Bundle?) {
        val title = intent.getStringExtra("title")
        var url = intent.getStringExtra("url")
        LogUtil.show("main: 传入url$url")
        LogUtil.show("sDefSystemLanguage=${BaseApp.sDefSystemLanguage}")
        // Any language value other than exactly "zh" selects the "en" asset variant.
        val isCh = BaseApp.sDefSystemLanguage == "zh"
        if (AppConfig.SERVICE == url && !BaseApp.isNetworkAvailable()&&!BaseApp.isAbroad()) {
            url = "file:///android_asset/用户协议-${if (isCh) "zh" else "en"}.html"
        }
        if (AppConfig.PRIVATE == url && !BaseApp.isNetworkAvailable()&&!BaseApp.isAbroad()) {
            url = "file:///android_asset/隐私政策-${if (isCh) "zh" else "en"}.html"
        }
        LogUtil.show("url->$url")
        mBinding.headLayout.tvHeadTitle.text = title
        mBinding.headLayout.tvHeadBack.setOnClickListener { onBackPressed() }
        mAgentWeb = AgentWeb.with(this)
            .setAgentWebParent(mBinding.container, LinearLayout.LayoutParams(-1, -1))
            .useDefaultIndicator()
            .createAgentWeb()
            .ready()
            .go(url)
        // The bridge hands out the login token, so only the app's own pages get it.
        if (url?.startsWith(ApiService.BASE_URL) == true || url?.startsWith("file:///android_asset/") == true) {
            mAgentWeb.jsInterfaceHolder.addJavaObject("Android", AndroidInterface())
        }
        // These settings are applied after go(url) has already been called.
        val settings: WebSettings = mAgentWeb.webCreator.webView.settings
        settings.javaScriptEnabled = true
        settings.allowFileAccess = true
        settings.domStorageEnabled = true
        // Replacing the chrome client here means console messages are logged under the tag
        // "WebViewLog" as "message at source:line".
        mAgentWeb.webCreator.webView.webChromeClient = object : WebChromeClient() {
            override fun onConsoleMessage(consoleMessage: ConsoleMessage?): Boolean {
                Log.d("WebViewLog",
                    consoleMessage?.message() + " at " + consoleMessage?.sourceId() + ":" + consoleMessage?.lineNumber().toString()
                )
                return super.onConsoleMessage(consoleMessage)
            }
        }
    }


    class AndroidInterface {

        @JavascriptInterface
        fun showToaster(message: String) {
            Toaster.show(message)
        }

        @JavascriptInterface
        fun getToken(): String =
            AppConfig.token
    }

    override fun initStatusBar() {
        super.initStatusBar()
        inStatusBar()
    }

    override fun getLightMode(): Boolean = true


    /**
     * If AgentWeb reports that it handled the key, true is returned and the activity's own
     * handling is skipped.
     */
    override fun onKeyDown(keyCode: Int, event: KeyEvent?): Boolean =
        if (mAgentWeb.handleKeyEvent(keyCode, event)) true else super.onKeyDown(keyCode, event)


    override fun onPause() {
        mAgentWeb.webLifeCycle.onPause()
        super.onPause()
    }

    override fun onResume() {
        mAgentWeb.webLifeCycle.onResume()
        super.onResume()
    }

    override fun onDestroy() {
        mAgentWeb.webLifeCycle.onDestroy()
        super.onDestroy()
    }
}
