@file:JvmName("ViewPagerUtilKt")

package com.welvovel.base.util

import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2

/**
 * ViewPager2 脱敏方法
 */
fun ViewPager2.desensitization() {
    try {
        // Reads private fields by name through reflection. Any failure is swallowed, which leaves
        // the default touch slop in place.
        val recyclerViewField = ViewPager2::class.java.getDeclaredField("mRecyclerView")
        recyclerViewField.isAccessible = true // 设置访问权限
        val recyclerView = recyclerViewField.get(this) as RecyclerView  // 获取 mRecyclerView 对象

        val touchSlopField = RecyclerView::class.java.getDeclaredField("mTouchSlop")
        touchSlopField.isAccessible = true // 设置访问权限
        // 获取当前的 mTouchSlop 对象
        val value = touchSlopField.get(recyclerView) as Int
        // 设置ViewPager2滑动的灵敏度, 将[value*配置值]，重新赋值给mTouchSlop
        touchSlopField.set(recyclerView, value * 8)
    } catch (e: Exception) {
        // ignore
    }
}

/**
 * RecyclerView 脱敏方法
 * number 灵敏度倍数
 */
fun RecyclerView.desensitization(number:Int) {
    try {
        // The field is declared on RecyclerView itself, so it is looked up there for subclasses too.
        val touchSlopField = RecyclerView::class.java.getDeclaredField("mTouchSlop")
        touchSlopField.isAccessible = true // 设置访问权限
        // 获取当前的 mTouchSlop 对象
        val value = touchSlopField.get(this) as Int
        // 设置滑动的灵敏度, 将[value*配置值]，重新赋值给mTouchSlop
        touchSlopField.set(this, value * number)
    } catch (e: Exception) {
        // ignore
    }
}
