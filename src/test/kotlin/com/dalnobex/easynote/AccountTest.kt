/*
 * Robolectric tests that drive the app as a user would through the Phone helper. They cover the
 * first-run consent dialog, password login, registration and password reset by code, WeChat login,
 * an expired session, and how ApiResult maps reply codes to data or exceptions. Most tests start a
 * fresh Phone, tap and type by view id or by visible text, then check the top activity, the last
 * toast, stored settings or the codes the stub server issued. Tests that need an existing account
 * first create it on the server with Phone.register, using a new number from Phone.newPhoneNumber.
 */
package com.dalnobex.easynote

import android.content.Intent
import android.net.ConnectivityManager
import android.text.method.HideReturnsTransformationMethod
import android.text.method.PasswordTransformationMethod
import android.widget.EditText
import android.widget.TextView
import com.dalnobex.easynote.host.Phone
import com.dalnobex.easynote.login.LoginActivity
import com.dalnobex.easynote.login.RegistActivity
import com.dalnobex.easynote.login.ResetActivity
import com.dalnobex.easynote.login.VerifyLoginForWeChat
import com.dalnobex.easynote.main.MainActivity
import com.just.agentweb.AgentWeb
import com.welvovel.base.AppConfig
import com.welvovel.base.api.ApiException
import com.welvovel.base.api.ApiResult
import com.welvovel.base.api.RequestCode
import com.welvovel.base.api.TokenException
import com.welvovel.base.api.UserOperateException
import com.welvovel.base.repository.AdDataStoreRepository
import com.welvovel.base.store.SettingsStore
import com.welvovel.base.ui.BaseH5Activity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Assert.fail
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowNetworkCapabilities

@RunWith(RobolectricTestRunner::class)
class AccountTest {
    @Test
    fun consentLinksOpenTheAgreementPagesAndTheDialogStaysOnce() {
        val phone = Phone().start()
        // Tapping the first link text in the consent dialog opens the web page activity. Its
        // WebView must have loaded the service agreement address and show the protocol title.
        phone.tap(phone.string(R.string.first_click1))
        val page = phone.top as BaseH5Activity
        assertEquals(AppConfig.SERVICE, shadowOf(page.mAgentWeb.webCreator.webView).lastLoadedUrl)
        assertEquals(phone.string(R.string.title_protocol), phone.text("tv_head_title"))
        phone.back()
        assertTrue(phone.top is LoginActivity)
        // Splitting the screen dump on the dialog marker gives one more piece than there are
        // markers. So size - 1 == 1 means the consent dialog is still up after going back, and is
        // shown just once.
        assertEquals(1, phone.screen().split("-- dialog").size - 1)
        phone.tap(phone.string(R.string.first_click2))
        assertEquals(AppConfig.PRIVATE, shadowOf((phone.top as BaseH5Activity).mAgentWeb.webCreator.webView).lastLoadedUrl)
    }

    @Test
    fun offlineTheAgreementIsTheBundledPageAndOnlyTheAppsOwnPagesGetTheBridge() {
        val phone = Phone().start()
        val connectivity = phone.app.getSystemService(ConnectivityManager::class.java)
        // Giving the active network an empty set of capabilities makes the app see no usable
        // connection. The agreement then loads from a bundled asset page.
        shadowOf(connectivity).setNetworkCapabilities(connectivity.activeNetwork, ShadowNetworkCapabilities.newInstance())
        phone.tap(phone.string(R.string.first_click1))
        val web = shadowOf((phone.top as BaseH5Activity).mAgentWeb.webCreator.webView)
        // The regex accepts the zh or the en asset, so the check does not depend on the test
        // locale. The message argument prints the actual URL if it fails.
        assertTrue(web.lastLoadedUrl, web.lastLoadedUrl.matches(Regex("file:///android_asset/用户协议-(zh|en)\\.html")))
        // The app's own agreement page gets the Android JavaScript interface. The same activity
        // opened on an outside URL must get none.
        assertNotNull(web.getJavascriptInterface("Android"))
        val other = Robolectric.buildActivity(BaseH5Activity::class.java,
            Intent(phone.app, BaseH5Activity::class.java).putExtra("url", "https://example.org/")).setup().get()
        assertNull(shadowOf(other.mAgentWeb.webCreator.webView).getJavascriptInterface("Android"))
    }

    @Test
    fun acceptingTheConsentIsKeptAndStartsTheAdSdk() {
        // Accepting must clear the first-dialog flag and initialise the ad SDK. The second start
        // then goes straight to login with no dialog, which shows the choice was stored.
        Phone().start().tap("tv_enter")
        assertFalse(AppConfig.firstDialogOpen)
        assertTrue(AdDataStoreRepository.isInit)
        val again = Phone().start()
        assertTrue(again.top is LoginActivity)
        assertFalse(again.screen().contains("-- dialog"))
    }

    @Test
    fun refusingTheConsentClosesTheApp() {
        val phone = Phone().start()
        // Refusing leaves no activity on top and keeps the first-dialog flag set, so the consent
        // is asked again.
        phone.tap("tv_cancel")
        assertNull(phone.top)
        assertTrue(AppConfig.firstDialogOpen)
    }

    @Test
    fun loginChecksFieldsInOrderThenShowsTheServersRefusal() {
        // Creates the account on the stub server only; the app has not seen it yet.
        val account = Phone.newPhoneNumber()
        Phone.register(account, "right1")
        val phone = Phone().start()
        phone.tap("tv_enter")
        // Each tap supplies one more input, so the toasts show the checks run in order: number,
        // then password, then the agreement checkbox. Only then is the server asked, and its
        // refusal text is shown as it came.
        phone.tap("tv_commit")
        assertEquals(phone.string(R.string.login_hint_number), phone.lastToast())
        phone.type("et_number", account)
        phone.tap("tv_commit")
        assertEquals(phone.string(R.string.login_hint_pwd), phone.lastToast())
        phone.type("et_pwd", "wrong1")
        phone.tap("tv_commit")
        assertEquals(phone.string(R.string.error_check), phone.lastToast())
        phone.tap("checkbox")
        phone.tap("tv_commit")
        assertEquals("wrong password", phone.lastToast())
        assertTrue(phone.top is LoginActivity)
    }

    @Test
    fun loginWithPasswordStoresTheUserAndOpensTheMainScreen() {
        val account = Phone.newPhoneNumber()
        val login = Phone.register(account, "right1")
        val phone = Phone().start()
        phone.tap("tv_enter")
        phone.type("et_number", account)
        phone.type("et_pwd", "right1")
        phone.tap("checkbox")
        phone.tap("tv_commit")
        assertTrue(phone.top is MainActivity)
        // The stored user id must equal the one the server returned when the account was
        // registered.
        assertEquals(login["user_id"], SettingsStore.userid)
        assertTrue(AppConfig.isLogin)
    }

    @Test
    fun theEyeShowsAndHidesThePassword() {
        val phone = Phone().start()
        phone.tap("tv_enter")
        val pwd = phone.top!!.findViewById<EditText>(R.id.et_pwd)
        // The first tap shows the password as plain text, and the second tap masks it again.
        phone.tap("iv_eye")
        assertTrue(pwd.transformationMethod is HideReturnsTransformationMethod)
        phone.waitMs(1000)
        phone.tap("iv_eye")
        assertTrue(pwd.transformationMethod is PasswordTransformationMethod)
    }

    @Test
    fun registerWithACodeLogsInWithACountdownOnTheButton() {
        val account = Phone.newPhoneNumber()
        val phone = Phone().start()
        phone.tap("tv_enter")
        phone.tap("tv_regist")
        assertTrue(phone.top is RegistActivity)
        phone.type("et_number", account)
        phone.tap("tv_code")
        // While the countdown runs, the code button shows the seconds left, ending in " S". The
        // server must hold a code under the account|1 key after the taps.
        assertTrue(phone.text("tv_code").endsWith(" S"))
        phone.waitMs(1000)
        phone.tap("tv_code")
        assertEquals(1, Phone.server!!.codes.keys.count { it == "$account|1" })
        phone.type("et_pwd", "secret1")
        // The code the stub server issued is typed back in to finish registration.
        phone.type("et_code", Phone.server!!.codes.getValue("$account|1"))
        phone.tap("checkbox")
        phone.tap("tv_commit")
        assertTrue(phone.top is MainActivity)
        assertTrue(AppConfig.isLogin)
    }

    @Test
    fun theCodeButtonCountsDownSixtySecondsThenOffersANewCode() {
        val phone = Phone().start()
        phone.tap("tv_enter")
        phone.tap("tv_regist")
        phone.type("et_number", Phone.newPhoneNumber())
        phone.tap("tv_code")
        val button = phone.top!!.findViewById<TextView>(R.id.tv_code)
        assertFalse(button.isEnabled)
        // After waiting the full 60 000 ms the button is back to its initial text and enabled for
        // a new request.
        phone.waitMs(60_000)
        assertEquals(phone.string(R.string.regist_get_code), button.text.toString())
        assertTrue(button.isEnabled)
    }

    @Test
    fun resetPasswordByCodeThenOnlyTheNewPasswordLogsIn() {
        val account = Phone.newPhoneNumber()
        Phone.register(account, "old111")
        val phone = Phone().start()
        phone.tap("tv_enter")
        phone.tap("tv_forget")
        assertTrue(phone.top is ResetActivity)
        phone.type("et_number", account)
        phone.tap("tv_code")
        phone.type("et_pwd", "new222")
        // The reset code is filed under the account|3 key, apart from the registration codes.
        phone.type("et_code", Phone.server!!.codes.getValue("$account|3"))
        phone.tap("tv_commit")
        assertEquals(phone.string(R.string.error_forget_success), phone.lastToast())
        assertTrue(phone.top is LoginActivity)
        // Posting straight to the login route with the old password must fail. This shows the
        // reset changed the password on the server, not only in the app.
        assertTrue(runCatching { Phone.post("login/loginForMobile", "account" to account, "password" to "old111") }.isFailure)
        phone.type("et_number", account)
        phone.type("et_pwd", "new222")
        phone.tap("checkbox")
        phone.tap("tv_commit")
        assertTrue(phone.top is MainActivity)
    }

    @Test
    fun weChatLoginMakesANewAccountThenLogsItStraightIn() {
        val phone = Phone().start()
        phone.tap("tv_enter")
        phone.tap("wechatLogin")
        // Without the checkbox, WeChat login is refused with the same agreement toast. With it,
        // and no WeChat app on the test device, the library's not-installed toast shows.
        assertEquals(phone.string(R.string.error_check), phone.lastToast())
        phone.tap("checkbox")
        phone.tap("wechatLogin")
        assertEquals(app().getString(com.telvivan.library_domestic.R.string.wechat_not_installed), phone.lastToast())
        val identity = "wx-" + Phone.newPhoneNumber()
        // Delivers a WeChat login result for an identity the server does not know yet, which leads
        // to the verify screen; btn1 there goes on to the main screen.
        phone.weChatReplies(identity)
        assertTrue(phone.top is VerifyLoginForWeChat)
        phone.tap("btn1")
        assertTrue(phone.top is MainActivity)

        // Clearing the token logs the app out while the server keeps the account. The same
        // identity then lands straight on the main screen.
        SettingsStore.token = ""
        val again = Phone().start()
        again.weChatReplies(identity)
        assertTrue(again.top is MainActivity)
    }

    @Test
    fun anUnknownWeChatUserCanGoBackToLogin() {
        val phone = Phone().start()
        phone.tap("tv_enter")
        phone.weChatReplies("wx-" + Phone.newPhoneNumber())
        phone.tap("btn2")
        assertTrue(phone.top is LoginActivity)
        assertFalse(AppConfig.isLogin)
    }

    @Test
    fun anExpiredSessionGoesBackToLogin() {
        // a session the server no longer knows: its first reply says code 2
        SettingsStore.token = "expired"
        // A user id and a cleared firstOpen make start-up treat this as a returning user, not a
        // first run.
        SettingsStore.userid = "1"
        SettingsStore.firstOpen = false
        val phone = Phone().start()
        assertTrue(phone.top is LoginActivity)
    }

    @Test
    fun aLoggedInUserStartsOnTheMainScreen() {
        assertTrue(Phone().startLoggedIn().top is MainActivity)
    }

    @Test
    fun apiDataMapsReplyCodesToDataOrExceptions() {
        // ApiData returns the data, and ApiException and TokenException throw with the reply's
        // message. For a code matching the caller's pair, a UserOperateException is thrown that
        // carries a block.
        assertEquals("x", ApiResult(RequestCode.ApiData, "", "x").apiData())
        try {
            ApiResult(RequestCode.ApiException, "refused", null).apiData(); fail()
        } catch (e: ApiException) {
            assertEquals("refused", e.message)
        }
        try {
            ApiResult(RequestCode.TokenException, "expired", null).apiData(); fail()
        } catch (e: TokenException) {
            assertEquals("expired", e.message)
        }
        var told: String? = null
        try {
            ApiResult(RequestCode.NotInGroup, "left", null).apiData(RequestCode.NotInGroup to { m: String -> told = m }); fail()
        } catch (e: UserOperateException) {
            // Invoking the carried block must hand the reply message to the pair's callback.
            e.block?.invoke()
            assertEquals("left", told)
        }
    }

    private fun app() = org.robolectric.RuntimeEnvironment.getApplication()
}
