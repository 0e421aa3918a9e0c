/*
 * Shows a collapsible favorites folder row, which, when expanded, holds a nested DslAdapter list
 * of UrlCollectItem rows streamed from the database. Tapping the header flips isOpen, reports the
 * open folder id through setOpenId, rebinds the row, and calls updateItemDepend; any other
 * UrlFavoritesItem receives that update while the tapped folder is open, and its itemUpdateFrom
 * then collapses it and cancels its collector. While the folder is open, one coroutine in the
 * shared scope collects urlDao.findFavoriteIdForUrlAll and rebuilds the nested list on every
 * emission. Rename, delete, and the child rows' edit and delete events all leave through black.
 */
package com.dalnobex.easynote.main.home.urlCollect.item

import android.view.View

import androidx.cardview.widget.CardView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.angcyo.dsladapter.DslAdapter
import com.angcyo.dsladapter.DslAdapterItem
import com.angcyo.dsladapter.DslItemDecoration
import com.angcyo.dsladapter.DslViewHolder
import com.angcyo.dsladapter.SwipeMenuHelper
import com.angcyo.dsladapter.dslCustomItem
import com.angcyo.dsladapter.visible
import com.welvovel.base.ext.isVisible
import com.welvovel.base.util.LogUtil
import com.welvovel.base.util.setThrottledClickListener
import com.dalnobex.easynote.R
import com.dalnobex.easynote.main.home.urlCollect.UrlItemType
import com.dalnobex.easynote.room.DatabaseManager
import com.dalnobex.easynote.room.dao.UrlInfoDao
import com.dalnobex.easynote.room.entity.FavoritesEntity

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

class UrlFavoritesItem(
    var item: FavoritesEntity,
    val scope:CoroutineScope,
    val closeSwipe:()->Unit,
    val setOpenId:(id:Int?)->Unit,
    var black: (type: UrlItemType) -> Unit,
):DslAdapterItem() {
    /**
     * isOpen drives the layout, the swipe enablement, and whether a collector runs; it is flipped
     * by a tap and reset by itemUpdateFrom.
     */
    var isOpen = false
    /**
     * job holds the single running collector, which is cancelled before a replacement starts, on
     * collapse, and when another folder opens.
     */
    var job:Job?=null
    /**
     * The helper that gives the nested rows their swipe menus; it is replaced each time the folder
     * opens.
     */
    var swipe:SwipeMenuHelper? = null
    /**
     * The nested adapter belongs to the item rather than the view holder, so the collector renders
     * into it whichever holder currently shows the row.
     */
    val dslAdapter by lazy {
        DslAdapter()
    }
    val urlDao: UrlInfoDao by lazy {
        DatabaseManager.db.urlInfoDao()
    }
    init {
        itemLayoutId = R.layout.item_url_favorites
        itemSwipeMenuEnable = true
        itemTag = item.id.toString()
        // 其他收藏夹处于展开状态时，本项需要接收更新
        itemInUpdateList={
            checkItem,_->
            var needsUpdate = false
            if(checkItem is UrlFavoritesItem){
                // The item never reacts to its own toggle, only to another folder that is open.
                if(checkItem.item.id!=item.id){
                    needsUpdate = checkItem.isOpen
                }
            }
            needsUpdate
        }
        // Collapses this folder and stops its collector, so that its next bind draws it closed.
        itemUpdateFrom={
            LogUtil.show(item.title+"收到通知")
            isOpen = false
            job?.cancel()
            true
        }
    }

    override fun onItemBind(
        itemHolder: DslViewHolder,
        itemPosition: Int,
        adapterItem: DslAdapterItem,
        payloads: List<Any>
    ) {
        super.onItemBind(itemHolder, itemPosition, adapterItem, payloads)
        val favoritesName = itemHolder.tv(R.id.favoritesName)?.also {
            it.text = item.title
        }
        val urlListView = itemHolder.v<RecyclerView>(R.id.urlListView)?.also {
            it.layoutManager = LinearLayoutManager(itemHolder.context)
            LogUtil.show("进行赋值")
            // One decoration per list, however often the row is bound.
            if (it.itemDecorationCount == 0) it.addItemDecoration(DslItemDecoration())
            it.adapter = dslAdapter
        }
        val lineView = itemHolder.v<View>(R.id.lineView)
        val ivState = itemHolder.img(R.id.ivState)
        val itemSlip = itemHolder.img(R.id.itemSlip)
        val itemSelect = itemHolder.v<CardView>(R.id.itemSelect)

        // A collapsed folder shows itemSlip, and an open one shows the itemSelect card.
        itemSlip?.visible(!isOpen)
        itemSelect?.visible(isOpen)
        // Each bind empties the nested list first; an open folder is then refilled by the fresh
        // collector started below.
        dslAdapter.render {
            resetItem(emptyList())
        }
        // The folder's own swipe menu works only while it is collapsed.
        itemSwipeMenuEnable = !isOpen

        ivState?.apply {
            this.setImageResource(if (!isOpen) R.mipmap.ic_click_end1 else R.mipmap.ic_click_end2)
        }

        favoritesName?.apply {
            this.setTextColor(
                itemHolder.context.getColor(
                    if (!isOpen) R.color.gray_hint else R.color.black
                )
            )
        }



        itemHolder.v<ConstraintLayout>(R.id.outerBg)?.let {
            // The 1000 ms throttle lets the header toggle at most once per second.
            it.setThrottledClickListener(1000L){
                isOpen = !isOpen
                // A visible itemSlip means the row was collapsed before this tap, and only in that
                // case is closeSwipe invoked.
                if(itemSlip?.isVisible()==true){
                    closeSwipe.invoke()
                }
                if(isOpen){
                    // The previous helper is uninstalled before a new one goes onto urlListView,
                    // so helpers do not pile up across repeated openings.
                    swipe?.let {
                        SwipeMenuHelper.uninstall(it)
                    }
                    swipe = SwipeMenuHelper.install(urlListView)
                    setOpenId(item.id)
                }else{
                    setOpenId(null)
                }
                // Rebinding this row applies the new state, and updateItemDepend then lets the
                // other folders run their itemInUpdateList check.
                this.updateAdapterItem()
                updateItemDepend()
            }
        }

        itemHolder.tv(R.id.reName)?.let {
            it.setThrottledClickListener {
                // Rename and delete carry no folder data in their UrlItemType values.
                black.invoke(UrlItemType.FavoritesRename())
            }
        }
        itemHolder.tv(R.id.delete)?.let {
            it.setThrottledClickListener {
                black.invoke(UrlItemType.FavoritesDelete())
            }
        }
        // A collapsed folder stops collecting and hides both the list and the divider.
        if(!isOpen){
            job?.cancel()
            urlListView?.visible(false)
            lineView?.visible(false)
            LogUtil.show("flow数据清除"+item.title)
        }else{
            // The bind above emptied the nested list, so a running collector is cancelled and a new
            // one started, which fills it again for this holder's views. Only one collector runs.
            job?.cancel()
            LogUtil.show("flow数据收集"+item.title)
            // The coroutine runs in the externally supplied scope, so stopping it goes through
            // job.
            job = scope.launch {
                LogUtil.show("查询的item:"+item)
                val findUrlList = urlDao.findFavoriteIdForUrlAll(
                    item.id
                )

                // Each emission rebuilds the list from scratch; for example, three URLs give three
                // UrlCollectItem rows with the list and divider shown, while a null or empty
                // result hides both.
                findUrlList.collect {
                    LogUtil.show("收集到数据:"+it)
                    dslAdapter.render {
                        resetItem(emptyList())
                        urlListView?.visible(!it.isNullOrEmpty())
                        lineView?.visible(!it.isNullOrEmpty())
                        it?.let {
                            it.map {
                                // A child row's edit or delete first closes the nested swipe menu
                                // and is then forwarded upward, and every other event type is
                                // dropped.
                                this.dslCustomItem(UrlCollectItem(it,){
                                    when(it){
                                        is UrlItemType.UrlDelete,
                                        is UrlItemType.UrlEdit->{
                                            swipe?.closeSwipeMenu()
                                            black.invoke(it)
                                        }
                                        else -> {}
                                    }
                                })
                            }
                        }

                    }
                }
            }

        }
    }

}
