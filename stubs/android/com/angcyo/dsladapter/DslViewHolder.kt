// Stand-in for the DslAdapter library (com.angcyo.dsladapter), with only the members this app calls.
package com.angcyo.dsladapter

import android.content.Context
import android.view.View
import android.widget.EditText
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView

class DslViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {

    val context: Context get() = itemView.context

    fun <T : View> v(id: Int): T? = itemView.findViewById(id)

    fun tv(id: Int): TextView? = v(id)

    fun img(id: Int): ImageView? = v(id)

    fun et(id: Int): EditText? = v(id)
}
