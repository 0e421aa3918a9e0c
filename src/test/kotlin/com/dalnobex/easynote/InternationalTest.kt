/*
 * Runs the international build's account, sign-in, settings, link and VIP flows through the Phone
 * helper. The tests read Phone.server's maps (codes, byEmail, byPhone, tokens and routes) to get
 * verification codes and to check what was stored. Sessions are made either by startLoggedIn or by
 * startAsEmail, which registers over HTTP and writes the token and user id into SettingsStore
 * before the app starts. Names of device accounts, read from AccountManager by type, are what the
 * settings screen must show.
 */
package com.dalnobex.easynote

import android.accounts.AccountManager
import android.graphics.Bitmap
import com.dalnobex.easynote.host.Phone
import com.dalnobex.easynote.login.LoginActivity
import com.dalnobex.easynote.login.VerifyLoginForWeChat
import com.dalnobex.easynote.main.MainActivity
import com.dalnobex.easynote.main.user.UserInfoActivity
import com.dalnobex.easynote.main.user.VipOpenRecordActivity
import com.dalnobex.easynote.main.user.WebInfoActivity
import com.welvovel.base.AppConfig
import com.welvovel.base.api.RetrofitClient
import com.welvovel.base.store.SettingsStore
import com.welvovel.base.ui.BaseH5Activity
import easynote.server.StubServer
import java.io.File
import kotlinx.coroutines.runBlocking
import org.json.JSONObject
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode

/** The international flavor's jobs; these run in its own build (README). */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class InternationalTest {
    /**
     * Returns the name of the one device account of this type; single() fails if there is none or
     * more than one.
     */
    private fun Phone.deviceAccount(type: String) = AccountManager.get(app).getAccountsByType(type).single().name
    /**
     * Builds an address from nanoTime so each test gets an unused email.
     */
    private fun newEmail() = "u${System.nanoTime()}@example.com"

    /** Registers an email account on the server stand-in and opens the app logged in as it. */
    private fun startAsEmail(email: String, password: String = "secret1"): Phone {
        // The server must be running before the posts below and before Phone.server is read for
        // the code.
        Phone.ensureServer()
        Phone.post("login/codeForEmail", "email" to email, "type" to "1")
        // The code is looked up under email|type, where the type is the one just sent to
        // codeForEmail.
        val login = Phone.post("login/registerForEmail", "email" to email, "password" to password,
            "code" to Phone.server!!.codes.getValue("$email|1"))
        // Saving the token and user id before start makes the app open as this user.
        SettingsStore.token = login["authorization"] as String
        SettingsStore.userid = login["user_id"] as String
        return Phone().start()
    }

    private fun Phone.openSettings() {
        tap("rb_user")
        tap("Settings")
    }

    @Test
    fun signUpByEmailTakesOnlyAnEmailAndOpensTheMainScreen() {
        val email = newEmail()
        val phone = Phone().start()
        phone.tap("tv_regist")
        // A phone number is refused before any code is sent, because this flow takes only an
        // email.
        phone.type("et_number", Phone.newPhoneNumber())
        phone.tap("tv_code")
        assertEquals(phone.string(R.string.regist_hint_email), phone.lastToast())
        phone.type("et_number", email)
        phone.type("et_pwd", "secret1")
        phone.waitMs(2000)
        phone.tap("tv_code")
        phone.type("et_code", Phone.server!!.codes.getValue("$email|1"))
        phone.tap("tv_commit")
        assertTrue(phone.top is MainActivity)
        // The stored user id must be the id the server gave the account for this email.
        assertEquals(Phone.server!!.byEmail.getValue(email).id.toString(), SettingsStore.userid)
    }

    @Test
    fun resetByEmailCodeThenLogInWithTheNewPassword() {
        val email = newEmail()
        // Creates the account with password old123, then logOut clears the session so the app
        // starts on the login screen.
        startAsEmail(email, "old123")
        AppConfig.logOut()
        val phone = Phone().start()
        phone.tap("tv_forget")
        phone.type("et_number", email)
        phone.type("et_pwd", "new123")
        phone.tap("tv_code")
        // The reset code is stored under a different type from the sign-up code.
        phone.type("et_code", Phone.server!!.codes.getValue("$email|3"))
        phone.tap("tv_commit")
        assertTrue(phone.top is LoginActivity)
        phone.type("et_number", email)
        phone.type("et_pwd", "old123")
        phone.tap("tv_commit")
        // The old password is refused after the reset.
        assertEquals("wrong password", phone.lastToast())
        phone.type("et_pwd", "new123")
        phone.waitMs(1000)
        phone.tap("tv_commit")
        assertTrue(phone.top is MainActivity)
    }

    @Test
    fun googleSignInOfANewUserSignsUpThroughTheVerifyScreenThenLogsInDirectly() {
        val phone = Phone().start()
        // For a user with no account, choosing this sign-in option opens VerifyLoginForWeChat, and
        // btn1 signs them up.
        phone.tap(phone.string(R.string.google_login))
        assertTrue(phone.top is VerifyLoginForWeChat)
        phone.tap("btn1")
        assertTrue(phone.top is MainActivity)
        val userId = SettingsStore.userid
        phone.openSettings()
        // The settings screen shows the name of the device's Google account.
        assertEquals(phone.deviceAccount("com.google"), phone.text("tvGoogle"))
        // an account with no email or phone keeps its one login: it binds no other
        phone.tap("rlApple")
        assertEquals(phone.string(R.string.info_bind_other_login), phone.lastToast())
        AppConfig.logOut()
        // A second sign-in with the same device account skips the verify screen and gets the same
        // user id.
        val again = Phone().start()
        again.tap(again.string(R.string.google_login))
        assertTrue(again.top is MainActivity)
        assertEquals(userId, SettingsStore.userid)
    }

    @Test
    fun appleSignInOfANewUserCanTurnBackOrSignUp() {
        val phone = Phone().start()
        phone.tap(phone.string(R.string.apple_login))
        assertTrue(phone.top is VerifyLoginForWeChat)
        // btn2 goes back to the login screen without logging in.
        phone.tap("btn2")
        assertTrue(phone.top is LoginActivity)
        assertFalse(AppConfig.isLogin)
        phone.tap(phone.string(R.string.apple_login))
        phone.tap("btn1")
        assertTrue(phone.top is MainActivity)
        phone.openSettings()
        assertEquals(phone.deviceAccount("com.apple"), phone.text("tvApple"))
    }

    @Test
    fun theUserTabListsItsRowsInComposeAndTheyOpenTheirPages() {
        val phone = Phone().startLoggedIn()
        phone.tap("rb_user")
        val rows = listOf("Web", "Export Notes", "Recycle Bin", "Font size", "Settings", "Privacy Policy", "Terms of Service", "Cookie Information")
        rows.forEach { assertTrue(it, phone.screen().contains(it)) }
        phone.tap("Cookie Information")
        val page = phone.top as BaseH5Activity
        // The page loads the agreement URL from the host, and its title is the text of the row
        // that was tapped.
        assertEquals(Phone.hostUrl() + "agreement/h5?id=4", shadowOf(page.mAgentWeb.webCreator.webView).lastLoadedUrl)
        assertEquals("Cookie Information", phone.text("tv_head_title"))
        phone.back()
        phone.tap("Web")
        assertTrue(phone.top is WebInfoActivity)
        phone.back()
        phone.tap("Settings")
        assertTrue(phone.top is UserInfoActivity)
    }

    @Test
    fun settingsBindAndUnbindGoogleAndApple() {
        val phone = Phone().startLoggedIn()
        phone.openSettings()
        // Binding completes on the tap alone, while unbinding asks first and is confirmed with
        // tvEnd.
        phone.tap("rlGoogle")
        assertEquals("Google account bound", phone.lastToast())
        assertEquals(phone.deviceAccount("com.google"), phone.text("tvGoogle"))
        phone.tap("rlApple")
        assertEquals(phone.deviceAccount("com.apple"), phone.text("tvApple"))
        phone.waitMs(1000)
        phone.tap("rlGoogle")
        phone.tap("tvEnd")
        assertEquals("Google account unbound", phone.lastToast())
        assertEquals(phone.string(R.string.un_bound), phone.text("tvGoogle"))
        // Unbinding Google leaves the Apple binding in place.
        assertEquals(phone.deviceAccount("com.apple"), phone.text("tvApple"))
    }

    @Test
    fun avatarNicknameAndPasswordChangeOnTheAccountRoutes() {
        val account = Phone.newPhoneNumber()
        val phone = Phone().startLoggedIn(account, "secret1")
        phone.openSettings()
        // Creates a blank 64x64 PNG that serves only as something to upload.
        val png = File.createTempFile("avatar", ".png").apply {
            outputStream().use { Bitmap.createBitmap(64, 64, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, it) }
        }
        phone.tap("rl_avatar")
        phone.answerImage(png)
        phone.tap(phone.string(R.string.select_from_album))
        // The app stores the avatar as the server address followed by the path the server saved.
        assertEquals(Phone.server!!.address + Phone.server!!.byPhone.getValue(account).avatar, SettingsStore.userInfo!!.avatar)
        phone.tap("rl_nickname")
        phone.type("et_name", "Ann")
        phone.tap("tv_save")
        assertEquals(phone.string(R.string.update_success), phone.lastToast())
        assertEquals("Ann", phone.text("tv_nickname"))
        phone.tap("rl_pwd")
        phone.type("et_old_pwd", "wrong1")
        phone.type("et_new_pwd", "better1")
        phone.type("et_confirm_pwd", "better1")
        phone.tap("tv_save")
        // A wrong old password is refused before anything changes.
        assertEquals("the old password is wrong", phone.lastToast())
        phone.type("et_old_pwd", "secret1")
        phone.waitMs(1000)
        phone.tap("tv_save")
        assertTrue(phone.top is UserInfoActivity)
        // The server stores the new password as given, so the test can read it back.
        assertEquals("better1", Phone.server!!.byPhone.getValue(account).password)
    }

    @Test
    fun cancellingTheAccountByEmailCodeDeletesItAndLogsOut() {
        val email = newEmail()
        val phone = startAsEmail(email)
        phone.openSettings()
        phone.tap("rl_safe")
        // Deleting the account is confirmed with tv_enter, then needs a code sent to the account's
        // email.
        phone.tap("btn_delete_account")
        phone.tap("tv_enter")
        phone.type("etEmailOrMobile", email)
        phone.tap("tvCode")
        phone.type("etCode", Phone.server!!.codes.getValue("$email|5"))
        phone.tap("cancelAccount")
        assertTrue(phone.top is LoginActivity)
        // The server no longer has the email, and the app is back on the login screen.
        assertFalse(Phone.server!!.byEmail.containsKey(email))
    }

    @Test
    fun aLinkAddedInOneTapIsKeptOnTheServerUnderTheCollectRoutes() {
        val phone = Phone().startLoggedIn()
        phone.tap("text_tab4")
        phone.tap("tv_add")
        phone.type("inputName", "Site")
        phone.type("inputUrl", "https://example.com")
        phone.tap("btnEnd")
        // The saved link is read back through the API rather than from the screen.
        val links = runBlocking { RetrofitClient.apiService.urlSyncGetPage(1, 100).apiData().list }
        assertEquals(listOf("https://example.com"), links.map { it.urlContent })
    }

    @Test
    fun vipPlansShowGooglePlayPricesAndAnUnpaidPurchaseSaysSo() {
        val account = Phone.newPhoneNumber()
        val phone = Phone().startLoggedIn(account)
        phone.tap("rb_user")
        phone.tap("tv_vip")
        val screen = phone.screen()
        // Both plans must show their names and prices on the VIP screen.
        listOf("SVIP 1 month", "$4.99", "SVIP 12 months", "$39.99").forEach { assertTrue(screen, screen.contains(it)) }
        phone.tap(phone.string(R.string.user_vip_open))
        // No payment completes in the test, so opening VIP ends in pay_fail and the account gets
        // no VIP.
        assertEquals(phone.string(R.string.pay_fail), phone.lastToast())
        assertTrue(Phone.server!!.byPhone.getValue(account).vip.isEmpty())
    }

    @Test
    fun purchaseRecordsListThePaidOrders() {
        val phone = Phone().startLoggedIn()
        phone.tap("rb_user")
        phone.tap("tv_vip")
        // Google Play answers this order paid: its receipt names the order and the plan's product
        val user = Phone.server!!.tokens.getValue(SettingsStore.token)
        // Calls the server's route handlers directly as the user behind the current token, without
        // HTTP. Route keys are lower case, so the path is lowercased before the lookup.
        fun call(path: String, vararg form: Pair<String, String>) = Phone.server!!.routes.getValue(path.lowercase())
            .handler(StubServer.Call(path, form.associate { it.first to listOf(it.second) }, null, ByteArray(0), user))
        val order = (call("Payforgg/createPay", "price_id" to "2") as Map<*, *>)["order_no"] as String
        // The receipt carries the order number, the yearly plan's product id and a purchase state,
        // and verifyPay gets it together with the same order_no.
        val receipt = JSONObject().put("obfuscatedProfileId", order).put("productId", "easynote_svip_year").put("purchaseState", 1)
        call("Payforgg/verifyPay", "receipt" to receipt.toString(), "order_no" to order)
        phone.tap(phone.string(R.string.vip_activation_record))
        assertTrue(phone.top is VipOpenRecordActivity)
        val screen = phone.screen()
        // The record screen must list the order number and the plan's name.
        assertTrue(screen, screen.contains(order) && screen.contains("SVIP 12 months"))
    }
}
