package com.dalnobex.easynote.main.home.todo.item

import android.content.Context
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.InputMethodManager
import android.widget.EditText
import androidx.cardview.widget.CardView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.math.MathUtils
import androidx.recyclerview.widget.ItemTouchHelper
import com.angcyo.dsladapter.DslAdapterItem
import com.angcyo.dsladapter.DslViewHolder
import com.angcyo.dsladapter.forEach
import com.angcyo.dsladapter.gone
import com.angcyo.dsladapter.mW
import com.angcyo.dsladapter.visible
import com.google.android.material.imageview.ShapeableImageView
import com.welvovel.base.bean.TodoData
import com.welvovel.base.bean.TodoGroupData
import com.welvovel.base.bean.TodoMenuType
import com.welvovel.base.util.GlideUtil
import com.welvovel.base.util.LogUtil
import com.welvovel.base.util.setThrottledClickListener
import com.hjq.toast.Toaster
import com.dalnobex.easynote.R

class TodoItem(key: String, var todoData: TodoData, private var todoGroupData: TodoGroupData, private val updateTodo: TodoItem.(type: TodoMenuType, text: String?) -> Unit) :
    DslAdapterItem() {
    init {
        itemLayoutId = R.layout.item_todo
        // The row is placed in a single group named by key.
        itemGroups = mutableListOf(key)
        LogUtil.show("代办数据：todoData=$todoData")
    }

    // 是否显示输入框
    var isOpen: Boolean = false
    /**
     * Holds the EditText from the latest bind, or null when the layout has none; the finish
     * button, focus logic and setInputColor all go through it.
     */
    private var todoCountEdit: EditText? = null

    override fun onItemBind(itemHolder: DslViewHolder, itemPosition: Int, adapterItem: DslAdapterItem, payloads: List<Any>) {
        super.onItemBind(itemHolder, itemPosition, adapterItem, payloads)
        val context = itemHolder.context
        // 绑定时的分组状态，供点击回调使用
        val isOrdinary = todoGroupData.isOrdinary
        val isCreate = todoData.isCreate

        // 设置是否可以滑动
        itemSwipeMenuEnable = todoGroupData.isOrdinary.not() || todoData.isCreate
        // Only a leftward swipe opens the menu; for example, an ordinary group with isCreate false
        // cannot swipe at all.
        itemSwipeMenuFlag = ItemTouchHelper.LEFT
        // 创建人的头像
        itemHolder.v<ShapeableImageView>(R.id.createAvatar)?.let {
            GlideUtil.loadImage(itemHolder.context, todoData.userAvatar, it, false)
        }
        // 创建人的名字
        itemHolder.tv(R.id.createName)?.let {
            it.text = todoData.userName
        }

        val editFinish = itemHolder.v<CardView>(R.id.editFinish)
        itemHolder.et(R.id.todoCountEdit)?.also { editText ->

            // 删除之前的监听器
            (editText.tag as? TextWatcher)?.also { editText.removeTextChangedListener(it) }
            LogUtil.show("!isOrdinary || isCreate=${todoGroupData.isOrdinary.not() || todoData.isCreate}")
            if (todoGroupData.isOrdinary.not() || todoData.isCreate) {
                val textWatcher = object : TextWatcher {
                    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
                    }

                    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                    }

                    override fun afterTextChanged(s: Editable?) {
                        // 赋予数据，等待更新
                        todoData.itemText = s.toString()
                        // Gray marks text that has not yet been sent through updateTodo.
                        editText.setTextColor(context.getColor(R.color.black_60))
                    }
                }
                editText.addTextChangedListener(textWatcher)
                editText.tag = textWatcher
            }

            // The watcher is already attached, so this setText fires afterTextChanged: on editable
            // rows a null itemText becomes text, and the gray it sets is replaced by the color
            // chosen next.
            editText.setText(todoData.itemText ?: todoData.text)
            editText.setTextColor(
                context.getColor(
                    when {
                        // 显示删除线
                        todoData.isShowTag == 1 -> R.color.todo_delete
                        // 透明度为 100%
                        todoData.progress == 1 -> R.color.black
                        // 透明度为 60%
                        else -> R.color.black_60
                    }
                )
            )

            // 赋予了值，没有提交
            if (todoData.itemText != null && todoData.itemText != todoData.text) {
                // For example, text "Buy" with itemText "Buy milk" shows gray whatever the tag or
                // progress.
                editText.setTextColor(context.getColor(R.color.black_60))
            }

            // 普通分组:不能编辑+没有输入框
            editText.visible(todoGroupData.isOrdinary.not() || todoData.isCreate)

        }?.let { todoCountEdit = it } ?: let { todoCountEdit = null }

        itemHolder.tv(R.id.todoCount)?.apply {
            // 普通分组:用户没有输入框
            gone(todoGroupData.isOrdinary.not() || todoData.isCreate)

            // This is the exact negation of the condition above, so the TextView is filled only on
            // rows that show no EditText.
            if (todoGroupData.isOrdinary || todoData.isCreate.not()) {
                setTextColor(
                    context.getColor(
                        when {
                            // 显示删除线
                            todoData.isShowTag == 1 -> R.color.todo_delete
                            // 透明度为 100%
                            todoData.progress == 1 -> R.color.black
                            // 透明度为 60%
                            else -> R.color.black_60
                        }
                    )
                )
                text = todoData.text
                // 点击后切换打开状态
                setThrottledClickListener(100) {
                    // Only flips isOpen; focus and the finish button are not touched here.
                    isOpen = isOpen.not()
                }
            }
        }

        // 删除代办
        itemHolder.tv(R.id.todoDelete)?.setThrottledClickListener {
            // The item leaves removal to the callback; nothing local changes.
            updateTodo.invoke(this, TodoMenuType.Delete, null)
        }

        // 标签代办
        itemHolder.tv(R.id.todoTag)?.also { tv ->
            tv.text = itemHolder.context.getString(
                when (todoData.isShowTag) {
                    // 添加标签
                    0 -> R.string.tag
                    // 取消标签
                    else -> R.string.cancel
                }
            )
            // isShowTag 0 shows the tag label and any other value shows cancel; either way the
            // callback decides what Tag does.
            tv.setThrottledClickListener {
                updateTodo.invoke(this, TodoMenuType.Tag, null)
            }
        }

        // 编辑完成按钮
        editFinish?.setThrottledClickListener {
            // 编辑完成
            todoCountEdit?.let { editText ->
                if (isOrdinary.not() || isCreate) {
                    val content = editText.text.toString()
                    // Only a zero-length string is rejected, so whitespace-only text still goes to
                    // the callback as an edit.
                    if (content.length <= 0) {
                        Toaster.show(itemHolder.context.getString(R.string.content_not_empty))
                        return@setThrottledClickListener
                    }
                    updateTodo.invoke(this, TodoMenuType.Edit, content)
                    editText.clearFocus()
                    // 关闭软键盘
                    (context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager).hideSoftInputFromWindow(
                        todoCountEdit?.windowToken, 0
                    )
                }
            }
        }

        // 完成标记
        itemHolder.img(R.id.todoState)?.apply {
            setImageResource(
                when (todoData.progress) {
                    1 -> R.drawable.todo_edit
                    else -> R.drawable.todo_done
                }
            )
            // 点击事件
            setThrottledClickListener {
                updateTodo.invoke(this@TodoItem, TodoMenuType.Finish, null)
            }
        }

        // 初始化逻辑
        val outerBg = itemHolder.v<ConstraintLayout>(R.id.outerBg)
        // Read-only rows drop any focus listener left from a recycled bind and hide the finish
        // button.
        todoCountEdit?.let { editText ->
            if (todoGroupData.isOrdinary && todoData.isCreate.not()) {
                // 不需要输入
                editText.onFocusChangeListener = null
                editFinish?.visibility = View.GONE
            } else {
                // The finish button shows and isOpen becomes true only while the field is focused
                // and progress is 1; for example, focusing with progress 0 keeps the button hidden
                // and isOpen false.
                editText.setOnFocusChangeListener { v, hasFocus ->
                    // 是否处于点击编辑的状态
                    val isEdit = hasFocus && todoData.progress == 1
                    LogUtil.show("设置监听器发:${hasFocus}")
                    editFinish?.visible(isEdit)
                    isOpen = isEdit
                }
            }
        }

        // 外部背景颜色
        outerBg?.setBackgroundResource(if (todoData.progress == 1) R.drawable.shape_note_item else R.drawable.shape_note_item_60)

        val constraintLayout = itemHolder.v<ConstraintLayout>(R.id.constraintLayout)
        constraintLayout?.also { layout ->
            // 背景颜色
            layout.setBackgroundResource(if (todoData.progress == 1) R.drawable.shape_todo_item else R.drawable.shape_todo_item_60)
            // 点击后聚焦
            layout.setThrottledClickListener(100) {
                // When this tap changes focus, the focus listener above then replaces isOpen with
                // hasFocus && progress == 1, so with progress 0 opening ends with isOpen false.
                val open = isOpen.not()
                isOpen = open

                // 是一般代办组
                if (isOrdinary.not() || isCreate) {
                    if (open) {
                        todoCountEdit?.requestFocus()
                    } else {
                        todoCountEdit?.clearFocus()
                    }
                }
            }
        }

        // 拖拽标志
        itemHolder.img(R.id.itemSlip)?.visible(todoGroupData.isOrdinary.not() || todoData.isCreate)
    }

    /**
     * Child 0 is the menu and every other child follows the finger; dX is clamped to the menu
     * width, for example swipeWidth 200 and dX -300 give newDx -200. Nothing moves unless the item
     * view is a ViewGroup with more than one child.
     */
    override fun onItemSwipeMenuTo(itemHolder: DslViewHolder, dX: Float, dY: Float) {
        itemHolder.itemView.also { itemView ->
            if (itemView is ViewGroup && itemView.childCount > 1) {
                val swipeWidth: Int = itemSwipeWidth.invoke(itemHolder).toInt()
                //修正dX
                val newDx = MathUtils.clamp(dX, -swipeWidth.toFloat(), swipeWidth.toFloat())
                itemView.forEach { index, child ->
                    if (index == 0) {
                        if (itemSwipeMenuType == 2) {
                            if (dX > 0) {
                                //菜单固定在最右边
                                child.translationX = -swipeWidth + newDx
                            } else {
                                //复位的时候需要归位到RecyclerView的宽度
                                child.translationX = itemView.mW() + newDx
                            }
                        } else {
                            if (dX > 0) {
                                //让第一个菜单固定在最左边
                                child.translationX = 0f
                            } else {
                                // In this mode the menu stays parked at its final spot, width
                                // minus swipeWidth, while the content slides over it.
                                child.translationX = (itemView.mW() - swipeWidth).toFloat()
                            }
                        }
                    } else {
                        child.translationX = newDx
                    }
                }
            }
        }
    }

    /**设置文本颜色 */
    fun setInputColor(color: Int) {
        todoCountEdit?.setTextColor(color)
    }
}
