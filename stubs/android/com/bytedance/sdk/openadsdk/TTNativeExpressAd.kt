// Stand-in for the CSJ ad SDK (com.bytedance.sdk.openadsdk): only the members this app calls. It shows placeholders, no real ads.
package com.bytedance.sdk.openadsdk

import android.app.Activity
import android.content.Context
import android.graphics.Color
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.TextView
import com.bytedance.sdk.openadsdk.mediation.manager.MediationBaseManager

/** A banner placeholder: "AD" with a close mark in its corner that reports a dislike. */
class TTNativeExpressAd internal constructor(context: Context, adSlot: AdSlot) {

    private var listener: ExpressAdInteractionListener? = null
    private var dislike: TTAdDislike.DislikeInteractionCallback? = null
    private val density = context.resources.displayMetrics.density

    val expressAdView: View = FrameLayout(context).apply {
        val height = (adSlot.expressViewAcceptedHeight * density).toInt()
        layoutParams = ViewGroup.LayoutParams(-1, if (height > 0) height else -2)
        addView(placeholderView(context), FrameLayout.LayoutParams(-1, -1))
        addView(TextView(context).apply {
            text = "×"
            textSize = 18f
            setTextColor(Color.WHITE)
            setPadding((8 * density).toInt(), 0, (8 * density).toInt(), 0)
            setOnClickListener { dislike?.onSelected(0, "close", false) }
        }, FrameLayout.LayoutParams(-2, -2, Gravity.END or Gravity.TOP))
        addOnAttachStateChangeListener(object : View.OnAttachStateChangeListener {
            override fun onViewAttachedToWindow(v: View) {
                listener?.onAdShow(v, 1)
            }

            override fun onViewDetachedFromWindow(v: View) {}
        })
    }

    val mediationManager: MediationBaseManager? = MediationBaseManager(adSlot.codeId) { destroy() }

    fun setExpressInteractionListener(listener: ExpressAdInteractionListener) {
        this.listener = listener
    }

    /**
     * The activity is ignored, so a tap on × calls onSelected at once, with no onShow and no
     * dialog, whereas the real SDK first shows its own dislike dialog over that activity and
     * reports the chosen reason.
     */
    fun setDislikeCallback(activity: Activity, callback: TTAdDislike.DislikeInteractionCallback) {
        dislike = callback
    }

    /** Rendering a placeholder always succeeds, with the size the view asks for, in dp. */
    fun render() {
        val params = expressAdView.layoutParams
        listener?.onRenderSuccess(expressAdView, params.width / density, params.height / density)
    }

    fun destroy() {
        (expressAdView.parent as? ViewGroup)?.removeView(expressAdView)
    }

    interface ExpressAdInteractionListener {
        fun onAdClicked(view: View?, type: Int)
        fun onAdShow(view: View?, type: Int)
        fun onRenderFail(view: View?, msg: String?, code: Int)
        fun onRenderSuccess(view: View?, width: Float, height: Float)
    }
}
