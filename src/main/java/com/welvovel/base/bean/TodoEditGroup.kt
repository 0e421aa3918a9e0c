/*
 * Lists group edit actions, each paired with a numeric type code.
 */
package com.welvovel.base.bean

enum class TodoEditGroup(val type: Int) {
    Add(1),
    Minus(2),
    Disband(3),
    Quit(4)
}
