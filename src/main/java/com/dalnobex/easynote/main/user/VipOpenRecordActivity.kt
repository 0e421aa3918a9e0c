/*
 * Shows a paged list of VIP purchase records with pull-to-refresh and load-more. Pages start at 1;
 * refresh resets page to 1, load-more pre-increments it, and both call getBuyList with a
 * completion callback. Results arrive through listOpenRecord as a pair: first flags the last page,
 * second holds the records. The swipe layout's refreshing flag decides whether the observer
 * replaces or appends items.
 */
package com.dalnobex.easynote.main.user

import androidx.recyclerview.widget.LinearLayoutManager
import com.angcyo.dsladapter.DslAdapter
import com.welvovel.base.ext.OnSingleClickListener
import com.welvovel.base.ui.BaseVmActivity
import com.welvovel.base.util.LogUtil
import com.dalnobex.easynote.R
import com.dalnobex.easynote.databinding.ActivityVipOpenRecordBinding

class VipOpenRecordActivity : BaseVmActivity<ActivityVipOpenRecordBinding, UserInfoViewModel>() {

    private var page = 1
    private val dslAdapter: DslAdapter by lazy {
        DslAdapter().apply {
            dslLoadMoreItem.itemStateLayoutMap.put(2, R.layout.base_no_more_layout)
            // State keys map to footer layouts: 0 and 1 loading, 2 no more data, 10 and 11 error.
            dslLoadMoreItem.itemStateLayoutMap.run {
                put(0, R.layout.base_loading_layout)
                put(1, R.layout.base_loading_layout)
                put(2, R.layout.base_no_more_layout)
                put(10, R.layout.base_error_layout)
                put(11, R.layout.base_error_layout)
            }
        }
    }

    override fun viewModelClass(): Class<UserInfoViewModel> = UserInfoViewModel::class.java

    override fun getLightMode(): Boolean = true

    override fun initBinding(): ActivityVipOpenRecordBinding = ActivityVipOpenRecordBinding.inflate(layoutInflater)

    override fun initView() {
        // 头部
        mBinding.inHed.tvHeadTitle.text = getString(R.string.open_title)
        mBinding.inHed.tvHeadBack.OnSingleClickListener { onBackPressed() }
        mBinding.recycleView.layoutManager = LinearLayoutManager(mContext)
        mBinding.recycleView.adapter = dslAdapter
        dslAdapter.setLoadMoreEnable(true)
        // 下拉
        mBinding.swRefresh.setOnRefreshListener {
            page = 1
            // The completion callback stops the spinner and sets state 10, the error footer.
            mViewModel.getBuyList(page) {
                mBinding.swRefresh.isRefreshing = false
                dslAdapter.setLoadMore(10)
            }
        }
        dslAdapter.dslLoadMoreItem.onLoadMore = {
            mViewModel.getBuyList(++page) { dslAdapter.setLoadMore(10) }
        }
    }

    override fun initObserve() {
        mViewModel.listOpenRecord.observe(this@VipOpenRecordActivity) {
            LogUtil.show("进入观察:${dslAdapter.dslLoadMoreItem.itemState}")
            val list = it.second.map { data -> DslOpenRecordItem(data) }
            // initData and the swipe gesture both set refreshing to true, so page 1 replaces the
            // list; later pages, loaded while not refreshing, are appended.
            if (mBinding.swRefresh.isRefreshing) dslAdapter.resetItem(list)
            else dslAdapter.addLastItem(list)
            LogUtil.show("进入观察更新完成:${dslAdapter.dslLoadMoreItem.itemState}")
            LogUtil.show("进入观察更新完成")
            // true means the last page was reached, so the footer shows "no more" (state 2).
            // Otherwise, state 0 keeps loading enabled for the next page.
            if (it.first) dslAdapter.setLoadMore(2)
            else dslAdapter.setLoadMore(0)
            dslAdapter.updateItemDepend()
            mBinding.swRefresh.isRefreshing = false
        }
    }

    override fun initData() {
        // Set before the first request so the observer treats page 1 as a reset, not an append.
        mBinding.swRefresh.isRefreshing = true
        mViewModel.getBuyList(page) {
            mBinding.swRefresh.isRefreshing = false
        }
    }
}
