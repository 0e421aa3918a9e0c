// Part of the server stand-in: exporting the notes as a zip (Notedown/*) and the users' feedback (sysm/setResponse).
package easynote.server

import easynote.server.StubServer.Account
import easynote.server.StubServer.Bytes
import easynote.server.StubServer.Call
import easynote.server.StubServer.Fail
import easynote.server.StubServer.Reply
import java.io.ByteArrayOutputStream
import java.time.LocalDate
import java.time.ZoneId
import java.util.zip.ZipEntry
import java.util.zip.ZipOutputStream

/**
 * Each user may export [freePerDay] times a day, and once more for each rewarded ad (slot 5001, at most three a
 * day, see AdRoutes) watched that day. An export zips the user's notes that are not in the recycle bin, one text
 * file per note, and serves the zip at its own path. Feedback is kept and printed on the console.
 */
class ExportRoutes(private val server: StubServer) {

    class Export(val day: LocalDate, val notes: Int, val path: String)

    class Feedback(val user: Account?, val text: String, val version: String, val device: String)

    val freePerDay = 2
    /** account id -> the exports made */
    val exports = HashMap<Int, MutableList<Export>>()
    val feedback = mutableListOf<Feedback>()

    init {
        byServer[server] = this
        server.route("Notedown/getDownNum") { mapOf("result" to left(it.user!!)) }
        server.route("Notedown/setDownNoteZip") { export(it.user!!) }
        server.route("sysm/setResponse", false) { feedback(it) }
    }

    private fun today() = LocalDate.now(ZoneId.systemDefault())

    /** The exports the user has left today. */
    fun left(user: Account): Int {
        val made = exports[user.id].orEmpty().count { it.day == today() }
        return maxOf(0, freePerDay + AdRoutes.of(server).rewardsToday(user) - made)
    }

    private fun export(user: Account): Reply {
        if (left(user) <= 0) throw Fail(0, "no exports left today")
        // the notes as the note routes keep them
        val sync = server.routes["synchron/getpagesynchron"] ?: throw Fail(0, "notes are not kept on this server")
        val form = mapOf("page" to listOf("1"), "limit" to listOf(Int.MAX_VALUE.toString()), "is_cont" to listOf("1"))
        @Suppress("UNCHECKED_CAST")
        val notes = ((sync.handler(Call("", form, null, ByteArray(0), user)) as Map<String, Any?>)["list"] as List<Map<String, Any?>>)
            .filter { (it["is_recycle"] as Number).toInt() == 0 }
        val zip = ByteArrayOutputStream()
        ZipOutputStream(zip).use { out ->
            for (n in notes) {
                out.putNextEntry(ZipEntry("${n["uuid"]}.txt"))
                out.write((n["content"] as String).toByteArray())
                out.closeEntry()
            }
        }
        val mine = exports.getOrPut(user.id) { mutableListOf() }
        val path = "export/${user.id}-${mine.size + 1}.zip"
        val data = zip.toByteArray()
        server.route(path, false) { Bytes("application/zip", data) }
        mine += Export(today(), notes.size, path)
        val to = user.email?.let { ", sent to $it" } ?: ""
        return Reply("Notes exported: ${notes.size}$to", mapOf("user_email" to user.email, "msg" to server.address + path))
    }

    private fun feedback(call: Call): Reply {
        val text = call.param("cont").trim()
        if (text.isEmpty()) throw Fail(0, "the feedback is empty")
        val user = call.user ?: server.tokens.values.firstOrNull { it.id.toString() == call.param("uid") }
        val device = listOfNotNull(call.form["brand"]?.firstOrNull(), call.form["model"]?.firstOrNull()).joinToString(" ")
        feedback += Feedback(user, text, call.param("version"), device)
        println("feedback from ${user?.let { it.phone ?: it.email ?: it.id } ?: "user " + call.param("uid")} (app ${call.param("version")}, $device): $text")
        return Reply("thank you for your feedback", null)
    }

    companion object {
        private val byServer = HashMap<StubServer, ExportRoutes>()

        /** The export routes of [server]. */
        fun of(server: StubServer) = byServer.getValue(server)
    }
}
