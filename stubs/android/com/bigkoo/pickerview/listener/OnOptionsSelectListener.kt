// Stand-in for the Android-PickerView library (com.bigkoo.pickerview): only the members this app calls.
package com.bigkoo.pickerview.listener

import android.view.View

fun interface OnOptionsSelectListener {
    /** [options1] is the chosen item's index; the list has one level, so the others are 0. */
    fun onOptionsSelect(options1: Int, options2: Int, options3: Int, v: View?)
}
