/*
 * Shows VipConfigBean plans in item_vip rows, labels each yearly or monthly by price, and
 * highlights the row at checkPos.
 */
package com.dalnobex.easynote.main.user

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.welvovel.base.bean.VipConfigBean
import com.dalnobex.easynote.R

class VipListAdapter : BaseQuickAdapter<VipConfigBean, BaseViewHolder>(R.layout.item_vip) {

    override fun convert(holder: BaseViewHolder, bean: VipConfigBean) {

        // price must be non-null and numeric, or binding throws. Above 1 it counts as yearly, so
        // 120 gives a per-month tip of 10.0.
        if (bean.price!!.toDouble() > 1) {
            holder.setText(R.id.tv_name, "连续包年").setVisible(R.id.tv_re, true)
                .setText(R.id.tv_price, bean.price)
                .setText(
                    R.id.tips, context.getString(R.string.price_per_month, bean.price!!.toDouble() / 12f)
                )
        } else {
            holder.setText(R.id.tv_name, "连续包月").setVisible(R.id.tv_re, false)
                .setText(R.id.tv_price, bean.price)
                .setText(
                    R.id.tips,
                    context.getString(R.string.price_per_month, bean.price!!.toDouble())
                )

        }


        holder.setBackgroundResource(R.id.ll_content,if(holder.bindingAdapterPosition == checkPos)R.drawable.shape_vip_item_check else R.drawable.shape_vip_item_normal)

    }

    /**
     * Starts at 0, so the first row is highlighted. Setting it redraws all rows, which clears the
     * old highlight.
     */
    var checkPos: Int = 0
        set(value) {
            field = value
            notifyDataSetChanged()
        }
}
