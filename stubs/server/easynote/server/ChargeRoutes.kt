// Part of the server stand-in: charging reminders and the images uploaded for them, kept per user.
package easynote.server

import java.text.SimpleDateFormat
import java.util.Date
import java.util.UUID

/**
 * chargingReminder/getRows, add, edit, del, confirmCharge, getNoticeFrequencyInfo and upload/resource. A reminder is
 * due its frequency (minutes) after it was made or last confirmed, and expired once that time has passed. Uploaded
 * images are served back at their save_url under this server's address.
 */
class ChargeRoutes(private val server: StubServer) {

    class Reminder(val id: Int, var name: String, var frequency: Int, var images: String) {
        val createTime = System.currentTimeMillis()
        var updateTime = createTime
        var reminderTime = createTime + frequency * 60_000L
    }

    private val frequencies = listOf(30, 60, 120, 180, 240, 360, 480, 720)
    private val reminders = HashMap<Int, MutableList<Reminder>>()
    /** account id -> save_urls of the images the user uploaded */
    private val images = HashMap<Int, MutableSet<String>>()
    private var nextId = 1

    init {
        server.route("chargingReminder/getNoticeFrequencyInfo") { frequencies.map { mapOf("name" to "$it", "val_num" to it) } }
        server.route("chargingReminder/getRows") { rows(it) }
        server.route("chargingReminder/add") { call ->
            val r = Reminder(nextId++, name(call), frequency(call), imageStr(call))
            reminders.getOrPut(call.user!!.id) { mutableListOf() }.add(r)
            StubServer.Reply("added", null)
        }
        server.route("chargingReminder/edit") { call ->
            val r = find(call)
            r.name = name(call)
            r.frequency = frequency(call)
            r.images = imageStr(call)
            r.updateTime = System.currentTimeMillis()
            StubServer.Reply("saved", null)
        }
        server.route("chargingReminder/del") { call ->
            val r = find(call)
            reminders[call.user!!.id]!!.remove(r)
            StubServer.Reply("deleted", null)
        }
        server.route("chargingReminder/confirmCharge") { call ->
            val r = find(call)
            val now = System.currentTimeMillis()
            r.reminderTime = now + r.frequency * 60_000L
            r.updateTime = now
            StubServer.Reply("charged", null)
        }
        server.route("upload/resource") { upload(it) }
    }

    private fun rows(call: StubServer.Call): Map<String, Any> {
        val all = reminders[call.user!!.id].orEmpty().sortedByDescending { it.id }
        val size = call.param("rows").toInt()
        // pages count from 1; page 0 is the first page too
        val from = ((call.param("page").toInt().coerceAtLeast(1) - 1) * size).coerceAtMost(all.size)
        val now = System.currentTimeMillis()
        val list = all.subList(from, (from + size).coerceAtMost(all.size)).map { r ->
            val paths = r.images.split(";").filter { it.isNotEmpty() }
            mapOf(
                "id" to r.id.toString(), "name" to r.name, "notice_frequency" to r.frequency.toString(),
                "images" to paths.map { server.address + it }, "image_str" to r.images,
                "create_time" to time(r.createTime), "update_time" to time(r.updateTime),
                "reminder_time" to time(r.reminderTime), "is_expire" to if (r.reminderTime < now) 1 else 0
            )
        }
        return mapOf("total" to all.size, "list" to list)
    }

    private fun time(ms: Long) = SimpleDateFormat("yyyy-MM-dd HH:mm").format(Date(ms))

    private fun find(call: StubServer.Call): Reminder {
        val id = call.param("id").toIntOrNull()
        return reminders[call.user!!.id]?.find { it.id == id } ?: throw StubServer.Fail(0, "reminder not found")
    }

    private fun name(call: StubServer.Call) = call.param("name").trim().ifEmpty { throw StubServer.Fail(0, "enter a name") }

    private fun frequency(call: StubServer.Call): Int {
        val f = call.param("notice_frequency").toIntOrNull()
        if (f !in frequencies) throw StubServer.Fail(0, "choose a reminder frequency")
        return f!!
    }

    /** "path;path" of images this user uploaded, one or two of them. */
    private fun imageStr(call: StubServer.Call): String {
        val paths = call.param("images").split(";").filter { it.isNotEmpty() }
        if (paths.isEmpty() || paths.size > 2) throw StubServer.Fail(0, "add one or two photos")
        val own = images[call.user!!.id].orEmpty()
        paths.forEach { if (it !in own) throw StubServer.Fail(0, "unknown image: $it") }
        return paths.joinToString(";")
    }

    /** Keeps the multipart body's file part and serves it at its save_url (no token needed, as for a link). */
    private fun upload(call: StubServer.Call): Map<String, String> {
        // multipart/form-data: "--boundary\r\n" headers "\r\n\r\n" content "\r\n--boundary"
        val text = String(call.body, Charsets.ISO_8859_1)
        val delimiter = text.substringBefore("\r\n")
        val part = text.split(delimiter).firstOrNull { it.contains("name=\"file\"") } ?: throw StubServer.Fail(0, "no file")
        val headers = part.substringBefore("\r\n\r\n")
        val content = part.substringAfter("\r\n\r\n").removeSuffix("\r\n").toByteArray(Charsets.ISO_8859_1)
        if (content.isEmpty()) throw StubServer.Fail(0, "empty file")
        val ext = Regex("filename=\"[^\"]*?(\\.[A-Za-z0-9]+)?\"").find(headers)?.groupValues?.get(1)?.lowercase() ?: ""
        val type = when (ext) {
            ".png" -> "image/png"
            ".webp" -> "image/webp"
            ".gif" -> "image/gif"
            else -> "image/jpeg"
        }
        val user = call.user!!.id
        val path = "uploads/$user/" + UUID.randomUUID().toString().replace("-", "") + ext
        images.getOrPut(user) { mutableSetOf() }.add(path)
        server.route(path, false) { StubServer.Bytes(type, content) }
        return mapOf("save_url" to path, "preview_url" to server.address + path)
    }
}
