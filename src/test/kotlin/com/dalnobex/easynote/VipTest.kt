/*
 * Tests the VIP purchase screen, Alipay and WeChat payment, the pay result sent on the "PAY"
 * event, the premium backup switch, paged purchase records and invitation codes. Besides driving
 * the UI through `Phone`, the tests call the server themselves. The `api` helper does this with
 * the token the app has stored, and `Phone.post("pay/notify")` marks an order as paid on the
 * server. Replies are parsed with Gson into untyped maps, so every number comes back as a Double,
 * for example 0.0 and 1.0.
 */
package com.dalnobex.easynote

import android.content.ClipboardManager
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.dalnobex.easynote.host.Phone
import com.dalnobex.easynote.main.user.UserVipActivity
import com.dalnobex.easynote.main.user.VipOpenRecordActivity
import com.dalnobex.easynote.main.user.campaigns.InviteActivity
import com.jeremyliao.liveeventbus.LiveEventBus
import com.welvovel.base.ext.formatDay
import com.welvovel.base.store.SettingsStore
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class VipTest {
    /** The Alipay SDK answers from its own thread, some time after the tap. */
    private fun Phone.nextToast(): String {
        // Polls up to 60 times with `settle(500)` in between, and returns the newest toast line it
        // finds. If none ever appears, the test fails.
        repeat(60) { screen().lines().lastOrNull { it.startsWith("toast: ") }?.let { return it.removePrefix("toast: ") }; settle(500) }
        error("no toast")
    }
    /**
     * The `Long` literal keeps `days * 86400` from overflowing Int. For example, 30 days adds
     * 2,592,000 seconds, and the total is then turned into milliseconds for `formatDay`.
     */
    private fun daysFromNow(days: Int) = ((System.currentTimeMillis() / 1000 + days * 86400L) * 1000).formatDay()

    /** Calls the server as the logged-in app does; returns the reply's data. */
    @Suppress("UNCHECKED_CAST")
    private fun api(path: String, vararg form: Pair<String, String>): Map<String, Any?> {
        val body = okhttp3.FormBody.Builder().apply { form.forEach { add(it.first, it.second) } }.build()
        // Sends the app's stored token, so the call acts as whichever user is logged in at that
        // moment.
        val request = okhttp3.Request.Builder().url(Phone.hostUrl() + path).header("authorization", SettingsStore.token).post(body).build()
        val text = okhttp3.OkHttpClient().newCall(request).execute().use { it.body!!.string() }
        return (com.google.gson.Gson().fromJson(text, Map::class.java) as Map<String, Any?>)["data"] as Map<String, Any?>
    }

    @Suppress("UNCHECKED_CAST")
    private fun orders() = (api("vip/buyList", "page" to "1", "limit" to "50")["list"] as List<Map<String, Any?>>).map { it["pay"] as Map<String, Any?> }

    private fun openVip(): Phone = Phone().startLoggedIn().apply { tap("rb_user"); tap("tv_vip") }

    @Test
    fun vipScreenShowsBothLevelsWithTheirPlansAndBenefits() {
        val phone = openVip()
        assertTrue(phone.top is UserVipActivity)
        var screen = phone.screen()
        for (t in listOf(phone.string(R.string.vip_no), phone.string(R.string.vip_basic_title) + phone.string(R.string.vip_non_activated),
            "Premium 1 month ￥18.00 30 days", "Premium 12 months ￥128.00 365 days", "Automatic e-mail backup",
            "I have read and agree to the Membership Agreement and the Auto-Renewal Agreement")) assertTrue(t, screen.contains(t))
        phone.tap(phone.string(R.string.vip_btn_vip))
        screen = phone.screen()
        assertTrue(screen.contains("Recycle bin kept 30 days"))
        assertFalse(screen.contains("Automatic e-mail backup"))
        phone.tap(phone.string(R.string.user_vip_open))
        phone.tap(phone.string(R.string.upgrade_vip_check).trim())
        phone.tap(phone.string(R.string.user_vip_open))
        // The price is read from the text after "[tv_price] " up to the end of its line in the
        // screen dump.
        assertEquals("8.00", phone.screen().substringAfter("[tv_price] ").substringBefore('\n'))
    }

    @Test
    fun buyingNeedsTheAgreementAndBothPaymentsAnswerUnpaid() {
        val phone = openVip()
        phone.tap(phone.string(R.string.user_vip_open))
        assertEquals(phone.string(R.string.read_protocol), phone.lastToast())
        // Without the agreement, buying shows a toast and opens no dialog.
        assertFalse(phone.screen().contains("-- dialog"))
        phone.tap(phone.string(R.string.upgrade_vip_check).trim())
        phone.tap(phone.string(R.string.user_vip_open))
        assertTrue(phone.screen().contains("[tv_price] 18.00"))
        phone.tap("tv_pay")
        // Alipay answers from another thread, so the toast is polled. WeChat's answer below is
        // already there when the tap returns.
        assertEquals(phone.string(R.string.pay_fail), phone.nextToast())
        phone.tap(phone.string(R.string.user_vip_open))
        phone.tap("rb_wx")
        phone.tap("tv_pay")
        assertEquals(phone.string(R.string.pay_fail), phone.lastToast())
        // Both attempts left an order on the server, and each has pay_status 0.
        assertEquals(listOf(0.0, 0.0), orders().map { it["pay_status"] })
        assertTrue(phone.screen().contains(phone.string(R.string.vip_no)))
    }

    @Test
    fun onlyPayResultZeroCountsAsPaidAndRefreshesTheCard() {
        val phone = openVip()
        phone.tap(phone.string(R.string.upgrade_vip_check).trim())
        phone.tap(phone.string(R.string.user_vip_open))
        phone.tap("rb_wx")
        phone.tap("tv_pay")
        assertEquals(phone.string(R.string.pay_fail), phone.lastToast())
        assertTrue(phone.screen().contains(phone.string(R.string.vip_no)))
        // the payment platform reports the order paid, and the SDK answers success
        Phone.post("pay/notify", "order_no" to orders().single()["order_no"] as String)
        // Sent after the server has marked the order paid, so that the refresh the event triggers
        // finds the membership.
        LiveEventBus.get<Int>("PAY").post(0)
        phone.settle()
        assertEquals(phone.string(R.string.pay_success), phone.lastToast())
        val screen = phone.screen()
        assertTrue(screen.contains(phone.string(R.string.vip_advanced)))
        // The card shows the premium title with an expiry 30 days from today.
        assertTrue(screen.contains(phone.string(R.string.vip_advanced_title) + daysFromNow(30)))
    }

    @Test
    fun theBackupSwitchIsForPremiumMembersAndIsSavedOnLeaving() {
        val phone = openVip()
        phone.tap("Off")
        assertEquals(phone.string(R.string.backup_no_vip), phone.lastToast())
        assertTrue(phone.screen().contains("Off"))
        // Buys premium through the API: it creates an Alipay order for goods 2 and marks that
        // order paid. No UI is involved.
        Phone.post("pay/notify", "order_no" to api("doAlipay", "goods_id" to "2")["order_no"] as String)
        phone.back()
        // a member reaches the VIP screen from the recycle bin
        phone.tap("tv_recycle_bin")
        phone.tap("save")
        phone.tap("Off")
        // A member can now switch the backup on.
        assertTrue(phone.screen().contains("On"))
        phone.back()
        // Leaving the screen saved the switch on the server.
        assertEquals(1.0, api("Autoemail/getAutoemail")["is_send"])
        phone.tap("save")
        assertTrue(phone.screen().contains("On"))
    }

    @Test
    fun purchaseRecordsLoadPageByPageAndCopyAnOrderNumber() {
        val phone = openVip()
        // Creates 21 WeChat orders for this user.
        repeat(21) { api("doWechatPay", "goods_id" to "3") }
        phone.tap(phone.string(R.string.vip_activation_record))
        assertTrue(phone.top is VipOpenRecordActivity)
        val list = phone.view(R.id.recycleView) as RecyclerView
        assertEquals(21, list.adapter!!.itemCount)
        list.scrollToPosition(20)
        phone.settle()
        list.scrollToPosition(21)
        phone.settle()
        // Scrolling past the last order adds one more row, which shows the "no more" text.
        assertEquals(22, list.adapter!!.itemCount)
        assertTrue(phone.screen().contains(phone.string(R.string.no_more)))
        val first = orders().first()["order_no"] as String
        list.scrollToPosition(0)
        phone.settle()
        // A long press on the row holding the first order's number copies that number. The toast
        // and the clipboard are both checked.
        phone.longPress(phone.string(R.string.open_order_Number, first))
        assertEquals(phone.string(R.string.copy) + " " + first, phone.lastToast())
        assertEquals(first, (phone.app.getSystemService(ClipboardManager::class.java)).primaryClip!!.getItemAt(0).text)
    }

    @Test
    fun bindingAFriendsCodeGivesBothVipTimeAndListsTheInvitee() {
        val inviter = Phone().startLoggedIn()
        val token = SettingsStore.token
        // These are saved because the friend's login overwrites the stored token and user id.
        val userId = SettingsStore.userid
        inviter.tap("rb_user")
        inviter.tap("tv_vip2")
        assertTrue(inviter.top is InviteActivity)
        val code = inviter.text(R.id.myCode)
        // The count reads "5" before any friend binds, and "4" after one does.
        assertEquals("5", inviter.text(R.id.inviteCount))
        inviter.tap("tvCopy")
        assertEquals(code, inviter.app.getSystemService(ClipboardManager::class.java).primaryClip!!.getItemAt(0).text)

        val friend = Phone().startLoggedIn()
        friend.tap("rb_user")
        friend.tap("tv_vip2")
        friend.type("etInput", code)
        friend.tap("tvExchange")
        assertEquals(friend.string(R.string.invite_input_success), friend.lastToast())
        // After a successful binding, the input card is hidden.
        assertEquals(View.GONE, friend.view(R.id.cardView3).visibility)
        friend.back()
        assertEquals(friend.string(R.string.user_vips), friend.text(R.id.vipType))
        friend.tap("tv_recycle_bin")
        friend.tap("save")
        // The friend gets a basic membership that ends 7 days from today.
        assertTrue(friend.screen().contains(friend.string(R.string.vip_basic_title) + daysFromNow(7)))

        SettingsStore.token = token
        SettingsStore.userid = userId
        // A new `Phone` started with the inviter's restored credentials shows the inviter's view.
        val again = Phone().start()
        again.tap("rb_user")
        assertEquals(again.string(R.string.user_vips), again.text(R.id.vipType))
        again.tap("tv_vip2")
        assertEquals("4", again.text(R.id.inviteCount))
        again.tap("tvRecord")
        val dialog = again.screen().substringAfter("-- dialog")
        // The invitee appears in the record dialog with a masked number.
        assertTrue(dialog.contains("[uName] 139****"))
        assertTrue(dialog.contains(again.string(R.string.invite_none_yet)))
    }

    @Test
    fun anInviteCodeHasFiveToEightCharactersAndMustBeAFriends() {
        val phone = Phone().startLoggedIn()
        phone.tap("rb_user")
        phone.tap("tv_vip2")
        // The cases are an empty code, a code that is too short, an unknown code, and the user's
        // own code. Each one has its expected toast.
        val cases = listOf("" to phone.string(R.string.invite_input_error1), "ABCD" to phone.string(R.string.invite_input_error2),
            "ZZZZZZZZ" to "no such invitation code",
            phone.text(R.id.myCode) to "you can't use your own invitation code")
        for ((code, toast) in cases) {
            phone.type("etInput", code)
            // The exchange button is enabled only for 5 to 8 characters. The empty case skips this
            // check but still taps.
            if (code.isNotEmpty()) assertEquals(code.length in 5..8, phone.view(R.id.tvExchange).isEnabled)
            phone.tap("tvExchange")
            assertEquals(toast, phone.lastToast())
            phone.waitMs(1500)
        }
        // The input card is still shown after every refusal.
        assertEquals(View.VISIBLE, phone.view(R.id.cardView3).visibility)
    }
}
