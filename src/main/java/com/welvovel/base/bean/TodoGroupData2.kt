package com.welvovel.base.bean

data class TodoGroupData2(
    var id: Int = 0,
    var title: String = "",
    var role: Int
) {
    fun asTodoGroupData(): TodoGroupData {
        // The stored role is dropped: the result always has role 3 and count 1.
        return TodoGroupData(todoGroupId = id, title = title, role = 3, count = 1)
    }
}
