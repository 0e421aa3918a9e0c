// Part of the server stand-in: the ad settings per slot (Adver/getAdver) and the log of watched ads (Adverlog/*).
package easynote.server

import java.time.LocalDate
import java.time.ZoneId

/**
 * Each ad slot is on or off (status 1/2), waits newDays after sign-up and coolMinutes after it was shown or
 * closed. The defaults are the app's own fallbacks; the environment variable EASYNOTE_ADS changes them for
 * the run, e.g. "new=0 cool=1" (all slots) or "3009.cool=2 3011.off" (one slot).
 */
class AdRoutes(server: StubServer) {

    class Slot(val id: Int, var status: Int = 1, var newDays: Int = 7, var coolMinutes: Int)

    class Log(val advId: Int, val source: Int, val intention: Int, val type: Int, val day: LocalDate)

    val slots = LinkedHashMap<Int, Slot>()
    /** account id -> the ads the account has watched */
    val logs = HashMap<Int, MutableList<Log>>()

    /** Back to the defaults and the run's EASYNOTE_ADS. */
    fun reset() {
        slots.clear()
        for (id in listOf(1001, 3001, 3002, 3003, 3004, 3005, 3006, 3007, 3008, 3009, 3010, 3011, 4001, 5001)) {
            slots[id] = Slot(id, coolMinutes = when (id) { 1001 -> 5; 4001 -> 1440; else -> 60 })
        }
        configure(System.getenv("EASYNOTE_ADS") ?: "")
    }

    /** Settings separated by spaces or commas: [SLOT.]new=DAYS, [SLOT.]cool=MINUTES, [SLOT.]on, [SLOT.]off. */
    fun configure(settings: String) {
        for (item in settings.split(' ', ',').filter { it.isNotBlank() }) {
            val slot = item.substringBefore('.', "")
            val name = item.substringAfter('.').substringBefore('=')
            val value = item.substringAfter('=', "")
            val chosen = if (slot.isEmpty()) slots.values else listOf(slots[slot.toInt()] ?: error("no ad slot $slot"))
            for (s in chosen) when (name) {
                "on" -> s.status = 1
                "off" -> s.status = 2
                "new" -> s.newDays = value.toInt()
                "cool" -> s.coolMinutes = value.toInt()
                else -> error("unknown ad setting: $item (new=DAYS, cool=MINUTES, on, off)")
            }
        }
    }

    /** Rewarded ads (slot 5001) the account watched today. */
    fun rewardsToday(user: StubServer.Account) = logs[user.id].orEmpty().count { it.advId == 5001 && it.day == today() }

    private fun today() = LocalDate.now(ZoneId.systemDefault())

    init {
        reset()
        byServer[server] = this
        server.route("Adver/getAdver") { call ->
            val source = call.form["advpr"]?.firstOrNull()?.toInt() ?: 1
            slots.values.map {
                mapOf("adv_id" to it.id, "adv_new" to it.newDays, "adv_aga" to it.coolMinutes, "adv_pr" to source, "status" to it.status)
            }
        }
        server.route("Adverlog/setAdverlog") { call ->
            val user = call.user!!
            val advId = call.param("advid").toInt()
            if (advId == 5001 && rewardsToday(user) >= 3) throw StubServer.Fail(0, "no more rewarded exports today")
            logs.getOrPut(user.id) { mutableListOf() } +=
                Log(advId, call.param("advpr").toInt(), call.param("advlx").toInt(), call.param("advtype").toInt(), today())
            StubServer.Reply(if (advId == 5001) "one more export earned" else "ad logged", null)
        }
        server.route("Adverlog/getAdverlogNum") { call -> mapOf("count" to rewardsToday(call.user!!)) }
    }

    companion object {
        private val byServer = HashMap<StubServer, AdRoutes>()

        /** The ad routes of [server]. */
        fun of(server: StubServer) = byServer.getValue(server)
    }
}
