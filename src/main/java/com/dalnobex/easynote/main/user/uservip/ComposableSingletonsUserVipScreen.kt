package com.dalnobex.easynote.main.user.uservip

import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.sp
import com.welvovel.base.theme.white
import com.dalnobex.easynote.R

/**
 * Each lambda is created once and held here, so every composition reuses the same instance.
 */
object ComposableSingletonsUserVipScreen {

    /**
     * Reads the string at composition time, so the label follows the current locale.
     */
    internal val lambda1745427013: @Composable BoxScope.() -> Unit = {
        Text(
            text = stringResource(R.string.vip_btn_vip),
            color = white,
            fontSize = 14.sp,
            fontWeight = FontWeight.Bold,
        )
    }


    internal val lambda2131660548: @Composable RowScope.() -> Unit = @Composable {
        Text(
            text = stringResource(R.string.user_vip_open),
            fontSize = 13.sp,
            fontWeight = FontWeight.Black
        )
    }
}
