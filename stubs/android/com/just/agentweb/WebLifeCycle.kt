// Stand-in for the AgentWeb library (com.just.agentweb): only the members this app calls.
package com.just.agentweb

import android.view.ViewGroup
import android.webkit.WebView

/** Passes the activity's pause, resume and destroy on to the WebView. */
class WebLifeCycle internal constructor(private val webView: WebView) {

    fun onPause() = webView.onPause()

    fun onResume() = webView.onResume()

    fun onDestroy() {
        (webView.parent as? ViewGroup)?.removeView(webView)
        webView.destroy()
    }
}
