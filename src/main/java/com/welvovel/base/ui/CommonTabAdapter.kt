package com.welvovel.base.ui

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentPagerAdapter

/**
 * ViewPager pages from a fixed fragment list; titles, when given, are the page titles.
 */
class CommonTabAdapter(
    fm: FragmentManager,
    private val fragments: List<Fragment>,
    private val titles: List<String>?
) : FragmentPagerAdapter(fm, BEHAVIOR_SET_USER_VISIBLE_HINT) {

    override fun getCount(): Int = fragments.size

    override fun getItem(position: Int): Fragment = fragments[position]

    override fun getPageTitle(position: Int): CharSequence? = titles?.get(position)
}
