package com.dalnobex.easynote.main.home.todo.item

import android.content.res.ColorStateList
import android.graphics.Typeface
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.core.widget.ImageViewCompat
import androidx.recyclerview.widget.ItemTouchHelper
import com.angcyo.dsladapter.DslAdapterItem
import com.angcyo.dsladapter.DslViewHolder
import com.welvovel.base.bean.TodoGroupData
import com.welvovel.base.bean.TodoGroupMenuType
import com.welvovel.base.store.SettingsStore
import com.welvovel.base.util.LogUtil
import com.welvovel.base.util.setThrottledClickListener
import com.dalnobex.easynote.MainApp
import com.dalnobex.easynote.R

class TodoGroupItem(
    var todoData: TodoGroupData,
    private val menu: ((id: Int, menuType: TodoGroupMenuType) -> Unit)
) : DslAdapterItem() {

    init {
        itemLayoutId = R.layout.item_todo_group
    }

    override fun onItemBind(
        itemHolder: DslViewHolder,
        itemPosition: Int,
        adapterItem: DslAdapterItem,
        payloads: List<Any?>
    ) {
        super.onItemBind(itemHolder, itemPosition, adapterItem, payloads)
        // Swiping is switched on for every group, whether or not the user created it.
        itemSwipeMenuEnable = true
        itemSwipeMenuFlag = ItemTouchHelper.LEFT
        // Writes the whole group object to the log on every bind.
        LogUtil.show("todoData=${todoData}")
        itemHolder.tv(R.id.todoGroupDelete)?.let {
            // The delete button is hidden for groups the user did not create, and shown again when
            // a reused row binds one they did. Its listener is still attached.
            it.visibility = if (todoData.isCreate) View.VISIBLE else View.GONE
            it.setThrottledClickListener {
                menu.invoke(todoData.todoGroupId, TodoGroupMenuType.DELETE)
            }
        }
        itemHolder.tv(R.id.todoGroupName)?.let {
            // The label joins the title, the member count and a unit word chosen by
            // MainApp.isInternational().
            it.text = todoData.title + " (" + todoData.count + " " + if (MainApp.isInternational()) {
                "person"
            } else {
                "人"
            } + ")"
            it.setTypeface(null, if (SettingsStore.todoGroup?.todoGroupId == todoData.todoGroupId) Typeface.BOLD else Typeface.NORMAL)
            it.setTextColor(
                it.context.getColor(if (SettingsStore.todoGroup?.todoGroupId == todoData.todoGroupId) R.color.black else R.color.gray_cancel)
            )
        }
        itemHolder.v<ConstraintLayout>(R.id.constraintLayout)?.setThrottledClickListener {
            menu.invoke(todoData.todoGroupId, TodoGroupMenuType.Open)
        }
        itemHolder.img(R.id.userPermissions)?.let {
            // INVISIBLE keeps the icon's space in ordinary groups, so the layout does not shift
            // between kinds of group.
            it.visibility = if (todoData.isOrdinary) View.INVISIBLE else View.VISIBLE
            it.setThrottledClickListener {
                menu.invoke(todoData.todoGroupId, TodoGroupMenuType.Open)
            }
            // The tint is set again on every bind to gray_cancel, whatever tint the view had
            // before.
            ImageViewCompat.setImageTintList(it, ColorStateList.valueOf(ContextCompat.getColor(it.context, R.color.gray_cancel)))
        }
    }
}
