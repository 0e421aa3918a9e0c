package com.welvovel.base.bean

/**
 * 播放记录
 */
data class NameValueBean(
    var name: String, //时间
    var val_num: Int //播放次数
)
