/*
 * Binds each InviteUser2 in the invite record list to one invite_item row, showing the nickname
 * and the createTime formatted by asTime.
 */
package com.dalnobex.easynote.main.user.campaigns

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.welvovel.base.bean.InviteUser2
import com.welvovel.base.util.DateUtil.asTime
import com.dalnobex.easynote.R

class InviteAdapter : BaseQuickAdapter<InviteUser2, BaseViewHolder>(R.layout.invite_item) {
    override fun convert(holder: BaseViewHolder, item: InviteUser2) {
        holder.run {
            setText(R.id.uName, item.tNickName)
            setText(R.id.uTime, item.createTime.asTime())
        }
    }
}
