/*
 * Log priorities that LogExt's private log function maps onto android.util.Log calls.
 */
package com.welvovel.base.ext

internal enum class LEVEL {
    V, D, I, W, E
}
