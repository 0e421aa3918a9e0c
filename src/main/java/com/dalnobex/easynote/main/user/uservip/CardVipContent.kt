/*
 * Draws the VIP membership card: a background image overlaid with the membership status,
 * activation dates for the vipType 1 and vipType 2 memberships, a clickable activation-record
 * link, two decorative icons and a switch. Data comes from the view model's autoEmail LiveData,
 * collected as a flow, and from the userinfoState passed in. The switch value lives in
 * switchChecked, a LaunchedEffect copies it into backupChecked whenever it flips, and when the
 * card leaves composition the dispose handler may post backupChecked on the "vip_backup" event
 * channel. The Context is used only by the click handler of the record link.
 */
package com.dalnobex.easynote.main.user.uservip

import android.content.Context
import androidx.compose.foundation.Image
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.mutableLongStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.Font
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.lifecycle.asFlow
import com.welvovel.base.bean.UserResponseBean
import com.welvovel.base.theme.colorBlack
import com.welvovel.base.theme.grayHint
import com.welvovel.base.ui.composeUtils.SpacerBox
import com.welvovel.base.util.LogUtil
import com.dalnobex.easynote.R
import com.dalnobex.easynote.main.user.UserInfoViewModel
import com.jeremyliao.liveeventbus.LiveEventBus

/**
 * Holds its inputs as constructor fields and is drawn by calling the instance through the invoke
 * operator.
 */
internal class CardVipContent(
    private val model: UserInfoViewModel,
    private val userinfoState: State<UserResponseBean?>,
    private val current: Context
) {
    @Composable
    operator fun invoke(cardScope: ColumnScope) {
        // collectAsState starts from null, so is_send reads null until the LiveData first emits,
        // and until then the switch starts unchecked.
        val autoEmailState = model.autoEmail.asFlow().collectAsState(null)
        val isSend: Int? = autoEmailState.value?.is_send
        val userInfo: UserResponseBean? = userinfoState.value
        // The switch starts checked only when auto e-mail is on and the user holds an advanced VIP
        val switchChecked: MutableState<Boolean> = remember(isSend, userInfo) {
            mutableStateOf(
                autoEmailState.value?.is_send == 1 && userinfoState.value?.vipStatus()
                    ?.firstOrNull { it?.vipType == 2 } != null
            )
        }
        // Captured once from the first value of switchChecked and never re-keyed, so later resets
        // of switchChecked do not change it; the same instance goes to the effect and to the
        // dispose handler.
        val backupChecked: MutableState<Boolean> = remember { mutableStateOf(switchChecked.value) }
        val checked: Boolean = switchChecked.value
        // Restarts each time the switch value flips and copies the latest value into
        // backupChecked, so the dispose handler always sees the user's last choice.
        LaunchedEffect(checked) {
            backupChecked.value = switchChecked.value
        }
        // Keyed on Unit, so it is set up once; onDispose reads backupChecked and autoEmailState at
        // disposal time, not the values from when it was set up.
        DisposableEffect(Unit) {
            onDispose {
                // Posts the switch only when it differs from the server setting; MainActivity saves it.
                if (backupChecked.value != (autoEmailState.value?.is_send == 1)) LiveEventBus.get<Boolean>("vip_backup").post(backupChecked.value)
            }
        }
        Box(modifier = Modifier.fillMaxWidth()) {
            Image(
                painter = painterResource(R.mipmap.vip_card_bg),
                contentDescription = null,
                modifier = Modifier.fillMaxWidth(),
                contentScale = ContentScale.FillWidth
            )
            // matchParentSize sizes the overlay to the background image, so the card's height
            // follows the image drawn at full width.
            Box(modifier = Modifier.matchParentSize()) {
                Column(
                    modifier = Modifier.padding(start = 18.dp, top = 16.dp),
                    verticalArrangement = Arrangement.Bottom
                ) {
                    // A vipType 2 entry takes precedence: a list holding both types shows
                    // vip_advanced, only type 1 shows vip_basic, and a null user or a list with
                    // neither shows vip_no.
                    val statusText = if (userinfoState.value?.vipStatus()
                            ?.find { it?.vipType == 2 } != null
                    ) {
                        R.string.vip_advanced
                    } else if (userinfoState.value?.vipStatus()?.find { it?.vipType == 1 } != null) {
                        R.string.vip_basic
                    } else {
                        R.string.vip_no
                    }
                    Text(
                        text = stringResource(statusText),
                        color = colorBlack,
                        fontSize = 24.sp,
                        fontWeight = FontWeight.Normal,
                        fontFamily = FontFamily(Font(R.font.font2))
                    )
                    // Together with the weight 1 spacer below, this splits the leftover height 2:1
                    // between the gap under the status and the gap above the record link.
                    SpacerBox(Modifier.weight(2.0f))
                    val basicTitle = stringResource(R.string.vip_basic_title)
                    val advancedTitle = stringResource(R.string.vip_advanced_title)
                    val recordText = stringResource(R.string.vip_activation_record)
                    // Takes the date of the first vipType 1 entry; without one it is null and the
                    // line shows the vip_non_activated text instead.
                    val basicDate: String? = userinfoState.value?.vipStatus()
                        ?.find { it?.vipType == 1 }?.date
                    // The looked-up string is not used; the date itself is shown
                    basicDate?.also { stringResource(R.string.vip_basic) }
                    VipTimeText(basicTitle, basicDate ?: stringResource(R.string.vip_non_activated))
                    SpacerBox(height = 8.dp)
                    // Same lookup as for the basic date, for the first vipType 2 entry.
                    val advancedDate: String? = userinfoState.value?.vipStatus()
                        ?.find { it?.vipType == 2 }?.date
                    advancedDate?.also { stringResource(R.string.vip_basic) }
                    VipTimeText(advancedTitle, advancedDate ?: stringResource(R.string.vip_non_activated))
                    SpacerBox(Modifier.weight(1.0f))
                    // Remembered so the last click time survives recomposition and is shared with
                    // the click handler built below.
                    val lastClickTimeState = remember { mutableLongStateOf(0L) }
                    // Clicks closer together than 600 ms are ignored
                    val clickableModifier: Modifier = Modifier.then(
                        Modifier.clickable(
                            enabled = true,
                            onClick = CardVipClick(600L, lastClickTimeState, current)
                        )
                    )
                    Text(
                        text = recordText,
                        modifier = clickableModifier.padding(start = 3.dp, bottom = 15.dp),
                        color = grayHint,
                        fontSize = 10.sp
                    )
                }
                Box(
                    modifier = Modifier.fillMaxSize(),
                    contentAlignment = Alignment.TopEnd
                ) {
                    Image(
                        painter = painterResource(R.mipmap.vip_icon1),
                        contentDescription = null,
                        modifier = Modifier
                            .padding(end = 11.dp)
                            .size(width = 90.dp, height = 86.dp)
                    )
                    Image(
                        painter = painterResource(R.mipmap.vip_icon2),
                        contentDescription = null,
                        modifier = Modifier
                            .padding(top = 40.dp, end = 30.dp)
                            .size(width = 118.dp, height = 91.dp),
                        contentScale = ContentScale.Inside
                    )
                    // Runs on every recomposition of this box and logs the current switch value.
                    LogUtil.show("isChecked=" + switchChecked.value)
                    val switchModifier = Modifier
                        .align(Alignment.BottomEnd)
                        .padding(end = 11.dp, bottom = 13.dp)
                    // Read from model.userinfo's current value at composition time, not from
                    // userinfoState, and true only when a vipType 2 entry exists.
                    val boolean2 = model.userinfo.value?.vipStatus()?.firstOrNull { it?.vipType == 2 } != null
                    // The callback writes switchChecked, which recomposes the card and restarts
                    // the LaunchedEffect that updates backupChecked.
                    CustomSwitch(
                        switchModifier,
                        switchChecked.value,
                        boolean2,
                        { isChecked: Boolean -> switchChecked.value = isChecked }
                    )
                }
            }
        }
    }
}
