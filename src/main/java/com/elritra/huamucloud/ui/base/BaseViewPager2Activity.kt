/*
 * Hosts a ViewPager2 whose pages are fragments supplied by a subclass, kept in step with a
 * CommonTabLayout in both directions. Calling setContentView finds both views by id, attaches a
 * lazily built adapter, and gives the tab bar its titles. A tab click moves the pager, and a page
 * change moves the selected tab. The page callback is registered during setup and removed in
 * onDestroy.
 */
package com.elritra.huamucloud.ui.base

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.viewpager2.adapter.FragmentStateAdapter
import androidx.viewpager2.widget.ViewPager2
import com.flyco.tablayout.CommonTabLayout
import com.flyco.tablayout.listener.CustomTabEntity
import com.flyco.tablayout.listener.OnTabSelectListener
import com.elritra.common.ui.BaseActivity
import com.elritra.huamucloud.R

abstract class BaseViewPager2Activity : BaseActivity() {

    protected var viewPager: ViewPager2? = null;
    protected var tabLayout: CommonTabLayout? = null
    /**
     * Built on first access in initVeiwPager, so the fragment list is fixed from then on.
     */
    protected val adapter: VpAdapter by lazy { VpAdapter(this).apply { this.addFragments(getCreateFragments()) } }
    protected var pageChangeCallback: PageChangeCallback? = null
    protected var offscreenPageLimit: Int = 1

    override fun onDestroy() {
        super.onDestroy()
        pageChangeCallback?.let { viewPager?.unregisterOnPageChangeCallback(it) }
        pageChangeCallback = null
    }

    /**
     * Any layout passed here must contain view_pager and tab_layout; if either is missing, the
     * safe calls below skip that view.
     */
    override fun setContentView(layoutResID: Int) {
        super.setContentView(layoutResID)
        initVeiwPager()
    }

    protected fun initVeiwPager() {
        viewPager = findViewById(R.id.view_pager)
        tabLayout = findViewById(R.id.tab_layout)

        // Keeps every page alive offscreen. An empty fragment array gives 0, which ViewPager2
        // rejects, so subclasses must return at least one fragment.
        viewPager?.offscreenPageLimit = getCreateFragments().size

        viewPager?.adapter = adapter
        tabLayout?.setTabData(getCreateTitles())
        tabLayout?.setOnTabSelectListener(object : OnTabSelectListener {
            override fun onTabSelect(position: Int) {
                viewPager?.setCurrentItem(position)
            }

            override fun onTabReselect(position: Int) {
            }
        })
        pageChangeCallback = PageChangeCallback()
        viewPager?.registerOnPageChangeCallback(pageChangeCallback!!)
    }

    abstract fun getCreateFragments(): Array<Fragment>
    abstract fun getCreateTitles(): ArrayList<CustomTabEntity>

    inner class VpAdapter(fragmentActivity: FragmentActivity) : FragmentStateAdapter(fragmentActivity) {
        private val fragments = mutableListOf<Fragment>()
        fun addFragments(fragment: Array<Fragment>) {
            fragments.addAll(fragment)
        }

        override fun getItemCount(): Int {
            return fragments.size
        }

        override fun createFragment(position: Int): Fragment {
            // Hands back the stored instance rather than building a new fragment.
            return fragments[position]
        }
    }

    inner class PageChangeCallback : ViewPager2.OnPageChangeCallback() {
        override fun onPageSelected(position: Int) {
            super.onPageSelected(position)
            // A swipe to page 2 selects tab 2, mirroring the tab listener above.
            tabLayout?.currentTab = position
        }
    }
}
