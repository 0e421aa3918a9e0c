/*
 * Lists NoteInfoBean2 entries in item_note rows, showing each entry's creation time and content.
 */
package com.dalnobex.easynote.main.user

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.welvovel.base.bean.NoteInfoBean2
import com.dalnobex.easynote.R

class UserFindbackAdapter :
    BaseQuickAdapter<NoteInfoBean2, BaseViewHolder>(R.layout.item_note) {

    /**
     * Both texts are set on every bind, so a reused row never keeps older text.
     */
    override fun convert(holder: BaseViewHolder, bean: NoteInfoBean2) {
        holder.setText(R.id.tv_time, bean.create_time)
        holder.setText(R.id.tv_content, bean.content)
    }


}
