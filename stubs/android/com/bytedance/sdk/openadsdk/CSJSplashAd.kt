// Stand-in for the CSJ ad SDK (com.bytedance.sdk.openadsdk): only the members this app calls. It shows placeholders, no real ads.
package com.bytedance.sdk.openadsdk

import android.content.Context
import android.view.View
import android.view.ViewGroup
import com.bytedance.sdk.openadsdk.mediation.manager.MediationBaseManager

/**
 * A splash placeholder: shown once its view is on screen; it closes on a tap (skip, close type 1)
 * or after [COUNT_DOWN_MS] (count-down over, close type 2) and then leaves its parent.
 */
class CSJSplashAd internal constructor(context: Context, adSlot: AdSlot) {

    private var listener: SplashAdListener? = null
    private var closed = false
    private val countDown = Runnable { close(2) }

    val splashView: View = placeholderView(context).apply {
        layoutParams = ViewGroup.LayoutParams(-1, -1)
        setOnClickListener { close(1) }
        addOnAttachStateChangeListener(object : View.OnAttachStateChangeListener {
            override fun onViewAttachedToWindow(v: View) {
                listener?.onSplashAdShow(this@CSJSplashAd)
                v.postDelayed(countDown, COUNT_DOWN_MS)
            }

            override fun onViewDetachedFromWindow(v: View) {
                v.removeCallbacks(countDown)
            }
        })
    }

    val mediationManager: MediationBaseManager? = MediationBaseManager(adSlot.codeId) { removeView() }

    fun setSplashAdListener(listener: SplashAdListener) {
        this.listener = listener
    }

    fun showSplashView(container: ViewGroup) {
        container.removeAllViews()
        container.addView(splashView)
    }

    private fun close(closeType: Int) {
        if (closed) return
        closed = true
        removeView()
        listener?.onSplashAdClose(this, closeType)
    }

    private fun removeView() {
        (splashView.parent as? ViewGroup)?.removeView(splashView)
    }

    interface SplashAdListener {
        fun onSplashAdShow(csjSplashAd: CSJSplashAd?)
        fun onSplashAdClick(csjSplashAd: CSJSplashAd?)
        fun onSplashAdClose(csjSplashAd: CSJSplashAd?, closeType: Int)
    }

    private companion object {
        const val COUNT_DOWN_MS = 5000L
    }
}
