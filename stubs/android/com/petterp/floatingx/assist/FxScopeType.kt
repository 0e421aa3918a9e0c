// Stand-in for the FloatingX library (com.petterp.floatingx): only the members this app calls.
package com.petterp.floatingx.assist

enum class FxScopeType {
    /** Shown over every activity of the app. */
    APP
}
