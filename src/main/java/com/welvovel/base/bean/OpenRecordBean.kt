/*
 * Gson-mapped opening record adapted to PlayShow: order number and price come from the nested Pay,
 * titles come from VipName, and playTime comes from createTime.
 */
package com.welvovel.base.bean

import com.google.gson.annotations.SerializedName
import com.welvovel.base.R

data class OpenRecordBean (
    @SerializedName("create_time")
    var createTime: Long,
    var id: Int,
    @SerializedName("obiect_order_id")
    var objectOrderId: Int,
    var pay: Pay,
    @SerializedName("pay_type")
    var payType: Int,
    @SerializedName("user_id")
    var userId: Int,
    @SerializedName("vip_set_id")
    var vipSetId: Int,
    @SerializedName("vipname")
    var vipName: VipName
): PlayShow {
    override val orderNo: String get() = pay.orderNo
    override val products: String get() = vipName.title
    override val orderOpenTime: String get() = vipName.fTitle
    override val playTime: Long get() = createTime
    override val orderPrice: String get() = pay.realPrice
    /**
     * Only refundStatus 0 gives the complete string; any other code maps to refunded.
     */
    override val refundStatus: Int get() = if (pay.refundStatus == 0) {
            R.string.open_order_complete
        } else {
            R.string.open_order_refunded
        }
    /**
     * Only payStatus 1 reads as successful; every other value shows as failed.
     */
    override val payStatus: Int get() = if (pay.payStatus==1) {
            R.string.open_order_open_successful
        } else {
            R.string.open_order_open_failed
        }
    /**
     * Always true for these records.
     */
    override fun showPrice(): Boolean = true
}
