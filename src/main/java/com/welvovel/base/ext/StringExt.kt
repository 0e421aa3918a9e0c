/*
 * Sends a string to the system clipboard or shows it as a Toaster toast.
 */
package com.welvovel.base.ext

import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context

import com.welvovel.base.BaseApp
import com.hjq.toast.Toaster

fun String.toClipBoard() {
    val cm = BaseApp.getInstance().getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
    // The clip is plain text labelled "content" and replaces the current primary clip.
    val mClipData = ClipData.newPlainText("content", this)
    cm.setPrimaryClip(mClipData);
}

fun String.toast(){
    Toaster.show(this)
}
