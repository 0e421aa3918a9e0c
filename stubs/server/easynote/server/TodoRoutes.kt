// Part of the server stand-in: to-do groups (Daibancate), their members (Daibanmeme), to-dos (Daibanlogs),
// share codes (Daibancode) and reports of share codes (Daibanjubao).
package easynote.server

import easynote.server.StubServer.Account
import easynote.server.StubServer.Call
import easynote.server.StubServer.Fail
import java.security.SecureRandom
import java.text.SimpleDateFormat
import java.util.Date

/**
 * A group has one creator (role 1) and members (role 3); its to-dos are pending (progress 1) or finished
 * (progress 2, with who finished them) and may be highlighted (is_hot 1). A share code (8 letters and digits)
 * lets others join the group until it expires.
 */
class TodoRoutes(private val server: StubServer) {

    class Group(val id: Int, var title: String, val creatorId: Int) {
        /** user id -> role, in the order they joined */
        val members = LinkedHashMap<Int, Int>()
    }

    class Todo(val id: Int, val groupId: Int, val userId: Int, var text: String, val createTime: Long) {
        var progress = 1
        var hot = 0
        var finisherId = 0
        var updateTime = createTime
    }

    class ShareCode(val id: Int, val userId: Int, val groupId: Int, val code: String, val createTime: Long) {
        val expireTime = createTime + VALID_SECONDS
    }

    private val groups = LinkedHashMap<Int, Group>()
    private val todos = LinkedHashMap<Int, Todo>()
    private val codes = LinkedHashMap<String, ShareCode>()
    /** share code id -> the ids of the users who reported it */
    val reports = HashMap<Int, MutableSet<Int>>()
    private var nextId = 1
    private val random = SecureRandom()

    init {
        byServer[server] = this
        server.route("Daibancate/getDaibanCate") { groupList(it.user!!) }
        server.route("Daibancate/addDaibanCate") { addGroup(it.user!!, it.param("title")) }
        server.route("Daibancate/editDaibanCate") { renameGroup(it.user!!, it.param("id").toInt(), it.param("title")) }
        server.route("Daibancate/delDaibanCate") { deleteGroup(it.user!!, it.param("id").toInt()) }
        server.route("Daibancate/disDaibanCate") { disband(it.user!!, it.param("id").toInt()) }
        server.route("Daibanmeme/getDaibanmeme") { members(it.user!!, it.param("did").toInt()) }
        server.route("Daibanmeme/delDaibanmeme") { removeMember(it.user!!, it.param("did").toInt(), it.param("uid").toInt()) }
        server.route("Daibanmeme/outDaibanmeme") { quit(it.user!!, it.param("did").toInt()) }
        server.route("Daibanlogs/getDaibanlogs") { todoPage(it) }
        server.route("Daibanlogs/addDaibanlogs") { addTodo(it.user!!, it.param("did").toInt(), it.param("cont")) }
        server.route("Daibanlogs/editDaibanlogs") { editTodo(it.user!!, it.param("id").toInt(), it.param("cont")) }
        server.route("Daibanlogs/delDaibanlogs") { deleteTodo(it.user!!, it.param("id").toInt()) }
        server.route("Daibanlogs/proDaibanlogs") { finish(it.user!!, it.param("id").toInt(), true) }
        server.route("Daibanlogs/outDaibanlogs") { finish(it.user!!, it.param("id").toInt(), false) }
        server.route("Daibanlogs/setHot") { highlight(it.user!!, it.param("id").toInt(), 1) }
        server.route("Daibanlogs/outHot") { highlight(it.user!!, it.param("id").toInt(), 0) }
        server.route("Daibancode/getDaibancode") { newCode(it.user!!, it.param("did").toInt()) }
        server.route("Daibancode/artDaibancode") { codeInfo(it.param("code")) }
        server.route("Daibancode/checkDaibancode") { join(it.user!!, it.param("code")) }
        server.route("Daibanjubao/setDaibanjubao") { report(it.user!!, it.param("id").toInt()) }
    }

    private fun now() = System.currentTimeMillis() / 1000

    private fun time(seconds: Long) = SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(Date(seconds * 1000))

    private fun account(id: Int): Account? =
        (server.byPhone.values + server.byEmail.values + server.byWeChat.values).firstOrNull { it.id == id }

    /** The group [id] with [user] in it; fails with [code] (501: not in the group, for the list) otherwise. */
    private fun groupOf(user: Account, id: Int, code: Int = 0): Group {
        val group = groups[id]
        if (group == null || user.id !in group.members) throw Fail(code, "You are no longer in this to-do group")
        return group
    }

    private fun creatorGroup(user: Account, id: Int): Group {
        val group = groupOf(user, id)
        if (group.creatorId != user.id) throw Fail(0, "Only the group's creator can do this")
        return group
    }

    private fun groupJson(group: Group, user: Account) =
        mapOf("daiban_id" to group.id, "title" to group.title, "count" to group.members.size, "role" to group.members[user.id])

    /** The user's groups: those they created first, then those they joined. */
    private fun groupList(user: Account) = groups.values.filter { user.id in it.members }
        .sortedBy { if (it.creatorId == user.id) 0 else 1 }
        .map { groupJson(it, user) }

    private fun checkTitle(title: String) {
        if (title.isBlank() || title.length > 20) throw Fail(0, "A group name has 1 to 20 characters")
    }

    private fun addGroup(user: Account, title: String): Any? {
        checkTitle(title)
        val group = Group(nextId++, title, user.id)
        group.members[user.id] = 1
        groups[group.id] = group
        return null
    }

    private fun renameGroup(user: Account, id: Int, title: String): Any? {
        checkTitle(title)
        creatorGroup(user, id).title = title
        return null
    }

    private fun drop(group: Group) {
        groups.remove(group.id)
        todos.values.removeIf { it.groupId == group.id }
        codes.values.removeIf { it.groupId == group.id }
    }

    /** Deleting is for a group its creator has alone; one with members is disbanded instead. */
    private fun deleteGroup(user: Account, id: Int): Any? {
        val group = creatorGroup(user, id)
        if (group.members.size > 1) throw Fail(0, "The group has members: disband it instead")
        drop(group)
        return null
    }

    private fun disband(user: Account, id: Int): Any? {
        drop(creatorGroup(user, id))
        return null
    }

    private fun members(user: Account, id: Int) = groupOf(user, id).members.map { (userId, role) ->
        val account = account(userId)
        mapOf(
            "user_id" to userId, "role" to role,
            "account" to mapOf("nickname" to (account?.nickname ?: ""), "avatar" to (account?.avatar ?: ""))
        )
    }

    private fun removeMember(user: Account, id: Int, userId: Int): Any? {
        val group = creatorGroup(user, id)
        if (userId == user.id) throw Fail(0, "The creator cannot be removed")
        if (group.members.remove(userId) == null) throw Fail(0, "Not a member of this group")
        return null
    }

    private fun quit(user: Account, id: Int): Any? {
        val group = groupOf(user, id)
        if (group.creatorId == user.id) throw Fail(0, "The creator cannot leave the group: disband it instead")
        group.members.remove(user.id)
        return null
    }

    private fun todoJson(todo: Todo): Map<String, Any?> {
        val author = account(todo.userId)
        val finisher = account(todo.finisherId)
        return mapOf(
            "id" to todo.id, "user_id" to todo.userId, "user_nick" to (author?.nickname ?: ""),
            "user_avatar" to (author?.avatar ?: ""), "daiban_id" to todo.groupId, "progress" to todo.progress,
            "is_hot" to todo.hot, "status" to 1, "cont" to todo.text,
            "create_time" to time(todo.createTime), "update_time" to time(todo.updateTime),
            "prog_id" to todo.finisherId, "prog_nick" to (finisher?.nickname ?: ""), "prog_avatar" to (finisher?.avatar ?: "")
        )
    }

    /** Pending to-dos, newest first, then finished ones, last finished first; one page of them. */
    private fun todoPage(call: Call): Map<String, Any> {
        val group = groupOf(call.user!!, call.param("did").toInt(), 501)
        val page = call.param("page").toInt().coerceAtLeast(1)
        val limit = call.param("limit").toInt().coerceAtLeast(1)
        val all = todos.values.filter { it.groupId == group.id }
            .sortedWith(compareBy<Todo> { it.progress }.thenByDescending { if (it.progress == 1) it.id.toLong() else it.updateTime }
                .thenByDescending { it.id })
        return mapOf("total" to all.size, "list" to all.drop((page - 1) * limit).take(limit).map { todoJson(it) })
    }

    private fun addTodo(user: Account, groupId: Int, text: String): Map<String, Any?> {
        val group = groupOf(user, groupId)
        if (text.isEmpty()) throw Fail(0, "Content cannot be empty")
        val todo = Todo(nextId++, group.id, user.id, text, now())
        todos[todo.id] = todo
        return todoJson(todo)
    }

    /** The to-do [id] in a group of [user]'s; with [own], only its author or the group's creator may. */
    private fun todoOf(user: Account, id: Int, own: Boolean): Todo {
        val todo = todos[id] ?: throw Fail(0, "The to-do no longer exists")
        val group = groupOf(user, todo.groupId)
        if (own && todo.userId != user.id && group.creatorId != user.id) throw Fail(0, "Only its author can change this to-do")
        return todo
    }

    private fun editTodo(user: Account, id: Int, text: String): Any? {
        if (text.isEmpty()) throw Fail(0, "Content cannot be empty")
        val todo = todoOf(user, id, true)
        todo.text = text
        todo.updateTime = now()
        return null
    }

    private fun deleteTodo(user: Account, id: Int): Any? {
        todos.remove(todoOf(user, id, true).id)
        return null
    }

    /** Any member finishes a to-do; taking one back is for its author, or any to-do for the group's creator. */
    private fun finish(user: Account, id: Int, done: Boolean): Any? {
        val todo = todoOf(user, id, !done)
        if (done == (todo.progress == 2)) throw Fail(0, if (done) "The to-do is already finished" else "The to-do is not finished")
        todo.progress = if (done) 2 else 1
        todo.finisherId = if (done) user.id else 0
        todo.updateTime = now()
        return null
    }

    private fun highlight(user: Account, id: Int, hot: Int): Any? {
        todoOf(user, id, true).hot = hot
        return null
    }

    /** A new code for the group, valid for [VALID_SECONDS], with the text to share that holds it. */
    private fun newCode(user: Account, groupId: Int): Map<String, Any?> {
        val group = creatorGroup(user, groupId)
        var code: String
        do {
            code = (1..8).joinToString("") { CODE_CHARS[random.nextInt(CODE_CHARS.length)].toString() }
        } while (code in codes)
        val share = ShareCode(nextId++, user.id, group.id, code, now())
        codes[code] = share
        return codeJson(share)
    }

    private fun mark(share: ShareCode) =
        "Join my to-do group \"${groups[share.groupId]?.title}\" in EasyNote. Share code：${share.code}，" +
            "copy this message and open EasyNote for Automatic recognition."

    private fun codeJson(share: ShareCode) = mapOf(
        "id" to share.id, "user_id" to share.userId, "daiban_id" to share.groupId, "code" to share.code,
        "mark" to mark(share), "status" to 1, "expire_time" to share.expireTime, "create_time" to share.createTime
    )

    private fun liveCode(code: String): ShareCode {
        val share = codes[code.trim()]
        if (share == null || groups[share.groupId] == null) throw Fail(0, "No group has this share code")
        if (share.expireTime <= now()) throw Fail(0, "This share code has expired")
        return share
    }

    private fun codeInfo(code: String): Map<String, Any?> {
        val share = liveCode(code)
        val owner = account(share.userId)
        val group = groups.getValue(share.groupId)
        return codeJson(share) + mapOf(
            "account" to mapOf("id" to share.userId, "nickname" to (owner?.nickname ?: ""), "avatar" to (owner?.avatar ?: "")),
            "daibancate" to mapOf("id" to group.id, "title" to group.title)
        )
    }

    private fun join(user: Account, code: String): Map<String, Any?> {
        val group = groups.getValue(liveCode(code).groupId)
        if (user.id in group.members) throw Fail(0, "You are already in this group")
        group.members[user.id] = 3
        return mapOf("id" to group.id, "title" to group.title, "role" to 3)
    }

    private fun report(user: Account, codeId: Int): Any? {
        if (codes.values.none { it.id == codeId }) throw Fail(0, "No such share code")
        reports.getOrPut(codeId) { mutableSetOf() }.add(user.id)
        return null
    }

    companion object {
        private val byServer = HashMap<StubServer, TodoRoutes>()

        /** The to-do routes of [server]. */
        fun of(server: StubServer) = byServer.getValue(server)

        const val VALID_SECONDS = 24 * 3600L
        private const val CODE_CHARS = "ABCDEFGHJKLMNPQRSTUVWXYZ23456789"
    }
}
