package com.welvovel.base.ui

import androidx.fragment.app.Fragment
import androidx.viewpager2.adapter.FragmentStateAdapter

/**
 * ViewPager2 pages from a fixed fragment list, held by the host fragment.
 */
class CommonTabAdapter2(
    fragment: Fragment,
    private val fragments: MutableList<Fragment>,
    val titles: Array<String>
) : FragmentStateAdapter(fragment) {

    override fun getItemCount(): Int = fragments.size

    override fun createFragment(position: Int): Fragment = fragments[position]
}
