/*
 * Robolectric tests for the recycle bin, note export and feedback screens, run against the stub
 * server the Phone helper starts. Helpers write notes locally and on the server and then delete
 * them with a chosen age. Others read a note's bin state straight from the server's sync route,
 * and open the bin or the export dialog from the user tab. The tests compare what the screens show
 * with the server's and the local database's state. They also cover how the VIP level, free daily
 * exports, rewarded ads and feedback submission behave.
 */
package com.dalnobex.easynote

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.ViewModelProvider
import com.dalnobex.easynote.host.Phone
import com.dalnobex.easynote.main.MainActivity
import com.dalnobex.easynote.main.MainViewModel
import com.dalnobex.easynote.main.user.UserFindBackActivity
import com.dalnobex.easynote.main.user.UserVipActivity
import com.dalnobex.easynote.main.user.feedback.FeedbackActivity
import com.dalnobex.easynote.room.DatabaseManager
import com.dalnobex.easynote.room.entity.NoteEntity
import com.petterp.floatingx.FloatingX
import com.welvovel.base.AppConfig
import easynote.server.AdRoutes
import easynote.server.ExportRoutes
import easynote.server.StubServer
import java.time.LocalDate
import java.time.ZoneId
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class BinTest {
    private val server get() = Phone.server!!
    private val exports get() = ExportRoutes.of(server)
    private val dao get() = DatabaseManager.db.noteInfoDao()
    /**
     * One day in milliseconds, 24 × 60 × 60 × 1000 = 86 400 000, used to age deleted notes.
     */
    private val day = 86_400_000L
    /**
     * True only when the ErrorFeedback floating button has a view and that view is shown; a
     * missing view counts as hidden.
     */
    private fun feedbackButton() = FloatingX.control("ErrorFeedback").view?.isShown == true
    /**
     * Looks up the MainViewModel scoped to the top activity, so MainActivity must be on top or the
     * cast throws.
     */
    private fun Phone.mainVm() = ViewModelProvider(top as MainActivity)[MainViewModel::class.java]

    /** The note [uuid] as the server keeps it (is_recycle: 0 kept, 1 in the bin, 2 deleted for good). */
    @Suppress("UNCHECKED_CAST")
    private fun onServer(user: StubServer.Account, uuid: String): Int? = synchronized(server) {
        // Calls the sync route's handler directly under the server lock, asking for one page of up
        // to 1000 notes for the given account.
        val form = mapOf("page" to listOf("1"), "limit" to listOf("1000"), "is_cont" to listOf("0"))
        val list = (server.routes.getValue("synchron/getpagesynchron").handler(StubServer.Call("", form, null, ByteArray(0), user)) as Map<String, Any?>)["list"] as List<Map<String, Any?>>
        // Returns null when the server's list has no note with that uuid.
        list.firstOrNull { it["uuid"] == uuid }?.let { (it["is_recycle"] as Number).toInt() }
    }

    /** Notes written as the editor writes them and sent to the server as the note list does, then deleted [ago] ms ago. */
    private fun Phone.deletedNotes(vararg ago: Pair<String, Long>): List<NoteEntity> {
        val vm = mainVm()
        val now = System.currentTimeMillis()
        // Each note's two timestamps are both set to now minus its age.
        val notes = ago.map { NoteEntity(AppConfig.createUUID(), it.first, now - it.second, now - it.second) }
        // Every note is inserted locally and sent to the server before any delete, so each delete
        // acts on a note the server already has.
        notes.forEach { dao.insert(it); vm.createRemote(it) }
        settle()
        // An age of 0 goes through the normal delete. Any other age is deleted locally with
        // recycleStatus 1 and recycle_time set back by that age; for example, 8 * day puts it
        // eight days in the past.
        notes.zip(ago).forEach { (n, a) -> if (a.second == 0L) vm.delete(n) else vm.deleteLocal(n.copy(recycle_time = now - a.second, recycleStatus = 1)) }
        settle()
        return notes
    }

    private fun Phone.openBin(): Phone {
        tap("rb_user")
        tap("tv_recycle_bin")
        assertTrue(top is UserFindBackActivity)
        return this
    }

    // ---------- 1. recycle bin

    @Test
    fun binRestoresOneDeletesOneForGoodAndEmpties() {
        val number = Phone.newPhoneNumber()
        val phone = Phone().startLoggedIn(number)
        val user = server.byPhone.getValue(number)
        // Three notes deleted just now; the server must mark the first as 1, in the bin, before
        // the bin opens.
        val (a, b, c) = phone.deletedNotes("Apples" to 0L, "Bread" to 0L, "Cheese" to 0L)
        assertEquals(1, onServer(user, a.uuid))
        phone.openBin()
        assertTrue(phone.screen().run { contains("Apples") && contains("Bread") && contains("Cheese") })

        // Swiping a row reveals its menu, and menuReset@Apples is that row's restore item,
        // confirmed with tv_enter. The note is then 0 both on the server and locally.
        phone.swipe("Apples")
        phone.tap("menuReset@Apples")
        phone.tap("tv_enter")
        assertFalse(phone.screen().contains("Apples"))
        assertEquals(0, onServer(user, a.uuid))
        assertEquals(0, runBlocking { dao.findItem(a.uuid).first() }.single().recycleStatus)

        phone.swipe("Bread")
        phone.tap("menuDelete@Bread")
        phone.tap("tv_enter")
        assertFalse(phone.screen().contains("Bread"))
        // Deleting for good marks the note 2 on the server and removes its row from the local
        // database.
        assertEquals(2, onServer(user, b.uuid))
        assertTrue(runBlocking { dao.findItem(b.uuid).first() }.isEmpty())

        // Emptying the bin deletes the last note for good and shows the empty placeholder. A
        // second empty only toasts that the bin is empty.
        phone.tap("tv_head_action")
        phone.tap("tv_enter")
        assertEquals(2, onServer(user, c.uuid))
        assertTrue(phone.screen().contains("[nullText]"))
        phone.tap("tv_head_action")
        phone.tap("tv_enter")
        assertTrue(phone.toasts().contains(phone.string(R.string.user_recycle_bin_empty)))
        phone.tap("tv_head_back")
        phone.tap("rb_book")
        // The restored note is back in the note list.
        assertTrue(phone.screen().contains("Apples"))
    }

    @Test
    fun binKeepsNotesForTheDaysTheVipLevelGivesAndItsUpsellOpensTheVipScreen() {
        val number = Phone.newPhoneNumber()
        val phone = Phone().startLoggedIn(number)
        val user = server.byPhone.getValue(number)
        phone.deletedNotes("Day1" to day, "Day8" to 8 * day, "Day31" to 31 * day, "Day91" to 91 * day)
        // Expected visible notes per VIP level. Ages of 1, 8, 31 and 91 days are checked against
        // keep periods of 7, 30 and 90 days. So level 0 shows Day1, level 1 adds Day8, level 2
        // adds Day31, and Day91 never shows.
        val shown = mapOf(0 to listOf("Day1"), 1 to listOf("Day1", "Day8"), 2 to listOf("Day1", "Day8", "Day31"))
        for (level in 0..2) {
            if (level > 0) {
                // effective_time is in seconds, one day after now.
                synchronized(server) { user.vip += mapOf("is_type" to level, "effective_time" to System.currentTimeMillis() / 1000 + 86400) }
                // the user tab reloads the profile as it shows again
                phone.back()
            }
            phone.openBin()
            val screen = phone.screen()
            assertEquals(shown[level], listOf("Day1", "Day8", "Day31", "Day91").filter { screen.contains(it) })
            // The bin text must name the keep days for the level. The VIP upsell line must show
            // only below level 2.
            assertTrue(screen.contains(phone.app.getString(R.string.user_recycle_bin_un_vip, listOf(7, 30, 90)[level])))
            assertEquals(level < 2, screen.contains(phone.string(R.string.user_recycle_bin_vip)))
        }
        phone.back()
        // The bin's save button leads to the VIP screen.
        phone.openBin().tap("save")
        assertTrue(phone.top is UserVipActivity)
    }

    // ---------- 2. export notes

    /** Opens the export dialog from the user tab. */
    private fun Phone.openExport(): String {
        tap("tv_export")
        // Everything after the dialog marker in the screen dump, which is the export dialog's
        // text.
        return screen().substringAfter("-- dialog")
    }

    @Test
    fun exportShowsWhatIsLeftAndTheServersMessage() {
        val number = Phone.newPhoneNumber()
        val phone = Phone().startLoggedIn(number)
        val user = server.byPhone.getValue(number)
        phone.deletedNotes("In the bin" to 0L)
        // A kept note is added beside the one in the bin, so the export must count only that one
        // note.
        phone.mainVm().createRemote(NoteEntity(AppConfig.createUUID(), "Shopping list").also { dao.insert(it) })
        phone.settle()
        phone.tap("rb_user")
        val shown = mutableListOf<String>()
        (phone.top as MainActivity).supportFragmentManager.registerFragmentLifecycleCallbacks(object : FragmentManager.FragmentLifecycleCallbacks() {
            override fun onFragmentStarted(fm: FragmentManager, f: Fragment) { shown += f.javaClass.simpleName }
        }, true)
        assertTrue(phone.openExport().contains(phone.app.getString(R.string.dialog_export_number, exports.freePerDay)))
        phone.tap("playAd")
        // the progress dialog showed while the server made the export, and is gone
        assertTrue("ExportDialogFragment" in shown)
        // One window left means the progress dialog closed once the export was done.
        assertEquals(1, phone.windows().size)
        assertTrue(phone.toasts().contains("Notes exported: 1"))
        // The export used one of the free daily exports on the server.
        assertEquals(exports.freePerDay - 1, exports.left(user))
        assertEquals(1, exports.exports.getValue(user.id).single().notes)
    }

    @Test
    fun noExportsLeftThenARewardedAdEarnsOneAtMostThreeTimesADay() {
        val number = Phone.newPhoneNumber()
        val phone = Phone().startLoggedIn(number)
        val user = server.byPhone.getValue(number)
        val today = LocalDate.now(ZoneId.systemDefault())
        // Uses up today's free exports on the server, so the dialog shows 0 left.
        synchronized(server) { repeat(exports.freePerDay) { exports.exports.getOrPut(user.id) { mutableListOf() } += ExportRoutes.Export(today, 0, "") } }
        phone.tap("rb_user")
        assertTrue(phone.openExport().contains(phone.app.getString(R.string.dialog_export_number, 0)))
        phone.tap("playAd")
        phone.tap("AD")
        assertTrue(phone.toasts().contains("one more export earned"))
        assertTrue(phone.openExport().contains(phone.app.getString(R.string.dialog_export_number, 1)))
        phone.tap("playAd")
        // The export earned from the ad is spent at once, leaving 0.
        assertEquals(0, exports.left(user))

        // two more ads watched today and their exports made: the fourth ad is not offered
        synchronized(server) {
            repeat(2) {
                AdRoutes.of(server).logs.getValue(user.id) += AdRoutes.Log(5001, 1, 1, 1, today)
                exports.exports.getValue(user.id) += ExportRoutes.Export(today, 0, "")
            }
        }
        phone.openExport()
        phone.tap("playAd")
        // With three ads logged for today, playAd shows the end toast and offers no ad.
        assertTrue(phone.toasts().contains(phone.string(R.string.dialog_export_number_end)))
        assertFalse(phone.screen().lines().any { it.trim() == "AD" })
    }

    // ---------- 3. feedback

    @Test
    fun feedbackFromTheUserTabIsSentWithVersionAndDeviceEmptyTextRefused() {
        val number = Phone.newPhoneNumber()
        val phone = Phone().startLoggedIn(number)
        phone.tap("rb_user")
        phone.tap("feedbackIcon")
        assertTrue(phone.top is FeedbackActivity)
        phone.tap("btnSubmit")
        assertTrue(phone.toasts().contains(phone.string(R.string.problem_not_entered)))
        phone.type("etInput", "The bin is great")
        phone.waitMs(2000)
        phone.tap("btnSubmit")
        assertTrue(phone.top is MainActivity)
        // The last feedback the stub server received must carry the typed text, the sending
        // account, the installed versionName and a device string.
        val sent = exports.feedback.last()
        assertEquals("The bin is great", sent.text)
        assertEquals(server.byPhone.getValue(number), sent.user)
        assertEquals(phone.app.packageManager.getPackageInfo(phone.app.packageName, 0).versionName, sent.version)
        assertTrue(sent.version.isNotEmpty())
        assertTrue(sent.device.isNotBlank())
    }

    @Test
    fun appWideFeedbackButtonShowsOnOtherScreensButNotOnMainOrFeedback() {
        val phone = Phone().startLoggedIn()
        // The app-wide button is hidden on the main screen and shown on the bin screen. The
        // feedback screen itself has no feedbackIcon view.
        assertFalse(feedbackButton())
        phone.openBin()
        assertTrue(feedbackButton())
        phone.tap("feedbackIcon")
        assertTrue(phone.top is FeedbackActivity)
        assertEquals(null, phone.top!!.findViewById<android.view.View>(R.id.feedbackIcon))
    }
}
