/*
 * Shows the website info page with a region-specific banner and address. isAbroad() picks the
 * English or Chinese banner and the URL string; only the abroad URL is written into textView5,
 * otherwise the layout's own text stays. Tapping textView5 opens the address in a browser through
 * ACTION_VIEW, and tapping tvWeb copies it to the clipboard and shows a toast.
 */
package com.dalnobex.easynote.main.user

import android.content.Intent
import android.net.Uri
import com.welvovel.base.ext.OnSingleClickListener
import com.welvovel.base.ext.toClipBoard
import com.welvovel.base.ui.BaseVmActivity
import com.hjq.toast.Toaster
import com.dalnobex.easynote.R
import com.dalnobex.easynote.databinding.ActivityWebinfoBinding
import com.dalnobex.easynote.isAbroad

class WebInfoActivity : BaseVmActivity<ActivityWebinfoBinding, UserInfoViewModel>() {
    override fun getLightMode(): Boolean = true

    override fun initBinding(): ActivityWebinfoBinding = ActivityWebinfoBinding.inflate(layoutInflater)

    override fun viewModelClass(): Class<UserInfoViewModel> = UserInfoViewModel::class.java

    override fun initView() {
        // 头部
        mBinding.inHed.tvHeadTitle.setText(R.string.user_web)
        mBinding.inHed.tvHeadBack.OnSingleClickListener { onBackPressed() }
        mBinding.imageView5.setImageResource(if (isAbroad()) R.mipmap.bg_web_en else R.mipmap.bg_web_zh)
        // The scheme is added only for the browser intent; the clipboard gets the string as
        // stored.
        val textWeb = if (isAbroad()) getString(R.string.user_web_url_abroad) else getString(R.string.user_web_url)
        if (isAbroad()) mBinding.textView5.text = textWeb
        mBinding.textView5.setOnClickListener {
            startActivity(Intent(Intent.ACTION_VIEW, Uri.parse("https://$textWeb")))
        }
        mBinding.tvWeb.setOnClickListener {
            textWeb.toClipBoard()
            Toaster.show(getString(R.string.copy))
        }
    }

    override fun initObserve() {
        mViewModel.run {
        }
    }

    override fun onResume() {
        super.onResume()
    }

    override fun initData() {
    }
}
