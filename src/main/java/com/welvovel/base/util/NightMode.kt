/*
 * Switches the app-wide AppCompat night mode on or off from one flag.
 */
package com.welvovel.base.util

import androidx.appcompat.app.AppCompatDelegate

fun setNightMode(isNight: Boolean) {
    AppCompatDelegate.setDefaultNightMode(
        if (isNight) AppCompatDelegate.MODE_NIGHT_YES else AppCompatDelegate.MODE_NIGHT_NO
    )
}
