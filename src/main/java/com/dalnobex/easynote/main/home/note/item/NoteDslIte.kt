/*
 * Builds one home-list section: a date-range header plus an inner RecyclerView of note rows. The
 * header text comes from item.type. Each bind makes a fresh DslAdapter with one DslSwipeMenuItem
 * per note in item.list and hands mSearchText to every row. Each bind also swaps in a new
 * swipe-menu helper.
 */
package com.dalnobex.easynote.main.home.note.item

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.angcyo.dsladapter.DslAdapter
import com.angcyo.dsladapter.DslAdapterItem
import com.angcyo.dsladapter.DslViewHolder
import com.angcyo.dsladapter.SwipeMenuHelper
import com.dalnobex.easynote.R
import com.dalnobex.easynote.main.home.note.HomeNoteInfo

class NoteDslIte constructor(
    val item : HomeNoteInfo
) : DslAdapterItem() {
    /**
     * Set mSearchText before binding, because it is read only when the rows are built.
     */
    var mSearchText : String = ""
    /**
     * The helper is kept so the next bind can remove it.
     */
    private var swipeMenuHelper: SwipeMenuHelper? = null
    init {
        itemLayoutId = R.layout.item_home
        itemTag = "note"
    }

    override fun onItemBind(itemHolder: DslViewHolder, itemPosition: Int, adapterItem: DslAdapterItem, payloads: List<Any>) {
        super.onItemBind(itemHolder, itemPosition, adapterItem, payloads)
        // Types 0 to 3 map to fixed labels: today, yesterday, last seven days and last thirty
        // days. Type 4 and any other value show item.title.
        itemHolder.tv(R.id.tv_time)?.text = when(item.type){
            0->{
                itemHolder.context.resources.getString(R.string.today)
            }
            1->{
                itemHolder.context.resources.getString(R.string.yestarday)
            }
            2->{
                itemHolder.context.resources.getString(R.string.recent_seven)
            }
            3->{
                itemHolder.context.resources.getString(R.string.recent_thirty)
            }
            4->{
                item.title
            }
            else->{
                item.title
            }
        }
        itemHolder.v<RecyclerView>(R.id.listview)?.let {recyle->
            recyle.adapter = null
            // The helper of an earlier bind is removed first, so helpers do not pile up.
            swipeMenuHelper?.let { SwipeMenuHelper.uninstall(it) }
            swipeMenuHelper = SwipeMenuHelper.install(recyle)
            val adapter = DslAdapter()
            // The rows are rebuilt on every bind. For example, a list of three notes gives three
            // new rows that all share the same search text.
            val items = item.list.map {
                DslSwipeMenuItem(mSearchText).apply {
                    bean = it
                }
            }
            adapter.addLastItem(items)
            adapter.updateItemDepend()
            recyle.adapter = adapter
            // nested list: vertical scrolling is left to the outer list
            val lm = object : LinearLayoutManager(recyle.context){
                override fun canScrollVertically(): Boolean {
                    return false
                }
            }
            recyle.layoutManager = lm
        }
    }
}
