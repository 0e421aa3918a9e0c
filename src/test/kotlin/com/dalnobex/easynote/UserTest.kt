/*
 * Covers the user tab and its settings screens: the profile and VIP card, font size, the web
 * pages, avatar upload, email and phone binding, password change, WeChat binding, account
 * cancellation, logout and the language switch. Each test drives the UI through `Phone`, then
 * reads or writes the test server's state directly through `Phone.server` to set up data or check
 * the result. That state includes the account maps `byPhone`, `byEmail` and `tokens`, and the
 * `codes` map keyed "address|type". Verification codes are read from that map instead of being
 * received, and the test types them back into the app.
 */
package com.dalnobex.easynote

import android.content.pm.ApplicationInfo
import android.graphics.Bitmap
import android.graphics.Color
import android.graphics.Rect
import android.view.View
import android.widget.RadioButton
import com.dalnobex.easynote.host.Phone
import com.dalnobex.easynote.login.LoginActivity
import com.dalnobex.easynote.main.MainActivity
import com.dalnobex.easynote.main.user.UserChangePwdActivity
import com.dalnobex.easynote.main.user.UserInfoActivity
import com.dalnobex.easynote.main.user.WebInfoActivity
import com.welvovel.base.AppConfig
import com.welvovel.base.BaseApp
import com.welvovel.base.bean.TodoGroupData
import com.welvovel.base.repository.AdDataStoreRepository
import com.welvovel.base.store.SettingsStore
import com.welvovel.base.ui.BaseH5Activity
import java.io.File
import java.net.HttpURLConnection
import java.net.URL
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
class UserTest {
    /**
     * `!!` fails if no server is running yet. Every test starts a `Phone`, or calls
     * `ensureServer`, before it reaches this.
     */
    private val server get() = Phone.server!!
    /**
     * `getValue` throws when no account is registered under that number.
     */
    private fun account(number: String) = server.byPhone.getValue(number)
    private fun Phone.code(address: String, type: Int) = server.codes.getValue("$address|$type")

    /** Scrolls the screen until the view shows, then taps it. */
    private fun Phone.scrollAndTap(id: Int) {
        // `requestRectangleOnScreen(..., true)` scrolls the view's ancestors at once until the
        // whole view is visible. Only then is the tap made.
        view(id).let { it.requestRectangleOnScreen(Rect(0, 0, it.width, it.height), true) }
        // `tap` works on entry names, so the id is turned into its name, for example
        // `R.id.tv_setting` into "tv_setting".
        tap(app.resources.getResourceEntryName(id))
    }

    private fun Phone.openSettings(): Phone {
        tap("rb_user")
        scrollAndTap(R.id.tv_setting)
        // Returns the same `Phone` so that the call can be chained after `startLoggedIn`.
        return this
    }

    @Test
    fun userTabShowsProfileVipCardInviteBannerFontSizeAndPages() {
        val number = Phone.newPhoneNumber()
        val phone = Phone().startLoggedIn(number)
        phone.tap("rb_user")
        // A new account shows the non-VIP card and the invite banner.
        assertEquals(View.VISIBLE, phone.view(R.id.cv_un_vip).visibility)
        assertEquals(View.VISIBLE, phone.view(R.id.tv_vip2).visibility)
        account(number).apply {
            nickname = "Kate"
            invite = 0
            // Adds type 2 with an expiry one day ahead: the current time in seconds plus 86400.
            vip += mapOf("is_type" to 2, "effective_time" to System.currentTimeMillis() / 1000 + 86400)
        }
        // the tab reloads the profile each time it shows again
        phone.scrollAndTap(R.id.tv_setting)
        // Coming back to the tab is what makes it show the edited profile.
        phone.back()
        assertEquals("Kate", phone.text(R.id.tv_nickname))
        assertEquals(View.GONE, phone.view(R.id.cv_un_vip).visibility)
        assertEquals(phone.string(R.string.user_vips2), phone.text(R.id.vipType))
        assertEquals(View.GONE, phone.view(R.id.tv_vip2).visibility)

        phone.tap("rb_bigger")
        // The "bigger" option stores a font scale of 1.3.
        assertEquals(1.3f, SettingsStore.getFontSize())

        phone.tap("tv_web")
        assertTrue(phone.top is WebInfoActivity)
        phone.back()
        // Each row must open `BaseH5Activity` with the matching `AppConfig` address as its "url"
        // extra.
        for ((row, url) in listOf(R.id.tv_privacy to AppConfig.PRIVATE, R.id.tv_third to AppConfig.THIRD, R.id.tvProtocol to AppConfig.SERVICE)) {
            phone.scrollAndTap(row)
            assertTrue(phone.top is BaseH5Activity)
            assertEquals(url, phone.top!!.intent.getStringExtra("url"))
            phone.back()
        }
    }

    @Test
    fun avatarFromTheCameraIsCompressedUploadedAndShownThenTheNicknameChanges() {
        val number = Phone.newPhoneNumber()
        val phone = Phone().startLoggedIn(number).openSettings()
        // Builds a 64×64 solid blue PNG in a temporary file to stand in for the camera's picture.
        val png = File.createTempFile("avatar", ".png").apply {
            val bitmap = Bitmap.createBitmap(64, 64, Bitmap.Config.ARGB_8888).apply { eraseColor(Color.BLUE) }
            outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
        }
        phone.tap("rl_avatar")
        // The image answer is queued before the camera option is tapped, so that the capture gets
        // it.
        phone.answerImage(png)
        phone.tap(phone.string(R.string.camera))
        assertEquals(phone.string(R.string.compression_succeeded), phone.lastToast())
        val avatar = account(number).avatar
        // The server keeps a path, and the app stores the server address with that path in front
        // of it.
        assertEquals(server.address + avatar, SettingsStore.userInfo!!.avatar)
        // the server gives the uploaded image back at that address
        (URL(server.address + avatar).openConnection() as HttpURLConnection).apply {
            // Fetching that address must return a non-empty body served as image/jpeg.
            assertEquals("image/jpeg", contentType)
            assertTrue(inputStream.readBytes().isNotEmpty())
        }

        phone.tap("rl_nickname")
        phone.type("et_name", "Kate")
        phone.tap("tv_save")
        assertEquals(phone.string(R.string.update_success), phone.lastToast())
        assertTrue(phone.top is UserInfoActivity)
        assertEquals("Kate", account(number).nickname)
        assertEquals("Kate", phone.text(R.id.tv_nickname))
    }

    @Test
    fun bindAnEmailThenRebindItWithCodesToTheOldAndTheNewAddress() {
        val number = Phone.newPhoneNumber()
        // Both addresses come from the fresh phone number, so they differ from those in other
        // tests.
        val (email, email2) = "a$number@example.com" to "b$number@example.com"
        val phone = Phone().startLoggedIn(number).openSettings()
        phone.tap("rl_email")
        // Saving with an empty field asks for an email first. With an email but no code, it asks
        // for the code.
        phone.tap("tv_save")
        assertEquals(phone.string(R.string.regist_hint_email), phone.lastToast())
        phone.type("etEmail", email)
        phone.tap("tv_save")
        assertEquals(phone.string(R.string.regist_hint_code), phone.lastToast())
        phone.tap("tv_code")
        phone.type("et_code", phone.code(email, 4))
        phone.tap("tv_save")
        assertTrue(phone.top is UserInfoActivity)
        assertEquals(email, account(number).email)

        phone.tap("rl_email")
        // the bound address is shown masked: all but the last two characters before the @
        assertEquals("a${number.dropLast(2)}**@example.com", phone.text(R.id.updateEmail))
        phone.tap("rawCode")
        // Only the code for the old address is given, so saving stops and asks for the new
        // address.
        phone.type("updateRawCode", phone.code(email, 3))
        phone.tap("updateSave")
        assertEquals(phone.string(R.string.bind_email_new_input), phone.lastToast())
        phone.type("updateNewEmail", email2)
        phone.tap("newCode")
        phone.type("updateNewCode", phone.code(email2, 4))
        phone.tap("updateSave")
        assertEquals(email2, account(number).email)
        // After the rebind, the old address no longer points to any account.
        assertFalse(server.byEmail.containsKey(email))
    }

    @Test
    fun bindAPhoneToAWeChatAccountThenRebindIt() {
        // No `Phone` exists yet, so the server is started explicitly. The WeChat login's token and
        // user id are stored before `start()`, so the app opens already logged in as that user.
        Phone.ensureServer()
        val login = Phone.post("login/loginForWxin", "code" to "wx-" + Phone.newPhoneNumber(), "type" to "2")
        SettingsStore.token = login["authorization"] as String
        SettingsStore.userid = login["user_id"] as String
        SettingsStore.firstOpen = false
        val phone = Phone().start().openSettings()
        // This is the server's account object. The later checks read its fields after the app has
        // changed them.
        val user = server.tokens.getValue(SettingsStore.token)
        val (number, number2) = Phone.newPhoneNumber() to Phone.newPhoneNumber()
        phone.tap("rl_account")
        phone.tap("tvCode")
        assertEquals(phone.string(R.string.bind_mobile_input), phone.lastToast())
        phone.type("etPhone", number)
        phone.tap("tvCode")
        phone.type("et_code", phone.code(number, 4))
        phone.tap("tv_save")
        assertTrue(phone.top is UserInfoActivity)
        assertEquals(number, user.phone)

        phone.tap("rl_account")
        // The masked form keeps the first 3 digits and everything after the 7th. For example,
        // 13912345678 becomes 139****5678.
        assertEquals(number.take(3) + "****" + number.drop(7), phone.text(R.id.updatePhone))
        phone.tap("rawCode")
        phone.type("updateRawCode", phone.code(number, 3))
        phone.type("updateNewPhone", number2)
        phone.tap("newCode")
        phone.type("updateNewCode", phone.code(number2, 4))
        phone.tap("updateSave")
        assertEquals(number2, user.phone)
        // `===` requires the new number to point to the same account object, not to a copy.
        assertTrue(server.byPhone[number] == null && server.byPhone[number2] === user)
    }

    @Test
    fun changePasswordRefusesAWrongOldPasswordThenLogsInWithTheNewOne() {
        val number = Phone.newPhoneNumber()
        val phone = Phone().startLoggedIn(number, "secret1").openSettings()
        phone.scrollAndTap(R.id.rl_pwd)
        phone.type("et_old_pwd", "wrong1")
        phone.type("et_new_pwd", "newpass2")
        // The two new passwords differ, so the app refuses before asking the server, and shows
        // `doubleError`.
        phone.type("et_confirm_pwd", "newpass3")
        phone.tap("tv_save")
        assertEquals(phone.string(R.string.confirm_pwd_error), phone.lastToast())
        assertEquals(View.VISIBLE, phone.view(R.id.doubleError).visibility)
        phone.type("et_confirm_pwd", "newpass2")
        phone.tap("tv_save")
        // The server's own message is shown as the toast, and the screen stays open.
        assertEquals("the old password is wrong", phone.lastToast())
        assertTrue(phone.top is UserChangePwdActivity)
        phone.type("et_old_pwd", "secret1")
        phone.tap("tv_save")
        assertEquals(phone.string(R.string.update_success), phone.lastToast())
        assertTrue(phone.top is UserInfoActivity)
        Phone.post("login/loginForMobile", "account" to number, "password" to "newpass2")
    }

    @Test
    fun bindThenUnbindWeChat() {
        val number = Phone.newPhoneNumber()
        val identity = "wx-$number"
        val phone = Phone().startLoggedIn(number).openSettings()
        // This text comes from a library module's resources, not the app's.
        val notInstalled = phone.app.getString(com.telvivan.library_domestic.R.string.wechat_not_installed)
        phone.scrollAndTap(R.id.rlWeChat)
        assertEquals(notInstalled, phone.lastToast())
        // `weChatReplies` gives the answer that the real WeChat app would have sent. Binding then
        // stores this identity.
        phone.weChatReplies(identity)
        assertEquals(identity, account(number).weChat)
        assertNotEquals(phone.string(R.string.un_bound), phone.text(R.id.tvWeChat))

        phone.scrollAndTap(R.id.rlWeChat)
        // Confirms the unbind dialog. The unbind again goes through the WeChat reply.
        phone.tap("tvEnd")
        assertEquals(notInstalled, phone.lastToast())
        phone.weChatReplies(identity)
        assertNull(account(number).weChat)
        assertEquals(phone.string(R.string.un_bound), phone.text(R.id.tvWeChat))
    }

    @Test
    fun cancelTheAccountByACodeToItsOwnAddressOnlyWithACountdown() {
        val (number, other) = Phone.newPhoneNumber() to Phone.newPhoneNumber()
        // `other` is a real account, which shows that a code is refused for any address except the
        // logged-in user's own.
        Phone.register(other, "secret2")
        val phone = Phone().startLoggedIn(number).openSettings()
        phone.scrollAndTap(R.id.rl_safe)
        phone.tap("btn_delete_account")
        assertEquals(phone.string(R.string.read_protocol) + phone.string(R.string.account_delete_protocol), phone.lastToast())
        phone.tap("checkbox")
        phone.tap("btn_delete_account")
        phone.tap("tv_enter")
        phone.type("etEmailOrMobile", other)
        phone.tap("tvCode")
        assertEquals(phone.string(R.string.bind_email_or_mobile_input), phone.lastToast())
        // No code of type 5 was issued for the other number.
        assertNull(server.codes["$other|5"])
        phone.type("etEmailOrMobile", number)
        phone.tap("tvCode")
        // the code button counts down a minute before it offers a new code
        assertTrue(phone.text(R.id.tvCode).matches(Regex("5\\d S")) && !phone.view(R.id.tvCode).isEnabled)
        // The full minute passes on the test clock, and the button then offers a code again.
        phone.waitMs(60_000)
        assertEquals(phone.string(R.string.regist_get_code), phone.text(R.id.tvCode))
        assertTrue(phone.view(R.id.tvCode).isEnabled)
        // A code the server did not issue is refused with the server's message.
        phone.type("etCode", "000000")
        phone.tap("cancelAccount")
        assertEquals("wrong verification code", phone.lastToast())
        phone.type("etCode", phone.code(number, 5))
        phone.tap("cancelAccount")
        assertTrue(phone.top is LoginActivity)
        // The account is removed from the server, and the app is logged out.
        assertNull(server.byPhone[number])
        assertFalse(AppConfig.isLogin)
    }

    @Test
    fun logOutClearsTheStoredUserGroupAndAdData() {
        val phone = Phone().startLoggedIn().openSettings()
        // Seeds a to-do group and ad settings so that the logout can be seen to clear them.
        SettingsStore.todoGroup = TodoGroupData(todoGroupId = 7, role = 1)
        runBlocking { AdDataStoreRepository.adServerSetting.adServer.set("[]") }
        assertTrue(SettingsStore.userInfo != null)
        phone.scrollAndTap(R.id.btn_exit)
        // created again by the system, the screen closes the dialog it can no longer answer, and goes on
        phone.recreate()
        // After the recreate, no dialog is left in the screen dump.
        assertFalse(phone.screen().contains("-- dialog"))
        phone.scrollAndTap(R.id.btn_exit)
        phone.tap("tv_enter")
        assertTrue(phone.top is LoginActivity)
        assertFalse(AppConfig.isLogin)
        assertNull(SettingsStore.userInfo)
        assertNull(SettingsStore.todoGroup)
        assertNull(runBlocking { AdDataStoreRepository.adServerSetting.adServer.get() })
    }

    @Test
    fun aDebugBuildSwitchesLanguageAndRestartsTheMainScreen() {
        val phone = Phone()
        // The app is marked debuggable before it starts.
        phone.app.applicationInfo.flags = phone.app.applicationInfo.flags or ApplicationInfo.FLAG_DEBUGGABLE
        phone.startLoggedIn()
        val main = phone.top
        phone.openSettings()
        phone.scrollAndTap(R.id.rb_cn)
        // Choosing Chinese updates both the stored default language and the resource locale, and
        // it replaces the main activity with a new instance.
        assertEquals("zh", BaseApp.sDefSystemLanguage)
        assertEquals("zh", phone.app.resources.configuration.locales[0].language)
        assertTrue(phone.top is MainActivity && phone.top !== main)
    }

    @Test
    @Config(qualifiers = "fr")
    fun settingsStayOpenWithEnglishCheckedOnAPhoneInAnotherLanguage() {
        val phone = Phone().startLoggedIn().openSettings()
        assertTrue(phone.top is UserInfoActivity)
        // Neither language on offer matches the locale, so English is checked.
        assertTrue((phone.view(R.id.rb_en) as RadioButton).isChecked)
    }
}
