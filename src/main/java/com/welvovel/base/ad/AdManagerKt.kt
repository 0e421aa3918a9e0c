/*
 * Builds a Triple from the receiver plus two values, e.g. for bannerAd.
 */
@file:JvmName("AdManagerKt")

package com.welvovel.base.ad

fun <A, B, C> A.toC(b: B, c: C): Triple<A, B, C> = Triple(this, b, c)
