// Stand-in for the FloatingX library (com.petterp.floatingx): only the members this app calls.
package com.petterp.floatingx.assist

enum class FxDisplayMode {
    /** The float reacts to taps only and is not dragged. */
    ClickOnly
}
