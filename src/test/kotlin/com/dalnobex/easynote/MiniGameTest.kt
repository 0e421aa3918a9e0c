package com.dalnobex.easynote

import android.graphics.BitmapFactory
import android.os.Environment
import android.view.View
import android.view.ViewGroup
import android.webkit.WebView
import com.dalnobex.easynote.host.Phone
import com.dalnobex.easynote.screen.miniGame.ComposeH5Activity
import java.io.File
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode

@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class MiniGameTest {
    private val result = """{"level_id":"7","ranking":"12","fighting":"3400","txt":"A fine run","image":2}"""

    private fun Phone.openGame(): Phone {
        tap("rb_user")
        tap("miniGame")
        return this
    }

    private fun web(v: View): WebView? = v as? WebView ?: (v as? ViewGroup)?.let { g -> (0 until g.childCount).firstNotNullOfOrNull { web(g.getChildAt(it)) } }

    /** The game page hands the app its result through the "Android" object, as its script does. */
    private fun Phone.pageShares(json: String) {
        val page = shadowOf(web(top!!.window.decorView)).getJavascriptInterface("Android") as ComposeH5Activity.AndroidInterface
        page.share(json)
        settle()
    }

    @Test
    fun gameCardOpensTheGameAndItsResultSavesAsAPicture() {
        val phone = Phone().startLoggedIn().openGame()
        assertTrue(phone.top is ComposeH5Activity)
        assertTrue(phone.screen().contains(phone.app.getString(R.string.user_third)))
        phone.pageShares(result)
        val card = phone.screen()
        assertTrue(card, card.contains("当前关卡:7") && card.contains("“3400”") && card.contains("A fine run"))
        val folder = File(Environment.getExternalStorageDirectory(), "Pictures/EasyNote")
        val before = folder.listFiles()?.size ?: 0
        phone.tap("保存图片")
        val after = phone.screen()
        assertTrue(after, after.contains("toast: 图片保存成功") && !after.contains("-- dialog"))
        val saved = folder.listFiles()!!.maxBy { it.lastModified() }
        assertEquals(before + 1, folder.listFiles()!!.size)
        assertTrue(BitmapFactory.decodeFile(saved.path).width > 0)
    }

    @Test
    fun malformedResultLeavesTheDialogAsItWas() {
        val phone = Phone().startLoggedIn().openGame()
        phone.pageShares("""{"level_id":"7","ranking":"12"}""")
        assertFalse(phone.screen().contains("-- dialog"))
        phone.pageShares(result)
        phone.pageShares("""{"level_id":"9",""")
        val screen = phone.screen()
        assertTrue(screen, screen.contains("-- dialog") && screen.contains("当前关卡:7") && !screen.contains("当前关卡:9"))
    }
}
