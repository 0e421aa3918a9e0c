package com.dalnobex.easynote.main.user

import androidx.annotation.DrawableRes
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.welvovel.base.theme.Black
import com.welvovel.base.theme.White
import com.welvovel.base.ui.composeUtils.noRepeatedClick
import com.dalnobex.easynote.R

@Composable
fun UserItem(text: String = "WEB",@DrawableRes iconRes: Int = R.mipmap.ic_user_web,onClick: () -> Unit = {}) {
    // Keyed on onClick, so noRepeatedClick gets the same lambda across recompositions until
    // onClick itself changes.
    val clickAction = remember(onClick) {
        {
            onClick()
        }
    }
    Box(modifier = Modifier
        .fillMaxWidth()
        .noRepeatedClick(
            onClick = clickAction,
            time = 1000
        )
        .padding(vertical = 11.dp),
        contentAlignment = Alignment.TopStart){

        // Modifier order matters here. The outer padding shifts the icon 12dp, the circle fills
        // the 28dp box, and the inner 6dp padding leaves a 16dp image (28 − 2×6) inside it.
        Image( painter = painterResource(iconRes), contentDescription = "text",
            modifier = Modifier
                .padding(start = 12.dp)
                .size(28.dp)
                .background(White, CircleShape)
                .padding(6.dp)
        )
        // Start padding 50dp = 12dp offset + 28dp circle + 10dp gap, so the label clears the icon.
        Text(text, fontSize = 14.sp, color = Black,
            fontWeight = FontWeight.Medium,
            modifier = Modifier
                .align(Alignment.CenterStart)
                .padding(start = 50.dp)
            )

        Icon(painter = painterResource(R.mipmap.ic_point_right), contentDescription = "click",
            modifier = Modifier
                .align(Alignment.CenterEnd)
                .padding(end = 12.dp),
            tint = Color(0xFFBBBBBB))

    }

}
