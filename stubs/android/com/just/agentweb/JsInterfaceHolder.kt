// Stand-in for the AgentWeb library (com.just.agentweb): only the members this app calls.
package com.just.agentweb

import android.annotation.SuppressLint
import android.webkit.WebView

class JsInterfaceHolder internal constructor(private val webView: WebView) {

    /** Lets the page's scripts call [obj]'s @JavascriptInterface methods as window.[name]. */
    @SuppressLint("JavascriptInterface")
    fun addJavaObject(name: String, obj: Any): JsInterfaceHolder {
        webView.addJavascriptInterface(obj, name)
        return this
    }
}
