/*
 * Drives the Bookmarks tab through `Phone` the way a user would: it taps, types and swipes on
 * views named by their resource entry names. After each step it checks the result in two places,
 * the local Room tables reached through `DatabaseManager` and the server reached through
 * `RetrofitClient.apiService`. The private helpers read one snapshot from each side so that a test
 * can compare them directly. The sync test calls the fragment's view model itself instead of
 * waiting for the screen to refresh, and the last test checks the pure `getFilterSyncData`
 * comparison without any UI.
 */
package com.dalnobex.easynote

import android.content.ClipboardManager
import android.content.Intent
import android.view.View
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import com.dalnobex.easynote.host.Phone
import com.dalnobex.easynote.main.home.urlCollect.UrlCollectFragment
import com.dalnobex.easynote.main.home.urlCollect.getFilterSyncData
import com.dalnobex.easynote.room.DatabaseManager
import com.welvovel.base.api.RetrofitClient
import com.welvovel.base.bean.SyncCompare
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class UrlTest {
    /**
     * This is a getter, so each call reads `RetrofitClient.apiService` at that moment instead of
     * keeping whatever client existed when the test class was built.
     */
    private val api get() = RetrofitClient.apiService

    /** A new user on the Bookmarks tab. */
    private fun open() = Phone().startLoggedIn().apply { tap("text_tab4") }

    /**
     * `first()` takes only the current emission of the DAO's Flow and `runBlocking` waits for it,
     * so every call returns a one-off snapshot of the table.
     */
    private fun folders() = runBlocking { DatabaseManager.db.favoritesInfoDao().findFavorites().first() }
    private fun links() = runBlocking { DatabaseManager.db.urlInfoDao().syncFindAll().first() }
    /**
     * Only page 1, with up to 100 rows, is read from the server. The most any test here creates is
     * 28 links and 2 folders, so that one page is enough.
     */
    private fun serverFolders() = runBlocking { api.favoritesSyncGetPage(1, 100).apiData().list }
    private fun serverLinks() = runBlocking { api.urlSyncGetPage(1, 100).apiData().list }

    private fun Phone.addFolder(name: String) {
        tap("addFavorites")
        type("input", name)
        tap("btnEnd")
    }

    private fun Phone.fillLink(name: String, url: String) {
        type("inputName", name)
        type("inputUrl", url)
        tap("btnEnd")
    }

    private fun Phone.fragment(): UrlCollectFragment {
        // Collects every fragment, nested at any depth, under the top activity. `single()` fails
        // the test if no `UrlCollectFragment` is found, or more than one.
        fun all(f: Fragment): List<Fragment> = listOf(f) + f.childFragmentManager.fragments.flatMap { all(it) }
        return (top as FragmentActivity).supportFragmentManager.fragments.flatMap { all(it) }.filterIsInstance<UrlCollectFragment>().single()
    }

    @Test
    fun foldersAreAddedRenamedAndDeletedHereAndOnTheServer() {
        val phone = open()
        // On a new account the empty-folder hint is the first thing the screen shows.
        assertTrue(phone.screen().contains("[tv_add_start] " + phone.string(R.string.favorites_null)))
        phone.addFolder("Work")
        phone.addFolder("Home")
        // "Work" was added first, yet the expected order lists "Home" first.
        assertEquals(listOf("Home", "Work"), folders().map { it.title })
        phone.swipe("Home")
        phone.tap("reName")
        phone.type("input", "Personal")
        phone.tap("btnEnd")
        assertEquals(listOf("Personal", "Work"), folders().map { it.title })
        phone.swipe("Personal")
        phone.tap("delete")
        phone.tap("tv_enter")
        assertEquals(listOf("Work"), folders().map { it.title })
        // The (id, updateTime) pairs must match in the same order, so the rename and the deletion
        // both reached the server with the local timestamps.
        assertEquals(folders().map { it.id to it.updateTime }, serverFolders().map { it.id to it.updateTime })
    }

    @Test
    fun linksGoToTheOpenFolderAndOpenInTheBrowser() {
        val phone = open()
        phone.addFolder("A")
        phone.addFolder("B")
        phone.tap("addUrl")
        // With two folders but none opened, adding a link is refused with a toast that asks to
        // pick a folder.
        assertEquals(phone.string(R.string.url_add_select_favorites), phone.lastToast())
        phone.tap("A")
        phone.tap("addUrl")
        phone.fillLink("Site", "https://")
        assertEquals(phone.string(R.string.url_add_input_url), phone.lastToast())
        assertTrue(links().isEmpty())
        phone.type("inputUrl", "https://example.com")
        phone.tap("btnEnd")
        val a = folders().single { it.title == "A" }
        assertEquals(listOf(a.id to "https://example.com"), links().map { it.favoriteId to it.urlContent })
        // one folder open at a time
        phone.tap("B")
        assertFalse(phone.screen().contains("[urlName] Site"))
        phone.tap("A")
        // Exactly one line of the screen dump equals the "selected" label, so opening A closed B.
        assertEquals(1, phone.screen().lines().count { it.trim() == phone.string(R.string.favorites_selected) })
        // the list drawn again (as after a refresh) still shows the open folder's links
        phone.fragment().mBinding.listView.adapter!!.notifyDataSetChanged()
        phone.settle()
        assertTrue(phone.screen().contains("[urlName] Site"))
        // a tap copies the link and asks the system to view it
        phone.top!!.window.decorView.let { root ->
            val found = ArrayList<View>().also { root.findViewsWithText(it, "Site", View.FIND_VIEWS_WITH_TEXT) }
            // Walks up from the text view to its first clickable ancestor, the row, and clicks
            // that, as a finger would.
            generateSequence(found.single()) { it.parent as? View }.first { it.isClickable }.performClick()
        }
        // `nextStartedActivity` takes the next intent the app started. It must be a VIEW intent
        // for the stored address.
        val view = shadowOf(phone.app).nextStartedActivity
        assertEquals(Intent.ACTION_VIEW to "https://example.com", view.action to view.dataString)
        val clip = phone.app.getSystemService(ClipboardManager::class.java).primaryClip!!
        assertEquals("https://example.com", clip.getItemAt(0).text.toString())
        phone.swipe("Site")
        phone.tap("edit")
        phone.fillLink("Docs", "https://example.com/docs")
        assertEquals(listOf("Docs" to "https://example.com/docs"), serverLinks().map { it.title to it.urlContent })
        assertEquals(listOf("Docs"), links().map { it.title })
        // its icon is the favicon at the root of the site
        val icon = phone.top!!.findViewById<View>(R.id.urlIcon).getTag(com.bumptech.glide.R.id.glide_custom_view_target_tag)
        assertTrue(icon.toString().contains("[model=https://example.com/favicon.ico,"))
        phone.swipe("Docs")
        phone.tap("delete")
        phone.tap("tv_enter")
        // The deletion removes the link both locally and on the server.
        assertTrue(links().isEmpty() && serverLinks().isEmpty())
    }

    @Test
    fun oneClickAddMakesTheDefaultFolderWithTheLink() {
        val phone = open()
        phone.tap("tv_add")
        phone.fillLink("Site", "https://example.com")
        // `single()` also proves that exactly one folder was created for the link.
        val folder = folders().single()
        assertEquals(phone.string(R.string.favorites_default), folder.title)
        assertEquals(listOf(folder.id to "Site"), links().map { it.favoriteId to it.title })
        assertEquals(listOf(folder.id), serverLinks().map { it.favoriteId })
    }

    @Test
    fun syncFollowsTheServer() {
        val phone = open()
        // another device of the same user fills the server; the local lists are empty: first fill
        val (keep, gone) = runBlocking { listOf("Keep", "Gone").map { api.addFavorites(it).apiData()["id"]!! } }
        val edited = runBlocking { api.addUrl(keep, "Old", "https://old.example").apiData()["id"]!! }
        runBlocking { api.addUrl(gone, "Lost", "https://lost.example").apiData() }
        val model = phone.fragment().mViewModel
        // Calls the sync directly, and `settle()` lets its work finish before the tables are read.
        model.syncUrlInfo()
        phone.settle()
        assertEquals(setOf("Keep", "Gone"), folders().map { it.title }.toSet())
        assertEquals(setOf("Old", "Lost"), links().map { it.title }.toSet())
        // then a folder (with its link) goes, a link changes and more links come than one request fetches
        runBlocking {
            api.deleteFavorites(gone).apiData()
            api.editUrl(edited, "New", "https://new.example").apiData()
            // Afterwards Keep holds its edited link plus 25 new ones, 26 in all. Gone's link
            // disappears together with Gone.
            repeat(25) { api.addUrl(keep, "Link $it", "https://$it.example").apiData() }
        }
        model.syncUrlInfo()
        phone.settle()
        assertEquals(listOf("Keep"), folders().map { it.title })
        // Compared as sets, because the local rows and the server rows are not required to come
        // back in the same order.
        assertEquals(serverLinks().map { it.id to it.updateTime }.toSet(), links().map { it.id to it.updateTime }.toSet())
        assertEquals(26, links().size)
        assertEquals("https://new.example", links().single { it.id == edited }.urlContent)
    }

    @Test
    fun syncComparisonFindsNewChangedAndDeletedIds() {
        val server = listOf(SyncCompare(1, 5), SyncCompare(2, 7), SyncCompare(3, 9))
        val local = listOf(SyncCompare(1, 5), SyncCompare(2, 6), SyncCompare(4, 1))
        // Tracing the input: id 3 exists only on the server, so it is new. Id 2's time is 7 on the
        // server against 6 locally, so it changed. Id 1 is equal on both sides and is skipped. Id
        // 4 exists only locally, so it was deleted. The result is ([3, 2], [4]), with new ids
        // ahead of changed ones.
        assertEquals(listOf(3, 2) to listOf(4), getFilterSyncData(server, local))
    }
}
