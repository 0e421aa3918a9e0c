// Stand-in for the FloatingX library (com.petterp.floatingx): only the members this app calls.
package com.petterp.floatingx.assist.helper

import androidx.annotation.LayoutRes
import com.petterp.floatingx.assist.FxDisplayMode
import com.petterp.floatingx.assist.FxGravity
import com.petterp.floatingx.listener.IFxViewLifecycle

/** Settings shared by app-wide and scoped floats. */
open class FxBasisHelper {
    @LayoutRes
    internal var layoutId = 0
    internal var gravity = FxGravity.LEFT_OR_TOP
    internal var margin = floatArrayOf(0f, 0f, 0f, 0f)
    internal var viewLifecycle: IFxViewLifecycle? = null

    fun setLayout(@LayoutRes layoutId: Int) {
        this.layoutId = layoutId
    }

    /** Distances from the top, left, bottom and right borders, in pixels. */
    fun setBorderMargin(t: Float, l: Float, b: Float, r: Float) {
        margin = floatArrayOf(t, l, b, r)
    }

    fun setGravity(gravity: FxGravity) {
        this.gravity = gravity
    }

    fun setViewLifecycle(lifecycle: IFxViewLifecycle) {
        viewLifecycle = lifecycle
    }

    /** The float stays where gravity and margins put it, so there is no edge to snap to. */
    fun setEnableEdgeAdsorption(enable: Boolean) {
    }

    /** The float is not dragged, so it never leaves the screen. */
    fun setEnableScrollOutsideScreen(enable: Boolean) {
    }

    /** Every float reacts to taps only, which is what [FxDisplayMode.ClickOnly] asks for. */
    fun setDisplayMode(mode: FxDisplayMode) {
    }
}
