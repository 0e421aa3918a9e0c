/*
 * Numeric codes for the actions in a single to-do item's menu.
 */
package com.welvovel.base.bean

enum class TodoMenuType(val type: Int) {
    Edit(1),
    Delete(2),
    Finish(3),
    Tag(4)
}
