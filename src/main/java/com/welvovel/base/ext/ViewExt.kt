/*
 * Shorthand for setting a View's visibility, plus a click helper.
 */
package com.welvovel.base.ext

import android.view.View

import com.welvovel.base.util.OnSingleClickListener

fun View.gone() {
    visibility = View.GONE
}

fun View.visible() {
    visibility = View.VISIBLE
}

/**
 * True only for VISIBLE; INVISIBLE and GONE both give false.
 */
fun View.isVisible() = visibility == View.VISIBLE

fun View.invisible() {
    visibility = View.INVISIBLE
}

/**
 * Wraps the block in an OnSingleClickListener and sets it, replacing any earlier click listener.
 */
fun View.OnSingleClickListener(block: () -> Unit) {
    this.setOnClickListener(object : OnSingleClickListener() {
        override fun onSingleClick(v: View?) {
            block()
        }
    })
}
