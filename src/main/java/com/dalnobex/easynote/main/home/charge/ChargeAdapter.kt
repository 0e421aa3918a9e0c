/*
 * Binds each ChargeBean to an item_charge row in a list that supports load-more paging. convert
 * looks up the row's position once and uses it for both a countdown index and striped backgrounds.
 * Expiry sets the text colour, is_open toggles the detail section and its icon, and up to two
 * images are loaded. countNumber is a mutable constructor value that the index is counted down
 * from.
 */
package com.dalnobex.easynote.main.home.charge

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.module.LoadMoreModule
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.welvovel.base.bean.ChargeBean
import com.welvovel.base.util.GlideUtil
import com.dalnobex.easynote.R

/**
 * The circle index is countNumber minus the position, so with countNumber 10, position 0 shows 10
 * and position 3 shows 7. With the default 0, the first row shows 0.
 */
class ChargeAdapter(var countNumber:Int=0) :
    BaseQuickAdapter<ChargeBean, BaseViewHolder>(R.layout.item_charge), LoadMoreModule {





    override fun convert(holder: BaseViewHolder, item: ChargeBean) {
        var itemPosition = getItemPosition(item)
        // Both branches set colours, so a recycled row never keeps the grey of an earlier expired
        // item.
        if (item.is_expire == 1) {
            holder.setTextColor(R.id.tv_title, context.getColor(R.color.item_delete))
            holder.setTextColor(R.id.circleTextView, context.getColor(R.color.item_delete))
            holder.setTextColor(R.id.tv_time, context.getColor(R.color.item_delete))
        } else {
            holder.setTextColor(R.id.tv_title, context.getColor(R.color.black))
            holder.setTextColor(R.id.circleTextView, context.getColor(R.color.black))
            holder.setTextColor(R.id.tv_time, context.getColor(R.color.black))
        }

        holder.setText(R.id.tv_title, item.name)
        holder.setText(R.id.tv_time, item.reminder_time)
        holder.setText(R.id.tv_fru, item.notice_frequency)
        holder.setText(R.id.tv_createtime, item.create_time)

        holder.setText(R.id.circleTextView,(countNumber-itemPosition).toString())



        // The icon and the detail visibility both follow is_open, so they always agree.
        holder.setImageResource(
            R.id.iv_point,
            if (!item.is_open) R.mipmap.ic_click_end1 else R.mipmap.ic_click_end2
        )
        holder.setGone(R.id.ll_detail, !item.is_open)

        // Even positions get note_list_item1 and odd positions get note_list_item2. The same
        // colour goes on the top bar and the detail section, so an expanded row reads as one
        // block.
        holder.setBackgroundColor(
            R.id.rl_top,
            context.getColor(if (itemPosition % 2 == 0) R.color.note_list_item1 else R.color.note_list_item2)
        )
        holder.setBackgroundColor(
            R.id.ll_detail,
            context.getColor(if (itemPosition % 2 == 0) R.color.note_list_item1 else R.color.note_list_item2)
        )

        if (item.images.isNotEmpty()) {
            val url = item.images[0]
            GlideUtil.loadImage(context, url, holder.getView(R.id.iv_first), true)
        } else {
            // Loading null clears the first image a recycled row may still show.
            GlideUtil.loadImage(context, null, holder.getView(R.id.iv_first), true)
        }
        // A second image is shown only when there are at least two. Otherwise null is loaded to
        // clear it.
        if (item.images.size > 1) {
            val url = item.images[1]
            GlideUtil.loadImage(context, url, holder.getView(R.id.iv_second), true)
        } else {
            GlideUtil.loadImage(context, null, holder.getView(R.id.iv_second), true)
        }
    }
}
