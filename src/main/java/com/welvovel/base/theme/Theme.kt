/*
 * Wraps Compose content in a MaterialTheme with its default colors, typography and shapes. It also
 * gives each color constant a second, lower-case name that holds the same value.
 */
package com.welvovel.base.theme

import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable

@Composable
fun EasyNoteTheme(content: @Composable () -> Unit) {
    MaterialTheme(content = content)
}

// The lower-case names the screens use, pointing at Color.kt.
val black = Black
val white = White
val colorBlack = ColorBlack
val colorGray = ColorGray
val colorRed = ColorRed
val editLineColor = EditLineColor
val grayApp = GrayApp
val grayHint = GrayHint
val itemBg = ItemBg
val lineColor = LineColor
val openRecordLine = OpenRecordLine
val todoLine = TodoLine
val topBar = TopBar
