/*
 * Shows a modal two-button dialog with an optional title and an optional message. Each text shows
 * the explicit string when it is non-null, and otherwise the string resource. Each button keeps
 * its own remembered timestamp, so repeated taps within VIEW_CLICK_INTERVAL_TIME reach the
 * caller's callback only once. A dismiss request is only passed to onDismiss. The dialog stays on
 * screen while the caller keeps composing it, so the caller controls when it goes away.
 */
package com.welvovel.base.ui.composeUtils

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.IntrinsicSize
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableLongStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.compose.ui.window.Dialog
import com.welvovel.base.R
import com.welvovel.base.theme.black
import com.welvovel.base.theme.colorRed
import com.welvovel.base.theme.grayHint
import com.welvovel.base.theme.white

/**
 * Preview with every parameter at its default, so all texts come from the string resources and no
 * callbacks are set.
 */
@Preview
@Composable
fun ChatDialogPreview(

){
ChatDefaultDialog()
}

/**
 * The id parameters are read only when the matching String parameter is null; for example,
 * titleText = "Hi" ignores titleId. showTitle and showContent remove their Text entirely, with its
 * padding. The buttons always render.
 */
@Composable
fun ChatDefaultDialog(
    onDismiss: (() -> Unit)? = null,
    showTitle: Boolean = true,
    titleId: Int = R.string.dialog_top,
    titleText: String? = null,
    showContent: Boolean = true,
    contentId: Int = R.string.dialog_top,
    contentText: String? = null,
    startId: Int = R.string.dialog_start,
    startText: String? = null,
    endId: Int = R.string.dialog_end,
    endText: String? = null,
    onStartClick: (() -> Unit)? = null,
    onEndClick: (() -> Unit)? = null,
    titleTextStyle: TextStyle = TextStyle(
        color = colorRed,
        fontSize = 17.sp,
        fontWeight = FontWeight.Bold,
        textAlign = TextAlign.Center
    ),
    contentTextStyle: TextStyle =  TextStyle(
        color = black,
        fontSize = 14.sp,
        fontWeight = FontWeight.Bold,
        textAlign = TextAlign.Center
    ),
    startTextStyle: TextStyle = TextStyle(
        color = grayHint,
        fontSize = 14.sp,
        fontWeight = FontWeight.Bold,
    ),
    endTextStyle: TextStyle = TextStyle(
        color = colorRed,
        fontSize = 14.sp,
        fontWeight = FontWeight.Bold,
    ),
) {
    // A back press or outside tap only calls onDismiss. If onDismiss is null, or the caller does
    // not stop composing this dialog, it stays visible.
    Dialog(onDismissRequest = { onDismiss?.invoke() }) {
        // Horizontal padding is applied before fillMaxWidth, so the card spans the dialog width
        // less 24 dp on each side.
        Card(
            modifier = Modifier
                .padding(horizontal = 24.dp)
                .fillMaxWidth(),
            shape = RoundedCornerShape(20.dp),
            colors = CardDefaults.cardColors(
                containerColor = white,
                contentColor = black
            ),
        ) {
            Column(
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start,
            ) {
                if (showTitle) {
                    Text(
                        text = titleText ?: stringResource(titleId),
                        modifier = Modifier
                            .padding(start = 26.dp, top = 24.dp, end = 26.dp)
                            .fillMaxWidth(),
                        style = titleTextStyle,
                    )
                }
                if (showContent) {
                    Text(
                        text = contentText ?: stringResource(contentId),
                        modifier = Modifier
                            .padding(start = 19.dp, top = 16.dp, end = 19.dp, bottom = 24.dp)
                            .fillMaxWidth(),
                        style = contentTextStyle,
                    )
                }
                // IntrinsicSize.Min gives the row the smallest height that fits both buttons.
                // SpaceAround puts equal space around each button.
                Row(
                    modifier = Modifier
                        .height(IntrinsicSize.Min)
                        .fillMaxWidth()
                        .padding(bottom = 20.dp),
                    horizontalArrangement = Arrangement.SpaceAround,
                    verticalAlignment = Alignment.Top
                ) {
                    // Ignore clicks that come within 600 ms of the last accepted one
                    val noQuickStartClickTime = remember { mutableLongStateOf(0L) }
                    // The stamp starts at 0, so the first tap is measured against the epoch start.
                    // After an accepted tap at time T, a tap at T + x runs only if x is at least
                    // VIEW_CLICK_INTERVAL_TIME.
                    val noFastStartOnClick:()->Unit = {
                        val currentTimeMillis = System.currentTimeMillis()
                        if (currentTimeMillis - noQuickStartClickTime.longValue>=VIEW_CLICK_INTERVAL_TIME) {
                            // The callback runs before the stamp is written. If onStartClick
                            // throws, the stamp stays unchanged and the next tap is not throttled.
                            onStartClick?.invoke()
                            // The stamp is written even when onStartClick is null, so rejected
                            // taps never extend the wait. Only accepted taps restart the interval.
                            noQuickStartClickTime.longValue = currentTimeMillis
                        }
                    }
                    Button(
                        onClick = noFastStartOnClick,
                        colors = ButtonDefaults.buttonColors(containerColor = white),
                        elevation = ButtonDefaults.buttonElevation(
                            defaultElevation = 4.dp
                        )
                    ) {
                        Text(
                            text = startText ?: stringResource(startId),
                            modifier = Modifier,
                            textAlign = TextAlign.Center,
                            style = startTextStyle,
                        )
                    }
                    // This state is separate from the start button's, so a tap on one button never
                    // blocks the other.
                    val noQuickEndClickTime = remember { mutableLongStateOf(0L) }
                    val noFastEndOnClick:()->Unit = {
                        val currentTimeMillis = System.currentTimeMillis()
                        if (currentTimeMillis - noQuickEndClickTime.longValue>=VIEW_CLICK_INTERVAL_TIME) {
                            // The same order applies here: the callback runs first, then the stamp
                            // is written, and a null onEndClick still records the tap time.
                            onEndClick?.invoke()
                            noQuickEndClickTime.longValue = currentTimeMillis
                        }
                    }
                    // The buttons share colors and elevation and differ only in their text and
                    // throttled handler. A style change here also needs to be made on the start
                    // button.
                    Button(
                        onClick = noFastEndOnClick,
                        colors = ButtonDefaults.buttonColors(containerColor = white),
                        elevation = ButtonDefaults.buttonElevation(
                            defaultElevation = 4.dp
                        )
                    ) {
                        Text(
                            text = endText ?: stringResource(endId),
                            modifier = Modifier,
                            textAlign = TextAlign.Center,
                            style = endTextStyle,
                        )
                    }
                }
            }
        }
    }
}
