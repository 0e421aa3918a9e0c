/*
 * Animates the scroll state to a pixel offset, dropping the fractional part.
 */
package com.dalnobex.easynote.main.home.note

import androidx.compose.foundation.ScrollState

suspend fun scrollToCursor(scroll: ScrollState, clamped: Float) {
    scroll.animateScrollTo(clamped.toInt())
}
