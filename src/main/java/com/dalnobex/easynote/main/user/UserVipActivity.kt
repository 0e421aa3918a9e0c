/*
 * Shows the VIP purchase page. A Compose screen driven by UserInfoViewModel renders the plans, and
 * its action callback opens a payment dialog for the plan currently checked in the view model. The
 * dialog reports the chosen pay method, which dispatches to the view model's Alipay or WeChat
 * call. The outcome arrives later, independently of that call, as an Int on the "PAY" LiveEventBus
 * channel. initData starts the user info, VIP list, benefit list and auto-email requests, and
 * calls MediationUtils.reInitPlay only when MainApp.isInternational() is true.
 */
package com.dalnobex.easynote.main.user

import android.os.Handler
import android.os.Looper
import android.os.Message
import com.welvovel.base.BaseApp
import com.welvovel.base.bean.VipConfigBean
import com.welvovel.base.ext.OnSingleClickListener
import com.welvovel.base.ui.BaseVmActivity
import com.welvovel.base.ui.OnActionListener
import com.welvovel.base.util.LogUtil
import com.hjq.toast.Toaster
import com.dalnobex.easynote.MainApp
import com.dalnobex.easynote.R
import com.dalnobex.easynote.databinding.ActivityVipBinding
import com.dalnobex.easynote.main.user.uservip.UserVipScreen
import com.dalnobex.easynote.mediation.MediationUtils
import com.jeremyliao.liveeventbus.LiveEventBus

class UserVipActivity : BaseVmActivity<ActivityVipBinding, UserInfoViewModel>() {

    private val SDK_PAY_FLAG: Int = 1000
    private val SDK_AUTH_FLAG: Int = 2
    /**
     * Bound to the main looper, so any message it gets is handled on the UI thread; every message
     * falls into the empty else branch, and onDestroy clears its queue.
     */
    private val mHandler: Handler = object : Handler(Looper.getMainLooper()) {
        override fun handleMessage(msg: Message) {
            when (msg.what) {
                else -> {}
            }
        }
    }

    override fun getLightMode(): Boolean = true

    override fun initBinding(): ActivityVipBinding = ActivityVipBinding.inflate(layoutInflater)

    override fun viewModelClass(): Class<UserInfoViewModel> = UserInfoViewModel::class.java

    override fun initView() {
        // 头部
        mBinding.inHed.tvHeadTitle.setText(R.string.easy_vip)
        mBinding.inHed.tvHeadBack.OnSingleClickListener { onBackPressed() }

        // 支付回调
        LiveEventBus.get<Int>("PAY").observe(this) {
            LogUtil.show("支付回调CODE：$it")
            // Only code 0 counts as success; any other value, whatever it is, shows the failure
            // toast and leaves user info unrefreshed.
            if (it == 0) {
                Toaster.show(getString(R.string.pay_success))
                // 刷新个人信息
                mViewModel.getUserInfo()
            } else Toaster.show(getString(R.string.pay_fail))
        }
        mBinding.ComposeView.setContent {
            UserVipScreen(mViewModel) {
                // checkId is read at tap time, not when the screen is composed; if no plan is
                // checked (null), no dialog opens.
                mViewModel.checkId.value?.let { vipConfigBean ->
                    showDomesticPayDialog(vipConfigBean)
                }
            }
        }
    }

    /**
     * 显示国内支付弹窗
     * @param item VipConfigBean
     */
    fun showDomesticPayDialog(item: VipConfigBean) {
        val dialog = PayDialogFragment(item.androidPrice())
        if (!dialog.isAdded) {
            dialog.show(supportFragmentManager, "PayDialogFragment")
        }
        // value[0] carries the pay method; its string form is parsed to Int, so a non-numeric or
        // missing value throws instead of paying. The plan id is sent as a string.
        dialog.mListener = object : OnActionListener {
            override fun onAction(code: Int, vararg value: Any?) {
                // 0 为支付宝，其余为微信支付
                if (value[0].toString().toInt() == 0) {
                    mViewModel.payAli(item.id.toString(), this@UserVipActivity)
                } else {
                    mViewModel.payWX(item.id.toString())
                }
            }
        }
    }

    override fun initObserve() {
        mViewModel.run {
            userinfo.observe(this@UserVipActivity) {
            }

            vipList.observe(this@UserVipActivity) {
                // 会员选项
            }
            vipBenefitList.observe(this@UserVipActivity) {
            }
            vipEffect.observe(this@UserVipActivity) {
            }
            sVipEffect.observe(this@UserVipActivity) {
            }

            autoEmail.observe(this@UserVipActivity) {
            }
        }

    }

    override fun initData() {
        mViewModel.getUserInfo()
        mViewModel.getVipList()
        mViewModel.getVipBenefitList()
        mViewModel.getAutoEmail()

        if (MainApp.isInternational()) MediationUtils.reInitPlay(BaseApp.instance)
    }

    override fun onDestroy() {
        super.onDestroy()
        // 关闭当前handler(mHandler)下所有消息以及回调(或者是还没处理，队列里面缓存的消息)
        mHandler.removeCallbacksAndMessages(null)
    }
}
