/*
 * Renders the home note list as date groups, where each row holds its own nested swipeable list of
 * notes. convert turns the group type into a heading and builds a fresh NoteInfoAdapter from the
 * group's notes and the current search text. It also wires the swipe-delete menu and the item
 * click so they post the chosen NoteEntity to the note_delete or note_edit event bus channels for
 * other screens to handle.
 */
package com.dalnobex.easynote.main.home.note

import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.welvovel.base.ext.toPx
import com.welvovel.base.util.LogUtil
import com.dalnobex.easynote.R
import com.dalnobex.easynote.room.entity.NoteEntity
import com.jeremyliao.liveeventbus.LiveEventBus
import com.yanzhenjie.recyclerview.SwipeMenuItem
import com.yanzhenjie.recyclerview.SwipeRecyclerView

class NoteAdapter : BaseQuickAdapter<HomeNoteInfo, BaseViewHolder>(R.layout.item_home) {

    /**
     * This is read only when a group is bound, so a new search string reaches a group only after
     * that group is rebound.
     */
    var mSearchText = ""

    override fun convert(holder: BaseViewHolder, item: HomeNoteInfo) {
        //标题
        val title = when (item.type) {
            // Types 0 to 3 are fixed relative periods with localized headings, while type 4 and
            // any other value use the group's own title.
            0 -> context.resources.getString(R.string.today)
            1 -> context.resources.getString(R.string.yestarday)
            2 -> context.resources.getString(R.string.recent_seven)
            3 -> context.resources.getString(R.string.recent_thirty)
            4 -> item.title
            else -> item.title
        }

        holder.setText(R.id.tv_time, title)
        val listview = holder.getView<SwipeRecyclerView>(R.id.listview)
        listview.adapter = null
        val adapter = NoteInfoAdapter(mSearchText, item.list.toMutableList())
        //多次绑定会触发多个事件
        if (listview.adapter == null) {
            // The menu background alternates by row parity: position 2 gets note_list_item1 and
            // position 3 gets note_list_item2.
            listview.setSwipeMenuCreator { _, rightMenu, position ->
                val deleteItem =
                    SwipeMenuItem(context).apply {
                        height = ViewGroup.LayoutParams.MATCH_PARENT
                        width = 46.toPx().toInt()
                        setImage(R.mipmap.swipe_delete_icon)
                        setBackgroundColor(
                            context.resources.getColor(
                                if (position % 2 == 0) R.color.note_list_item1 else R.color.note_list_item2,
                                null
                            )
                        )
                    }
                rightMenu?.addMenuItem(deleteItem) // 在Item右侧添加一个菜单。
            }

            listview.setOnItemMenuClickListener { menuBridge, position ->
                menuBridge?.closeMenu()
                // Lookups go through the adapter created in this bind, so positions resolve within
                // this group's notes.
                val item = adapter.getItem(position)
                LiveEventBus.get<NoteEntity>("note_delete").post(item)
            }

            listview.setOnItemClickListener { _, position ->
                LogUtil.show("pos:" + position)
                val item = adapter.getItem(position)
                LiveEventBus.get<NoteEntity>("note_edit").post(item)
            }

        }

        listview.layoutManager = LinearLayoutManager(context)
        listview.adapter = adapter
    }
}
