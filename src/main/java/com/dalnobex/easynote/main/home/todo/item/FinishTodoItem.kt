package com.dalnobex.easynote.main.home.todo.item

import android.content.Context
import android.view.ViewGroup
import android.view.inputmethod.InputMethodManager
import android.widget.TextView
import androidx.cardview.widget.CardView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.math.MathUtils
import androidx.recyclerview.widget.ItemTouchHelper
import com.angcyo.dsladapter.DslAdapterItem
import com.angcyo.dsladapter.DslViewHolder
import com.angcyo.dsladapter.forEach
import com.angcyo.dsladapter.mW
import com.angcyo.dsladapter.visible
import com.google.android.material.imageview.ShapeableImageView
import com.welvovel.base.bean.TodoData
import com.welvovel.base.bean.TodoGroupData
import com.welvovel.base.bean.TodoMenuType
import com.welvovel.base.store.SettingsStore
import com.welvovel.base.util.GlideUtil
import com.welvovel.base.util.setThrottledClickListener
import com.hjq.toast.Toaster
import com.dalnobex.easynote.R

class FinishTodoItem( key: String,
    var todoData: TodoData,
    private val todoGroupData: TodoGroupData,
    var state: Boolean = true,
    private val updateTodo: (FinishTodoItem.(TodoMenuType, String?) -> Unit)
) : DslAdapterItem() {

    init {
        itemLayoutId = R.layout.item_finash_todo
        // The item belongs to exactly one adapter group, named by key, so it can be found and
        // handled together with the others sharing that key.
        itemGroups = mutableListOf(key)
    }

    /**
     * Set on each bind and null before the first one. Until then setInputColor does nothing.
     */
    private var todoCount: TextView? = null

    override fun onItemBind(
        itemHolder: DslViewHolder,
        itemPosition: Int,
        adapterItem: DslAdapterItem,
        payloads: List<Any?>
    ) {
        super.onItemBind(itemHolder, itemPosition, adapterItem, payloads)
        val context = itemHolder.context

        itemSwipeMenuEnable = !todoGroupData.isOrdinary || todoData.userId == SettingsStore.userid.toInt()
        itemSwipeMenuFlag = ItemTouchHelper.LEFT

        todoCount = itemHolder.tv(R.id.todoCount)?.also {
            // itemText is shown when not null, otherwise text.
            it.text = todoData.itemText ?: todoData.text
            it.setTextColor(
                context.getColor(
                    if (todoData.isShowTag == 1) R.color.todo_delete else if (todoData.progress == 1) R.color.black else R.color.black_60
                )
            )
        }

        itemHolder.tv(R.id.todoDelete)?.setThrottledClickListener {
            updateTodo.invoke(this, TodoMenuType.Delete, null)
        }
        itemHolder.tv(R.id.todoTag)?.let {
            // isShowTag 0 shows the tag label. Any other value shows cancel, so the same button
            // toggles the tag.
            it.text = itemHolder.context.getString(
                if (todoData.isShowTag == 0) R.string.tag else R.string.cancel
            )
            it.setThrottledClickListener {
                updateTodo.invoke(this, TodoMenuType.Tag, null)
            }
        }
        itemHolder.v<CardView>(R.id.editFinish)?.setThrottledClickListener {
            todoCount?.let {
                val value = it.text.toString()
                if (value.length > 0) {
                    updateTodo.invoke(this, TodoMenuType.Edit, value)
                    it.clearFocus()
                    val inputMethodManager = context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
                    inputMethodManager.hideSoftInputFromWindow(todoCount?.windowToken, 0)
                } else {
                    Toaster.show(itemHolder.context.getString(R.string.content_not_empty))
                }
            }
        }
        itemHolder.img(R.id.todoState)?.also {
            it.setImageResource(if (todoData.progress == 1) R.drawable.todo_edit else R.drawable.todo_done)
            it.setThrottledClickListener {
                updateTodo.invoke(this, TodoMenuType.Finish, null)
            }
        }

        val completerImage = itemHolder.v<ShapeableImageView>(R.id.completerImage)?.also {
            GlideUtil.loadImage(itemHolder.context, todoData.completedAvatar, it, false)
            it.visible(state)
        }
        val completerName = itemHolder.tv(R.id.completerName)?.also {
            it.text = todoData.completedName
            it.visible(state)
        }

        val createAvatar = itemHolder.v<ShapeableImageView>(R.id.createAvatar)?.also {
            GlideUtil.loadImage(itemHolder.context, todoData.userAvatar, it, false)
            it.visible(state)
        }
        val createName = itemHolder.tv(R.id.createName)?.also {
            it.text = todoData.userName
            it.visible(state)
        }

        itemHolder.v<ConstraintLayout>(R.id.outerBg)?.setBackgroundResource(
            if (todoData.progress == 1) R.drawable.shape_note_item else R.drawable.shape_note_item_60
        )
        itemHolder.v<ConstraintLayout>(R.id.constraintLayout)?.also {
            it.setBackgroundResource(if (todoData.progress == 1) R.drawable.shape_todo_item else R.drawable.shape_todo_item_60)
            // A tap on the row applies the current state to the four views again. A change to the
            // var state made after binding therefore appears on the next tap without a rebind.
            it.setThrottledClickListener(100L) {
                completerName?.visible(state)
                completerImage?.visible(state)
                createAvatar?.visible(state)
                createName?.visible(state)
            }
        }
    }

    /**
     * Clamps dX to the swipe width. For example, width 200 with dX -350 gives offset -200, so
     * every child after the first moves 200 px left. For menu type 2, the menu starts just past
     * the right edge (mW() + offset) and slides in, or from -width when dragged right. Otherwise
     * it stays fixed at mW() - width, or at 0 for a right drag.
     */
    override fun onItemSwipeMenuTo(itemHolder: DslViewHolder, dX: Float, dY: Float) {
        itemHolder.itemView.run {
            // Only a ViewGroup with a menu child plus at least one content child is moved. Any
            // other itemView is left alone.
            if (this is ViewGroup && childCount > 1) {
                val width = itemSwipeWidth(itemHolder).toInt()
                val limit = width.toFloat()
                val offset = MathUtils.clamp(dX, -limit, limit)
                //first child is the menu, the others follow the swipe offset
                forEach { i, view ->
                    if (i == 0) {
                        if (itemSwipeMenuType == 2) {
                            if (dX > 0) {
                                view.translationX = -width + offset
                            } else {
                                view.translationX = mW() + offset
                            }
                        } else {
                            if (dX > 0) {
                                view.translationX = 0f
                            } else {
                                view.translationX = (mW() - width).toFloat()
                            }
                        }
                    } else {
                        view.translationX = offset
                    }
                }
            }
        }
    }

    fun setInputColor(color: Int) {
        todoCount?.setTextColor(color)
    }
}
