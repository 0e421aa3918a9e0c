// Part of the server stand-in: the account's own settings (profile, avatar, password, bound email, phone and
// WeChat, deletion) and the per-user switches the user tab asks for.
package easynote.server

import easynote.server.StubServer.Account
import easynote.server.StubServer.Bytes
import easynote.server.StubServer.Call
import easynote.server.StubServer.Fail
import easynote.server.StubServer.Reply

class UserRoutes(private val server: StubServer) {
    /** The mini-game card is offered to every user while this is on. */
    var gameOn = true
    private var uploads = 0

    init {
        server.route("user/editNickname") { editNickname(it.user!!, it.param("nickname")) }
        server.route("upload/userHeadPortrait") { upload(it) }
        server.route("user/editHeadPortrait") { editAvatar(it.user!!, it.param("headPortrait")) }
        server.route("user/editPassword") { editPassword(it.user!!, it) }
        server.route("login/modifyForEmail") { modify(server.byEmail, it.user!!, it.param("email"), it) }
        server.route("login/modifyForMobile") { modify(server.byPhone, it.user!!, it.param("account"), it) }
        server.route("Wxtoken/BindForWx") { bindWeChat(it.user!!, it.param("code"), it.param("type").toInt()) }
        server.route("login/cancelForMobile") { cancel(server.byPhone, it.user!!, it.param("account"), it.param("code")) }
        server.route("login/cancelForEmail") { cancel(server.byEmail, it.user!!, it.param("email"), it.param("code")) }
        server.route("sysm/getUserConfig") { userConfig(it.user!!) }
        server.route("Gameauser/getGame") { mapOf("value" to if (gameOn) "1" else "0") }
    }

    private fun editNickname(user: Account, nickname: String): Reply {
        user.nickname = nickname
        return Reply("nickname changed", null)
    }

    /** Keeps the multipart "file" part and serves it back at its own path. */
    private fun upload(call: Call): Map<String, String> {
        val text = String(call.body, Charsets.ISO_8859_1)
        val at = text.indexOf("name=\"file\"").takeIf { it >= 0 } ?: throw Fail(0, "no file uploaded")
        val start = text.indexOf("\r\n\r\n", at) + 4
        val end = text.indexOf("\r\n" + text.substringBefore("\r\n"), start)
        val headers = text.substring(at, start)
        val data = call.body.copyOfRange(start, end)
        if (data.isEmpty()) throw Fail(0, "the file is empty")
        val name = Regex("filename=\"([^\"]*)\"").find(headers)?.groupValues?.get(1) ?: ""
        val type = Regex("(?i)content-type: *(image/\\S+)").find(headers)?.groupValues?.get(1)
            ?: if (name.endsWith(".png", true)) "image/png" else "image/jpeg"
        val path = "avatar/${call.user!!.id}-${++uploads}." + type.substringAfter('/')
        server.route(path, false) { Bytes(type, data) }
        return mapOf("save_url" to path, "preview_url" to server.address + path)
    }

    private fun editAvatar(user: Account, path: String): Reply {
        if (!path.startsWith("avatar/${user.id}-") || !server.routes.containsKey(path.lowercase())) {
            throw Fail(0, "no such upload: $path")
        }
        user.avatar = path
        return Reply("avatar changed", null)
    }

    private fun editPassword(user: Account, call: Call): Reply {
        val password = call.param("password")
        if (user.password != call.param("old_password")) throw Fail(0, "the old password is wrong")
        if (password != call.param("ok_password")) throw Fail(0, "the two new passwords differ")
        user.password = password
        return Reply("password changed", null)
    }

    private fun useCode(account: String, type: Int, code: String) {
        if (server.codes["$account|$type"] != code) throw Fail(0, "wrong verification code")
    }

    /**
     * Type 1 binds an address to an account that has none, with a bind code (type 4) sent to it; type 2 moves
     * the account to a new address, with a code sent to the old one ("codea", type 3) and a bind code sent to
     * the new one ("codeb").
     */
    private fun modify(accounts: HashMap<String, Account>, user: Account, address: String, call: Call): Reply {
        val email = accounts === server.byEmail
        val old = if (email) user.email else user.phone
        val codeb = call.param("codeb")
        if (!address.matches(if (email) Regex("[^@\\s]+@[^@\\s]+\\.[^@\\s]+") else Regex("1\\d{10}"))) throw Fail(0, "$address is not a valid address")
        if (accounts.containsKey(address)) throw Fail(0, "$address is already registered")
        val type = call.param("type").toInt()
        when (type) {
            1 -> if (old != null) throw Fail(0, "an address is already bound: $old")
            2 -> {
                if (old == null) throw Fail(0, "no address is bound yet")
                useCode(old, 3, call.param("codea"))
            }
            else -> throw Fail(0, "unknown type: $type")
        }
        useCode(address, 4, codeb)
        if (type == 2) {
            server.codes.remove("$old|3")
            accounts.remove(old)
        }
        server.codes.remove("$address|4")
        if (email) user.email = address else user.phone = address
        accounts[address] = user
        return Reply(if (old == null) "bound" else "rebound", null)
    }

    /** The code stands for one WeChat user: type 1 binds it to this account, type 2 unbinds it. */
    private fun bindWeChat(user: Account, identity: String, type: Int): Reply {
        when (type) {
            1 -> {
                if (server.byWeChat.containsKey(identity)) throw Fail(0, "this WeChat is bound to an account already")
                if (user.weChat != null) throw Fail(0, "a WeChat is bound already")
                user.weChat = identity
                server.byWeChat[identity] = user
                return Reply("WeChat bound", null)
            }
            2 -> {
                if (user.weChat != identity) throw Fail(0, "this WeChat is not the one bound")
                if (user.phone == null && user.email == null) throw Fail(0, "the account has no other way to log in")
                user.weChat = null
                server.byWeChat.remove(identity)
                return Reply("WeChat unbound", null)
            }
            else -> throw Fail(0, "unknown type: $type")
        }
    }

    /** Deletes the account after a deletion code (type 5) sent to its own email or phone. */
    private fun cancel(accounts: HashMap<String, Account>, user: Account, address: String, code: String): Reply {
        if (accounts[address] !== user) throw Fail(0, "$address is not this account's")
        useCode(address, 5, code)
        server.codes.remove("$address|5")
        user.phone?.let { server.byPhone.remove(it) }
        user.email?.let { server.byEmail.remove(it) }
        user.weChat?.let { server.byWeChat.remove(it) }
        server.tokens.values.removeIf { it === user }
        return Reply("account deleted", null)
    }

    private fun userConfig(user: Account): Map<String, Any> {
        val now = System.currentTimeMillis() / 1000
        val active = user.vip.filter { (it["effective_time"] as Number).toLong() > now }
        return mapOf("userType" to (active.maxOfOrNull { (it["is_type"] as Number).toInt() } ?: 0), "userVip" to active)
    }
}
