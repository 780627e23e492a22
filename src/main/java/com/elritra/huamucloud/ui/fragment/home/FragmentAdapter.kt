/*
 * Pages come straight from the tabs list: the count is its size, and each position indexes it for
 * the fragment, its arguments and the title.
 */
package com.elritra.huamucloud.ui.fragment.home

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentPagerAdapter
import com.elritra.common.ui.TAB

/**
 * 首页 ViewPager 的页面适配器，每个 TAB 一页，标题取 TAB 的标题
 */
@Suppress("DEPRECATION")
class FragmentAdapter(fm: FragmentManager, private val tabs: List<TAB>) : FragmentPagerAdapter(fm) {

    override fun getItem(position: Int): Fragment {
        // Returns the TAB's own fragment instance, not a new one.
        val fragment = tabs[position].fragment
        fragment.arguments = tabs[position].bundle
        return fragment
    }

    override fun getCount(): Int {
        return tabs.size
    }

    override fun getPageTitle(position: Int): CharSequence {
        return tabs[position].title
    }
}
