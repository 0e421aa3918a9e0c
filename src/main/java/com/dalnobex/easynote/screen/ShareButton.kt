/*
 * Bundles an icon id and label with a callback receiving an ImageBitmap.
 */
package com.dalnobex.easynote.screen

import androidx.compose.ui.graphics.ImageBitmap

data class ShareButton(
    val icon: Int,
    val text: String,
    val onclick: (ImageBitmap) -> Unit
)
