package com.dalnobex.easynote.main.home.todo.item

import android.content.Context
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import android.view.inputmethod.InputMethodManager
import androidx.cardview.widget.CardView
import androidx.recyclerview.widget.ItemTouchHelper
import com.angcyo.dsladapter.DslAdapterItem
import com.angcyo.dsladapter.DslViewHolder
import com.welvovel.base.util.setThrottledClickListener
import com.dalnobex.easynote.R

/**
 * 创建代办事项
 * */
class TodoItemFirst(val newTodo: (String) -> Unit) : DslAdapterItem() {

    /**
     * The draft lives on the item rather than the view, so a recycled holder can restore it.
     */
    private var itemText: CharSequence? = null

    init {
        itemLayoutId = R.layout.item_todo_first
    }

    override fun onItemBind(itemHolder: DslViewHolder, itemPosition: Int, adapterItem: DslAdapterItem, payloads: List<Any>) {
        super.onItemBind(itemHolder, itemPosition, adapterItem, payloads)
        val context = itemHolder.context

        // 设置是否可以滑动
        itemSwipeMenuEnable = true
        itemSwipeMenuFlag = ItemTouchHelper.LEFT

        val todoCountEdit = itemHolder.et(R.id.todoCount)
        todoCountEdit?.also { editText ->
            // 删除之前的监听器
            (editText.tag as? TextWatcher)?.also { editText.removeTextChangedListener(it) }
            // The draft is restored after the old watcher is removed and before the new one is
            // added, so this setText never writes back into itemText.
            editText.setText(itemText ?: "")
            // 监听器
            editText.tag = object : TextWatcher {
                override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {

                }

                override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {

                }

                override fun afterTextChanged(s: Editable?) {
                    itemText = s.toString()
                }
            }.also { editText.addTextChangedListener(it) }
        }


        val editFinish = itemHolder.v<CardView>(R.id.editFinish)
        // 添加到事件到编辑完成
        editFinish?.setThrottledClickListener {
            // 编辑完成
            todoCountEdit?.also { editText ->
                val content = editText.text.toString()
                // Empty input is simply ignored without a message, but the field is still cleared
                // and closed below.
                if (content.length > 0) {
                    newTodo.invoke(content)
                }
                editText.clearFocus()
                // The watcher is active here, so this also resets itemText to "" and the draft
                // will not come back on the next bind.
                editText.setText("")
                // 关闭软键盘
                (context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager).hideSoftInputFromWindow(editText.windowToken, 0)
            }
        }

        // 初始化逻辑
        todoCountEdit?.setOnFocusChangeListener { v, hasFocus ->
            editFinish?.visibility = if (hasFocus) View.VISIBLE else View.GONE
        }
    }

}
