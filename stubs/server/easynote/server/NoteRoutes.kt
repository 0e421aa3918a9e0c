// Part of the server stand-in: notes ("note/*" and the "Synchron/*" sync routes), kept per user.
package easynote.server

import com.google.gson.JsonArray
import com.google.gson.JsonObject
import easynote.server.StubServer.Call
import easynote.server.StubServer.Fail

/**
 * Notes of each user by uuid, in the order they came. The app sends a note as its Room row in JSON (uuid,
 * content, tags, create_time, update_time, recycle_time, is_recycle; times in milliseconds, the app's own)
 * and compares update_time with its copy, so a note is stored with the times it comes with.
 * is_recycle: 0 live, 1 in the recycle bin (editNote sets it back to 0 to restore), 2 deleted for good
 * (kept as a mark so that other phones delete their copy on sync; never sent in full).
 */
class NoteRoutes(server: StubServer) {

    class Note(val uuid: String) {
        var content = ""
        var tags = ""
        var createTime = 0L
        var updateTime = 0L
        var recycleTime = 0L
        var recycle = 0
    }

    /** user id -> uuid -> note */
    val notes = HashMap<Int, LinkedHashMap<String, Note>>()

    init {
        server.route("note/addNote") { c -> save(c, c.json as? JsonObject ?: throw Fail(0, "no note"), true); null }
        server.route("note/editNote") { c -> save(c, c.json as? JsonObject ?: throw Fail(0, "no note"), false); null }
        server.route("note/delNote", handler = ::purge)
        server.route("Synchron/getPageSynchron", handler = ::page)
        server.route("Synchron/addAllSynchron") { c -> objects(c).forEach { save(c, it, true) }; null }
        server.route("Synchron/editAllSynchron") { c -> objects(c).forEach { save(c, it, false) }; null }
        server.route("Synchron/delAllSynchron") { c ->
            objects(c).forEach { find(c, it.get("uuid").asString).apply { recycle = 2; updateTime = it.long("update_time") } }
            null
        }
        server.route("Synchron/getAllSynchron") { c ->
            mapOf("list" to objects(c).mapNotNull { of(c)[it.get("uuid").asString] }.filter { it.recycle != 2 }.map { bean(it, true) })
        }
    }

    private fun of(c: Call) = notes.getOrPut(c.user!!.id) { LinkedHashMap() }

    private fun find(c: Call, uuid: String) = of(c)[uuid] ?: throw Fail(0, "no such note: $uuid")

    private fun objects(c: Call) = (c.json as? JsonArray ?: throw Fail(0, "no notes")).map { it.asJsonObject }

    private fun JsonObject.long(name: String) = get(name)?.takeUnless { it.isJsonNull }?.asLong ?: 0L

    private fun JsonObject.text(name: String) = get(name)?.takeUnless { it.isJsonNull }?.asString ?: ""

    /** Adds a note (a uuid already there is replaced) or changes one that is there. */
    private fun save(c: Call, json: JsonObject, add: Boolean) {
        val uuid = json.text("uuid").ifEmpty { throw Fail(0, "uuid is empty") }
        val note = if (add) Note(uuid).also { of(c)[uuid] = it } else find(c, uuid)
        note.content = json.text("content")
        note.tags = json.text("tags")
        note.createTime = json.long("create_time")
        note.updateTime = json.long("update_time")
        note.recycleTime = json.long("recycle_time")
        note.recycle = json.long("is_recycle").toInt()
    }

    /** type 1: the note uuid, type 0: every note in the recycle bin, deleted for good. */
    private fun purge(c: Call): Any? {
        val type = c.param("type").toInt()
        val list = if (type == 1) listOf(find(c, c.param("uuid"))) else of(c).values.filter { it.recycle == 1 }
        val now = System.currentTimeMillis()
        list.forEach {
            it.recycle = 2
            it.content = ""
            it.updateTime = now
        }
        return null
    }

    /** The user's notes page by page (page from 1), is_cont 1 with their content. */
    private fun page(c: Call): Map<String, Any> {
        val all = of(c).values.toList()
        val limit = c.param("limit").toInt()
        val page = all.drop((c.param("page").toInt() - 1) * limit).take(limit)
        return mapOf("total" to all.size, "list" to page.map { bean(it, c.param("is_cont") == "1") })
    }

    private fun bean(it: Note, content: Boolean) = mapOf(
        "uuid" to it.uuid, "tags" to it.tags, "create_time" to it.createTime, "update_time" to it.updateTime,
        "recycle_time" to it.recycleTime, "is_recycle" to it.recycle
    ) + if (content) mapOf("content" to it.content) else emptyMap()
}
