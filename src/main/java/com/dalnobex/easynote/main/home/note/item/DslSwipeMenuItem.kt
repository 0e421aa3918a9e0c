/*
 * Binds one note row inside a nested list. Each row can swipe left to show a delete menu. Tapping
 * the row posts its bean on the LiveEventBus key "note_edit", and the delete button posts it on
 * "note_delete", so screens observing those keys do the actual work. Rows alternate between two
 * background colors, and the first match of the search text is colored red. bean must be set
 * before the row is bound.
 */
package com.dalnobex.easynote.main.home.note.item

import android.text.SpannableString
import android.text.Spanned
import android.text.style.ForegroundColorSpan
import androidx.recyclerview.widget.ItemTouchHelper
import com.angcyo.dsladapter.DslAdapterItem
import com.angcyo.dsladapter.DslViewHolder
import com.welvovel.base.BaseApp
import com.welvovel.base.ext.formatBy
import com.dalnobex.easynote.R
import com.dalnobex.easynote.databinding.ItemNoteListItemBinding
import com.dalnobex.easynote.room.entity.NoteEntity
import com.jeremyliao.liveeventbus.LiveEventBus

/**
 * searchText is fixed for the life of the item, and an empty string turns highlighting off.
 */
class DslSwipeMenuItem(private val searchText: String) : DslAdapterItem() {
    private var bind: ItemNoteListItemBinding? = null
    /**
     * With a null bean the row shows empty text and no time, and both events post null.
     */
    var bean : NoteEntity? = null
    init {
        itemLayoutId = R.layout.item_note_list_item
    }

    override fun onItemBind(
        itemHolder: DslViewHolder,
        itemPosition: Int,
        adapterItem: DslAdapterItem,
        payloads: List<Any>
    ) {
        super.onItemBind(itemHolder, itemPosition, adapterItem, payloads)
        // Bound to this holder's view each time, as the row may be bound to another holder.
        bind = ItemNoteListItemBinding.bind(itemHolder.itemView)
        // Swiping is allowed only to the left.
        itemSwipeMenuEnable = true
        itemSwipeMenuFlag = ItemTouchHelper.LEFT
        bind?.let { vb ->
            vb.itemBg.setOnClickListener {
                // The listener reads bean when it is clicked, not when it is bound, so it posts
                // whatever bean holds at that moment.
                LiveEventBus.get<NoteEntity>("note_edit").post(bean)
            }
            vb.menuDelete.setOnClickListener {
                LiveEventBus.get<NoteEntity>("note_delete").post(bean)
            }
           // Even positions use note_list_item1 and odd ones use note_list_item2. For example,
           // position 3 gets note_list_item2.
           val color= itemHolder.context.getColor(if (itemPosition%2==0) R.color.note_list_item1 else R.color.note_list_item2)
            vb.itemBg.setBackgroundColor(color)
            vb.outerBg.setBackgroundColor(color)
            // Empty content is replaced by the item_no_title string, and a null bean or null
            // content becomes "". The placeholder can itself be highlighted.
            var content : CharSequence = bean?.content?.let { it.takeIf { it.isNotEmpty() }?:itemHolder.context.resources.getString(R.string.item_no_title) } ?: ""
            // highlight the first match of the search text
            content  = if (searchText.length>0){
                if (content.contains(searchText)){
                    // Matching is case-sensitive. Example: with content "buy milk" and search
                    // "milk", start is 4 and the span covers 4 until 8.
                    val start = content.indexOf(searchText)
                    SpannableString(content).apply {
                        setSpan(ForegroundColorSpan(BaseApp.instance.getColor(R.color.color_red)),start,start+searchText.length,Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
                    }
                }else{
                    content
                }
            }else{
                content
            }
            vb.tvContent.text = content
            vb.tvTime.text = bean?.update_time?.formatBy()
        }
    }
}
