/*
 * Makes a tap on the feedback icon in the view given to initView first run the fragment's optional
 * layout callback, then start FeedbackActivity through the fragment.
 */
package com.dalnobex.easynote.main.user

import android.content.Intent
import android.view.View
import android.widget.ImageView
import com.welvovel.base.util.setThrottledClickListener
import com.dalnobex.easynote.R
import com.dalnobex.easynote.main.user.feedback.FeedbackActivity
import com.petterp.floatingx.listener.IFxViewLifecycle

internal class FeedbackFxLifecycle(private val fragment: UserFragment) : IFxViewLifecycle {

    override fun initView(view: View) {
        // If the view has no feedbackIcon, the safe call leaves it without a click listener.
        view.findViewById<ImageView>(R.id.feedbackIcon)?.setThrottledClickListener(500) {
            // Does nothing while the callback is null.
            fragment.updateFeedbackLayout?.invoke()
            val intent = Intent(fragment.mContext, FeedbackActivity::class.java)
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            fragment.startActivity(intent)
        }
    }
}
