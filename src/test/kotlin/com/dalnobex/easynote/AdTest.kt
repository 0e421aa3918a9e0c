package com.dalnobex.easynote

import androidx.lifecycle.ViewModelProvider
import com.dalnobex.easynote.host.Phone
import com.dalnobex.easynote.launch.LaunchActivity
import com.dalnobex.easynote.main.MainActivity
import com.dalnobex.easynote.main.MainViewModel
import com.dalnobex.easynote.mediation.MediationUtils
import com.welvovel.base.repository.AdDataStoreRepository
import com.welvovel.base.store.SettingsStore
import easynote.server.AdRoutes
import easynote.server.StubServer
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class AdTest {
    private val ads get() = AdRoutes.of(Phone.server!!)

    @Before
    fun setUp() {
        Phone.ensureServer()
        // the settings of a run that shows ads at once; the splash only where a test asks for it
        ads.configure("new=0 cool=1 1001.off")
        runBlocking { AdDataStoreRepository.clearAll() }
        // as MainApp does at start once the consent was given
        MediationUtils.initCSJAdSdk(RuntimeEnvironment.getApplication())
    }

    @After
    fun tearDown() {
        ads.reset()
        runBlocking { AdDataStoreRepository.clearAll() }
    }

    private fun Phone.showsAd() = screen().lines().any { it.trim() == "AD" }

    /** Leaves the app and opens it again from its launcher. */
    private fun reopen() = Phone().start()

    /** A user who signed up on this phone earlier (the phone keeps the user's info and the ad settings) opens the app again. */
    private fun returningUser(vipType: Int = 0): Phone {
        val account = Phone.newPhoneNumber()
        val first = Phone().startLoggedIn(account)
        if (vipType > 0) synchronized(Phone.server!!) {
            Phone.server!!.byPhone.getValue(account).vip += mapOf("is_type" to vipType, "effective_time" to 4_000_000_000L)
        }
        // the Me tab's request for the user's info
        ViewModelProvider(first.top as MainActivity)[MainViewModel::class.java].getUserInfo()
        first.settle()
        return reopen()
    }

    @Test
    fun splashShowsOnceThenNotWithinItsCoolDown() {
        ads.configure("1001.on")
        val phone = returningUser()
        assertTrue(phone.top is LaunchActivity)
        assertTrue(phone.showsAd())
        phone.tap("AD")
        assertTrue(phone.top is MainActivity)
        assertTrue(runBlocking { AdDataStoreRepository.adUserSetting.getAdBean(1001) } > 0)
        assertTrue(reopen().top is MainActivity)
    }

    @Test
    fun chargeBannerShowsAndStaysHiddenForItsCoolDownOnceClosed() {
        // a basic member still gets ads
        val phone = returningUser(vipType = 1)
        phone.tap("text_tab2")
        assertTrue(phone.showsAd())
        phone.tap("×")
        assertFalse(phone.showsAd())
        reopen().apply { tap("text_tab2") }.also { assertFalse(it.showsAd()) }
    }

    @Test
    fun thirdTabChangeShowsTheInterstitial() {
        val phone = Phone().startLoggedIn()
        phone.tap("rb_user")
        phone.tap("rb_book")
        phone.tap("text_tab2")
        phone.tap("text_tab3")
        assertEquals(1, phone.windows().size)
        phone.tap("text_tab2")
        assertTrue(phone.screen().substringAfter("-- dialog").contains("AD"))
        phone.tap("AD")
        assertEquals(1, phone.windows().size)
    }

    @Test
    fun rewardedAdEarnsAnExportAndIsLogged() {
        val account = Phone.newPhoneNumber()
        val phone = Phone().startLoggedIn(account)
        phone.tap("rb_user")
        // no exports left and no ads watched today, as the export button's request reports
        ViewModelProvider(phone.top as MainActivity)[MainViewModel::class.java].exportAdNum.value = 0
        phone.settle()
        phone.tap("playAd")
        phone.tap("AD")
        assertTrue(phone.screen().contains("toast: one more export earned"))
        assertEquals(1, ads.rewardsToday(Phone.server!!.byPhone.getValue(account)))
    }

    @Test
    fun noBannerWithoutTheUsersInfoForANewUserOrWhereTheServerTurnedTheSlotOff() {
        ads.configure("3010.off 3008.new=1")
        val phone = returningUser()
        assertFalse(phone.showsAd())
        phone.tap("text_tab3")
        assertFalse(phone.showsAd())
        phone.tap("text_tab2")
        assertTrue(phone.showsAd())
        // the phone no longer holds the user's info, as after logging out, and the Me tab's request for it fails
        // (else its answer may come before or after the banners' check)
        SettingsStore.userInfo = null
        val server = Phone.server!!
        val info = server.routes.getValue("user/info")
        server.route("user/info") { throw StubServer.Fail(0, "unavailable") }
        try {
            reopen().apply { tap("text_tab2") }.also { assertFalse(it.showsAd()) }
        } finally {
            server.routes["user/info"] = info
        }
    }

    @Test
    fun noAdsForTheHigherVipLevel() {
        ads.configure("1001.on")
        val phone = returningUser(vipType = 2)
        assertTrue(phone.top is MainActivity)
        phone.tap("text_tab2")
        phone.tap("text_tab3")
        phone.tap("text_tab2")
        assertFalse(phone.showsAd())
        assertEquals(1, phone.windows().size)
    }
}
