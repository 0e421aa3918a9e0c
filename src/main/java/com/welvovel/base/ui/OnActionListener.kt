/*
 * Callback the dialogs here use to report a press: 1 confirms, 0 cancels.
 */
package com.welvovel.base.ui

interface OnActionListener {
    fun onAction(code: Int, vararg value: Any?)
}
