/*
 * Shows the user's notes in a pull-to-refresh list backed by MainViewModel, with an empty view and
 * a banner container above it. initData asks the view model for the notes of the saved group tag
 * and starts a sync. initObserve collects the note flow and rebuilds the adapter's "note" items;
 * swipe refresh and onResume start further syncs, and syncEnd stops the spinner. Delete and edit
 * requests arrive over LiveEventBus and lead to a confirm dialog or to PublishNoteActivity2, which
 * create() also opens with a fresh entity.
 */
package com.dalnobex.easynote.main.home.note

import android.content.Intent
import android.view.LayoutInflater
import android.view.ViewGroup
import android.view.ViewTreeObserver
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import com.angcyo.dsladapter.DslAdapter
import com.angcyo.dsladapter.DslItemDecoration
import com.angcyo.dsladapter.dslCustomItem
import com.welvovel.base.AppConfig
import com.welvovel.base.ad.toC
import com.welvovel.base.repository.AdDataStoreRepository
import com.welvovel.base.ext.gone
import com.welvovel.base.ext.visible
import com.welvovel.base.store.SettingsStore
import com.welvovel.base.ui.BaseVmFragment
import com.welvovel.base.ui.ComfirmDialogFragment
import com.welvovel.base.ui.OnActionListener
import com.welvovel.base.util.LogUtil
import com.welvovel.base.util.setThrottledClickListener
import com.dalnobex.easynote.R
import com.dalnobex.easynote.databinding.CommonSwiperefreshLayoutBinding
import com.dalnobex.easynote.main.MainViewModel
import com.dalnobex.easynote.main.home.note.item.NoteDslIte
import com.dalnobex.easynote.mediation.MediationUtils
import com.dalnobex.easynote.room.entity.NoteEntity
import com.jeremyliao.liveeventbus.LiveEventBus
import java.io.Serializable
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class NoteFragment : BaseVmFragment<CommonSwiperefreshLayoutBinding, MainViewModel>() {


    /**
     * One adapter instance is attached to the list in initView and re-rendered by initObserve, so
     * both must refer to this same object.
     */
    val mHomeAdapter = DslAdapter()

    override fun viewModelClass(): Class<MainViewModel> {
        return MainViewModel::class.java
    }

    override fun getSelfMode(): Boolean {
        return false
    }

    override fun initView() {
        mBinding.emptyInclude.tvAdd.setThrottledClickListener {
            create()
        }
        mBinding.listview.layoutManager = LinearLayoutManager(this.mContext)
        mBinding.listview.adapter = mHomeAdapter
        mBinding.listview.addItemDecoration(DslItemDecoration())
        mBinding.swipeRefresh.setOnRefreshListener {
            mViewModel.syncNoteInfo()
        }
        val csj = mBinding.csj
        // The id 3010 is used for loading the banner, showing it, and recording when it was
        // closed. Inside the callback the code waits for the first global layout, so csj has a
        // measured width and height before they are handed to loadBannerAd.
        lifecycleScope.launch {
            AdDataStoreRepository.adBannerLoading(
                3010,
                csj
            ) {
                csj.viewTreeObserver.addOnGlobalLayoutListener(object :
                    ViewTreeObserver.OnGlobalLayoutListener {
                    override fun onGlobalLayout() {
                        // Removing the listener straight away keeps the banner load to one run per
                        // callback, even though later layouts keep happening.
                        csj.viewTreeObserver.removeOnGlobalLayoutListener(this)
                        MediationUtils.loadBannerAd(
                            requireActivity(),
                            3010,
                            csj.toC(csj.width, csj.height)
                        ) {
                            // Close handler: hides the container, then stores the close time under
                            // the same id on the IO dispatcher so the write stays off the main
                            // thread.
                            csj.gone()
                            //广告关闭广告
                            LogUtil.show("广告关闭广告")
                            lifecycleScope.launch(Dispatchers.IO) {
                                AdDataStoreRepository.adUserSetting.setAdBean(3010, System.currentTimeMillis())
                            }
                        }
                    }
                })
            }
        }
    }

    override fun initBinding(
        inflater: LayoutInflater,
        container: ViewGroup?
    ): CommonSwiperefreshLayoutBinding {
        return CommonSwiperefreshLayoutBinding.inflate(layoutInflater)
    }

    override fun initObserve() {
        // The view lifecycle scope is cancelled when the fragment's view is destroyed, so
        // collection never touches a binding that no longer exists.
        viewLifecycleOwner.lifecycleScope.launch {
            // In a coroutine, can make suspend calls
            mViewModel.flowListNote.collect { data ->
                if (mViewModel.searchText != "") {
                    mBinding.currentTags.gone()
                } else if (data != null && data.isNotEmpty()) {
                    mBinding.currentTags.visible()
                    // The header shows the tags of the first entry in the first element's list. An
                    // empty tags string falls back to note_default_tag, which is formatted into
                    // tag_type like any other tag.
                    mBinding.currentTags.text = mContext.getResources().getString(
                        R.string.tag_type,
                        data.get(0).list.get(0).tags.ifEmpty {
                            mContext.getResources().getString(R.string.note_default_tag)
                        }
                    )
                } else {
                    mBinding.currentTags.gone()
                }
                LogUtil.show("Activity收到数据: ${data?.size}")
                // Null or empty data shows the empty view and hides the header and list,
                // overriding the header state set above.
                if (data == null || data.isEmpty()) {
                    mBinding.emptyInclude.emptyView.visible()
                    mBinding.currentTags.gone()
                    mBinding.listview.gone()
                } else {
                    mBinding.emptyInclude.emptyView.gone()
                    // The tag header stays hidden during a search, as set above.
                    if (mViewModel.searchText == "") mBinding.currentTags.visible()
                    mBinding.listview.visible()
                    mHomeAdapter.render {
                        // Only items tagged "note" are removed, so any other adapter items
                        // survive. One NoteDslIte is then added per element, each carrying the
                        // current search text.
                        removeAllItemBy { it.itemTag == "note" }
                        data.forEach { entity ->
                            dslCustomItem(NoteDslIte(entity)) {
                                mSearchText = mViewModel.searchText
                            }
                        }
                    }
                }
            }
            mViewModel.flowListTag.collect { data ->
                LogUtil.show("Activity收到Tag数据: ${data.size}")
            }
        }
        mViewModel.syncEnd.observe(this) {
            mBinding.swipeRefresh.isRefreshing = false
        }
        LiveEventBus.get<NoteEntity>("note_delete")
            .observe(this) {
                showDeleteConfirmDialog(it)
            }
        LiveEventBus.get<NoteEntity>("note_edit")
            .observe(this) {
                enterEdit(it)
            }
    }

    override fun initData() {
        // Order matters here: the list is first scoped to the stored group tag, then a sync is
        // started.
        mViewModel.initListNoteData(SettingsStore.noteGroupTag)
        mViewModel.syncNoteInfo()
        lifecycleScope.launch {

        }
    }

    override fun onResume() {
        super.onResume()
        // Limits re-syncs on resume to one per 60,000 ms after syncSystemTime. For example,
        // resuming 45 s after the last sync does nothing, while resuming after 75 s calls
        // syncNoteInfo(false).
        if (System.currentTimeMillis() - mViewModel.syncSystemTime >= 60 * 1000) {
            //上次更新时间已经超过1分钟
            mViewModel.syncNoteInfo(false)
        }
    }

    private fun enterEdit(note: NoteEntity) {
        val intent = Intent(context, PublishNoteActivity2::class.java)
        // The cast needs NoteEntity to implement Serializable, otherwise it throws
        // ClassCastException. The receiver reads the entity under the "bean" key.
        intent.putExtra("bean", note as Serializable)
        startActivity(intent)
    }

    private fun showDeleteConfirmDialog(entity: NoteEntity) {
        val positiveText = resources.getString(R.string.dialog_end)
        val cancelText = resources.getString(R.string.dialog_closure)
        val title = resources.getString(R.string.dialog_title_delete)
        val tips = resources.getString(R.string.dialog_delete)
        val mDialog = ComfirmDialogFragment(positiveText, cancelText, title, tips)
        if (!mDialog.isAdded) {
            mDialog.show(this.childFragmentManager, "ComfirmDialogFragment")
        }
        // Only action code 1 deletes the entity; any other code leaves it untouched.
        mDialog.mListener = object : OnActionListener {
            override fun onAction(code: Int, vararg value: Any?) {
                if (code == 1) {
                    mViewModel.delete(entity)
                }
            }
        }
    }

    private fun create() {
        val currentTimeMillis = System.currentTimeMillis()
        // Both time fields get the same timestamp and the second field starts empty. The "create"
        // extra set below is what separates this path from enterEdit, which omits it.
        val noteEntity = NoteEntity(
            AppConfig.createUUID(),
            "",
            currentTimeMillis,
            currentTimeMillis
        )
        val intent = Intent(mContext, PublishNoteActivity2::class.java)
        intent.putExtra("bean", noteEntity as Serializable)
        intent.putExtra("create", true)
        startActivity(intent)
    }
}
