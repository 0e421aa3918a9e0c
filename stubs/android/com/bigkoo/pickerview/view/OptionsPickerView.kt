// Stand-in for the Android-PickerView library (com.bigkoo.pickerview): only the members this app calls.
package com.bigkoo.pickerview.view

import android.app.AlertDialog
import android.content.Context
import android.graphics.drawable.ColorDrawable
import android.view.View
import android.view.ViewGroup
import android.widget.ArrayAdapter
import android.widget.TextView
import com.bigkoo.pickerview.listener.OnOptionsSelectListener

/** A single-choice list dialog of the items' text; choosing one reports its index and closes. */
class OptionsPickerView<T> internal constructor(
    private val context: Context,
    private val listener: OnOptionsSelectListener,
    private val selectOption: Int,
    private val bgColor: Int,
    private val cancelColor: Int,
    private val subCalSize: Int,
    private val contentTextSize: Int
) {
    private var items: List<T> = emptyList()

    fun setPicker(items: List<T>?) {
        this.items = items.orEmpty()
    }

    fun show() {
        val labels = items.map { it.toString() }
        lateinit var dialog: AlertDialog
        // each row takes its own taps, so choosing one reports its index and closes the picker
        val adapter = object : ArrayAdapter<String>(context, android.R.layout.simple_list_item_single_choice, labels) {
            override fun getView(position: Int, convertView: View?, parent: ViewGroup): View =
                super.getView(position, convertView, parent).apply {
                    (this as TextView).textSize = contentTextSize.toFloat()
                    setOnClickListener { v ->
                        dialog.dismiss()
                        listener.onOptionsSelect(position, 0, 0, v)
                    }
                }
        }
        dialog = AlertDialog.Builder(context)
            .setSingleChoiceItems(adapter, selectOption, null)
            .setNegativeButton(android.R.string.cancel, null)
            .create()
        dialog.window?.setBackgroundDrawable(ColorDrawable(bgColor))
        dialog.show()
        dialog.getButton(AlertDialog.BUTTON_NEGATIVE).apply {
            setTextColor(cancelColor)
            textSize = subCalSize.toFloat()
        }
    }
}
