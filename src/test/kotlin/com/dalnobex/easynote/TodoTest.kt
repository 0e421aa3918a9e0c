package com.dalnobex.easynote

import android.content.ClipboardManager
import android.view.LayoutInflater
import android.view.View
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.angcyo.dsladapter.DslAdapter
import com.angcyo.dsladapter.DslViewHolder
import com.dalnobex.easynote.host.Phone
import com.dalnobex.easynote.main.home.todo.TodoFragment
import com.dalnobex.easynote.main.home.todo.item.FinishTodoItem
import com.dalnobex.easynote.main.home.todo.item.TodoGroupItem
import com.dalnobex.easynote.main.home.todo.item.TodoItem
import com.dalnobex.easynote.main.home.todo.item.TodoTitleItem
import com.welvovel.base.api.RetrofitClient
import com.welvovel.base.bean.TodoGroupData
import com.welvovel.base.store.SettingsStore
import easynote.server.TodoRoutes
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class TodoTest {
    private val api get() = RetrofitClient.apiService

    private class User(val token: String, val id: String)

    /**
     * Reads the account currently stored, which open(user) changes, so the result depends on which
     * phone was opened last.
     */
    private fun me() = User(SettingsStore.token, SettingsStore.userid)

    /** Another account, named [nick]; the phone's user stays logged in. */
    private fun other(nick: String): User {
        /**
         * register returns a map whose "authorization" and "user_id" entries become the User. The
         * nickname is then set while acting as that user.
         */
        val login = Phone.register(Phone.newPhoneNumber(), "secret1")
        return User(login["authorization"]!!, login["user_id"]!!).also { acting(it) { api.updateNickname(nick).apiData() } }
    }

    /** [f] against the server as [user]. */
    private fun <T> acting(user: User, f: suspend () -> T): T {
        val token = SettingsStore.token
        SettingsStore.token = user.token
        // The token is restored in finally, so the phone's user stays logged in even when the call
        // throws.
        try { return runBlocking { f() } } finally { SettingsStore.token = token }
    }

    /** The app opened by [user] (a new one if null) on the to-do tab, as on a phone of their own. */
    private fun open(user: User? = null): Phone {
        // Cleared so a new phone starts with no stored group or share code from an earlier one.
        SettingsStore.todoGroup = null
        SettingsStore.shareCode = ""
        val phone = if (user == null) Phone().startLoggedIn() else {
            // For a given user, the token and id are stored before a plain start, so the app opens
            // already signed in as them.
            SettingsStore.token = user.token; SettingsStore.userid = user.id; Phone().start()
        }
        return phone.apply { tap("tabTodo") }
    }

    private fun newGroup(title: String) = runBlocking {
        api.createTodoGroup(title).apiData()
        // Finds the id by taking the last listed group with that title.
        api.groupList().apiData().last { it.title == title }.todoGroupId
    }

    /**
     * Returns the created to-dos in argument order, which the tests destructure.
     */
    private fun add(group: Int, vararg texts: String) = runBlocking { texts.map { api.addTodo(group, it).apiData() } }
    private fun todos(group: Int) = runBlocking { api.getTodoList(group, 1, 100).apiData().list }
    private fun shareCode(group: Int) = runBlocking { api.getTodoShareCode(group).apiData() }
    /**
     * The code is fetched with the current token, usually the group's creator, and then checked as
     * the joining user.
     */
    private fun join(user: User, group: Int) = shareCode(group).code.let { code -> acting(user) { api.todoShareCheck(code).apiData() } }
    private fun groups(user: User) = acting(user) { api.groupList().apiData() }

    /**
     * Text after "] " on the first dump line that holds [id]; first throws if no line does.
     */
    private fun Phone.shows(id: String) = screen().lines().first { "[$id]" in it }.substringAfter("] ")

    private fun Phone.fragment(): TodoFragment {
        fun all(f: Fragment): List<Fragment> = listOf(f) + f.childFragmentManager.fragments.flatMap { all(it) }
        return (top as FragmentActivity).supportFragmentManager.fragments.flatMap { all(it) }.filterIsInstance<TodoFragment>().single()
    }

    private fun Phone.list() = fragment().mBinding.listView

    /** Headers as "# title", pending to-dos, finished ones as "✓ text". */
    private fun Phone.rows() = (list().adapter as DslAdapter).adapterItems.mapNotNull {
        when (it) {
            is TodoTitleItem -> "# " + it.text
            is TodoItem -> it.todoData.text
            is FinishTodoItem -> "✓ " + it.todoData.text
            else -> null
        }
    }

    private fun Phone.pullToRefresh() {
        (SwipeRefreshLayout::class.java.getDeclaredField("mListener").apply { isAccessible = true }
            .get(fragment().mBinding.swipeRefresh) as SwipeRefreshLayout.OnRefreshListener).onRefresh()
        settle()
    }

    /** The group dialog, its [button] and the group [title] in the picker. */
    private fun Phone.pick(button: String, title: String) {
        tap("tabTodo")
        tap(button)
        tap(title)
    }

    // ---------- 1. the list

    @Test
    fun listShowsPendingThenFinishedAndRefreshesAndLoadsMore() {
        val phone = open()
        // no group yet: the empty view, whose retry loads the first group once there is one
        assertEquals(phone.string(R.string.todo_error_title), phone.shows("tv_add_start"))
        val home = newGroup("Home")
        val (a, _, _) = add(home, "A", "B", "C")
        runBlocking { api.finishTodo(a.id).apiData() }
        // Tapping tv_add in the empty view loads the group that now exists.
        phone.tap("tv_add")
        // Pending to-dos come newest first (C, B), then the Done header and the finished A.
        assertEquals(listOf("# Home to-dos", "C", "B", "# Done", "✓ A"), phone.rows())
        // a pull shows what others added; the next page loads at the list's end
        add(home, *Array(20) { "N$it" })
        phone.pullToRefresh()
        // After the pull only 22 rows are loaded out of the 25 in all.
        assertEquals(22, phone.rows().size)
        // Scrolling to the last item loads the next page: header, 22 pending, Done header and ✓ A
        // make 25, with N19 and N18 first.
        phone.list().scrollToPosition(phone.list().adapter!!.itemCount - 1)
        phone.settle()
        val rows = phone.rows()
        assertEquals(listOf("N19", "N18") to listOf("B", "# Done", "✓ A"), rows.subList(1, 3) to rows.takeLast(3))
        assertEquals(25, rows.size)
    }

    // ---------- 2. groups

    @Test
    fun groupsAreCreatedSwitchedAndDeletedWhenAlone() {
        val phone = open()
        for (name in listOf("Work", "Home")) {
            phone.tap("tabTodo")
            phone.tap("todoNew")
            phone.type("todoNewInput", name)
            phone.tap("todoEnd")
        }
        // Each group row shows its member count; both are new, so each has one member.
        assertTrue(phone.screen().contains("[todoGroupName] Work (1 人)\n  [todoGroupName] Home (1 人)"))
        phone.tap("Home (1 人)")
        assertEquals("# Home to-dos", phone.rows().first())
        // the group chosen is the one shown when the app opens again
        assertEquals("# Home to-dos", Phone().start().apply { tap("tabTodo") }.rows().first())
        // a group with members is disbanded, not deleted; one its creator has alone is deleted
        join(other("Ann"), groups(me()).first { it.title == "Work" }.todoGroupId)
        val again = Phone().start().apply { tap("tabTodo"); tap("tabTodo") }
        again.swipe("Work (2 人)")
        again.tap("todoGroupDelete")
        // Deleting Work, which now has two members, shows only the disband toast and leaves it in
        // place.
        assertEquals(again.string(R.string.todo_delete_for_disband), again.lastToast())
        again.tap("tabTodo")
        again.swipe("Home (1 人)")
        again.tap("todoGroupDelete")
        again.tap("tv_enter")
        // Home, which had a single member, is deleted after confirming, so only Work remains on
        // the server.
        assertEquals(listOf("Work"), groups(me()).map { it.title })
        assertTrue(again.rows().isEmpty())
    }

    @Test
    fun aReusedGroupRowShowsDeleteForAGroupTheUserCreated() {
        val phone = open()
        val holder = DslViewHolder(LayoutInflater.from(phone.top).inflate(R.layout.item_todo_group, null))
        // The same holder is bound first with a role-3 group and then with a role-1 group, so the
        // second bind must make delete visible again.
        for (group in listOf(TodoGroupData(1, "Joined", 2, role = 3), TodoGroupData(2, "Mine", 1, role = 1))) {
            TodoGroupItem(group) { _, _ -> }.apply { onItemBind(holder, 0, this, emptyList()) }
        }
        assertEquals(View.VISIBLE, holder.v<View>(R.id.todoGroupDelete)!!.visibility)
    }

    // ---------- 3. to-dos

    @Test
    fun todosAreAddedEditedAndDeleted() {
        val phone = open()
        val home = newGroup("Home")
        phone.tap("tv_add")
        phone.type("todoCount", "Milk")
        phone.tap("editFinish")
        assertEquals(listOf("Milk"), todos(home).map { it.text })
        phone.type("todoCountEdit", "Oat milk")
        phone.tap("editFinish")
        assertEquals(phone.string(R.string.todo_edit_complete), phone.lastToast())
        assertEquals(listOf("Oat milk"), todos(home).map { it.text })
        // The delete action stays hidden until the row is swiped.
        assertFalse(phone.screen().contains("[todoDelete]"))
        phone.swipe("Oat milk")
        phone.tap("todoDelete")
        assertTrue(todos(home).isEmpty())
        // With the only to-do gone, just the two headers remain.
        assertEquals(listOf("# Home to-dos", "# Done"), phone.rows())
    }

    // ---------- 4. finishing and taking back

    @Test
    fun anyMemberFinishesOnlyTheAuthorOrCreatorTakesBack() {
        val owner = open()
        val home = newGroup("Home")
        val ann = other("Ann")
        join(ann, home)
        add(home, "Mine")
        acting(ann) { api.addTodo(home, "Ann's").apiData() }
        owner.tap("tv_add")
        owner.tap("todoState@Mine")
        owner.tap("todoState@Ann's")
        // Either member can finish any to-do: progress 2 means finished, as the final check shows
        // against 1 for pending.
        assertEquals(listOf(2, 2), todos(home).map { it.progress })
        // the creator takes back any to-do, a member only their own
        owner.tap("todoState@Ann's")
        // The creator takes back the second account's to-do and then finishes it again after a
        // short wait.
        assertEquals(owner.string(R.string.todo_cancel_complete_succeed), owner.lastToast())
        owner.settle(1000)
        owner.tap("todoState@Ann's")
        val phone = open(ann)
        phone.tap("todoState@Mine")
        // The second account cannot take back the creator's to-do and gets the no_create error
        // toast.
        assertEquals(phone.string(R.string.todo_cancel_complete_error_no_create), phone.lastToast())
        phone.tap("todoState@Ann's")
        assertEquals(listOf("# Home to-dos", "Ann's", "# Done", "✓ Mine"), phone.rows())
        // End state: "Mine" stays finished (2) and "Ann's" is pending again (1).
        assertEquals(mapOf("Mine" to 2, "Ann's" to 1), todos(home).associate { it.text to it.progress })
    }

    // ---------- 5. highlight

    @Test
    fun aSwipeHighlightsAndUnhighlights() {
        val phone = open()
        val home = newGroup("Home")
        add(home, "Milk")
        phone.tap("tv_add")
        phone.swipe("Milk")
        phone.tap("todoTag")
        // The swipe action sets isShowTag to 1; the next swipe shows cancel, and tapping it sets
        // isShowTag back to 0.
        assertEquals(1, todos(home).single().isShowTag)
        phone.swipe("Milk")
        assertEquals(phone.string(R.string.cancel), phone.shows("todoTag"))
        phone.tap("todoTag")
        assertEquals(0, todos(home).single().isShowTag)
    }

    // ---------- 6. sharing by code

    @Test
    fun aSharedCodeIsCopiedAndJoinedByTypingIt() {
        val owner = open()
        newGroup("Home")
        owner.pick("Share", "Home  (1人)")
        // Picking the group closes the picker; the share screen then shows a 24-hour validity and
        // an 8-character code.
        assertFalse(owner.screen().contains("Home  (1人)"))
        assertEquals(owner.string(R.string.todo_share_time, 24), owner.shows("shareTime"))
        val code = owner.shows("shareCode")
        assertTrue(code.matches(Regex("[A-Z0-9]{8}")))
        owner.tap("shareCopyLink")
        val link = owner.app.getSystemService(ClipboardManager::class.java).primaryClip!!.getItemAt(0).text.toString()
        // The copied text holds the code between "：" and "，" and the marker that clipboard
        // detection looks for.
        assertTrue(link.contains("：$code，") && link.contains("Automatic recognition"))

        val phone = open(other("Ann"))
        phone.tap("tabTodo")
        phone.tap("todoJoin")
        // Seven characters of the code are rejected with the join error.
        phone.type("todoNewInput", code.take(7))
        phone.tap("todoEnd")
        assertEquals(phone.string(R.string.todo_join_group_error), phone.shows("todoNewError"))
        phone.type("todoNewInput", code)
        phone.settle(1000)
        phone.tap("todoEnd")
        assertEquals(phone.string(R.string.todo_join_group_success, "Home"), phone.lastToast())
        assertEquals("# Home to-dos", phone.rows().first())
        // open(user) made the second account current, so me() is the joined member, which has role
        // 3.
        assertEquals(listOf(3), groups(me()).map { it.role })
    }

    @Test
    fun copiedShareTextOffersToJoinOrReport() {
        val phone = open()
        val bob = other("Bob")
        // The second account creates Trip and fetches two share codes for it.
        val (first, second) = acting(bob) { newGroup("Trip").let { listOf(shareCode(it), shareCode(it)) } }
        // no marker, or a code under 8 characters: nothing
        phone.clip("Share code：${first.code}，see you")
        phone.clip("Automatic recognition：ABC1234，")
        // Neither a text without the marker nor a code shorter than 8 characters brings up the
        // join card.
        assertFalse(phone.screen().contains("shareGroupCode"))
        phone.clip(first.mark)
        assertTrue(phone.screen().contains("[shareUserName] Bob\n  [shareGroupName] Trip"))
        phone.tap("reportCode")
        phone.tap("tv_enter")
        // Reporting records the phone user's id against the first code's id on the server.
        assertEquals(setOf(SettingsStore.userid.toInt()), TodoRoutes.of(Phone.server!!).reports[first.id])
        phone.clip(second.mark)
        // The second code then joins the group.
        phone.tap("cardViewJoin")
        assertEquals(phone.string(R.string.todo_join_group_success, "Trip"), phone.lastToast())
        assertEquals(listOf("Trip"), groups(me()).map { it.title })
    }

    // ---------- 7. members

    @Test
    fun creatorRenamesRemovesAndDisbandsMemberQuits() {
        val owner = open()
        // Captured before other phones are opened, because open(user) replaces the stored account.
        val creator = me()
        val home = newGroup("Home")
        val ann = other("Ann")
        val bob = other("Bob")
        join(ann, home)
        join(bob, home)
        owner.tap("tv_add")
        owner.pick("Manage", "Home  (3人)")
        owner.type("todoEditInput", "x".repeat(21))
        owner.tap("todoEnd")
        // A 21-character name is refused with the name_20 toast.
        assertEquals(owner.string(R.string.name_20), owner.lastToast())
        owner.type("todoEditInput", "Family")
        owner.settle(1000)
        owner.tap("todoEnd")
        assertEquals("# Family to-dos", owner.rows().first())
        owner.pick("Manage", "Family  (3人)")
        owner.tap("Bob")
        owner.tap("editMinus")
        owner.tap("tvEnter")
        // Removing one member drops the group from 3 to 2 members.
        assertEquals(listOf(2), groups(me()).map { it.count })
        // the removed member's selection went with them
        owner.tap("editMinus")
        // The removed member's selection went with them, so editMinus now asks to select one.
        assertEquals(owner.string(R.string.todo_group_select_one), owner.lastToast())

        val phone = open(ann)
        phone.pick("Manage", "Family  (2人)")
        phone.tap("todoStart")
        phone.tap("tv_enter")
        assertEquals(phone.string(R.string.todo_quit_group_success, "Family"), phone.lastToast())
        assertTrue(groups(ann).isEmpty())

        // disbanding needs other members; then the group is gone for all
        val again = open(creator)
        again.pick("Manage", "Family  (1人)")
        again.tap("todoStart")
        again.tap("tv_enter")
        // With no other members, disbanding is refused.
        assertEquals(again.string(R.string.todo_group_not_user), again.lastToast())
        join(ann, home)
        // After the second account rejoins, disbanding removes the group for both accounts, and
        // the empty view returns.
        again.pick("Manage", "Family  (2人)")
        again.tap("todoStart")
        again.tap("tv_enter")
        assertTrue(groups(ann).isEmpty() && groups(me()).isEmpty())
        assertEquals(again.string(R.string.todo_error_title), again.shows("tv_add_start"))
    }
}
