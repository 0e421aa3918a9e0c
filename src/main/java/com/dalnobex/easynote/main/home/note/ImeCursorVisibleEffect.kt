/*
 * Saves the latest keyboard height into shared state, then, once a text layout exists, passes the
 * caret's selection start to the injected scroll routine. It also passes container height,
 * padding, keyboard height, scroll state, safety offset and minimum page height.
 */
package com.dalnobex.easynote.main.home.note

import androidx.compose.foundation.ScrollState
import androidx.compose.runtime.MutableFloatState
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.setValue
import androidx.compose.ui.text.TextLayoutResult
import androidx.compose.ui.text.input.TextFieldValue

// 记录键盘高度，并在已有布局结果时让光标保持可见
suspend fun imeCursorVisibleEffect(
    ensureCursorVisible: suspend (TextLayoutResult, Int, Float, Float, Float, ScrollState, Float, Float) -> Unit,
    tfvState: MutableState<TextFieldValue>,
    paddingVPx: Float,
    scrollState: ScrollState,
    safetyOffsetPx: Float,
    pageMinHeightPx: Float,
    stableImeHeightPxDelegate: MutableState<Float>,
    layoutResultDelegate: MutableState<TextLayoutResult?>,
    containerHeightPxDelegate: MutableFloatState,
    imeHeight: Int
) {
    // These are delegated to the caller's state objects, so the height written here outlives this
    // call.
    var stableImeHeightPx by stableImeHeightPxDelegate
    val layoutResult by layoutResultDelegate
    val containerHeightPx by containerHeightPxDelegate
    // The height is stored before the layout check, so it updates even when no layout is available
    // yet.
    stableImeHeightPx = imeHeight.toFloat()
    // With no layout there is no caret position to measure, so the function stops after saving the
    // height.
    val layout = layoutResult ?: return
    ensureCursorVisible(
        layout,
        tfvState.value.selection.start,
        containerHeightPx,
        paddingVPx,
        stableImeHeightPx,
        scrollState,
        safetyOffsetPx,
        pageMinHeightPx
    )
}
