// Part of the server stand-in: VIP plans, orders, VIP time, the auto e-mail backup setting and the invite campaign.
package easynote.server

import java.security.SecureRandom

/**
 * vip/set, vip/benefit, doAlipay, doWechatPay, vip/buyList, Autoemail/getAutoemail and setAutoemail,
 * activity/getActivity and setActivityInvite. An order is made unpaid; the payment platform reports a payment
 * at pay/notify (order_no), which marks the order paid and adds the plan's days to the user's VIP time of its
 * level (Account.vip, shown by user/info). Plans of viptype 1 are the premium tab (level 2), viptype 2 the
 * basic tab (level 1). The invite campaign is offered to every account (Account.invite); binding a friend's code
 * gives both users the campaign's days of basic VIP.
 */
class VipRoutes(private val server: StubServer) {

    class Plan(val id: Int, val name: String, val info: String, val price: String, val viptype: Int, val days: Int, val icon: Int, val hot: Int)

    class Order(val id: Int, val no: String, val user: StubServer.Account, val plan: Plan, val payType: Int) {
        val createTime = System.currentTimeMillis() / 1000
        var payTime = 0L
    }

    class Invite(val from: StubServer.Account, val to: StubServer.Account) {
        val createTime = System.currentTimeMillis() / 1000
    }

    private val plans = listOf(
        Plan(1, "Premium 1 month", "30 days", "18.00", 1, 30, 0, 0),
        Plan(2, "Premium 12 months", "365 days", "128.00", 1, 365, 1, 1),
        Plan(3, "Member 1 month", "30 days", "8.00", 2, 30, 0, 0),
        Plan(4, "Member 12 months", "365 days", "68.00", 2, 365, 1, 1)
    )
    private val benefits = listOf(
        "Unlimited notes" to 1, "Automatic e-mail backup" to 1, "Recycle bin kept 90 days" to 1, "No ads" to 1,
        "Unlimited notes" to 2, "Recycle bin kept 30 days" to 2, "No ads" to 2
    )
    private val campaignId = 1
    private val campaignDays = 7
    private val campaignMaxUsers = 5
    private val campaignStart = System.currentTimeMillis() / 1000
    private val campaignEnd = campaignStart + 30 * 86400L
    private val orders = HashMap<Int, MutableList<Order>>()
    private val byOrderNo = HashMap<String, Order>()
    /** account id -> 1 on, 2 off */
    private val autoEmail = HashMap<Int, Int>()
    private val codes = HashMap<Int, String>()
    private val byCode = HashMap<String, StubServer.Account>()
    private val invites = mutableListOf<Invite>()
    private val random = SecureRandom()
    private var nextOrder = 1

    init {
        server.route("vip/set") { plans.map { planJson(it) } }
        server.route("vip/benefit") { benefits.map { mapOf("name" to it.first, "thumb_image" to "", "viptype" to it.second, "info" to null) } }
        server.route("doAlipay") { call ->
            val o = order(call, 1)
            // Unlike a real Alipay app-pay order string, which puts the order fields in a JSON
            // biz_content and carries charset, timestamp, sign_type and the merchant's sign, this
            // string holds a few plain fields and no signature, so the Alipay SDK would not accept
            // it for a payment.
            mapOf("html" to "app_id=easynote&method=alipay.trade.app.pay&out_trade_no=${o.no}&total_amount=${o.plan.price}&subject=${o.plan.name}", "order_no" to o.no)
        }
        server.route("doWechatPay") { call ->
            val o = order(call, 2)
            // Unlike the parameters WeChat Pay's app SDK needs for a payment request, this map has
            // no "package" field and no computed signature, so it cannot start a real WeChat
            // payment.
            val pay = mapOf(
                "appid" to "easynote", "partnerid" to "easynote", "prepayid" to "wx" + o.no, "noncestr" to o.no,
                "timestamp" to (System.currentTimeMillis() / 1000).toString(), "sign" to ""
            )
            mapOf("html" to pay, "order_no" to o.no)
        }
        server.route("pay/notify", false) { call ->
            val o = byOrderNo[call.param("order_no")] ?: throw StubServer.Fail(0, "no such order")
            if (o.payTime == 0L) {
                o.payTime = System.currentTimeMillis() / 1000
                addVipDays(o.user, if (o.plan.viptype == 1) 2 else 1, o.plan.days)
            }
            StubServer.Reply("paid", null)
        }
        server.route("vip/buyList") { call ->
            val all = orders[call.user!!.id].orEmpty().reversed()
            val limit = call.param("limit").toInt()
            val from = (call.param("page").toInt() - 1) * limit
            mapOf("total" to all.size, "list" to all.drop(from).take(limit).map { recordJson(it) })
        }
        server.route("Autoemail/getAutoemail") { mapOf("id" to it.user!!.id, "is_send" to (autoEmail[it.user.id] ?: 2)) }
        server.route("Autoemail/setAutoemail") { call ->
            val isSend = call.param("isSend").toInt()
            if (isSend == 1 && call.user!!.vip.none { it["is_type"] == 2 }) throw StubServer.Fail(0, "Automatic backup is for premium members")
            autoEmail[call.user!!.id] = isSend
            mapOf("result" to isSend)
        }
        server.route("activity/getActivity") { campaign(it.user!!) }
        server.route("activity/setActivityInvite") { call ->
            val user = call.user!!
            val from = byCode[call.param("invite").uppercase()] ?: throw StubServer.Fail(0, "no such invitation code")
            when {
                call.param("hid").toInt() != campaignId || System.currentTimeMillis() / 1000 > campaignEnd -> throw StubServer.Fail(0, "the campaign is over")
                from === user -> throw StubServer.Fail(0, "you can't use your own invitation code")
                invites.any { it.to === user } -> throw StubServer.Fail(0, "you have already used an invitation code")
                invites.count { it.from === from } >= campaignMaxUsers -> throw StubServer.Fail(0, "this invitation code has been used up")
            }
            invites += Invite(from, user)
            addVipDays(from, 1, campaignDays)
            addVipDays(user, 1, campaignDays)
            StubServer.Reply("invitation code redeemed", null)
        }
    }

    private fun planJson(p: Plan) = mapOf(
        "id" to p.id, "name" to p.name, "title" to p.name, "info" to p.info, "price" to p.price, "andPrice" to p.price,
        "viptype" to p.viptype, "gogId" to null, "icon" to p.icon, "hot" to p.hot
    )

    private fun order(call: StubServer.Call, payType: Int): Order {
        val plan = plans.firstOrNull { it.id.toString() == call.param("goods_id") } ?: throw StubServer.Fail(0, "no such plan")
        val id = nextOrder++
        val o = Order(id, "EN%d%06d".format(System.currentTimeMillis() / 1000, id), call.user!!, plan, payType)
        orders.getOrPut(call.user.id) { mutableListOf() } += o
        byOrderNo[o.no] = o
        return o
    }

    private fun recordJson(o: Order) = mapOf(
        "create_time" to o.createTime, "id" to o.id, "obiect_order_id" to 0, "pay_type" to o.payType,
        "user_id" to o.user.id, "vip_set_id" to o.plan.id,
        "pay" to mapOf(
            "real_price" to o.plan.price, "order_no" to o.no, "pay_status" to if (o.payTime > 0) 1 else 0,
            "pay_time" to o.payTime, "refund_status" to 0, "refund_time" to 0
        ),
        "vipname" to mapOf("title" to o.plan.name, "ftitle" to "${o.plan.days} days")
    )

    /** Extends the level's VIP time by [days] from its end, or from now when it has none left. */
    private fun addVipDays(user: StubServer.Account, level: Int, days: Int) {
        val now = System.currentTimeMillis() / 1000
        val old = user.vip.firstOrNull { it["is_type"] == level }
        val end = maxOf(now, (old?.get("effective_time") as? Long) ?: 0L) + days * 86400L
        user.vip.remove(old)
        user.vip += mapOf("is_type" to level, "effective_time" to end)
    }

    private fun campaign(user: StubServer.Account): Map<String, Any?> {
        val code = codes.getOrPut(user.id) {
            generateSequence { (1..6).map { "ABCDEFGHJKLMNPQRSTUVWXYZ23456789"[random.nextInt(32)] }.joinToString("") }
                .first { it !in byCode }.also { byCode[it] = user }
        }
        val by = invites.firstOrNull { it.to === user }
        return mapOf(
            "account" to (user.phone ?: user.email), "nickname" to user.nickname, "avatar" to user.avatar, "invite" to code,
            "activity" to mapOf(
                "id" to campaignId, "name" to "Invite friends", "viptime" to campaignDays, "maxuser" to campaignMaxUsers,
                "mark" to "<p>Share your invitation code. When a friend enters it, you both get $campaignDays days of membership.</p>" +
                    "<p>Each code can be used by $campaignMaxUsers friends; each account can enter one code.</p>",
                "s_time" to campaignStart.toString(), "e_time" to campaignEnd.toString()
            ),
            "activityInvite" to invites.filter { it.from === user }.map {
                mapOf("t_user_id" to it.to.id, "create_time" to it.createTime.toString(), "viptime" to campaignDays.toString(),
                    "tnickname" to name(it.to))
            },
            "inviteUser" to by?.let {
                mapOf("f_user_id" to it.from.id, "create_time" to it.createTime.toString(),
                    "tnickname" to name(it.from))
            }
        )
    }

    /** The nickname, else the account with its middle hidden. */
    private fun name(a: StubServer.Account) = a.nickname.ifEmpty { (a.phone ?: a.email ?: "").let { if (it.length > 7) it.take(3) + "****" + it.drop(7) else it } }
}
