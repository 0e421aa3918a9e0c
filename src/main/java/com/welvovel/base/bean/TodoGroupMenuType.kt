/*
 * Numeric codes for group menu actions: edit, share, delete, open.
 */
package com.welvovel.base.bean

enum class TodoGroupMenuType(val type: Int) {
    EDIT(1),
    SHARE(2),
    DELETE(3),
    Open(4),
}
