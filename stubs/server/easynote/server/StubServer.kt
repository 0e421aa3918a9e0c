// Stand-in for the app's backend server, for running the app and its tests on this machine.
package easynote.server

import com.google.gson.GsonBuilder
import com.google.gson.JsonElement
import com.google.gson.JsonObject
import com.google.gson.JsonParser
import com.sun.net.httpserver.HttpExchange
import com.sun.net.httpserver.HttpServer
import java.net.InetSocketAddress
import java.net.URLDecoder
import java.security.SecureRandom
import java.util.concurrent.Executors

/**
 * In-memory backend. Every route replies {"code", "msg", "data"}: 1 = data, 0 = error shown to the
 * user, 2 = token missing or unknown. A new endpoint is one route(...) line in init (or in a
 * function that calls route); its handler returns the data, a Reply for a custom msg, or Html,
 * and throws Fail for code 0/2. Handlers run one at a time under the server's lock.
 */
class StubServer {

    class Fail(val code: Int, message: String) : Exception(message)

    class Reply(val msg: String, val data: Any?)

    class Html(val page: String)

    class Bytes(val type: String, val data: ByteArray)

    class Account(val id: Int) {
        var phone: String? = null
        var email: String? = null
        var password: String? = null
        var weChat: String? = null
        var nickname = ""
        /** the path of the uploaded image, served at address + avatar */
        var avatar = ""
        /** 1 while the invite campaign is offered to this user (VipRoutes runs one for every account) */
        var invite = 1
        val createTime = (System.currentTimeMillis() / 1000).toInt()
        // entries {"is_type": 1 basic / 2 advanced, "effective_time": unix seconds}
        val vip = mutableListOf<Map<String, Any>>()
    }

    /** One request: form/query fields (all values per name), the JSON body, the token's user. */
    class Call(val path: String, val form: Map<String, List<String>>, val json: JsonElement?, val body: ByteArray, val user: Account?) {
        fun param(name: String): String = form[name]?.firstOrNull()
            ?: (json as? JsonObject)?.get(name)?.takeIf { it.isJsonPrimitive }?.asString
            ?: throw Fail(0, "missing field: $name")
    }

    class Route(val needsUser: Boolean, val handler: (Call) -> Any?)

    val routes = HashMap<String, Route>()
    /** "http://127.0.0.1:PORT/" once started, for links back to this server */
    var address = ""
    val byPhone = HashMap<String, Account>()
    val byEmail = HashMap<String, Account>()
    val byWeChat = HashMap<String, Account>()
    val tokens = HashMap<String, Account>()
    /** "account|type" -> the last code sent */
    val codes = HashMap<String, String>()
    private var nextId = 10001
    private val random = SecureRandom()
    private val gson = GsonBuilder().serializeNulls().disableHtmlEscaping().create()

    /** Paths are matched without the leading slash and ignoring case ("Login/..." and "login/..."). */
    fun route(path: String, needsUser: Boolean = true, handler: (Call) -> Any?) {
        routes[path.lowercase()] = Route(needsUser, handler)
    }

    init {
        route("login/codeForMobile", false) { sendCode(byPhone, it.param("account"), it.param("type").toInt()) }
        route("login/codeForEmail", false) { sendCode(byEmail, it.param("email"), it.param("type").toInt()) }
        route("login/registerForMobile", false) { register(byPhone, it.param("account"), it) }
        route("login/registerForEmail", false) { register(byEmail, it.param("email"), it) }
        route("login/loginForMobile", false) { passwordLogin(byPhone, it.param("account"), it.param("password")) }
        route("login/loginForEmail", false) { passwordLogin(byEmail, it.param("email"), it.param("password")) }
        route("login/findForMobile", false) { find(byPhone, it.param("account"), it) }
        route("login/findForEmail", false) { find(byEmail, it.param("email"), it) }
        route("login/loginForWxin", false) { weChatLogin(it.param("code"), it.param("type").toInt()) }
        route("user/info") { userInfo(it.user!!) }
        route("agreement/h5", false) { agreement(it.param("id").toInt()) }
        ChargeRoutes(this)
        TodoRoutes(this)
        UrlRoutes(this)
        UserRoutes(this)
        AdRoutes(this)
        VipRoutes(this)
        IntlRoutes(this)
        NoteRoutes(this)
        ExportRoutes(this)
    }

    fun start(port: Int): HttpServer {
        val server = HttpServer.create(InetSocketAddress("127.0.0.1", port), 0)
        server.createContext("/") { handle(it) }
        server.executor = Executors.newCachedThreadPool { Thread(it).apply { isDaemon = true } }
        server.start()
        address = "http://127.0.0.1:$port/"
        return server
    }

    private fun handle(exchange: HttpExchange) {
        val path = exchange.requestURI.path.trimStart('/')
        val reply: Any = try {
            val body = exchange.requestBody.readBytes()
            val type = exchange.requestHeaders.getFirst("Content-Type") ?: ""
            val form = LinkedHashMap<String, MutableList<String>>()
            exchange.requestURI.rawQuery?.let { parseForm(it, form) }
            if (type.startsWith("application/x-www-form-urlencoded")) parseForm(String(body, Charsets.UTF_8), form)
            val json = if (type.startsWith("application/json") && body.isNotEmpty()) JsonParser.parseString(String(body, Charsets.UTF_8)) else null
            synchronized(this) {
                val route = routes[path.lowercase()] ?: run {
                    println("unknown route: $path")
                    throw Fail(0, "unknown route: $path")
                }
                val user = tokens[exchange.requestHeaders.getFirst("authorization") ?: ""]
                if (route.needsUser && user == null) throw Fail(2, "login expired, please log in again")
                when (val data = route.handler(Call(path, form, json, body, user))) {
                    is Html -> data
                    is Bytes -> data
                    is Reply -> result(1, data.msg, data.data)
                    else -> result(1, "success", data)
                }
            }
        } catch (e: Fail) {
            result(e.code, e.message ?: "", null)
        } catch (e: Exception) {
            e.printStackTrace()
            result(0, "bad request: $e", null)
        }
        val (bytes, contentType) = if (reply is Html) reply.page.toByteArray() to "text/html; charset=utf-8"
        else if (reply is Bytes) reply.data to reply.type
        else gson.toJson(reply).toByteArray() to "application/json; charset=utf-8"
        exchange.responseHeaders.set("Content-Type", contentType)
        exchange.sendResponseHeaders(200, bytes.size.toLong())
        exchange.responseBody.use { it.write(bytes) }
    }

    private fun result(code: Int, msg: String, data: Any?) = mapOf("code" to code, "msg" to msg, "data" to data)

    private fun parseForm(text: String, into: MutableMap<String, MutableList<String>>) {
        for (pair in text.split('&')) {
            if (pair.isEmpty()) continue
            val eq = pair.indexOf('=')
            val name = URLDecoder.decode(if (eq < 0) pair else pair.substring(0, eq), Charsets.UTF_8)
            val value = if (eq < 0) "" else URLDecoder.decode(pair.substring(eq + 1), Charsets.UTF_8)
            into.getOrPut(name) { mutableListOf() }.add(value)
        }
    }

    /** Types 1 register and 4 bind need an unused account; 2 login, 3 reset and 5 deletion a registered one. */
    private fun sendCode(accounts: Map<String, Account>, account: String, type: Int): Reply {
        when (type) {
            1, 4 -> if (accounts.containsKey(account)) throw Fail(0, "$account is already registered")
            2, 3, 5 -> if (!accounts.containsKey(account)) throw Fail(0, "$account is not registered")
            else -> throw Fail(0, "unknown code type: $type")
        }
        val code = "%06d".format(random.nextInt(1_000_000))
        codes["$account|$type"] = code
        // The code is only printed here and kept for checkCode; nothing goes to the phone or
        // mailbox, as it would from the real backend, so whoever runs this server reads the code
        // from its console.
        println("code for $account (type $type): $code")
        return Reply("verification code sent", null)
    }

    private fun checkCode(account: String, type: Int, code: String) {
        if (codes["$account|$type"] != code) throw Fail(0, "wrong verification code")
        codes.remove("$account|$type")
    }

    fun newAccount() = Account(nextId++)

    fun login(user: Account): Map<String, String> {
        val token = ByteArray(16).also { random.nextBytes(it) }.joinToString("") { "%02x".format(it) }
        tokens[token] = user
        return mapOf("authorization" to token, "user_id" to user.id.toString())
    }

    private fun register(accounts: HashMap<String, Account>, account: String, call: Call): Map<String, String> {
        val password = call.param("password")
        if (accounts.containsKey(account)) throw Fail(0, "$account is already registered")
        checkCode(account, 1, call.param("code"))
        val user = newAccount()
        if (accounts === byEmail) user.email = account else user.phone = account
        user.password = password
        accounts[account] = user
        return login(user)
    }

    private fun passwordLogin(accounts: Map<String, Account>, account: String, password: String): Map<String, String> {
        val user = accounts[account] ?: throw Fail(0, "$account is not registered")
        if (user.password != password) throw Fail(0, "wrong password")
        return login(user)
    }

    private fun find(accounts: Map<String, Account>, account: String, call: Call): Reply {
        val password = call.param("password")
        val user = accounts[account] ?: throw Fail(0, "$account is not registered")
        checkCode(account, 3, call.param("code"))
        user.password = password
        return Reply("password changed", null)
    }

    /** The code stands for one WeChat user. Type 1 checks for a bound account, type 2 signs up and logs in. */
    private fun weChatLogin(identity: String, type: Int): Map<String, String> {
        // The code is used as the WeChat user's key just as it comes, so the same code string
        // always finds the same account; in WeChat's own sign-in, the code the app receives is
        // short-lived and single-use, and a server has to exchange it with WeChat for the user's
        // openid.
        val user = byWeChat[identity]
        return when (type) {
            1 -> if (user != null) login(user) + mapOf("accurl" to "", "infurl" to "")
            else mapOf("authorization" to "", "user_id" to "", "accurl" to "wechat-account:$identity", "infurl" to "wechat-info:$identity")
            2 -> login(user ?: newAccount().also { it.weChat = identity; byWeChat[identity] = it })
            else -> throw Fail(0, "unknown login type: $type")
        }
    }

    private fun userInfo(user: Account) = mapOf(
        "account" to user.phone,
        "nickname" to user.nickname,
        "avatar" to if (user.avatar.isEmpty()) "" else address + user.avatar,
        "email" to user.email,
        "create_time" to user.createTime,
        "vipStatus" to user.vip,
        "isInvite" to user.invite,
        "wxnick" to user.weChat?.let { "WeChat user" },
        "wxghead" to user.weChat?.let { "" }
    )

    private val agreements = mapOf(
        1 to "Privacy Policy", 2 to "Terms of Service", 3 to "Account Deletion Notice", 4 to "Purchase Agreement",
        5 to "Auto-Renewal Agreement", 6 to "VIP Membership", 8 to "Third-Party Sharing List"
    )

    private fun agreement(id: Int): Html {
        val title = agreements[id] ?: throw Fail(0, "unknown agreement: $id")
        return Html(
            "<!DOCTYPE html><html><head><meta charset=\"utf-8\">" +
                "<meta name=\"viewport\" content=\"width=device-width, initial-scale=1\"><title>$title</title></head>" +
                "<body><h1>$title</h1><p>$title of EasyNote.</p></body></html>"
        )
    }

    companion object {
        @JvmStatic
        fun main(args: Array<String>) {
            val port = args.firstOrNull()?.toInt() ?: 8765
            StubServer().start(port)
            println("listening on 127.0.0.1:$port")
        }
    }
}
