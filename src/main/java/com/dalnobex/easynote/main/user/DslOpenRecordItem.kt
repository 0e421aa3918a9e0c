package com.dalnobex.easynote.main.user

import com.angcyo.dsladapter.DslAdapterItem
import com.angcyo.dsladapter.DslViewHolder
import com.angcyo.dsladapter.visible
import com.welvovel.base.BaseApp
import com.welvovel.base.bean.PlayShow
import com.welvovel.base.ext.formatDay
import com.welvovel.base.ext.toClipBoard
import com.hjq.toast.Toaster
import com.dalnobex.easynote.R
import com.dalnobex.easynote.databinding.ItemOpenRecordBinding

class DslOpenRecordItem(var bean: PlayShow) : DslAdapterItem() {
    init {
        itemLayoutId = R.layout.item_open_record
    }

    private var bind: ItemOpenRecordBinding? = null

    override fun onItemBind(itemHolder: DslViewHolder, itemPosition: Int, adapterItem: DslAdapterItem, payloads: List<Any>) {
        super.onItemBind(itemHolder, itemPosition, adapterItem, payloads)
        // Bound to the holder's views each time: a recycled holder may have shown another item.
        val bind = ItemOpenRecordBinding.bind(itemHolder.itemView)
        this.bind = bind
        val bean = bean
        bind.apply {
            orderTime.text = BaseApp.getString(
                R.string.open_order_time,
                (bean.playTime * 1000).formatDay()
            )
            orderNumber.text = BaseApp.getString(R.string.open_order_Number, bean.orderNo)
            orderNumber.setOnLongClickListener {
                bean.orderNo.toClipBoard()
                Toaster.show(
                    BaseApp.getString(R.string.copy) + " " + bean.orderNo
                )
                // Returning true consumes the long press, so no normal click follows it.
                true
            }
            orderPriceType.visible(bean.showPrice())
            orderPrice.visible(bean.showPrice())
            // orderPrice is only filled in when the price row is shown; a hidden row hides any
            // price left from the item this holder showed before.
            if (bean.showPrice()) {
                orderPrice.text = bean.orderPrice
            }
            orderName.text = bean.products
            orderOpenTime.text = bean.orderOpenTime
            // refundStatus and payStatus are string resource ids, not display text.
            orderState.text = BaseApp.getString(bean.refundStatus)
            orderOpenState.text = BaseApp.getString(bean.payStatus)
        }
    }
}
