// Stand-in for the FloatingX library (com.petterp.floatingx): only the members this app calls.
package com.petterp.floatingx

import com.petterp.floatingx.assist.helper.FxAppHelper
import com.petterp.floatingx.control.FxControl

object FloatingX {

    private val controls = mutableMapOf<String, FxControl>()

    /** Makes an app-wide float from the settings in [block]; [control] finds it again by its tag. */
    fun install(block: FxAppHelper.Builder.() -> Unit): FxControl {
        val helper = FxAppHelper.Builder().apply(block)
        return helper.install().also { controls[helper.tag] = it }
    }

    fun control(tag: String): FxControl = controls.getValue(tag)
}
