/*
 * Shows a mini-game web page below a back button and a centred title, with the title and URL taken
 * from the launching intent. The page calls back through a JavaScript bridge. Its share call
 * passes a JSON result to the activity's view model and sets a Compose state flag that brings up
 * the share dialog, and the dialog clears that flag through its callback.
 */
package com.dalnobex.easynote.screen.miniGame

import android.annotation.SuppressLint
import android.os.Bundle
import android.webkit.JavascriptInterface
import android.webkit.WebView
import android.webkit.WebViewClient
import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import androidx.activity.viewModels
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.statusBarsPadding
import androidx.compose.material3.IconButton
import androidx.compose.material3.Text
import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.sp
import androidx.compose.ui.viewinterop.AndroidView
import com.welvovel.base.theme.EasyNoteTheme
import com.welvovel.base.theme.black
import com.welvovel.base.ui.composeUtils.noDoubleClickable
import com.welvovel.base.util.LogUtil
import com.dalnobex.easynote.R
import com.dalnobex.easynote.screen.DialogShareUI

/**
 * 小游戏页面：标题栏 + 游戏网页，网页把结果以 JSON 交给 App 后弹出分享卡片
 */
class ComposeH5Activity : ComponentActivity() {
    /**
     * This model is scoped to the activity, so the bridge and the share dialog work on the same
     * game data.
     */
    private val gameModel: MiniGameViewModel by viewModels()
    /**
     * Because this is Compose state, setting it from the bridge or the dialog callback recomposes
     * the screen and shows or hides the dialog.
     */
    private val showDialog = mutableStateOf(false)

    @SuppressLint("SetJavaScriptEnabled")
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // A missing extra becomes an empty string rather than null.
        val title = intent.getStringExtra("title") ?: ""
        val url = intent.getStringExtra("url") ?: ""
        setContent {
            EasyNoteTheme {
                Column(Modifier.fillMaxSize().statusBarsPadding()) {
                    Box(Modifier.fillMaxWidth()) {
                        IconButton(onClick = noDoubleClickable { finish() }) {
                            Image(painterResource(R.mipmap.ic_back_new), null)
                        }
                        Text(title, Modifier.align(Alignment.Center), color = black, fontSize = 17.sp, fontWeight = FontWeight.Bold)
                    }
                    // The factory runs when the view is created, not on each recomposition, so the
                    // page is loaded only once.
                    AndroidView({ context ->
                        WebView(context).apply {
                            settings.javaScriptEnabled = true
                            settings.domStorageEnabled = true
                            webViewClient = WebViewClient()
                            // The page sees this object as window.Android, so its script calls
                            // Android.share(json).
                            addJavascriptInterface(AndroidInterface(), "Android")
                            loadUrl(url)
                        }
                    }, Modifier.fillMaxSize())
                }
                if (showDialog.value) DialogShareUI({ showDialog.value = it }, gameModel)
            }
        }
    }

    /**
     * The class is inner so that share can reach this activity's gameModel and showDialog.
     */
    inner class AndroidInterface {

        /**
         * 网页传回游戏结果（JSON），解析失败时弹窗保持原样
         */
        @JavascriptInterface
        fun share(json: String) {
            // WebView calls bridge methods off the main thread, so the model and the Compose state
            // are updated on the UI thread.
            runOnUiThread {
                try {
                    gameModel.updateGameBean(json)
                    showDialog.value = true
                } catch (e: Exception) {
                    LogUtil.show("gameBean error: ${e.message}")
                }
            }
        }
    }
}
