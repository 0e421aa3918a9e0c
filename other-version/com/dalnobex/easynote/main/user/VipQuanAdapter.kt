/*
 * Fills item_vip_quan rows from a list of VipConfigBean, one row per bean, showing its name and
 * thumbnail image.
 */
package com.dalnobex.easynote.main.user

import android.widget.ImageView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.welvovel.base.bean.VipConfigBean
import com.welvovel.base.util.GlideUtil
import com.dalnobex.easynote.R

class VipQuanAdapter : BaseQuickAdapter<VipConfigBean, BaseViewHolder>(R.layout.item_vip_quan) {

    override fun convert(holder: BaseViewHolder, bean: VipConfigBean) {
        holder.setText(R.id.tv_time, bean.name)
        // Each row supplies its own iv_logo view as the image target.
        GlideUtil.loadBgImage(context, bean.thumb_image, holder.getView<ImageView>(R.id.iv_logo))

    }


}
