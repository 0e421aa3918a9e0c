// Stand-in for the FloatingX library (com.petterp.floatingx): only the members this app calls.
package com.petterp.floatingx.control

import android.content.Context
import android.os.SystemClock
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.annotation.LayoutRes
import com.petterp.floatingx.assist.helper.FxBasisHelper

/**
 * One float: its layout sits in a small frame placed by gravity and margins inside a full-size
 * overlay, which is added to the host view given by [host] while the float is shown. The overlay
 * takes no touches itself, so the screen under it stays usable.
 */
class FxControl internal constructor(
    private val helper: FxBasisHelper,
    private val context: Context,
    private val host: () -> ViewGroup?
) {
    private val overlay = FrameLayout(context).apply { elevation = 100f }
    private val frame = FrameLayout(context)
    private var shown = false
    private var clickTime = 0L
    private var lastClick: Long? = null
    private var clickListener: ((View) -> Unit)? = null

    /** The float's current layout. */
    var view: View? = null
        private set

    init {
        val (t, l, b, r) = helper.margin.map { it.toInt() }
        overlay.addView(frame, FrameLayout.LayoutParams(-2, -2, helper.gravity.value).apply { setMargins(l, t, r, b) })
        frame.setOnClickListener {
            val now = SystemClock.uptimeMillis()
            if (lastClick?.let { now - it < clickTime } == true) return@setOnClickListener
            lastClick = now
            clickListener?.invoke(view!!)
        }
        inflate()
    }

    fun show() {
        shown = true
        refresh()
    }

    fun hide() {
        shown = false
        detach()
    }

    /** [listener] gets the float's layout on a tap, at most once per [time] milliseconds. */
    fun setClickListener(time: Long, listener: (View) -> Unit) {
        clickTime = time
        clickListener = listener
    }

    /** Replaces the float's layout in place and runs the view lifecycle on the new one. */
    fun updateView(@LayoutRes layoutId: Int) {
        helper.layoutId = layoutId
        inflate()
    }

    internal fun refresh() {
        if (!shown) return
        val parent = host() ?: return
        if (overlay.parent === parent) return
        detach()
        parent.addView(overlay, ViewGroup.LayoutParams(-1, -1))
    }

    internal fun detach() {
        (overlay.parent as? ViewGroup)?.removeView(overlay)
    }

    private fun inflate() {
        frame.removeAllViews()
        view = LayoutInflater.from(context).inflate(helper.layoutId, frame, false).also {
            frame.addView(it)
            helper.viewLifecycle?.initView(it)
        }
    }
}
