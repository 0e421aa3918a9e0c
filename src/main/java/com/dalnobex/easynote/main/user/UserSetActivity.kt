/*
 * Account settings screen that switches between three panels inside one activity: main settings,
 * account safety and delete confirmation. showPage sets which panel is visible and the header
 * title, and records the page in mCurrentPage, which onBackPressed reads to step back one panel
 * before it leaves. Logout, and account deletion once the view model's deleteResult emits, both
 * end in exit, which clears login state, posts "login_expired" and finishes. Picking the other
 * language updates the base context's configuration, posts "set_language" and finishes.
 */
package com.dalnobex.easynote.main.user

import android.content.Intent
import android.content.res.Configuration
import com.welvovel.base.AppConfig
import com.welvovel.base.ext.OnSingleClickListener
import com.welvovel.base.ext.gone
import com.welvovel.base.ext.visible
import com.welvovel.base.ui.BaseH5Activity
import com.welvovel.base.ui.BaseVmActivity
import com.welvovel.base.ui.ComfirmDialogFragment
import com.welvovel.base.ui.OnActionListener
import com.welvovel.base.util.LogUtil
import com.hjq.toast.Toaster
import com.dalnobex.easynote.R
import com.dalnobex.easynote.databinding.ActivityUserSetBinding
import com.jeremyliao.liveeventbus.LiveEventBus
import java.util.Locale

class UserSetActivity : BaseVmActivity<ActivityUserSetBinding, UserInfoViewModel>() {
    companion object {
        const val PAGE_SET = 0
        const val PAGE_DELETE = 1
        const val PAGE_DELETE_CONFIRM = 2
    }

    /**
     * Stays -1 until initView calls showPage(PAGE_SET); while it is -1, onBackPressed matches no
     * branch and does nothing.
     */
    var mCurrentPage = -1

    /**
     * Language that the screen treats as current; setDefaultLanguage compares only its language
     * code against the chosen one.
     */
    private lateinit var mLocale: Locale

    override fun initData() {

    }

    override fun initBinding(): ActivityUserSetBinding {
        return ActivityUserSetBinding.inflate(layoutInflater)
    }

    override fun viewModelClass(): Class<UserInfoViewModel> {
        return UserInfoViewModel::class.java
    }


    override fun initView() {
        mBinding.inHed.apply {
            tvHeadTitle.setText(R.string.user_set)
            // Goes through the overridden onBackPressed, so the header back button also steps back
            // through the panels.
            tvHeadBack.OnSingleClickListener {
                onBackPressed()
            }
        }
        mBinding.inSet.apply {
            rlSafe.setOnClickListener {
                showPage(PAGE_DELETE)
            }
            btnExit.setOnClickListener {
                showLogoutDialog()
            }
            // Also fires for the check() calls at the end of initView, not only for user taps.
            rgLanguage.setOnCheckedChangeListener { group, checkedId ->
                LogUtil.show("触发$checkedId")
                when (checkedId) {
                    R.id.rb_cn -> setDefaultLanguage(Locale.CHINESE)
                    R.id.rb_en -> setDefaultLanguage(Locale.ENGLISH)
                }
            }
        }
        mBinding.inDelete.apply {
            tvDelete.setOnClickListener {
                showPage(PAGE_DELETE_CONFIRM)
            }
        }
        mBinding.inDeleteConfirm.apply {
            btnDeleteAccount.OnSingleClickListener {
                // The confirmation dialog opens only when the agreement checkbox is ticked;
                // otherwise a toast is shown and nothing else happens.
                if (!checkbox.isChecked) {
                    Toaster.show(R.string.read_protocol)
                    return@OnSingleClickListener
                }
                showDeleteAccountDialog()
            }
            tvProtocol.OnSingleClickListener {
                // The agreement page opens in BaseH5Activity, which receives its header title and
                // address through the "title" and "url" extras.
                val intent = Intent(mContext, BaseH5Activity::class.java).apply {
                    putExtra("title", getString(R.string.account_delete_protocol))
                    putExtra("url", AppConfig.DELETE_ACCOUNT)
                }
                startActivity(intent)
            }
        }
        showPage(PAGE_SET)
        // Has to be assigned before the check() calls below, because check() runs the listener
        // above, and that reads this lateinit field in setDefaultLanguage. Example: a device set
        // to zh-CN gives "zh", so rb_cn is checked and setDefaultLanguage(CHINESE) returns at once
        // because the languages match.
        mLocale = resources.configuration.locales.get(0)
        LogUtil.show("mLocale=" + mLocale.language + " " + mLocale.displayName)
        if (mLocale.language == Locale("zh").language) {
            mBinding.inSet.rgLanguage.check(R.id.rb_cn)
        } else {
            // Other languages show the English strings, so English counts as the current language
            // and the check() below does not switch locale and finish the screen.
            mLocale = Locale.ENGLISH
            mBinding.inSet.rgLanguage.check(R.id.rb_en)
        }
    }

    override fun initObserve() {
        mViewModel.apply {
            // Any value emitted here triggers exit; the value itself is ignored.
            deleteResult.observe(this@UserSetActivity) {
                exit()
            }
        }
    }

    override fun getLightMode(): Boolean {
        return true
    }

    /**
     * A page value outside the three constants changes no view but is still stored in
     * mCurrentPage.
     */
    fun showPage(page: Int) {
        when (page) {
            PAGE_SET -> {
                mBinding.inHed.tvHeadTitle.setText(R.string.user_set)
                mBinding.inSet.llContainer.visible()
                mBinding.inDelete.llContainer.gone()
                mBinding.inDeleteConfirm.llContainer.gone()
            }

            PAGE_DELETE -> {
                mBinding.inHed.tvHeadTitle.setText(R.string.account_safe)
                mBinding.inSet.llContainer.gone()
                mBinding.inDelete.llContainer.visible()
                mBinding.inDeleteConfirm.llContainer.gone()
            }

            PAGE_DELETE_CONFIRM -> {
                mBinding.inHed.tvHeadTitle.setText(R.string.account_delete)
                mBinding.inSet.llContainer.gone()
                mBinding.inDelete.llContainer.gone()
                mBinding.inDeleteConfirm.llContainer.visible()
            }
        }
        mCurrentPage = page

    }

    /**
     * Only PAGE_SET leaves the activity; the deeper panels go back one level each, from
     * PAGE_DELETE_CONFIRM to PAGE_DELETE to PAGE_SET.
     */
    override fun onBackPressed() {
        when (mCurrentPage) {
            PAGE_SET -> {
                super.onBackPressed()
            }

            PAGE_DELETE -> {
                showPage(PAGE_SET)
            }

            PAGE_DELETE_CONFIRM -> {
                showPage(PAGE_DELETE)
            }
        }
    }

    fun showLogoutDialog() {
        val mTitle = getString(R.string.dialog_end)
        val mBottomTitle = getString(R.string.dialog_start)
        val mContent = getString(R.string.verify_logout_confirm)
        val mTopTitle = getString(R.string.dialog_top2)
        // A new dialog is built on every call, so isAdded is false here. The listener is set after
        // show(), and only action code 1 logs out.
        ComfirmDialogFragment(mTitle, mBottomTitle, mContent, mTopTitle).apply {
            if (!isAdded) {
                show(
                    supportFragmentManager,
                    "ComfirmDialogFragment"
                )
            }
            mListener = object : OnActionListener {
                override fun onAction(code: Int, vararg value: Any?) {
                    if (code == 1) {
                        exit()
                    }
                }
            }
        }
    }

    fun showDeleteAccountDialog() {
        val mTitle = getString(R.string.dialog_end)
        val mBottomTitle = getString(R.string.dialog_start)
        val mContent = getString(R.string.dialog_destroy)
        // Same dialog without the top title and under a separate tag; code 1 asks the view model
        // to delete, and exit follows only when deleteResult emits.
        ComfirmDialogFragment(mTitle, mBottomTitle, mContent).apply {
            if (!isAdded) {
                show(
                    supportFragmentManager,
                    "ComfirmDialogFragment1"
                )
            }
            mListener = object : OnActionListener {
                override fun onAction(code: Int, vararg value: Any?) {
                    if (code == 1) {
                        mViewModel.deleteAccount()
                    }
                }
            }
        }
    }

    /**
     * Login state is cleared and the event is posted before finish().
     */
    fun exit() {
        AppConfig.logOut()
        LiveEventBus.get<Boolean>("login_expired").post(true)
        finish()
    }

    /**
     * Compares language codes only, so a region change such as zh-CN to zh-TW is not a change and
     * leaves everything as it is.
     */
    fun setDefaultLanguage(local: Locale) {
        if (mLocale.language == local.language) {
            return
        }
        var config = Configuration()
        config.setLocale(local)
        // Only this activity's base context resources are updated; other screens learn of the
        // change through the "set_language" event.
        baseContext.resources.updateConfiguration(
            config,
            baseContext.resources.displayMetrics
        )
        LiveEventBus.get<Boolean>("set_language").post(true)
        finish()
    }
}
