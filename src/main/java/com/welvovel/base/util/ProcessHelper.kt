/*
 * Tells whether the code runs in the app's main process by finding the current pid among
 * ActivityManager's running processes and comparing that name with the package name. An unmatched
 * pid yields an empty string.
 */
package com.welvovel.base.util

import android.app.ActivityManager
import android.content.Context
import android.os.Process

/**
 * 判断主进程
 */
fun isMainProcess(context: Context): Boolean {
    return context.packageName == currentProcessName(context)
}

private fun currentProcessName(context: Context): String {
    val pid = Process.myPid()
    val manager =
        context.getSystemService(Context.ACTIVITY_SERVICE) as ActivityManager
    for (process in manager.runningAppProcesses) {
        if (process.pid == pid) return process.processName
    }
    return ""
}
