/*
 * Shows an invite campaign screen with these parts: the user's own code with a copy action, a
 * field for entering another code, the remaining invite count, the rules and end time, and a
 * refresh icon that spins while loading. initView wires the views and builds rotateAnimator.
 * initObserve renders each campaignBean value and starts or ends the spin from loading. initData
 * asks the view model for the campaign. The record dialog and the exchange action both read
 * whatever value was last posted to mViewModel.campaignBean.
 */
package com.dalnobex.easynote.main.user.campaigns

import android.animation.ObjectAnimator
import android.text.Editable
import android.text.Html
import android.text.SpannableString
import android.text.Spanned
import android.text.TextWatcher
import android.text.style.UnderlineSpan
import android.view.View
import com.welvovel.base.bean.CampaignBean
import com.welvovel.base.ext.OnSingleClickListener
import com.welvovel.base.ext.toClipBoard
import com.welvovel.base.ui.BaseVmActivity
import com.welvovel.base.util.DateUtil.asDate
import com.welvovel.base.util.setThrottledClickListener
import com.hjq.toast.Toaster
import com.dalnobex.easynote.R
import com.dalnobex.easynote.databinding.ActivityInviteBinding

class InviteActivity : BaseVmActivity<ActivityInviteBinding, InviteViewModel>() {
    /**
     * A single dialog instance is reused for the activity's lifetime, and showInviteDialog gives
     * it the current campaign data before each show.
     */
    private val inviteFragment = InviteDialogFragment()
    /**
     * Assigned at the end of initView, and the loading observer reads it, so it must be set before
     * any loading value is delivered.
     */
    private lateinit var rotateAnimator: ObjectAnimator
    override fun getLightMode() = true
    override fun viewModelClass() = InviteViewModel::class.java
    override fun initView() {
        mBinding.inHed.tvHeadTitle.setText(R.string.invite_rewards)
        mBinding.inHed.headLayout.setBackgroundColor(getColor(R.color.top_bar))
        mBinding.inHed.tvHeadBack.OnSingleClickListener {
            this.onBackPressedDispatcher.onBackPressed()
        }
        mBinding.apply {
            tvRecord.apply {
                val spannableString =
                    SpannableString(getString(R.string.invite_record))
                spannableString.setSpan(UnderlineSpan(), 0, spannableString.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
                text = spannableString
                setThrottledClickListener {
                    showInviteDialog(mViewModel.campaignBean.value)
                }
            }
            iconRefresh.setThrottledClickListener(1000) {
                mViewModel.getCampaigns()
            }
            tvExchange.setThrottledClickListener(3000) {
                // Blank or whitespace-only input becomes null, so it gets the first error instead
                // of the length check.
                val input = etInput.text?.toString()?.takeUnless { it.isBlank() }
                val id = mViewModel.campaignBean.value?.activity?.id
                when {
                    input == null -> Toaster.show(getString(R.string.invite_input_error1))
                    // Length counts raw characters, so 4 fails and 8 passes. When no campaign id
                    // is loaded, a valid code is dropped with no message.
                    input.length !in 5..8 -> Toaster.show(getString(R.string.invite_input_error2))
                    else -> { id?.let { mViewModel.bindInviteCode(it, input) } }
                }
            }
            tvCopy.setThrottledClickListener {
                val myCode = myCode.text?.toString()?.takeUnless { it.isBlank() }
                myCode?.let { content->
                    content.toClipBoard()
                    Toaster.show("${getString(R.string.copy)} $content")
                }
            }
            etInput.addTextChangedListener(object : TextWatcher {
                override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
                override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
                override fun afterTextChanged(s: Editable?) {
                    // This matches the click check of 5 to 8 characters. Five spaces still enable
                    // the button and then fail as blank on click.
                    tvExchange.isEnabled = (s?.length ?: 0) in  5..8
                }
            })
        }
        rotateAnimator = ObjectAnimator.ofFloat(mBinding.iconRefresh, "rotation", 0f, 360f).apply {
            duration = 700L
            repeatCount = ObjectAnimator.INFINITE
            repeatMode = ObjectAnimator.RESTART
        }
    }

    override fun initObserve() {
        mViewModel.apply {
            campaignBean.observe(this@InviteActivity){ campaign->
                campaign.activity?.let {
                    // Example: maxUser 5 with 7 entries in activityInvite gives -2, which is shown
                    // as 0.
                    val inviteCount = it.maxUser - campaign.activityInvite.size
                    mBinding.inviteCount.text =
                        inviteCount.takeIf { n->n>=0 }?.toString()?:"0"
                    mBinding.inviteTitle.text = getString(R.string.invite_rules, it.name)
                    // A null result from asDate shows an empty time instead of failing.
                    mBinding.tvTime.text = getString(R.string.invite_remain_time, it.eTime.asDate()?:"")
                    mBinding.inviteRules.text = Html.fromHtml(it.mark,Html.FROM_HTML_MODE_COMPACT)
                }
                // The code entry card is shown only while campaign.inviteUser is null.
                mBinding.cardView3.visibility = if (campaign.inviteUser !=null) View.GONE else View.VISIBLE
                mBinding.myCode.text = campaign.invite
            }
            loading.observe(this@InviteActivity){ state->
                if (state == true) {
                    // Skips start while already spinning, so repeated true values don't restart
                    // the rotation from 0 degrees.
                    if (!rotateAnimator.isRunning)
                        rotateAnimator.start()
                } else {
                    // end jumps to the final 360 degree value, which looks the same as 0, so the
                    // icon stops upright.
                    rotateAnimator.end()
                }
            }
        }
    }

    override fun initData() {
        mViewModel.getCampaigns()
    }

    override fun initBinding(): ActivityInviteBinding {
        return ActivityInviteBinding.inflate(layoutInflater)
    }

    private fun showInviteDialog(value: CampaignBean?) {
        // Showing a fragment that is already added throws, so a second tap while the dialog is
        // open does nothing.
        if (!inviteFragment.isAdded) {
            inviteFragment.campaignBean = value
            inviteFragment.show(supportFragmentManager, "inviteFragment")
        }
    }
}
