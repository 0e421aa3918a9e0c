/*
 * Typed get and put helpers over a private SharedPreferences file. The runtime type of the default
 * or value picks the matching getter or putter.
 */
package com.welvovel.base.util

import android.content.Context

/**
 * Reads key from the SharedPreferences file name; the default's type picks the getter.
 */
@Suppress("UNCHECKED_CAST")
fun <T> getSpValue(context: Context, key: String, default: T, name: String = "sp_settings"): T {
    val sp = context.getSharedPreferences(name, Context.MODE_PRIVATE)
    // A null default matches no branch and throws. A key stored with another type than the
    // default's makes the SharedPreferences getter throw ClassCastException.
    return when (default) {
        is Boolean -> sp.getBoolean(key, default)
        is Int -> sp.getInt(key, default)
        is Long -> sp.getLong(key, default)
        is Float -> sp.getFloat(key, default)
        is String -> sp.getString(key, default)
        else -> throw IllegalArgumentException("unsupported type for $key")
    } as T
}

/**
 * Writes value under key; apply = false writes at once with commit.
 */
fun <T> putSpValue(context: Context, key: String, value: T, name: String = "sp_settings", apply: Boolean = true) {
    val editor = context.getSharedPreferences(name, Context.MODE_PRIVATE).edit()
    when (value) {
        is Boolean -> editor.putBoolean(key, value)
        is Int -> editor.putInt(key, value)
        is Long -> editor.putLong(key, value)
        is Float -> editor.putFloat(key, value)
        is String -> editor.putString(key, value)
        else -> throw IllegalArgumentException("unsupported type for $key")
    }
    // commit writes synchronously on the calling thread, while apply updates memory at once and
    // writes to disk later. An unsupported type has already thrown above, before anything is
    // written.
    if (apply) editor.apply() else editor.commit()
}
