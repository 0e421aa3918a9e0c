// Stand-in for the Toaster library (com.hjq.toast): only the members this app calls.
package com.hjq.toast.config

import android.content.Context
import android.widget.TextView

/** Builds the view a toast shows; Toaster puts the message into it. */
interface IToastStyle {
    fun createView(context: Context): TextView
}
