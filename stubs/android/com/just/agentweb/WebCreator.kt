// Stand-in for the AgentWeb library (com.just.agentweb): only the members this app calls.
package com.just.agentweb

import android.webkit.WebView

class WebCreator internal constructor(val webView: WebView)
