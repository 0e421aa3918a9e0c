/*
 * Shows the recycle bin screen, listing deleted notes that are still inside a retention window set
 * by the "VipTag" intent extra: 30 days for 1, 90 days for 2, otherwise 7. initView builds the
 * header, the notice text, a banner ad and the swipeable list. initObserve re-renders the list on
 * each emission of flowRecycleList. Each row's callback opens a restore or delete confirmation
 * dialog, and confirming forwards the note to the view model and closes any open swipe menu.
 */
package com.dalnobex.easynote.main.user

import android.content.Intent
import android.text.Spannable
import android.text.SpannableString
import android.text.SpannableStringBuilder
import android.text.method.LinkMovementMethod
import android.text.style.ForegroundColorSpan
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import com.angcyo.dsladapter.DslAdapter
import com.angcyo.dsladapter.DslItemDecoration
import com.angcyo.dsladapter.SwipeMenuHelper
import com.angcyo.dsladapter.dslCustomItem
import com.welvovel.base.ad.toC
import com.welvovel.base.ext.OnSingleClickListener
import com.welvovel.base.ext.gone
import com.welvovel.base.ext.visible
import com.welvovel.base.repository.AdDataStoreRepository
import com.welvovel.base.ui.BaseVmActivity
import com.welvovel.base.ui.ComfirmDialogFragment
import com.welvovel.base.ui.OnActionListener
import com.welvovel.base.util.LogUtil
import com.welvovel.base.util.setThrottledClickListener
import com.dalnobex.easynote.R
import com.dalnobex.easynote.databinding.ActivityFindbackBinding
import com.dalnobex.easynote.mediation.MediationUtils
import com.dalnobex.easynote.room.entity.NoteEntity
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

/**回收站Activity*/
class UserFindBackActivity : BaseVmActivity<ActivityFindbackBinding, UserInfoViewModel>() {
    /**
     * Null until initView installs it on the list, which is why the dialog handlers call it with
     * ?.
     */
    var swipeMenuHelper: SwipeMenuHelper? = null
    override fun initBinding(): ActivityFindbackBinding {
        return ActivityFindbackBinding.inflate(layoutInflater)
    }

    override fun viewModelClass(): Class<UserInfoViewModel> {
        return UserInfoViewModel::class.java
    }

    override fun initView() {
        val vipTag= intent.getIntExtra("VipTag", 0)
        val spannableStringBuilder = SpannableStringBuilder()
        // The day count in the notice must match the retention window used by the filter in
        // initObserve; both switch on the same VipTag values.
        spannableStringBuilder.append(when (vipTag) {
            1 -> {
                getString(R.string.user_recycle_bin_un_vip, 30)+" "
            }
            2 -> {
                getString(R.string.user_recycle_bin_un_vip, 90)+" "
            }
            else -> {
                getString(R.string.user_recycle_bin_un_vip, 7)+" "
            }
        })
        // Only tag 2, the longest window, omits the yellow upgrade prompt. Tapping the text at any
        // tag still opens UserVipActivity.
        if(vipTag!=2){
            val sp = SpannableString(getString(R.string.user_recycle_bin_vip));
            sp.setSpan(ForegroundColorSpan(getColor(R.color.color_yellow)),
                0,
                sp.length,
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
            spannableStringBuilder.append(sp)
        }
        mBinding.save.text=spannableStringBuilder
        mBinding.save.movementMethod = LinkMovementMethod.getInstance()
        mBinding.save.setThrottledClickListener {
            startActivity(Intent(this@UserFindBackActivity, UserVipActivity::class.java))
        }
        mBinding.inHed.tvHeadTitle.setText(R.string.user_recycle_bin)
        mBinding.inHed.tvHeadBack.OnSingleClickListener {
            onBackPressed()
        }
        mBinding.inHed.tvHeadAction.visible()
        mBinding.inHed.tvHeadAction.text=getString(R.string.purge)
        mBinding.inHed.tvHeadAction.setOnClickListener {
            showDeleteAllConfirmDialog()
        }
        val bannerContainer = mBinding.csj
        lifecycleScope.launch {
            // The banner is requested only from inside adBannerLoading's callback for slot 3011,
            // so that call decides whether loading goes ahead.
            AdDataStoreRepository.adBannerLoading(3011, bannerContainer){
                // Posting defers the load until the container has been laid out, so toC receives
                // measured width and height rather than zero.
                bannerContainer.post {
                    MediationUtils.loadBannerAd(
                        this@UserFindBackActivity,
                        3011,
                        bannerContainer.toC(bannerContainer.width, bannerContainer.height)){
                        // This runs when the ad is closed: it hides the container and stores the
                        // close time for slot 3011 on the IO dispatcher.
                        bannerContainer.gone()
                        LogUtil.show("广告关闭广告")
                        lifecycleScope.launch(Dispatchers.IO) {
                            AdDataStoreRepository.adUserSetting.setAdBean(3011,System.currentTimeMillis())
                        }
                    }
                }
            }
        }
        mBinding.listview.run {
            layoutManager = LinearLayoutManager(this@UserFindBackActivity)
            // The helper is kept in a field so the confirm dialogs can close an open swipe menu
            // after acting on a row.
            swipeMenuHelper = SwipeMenuHelper.install(this);
            addItemDecoration(DslItemDecoration())
            adapter =mRecycleAdapter
        }
    }

    override fun getLightMode(): Boolean = true

    override fun initObserve() {
        lifecycleScope.launch {
            mViewModel.flowRecycleList.collect {
                val vipTag= intent.getIntExtra("VipTag", 0)
                // The window is in seconds. For example, tag 0 gives 7*24*3600 = 604800 s.
                val time= when (vipTag) {
                    1 -> {
                        (30*24*3600).toLong()
                    }
                    2 -> {
                        (90*24*3600).toLong()
                    }
                    else -> {
                        (7*24*3600).toLong()
                    }
                }
                mRecycleAdapter.render {
                    LogUtil.show("it===========$it")
                    // Previous rows tagged "FindBack" are removed first, so each emission replaces
                    // the list instead of appending to it.
                    removeAllItemBy { it.itemTag == "FindBack" }
                    val shown = it.filter {
                        LogUtil.show("开始过滤：$it")
                        // recycle_time is compared against System.currentTimeMillis(), so it must
                        // be epoch milliseconds. With tag 0 the limit is 604800000 ms, so a note
                        // recycled 8 days ago is left out, while one recycled 6 days ago is shown.
                        System.currentTimeMillis() - it.recycle_time < time*1000
                    }.map { entity ->
                        LogUtil.show("过滤后：$entity")
                        // The row callback passes true for restore and false for permanent delete.
                        dslCustomItem(FindBackDslItem(entity) { isFindback ->
                            if (isFindback) {
                                showFindbackConfirmDialog(entity)
                            } else {
                                showDeleteConfirmDialog(entity)
                            }
                        })
                    }
                    // Emptiness is judged on the filtered rows. A bin holding only expired notes
                    // therefore shows nullText.
                    if (shown.isEmpty()){
                        mBinding.listview.gone()
                        mBinding.nullText.visible()
                    }else{
                        mBinding.listview.visible()
                        mBinding.nullText.gone()
                    }
                }
            }
        }
    }


    override fun initData() {
        // This starts the load. Rows appear only through the flowRecycleList collection set up in
        // initObserve.
        mViewModel.initRecycleList()
    }

    /**
     * 回收站记录
     */
    private val mRecycleAdapter by lazy {
        // Several load-more states share layouts: 0 and 1 both end up with the loading layout
        // because key 1 is assigned twice, and 10 and 11 share the error layout.
        DslAdapter().apply {
            dslLoadMoreItem.itemStateLayoutMap[1] = R.layout.base_empty_layout2
            dslLoadMoreItem.itemStateLayoutMap[0] = R.layout.base_loading_layout
            dslLoadMoreItem.itemStateLayoutMap[1] = R.layout.base_loading_layout
            dslLoadMoreItem.itemStateLayoutMap[2] = R.layout.base_no_more_layout
            dslLoadMoreItem.itemStateLayoutMap[10] = R.layout.base_error_layout
            dslLoadMoreItem.itemStateLayoutMap[11] = R.layout.base_error_layout
        }
    }

    /**
     * 显示删除提示
     */
    internal fun showDeleteConfirmDialog(entity: NoteEntity) {
        // A fresh dialog is built on each call with title, cancel, message and confirm texts. It
        // confirms permanent deletion of a single note.
        val fragment = ComfirmDialogFragment(
            getString(R.string.dialog_delete_ok),
            getString(R.string.dialog_start),
            getString(R.string.dialog_delete_eternity),
            getString(R.string.item_delete)
        )
        if (!fragment.isAdded) {
            fragment.show(supportFragmentManager, "DeleteDialogFragment")
        }
        // Only code 1 acts; any other code leaves the note and the swipe menu untouched.
        fragment.mListener = object : OnActionListener {
            override fun onAction(code: Int, vararg value: Any?) {
                if (code == 1) {
                   mViewModel.deleteFindback(entity)
                    swipeMenuHelper?.closeSwipeMenu()
                }
            }
        }
    }

    /**
     * 显示清空提示
     */
    private fun showDeleteAllConfirmDialog() {
        // Only three texts are passed here, unlike the single-note dialogs, which also supply a
        // confirm label.
        val fragment = ComfirmDialogFragment(
            getString(R.string.dialog_vacant),
            getString(R.string.dialog_start),
            getString(R.string.dialog_vacant_content)
        )
        if (!fragment.isAdded) {
            fragment.show(supportFragmentManager, "DeleteDialogFragment")
        }
        fragment.mListener = object : OnActionListener {
            override fun onAction(code: Int, vararg value: Any?) {
                if (code == 1) {
                    // Code 1 clears the whole bin through deleteAll, whatever the retention filter
                    // is currently hiding.
                    mViewModel.deleteAll()
                    swipeMenuHelper?.closeSwipeMenu()
                }
            }
        }
    }

    /**
     * 显示恢复
     */
    internal fun showFindbackConfirmDialog(entity: NoteEntity) {
        // The restore dialog uses the tag "FindDialogFragment", while both delete dialogs share
        // "DeleteDialogFragment".
        val fragment = ComfirmDialogFragment(
            getString(R.string.dialog_recover),
            getString(R.string.dialog_start),
            getString(R.string.dialog_recover_content),
            getString(R.string.item_reset)
        )
        if (!fragment.isAdded) {
            fragment.show(supportFragmentManager, "FindDialogFragment")
        }
        fragment.mListener = object : OnActionListener {
            override fun onAction(code: Int, vararg value: Any?) {
                if (code == 1) {
                    // On confirmation the note is handed to findbackNote. The list updates only
                    // when flowRecycleList emits again.
                    mViewModel.findbackNote(entity)
                    swipeMenuHelper?.closeSwipeMenu()
                }
            }
        }
    }
}
