/*
 * Shows the signed-in user's account screen and handles its three in-place pages: the settings
 * list, the first account-deletion step, and the verification-code step. Once initView has wired
 * the static views, each userinfo emission from the view model refills the labels, replaces the
 * code and delete click handlers, and recomputes the isBind* states. The rlWeChat, rlGoogle and
 * rlApple handlers act on those states. Binding results come back either through a login callback
 * or, for the rlWeChat row, through the "weChatLogin" bus event. Logout, a successful deletion and
 * a language change all end by posting a bus event and finishing the activity.
 */
package com.dalnobex.easynote.main.user

import android.content.Intent
import android.content.res.Configuration
import android.text.Spannable
import android.text.SpannableString
import android.text.SpannableStringBuilder
import android.text.TextPaint
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.text.style.ForegroundColorSpan
import android.view.View

import androidx.lifecycle.lifecycleScope

import com.angcyo.dsladapter.gone
import com.angcyo.dsladapter.visible
import com.welvovel.base.AppConfig
import com.welvovel.base.BaseApp
import com.welvovel.base.bean.EmailCode
import com.welvovel.base.bean.MobileCode
import com.welvovel.base.ext.OnSingleClickListener
import com.welvovel.base.ext.gone
import com.welvovel.base.ext.visible
import com.welvovel.base.mediation.OtherAccountIntent
import com.welvovel.base.mediation.StartLogin
import com.welvovel.base.repository.AdDataStoreRepository
import com.welvovel.base.store.SettingsStore
import com.welvovel.base.ui.BaseH5Activity
import com.welvovel.base.ui.BaseVmActivity
import com.welvovel.base.ui.ComfirmDialogFragment
import com.welvovel.base.ui.OnActionListener
import com.welvovel.base.ui.UnBindDialogFragment
import com.welvovel.base.util.GlideUtil
import com.welvovel.base.util.LogUtil
import com.welvovel.base.util.NumberValidator
import com.welvovel.base.util.TimerManager
import com.welvovel.base.util.setThrottledClickListener
import com.hjq.toast.Toaster
import com.dalnobex.easynote.MainApp
import com.dalnobex.easynote.R
import com.dalnobex.easynote.databinding.ActivityUserinfoBinding
import com.dalnobex.easynote.isAbroad
import com.dalnobex.easynote.main.SelectImageDialogFragment
import com.dalnobex.easynote.mediation.MediationUtils
import com.jeremyliao.liveeventbus.LiveEventBus

import java.util.Locale

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

/**
 * mCurrentPage is the only record of which page is visible, so showPage and onBackPressed must
 * agree on the PAGE_* values.
 */
class UserInfoActivity : BaseVmActivity<ActivityUserinfoBinding, UserInfoViewModel>() {
    /**
     * Holds the language the screen treats as active; initView sets it, and setDefaultLanguage
     * compares against it to skip switches that would change nothing.
     */
    private lateinit var mLocale: Locale

    companion object {
        //编辑
        const val PAGE_SET = 0

        //删除 输入手机号或邮箱
        const val PAGE_DELETE_CONFIRM = 2

        //删除 输入验证码
        const val PAGE_DELETE_CONFIRM_GO = 3
        /**
         * The countdown passed to timerManager runs for 1000L * 60 = 60000 ms, ticking every 1000
         * ms.
         */
        private const val COUNT_SECONDS = 60   // 倒计时秒数
    }

    /**
     * onResume sets this back to true after every resume, so setting it to false skips only the
     * next reload of user info.
     */
    private var refresh = true

    private val timerManager by lazy { TimerManager() }

    /**
     * The three isBind* states mean the following: 0 means the userinfo observer has not run yet,
     * 1 means bound and unbinding is allowed, 2 means not bound and binding is allowed, and 3
     * means the user has no email or account, so the row only shows a toast.
     */
    var isBindWeChat = 0
    var isBindGoogle = 0
    var isBindApple = 0
    /**
     * Set by the WeChat login callback; a "weChatLogin" event is acted on only when its second
     * value equals this.
     */
    private var wxLoginState = ""

    /**
     * Starts at -1, so onBackPressed does nothing until the showPage(PAGE_SET) at the end of
     * initView runs.
     */
    private var mCurrentPage = -1     //   当前页面

    override fun initBinding()= ActivityUserinfoBinding.inflate(layoutInflater)
    override fun viewModelClass()= UserInfoViewModel::class.java

    override fun getLightMode(): Boolean {
        return true
    }

    override fun initView() {
        // The agreement checkbox and its protocol text are shown only when isAbroad() is false;
        // the delete button checks the same flag.
        mBinding.inDeleteConfirm.checkLayout.visible(!isAbroad())
        mBinding.inDeleteConfirm.tvProtocol.apply {
            // Without LinkMovementMethod the TextView would not pass taps to the ClickableSpan
            // objects below.
            movementMethod = LinkMovementMethod.getInstance()

            val protocolText = SpannableStringBuilder()
            /* 同意协议 */
            val clickSpannable = SpannableString(getString(R.string.read_protocol) + " ")
            clickSpannable.setSpan(
                object : ClickableSpan() {
                    override fun onClick(widget: View) {
                        mBinding.inDeleteConfirm.checkbox.isChecked =
                            !mBinding.inDeleteConfirm.checkbox.isChecked
                    }

                    override fun updateDrawState(ds: TextPaint) {
                        super.updateDrawState(ds)
                        // The first span toggles the checkbox when tapped, so tapping the
                        // agreement text acts like tapping the box; it is drawn gray without an
                        // underline.
                        ds.isUnderlineText = false
                    }
                }, 0, clickSpannable.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
            )
            clickSpannable.setSpan(
                ForegroundColorSpan(getColor(R.color.color_gray)), 0,
                clickSpannable.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
            )
            protocolText.append(clickSpannable)
            /* 注销协议 */
            val clickSpannable2 = SpannableString(getString(R.string.account_delete_protocol))
            clickSpannable2.setSpan(
                object : ClickableSpan() {
                    override fun onClick(widget: View) {
                        // Opens BaseH5Activity with the protocol title and
                        // AppConfig.DELETE_ACCOUNT under the "title" and "url" extras.
                        startActivity(Intent(mContext, BaseH5Activity::class.java).also {
                            it.putExtra("title", getString(R.string.account_delete_protocol))
                            it.putExtra("url", AppConfig.DELETE_ACCOUNT)
                        })

                    }

                    override fun updateDrawState(ds: TextPaint) {
                        super.updateDrawState(ds)
                        // The protocol link keeps its default underline only when isAbroad() is
                        // true.
                        if (!isAbroad()) {
                            ds.isUnderlineText = false
                        }
                    }
                }, 0, clickSpannable2.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
            )
            protocolText.append(clickSpannable2)
            text = protocolText
        }
        mBinding.inHed.apply {
            tvHeadTitle.setText(R.string.user_account)
            tvHeadBack.OnSingleClickListener { onBackPressed() }
        }
        mBinding.apply {
            rlAvatar.OnSingleClickListener { showSelectDialog() }
            rlNickname.OnSingleClickListener {
                startActivity(Intent(this@UserInfoActivity, UserNameActivity::class.java).also {
                    it.putExtra("name", mViewModel.userName)
                })
            }
            rlEmail.OnSingleClickListener {
                startActivity(Intent(this@UserInfoActivity, UserEmailActivity::class.java).also {
                    it.putExtra("email", mViewModel.userEmail)
                })
            }
            // The handler reads isBindWeChat at tap time, so it uses whatever the last userinfo
            // emission computed. For example, state 2 starts a bind login, while state 0 means
            // user info has not arrived yet and only shows a toast.
            rlWeChat.setThrottledClickListener {
                if (BaseApp.isNetworkAvailable()) {
                    when (isBindWeChat) {
                        1 -> {
                            // For a bound account, the unbind dialog receives the same login
                            // object, and its callback stores the state later matched in the
                            // "weChatLogin" observer.
                            showUnBindDialogFragmentDialog(StartLogin.DomesticWeChatLogin(OtherAccountIntent.Bind) {
                                wxLoginState = it
                            })
                        }

                        2 -> {
                            MediationUtils.startLogin(
                                StartLogin.DomesticWeChatLogin(
                                    OtherAccountIntent.Bind
                                ) { wxLoginState = it })
                        }

                        3 -> {
                            Toaster.show(mContext.getString(R.string.info_bind_other_login))
                        }

                        else -> {
                            Toaster.show(mContext.getString(R.string.info_bind_weChat_no_state))
                        }
                    }
                } else {
                    Toaster.show(R.string.no_network)
                }
            }
            rlGoogle.setThrottledClickListener {
                if (BaseApp.isNetworkAvailable()) {
                    when (isBindGoogle) {
                        1 -> {
                            // The Google and Apple callbacks pass 2 to the view model from the
                            // bound branch and 1 from the unbound branch. The same pairing is used
                            // for WeChat in the bus observer.
                            showUnBindDialogFragmentDialog(StartLogin.InternationalGoogleLogin(this@UserInfoActivity) {
                                mViewModel.bindForGoogle(it, 2)
                            })
                        }

                        2 -> {
                            MediationUtils.startLogin(
                                StartLogin.InternationalGoogleLogin(this@UserInfoActivity) {
                                    mViewModel.bindForGoogle(it, 1)
                                })
                        }

                        3 -> {
                            Toaster.show(mContext.getString(R.string.info_bind_other_login))
                        }

                        else -> {
                            Toaster.show(mContext.getString(R.string.info_bind_Google_no_state))
                        }
                    }
                } else {
                    Toaster.show(R.string.no_network)
                }
            }
            rlApple.setThrottledClickListener {
                if (BaseApp.isNetworkAvailable()) {
                    when (isBindApple) {
                        1 -> {
                            showUnBindDialogFragmentDialog(StartLogin.InternationalAppleLogin(this@UserInfoActivity) {
                                mViewModel.bindForApple(it, 2)
                            })
                        }

                        2 -> {
                            MediationUtils.startLogin(
                                StartLogin.InternationalAppleLogin(
                                    this@UserInfoActivity
                                ) {
                                    mViewModel.bindForApple(it, 1)
                                })
                        }

                        3 -> {
                            Toaster.show(mContext.getString(R.string.info_bind_other_login))
                        }

                        else -> {
                            Toaster.show(mContext.getString(R.string.info_bind_Apple_no_state))
                        }
                    }
                } else {
                    Toaster.show(R.string.no_network)
                }
            }

            // International builds swap the phone and rlWeChat rows for the rlGoogle and rlApple
            // rows.
            val isInternational = MainApp.isInternational()
            rlAccount.gone(isInternational)
            phoneLine.gone(isInternational)
            rlWeChatLine.gone(isInternational)
            rlWeChat.gone(isInternational)//微信登录
            rlGoogleLine.visible(isInternational)
            rlGoogle.visible(isInternational)//谷歌登录
            rlAppleLine.visible(isInternational)
            rlApple.visible(isInternational)//苹果登录
            if (isInternational) {
                inSet.emailOrPhone.text = "admin@company.example"
            }

            // The language selector is shown only in debuggable builds, but its listener and
            // initial check below are still set up.
            if (!com.welvovel.base.BaseApp.isDebuggable()) {
                inSet.languageLine.gone()
                inSet.languageRg.gone()
            }
            rlAccount.OnSingleClickListener {
                startActivity(Intent(this@UserInfoActivity, UserPhoneActivity::class.java).also {
                    it.putExtra("mobile", mViewModel.userMobile)
                })
            }
            rlPwd.OnSingleClickListener {
                startActivity(Intent(this@UserInfoActivity, UserChangePwdActivity::class.java))
            }
            // Deletion begins on PAGE_DELETE_CONFIRM; the code page is reached only after the
            // dialog opened by btnDeleteAccount is confirmed.
            inSet.rlSafe.setOnClickListener { showPage(PAGE_DELETE_CONFIRM) }//安全
            inSet.btnExit.setOnClickListener { showLogoutDialog() }//退出
            inDeleteConfirm.btnDeleteAccount.OnSingleClickListener {
                // The checkbox is required only when isAbroad() is false; otherwise the confirm
                // dialog opens directly.
                if (!mBinding.inDeleteConfirm.checkbox.isChecked && !isAbroad()) {
                    Toaster.show(getString(R.string.read_protocol) + getString(R.string.account_delete_protocol))
                } else {
                    showDeleteAccountDialog()
                }
            }

            inDeleteConfirmGo.etEmailOrMobile.hint =
                getString(
                    if (!isAbroad()) R.string.bind_email_or_mobile_input
                    else R.string.bind_email_input
                )
            // The listener is attached before the check() calls below, so the initial check can
            // run it. It also sets BaseApp.sDefSystemLanguage even when setDefaultLanguage then
            // returns early.
            inSet.rgLanguage.setOnCheckedChangeListener { group, checkedId ->
                when (checkedId) {
                    R.id.rb_cn -> {
                        LogUtil.show("触发 zh")
                        BaseApp.sDefSystemLanguage = "zh"
                        setDefaultLanguage(Locale.CHINESE)
                    }

                    R.id.rb_en -> {
                        LogUtil.show("触发 en")
                        BaseApp.sDefSystemLanguage = "en"
                        setDefaultLanguage(Locale.ENGLISH)
                    }
                }
            }

            // 获得当前系统语言列表(API>=24)
            mLocale = resources.configuration.locales[0]
            LogUtil.show("mLocale=" + mLocale.language + " " + mLocale.displayName)

            // Only the language part is compared, so any zh locale selects rb_cn. For example, a
            // system locale of fr becomes ENGLISH here, the check of rb_en calls
            // setDefaultLanguage(Locale.ENGLISH), and that returns because the languages already
            // match.
            if (mLocale.language == Locale("zh").language) {
                inSet.rgLanguage.check(R.id.rb_cn)
            } else {
                // Other languages show the English strings, so English counts as the current
                // language and the check() below does not switch locale and finish the screen.
                mLocale = Locale.ENGLISH
                inSet.rgLanguage.check(R.id.rb_en)
            }
        }
        // This sets mCurrentPage from -1 to PAGE_SET, which enables back handling.
        showPage(PAGE_SET)
    }


    override fun initData() {
    }

    override fun initObserve() {
        // Click handlers are set inside this observer so their account and email checks use the
        // latest user info; each emission replaces the previous handlers.
        mViewModel.userinfo.observe(this) {
            GlideUtil.loadImage(mContext, it.avatar, mBinding.ivAvatar, false)
            mBinding.tvNickname.text = it.nickname
            mBinding.mobileState.text =
                getString(if (it.account.isNullOrEmpty()) R.string.info_bind_Mobile else R.string.info_rebind_Mobile)
            mBinding.tvAccount.text = it.account ?: ""
            mBinding.emailState.text =
                getString(if (it.email.isNullOrEmpty()) R.string.info_bind_email else R.string.info_rebind_email)
            mBinding.tvEmail.text = it.email ?: ""

            // The view model receives this lambda. true starts the 60-second countdown that keeps
            // tvCode disabled, and false restores the button at once.
            val setCountdownState: (Boolean) -> Unit = { begin ->
                //设置倒计时
                lifecycleScope.launch(Dispatchers.Main) {
                    mBinding.inDeleteConfirmGo.tvCode.apply {

                        if (begin) {
                            // Ticks use integer division, so 59999 ms left shows "59 S"; the
                            // finish callback restores the label and enables the button.
                            timerManager.addTimer(1000L * COUNT_SECONDS, 1000L,
                                { millisLeft ->
                                    text = "${millisLeft / 1000} S"
                                    isEnabled = false //禁用 Button
                                },
                                {
                                    setText(R.string.regist_get_code) //可以直接set文字
                                    isEnabled = true
                                }
                            )
                        } else {
                            setText(R.string.regist_get_code) //可以直接set文字
                            isEnabled = true
                        }
                    }
                }
            }
            val inputHint = getString(
                if (!isAbroad()) R.string.bind_email_or_mobile_input
                else R.string.bind_email_input
            )

            //获取验证码
            mBinding.inDeleteConfirmGo.apply {
                // The typed text must exactly equal the user's stored account or email; any other
                // value, including empty text, only shows the input hint.
                tvCode.setThrottledClickListener { _ ->
                    val account = etEmailOrMobile.text.toString()
                    // Email format is tested before phone format. Text that passes neither test
                    // sends no request and leaves tvCode enabled.
                    if (account.isNullOrEmpty() || (account != it.account && account != it.email)) {
                        Toaster.show(inputHint)
                        return@setThrottledClickListener
                    }
                    if (NumberValidator.isValidEmail(account)) {
                        // tvCode is disabled before the request so repeat taps cannot send another
                        // code while it is pending.
                        tvCode.isEnabled = false
                        mViewModel.getEmailCode(
                            account,
                            EmailCode.CancelAccount,
                            setCountdownState
                        ) // Email Code方法
                    } else if (NumberValidator.isValidChinaPhoneNumber(account)) {
                        tvCode.isEnabled = false
                        mViewModel.getPhoneCode(
                            account,
                            MobileCode.CancelAccount,
                            setCountdownState
                        ) // Tel code方法
                    }

                }
                // Checks run in order: account match, then a code of exactly 6 characters, then
                // email or phone format. The boolean passed to deleteAccount is true for email and
                // false for phone.
                cancelAccount.setThrottledClickListener { _ ->
                    val account = etEmailOrMobile.text.toString()
                    val code = etCode.text.toString()
                    when {
                        account.isNullOrEmpty() || (account != it.email && account != it.account) -> {
                            Toaster.show(inputHint)
                        }

                        code.isNullOrEmpty() || code.length != 6 -> {
                            Toaster.show(R.string.regist_hint_code)
                        }

                        NumberValidator.isValidEmail(account) -> {
                            mViewModel.deleteAccount(true, account, code)
                        }

                        NumberValidator.isValidChinaPhoneNumber(account) -> {
                            mViewModel.deleteAccount(false, account, code)
                        }
                    }

                }
            }

            //微信账号
            mBinding.tvWeChat.text = if (it.weChatName.isNullOrEmpty()) {
                getString(R.string.un_bound)
            } else it.weChatName

            //谷歌账号
            mBinding.tvGoogle.text = if (it.googleid.isNullOrEmpty()) {
                getString(R.string.un_bound)
            } else {
                // The label falls back from name to email to un_bound_name, but only when googleid
                // is set; the Apple label below follows the same pattern.
                it.google?.name ?: it.google?.email ?: getString(R.string.un_bound_name)
            }
            //苹果账号
            mBinding.tvApple.text = if (it.appleid.isNullOrEmpty()) {
                getString(R.string.un_bound)
            } else {
                it.apple?.name ?: it.apple?.email ?: getString(R.string.un_bound_name)
            }

            //绑定状态
            if (!MainApp.isInternational()) {
                //国内版 微信登录
                isBindWeChat = when {
                    //判断是通过什么方式登录就不能在解绑该内容
                    (it.email?.isNotEmpty() == true || it.account?.isNotEmpty() == true) -> {    //手机号，邮箱登录
                        // A user with an email or account may unbind; for example, email "x" with
                        // weChatName set gives 1, and with neither weChatName nor weChatHead set
                        // gives 2. A user with neither email nor account gets 3.
                        if (!it.weChatName.isNullOrEmpty() || !it.weChatHead.isNullOrEmpty()) {
                            1
                        } else {
                            2
                        }
                    }

                    else -> {
                        3
                    }
                }
            } else {
                //国外版
                //谷歌
                isBindGoogle = when {
                    //判断是通过什么方式登录就不能在解绑该内容
                    (it.email?.isNotEmpty() == true || it.account?.isNotEmpty() == true) -> {    //手机号，邮箱登录
                        // Google and Apple states use the same rule, keyed on googleid and
                        // appleid.
                        if (!it.googleid.isNullOrEmpty()) {
                            1
                        } else {
                            //只能绑定
                            2
                        }
                    }

                    else -> {
                        3
                    }
                }
                //苹果
                isBindApple = when {
                    //判断是通过什么方式登录就不能在解绑该内容
                    (it.email?.isNotEmpty() == true || it.account?.isNotEmpty() == true) -> {    //手机号，邮箱登录
                        if (!it.appleid.isNullOrEmpty()) {
                            1
                        } else {
                            //只能绑定
                            2
                        }
                    }

                    else -> {
                        3
                    }
                }
            }
        }
        // Any emission of deleteResult signs the user out through exit().
        mViewModel.deleteResult.observe(this) {
            exit()  //退出
        }
        // The event pairs the value passed to bindForWeChat (first) with the login state (second),
        // which must match wxLoginState.
        LiveEventBus
            .get<Pair<String, String>>("weChatLogin")
            .observe(this) {
                it?.apply {
                    // A non-matching second value is ignored, so an event for a different login
                    // attempt does not bind or unbind here.
                    if (second == wxLoginState) {
                        when (isBindWeChat) {
                            1 -> {
                                //点击处就是 已绑定状态
                                mViewModel.bindForWeChat(first, 2)
                            }

                            2 -> {
                                //点击处就是 未绑定状态
                                mViewModel.bindForWeChat(first, 1)
                            }

                            else -> {
                                Toaster.show(getString(R.string.unknown_status))
                            }
                        }
                    }
                }
            }

    }

    /**
     * 显示隐藏
     */
    private fun showPage(page: Int) {
        // Exactly one of the settings page (inSet plus llOne and llTwo), inDeleteConfirm and
        // inDeleteConfirmGo is made visible.
        when (page) {
            //编辑
            PAGE_SET -> {
                mBinding.apply {
                    inHed.tvHeadTitle.setText(R.string.user_set)

                    inSet.llContainer.visible()
                    llOne.visible()
                    llTwo.visible()
                    inDeleteConfirm.llContainer.gone()
                    inDeleteConfirmGo.llContainer.gone()
                }
            }
            //删除 输入手机号或邮箱
            PAGE_DELETE_CONFIRM -> {
                mBinding.apply {
                    inHed.tvHeadTitle.setText(R.string.account_delete)
                    //显示删除或绑定
                    inSet.llContainer.gone()
                    llOne.gone()
                    llTwo.gone()
                    inDeleteConfirm.llContainer.visible()
                    inDeleteConfirmGo.llContainer.gone()
                }
            }
            //删除 输入验证码
            PAGE_DELETE_CONFIRM_GO -> {
                mBinding.apply {
                    inHed.tvHeadTitle.setText(R.string.account_delete)
                    //显示删除或绑定
                    inSet.llContainer.gone()
                    llOne.gone()
                    llTwo.gone()
                    inDeleteConfirm.llContainer.gone()
                    inDeleteConfirmGo.llContainer.visible()
                }
            }
        }
        // Any other page value changes no views but is still stored, and onBackPressed then
        // ignores it.
        mCurrentPage = page
    }


    override fun onResume() {
        super.onResume()
        // User info is reloaded on each resume, so edits made in the name, email or phone screens
        // show up when returning.
        if (refresh) mViewModel.getUserInfo()
        refresh = true
    }

    /**
     * 选择头像方式
     */
    private fun showSelectDialog() {

        // The chosen image is passed straight to uploadAvatar; the new avatar appears when
        // userinfo emits again.
        val dialogFragment = SelectImageDialogFragment {
            mViewModel.uploadAvatar(it)
        }
        // 使用isAdded来检查DialogFragment是否已经被添加，
        // 这可以避免在已经显示的时候再次尝试显示。
        if (!dialogFragment.isAdded) {
            dialogFragment.show(supportFragmentManager, "SelectImageDialogFragment")
        }

    }


    /**
     * This is shared by logout and account deletion: it clears the login through AppConfig, posts
     * "login_expired" and closes the screen.
     */
    fun exit() {
        AppConfig.logOut()
        LiveEventBus.get<Boolean>("login_expired").post(true)
        finish()
    }

    /**
     * 设置语言方法
     */
    fun setDefaultLanguage(local: Locale) {
        // Returns without changes when the language is already active; this is what keeps the
        // initial check() in initView from finishing the screen.
        if (mLocale.language == local.language) {
            // 没效果的切换
            return
        }
        // The base context's resources are updated with a fresh Configuration that carries only
        // the new locale.
        val resources = baseContext.resources
        val config = Configuration()
        config.setLocale(local)
        resources.updateConfiguration(config, resources.displayMetrics)

        // After posting "set_language" the screen finishes, so the new language is not applied to
        // views here.
        LiveEventBus.get<Boolean>("set_language").post(true)
        finish()
    }

    override fun onBackPressed() {
        // Back steps from the code page to the first deletion page, then to settings; only
        // PAGE_SET leaves the activity.
        when (mCurrentPage) {
            //编辑
            PAGE_SET -> {
                super.onBackPressed()
            }
            //删除 输入手机号或邮箱
            PAGE_DELETE_CONFIRM -> {
                showPage(PAGE_SET)
            }
            //删除 输入验证码
            PAGE_DELETE_CONFIRM_GO -> {
                showPage(PAGE_DELETE_CONFIRM)
            }
        }
    }


    /**
     * 退出登录弹框
     */
    fun showLogoutDialog() {
        val confirmDialog = ComfirmDialogFragment(
            getString(R.string.dialog_end),
            getString(R.string.dialog_start),
            getString(R.string.verify_logout_confirm),
            getString(R.string.dialog_top2),
        )
        if (!confirmDialog.isAdded) {
            confirmDialog.show(supportFragmentManager, "ComfirmDialogFragment")
        }
        // The listener is attached after show(); only code 1 is handled, and any other code leaves
        // the user signed in.
        confirmDialog.setMListener(object : OnActionListener {
            override fun onAction(code: Int, vararg value: Any?) {
                if (code == 1) {
                    SettingsStore.todoGroup = null
                    SettingsStore.userInfo = null
                    lifecycleScope.launch {
                        AdDataStoreRepository.clearAll()
                    }
                    exit()
                }
            }
        })
    }

    /**
     * 注销账号弹框
     */
    private fun showDeleteAccountDialog() {
        // This dialog uses a different fragment tag from the logout dialog.
        val confirmDialog = ComfirmDialogFragment(
            getString(R.string.dialog_end),
            getString(R.string.dialog_start),
            getString(R.string.dialog_destroy)
        )
        if (!confirmDialog.isAdded) {
            confirmDialog.show(supportFragmentManager, "ComfirmDialogFragment1")
        }
        confirmDialog.setMListener(object : OnActionListener {
            override fun onAction(code: Int, vararg value: Any?) {
                if (code == 1) {
                    // Confirming only moves to the code page; nothing is deleted until
                    // cancelAccount passes its checks.
                    showPage(PAGE_DELETE_CONFIRM_GO)
                }
            }
        })
    }

    override fun onDestroy() {
        super.onDestroy()
        // Cancels any running countdown so no timer callback touches tvCode after the activity is
        // destroyed.
        timerManager.cancelAllTimers()      // 我要取消所有 Timer
    }


    /**
     * 解绑弹框
     */
    private fun showUnBindDialogFragmentDialog(type: StartLogin) {

        // Both when expressions have no else branch, so the compiler requires these three
        // StartLogin cases to cover every value.
        val dialogFragment = UnBindDialogFragment(
            R.string.regist_unbind, R.string.close,
            when (type) {
                is StartLogin.DomesticWeChatLogin -> R.string.weChat_unBind_tips
                is StartLogin.InternationalAppleLogin -> R.string.Apple_unBind_tips
                is StartLogin.InternationalGoogleLogin -> R.string.Google_unBind_tips
            },
            when (type) {
                is StartLogin.DomesticWeChatLogin -> R.string.weChat_unBind_content
                is StartLogin.InternationalAppleLogin -> R.string.Apple_unBind_content
                is StartLogin.InternationalGoogleLogin -> R.string.Google_unBind_content
            }
        )
        // 使用isAdded来检查DialogFragment是否已经被添加，
        // 这可以避免在已经显示的时候再次尝试显示。
        if (!dialogFragment.isAdded) {
            dialogFragment.show(supportFragmentManager, "UnBindDialogFragment")
        }
        dialogFragment.setMListener(object : OnActionListener {
            override fun onAction(code: Int, vararg value: Any?) {
                if (code == 1) {
                    // Confirming starts the same login object that was passed in, so its callback
                    // performs the unbind step or stores the WeChat state.
                    MediationUtils.startLogin(type)
                }
            }
        })
    }
}
