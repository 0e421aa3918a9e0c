/*
 * Click handler for the VIP card that opens VipOpenRecordActivity, but ignores any click that
 * comes less than time milliseconds after the last accepted one.
 */
package com.dalnobex.easynote.main.user.uservip

import android.content.Context
import android.content.Intent
import androidx.compose.runtime.MutableLongState
import com.dalnobex.easynote.main.user.VipOpenRecordActivity

class CardVipClick(
    private val time: Long,
    private val lastClickTime: MutableLongState,
    private val context: Context
) :
    Function0<Unit> {
    override fun invoke() {
        onClick()
    }

    fun onClick() {
        val currentTimeMillis: Long = System.currentTimeMillis()
        // With time 500 and lastClickTime 1000, a click at 1400 gives 900 and is dropped, while
        // one at 1600 gives 1100 and opens the screen.
        if (currentTimeMillis - time >= lastClickTime.longValue
        ) {
            val intent = Intent(context, VipOpenRecordActivity::class.java)

            context.startActivity(intent)
            lastClickTime.longValue = currentTimeMillis
        }
    }
}
