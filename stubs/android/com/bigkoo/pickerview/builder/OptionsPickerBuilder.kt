// Stand-in for the Android-PickerView library (com.bigkoo.pickerview): only the members this app calls.
package com.bigkoo.pickerview.builder

import android.content.Context
import android.graphics.Color
import com.bigkoo.pickerview.listener.OnOptionsSelectListener
import com.bigkoo.pickerview.view.OptionsPickerView

class OptionsPickerBuilder(private val context: Context, private val listener: OnOptionsSelectListener) {
    private var selectOption = 0
    private var bgColor = Color.WHITE
    private var cancelColor = Color.GRAY
    private var subCalSize = 14
    private var contentTextSize = 18

    /** The item checked when the picker opens. */
    fun setSelectOptions(option: Int) = apply { selectOption = option }

    /** The picker is a plain list dialog without a title bar. */
    fun setTitleBgColor(color: Int) = this

    fun setBgColor(color: Int) = apply { bgColor = color }

    /** Choosing an item submits it, so there is no submit button to colour. */
    fun setSubmitColor(color: Int) = this

    fun setCancelColor(color: Int) = apply { cancelColor = color }

    /** Text size of the cancel button, in sp. */
    fun setSubCalSize(size: Int) = apply { subCalSize = size }

    /** Text size of the items, in sp. */
    fun setContentTextSize(size: Int) = apply { contentTextSize = size }

    fun <T> build() = OptionsPickerView<T>(context, listener, selectOption, bgColor, cancelColor, subCalSize, contentTextSize)
}
