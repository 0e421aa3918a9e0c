/*
 * Renders one order record as a white rounded card whose text comes entirely from a PlayShow. The
 * card shows the order number, order time, product name, open time, price, and refund and pay
 * status. A long press on the order number copies it. Only the currency symbol depends on app-wide
 * state, MainApp.isInternational().
 */
package com.dalnobex.easynote.main.user

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.gestures.detectTapGestures
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.input.pointer.pointerInput
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.text.withStyle
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import com.welvovel.base.BaseApp
import com.welvovel.base.bean.InternationalOpenRecordBean
import com.welvovel.base.bean.PlayShow
import com.welvovel.base.ext.formatDay
import com.welvovel.base.ext.toClipBoard
import com.welvovel.base.theme.black
import com.welvovel.base.theme.colorBlack
import com.welvovel.base.theme.colorGray
import com.welvovel.base.theme.grayHint
import com.welvovel.base.theme.openRecordLine
import com.welvovel.base.theme.white
import com.hjq.toast.Toaster
import com.dalnobex.easynote.MainApp
import com.dalnobex.easynote.R

/**
 * The default argument is a fixed InternationalOpenRecordBean, so the item can be composed with no
 * arguments. Real callers pass their own PlayShow.
 */
@Composable
fun OrderRecordItem(
    show: PlayShow = InternationalOpenRecordBean(
        "EB6926EC03C1AE37A45C26D55AD365EA",
        "1.00",
        "Google",
        1,
        "标准会员一月",
        "[\"VIP\",\"One Month\"]",
        1740730881L,
        1740730888L,
        0L,
        0L,
    )
) {
    Card(
        Modifier
            .fillMaxWidth()
            .padding(16.dp),
        shape = RoundedCornerShape(10.dp),
        colors = CardDefaults.cardColors(
            containerColor = white,
        )
    ) {
        Column(
            Modifier.padding(horizontal = 16.dp, vertical = 12.dp),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start,
        ) {
            // Long-press copies the order number to the clipboard
            Text(
                stringResource(R.string.open_order_Number, show.orderNo), modifier = Modifier.pointerInput(Unit) {
                    // The copy happens first, then a toast shows the localized copy string, a
                    // space and the order number. Both trailing run blocks have empty bodies and
                    // only chain the calls.
                    detectTapGestures(onLongPress = { show.orderNo.toClipBoard().run { Toaster.show(BaseApp.getString(R.string.copy) + " " + show.orderNo).run { } } })
                }, color = grayHint, fontSize = 12.sp, overflow = TextOverflow.Ellipsis, maxLines = 1,
            )
            // playTime is multiplied by 1000 before formatDay, for example 1740730881 becomes
            // 1740730881000. The value is read as seconds and turned into milliseconds.
            Text(
                stringResource(R.string.open_order_time, (show.playTime * 1000).formatDay()),
                fontSize = 12.sp,
                color = grayHint,
            )
            Spacer(Modifier.height(5.dp))

            // The product name has no maxLines limit, unlike the order number, so a long name
            // wraps onto more lines.
            Text(show.products, fontSize = 20.sp, fontWeight = FontWeight.Bold, color = colorBlack)
            Spacer(Modifier.height(8.dp))
            Row(
                Modifier.fillMaxWidth(),
                horizontalArrangement = Arrangement.SpaceBetween,
                verticalAlignment = Alignment.Top,
            ) {
                // orderOpenTime goes into the format string as it is, with no date formatting,
                // unlike playTime above.
                Text(
                    stringResource(R.string.open_order_open_time, show.orderOpenTime),
                    fontSize = 12.sp,
                    color = colorBlack,
                    fontWeight = FontWeight.Bold,
                )
                Text(
                    buildAnnotatedString {
                        // The symbol is "$ " with a trailing space when international, otherwise
                        // "￥" with no space. It keeps the outer 14sp black style.
                        append(if (MainApp.isInternational()) "$ " else "￥")
                        // Only the price span is enlarged to 24sp, so the symbol and the number
                        // share a line at different sizes.
                        withStyle(style = SpanStyle(color = colorBlack, fontSize = 24.sp)) {
                            append(show.orderPrice)
                        }
                    },
                    fontSize = 14.sp, fontWeight = FontWeight.Bold, color = black,
                )
            }
            // The gap above the divider is this 15dp spacer plus the divider's 4.5dp top padding,
            // 19.5dp in all.
            Spacer(Modifier.height(15.dp))
            HorizontalDivider(
                Modifier.padding(top = 4.5.dp, bottom = 11.5.dp),
                color = openRecordLine,
            )
            // The gap below the divider is the divider's 11.5dp bottom padding plus this spacer,
            // 23dp in all.
            Spacer(Modifier.height(11.5.dp))
            Row(
                Modifier.fillMaxWidth(),
                horizontalArrangement = Arrangement.SpaceBetween,
                verticalAlignment = Alignment.Top,
            ) {
                // refundStatus and payStatus are passed to stringResource, so they must be string
                // resource ids, not display text. SpaceBetween puts refund at the left in gray and
                // pay at the right in black.
                Text(
                    stringResource(show.refundStatus),
                    fontSize = 12.sp,
                    fontWeight = FontWeight.Bold,
                    color = colorGray,
                )
                Text(
                    stringResource(show.payStatus),
                    fontSize = 12.sp,
                    fontWeight = FontWeight.Bold,
                    color = colorBlack,
                )
            }
        }
    }
}
