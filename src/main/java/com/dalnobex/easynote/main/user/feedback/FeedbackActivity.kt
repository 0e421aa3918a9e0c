/*
 * Screen where the user types feedback and submits it with the app version name through
 * FeedbackModel. It also swaps the layout of the floating "ErrorFeedback" view. It watches the
 * model's three-state loading value to show a result toast, and it closes the screen on success.
 */
package com.dalnobex.easynote.main.user.feedback

import android.widget.ImageView
import com.welvovel.base.ext.OnSingleClickListener
import com.welvovel.base.ext.isVisible
import com.welvovel.base.ui.BaseVmActivity
import com.welvovel.base.util.LogUtil
import com.welvovel.base.util.setThrottledClickListener
import com.hjq.toast.Toaster
import com.dalnobex.easynote.R
import com.dalnobex.easynote.databinding.ActivityFeedbackBinding
import com.petterp.floatingx.FloatingX

class FeedbackActivity : BaseVmActivity<ActivityFeedbackBinding, FeedbackModel>() {
    override fun initBinding(): ActivityFeedbackBinding {
        return ActivityFeedbackBinding.inflate(layoutInflater)
    }

    override fun viewModelClass(): Class<FeedbackModel> {
        return FeedbackModel::class.java
    }

    override fun initView() {
        mBinding.inHed.tvHeadTitle.setText(R.string.feed_back)
        mBinding.inHed.headLayout.setBackgroundColor(getColor(R.color.top_bar))
        mBinding.inHed.tvHeadBack.OnSingleClickListener {
            onBackPressedDispatcher.onBackPressed()
        }

        // Looks up the floating view registered as "ErrorFeedback". If it has a feedbackIcon, the
        // layout is switched to item_floating_feedback or item_floating_feedback2 depending on
        // isVisible(). With no view or no icon, nothing changes.
        FloatingX.control("ErrorFeedback").apply {
            this.view?.findViewById<ImageView>(R.id.feedbackIcon)?.apply {
                updateView(if (isVisible()) R.layout.item_floating_feedback else R.layout.item_floating_feedback2)
            }
        }


        // Taps within 2000 ms are throttled. Blank or whitespace-only input shows a toast and
        // sends nothing.
        mBinding.btnSubmit.setThrottledClickListener(2000) {
            if (mBinding.etInput.text.isNullOrBlank()) {
                Toaster.show(getString(R.string.problem_not_entered))
                return@setThrottledClickListener
            }

            // Any exception from the package lookup, or a null versionName, sends an empty string
            // instead of stopping the submit.
            val versionName = runCatching {
                @Suppress("DEPRECATION")
                val packageInfo =
                    mContext.packageManager.getPackageInfo(mContext.packageName, 0)
                LogUtil.show("versionName=${packageInfo.versionName}")
                packageInfo.versionName ?: ""
            }.getOrDefault("")
            mViewModel.feedback(
                mBinding.etInput.text.toString(),
                versionName = versionName
            )
        }
    }

    override fun initObserve() {
        // null means sending, so the else branch ignores it. true toasts success and closes the
        // screen. false toasts failure and keeps the screen open with the text, so the user can
        // resubmit.
        mViewModel.loading.observe(this) {
            when (it) {
                true -> {
                    Toaster.show(
                        getString(
                            R.string.problem_success
                        )
                    )
                    finish()
                }

                false -> {
                    Toaster.show(
                        getString(
                            R.string.problem_failure
                        )
                    )
                }

                else -> {}
            }
        }
    }

    override fun getLightMode(): Boolean {
        return true
    }

    override fun initData() {

    }
}
