/*
 * Shows a paged list of ChargeBean items through the shared MainViewModel, with pull-to-refresh,
 * load-more, an empty-state view and a banner ad slot. initView hands the ChargeAdapter to the
 * view model, wires the list and the row clicks, and starts the ad load. Results arrive through
 * apiData, which switches between the list and the empty view and replaces the adapter's data. Row
 * buttons expand or collapse a row, confirm it, open PublishChargeActivity to edit it, or ask
 * before deleting it, and a true "charging_add" event reloads the list.
 */
package com.dalnobex.easynote.main.home.charge

import android.content.Intent
import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.lifecycle.Observer
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager

import com.angcyo.dsladapter.setWidthHeight
import com.welvovel.base.ad.toC
import com.welvovel.base.bean.ChargeBean
import com.welvovel.base.ext.gone
import com.welvovel.base.ext.visible
import com.welvovel.base.repository.AdDataStoreRepository
import com.welvovel.base.ui.BaseVmFragment
import com.welvovel.base.ui.ComfirmDialogFragment
import com.welvovel.base.ui.OnActionListener
import com.welvovel.base.util.LogUtil
import com.welvovel.base.util.dpToIntPx
import com.dalnobex.easynote.R
import com.dalnobex.easynote.databinding.CommonSwiperefreshLayout2Binding
import com.dalnobex.easynote.main.MainViewModel
import com.dalnobex.easynote.main.home.note.PublishNoteActivity2
import com.dalnobex.easynote.mediation.MediationUtils
import com.dalnobex.easynote.room.entity.NoteEntity
import com.jeremyliao.liveeventbus.LiveEventBus

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class ChargeFragment : BaseVmFragment<CommonSwiperefreshLayout2Binding, MainViewModel>() {
    override fun viewModelClass(): Class<MainViewModel> = MainViewModel::class.java

    val mHomeAdapter by lazy { ChargeAdapter() }

    override fun initView() {
        mBinding.listview.layoutManager = LinearLayoutManager(mContext)
        // The view model keeps this same adapter instance, so both sides work on the rows the
        // RecyclerView shows.
        mViewModel.adapter = mHomeAdapter
        mBinding.listview.adapter = mHomeAdapter
        mBinding.swipeRefresh.setOnRefreshListener {
            // The completion lambda stops the spinner, and the apiData observer also clears it
            // when data arrives.
            mViewModel.getChargeList {
                mBinding.swipeRefresh.isRefreshing = false
            }
        }
        mHomeAdapter.loadMoreModule.setOnLoadMoreListener {
            LogUtil.show("initView: 加载更多")
            // The page counter lives in the view model and is advanced before the next-page
            // request is issued.
            mViewModel.chargePage += 1

            // With this false, the adapter does not fire load-more by itself when the rows do not
            // fill the screen.
            mHomeAdapter.loadMoreModule.isEnableLoadMoreIfNotFullPage = false
            mViewModel.getChargeList(true) { mBinding.swipeRefresh.isRefreshing = false }
        }

        mBinding.emptyInclude.ivLogo.setImageResource(R.mipmap.icon_empty_new2)
        // The empty-state image is fixed at 63 by 90 dp, converted to pixels for the current
        // density.
        mBinding.emptyInclude.ivLogo.setWidthHeight(63.dpToIntPx(), 90.dpToIntPx())
        //广告加载
        val csj = mBinding.csj
        lifecycleScope.launch {
            // 加载广告需要传递对应的广告位id 以及广告容器控件
            AdDataStoreRepository.adBannerLoading(3009, csj) {
                // Posting waits until the container has been laid out, so its width and height
                // passed to toC are its measured size.
                csj.post {
                    MediationUtils.loadBannerAd(
                        requireActivity(), 3009,
                        csj.toC(csj.width, csj.height)
                    ) {
                        // The close callback hides the container and records the close time for
                        // slot 3009 on the IO dispatcher.
                        csj.gone()
                        LogUtil.show("广告关闭广告")
                        lifecycleScope.launch(Dispatchers.IO) {
                            AdDataStoreRepository.adUserSetting.setAdBean(3009, System.currentTimeMillis())
                        }
                    }
                }
            }
        }
        mBinding.emptyInclude.tvAddStart.text = getString(R.string.charge_text)
        mBinding.emptyInclude.tvAdd.setOnClickListener {
            startActivity(Intent(mContext, PublishChargeActivity::class.java))
        }
        mHomeAdapter.addChildClickViewIds(
            R.id.iv_point,
            R.id.iv_confirm,
            R.id.iv_edit,
            R.id.iv_delete,
        )
        mHomeAdapter.setOnItemChildClickListener { adapter, view, position ->
            val item = mHomeAdapter.getItem(position)
            when (view.id) {
                R.id.iv_point -> {
                    item.is_open = !item.is_open
                    // Every visible row is rebound, not only the toggled one.
                    mHomeAdapter.notifyDataSetChanged()
                }
                R.id.iv_confirm -> {
                    // 修改状态为已完成
                    mViewModel.confirmCharge(item)
                }
                R.id.iv_edit -> {
                    val intent = Intent(context, PublishChargeActivity::class.java)
                        .putExtra("bean", item)
                    startActivity(intent)
                }
                R.id.iv_delete -> {
                    showDeleteConfirmDialog(item)
                }
            }
        }
        mHomeAdapter.setOnItemClickListener { adapter, view, position ->
            val item = mHomeAdapter.getItem(position)
            item.is_open = !item.is_open
            mHomeAdapter.notifyDataSetChanged()
        }
    }

    override fun getSelfMode(): Boolean {
        return false
    }

    override fun initData() {
    }

    override fun initBinding(
        inflater: LayoutInflater,
        container: ViewGroup?
    ): CommonSwiperefreshLayout2Binding {
        // Inflates with the fragment's own inflater and no parent, ignoring both parameters.
        return CommonSwiperefreshLayout2Binding.inflate(layoutInflater)
    }

    override fun initObserve() {
        mViewModel.apiData.observe(this) {
            val list = it.list
            if (list.isEmpty()) {
                mBinding.contentList.gone()
                mBinding.emptyInclude.emptyView.visible()
            } else {
                mBinding.contentList.visible()
                mBinding.emptyInclude.emptyView.gone()
            }
            // The total is set before the new list, so rows bound from the new data already see
            // the updated count.
            mHomeAdapter.countNumber = it.total
            // A mutable copy is passed because setNewInstance takes a MutableList and the adapter
            // keeps it.
            mHomeAdapter.setNewInstance(list.toMutableList())
            mBinding.swipeRefresh.isRefreshing = false
        }

        // 接收添加事件后刷新列表
        LiveEventBus.get<Boolean>("charging_add")
            .observe(this, Observer<Boolean?> {
                // Null or false events are ignored, and only true reloads the list.
                if (it == true) {
                    mViewModel.getChargeList {
                        mBinding.swipeRefresh.isRefreshing = false
                    }
                }
            })
    }

    /**
     * Opens PublishNoteActivity2 with a NoteEntity under the same "bean" extra key that charge
     * edits use.
     */
    fun enterEdit(entity: NoteEntity) {
        val intent = Intent(context, PublishNoteActivity2::class.java)
        intent.putExtra("bean", entity)
        startActivity(intent)
    }

    fun showDeleteConfirmDialog(entity: ChargeBean) {
        val dialog = ComfirmDialogFragment(
            getString(R.string.dialog_delete),
            getString(R.string.dialog_start),
            getString(R.string.dialog_delete_content)
        )
        if (!dialog.isAdded) {
            dialog.show(childFragmentManager, "ComfirmDialogFragment")
        }
        dialog.mListener = object : OnActionListener {
            override fun onAction(code: Int, vararg value: Any?) {
                // Only action code 1 deletes the entity, and any other code leaves it in place.
                when (code) {
                    1 -> {
                        mViewModel.deleteCharge(entity)
                    }
                }
            }
        }
    }


    fun showDetailDialog(entity: ChargeBean) {
        // Each call builds a new detail dialog for the given entity and shows it under a fixed
        // tag.
        val dialog = ChargeDetailDialogFragment(entity)
        if (!dialog.isAdded) {
            dialog.show(childFragmentManager, "ChargeDetailDialogFragment")
        }
    }

}
