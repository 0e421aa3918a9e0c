/*
 * Renders a notebook-style editor: a BasicTextField sits over a ruled background painted in
 * drawBehind. The field's TextLayoutResult places one rule and one optional icon under each text
 * line, and blank rules then fill the rest of the page. A local TextFieldValue mirrors the
 * caller's text and keeps the selection, while the latest layout result feeds both the page height
 * and cursor scrolling. Two effects call one shared scroll routine that keeps the caret above the
 * keyboard: one fires on a debounced, settled keyboard height, the other on selection, layout or
 * container changes.
 */
package com.dalnobex.easynote.main.home.note

import android.graphics.drawable.Drawable
import androidx.annotation.DrawableRes
import androidx.appcompat.content.res.AppCompatResources
import androidx.compose.foundation.ScrollState
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.ime
import androidx.compose.foundation.layout.imePadding
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.text.BasicTextField
import androidx.compose.foundation.text.selection.LocalTextSelectionColors
import androidx.compose.foundation.text.selection.TextSelectionColors
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableFloatStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.setValue
import androidx.compose.runtime.snapshotFlow
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.drawBehind
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.focus.focusRequester
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.nativeCanvas
import androidx.compose.ui.layout.onGloballyPositioned
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.platform.LocalSoftwareKeyboardController
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.TextLayoutResult
import androidx.compose.ui.text.TextRange
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.input.TextFieldValue
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.TextUnit
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.welvovel.base.theme.ColorGray
import com.dalnobex.easynote.R
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.debounce
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.filter
import kotlinx.coroutines.launch
import kotlin.math.abs
import kotlin.math.ceil
import kotlin.math.max
import kotlin.math.min
import kotlin.math.roundToInt

/**
 * 笔记文字编辑器预览
 * 用于 Compose 预览窗口展示文字编辑器的样式
 */
@Preview
@Composable
fun NotebookTextEditorPreview() {
    // The preview shows only an empty Scaffold; the editor is not placed in it.
    Scaffold {
    }
}

/**
 * 笔记风格文字编辑器
 * 实现笔记本样式的编辑器组件，支持自定义滚动逻辑和线条背景
 * @param text 编辑的文本内容
 * @param onValueChange 文本内容变化回调
 * @param modifier Modifier 修饰符
 * @param fontSize 字体大小
 * @param lineHeight 行高
 * @param minLineHeight 最小行高（与 lineHeight 取较大值）
 * @param minHeight 页面最小高度
 * @param verticalPadding 内容上下 padding
 * @param lineOffset 横线相对行底的偏移，同时作为光标滚动的安全距离
 * @param lineSpacingAdjust 行距修正量（叠加到行高和文字行的横线位置上）
 * @param lineRes 行首图标资源 ID
 * @param lineStartX 横线起始 X 位置
 * @param iconX 行首图标 X 位置
 * @param iconHeightRatio 行首图标高度相对行高的比例
 */
@Composable
fun NotebookTextEditorAligned(
    text: String,
    onValueChange: (String) -> Unit,
    modifier: Modifier = Modifier,
    fontSize: TextUnit = 16.sp,
    lineHeight: TextUnit = 24.sp,
    minLineHeight: Dp = 36.dp,
    minHeight: Dp = 1000.dp,
    verticalPadding: Dp = 12.dp,
    lineOffset: Dp = 1.dp,
    lineSpacingAdjust: Dp = (-2).dp,
    @DrawableRes lineRes: Int = R.drawable.edittext_left_line2,
    lineStartX: Dp = 12.dp,
    iconX: Dp = 0.dp,
    iconHeightRatio: Float = 0.8f
) {
    // density converts every Dp and TextUnit parameter to pixels below, so all drawing and scroll
    // math runs in px.
    val density = LocalDensity.current
    val imeInsets = WindowInsets.ime
    // Scope owned by this composable; ensureCursorVisible launches its scroll animations here.
    val coroutineScope = rememberCoroutineScope()

    // -------- resolve drawable once per lineRes --------
    val ctx = LocalContext.current
    // Keyed on lineRes, so the lookup reruns only when the resource changes. A failed lookup
    // yields null, which turns off icon drawing while rules are still drawn. mutate() gives this
    // composable its own instance, so the repeated setBounds calls in drawBehind do not touch
    // other users of the same resource.
    val lineDrawable: Drawable? = remember(lineRes) {
        runCatching { AppCompatResources.getDrawable(ctx, lineRes) }.getOrNull()?.mutate()
    }

    // Holds the selection and composition as well as the text. It is remembered without a key, so
    // a new text argument does not reset it; the effect below syncs it.
    val tfvState = remember { mutableStateOf(TextFieldValue(text = text)) }

    // Runs only when the caller passes text that differs from the field's. The caret collapses to
    // the old selection start, clamped to the new length. For example, start 10 with new text of
    // length 4 gives a caret at 4. When the caller echoes back the text the field just reported,
    // nothing changes and the user's selection survives.
    LaunchedEffect(text) {
        val current = tfvState.value
        if (current.text != text) {
            val adjustedSelection =
                TextRange(min(current.selection.start, text.length))
            tfvState.value = current.copy(text = text, selection = adjustedSelection)
        }
    }

    // Written by onTextLayout and read by drawBehind and both scroll effects; it is null until the
    // first text layout.
    var layoutResult by remember { mutableStateOf<TextLayoutResult?>(null) }
    val scrollState = rememberScrollState()

    val paddingVPx = with(density) { verticalPadding.toPx() }
    val safetyOffsetPx = with(density) { lineOffset.toPx() }
    val strokeWidthPx = with(density) { 1.3.dp.toPx() }
    val lineSpacingAdjustPx = with(density) { lineSpacingAdjust.toPx() }
    val minLineHeightPx = with(density) { minLineHeight.toPx() }
    val lineHeightPx = with(density) { lineHeight.toPx() }
    val lineStartXPx = with(density) { lineStartX.toPx() }
    val iconXPx = with(density) { iconX.toPx() }

    // Row pitch is the larger of lineHeight and minLineHeight. With the defaults, 24sp against 36dp
    // gives 36dp at font scale 1.
    val effectiveLineHeightPx = remember(lineHeightPx, minLineHeightPx) {
        max(lineHeightPx, minLineHeightPx)
    }
    // 行高像素换算为 sp
    val effectiveLineHeightSp = remember(effectiveLineHeightPx, density.fontScale, density.density) {
        // Divides by density times fontScale, so the sp value maps back to the same pixels. For
        // example, 36dp at density 2 is 72 px, which gives 36sp at fontScale 1 or 24sp at
        // fontScale 1.5; either way the text line height equals the ruled row pitch.
        effectiveLineHeightPx / (density.density * density.fontScale)
    }

    // Height given to the scrolling Column. 0 means not yet set; the effect below seeds it and
    // onTextLayout updates it after that.
    var contentHeightPx by remember {
        mutableFloatStateOf(
            0f
        )
    }

    val focusRequester = remember { FocusRequester() }

    val controller = LocalSoftwareKeyboardController.current

    // Outer box height from onGloballyPositioned; it stays 0 until the first positioning pass.
    var containerHeightPx by remember { mutableFloatStateOf(0f) }
    // 键盘高度超过该值才视为可见
    val imeVisibleThresholdPx = with(density) { 20.dp.toPx() }
    // Last debounced keyboard height above the threshold. It stays 0 until a keyboard has been
    // seen and is never cleared on dismissal, which is why the selection effect also checks the
    // live inset.
    var stableImeHeightPx by remember { mutableStateOf(0f) }

    Box(
        modifier = modifier
            .fillMaxSize()
            .onGloballyPositioned { coordinates ->
                containerHeightPx = coordinates.size.height.toFloat()
            },
        contentAlignment = Alignment.TopStart
    ) {
        // The minimum content height is never below minHeight. With container 800 px and minHeight
        // 1000dp at density 2 (2000 px), the result is 2000 px.
        val pageMinHeightPx = with(density) { minHeight.toPx() }
        // 容器高度未知时退回页面最小高度
        val minContentHeightPx =
            max(containerHeightPx.takeIf { it > 0f } ?: pageMinHeightPx, pageMinHeightPx)

        // Seeds the height only while it is still 0. Later changes to the minimum reach
        // contentHeightPx only through the next onTextLayout.
        LaunchedEffect(minContentHeightPx) {
            if (contentHeightPx == 0f) {
                contentHeightPx = minContentHeightPx // 初始高度等于最小内容高度
            }
        }

        // The Column is sized to contentHeightPx. imePadding comes before verticalScroll, so the
        // scrolling viewport excludes the keyboard inset.
        Column(
            modifier = Modifier
                .height(with(density) { contentHeightPx.toDp() })
                .imePadding()
                .verticalScroll(scrollState) // 主 ScrollView
                .fillMaxWidth(),
            content = {
                Box(
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(vertical = verticalPadding)
                        .drawBehind {
                            // Reads the state once, so the null check and the loops below use a
                            // single layout value.
                            val layout = layoutResult
                            // Pitch used for blank rules and icon size. With the defaults it is
                            // 36dp plus -2dp, which gives 34dp.
                            val rowHeight = effectiveLineHeightPx + lineSpacingAdjustPx
                            // 行首图标的原始尺寸，取不到时使用 24dp
                            val (iconWidth, iconHeight) = lineDrawable?.let { drawable ->
                                val w = drawable.intrinsicWidth.takeIf { it > 0 }?.toFloat()
                                // Both intrinsic sizes must be positive to be used; otherwise a
                                // 24dp square is assumed. The same fallback applies when
                                // lineDrawable is null, although no icon is drawn in that case.
                                val h = drawable.intrinsicHeight.takeIf { it > 0 }?.toFloat()
                                if (w != null && h != null) w to h else null
                            } ?: with(density) { 24.dp.toPx() }.let { it to it }

                            // Page height is the larger of the drawn box and the content height
                            // minus both paddings. For example, 2000 px content with 24 px padding
                            // gives 1952 px.
                            val pageHeight = max(size.height, contentHeightPx - paddingVPx * 2f)
                            // The vertical margin line starts at the bottom of the first text
                            // line, or at half a row before any layout exists.
                            val firstLineY = layoutResult?.getLineBottom(0) ?: (rowHeight / 2f)
                            // The margin line sits 10 px right of lineStartX, in the gap left by
                            // the text's start padding.
                            val marginLineX = lineStartXPx + 10
                            // 左侧竖线
                            drawLine(
                                color = Color(0xFFDDDDDD),
                                start = Offset(x = marginLineX, y = firstLineY),
                                end = Offset(x = marginLineX, y = pageHeight),
                                strokeWidth = strokeWidthPx
                            )

                            // With a layout, rules follow the real text lines; otherwise rows are
                            // estimated from height alone.
                            if (layout != null && layout.lineCount > 0) {
                                // 每行文字下方的横线
                                for (i in 0 until layout.lineCount) {
                                    // Each ruled line sits lineOffset + lineSpacingAdjust below its
                                    // text line's bottom.
                                    val lineY = layout.getLineBottom(i) + safetyOffsetPx + lineSpacingAdjustPx
                                    // Each rule runs from lineStartX to the right edge of the box.
                                    drawLine(
                                        color = Color(0xFFDDDDDD),
                                        start = Offset(x = lineStartXPx, y = lineY),
                                        end = Offset(x = size.width, y = lineY),
                                        strokeWidth = strokeWidthPx
                                    )
                                    // The icon scale only shrinks, never enlarges. With rowHeight
                                    // 68 px and ratio 0.8, the target is 54.4 px; a 96 px tall
                                    // icon gets scale 0.567 and is drawn about 54 px tall, centred
                                    // on the rule.
                                    if (lineDrawable != null) {
                                        val targetHeight = rowHeight * iconHeightRatio
                                        val scale = if (iconHeight > 0f) min(1f, targetHeight / iconHeight) else 1f
                                        val iconW = (iconWidth * scale).roundToInt()
                                        val iconH = (scale * iconHeight).roundToInt()
                                        val left = iconXPx.roundToInt()
                                        val top = (lineY - iconH / 2f).roundToInt()
                                        // In this branch the bounds add 2 px to the right edge and
                                        // lift the bottom by 2 px; the other two branches shift
                                        // top and bottom inward by 2 px instead.
                                        lineDrawable.setBounds(left, top, left + 2 + iconW, iconH + top - 2)
                                        // Drawable renders to an android.graphics.Canvas, so it
                                        // draws through the native canvas behind the Compose
                                        // scope.
                                        lineDrawable.draw(drawContext.canvas.nativeCanvas)
                                    }
                                }

                                // 文字之后补齐到页面底部的空白行
                                val lastLineBottom = layout.getLineBottom(layout.lineCount - 1)
                                // Blank rules are the whole rows left between the text layout
                                // height and the page height, never negative. With page 1952 px,
                                // layout 204 px and row 68 px, 1748 / 68 = 25.7, which gives 25
                                // extra lines.
                                val extraLines = ((max(size.height, contentHeightPx - paddingVPx * 2f) -
                                        layout.size.height) / rowHeight).toInt().coerceAtLeast(0)
                                for (i in 1..extraLines) {
                                    // The i-th blank rule sits i rows below the last text line's
                                    // bottom plus lineOffset; lineSpacingAdjust enters here only
                                    // through rowHeight.
                                    val lineY = lastLineBottom + i * rowHeight + safetyOffsetPx
                                    drawLine(
                                        color = Color(0xFFDDDDDD),
                                        start = Offset(x = lineStartXPx, y = lineY),
                                        end = Offset(x = size.width, y = lineY),
                                        strokeWidth = strokeWidthPx
                                    )
                                    if (lineDrawable != null) {
                                        val targetHeight = rowHeight * iconHeightRatio
                                        val scale = if (iconHeight > 0f) min(1f, targetHeight / iconHeight) else 1f
                                        val iconW = (iconWidth * scale).roundToInt()
                                        val iconH = (scale * iconHeight).roundToInt()
                                        val left = iconXPx.roundToInt()
                                        val top = (lineY - iconH / 2f).roundToInt()
                                        lineDrawable.setBounds(left, top + 2, iconW + left, top - 2 + iconH)
                                        lineDrawable.draw(drawContext.canvas.nativeCanvas)
                                    }
                                }
                            } else {
                                // fallback：TextLayoutResult 还没准备好时，用高度估算行数
                                val linesNeeded = ceil(
                                    max(size.height, contentHeightPx - paddingVPx * 2f) / rowHeight
                                ).toInt().coerceAtLeast(1)
                                // Before any layout exists, the row count is ceil(pageHeight /
                                // rowHeight), at least 1. For example, 1952 / 68 gives 29, with
                                // the first rule one row plus lineOffset down.
                                for (i in 1..linesNeeded) {
                                    val lineY = i * rowHeight + safetyOffsetPx
                                    drawLine(
                                        color = Color(0xFFDDDDDD),
                                        start = Offset(x = lineStartXPx, y = lineY),
                                        end = Offset(x = size.width, y = lineY),
                                        strokeWidth = strokeWidthPx
                                    )
                                    if (lineDrawable != null) {
                                        val targetHeight = rowHeight * iconHeightRatio
                                        val scale = if (iconHeight > 0f) min(1f, targetHeight / iconHeight) else 1f
                                        val iconW = (iconWidth * scale).roundToInt()
                                        val iconH = (scale * iconHeight).roundToInt()
                                        val left = iconXPx.roundToInt()
                                        val top = (lineY - iconH / 2f).roundToInt()
                                        lineDrawable.setBounds(left, top + 2, iconW + left, top - 2 + iconH)
                                        lineDrawable.draw(drawContext.canvas.nativeCanvas)
                                    }
                                }
                            }
                        }
                ) {
                    // Indents the text by lineStartX plus 10dp, so the text starts right of the
                    // margin line.
                    Box(
                        modifier = Modifier
                            .fillMaxWidth()
                            .padding(start = with(density) { lineStartXPx.toDp() } + 10.dp)
                    ) {
                        // Gray selection handles and highlight apply to this field and the hint
                        // only.
                        CompositionLocalProvider(
                            LocalTextSelectionColors provides TextSelectionColors(
                                handleColor = ColorGray,
                                backgroundColor = ColorGray
                            )
                        ) {
                            // Edits update the local state first and then report the text. When
                            // the caller's text comes back, the sync effect finds it equal and
                            // leaves the selection alone.
                            BasicTextField(
                                value = tfvState.value,
                                onValueChange = { newTfv ->
                                    tfvState.value = newTfv
                                    onValueChange(newTfv.text)
                                },
                                modifier = Modifier
                                    .fillMaxSize()
                                    .focusRequester(focusRequester),
                                textStyle = TextStyle(
                                    color = Color.Black,
                                    fontSize = fontSize,
                                    lineHeight = effectiveLineHeightSp.sp
                                ),
                                onTextLayout = { result ->
                                    layoutResult = result
                                    val computed =
                                        result.size.height + paddingVPx * 2  // 上下各padding一次
                                    val newContentHeight = max(computed, minContentHeightPx)
                                    // 只有高度变化超过阈值才更新
                                    if (abs(newContentHeight - contentHeightPx) > 0.5f) {
                                        // The new height is the layout height plus padding on both
                                        // sides, floored at the minimum content height. For
                                        // example, 204 + 48 = 252, which stays at 2000. Writing it
                                        // resizes the Column and the page height that drawBehind
                                        // uses.
                                        contentHeightPx = newContentHeight
                                    }
                                }
                            )

                            // Decided from the caller's text, not the local state. The hint uses
                            // the same style and position, so it sits on the first ruled line.
                            if (text.isEmpty()) {  // 判断是否显示hint
                                Text(
                                    text = stringResource(R.string.publish_white_something),
                                    style = TextStyle(
                                        color = ColorGray,
                                        fontSize = fontSize,
                                        lineHeight = effectiveLineHeightSp.sp
                                    )
                                )
                            }
                        }
                    }
                }
            })

        // 把光标滚动到键盘上方的可见区域内
        val ensureCursorVisible =
            remember<suspend (TextLayoutResult?, Int, Float, Float, Float, ScrollState, Float, Float) -> Unit>(
                coroutineScope
            ) {
                { layout, cursorOffset, containerHeight, paddingV, imeHeight, scroll, safetyOffset, pageMinHeight ->
                    if (layout != null) {
                        // The cursor rectangle is in text-layout coordinates; the offset is
                        // clamped again so a stale layout cannot be asked past its text length.
                        val cursorRect =
                            layout.getCursorRect(cursorOffset.coerceIn(0, layout.layoutInput.text.length))
                        val top = cursorRect.top
                        val bottom = cursorRect.bottom
                        // Visible height is the container (or the page minimum when unmeasured)
                        // minus both paddings minus the keyboard. For example, 2000 - 48 - 800 =
                        // 1152 px.
                        val visibleHeight =
                            (containerHeight.takeIf { it > 0f } ?: pageMinHeight) - paddingV * 2f - imeHeight
                        val current = scroll.value
                        // A caret below the visible bottom scrolls until its bottom sits
                        // safetyOffset above it, and a caret above the top scrolls until its top
                        // sits safetyOffset below it. For example, with scroll 0, visible 1152,
                        // safety 2 and bottom 1300, 1300 > 1150 gives target 150.
                        val target = when {
                            bottom > current + visibleHeight - safetyOffset -> bottom - visibleHeight + safetyOffset
                            top < current + safetyOffset -> top - safetyOffset
                            else -> null
                        }
                        if (target != null) {
                            // The target is clamped to the scroll range, and moves of 0.5 px or
                            // less are skipped.
                            val clamped = target.coerceIn(0f, scroll.maxValue.toFloat())
                            if (abs(clamped - scroll.value) > 0.5f) {
                                // Launching in the remembered scope means a restarted calling
                                // effect does not cancel a running animation, and this function
                                // returns before the scroll finishes.
                                coroutineScope.launch {
                                    scroll.animateScrollTo(clamped.toInt())
                                }
                            }
                        }
                    }
                }
            }

        // 键盘高度稳定后记录高度并校准光标位置
        LaunchedEffect(imeInsets) {
            // Re-reads the keyboard inset on each snapshot change. Only visible heights pass, and
            // the 60 ms debounce drops intermediate heights while the keyboard animates.
            // collectLatest cancels the previous handling when a newer height arrives.
            snapshotFlow { imeInsets.getBottom(density) }
                .distinctUntilChanged()
                .filter { it > imeVisibleThresholdPx }
                .debounce(60L)
                .collectLatest { imeHeight ->
                    stableImeHeightPx = imeHeight.toFloat()
                    // The settled height is recorded even when no layout exists yet, so the
                    // selection effect can use it later.
                    val layout = layoutResult ?: return@collectLatest
                    ensureCursorVisible(
                        layout,
                        tfvState.value.selection.start.coerceIn(0, layout.layoutInput.text.length),
                        containerHeightPx,
                        paddingVPx,
                        stableImeHeightPx,
                        scrollState,
                        safetyOffsetPx,
                        pageMinHeightPx
                    )
                }
        }

        // 光标、布局或容器高度变化时，键盘可见则保证光标可见
        LaunchedEffect(tfvState.value.selection, layoutResult, containerHeightPx) {
            // Restarts on each selection, layout or container height change, cancelling the
            // previous run.
            val layout = layoutResult ?: return@LaunchedEffect
            // Prefers the recorded settled height while the keyboard shows, and reads the live inset
            // when none has been recorded or the keyboard has been dismissed since.
            val imeHeight = if (stableImeHeightPx > imeVisibleThresholdPx &&
                imeInsets.getBottom(density) > imeVisibleThresholdPx
            ) {
                stableImeHeightPx
            } else {
                imeInsets.getBottom(density).toFloat()
            }
            // When the keyboard is hidden, no scroll happens.
            if (imeHeight <= imeVisibleThresholdPx) return@LaunchedEffect
            // Uses the selection start, so with a range selected the start edge is the one kept
            // visible.
            val cursorOffset =
                tfvState.value.selection.start.coerceIn(0, layout.layoutInput.text.length)
            ensureCursorVisible(
                layout,
                cursorOffset,
                containerHeightPx,
                paddingVPx,
                imeHeight,
                scrollState,
                safetyOffsetPx,
                pageMinHeightPx
            )
        }
    }
}
