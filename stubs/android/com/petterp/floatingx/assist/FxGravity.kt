// Stand-in for the FloatingX library (com.petterp.floatingx): only the members this app calls.
package com.petterp.floatingx.assist

import android.view.Gravity

enum class FxGravity(val value: Int) {
    LEFT_OR_TOP(Gravity.START or Gravity.TOP),
    RIGHT_OR_TOP(Gravity.END or Gravity.TOP)
}
