/*
 * Shows the user's saved web-address folders as a list and lets them add, rename and delete
 * folders and the addresses inside them, with pull-to-refresh to sync. initView wires the
 * RecyclerView, the swipe-menu helper, the empty-state view and the add buttons to dialogs whose
 * results call view-model methods. initObserve collects flowFavoritesList and rebuilds the adapter
 * with one UrlFavoritesItem per folder on every emission, and it stops the refresh spinner when
 * syncEnd fires. initData asks the view model to sync and then to load its view data. Two fields
 * are shared between the items and the buttons: openFavoritesId, which the items set and the
 * add-address button reads, and swipeMenuHelper, which the item callbacks close.
 */
package com.dalnobex.easynote.main.home.urlCollect

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.core.text.HtmlCompat
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import com.angcyo.dsladapter.DslAdapter
import com.angcyo.dsladapter.SwipeMenuHelper
import com.angcyo.dsladapter.dslCustomItem
import com.angcyo.dsladapter.setWidthHeight
import com.angcyo.dsladapter.visible
import com.welvovel.base.ui.BaseVmFragment
import com.welvovel.base.ui.ComfirmDialogFragment2
import com.welvovel.base.ui.OnActionListener
import com.welvovel.base.util.LogUtil
import com.welvovel.base.util.dpToIntPx
import com.welvovel.base.util.setThrottledClickListener
import com.hjq.toast.Toaster
import com.dalnobex.easynote.R
import com.dalnobex.easynote.databinding.FragmentUrlCollectBinding
import com.dalnobex.easynote.isAbroad
import com.dalnobex.easynote.main.home.urlCollect.dialog.AddFavoritesDialogFragment
import com.dalnobex.easynote.main.home.urlCollect.dialog.AddUrlDialogFragment
import com.dalnobex.easynote.main.home.urlCollect.item.UrlFavoritesItem
import kotlinx.coroutines.launch

class UrlCollectFragment : BaseVmFragment<FragmentUrlCollectBinding, UrlCollectViewModel>() {

    /**
     * Gives the base fragment the class that mViewModel is typed as.
     */
    override fun viewModelClass(): Class<UrlCollectViewModel> {
        return UrlCollectViewModel::class.java
    }

    val dslAdapter by lazy { DslAdapter() }

    /**
     * Folder id that the add-address button targets. It is written only by an item's callback and
     * cleared when that same folder is deleted, so null means "ask the user to pick a folder
     * first".
     */
    var openFavoritesId: Int? = null

    override fun initView() {
        mBinding.listView.layoutManager = LinearLayoutManager(mContext)
        mBinding.listView.adapter = dslAdapter
        // Kept in a field so the item callbacks can close any open swipe menu before they act on a
        // row.
        swipeMenuHelper = SwipeMenuHelper.install(mBinding.listView)
        mBinding.emptyInclude.apply {
            ivLogo.setImageResource(R.mipmap.icon_empty_new4)
            ivLogo.setWidthHeight(79.dpToIntPx(), 79.dpToIntPx())
            tvAddStart.setText(getString(R.string.favorites_null))
            tvAdd.text = HtmlCompat.fromHtml(getString(R.string.favorites_null_content), 0)
            tvAdd.setThrottledClickListener {
                // The empty-state link adds an address through oneAddUrl with no folder id,
                // because no folder can be open when the list is empty. Compare the add-address
                // button below, which requires one.
                AddUrlDialogFragment(R.string.url_add) { name, url ->
                    mViewModel.oneAddUrl(name, url)
                }.takeIf { !it.isAdded }?.show(childFragmentManager, "AddUrlDialogFragment")
            }
            tvAdd2.visible()
            // isAbroad only decides which of two import strings is shown.
            tvAdd2.text = getString(if (isAbroad()) R.string.favorites_import2 else R.string.favorites_import)
        }
        // 下拉刷新
        mBinding.swipeRefresh.setOnRefreshListener {
            LogUtil.show("下拉刷新触发")
            mViewModel.syncUrlInfo()
        }
        // 添加收藏夹
        mBinding.addFavorites.setThrottledClickListener {
            AddFavoritesDialogFragment(R.string.add_favorites) {
                mViewModel.addFavorites(it)
            }.takeIf { !it.isAdded }?.show(childFragmentManager, "AddFavoritesDialogFragment")
        }
        // 添加网址
        mBinding.addUrl.setThrottledClickListener {
            LogUtil.show("openId=${openFavoritesId}")
            // Without an open folder the dialog is never built and a toast asks the user to select
            // one.
            openFavoritesId?.let { openId ->
                AddUrlDialogFragment(R.string.url_add) { name, url ->
                    mViewModel.addUrl(openId, name, url)
                }.takeIf { !it.isAdded }?.show(childFragmentManager, "AddUrlDialogFragment")
            } ?: run {
                Toaster.show(mContext.getString(R.string.url_add_select_favorites))
            }
        }
    }

    var swipeMenuHelper: SwipeMenuHelper? = null

    override fun initObserve() {
        mViewModel.apply {
            // 初始网址收集数据流
            viewLifecycleOwner.lifecycleScope.launch {
                // Every emission toggles the empty view and the list in opposite ways. An empty
                // list hides the RecyclerView but leaves its old items in the adapter.
                flowFavoritesList.collect { favoritesList ->
                    mBinding.emptyInclude.emptyView.visible(favoritesList.isEmpty())
                    mBinding.listView.visible(favoritesList.isNotEmpty())
                    if (favoritesList.isNotEmpty()) {
                        mBinding.listView.visible()
                        dslAdapter.render {
                            LogUtil.show("开始收集到数据$favoritesList")
                            // Clears the existing items so that each emission replaces the list
                            // rather than appending to it. For example, three folders followed by
                            // an emission of two folders leaves two rows.
                            resetItem(emptyList<UrlFavoritesItem>())
                            favoritesList.forEach { favorites ->
                                dslCustomItem(UrlFavoritesItem(
                                    favorites,
                                    lifecycleScope,//跟随Fragment生命周期
                                    {
                                        // First callback: any open swipe menu is closed.
                                        swipeMenuHelper?.closeSwipeMenu()
                                    },
                                    { openFavoritesId = it },
                                    {
                                        // Action callback. The menu is closed first, and then the
                                        // UrlItemType subtype picks the dialog. Folder actions use
                                        // the captured favorites, while address actions use the
                                        // data carried in the event.
                                        swipeMenuHelper?.closeSwipeMenu()
                                        when (it) {
                                            is UrlItemType.FavoritesDelete -> {
                                                showDeleteFavoritesDialog(favorites.id)
                                            }

                                            is UrlItemType.FavoritesRename -> {
                                                // The rename dialog is prefilled with the folder's
                                                // current title, and its result goes to
                                                // editFavorites with the same id.
                                                val dialog = AddFavoritesDialogFragment(
                                                    R.string.edit_favorites,
                                                    favorites.title
                                                ) { content ->
                                                    mViewModel.editFavorites(favorites.id, content)
                                                }
                                                if (!dialog.isAdded) {
                                                    dialog.show(
                                                        childFragmentManager,
                                                        "AddFavoritesDialogFragment"
                                                    )
                                                }
                                            }

                                            is UrlItemType.UrlEdit -> {
                                                // The edit dialog is prefilled from the UrlEntity in
                                                // the event, and the address's own id, not the
                                                // folder id, goes to editUrl.
                                                val urlEntity = it.urlEntity
                                                val dialog = AddUrlDialogFragment(
                                                    R.string.url_edit,
                                                    urlEntity.title,
                                                    urlEntity.urlContent
                                                ) { title, urlContent ->
                                                    mViewModel.editUrl(
                                                        urlEntity.id,
                                                        title,
                                                        urlContent
                                                    )
                                                }
                                                if (!dialog.isAdded) {
                                                    dialog.show(
                                                        childFragmentManager,
                                                        "AddUrlDialogFragment"
                                                    )
                                                }
                                            }

                                            is UrlItemType.UrlDelete -> {
                                                showDeleteUrlDialog(it.id)
                                            }
                                        }
                                    }))
                            }
                        }
                    }
                }
            }
        }

        // syncEnd ends the spinner whether the sync came from a pull or from initData.
        mViewModel.syncEnd.observe(this) {
            mBinding.swipeRefresh.isRefreshing = false
        }
    }

    override fun initData() {
        // The sync is requested before initViewData loads the displayed data.
        mViewModel.syncUrlInfo()
        mViewModel.initViewData()
    }

    /** 删除收藏夹对话框 */
    fun showDeleteFavoritesDialog(id: Int) {
        // The four string resources are passed in positionally; the delete-address dialog uses the
        // same order with a different message.
        val dialog = ComfirmDialogFragment2(
            R.string.dialog_delete,
            R.string.dialog_closure,
            R.string.delete_favorites,
            R.string.confirm_deletion
        )
        if (!dialog.isAdded) {
            dialog.show(childFragmentManager, "ComfirmDialogFragment2")
        }
        // The listener is attached to the same instance that was just shown. Only action code 1
        // deletes, and any other code does nothing.
        dialog.mListener = object : OnActionListener {
            override fun onAction(code: Int, vararg value: Any?) {
                when (code) {
                    1 -> { // 确认删除收藏夹
                        mViewModel.deleteFavorites(id) {
                            // The callback given to deleteFavorites resets the open folder only if
                            // it is the one deleted. With folder 5 open, deleting 5 clears it and
                            // deleting 3 keeps 5.
                            openFavoritesId?.let {
                                // 删除了操作中的收藏夹，则重置
                                if (id == it) {
                                    openFavoritesId = null
                                }
                            }
                        }
                    }
                }
            }
        }
    }

    /** 删除网址对话框 */
    fun showDeleteUrlDialog(id: Int) {
        val dialog = ComfirmDialogFragment2(
            R.string.dialog_delete,
            R.string.dialog_closure,
            R.string.delete_url,
            R.string.confirm_deletion
        )
        if (!dialog.isAdded) {
            dialog.show(childFragmentManager, "ComfirmDialogFragment2")
        }
        // As with folder deletion, only code 1 acts. Deleting an address leaves openFavoritesId
        // unchanged, because the folder still exists.
        dialog.mListener = object : OnActionListener {
            override fun onAction(code: Int, vararg value: Any?) {
                when (code) {
                    1 -> { // 确认删除
                        mViewModel.deleteUrl(id)
                    }
                }
            }
        }
    }


    /**
     * Inflates with the fragment's own layoutInflater and ignores container, so the binding is not
     * attached to a parent here.
     */
    override fun initBinding(inflater: LayoutInflater, container: ViewGroup?): FragmentUrlCollectBinding {
         return FragmentUrlCollectBinding.inflate(layoutInflater)
     }
     override fun getSelfMode():Boolean{return false}
}
