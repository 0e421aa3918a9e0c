/*
 * A single Robolectric test: a fresh start without login opens LoginActivity with exactly one
 * FirstFragment dialog. The tv_content line after the dump's "-- dialog" marker must be the
 * first_start_text string.
 */
package com.dalnobex.easynote

import androidx.fragment.app.FragmentActivity
import com.dalnobex.easynote.host.Phone
import com.dalnobex.easynote.login.FirstFragment
import com.dalnobex.easynote.login.LoginActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class StartTest {
    @Test
    fun firstOpenShowsLoginWithConsentDialog() {
        val phone = Phone().start()
        assertTrue(phone.top is LoginActivity)
        // Counts FirstFragment instances, so a second copy of the consent dialog would fail the
        // test.
        val dialogs = (phone.top as FragmentActivity).supportFragmentManager.fragments.filterIsInstance<FirstFragment>()
        assertEquals(1, dialogs.size)
        val screen = phone.screen()
        assertTrue(screen.substringAfter("-- dialog").contains("[tv_content] " + phone.app.getString(R.string.first_start_text)))
    }
}
