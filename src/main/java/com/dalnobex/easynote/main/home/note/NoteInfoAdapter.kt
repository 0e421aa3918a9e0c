/*
 * Binds notes into list rows. Each row shows the note content, or a fallback string when the
 * content is empty, with the first match of the search text colored red. Each row also shows the
 * formatted update time and a background that alternates by position.
 */
package com.dalnobex.easynote.main.home.note

import android.text.Spannable
import android.text.SpannableString
import android.text.style.ForegroundColorSpan

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.welvovel.base.ext.formatBy
import com.welvovel.base.util.LogUtil
import com.dalnobex.easynote.R
import com.dalnobex.easynote.room.entity.NoteEntity

class NoteInfoAdapter(val searchtext: String, list: MutableList<NoteEntity>) :
    BaseQuickAdapter<NoteEntity, BaseViewHolder>(R.layout.item_note_list_item, list) {
    override fun convert(holder: BaseViewHolder, item: NoteEntity) {
        // Parity of this position selects the background below, so even positions get the first
        // color.
        val position = getItemPosition(item)

        var content = item.content
        if (content.isEmpty()) {
            content = context.resources.getString(R.string.item_no_title)
        }


        // Only the first occurrence is colored; for example, searching "ab" in "xabab" spans 1 to
        // 3, end exclusive. The fallback string can match too.
        if (searchtext.isNotEmpty() && content.contains(searchtext)) {
            val index = content.indexOf(searchtext)
            LogUtil.show("index:"+index)
            val spanned = SpannableString(content)
            spanned.setSpan(ForegroundColorSpan(context.resources.getColor(R.color.color_red)), index, searchtext.length + index, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
            holder.setText(R.id.tv_content, spanned)
        } else {
            holder.setText(R.id.tv_content, content)
        }
        holder.setText(R.id.tv_time, "${item.update_time.formatBy()}")

        if (position % 2 == 0) {
            holder.setBackgroundColor(R.id.item_bg, context.getColor(R.color.note_list_item1))
        } else {
            holder.setBackgroundColor(R.id.item_bg, context.getColor(R.color.note_list_item2))
        }

    }

}
