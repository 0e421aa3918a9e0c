// Stand-in for the AgentWeb library (com.just.agentweb): only the members this app calls.
package com.just.agentweb

import android.app.Activity
import android.graphics.Bitmap
import android.view.Gravity
import android.view.KeyEvent
import android.view.View
import android.view.ViewGroup
import android.webkit.WebView
import android.webkit.WebViewClient
import android.widget.FrameLayout
import android.widget.ProgressBar

/** A WebView, with an optional loading bar over its top edge, put into a parent the caller gives. */
class AgentWeb private constructor(
    activity: Activity,
    parent: ViewGroup,
    layoutParams: ViewGroup.LayoutParams,
    indicator: Boolean
) {
    val webCreator = WebCreator(WebView(activity))
    val jsInterfaceHolder = JsInterfaceHolder(webCreator.webView)
    val webLifeCycle = WebLifeCycle(webCreator.webView)

    init {
        val frame = FrameLayout(activity)
        frame.addView(webCreator.webView, FrameLayout.LayoutParams(-1, -1))
        val bar = if (indicator) ProgressBar(activity, null, android.R.attr.progressBarStyleHorizontal).apply {
            isIndeterminate = true
            visibility = View.GONE
            frame.addView(this, FrameLayout.LayoutParams(-1, (3 * resources.displayMetrics.density).toInt(), Gravity.TOP))
        } else null
        // Any WebViewClient keeps link navigation inside this WebView.
        webCreator.webView.webViewClient = object : WebViewClient() {
            override fun onPageStarted(view: WebView?, url: String?, favicon: Bitmap?) {
                bar?.visibility = View.VISIBLE
            }

            override fun onPageFinished(view: WebView?, url: String?) {
                bar?.visibility = View.GONE
            }
        }
        parent.addView(frame, layoutParams)
    }

    /** Back goes back in the page history while there is one. */
    fun handleKeyEvent(keyCode: Int, event: KeyEvent?): Boolean {
        if (keyCode != KeyEvent.KEYCODE_BACK || !webCreator.webView.canGoBack()) return false
        webCreator.webView.goBack()
        return true
    }

    class AgentBuilder internal constructor(private val activity: Activity) {
        private lateinit var parent: ViewGroup
        private lateinit var layoutParams: ViewGroup.LayoutParams
        private var indicator = false
        private lateinit var agentWeb: AgentWeb

        fun setAgentWebParent(parent: ViewGroup, layoutParams: ViewGroup.LayoutParams) = apply {
            this.parent = parent
            this.layoutParams = layoutParams
        }

        fun useDefaultIndicator() = apply { indicator = true }

        fun createAgentWeb() = apply { agentWeb = AgentWeb(activity, parent, layoutParams, indicator) }

        fun ready() = this

        /** Loads [url]; a null url leaves the page blank. */
        fun go(url: String?): AgentWeb {
            url?.let { agentWeb.webCreator.webView.loadUrl(it) }
            return agentWeb
        }
    }

    companion object {
        fun with(activity: Activity) = AgentBuilder(activity)
    }
}
