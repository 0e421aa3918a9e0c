// Stand-in for the FloatingX library (com.petterp.floatingx): only the members this app calls.
package com.petterp.floatingx.listener

import android.view.View

interface IFxViewLifecycle {
    /** Called with the float's layout each time it is inflated. */
    fun initView(view: View)
}
