/*
 * Contract for a VIP option: title, info, androidPrice text and integer vipType.
 */
package com.welvovel.base.bean

interface ShowVipConfig {
    fun showTitle():String
    fun showInfo():String
    fun androidPrice():String
    fun vipType():Int
}
