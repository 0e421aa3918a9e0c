/*
 * Codes whether a group is newly created (1) or joined (2).
 */
package com.welvovel.base.bean

enum class TodoGroupFunType(val type: Int) {
    New(1),//新建分组
    JOIN(2)// 加入分组
}
