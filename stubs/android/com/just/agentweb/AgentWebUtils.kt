// Stand-in for the AgentWeb library (com.just.agentweb): only the members this app calls.
package com.just.agentweb

import android.content.Context

object AgentWebUtils {

    /** [dp] in pixels at the screen density, rounded to the nearest pixel. */
    fun dp2px(context: Context?, dp: Float): Int = (dp * context!!.resources.displayMetrics.density + 0.5f).toInt()
}
