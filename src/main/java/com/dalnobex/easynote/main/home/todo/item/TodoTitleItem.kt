/*
 * Shows a header row with a name and an expand icon. At bind time the icon is chosen from the
 * base-class flag itemGroupExtend: ic_click_end4 when it is true and ic_click_end3 when it is
 * false. Tapping the outerBg area flips that flag.
 */
package com.dalnobex.easynote.main.home.todo.item

import androidx.constraintlayout.widget.ConstraintLayout
import com.angcyo.dsladapter.DslAdapterItem
import com.angcyo.dsladapter.DslViewHolder
import com.dalnobex.easynote.R

/**
 * text is public and mutable, and it is read again on every bind.
 */
class TodoTitleItem(var text: String = "") : DslAdapterItem() {

    init {
        itemLayoutId = R.layout.item_title_todo
    }

    override fun onItemBind(itemHolder: DslViewHolder, itemPosition: Int, adapterItem: DslAdapterItem, payloads: List<Any>) {
        super.onItemBind(itemHolder, itemPosition, adapterItem, payloads)

        // 标题名
        itemHolder.tv(R.id.titleName)?.let {
            it.text = text
        }

        // 标题
        val titleState = itemHolder.img(R.id.titleState)?.apply {
            setImageResource(
                if (itemGroupExtend) {
                    R.drawable.ic_click_end4
                } else {
                    R.drawable.ic_click_end3
                }
            )
        }

        itemHolder.v<ConstraintLayout>(R.id.outerBg)?.let {
            it.setOnClickListener {
                // The flag is inverted on each tap; for example, a collapsed header becomes
                // expanded after one tap and collapsed again after the next.
                itemGroupExtend = itemGroupExtend.not()
                if (itemGroupExtend) {
                    titleState?.setImageResource(
                        if (itemGroupExtend) {
                            R.drawable.ic_click_end4
                        } else {
                            R.drawable.ic_click_end3
                        }
                    )
                }
            }
        }
    }
}
