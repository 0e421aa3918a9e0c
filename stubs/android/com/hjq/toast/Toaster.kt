// Stand-in for the Toaster library (com.hjq.toast): only the members this app calls.
package com.hjq.toast

import android.app.Application
import android.os.Handler
import android.os.Looper
import android.widget.Toast
import com.hjq.toast.config.IToastStyle

object Toaster {

    private lateinit var application: Application
    private lateinit var style: IToastStyle
    private val mainHandler by lazy { Handler(Looper.getMainLooper()) }

    fun init(application: Application, style: IToastStyle) {
        this.application = application
        this.style = style
    }

    /** Shows the string resource [id]. */
    fun show(id: Int) = show(application.getText(id), Toast.LENGTH_SHORT)

    fun show(text: Any?) = show(text.toString(), Toast.LENGTH_SHORT)

    fun showLong(text: Any?) = show(text.toString(), Toast.LENGTH_LONG)

    /** Toasts must be made on the main thread, so calls from other threads are posted there. */
    @Suppress("DEPRECATION")
    private fun show(text: CharSequence, duration: Int) {
        val action = Runnable {
            val toast = Toast.makeText(application, text, duration)
            toast.view = style.createView(application).apply { this.text = text }
            toast.show()
        }
        if (Looper.myLooper() == Looper.getMainLooper()) action.run() else mainHandler.post(action)
    }
}
