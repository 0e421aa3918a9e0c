// Stand-in for the FloatingX library (com.petterp.floatingx): only the members this app calls.
package com.petterp.floatingx.assist.helper

import android.view.ViewGroup
import androidx.fragment.app.Fragment
import com.petterp.floatingx.control.FxControl

/** A float that lives inside one fragment's view. */
class FxScopeHelper private constructor(private val helper: FxBasisHelper) {

    fun toControl(fragment: Fragment): FxControl =
        FxControl(helper, fragment.requireContext()) { fragment.view as? ViewGroup }

    class Builder : FxBasisHelper() {
        fun build() = FxScopeHelper(this)
    }
}
