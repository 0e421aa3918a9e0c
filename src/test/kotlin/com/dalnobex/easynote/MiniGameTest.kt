/*
 * Robolectric tests that drive the mini-game screen through the Phone host. Each test logs in,
 * opens the game from the user tab, and passes a JSON result to page with "Android" and "share".
 * The card shows the level, fighting value and text from that JSON. Tapping 保存图片 writes a picture
 * under Pictures/EasyNote in external storage and shows a toast. One test forces an SDK below Q,
 * and one sends incomplete or broken JSON. GraphicsMode NATIVE makes Robolectric decode real
 * bitmaps, which the width check on the saved file needs.
 */
package com.dalnobex.easynote

import android.graphics.BitmapFactory
import android.os.Build
import android.os.Environment
import com.dalnobex.easynote.host.Phone
import com.dalnobex.easynote.screen.miniGame.ComposeH5Activity
import java.io.File
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.GraphicsMode
import org.robolectric.util.ReflectionHelpers

@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class MiniGameTest {
    /**
     * Only level_id, fighting and txt are checked on the card. The malformed test sends a copy
     * with only level_id and ranking.
     */
    private val result = """{"level_id":"7","ranking":"12","fighting":"3400","txt":"A fine run","image":2}"""

    /**
     * Taps the user tab and then the game entry, and returns the same Phone so the call chains
     * after startLoggedIn.
     */
    private fun Phone.openGame(): Phone {
        tap("rb_user")
        tap("miniGame")
        return this
    }

    @Test
    fun gameCardOpensTheGameAndItsResultSavesAsAPicture() {
        val phone = Phone().startLoggedIn().openGame()
        assertTrue(phone.top is ComposeH5Activity)
        assertTrue(phone.screen().contains(phone.app.getString(R.string.user_third)))
        // The card is built from the JSON alone, so 7, “3400” and the text must come straight from
        // result.
        phone.page("Android", "share", result)
        val card = phone.screen()
        assertTrue(card, card.contains("当前关卡:7") && card.contains("“3400”") && card.contains("A fine run"))
        val folder = File(Environment.getExternalStorageDirectory(), "Pictures/EasyNote")
        // listFiles returns null while the folder does not exist yet, so the count starts at 0
        // before the first save.
        val before = folder.listFiles()?.size ?: 0
        phone.tap("保存图片")
        val after = phone.screen()
        assertTrue(after, after.contains("toast: 图片保存成功") && !after.contains("-- dialog"))
        // The newest file by lastModified is taken as the one just saved. The count check below
        // confirms that exactly one file was added.
        val saved = folder.listFiles()!!.maxBy { it.lastModified() }
        assertEquals(before + 1, folder.listFiles()!!.size)
        assertTrue(BitmapFactory.decodeFile(saved.path).width > 0)
    }

    @Test
    fun belowAndroidQTheResultSavesOnceStorageIsAllowed() {
        val phone = Phone().startLoggedIn().openGame()
        phone.page("Android", "share", result)
        val sdk = Build.VERSION.SDK_INT
        // SDK_INT is set to P (28) by reflection so the save takes the path below Android Q. The
        // finally block restores the real value for later tests in the same process.
        ReflectionHelpers.setStaticField(Build.VERSION::class.java, "SDK_INT", Build.VERSION_CODES.P)
        try {
            phone.tap("保存图片")
        } finally {
            ReflectionHelpers.setStaticField(Build.VERSION::class.java, "SDK_INT", sdk)
        }
        val after = phone.screen()
        assertTrue(after, after.contains("toast: 图片保存成功") && !after.contains("-- dialog"))
    }

    @Test
    fun malformedResultLeavesTheDialogAsItWas() {
        val phone = Phone().startLoggedIn().openGame()
        // Without fighting, txt and image, no dialog opens.
        phone.page("Android", "share", """{"level_id":"7","ranking":"12"}""")
        assertFalse(phone.screen().contains("-- dialog"))
        phone.page("Android", "share", result)
        // Truncated JSON after a good result leaves the card showing level 7 rather than 9.
        phone.page("Android", "share", """{"level_id":"9",""")
        val screen = phone.screen()
        assertTrue(screen, screen.contains("-- dialog") && screen.contains("当前关卡:7") && !screen.contains("当前关卡:9"))
    }
}
