/*
 * Top-level wrapper, callable as MainAppKt.isAbroad from Java, over MainApp.isInternational.
 */
@file:JvmName("MainAppKt")

package com.dalnobex.easynote

fun isAbroad(): Boolean =
    MainApp.isInternational()
