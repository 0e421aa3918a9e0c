/*
 * Binds one recoverable note into an item_note row tagged FindBack, with a left-swipe menu. The
 * row shows the note's formatted update time and its content. The two menu buttons report back
 * through menuType: true for the reset button, false for delete.
 */
package com.dalnobex.easynote.main.user

import androidx.recyclerview.widget.ItemTouchHelper

import com.angcyo.dsladapter.DslAdapterItem
import com.angcyo.dsladapter.DslViewHolder
import com.welvovel.base.ext.formatBy
import com.welvovel.base.util.setThrottledClickListener
import com.dalnobex.easynote.R
import com.dalnobex.easynote.room.entity.NoteEntity

class FindBackDslItem(var item:NoteEntity, val menuType:(Boolean) -> Unit) : DslAdapterItem() {

    init {
        itemLayoutId = R.layout.item_note
        itemTag = "FindBack"
        //开启菜单
        itemSwipeMenuEnable = true
        //菜单方向
        itemSwipeMenuFlag = ItemTouchHelper.LEFT
        //菜单类型
        itemSwipeMenuType = 1
    }

    override fun onItemBind(itemHolder: DslViewHolder, itemPosition: Int, adapterItem: DslAdapterItem, payloads: List<Any>) {
        super.onItemBind(itemHolder, itemPosition, adapterItem, payloads)

        itemHolder.tv(R.id.tv_time)?.text = item.update_time.formatBy()
        itemHolder.tv(R.id.tv_content)?.text = item.content
        // Listeners are set on every bind, which replaces any left from the item a recycled holder
        // showed earlier.
        itemHolder.tv(R.id.menuReset)?.setThrottledClickListener {
            menuType(true)
        }
        itemHolder.tv(R.id.menuDelete)?.setThrottledClickListener {
            menuType(false)
        }
    }
}
