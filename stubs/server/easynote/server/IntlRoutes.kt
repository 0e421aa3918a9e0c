// Part of the server stand-in for the app's backend: the routes of the international flavor (Account/*, Google and Apple
// sign-in and binding, VIP plans and Google Play orders; its link favorites, Collect/*, are in UrlRoutes).
package easynote.server

import com.google.gson.JsonObject
import com.google.gson.JsonParser
import easynote.server.StubServer.Account
import easynote.server.StubServer.Call
import easynote.server.StubServer.Fail
import easynote.server.StubServer.Reply
import java.util.Base64

class IntlRoutes(private val server: StubServer) {

    /** The Google or Apple user a sign-in token names. */
    class Identity(val sub: String, val email: String?)

    /** One sign-in provider: its token issuer, and the accounts bound to its users both ways. */
    class Provider(val title: String, val issuer: String) {
        val accounts = HashMap<String, Account>()
        val ofUser = HashMap<Int, Identity>()
    }

    class Plan(val id: Int, val name: String, val info: String, val price: String, val vipType: Int, val gogId: String, val days: Int, val hot: Int)

    class Order(val orderNo: String, val userId: Int, val plan: Plan, val createTime: Long) {
        var payTime = 0L
    }

    private val google = Provider("Google", "https://accounts.google.com")
    private val apple = Provider("Apple", "https://appleid.apple.com")

    /** The plans on sale, each sold as the Google Play product gogId (type 1 SVIP, 2 VIP). */
    private val plans = listOf(
        Plan(1, "SVIP 1 month", "30 days of SVIP", "4.99", 1, "easynote_svip_month", 30, 0),
        Plan(2, "SVIP 12 months", "365 days of SVIP", "39.99", 1, "easynote_svip_year", 365, 1),
        Plan(3, "VIP 1 month", "30 days of VIP", "2.99", 2, "easynote_vip_month", 30, 0),
        Plan(4, "VIP 12 months", "365 days of VIP", "19.99", 2, "easynote_vip_year", 365, 1),
    )
    private val benefits = listOf(
        Triple("Auto backup", 1, "Notes mailed to you daily"),
        Triple("Export", 1, "Export all notes"),
        Triple("No ads", 1, "No ads anywhere"),
        Triple("Export", 2, "Export all notes"),
        Triple("No ads", 2, "No ads anywhere"),
    )
    private val orders = mutableListOf<Order>()
    private var nextOrder = 1

    init {
        // the account's own settings: the domestic routes under other paths and field names
        server.route("Account/AccountInfo") { accountInfo(it) }
        alias("Account/setNick", "user/editNickname", "nick" to "nickname")
        alias("Account/setHead", "user/editHeadPortrait", "avatar" to "headPortrait")
        alias("Account/setPass", "user/editPassword")
        alias("Account/setCancel", "login/cancelForEmail") { user ->
            for (p in listOf(google, apple)) p.ofUser.remove(user.id)?.let { p.accounts.remove(it.sub) }
        }
        server.route("Login/loginForGoogle", false) { signIn(google, it) }
        server.route("Login/loginForApple", false) { signIn(apple, it) }
        server.route("Google/BindForGoogle") { bind(google, it) }
        server.route("Apple/BindForApple") { bind(apple, it) }
        server.route("VipPrice/getVipPrice") { plans.map(::plan) }
        server.route("VipPrice/getViprivil") { benefits.map { (name, type, info) -> mapOf("name" to name, "thumb_image" to "", "viptype" to type, "info" to info) } }
        server.route("VipPrice/getPayinfo") { payInfo(it.user!!, it.param("page").toInt(), it.param("limit").toInt()) }
        server.route("Payforgg/createPay") { createPay(it.user!!, it.param("price_id").toInt()) }
        server.route("Payforgg/verifyPay") { verifyPay(it.user!!, it.param("receipt"), it.param("order_no")) }
    }

    private fun now() = System.currentTimeMillis() / 1000

    /** Serves [path] with the domestic route [same], the fields renamed by [names]; [after] runs on success. */
    private fun alias(path: String, same: String, vararg names: Pair<String, String>, after: (Account) -> Unit = {}) =
        server.route(path) { call ->
            val form = call.form.mapKeys { (name, _) -> names.firstOrNull { it.first == name }?.second ?: name }
            server.routes.getValue(same.lowercase()).handler(Call(call.path, form, call.json, call.body, call.user))
                .also { after(call.user!!) }
        }

    /** The domestic user info with the Google and Apple users bound to the account. */
    private fun accountInfo(call: Call): Map<String, Any?> {
        val user = call.user!!
        val g = google.ofUser[user.id]
        val a = apple.ofUser[user.id]
        @Suppress("UNCHECKED_CAST")
        return server.routes.getValue("user/info").handler(call) as Map<String, Any?> + mapOf(
            "googleid" to g?.sub, "google" to g?.let { mapOf("user_id" to user.id, "email" to it.email, "name" to null) },
            "appleid" to a?.sub, "apple" to a?.let { mapOf("user_id" to user.id, "email" to it.email, "name" to null) }
        )
    }

    /** The claims of an ID token (a JWT) from [p]'s sign-in; its signature is not checked here. */
    private fun identity(p: Provider, token: String): Identity {
        val claims = runCatching {
            JsonParser.parseString(String(Base64.getUrlDecoder().decode(token.split('.')[1]))).asJsonObject
        }.getOrNull() ?: throw Fail(0, "invalid ${p.title} token")
        if (claims["iss"]?.asString != p.issuer) throw Fail(0, "invalid ${p.title} token")
        if ((claims["exp"]?.asLong ?: 0) < now()) throw Fail(0, "the ${p.title} token has expired")
        return Identity(claims["sub"].asString, claims["email"]?.asString)
    }

    /** Type 1 logs in an account the token's user is bound to (or says there is none); type 2 also signs up. */
    private fun signIn(p: Provider, call: Call): Map<String, String> {
        val id = identity(p, call.param("token"))
        val user = p.accounts[id.sub]
        return when (call.param("type").toInt()) {
            1 -> if (user != null) server.login(user) + mapOf("accurl" to "", "infurl" to "")
            else mapOf("authorization" to "", "user_id" to "", "accurl" to "", "infurl" to "${p.title.lowercase()}-info:${id.sub}")
            2 -> server.login(user ?: server.newAccount().also {
                it.nickname = id.email?.substringBefore('@') ?: ""
                p.accounts[id.sub] = it
                p.ofUser[it.id] = id
            })
            else -> throw Fail(0, "unknown login type: ${call.param("type")}")
        }
    }

    /** Type 1 binds the token's user to this account, type 2 unbinds it (only the bound user, and not the only login). */
    private fun bind(p: Provider, call: Call): Reply {
        val user = call.user!!
        val id = identity(p, call.param("token"))
        when (call.param("type").toInt()) {
            1 -> {
                if (p.ofUser.containsKey(user.id)) throw Fail(0, "a ${p.title} account is already bound")
                if (p.accounts.containsKey(id.sub)) throw Fail(0, "this ${p.title} account is bound to another account")
                p.accounts[id.sub] = user
                p.ofUser[user.id] = id
                return Reply("${p.title} account bound", null)
            }
            2 -> {
                if (p.ofUser[user.id]?.sub != id.sub) throw Fail(0, "this is not the bound ${p.title} account")
                if (user.phone == null && user.email == null) throw Fail(0, "the ${p.title} account is this account's only login")
                p.accounts.remove(id.sub)
                p.ofUser.remove(user.id)
                return Reply("${p.title} account unbound", null)
            }
            else -> throw Fail(0, "unknown bind type: ${call.param("type")}")
        }
    }

    private fun plan(p: Plan) = mapOf(
        "id" to p.id, "name" to p.name, "info" to p.info, "price" to p.price, "viptype" to p.vipType,
        "gogId" to p.gogId, "icon" to if (p.vipType == 1) 1 else 0, "hot" to p.hot
    )

    private fun createPay(user: Account, priceId: Int): Map<String, String> {
        val plan = plans.firstOrNull { it.id == priceId } ?: throw Fail(0, "unknown plan: $priceId")
        val order = Order("GP%d%04d".format(now(), nextOrder++), user.id, plan, now())
        orders += order
        return mapOf("user_id" to user.id.toString(), "order_no" to order.orderNo, "ymoney" to plan.price, "s_pay_time" to order.createTime.toString())
    }

    /**
     * The receipt is the purchase's JSON from Google Play: it must name this order and be paid
     * (purchaseState 1); then the plan's days are added to the account's VIP of that type.
     */
    private fun verifyPay(user: Account, receipt: String, orderNo: String): Reply {
        val order = orders.firstOrNull { it.orderNo == orderNo && it.userId == user.id } ?: throw Fail(0, "unknown order: $orderNo")
        if (order.payTime > 0) throw Fail(0, "the order is already paid")
        val purchase = runCatching { JsonParser.parseString(receipt).asJsonObject }.getOrNull() ?: JsonObject()
        if (purchase["obfuscatedProfileId"]?.asString != orderNo || purchase["productId"]?.asString != order.plan.gogId) {
            throw Fail(0, "the receipt is not for this order")
        }
        if (purchase["purchaseState"]?.asInt != 1) throw Fail(0, "the purchase is not paid")
        order.payTime = now()
        val type = order.plan.vipType
        val from = maxOf(now(), user.vip.filter { it["is_type"] == type }.maxOfOrNull { (it["effective_time"] as Number).toLong() } ?: 0L)
        user.vip.removeAll { it["is_type"] == type }
        user.vip += mapOf("is_type" to type, "effective_time" to from + order.plan.days * 86400L)
        return Reply("payment verified", null)
    }

    /** The account's paid orders, newest first. */
    private fun payInfo(user: Account, page: Int, limit: Int): Map<String, Any> {
        val paid = orders.filter { it.userId == user.id && it.payTime > 0 }.reversed()
        return mapOf("total" to paid.size, "list" to paid.drop((page - 1) * limit).take(limit).map {
            mapOf(
                "order_no" to it.orderNo, "smoney" to it.plan.price, "platform" to "Google", "type" to 1,
                "mark_zh" to "[\"${it.plan.name}\",\"${it.plan.info}\"]", "mark_en" to "[\"${it.plan.name}\",\"${it.plan.info}\"]",
                "s_pay_time" to it.createTime, "e_pay_time" to it.payTime, "s_refund_time" to 0, "e_refund_time" to 0
            )
        })
    }
}
