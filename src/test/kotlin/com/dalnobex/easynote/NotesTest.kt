/*
 * Robolectric tests of the note features through the Phone host. Each result is checked on up to
 * three sides: the screen dump, the Room DAO and the server reached through
 * RetrofitClient.apiService. local and server index notes by their content, so every test uses
 * distinct texts. have seeds notes both locally and on the server, then waits for the list to
 * catch up. Some tests call MainViewModel directly through model, for date grouping and sync, or
 * call filterSyncData to check how a sync sorts notes.
 */
package com.dalnobex.easynote

import android.text.Spanned
import android.text.style.ForegroundColorSpan
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.lifecycle.ViewModelProvider
import androidx.viewpager2.widget.ViewPager2
import com.dalnobex.easynote.host.Phone
import com.google.android.material.tabs.TabLayout
import com.google.gson.Gson
import com.dalnobex.easynote.main.MainActivity
import com.dalnobex.easynote.main.MainViewModel
import com.dalnobex.easynote.main.filterSyncData
import com.dalnobex.easynote.main.home.note.PublishNoteActivity2
import com.dalnobex.easynote.main.home.note.PublishNoteViewModel
import com.dalnobex.easynote.room.DatabaseManager
import com.dalnobex.easynote.room.entity.NoteEntity
import com.welvovel.base.AppConfig
import com.welvovel.base.api.RetrofitClient
import com.welvovel.base.bean.SyncNoteCompare
import com.welvovel.base.ext.formatYear
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.RequestBody.Companion.toRequestBody
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class NotesTest {
    /**
     * These are getters rather than stored values, so each use reads the client and database as
     * they are after the Phone has started.
     */
    private val api get() = RetrofitClient.apiService
    private val dao get() = DatabaseManager.db.noteInfoDao()
    /**
     * One day in milliseconds: 24 × 60 × 60 × 1000 = 86,400,000.
     */
    private val day = 24 * 60 * 60 * 1000L

    /**
     * Takes the first emission of the flow. associateBy keeps only the last note for a repeated
     * content.
     */
    private fun local() = runBlocking { dao.syncFindAll().first() }.associateBy { it.content }
    /**
     * Reads only page 1 with up to 100 notes, which is enough for these tests.
     */
    private fun server() = runBlocking { api.syncGetPage(1, 100).apiData().list }.associateBy { it.content }
    /**
     * Posts the entity as a Gson JSON body. Sending an entity whose uuid the server already has,
     * with a later update_time, is how the sync test stands in for an edit made on another phone.
     */
    private fun serverAdd(note: NoteEntity) = runBlocking {
        api.addNote(Gson().toJson(note).toRequestBody("application/json".toMediaTypeOrNull())).apiData()
    }

    /**
     * Each call gets a fresh UUID, with create and update time both set to time. The argument
     * after them is 0 for a live note and time otherwise, and recycle is passed through as given.
     */
    private fun note(content: String, time: Long = System.currentTimeMillis(), tags: String = "", recycle: Int = 0) =
        NoteEntity(AppConfig.createUUID(), content, time, time, if (recycle == 0) 0 else time, recycle, tags = tags)

    /** Notes written earlier on this phone (kept here and sent). */
    private fun Phone.have(vararg texts: String) = texts.map { note(it) }.onEach { dao.insert(it); serverAdd(it) }.also { settle(500) }

    /**
     * Only valid while top is a MainActivity; the cast throws on any other screen.
     */
    private val Phone.model get() = ViewModelProvider(top as MainActivity)[MainViewModel::class.java]
    /**
     * Depth-first walk of the top window, with each parent listed before its children, so
     * filterIsInstance finds every view on screen.
     */
    private fun Phone.views(): List<View> {
        fun all(v: View): List<View> = listOf(v) + ((v as? ViewGroup)?.let { g -> (0 until g.childCount).flatMap { all(g.getChildAt(it)) } } ?: emptyList())
        return all(top!!.window.decorView)
    }
    /**
     * Keeps the indented [tv_content] lines of the screen dump, which are the note texts in the
     * list, and strips their prefix.
     */
    private fun Phone.rows() = screen().lines().filter { it.startsWith("  [tv_content] ") }.map { it.removePrefix("  [tv_content] ") }

    @Test
    fun mainShellHasBottomTabsHomeTabsAndThePublishChooser() {
        val phone = Phone().startLoggedIn()
        phone.tap("text_tab2")
        // The second bottom tab selects pager page 1, since the index is zero-based.
        assertEquals(1, phone.views().filterIsInstance<ViewPager2>().single().currentItem)
        val tabs = phone.views().filterIsInstance<TabLayout>().single()
        assertEquals(listOf(R.string.title_note, R.string.title_charge, R.string.title_todo, R.string.title_url).map { phone.string(it) },
            (0 until tabs.tabCount).map { tabs.getTabAt(it)!!.text.toString() })
        phone.tap("rb_user")
        assertTrue(phone.screen().contains("[tv_recycle_bin]"))
        phone.tap("rb_book")
        phone.tap("iv_publish")
        // Only text after the "-- dialog" marker counts, so the charge option must be inside the
        // publish chooser and not elsewhere on screen.
        assertTrue(phone.screen().substringAfter("-- dialog").contains(phone.string(R.string.title_charge)))
        phone.tap("tv_note")
        assertTrue(phone.top is PublishNoteActivity2)
    }

    @Test
    fun aNewNoteIsSavedWhileOpenSentOnCloseAndAnUntouchedOneRemoved() {
        val phone = Phone().startLoggedIn()
        phone.tap("tv_add")
        phone.type(phone.string(R.string.publish_white_something), "First words")
        // "First words" has 11 characters; without its one space that is 10, which is what the
        // counter shows.
        assertTrue(phone.screen().contains("10 characters (11 with spaces)"))
        // Waits past the editor's periodic save: the note is stored locally, but the server still
        // has nothing until the editor closes.
        phone.settle(1500)
        assertEquals(setOf("First words"), local().keys)
        assertTrue(server().isEmpty())
        phone.back()
        phone.settle(1000)
        // Equal update_time on both sides shows the server got the version saved locally.
        assertEquals(local().getValue("First words").update_time, server().getValue("First words").update_time)
        phone.tap("iv_publish")
        phone.tap("tv_note")
        // An editor opened and closed untouched must leave no note behind.
        phone.back()
        phone.tap("iv_publish")
        phone.tap("tv_note")
        phone.type(phone.string(R.string.publish_white_something), "gone")
        phone.settle(1500)
        // Text typed and then cleared before leaving: that note is removed too, so only the first
        // note remains.
        phone.type("gone", "")
        phone.back()
        assertEquals(setOf("First words"), local().keys)
        assertEquals(listOf("First words"), phone.rows())
    }

    @Test
    fun tappingARowEditsTheNoteHereAndOnTheServer() {
        val phone = Phone().startLoggedIn()
        phone.have("Buy milk")
        phone.tap("Buy milk")
        phone.type("Buy milk", "Buy milk and bread")
        phone.back()
        phone.settle(1000)
        assertEquals(listOf("Buy milk and bread"), phone.rows())
        // The edit reaches the server with the same update_time as the local copy.
        assertEquals(local().getValue("Buy milk and bread").update_time, server().getValue("Buy milk and bread").update_time)
    }

    @Test
    fun deletedNotesLeaveTheListAndAreRecycledHereAndOnTheServer() {
        val phone = Phone().startLoggedIn()
        phone.have("swiped", "from editor")
        // Two delete routes: the swipe menu confirmed with tv_enter, and the editor's delete
        // confirmed with dialog_end.
        phone.swipe("swiped")
        phone.tap("menuDelete")
        phone.tap("tv_enter")
        phone.tap("from editor")
        phone.tap(phone.string(R.string.publish_delete))
        phone.tap(phone.string(R.string.dialog_end))
        phone.settle(1000)
        assertTrue(phone.top is MainActivity)
        assertTrue(phone.rows().isEmpty())
        assertTrue(phone.screen().contains("[tv_add]"))
        for (text in listOf("swiped", "from editor")) {
            // Recycled means recycleStatus 1 locally and is_recycle 1 on the server; the notes are
            // kept, not removed.
            assertEquals(1, local().getValue(text).recycleStatus)
            assertEquals(1, server().getValue(text).is_recycle)
        }
    }

    @Test
    fun anEditNotYetSavedDoesNotUndoADeleteFromTheEditor() {
        val phone = Phone().startLoggedIn()
        val (note) = phone.have("Buy milk")
        phone.tap("Buy milk")
        phone.tap(phone.string(R.string.publish_delete))
        // the user typed just before confirming, within the editor's once-a-second save
        val editor = phone.top as PublishNoteActivity2
        // Sets text and the changed flag directly, so a save is pending at the moment delete is
        // confirmed.
        editor.noteText = "Buy milk and eggs"
        ViewModelProvider(editor)[PublishNoteViewModel::class.java].mChanged = true
        phone.tap(phone.string(R.string.dialog_end))
        phone.settle(1000)
        assertEquals(1, runBlocking { dao.syncFindAll().first() }.single { it.uuid == note.uuid }.recycleStatus)
    }

    @Test
    fun theEmptyViewStartsANoteAndNotesAreGroupedByDate() {
        val phone = Phone().startLoggedIn()
        phone.tap("tv_add")
        assertTrue(phone.top is PublishNoteActivity2)
        phone.back()
        val now = System.currentTimeMillis()
        // Seven notes at 0, 1, 3, 20, 400, 800 and 801 days old.
        val notes = listOf(note("t", now), note("y", now - day), note("w", now - 3 * day), note("m", now - 20 * day),
            note("old", now - 400 * day), note("older", now - 800 * day), note("older too", now - 801 * day))
        val groups = phone.model.rebuildNotesByDate(notes)
        // Seven notes give six groups: the notes at 800 and 801 days share one type-4 group,
        // titled by formatYear.
        assertEquals(listOf(0, 1, 2, 3, 4, 4), groups.map { it.type })
        assertEquals(listOf(listOf("older", "older too")), groups.filter { it.title == (now - 800 * day).formatYear() }.map { g -> g.list.map { it.content } })
        dao.insertAll(notes.take(3))
        phone.settle()
        val screen = phone.screen()
        // Each header must be found and come before the next: a in 0 until b fails for a missing
        // one (-1) or for a wrong order.
        assertTrue(listOf(R.string.today, R.string.yestarday, R.string.recent_seven).map { screen.indexOf(phone.string(it)) }.zipWithNext().all { (a, b) -> a in 0 until b })
    }

    @Test
    fun searchFiltersAndHighlightsAndClearingRestoresTheList() {
        val phone = Phone().startLoggedIn()
        phone.have("apples and pears", "plums")
        phone.type("et_search", "pears")
        assertEquals(listOf("apples and pears"), phone.rows())
        val text = phone.views().filterIsInstance<TextView>().first { it.text.toString() == "apples and pears" }.text as Spanned
        val span = text.getSpans(0, text.length, ForegroundColorSpan::class.java).single()
        // "apples and " is 11 characters, so the match "pears" spans 11 to 16.
        assertEquals(11 to 16, text.getSpanStart(span) to text.getSpanEnd(span))
        phone.tap("iv_clear")
        // Clearing the search brings both notes back.
        assertEquals(setOf("apples and pears", "plums"), phone.rows().toSet())
    }

    @Test
    fun daoQueriesFilterByTextAndTagAndLeaveOutRecycledNotes() {
        Phone().startLoggedIn()
        dao.insertAll(listOf(note("milk", tags = "Home"), note("more milk", tags = "Work"), note("bread", tags = "Home"),
            note("old milk", tags = "Gone", recycle = 1)))
        runBlocking {
            // The substring search matches "milk" and "more milk". "old milk" also contains it but
            // is left out because it is recycled.
            assertEquals(setOf("milk", "more milk"), dao.findAll("milk").first().map { it.content }.toSet())
            assertEquals(setOf("milk", "bread"), dao.findTagForNoteAll("Home").first().map { it.content }.toSet())
            // The recycle query returns only the recycled note.
            assertEquals(listOf("old milk"), dao.getRecycleAll().first().map { it.content })
        }
    }

    @Test
    fun groupsAreCreatedPickedRenamedAndDeletedToTheRecycleBin() {
        val phone = Phone().startLoggedIn()
        phone.have("loose note")
        phone.tap("tabNote")
        phone.tap("noteNew")
        // Both a blank name and a 21-character name are rejected with the hint toast.
        for (bad in listOf(" ", "x".repeat(21))) {
            phone.type("noteNewInput", bad)
            phone.tap("noteEnd")
            assertTrue(phone.screen().contains("toast: " + phone.string(R.string.note_name_group_hint)))
            phone.settle(1100)
        }
        phone.type("noteNewInput", "Work")
        phone.tap("noteEnd")
        // Creating a group selects it in currentTags and adds one placeholder note, with the
        // note_new_group_note text, under it.
        assertEquals(phone.app.getString(R.string.tag_type, "Work"), phone.top!!.findViewById<TextView>(R.id.currentTags).text)
        assertEquals(listOf(phone.string(R.string.note_new_group_note)), phone.rows())
        phone.tap("tabNote")
        phone.tap("noteNew")
        phone.type("noteNewInput", "Work")
        phone.tap("noteEnd")
        // A second group with the same name is refused.
        assertTrue(phone.screen().contains("toast: " + phone.string(R.string.note_group_exist)))
        phone.back()
        phone.tap("noteRename@Work")
        phone.type("noteNewInput", "Office")
        phone.tap("noteEnd")
        // Renaming the group rewrites the tags of its placeholder note from Work to Office.
        assertEquals("Office", local().getValue(phone.string(R.string.note_new_group_note)).tags)
        phone.settle(1100)
        phone.tap("noteDelete@Office")
        phone.tap("tv_enter")
        assertFalse(phone.screen().contains("[noteName] Office"))
        // Deleting the group sends its note to the recycle bin (recycleStatus 1), so back in the
        // list only the loose note remains.
        assertEquals(1, local().getValue(phone.string(R.string.note_new_group_note)).recycleStatus)
        phone.back()
        assertEquals(listOf("loose note"), phone.rows())
    }

    @Test
    fun aFreshInstallDownloadsTheNotesAndLaterSyncsExchangeChanges() {
        val phone = Phone().startLoggedIn()
        // notes written on another phone: this one has none, as after a fresh install
        listOf(note("kept"), note("edited elsewhere"), note("recycled", recycle = 1)).forEach { serverAdd(it) }
        phone.model.syncNoteInfo()
        phone.settle()
        assertEquals(setOf("kept", "edited elsewhere"), phone.rows().toSet())
        // Maps keyed by content match on update_time, so every server note has a local copy of the
        // same version.
        assertEquals(server().mapValues { it.value.update_time }, local().mapValues { it.value.update_time })
        // another phone edits and adds; this one edits and writes offline
        val other = server().getValue("edited elsewhere")
        // Same uuid with update_time 5000 ms later, so the server copy is newer and the next sync
        // downloads it.
        serverAdd(NoteEntity(other.uuid, "edited on the other phone", other.create_time, other.update_time + 5000))
        serverAdd(note("added elsewhere"))
        val kept = local().getValue("kept")
        // A local edit 5000 ms later that the next sync must upload. The note inserted after it
        // exists only locally.
        dao.update(kept.copy(content = "kept and changed", update_time = kept.update_time + 5000))
        dao.insert(note("written offline"))
        phone.model.syncNoteInfo()
        phone.settle()
        assertEquals(setOf("kept and changed", "edited on the other phone", "added elsewhere", "written offline"), phone.rows().toSet())
        assertEquals(server().mapValues { it.value.update_time }, local().mapValues { it.value.update_time })
        // on open: at most once a minute
        serverAdd(note("later"))
        // Leaving the book tab and coming back reopens the list. The note added on the server must
        // not appear yet, because the last sync was just now.
        phone.tap("rb_user"); phone.tap("tv_recycle_bin"); phone.back(); phone.tap("rb_book")
        assertFalse(phone.rows().contains("later"))
        phone.model.syncSystemTime -= 60_000 // a minute later
        phone.tap("rb_user"); phone.tap("tv_recycle_bin"); phone.back(); phone.tap("rb_book")
        assertTrue(phone.rows().contains("later"))
    }

    @Test
    fun syncComparisonSortsNotesIntoFetchAddUpdateAndDelete() {
        val phone = Phone().startLoggedIn()
        val t = System.currentTimeMillis()
        // Builds the server's summary of a note: its uuid, an update_time and a recycle flag,
        // where 2 marks a purged note.
        fun compare(n: NoteEntity, time: Long, recycle: Int = 0) = SyncNoteCompare(n.uuid, update_time = time, is_recycle = recycle)
        val same = note("same", t); val localNewer = note("local newer", t + 9); val serverNewer = note("server newer", t)
        val localOnly = note("local only", t); val emptyLocalOnly = note("", t); val serverPurged = note("server purged", t)
        val localPurged = note("local purged", t + 9, recycle = 2); val serverPurgedNewer = note("server purged newer", t)
        val locals = listOf(same, localNewer, serverNewer, localOnly, emptyLocalOnly, serverPurged, localPurged, serverPurgedNewer)
        dao.insertAll(locals)
        val serverOnly = SyncNoteCompare("server-only", update_time = t)
        // Traced: serverNewer (server t+9) and serverOnly go to fetch. "local only" is added, but
        // the empty-content note is not. "local newer" (t+9 against t) is updated, and "local
        // purged" (local flag 2, newer) goes to the third list. "same" is left alone, and
        // "purged-only" is ignored.
        val servers = listOf(compare(same, t), compare(localNewer, t), compare(serverNewer, t + 9), compare(serverPurged, t, 2),
            compare(localPurged, t), compare(serverPurgedNewer, t + 9, 2), serverOnly, SyncNoteCompare("purged-only", update_time = t, is_recycle = 2))
        val (fetch, lists) = runBlocking { filterSyncData(phone.model, servers, locals) }
        assertEquals(setOf("server-only", serverNewer.uuid), fetch.toSet())
        assertEquals(listOf(listOf("local only"), listOf("local newer"), listOf("local purged")), lists.toList().map { l -> l.map { it.content } })
        // The local rows for notes the server purged, and the empty-content note, are removed
        // during the comparison; the other five stay.
        assertEquals(setOf("same", "local newer", "server newer", "local only", "local purged"), local().keys)
    }
}
