/*
 * Compose UI helpers for this module: a conditional modifier, a spacer with optional size and
 * colour, a round checkbox with an animated tick, a dashed divider, and three forms of click
 * throttling. All three throttles work the same way: a remembered timestamp of the last accepted
 * click is compared with System.currentTimeMillis(), and taps inside the interval are dropped.
 * That timestamp lives in composition state, so each call site keeps its own window, and it is
 * reset whenever that call leaves composition.
 */
package com.welvovel.base.ui.composeUtils

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.core.tween
import androidx.compose.animation.expandHorizontally
import androidx.compose.animation.fadeOut
import androidx.compose.animation.slideInHorizontally
import androidx.compose.foundation.Canvas
import androidx.compose.foundation.IndicationNodeFactory
import androidx.compose.foundation.LocalIndication
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.indication
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.selection.toggleable
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Check
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableLongStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.composed
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.PathEffect
import androidx.compose.ui.graphics.drawscope.DrawScope
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.platform.debugInspectorInfo
import androidx.compose.ui.semantics.Role
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.times
import com.welvovel.base.store.SettingsStore

/**
 * Interval in milliseconds, compared against System.currentTimeMillis(). With a click accepted at
 * 1000, a tap at 1500 gives 1500 - 600 = 900, which is below 1000 and is dropped; a tap at 1600
 * gives 1000, which is accepted.
 */
const val VIEW_CLICK_INTERVAL_TIME = 600L

/**
 * 条件成立时应用修改
 */
inline fun Modifier.applyIf(
    condition: Boolean,
    modifier: Modifier.() -> Modifier
): Modifier = if (condition) modifier() else this


/**
 * 可以设置各种条件的空View
 */
@Composable
fun SpacerBox(
    modifier: Modifier = Modifier,
    width: Dp? = null,
    height: Dp? = null,
    color: Color? = null
) {
    // Width is applied first, then height, then background, so the colour fills the sized area.
    // Each !! runs only inside an applyIf whose guard has already checked that value for null.
    Spacer(modifier = (if (width != null) modifier.width(width) else modifier)
        .applyIf(height != null) { height(height!!) }
        .applyIf(color != null) { background(color!!)  })
}


/**
 * 圆角的对号checkbox
 *  content是文案 右边的lambda
 * */
@Composable
fun RoundedCornerCheckbox(
    modifier: Modifier = Modifier,
    content: (@Composable () -> Unit)? = null,
    checked: Boolean,
    size: Dp = 24.dp,
    borderColor: Color = Color.White,
    checkedColor: Color = Color.Blue,
    backgroundColor: Color = Color.White,
    onValueChange: ((Boolean) -> Unit)
) {
    val density = LocalDensity.current
    val context = LocalContext.current
    val interactionSource = remember { MutableInteractionSource() }
    // Offset function for slideInHorizontally. It ignores the full width it is passed and always
    // starts the tick half the box size to the left. For example, 24.dp at density 2 gives
    // -(12.dp) = -24 px.
    val getOffset = remember(density, size) { { _: Int -> with(density) { (-0.5f * size).roundToPx() } } }
    // The whole row, including content, toggles the value and is announced as a checkbox. Both
    // toggleable and indication get null, so no press feedback is drawn.
    Row(horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.Top,
        modifier = Modifier
            .then(modifier)
            .toggleable(
                value = checked,
                interactionSource = interactionSource,
                indication = null,
                onValueChange = onValueChange,
                role = Role.Checkbox
            )
            .indication(interactionSource, null)) {
        // The outer padding positions the circle, size fixes it, background and border draw the
        // ring, and the trailing 1.dp padding keeps the icon inside the border.
        Box(
            modifier = Modifier
                .padding(
                    start = 8.dp,
                    top = if (SettingsStore.getFontSize(context) == 1f) {
                        2.dp
                    } else {
                        5.dp
                    },
                    end = 5.dp
                )
                .size(size = size)
                .background(backgroundColor, CircleShape)
                .border(1.dp, borderColor, CircleShape)
                .padding(1.dp),
            contentAlignment = Alignment.TopStart
        ) {
            // On check, the tick slides in from the left while expanding from the start edge, both
            // over 200 ms. On uncheck, it fades out with the default spec.
            androidx.compose.animation.AnimatedVisibility(
                visible = checked, enter = slideInHorizontally(tween(200), getOffset) + expandHorizontally(
                    tween(200), Alignment.Start
                ), exit = fadeOut()
            ) {
                Icon(Icons.Default.Check, null, tint = checkedColor)
            }
        }
        // Optional label, placed to the right of the circle and top-aligned with it.
        if (content != null) {
            content()
        }
    }
}

/**
 * Composable so that the last-click timestamp can be remembered. It wraps clickable, and the click
 * is forwarded only when the interval has passed.
 */
@Composable
fun Modifier.click(
    time: Long = VIEW_CLICK_INTERVAL_TIME,
    enabled: Boolean = true,
    label: String? = null,
    role: Role? = null,
    onClick: () -> Unit
): Modifier {
    // Starts at 0, so the first click is accepted because the current time far exceeds the
    // interval.
    var lastClickTime by remember { mutableLongStateOf(0L) }
    return then(
        Modifier.clickable(
            enabled = enabled,
            onClickLabel = label,
            role = role,
            onClick = {
                System.currentTimeMillis().apply {
                    // The timestamp is updated after onClick returns, so if onClick throws, the
                    // window is not started.
                    if (this - time >= lastClickTime) {
                        onClick()
                        lastClickTime = this
                    }
                }
            }
        )
    )
}

//虚线分割线
@Composable
fun DashedDivider(
    modifier: Modifier = Modifier,
    dashWidth: Dp = 4.dp,
    strokeWidth: Dp = 2.dp,
    gapWidth: Dp = 2.dp,
    color: Color = Color.Gray,
) {
    // The draw lambda is remembered against its four inputs, so Canvas gets the same instance
    // until one of them changes. The toPx calls use the density of the draw scope.
    val onDraw =
        remember<DrawScope.() -> Unit>(dashWidth, strokeWidth, gapWidth, color) {
            {
                // For example, at density 2 the defaults give an 8 px dash and a 4 px gap, a 12 px
                // repeating pattern.
                val effect = PathEffect.dashPathEffect(
                    intervals = floatArrayOf(dashWidth.toPx(), gapWidth.toPx()), phase = 0f
                )
                drawLine(
                    color = color,
                    start = Offset(0f, 0f),
                    end = Offset(size.width, 0f),
                    strokeWidth = strokeWidth.toPx(),
                    pathEffect = effect
                )
            }
        }
    Canvas(modifier = modifier, onDraw = onDraw)
}


/**
 * Returns a plain throttled callback for APIs that take a lambda instead of a Modifier. A new
 * lambda is built on each recomposition, but all of them share the remembered timestamp.
 */
@Composable
fun noDoubleClickable(time: Long = VIEW_CLICK_INTERVAL_TIME, onClick: (() -> Unit)): () -> Unit {
    var lastClickTime by remember { mutableLongStateOf(0L) }
    return {
        System.currentTimeMillis().apply {
            if (this - time >= lastClickTime) {
                onClick()
                lastClickTime = this
            }
        }
    }
}

/**
 * 防重复点击
 */
fun Modifier.noRepeatedClick(
    enabled: Boolean = true,
    showRipple: Boolean = true,
    onClickLabel: String? = null,
    role: Role? = null,
    time: Long = VIEW_CLICK_INTERVAL_TIME,
    onClick: (() -> Unit)
) = composed(factory = {
    var lastClickTime by remember { mutableLongStateOf(0L) }
    var interactionSource: MutableInteractionSource? = null
    val indication = if (showRipple) LocalIndication.current else null
    if (indication !is IndicationNodeFactory) {
        // A source is created here only when the indication is not an IndicationNodeFactory, which
        // includes the no-ripple case where it is null. Otherwise null is passed and clickable
        // handles interactions itself.
        interactionSource = remember { MutableInteractionSource() }
    }
    val onClickWithDelay = remember<() -> Unit>(time, onClick) {
        {
            // The remembered callback reads lastClickTime through the state delegate, so it always
            // sees the latest stamp even though it is rebuilt only when time or onClick change.
            System.currentTimeMillis().apply {
                if ((this - lastClickTime) >= time) {
                    // The stamp is recorded before onClick runs, so a re-entrant or throwing
                    // onClick still starts the window.
                    lastClickTime = this
                    onClick()
                }
            }
        }
    }
    Modifier.clickable(
        interactionSource = interactionSource,
        indication = indication,
        enabled = enabled,
        onClickLabel = onClickLabel,
        role = role,
        onClick = onClickWithDelay
    )
}, inspectorInfo = debugInspectorInfo(definitions = {
    name = "clickable"
    properties["enabled"] = enabled
    properties["onClickLabel"] = onClickLabel
    properties["role"] = role
    properties["onClick"] = onClick
    properties["showRipple"] = showRipple
    properties["time"] = time
}))
