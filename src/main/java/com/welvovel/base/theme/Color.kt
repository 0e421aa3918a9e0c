/*
 * Declares the app's shared Compose colour constants as top-level values. Each is a hex literal in
 * 0xAARRGGBB order, where the leading byte is alpha.
 */
package com.welvovel.base.theme

import androidx.compose.ui.graphics.Color

val Purple80 = Color(0xFFD0BCFF)
val PurpleGrey80 = Color(0xFFCCC2DC)
val Pink80 = Color(0xFFEFB8C8)

val Purple40 = Color(0xFF6650a4)
val PurpleGrey40 = Color(0xFF625b71)
val Pink40 = Color(0xFF7D5260)

// Neutral
val Black = Color(0xFF000000)
/**
 * Alpha 0x33 is 51 of 255, about 20 percent opacity; 0x99 on the next line is 153 of 255, exactly
 * 60 percent.
 */
val Black20 = Color(0x33000000)
val Black60 = Color(0x99000000)
val BlackNaviv = Color(0xFF999999)
/**
 * Alpha 0x1A is 26 of 255, about 10 percent opacity.
 */
val BlackTrans = Color(0x1A000000)
/**
 * Alpha 00 makes this fully transparent, the same value as Transparent.
 */
val BlackTotalTrans = Color(0x00000000)
val White = Color(0xFFFFFFFF)
val Transparent = Color(0x00000000)
/**
 * Alpha 0xCC is 204 of 255, so this is white at 80 percent opacity.
 */
val WhiteTrans = Color(0xCCFFFFFF)

// Gray
val GrayApp = Color(0xFFF9F9F9)
/**
 * GrayHint, GrayCancel and GrayItem hold the same value, but they are separate constants, so
 * editing one leaves the others unchanged.
 */
val GrayHint = Color(0xFF666666)
val GrayCancel = Color(0xFF666666)
val GrayItem = Color(0xFF666666)
val GrayTab = Color(0xFF8E8E8E)
val GrayBtnBg = Color(0xFFE1E1E1)
val GrayBg = Color(0xFFF8F8F8)

val LoginBg = Color(0xFFF6F6F6)
val Main = Color(0xFF232323)
/**
 * Alpha 0x99 gives 60 percent opacity, unlike the opaque Main colours around it.
 */
val MainSecond = Color(0x995BB989)
val MainThird = Color(0xFF00706B)
val MainGray = Color(0xFFC5C5C5)
val MainGrayLine = Color(0xFFE8E8E8)

val ColorBlack = Color(0xFF232323)
val Color555Black = Color(0xFF555555)
val ColorA1A1A1 = Color(0xFFA1A1A1)
val Color40Black = Color(0x40232323)
val ColorBlack2 = Color(0xFF3B3B3B)
/**
 * Same value as ColorBlack and Main.
 */
val ColorBlackClick = Color(0xFF232323)
val ColorD8D8D8 = Color(0xFFD8D8D8)

val ColorBlue = Color(0xFF11A3F8)
val ColorGray = Color(0xFF999999)
val ColorYellow = Color(0xFFDD9A07)
val ColorRed = Color(0xFFFE5734)

val ColorRed2 = Color(0xFFFF0000)
val ColorRed3 = Color(0xFFFF2C00)

// Item / Background
val ItemBg = Color(0xFFEBEEE8)
/**
 * ItemBg's RGB at alpha 0x99, which is 60 percent opacity.
 */
val ItemBg60 = Color(0x99EBEEE8)
val ItemBg60Copy = Color(0xFFDEE1DD)
val TopBar = Color(0xFFF3F3F3)
val TopBarLeft = Color(0xFF111111)

// Lines / Divider
val LineColor = Color(0xFFe0e0e0)
val EditLineColor = Color(0xFFCCCCCC)
val DashedLineColor = Color(0xFFCCCCCC)
val TodoGroupColor = Color(0xFFCCCCCC)

val NoteListItem1 = Color(0xFFEBEEE8)
val NoteListItem2 = Color(0xFFD7DAD5)
val HomeNavBg = Color(0xFFE2E3DE)
val ItemEdit = Color(0xFF007AFF)
val ItemDelete = Color(0xFFFE5734)
val NotesLine = Color(0xFFE0DEDA)
val OpenRecordLine = Color(0xFFEEEEEE)

// Todo
val TodoDelete = Color(0xFFFF6161)
val TodoRename = Color(0xFF4BA9FF)
val TodoEdit = Color(0xFF4BA9FF)
val TodoShare = Color(0xFFFF814B)
val TodoLine = Color(0xFFF6F6F6)
val TodoError = Color(0xFFFF7A7A)
val TodoDisband = Color(0xFFFF7A7A)
val TodoBack = Color(0xFFDADADA)

// Third-party
val WxLogin = Color(0xFF20C300)
