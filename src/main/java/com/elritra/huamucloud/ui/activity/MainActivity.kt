/*
 * Hosts three tabs (home, circle and mine) as fragments in one container and switches them by
 * hiding every fragment already added, then showing or adding the chosen one in one transaction.
 * The three nullable fragment fields are the shared state: a field is null until its fragment is
 * first added or taken up again after recreation. A tap on a tab first checks whether that tab was
 * already selected and, if so, posts a refresh event; only then does it switch. The back button
 * pops the fragment back stack first, and otherwise needs a second press within two seconds before
 * the activity handles it.
 */
package com.elritra.huamucloud.ui.activity

import android.os.Bundle
import android.view.View
import android.widget.ImageView
import androidx.constraintlayout.widget.Group
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentTransaction
import com.elritra.common.event.MessageEvent
import com.elritra.common.event.RefreshEvent
import com.elritra.common.extension.setOnClickListener
import com.elritra.common.extension.showToast
import com.elritra.common.ui.BaseActivity
import com.elritra.common.ui.widget.TypefaceTextView
import com.elritra.common.utils.GlobalUtil
import com.elritra.huamucloud.R
import com.elritra.huamucloud.ui.fragment.circle.CircleFragment
import com.elritra.huamucloud.ui.fragment.home.HomeFragment
import com.elritra.huamucloud.ui.fragment.mine.MineFragment
import com.gyf.immersionbar.ImmersionBar
import org.greenrobot.eventbus.EventBus

class MainActivity : BaseActivity() {
    private val fragmentManager: FragmentManager by lazy { supportFragmentManager }

    /**
     * A non-null field means the fragment is already in the container, so setTabSelection shows it
     * instead of adding it again.
     */
    private var homeFragment: HomeFragment? = null

    private var circleFragment: CircleFragment? = null

    private var myFragment: MineFragment? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Fragments restored after a recreation are taken up again, so the tabs hide and show
        // them instead of adding second instances.
        fragmentManager.fragments.forEach {
            when (it) {
                is HomeFragment -> homeFragment = it
                is CircleFragment -> circleFragment = it
                is MineFragment -> myFragment = it
            }
        }

        setContentView(R.layout.activity_main)
    }

    override fun setupViews() {
        super.setupViews()

        observe()

        // The clicked view arrives as the receiver, and it is matched against the three groups
        // looked up again by id to find the tab index.
        setOnClickListener(
            findViewById<Group>(R.id.btnHomePage),
            findViewById<Group>(R.id.btnCircle),
            findViewById<Group>(R.id.btnMine)
        ) {
            when (this) {
                this@MainActivity.findViewById<Group>(R.id.btnHomePage) -> {
                    // The refresh check must run before setTabSelection, because it reads the
                    // selection the tab had before the tap. For example, while on home, a tap on
                    // home finds ivHomePage selected and posts RefreshEvent(HomeFragment). A tap
                    // on circle finds ivCircle unselected, so no event is posted and the tab just
                    // switches. Reversing the two calls would post an event on every tap.
                    notificationUiRefresh(0)
                    setTabSelection(0)
                }
                this@MainActivity.findViewById<Group>(R.id.btnCircle) -> {
                    notificationUiRefresh(1)
                    setTabSelection(1)
                }
                this@MainActivity.findViewById<Group>(R.id.btnMine) -> {
                    notificationUiRefresh(2)
                    setTabSelection(2)
                }
            }
        }

        // The first tab is selected when the views are set up.
        setTabSelection(0)
    }

    private fun observe() {

    }

    override fun onMessageEvent(messageEvent: MessageEvent) {
        super.onMessageEvent(messageEvent)

    }

    /**
     * Any index other than 0, 1 or 2 falls back to the home tab.
     */
    private fun setTabSelection(index: Int) {
        clearAllSelected()
        val transaction = fragmentManager.beginTransaction()
        // Hiding comes first, so only the fragment shown or added below stays visible. A fragment
        // created later in this call is still null here and is not hidden.
        hideFragments(transaction)
        when (index) {
            0 -> {
                findViewById<ImageView>(R.id.ivHomePage).isSelected = true
                findViewById<TypefaceTextView>(R.id.tvHomePage).isSelected = true
                if (homeFragment == null) {
                    homeFragment = HomeFragment.newInstance()
                    transaction.add(R.id.homeActivityFragContainer, homeFragment!!)
                } else {
                    transaction.show(homeFragment!!)
                }
            }
            1 -> {
                findViewById<ImageView>(R.id.ivCircle).isSelected = true
                findViewById<TypefaceTextView>(R.id.tvCircle).isSelected = true
                if (circleFragment == null) {
                    circleFragment = CircleFragment()
                    transaction.add(R.id.homeActivityFragContainer, circleFragment!!)
                } else {
                    transaction.show(circleFragment!!)
                }
            }
            2 -> {
                findViewById<ImageView>(R.id.ivMine).isSelected = true
                findViewById<TypefaceTextView>(R.id.tvMine).isSelected = true
                if (myFragment == null) {
                    myFragment = MineFragment.newInstance()
                    transaction.add(R.id.homeActivityFragContainer, myFragment!!)
                }else {
                    transaction.show(myFragment!!)
                }
            }
            else -> {
                findViewById<ImageView>(R.id.ivHomePage).isSelected = true
                findViewById<TypefaceTextView>(R.id.tvHomePage).isSelected = true
                if (homeFragment == null) {
                    homeFragment = HomeFragment.newInstance()
                    transaction.add(R.id.homeActivityFragContainer, homeFragment!!)
                } else {
                    transaction.show(homeFragment!!)
                }
            }
        }
        // This commit still goes through after the state has been saved, but such a change may be
        // lost if the activity is restored later.
        transaction.commitAllowingStateLoss()
    }

    /**
     * Only fragments that already exist are hidden, since null fields are skipped.
     */
    private fun hideFragments(transaction: FragmentTransaction) {
        homeFragment?.let {
            transaction.hide(it)
        }
        circleFragment?.let {
            transaction.hide(it)
        }
        myFragment?.let {
            transaction.hide(it)
        }
    }

    private fun clearAllSelected() {
        findViewById<ImageView>(R.id.ivHomePage).isSelected = false
        findViewById<TypefaceTextView>(R.id.tvHomePage).isSelected = false
        findViewById<ImageView>(R.id.ivCircle).isSelected = false
        findViewById<TypefaceTextView>(R.id.tvCircle).isSelected = false
        findViewById<ImageView>(R.id.ivMine).isSelected = false
        findViewById<TypefaceTextView>(R.id.tvMine).isSelected = false
    }

    private fun notificationUiRefresh(selectionIndex: Int) {
        when (selectionIndex) {
            0 -> {
                if (findViewById<ImageView>(R.id.ivHomePage).isSelected) {
                    EventBus.getDefault().post(RefreshEvent(HomeFragment::class.java))
                }
            }
            1 -> {
                if (findViewById<ImageView>(R.id.ivCircle).isSelected) {
                    EventBus.getDefault().post(RefreshEvent(CircleFragment::class.java))
                }
            }
            2 -> {
                if (findViewById<ImageView>(R.id.ivMine).isSelected) {
                    EventBus.getDefault().post(RefreshEvent(MineFragment::class.java))
                }
            }
        }
    }

    /**
     * The colour argument is not used. The status bar is made transparent and the content is not
     * padded for system windows.
     */
    override fun setStatusBarBackground(statusBarColor: Int) {
        ImmersionBar.with(this)
            .transparentStatusBar()
            .fitsSystemWindows(false)
            .init()
    }

    override fun onBackPressed() {
        val fm = supportFragmentManager
        // Tab switches never add to the back stack, so this branch only pops entries added
        // elsewhere through the fragment manager.
        if (fm.backStackEntryCount > 0) {
            fm.popBackStack()
        } else {
            processBackPressed()
        }
    }

    /**
     * Starting at 0 makes the first press always show the toast, because the current time is far
     * past 2000 ms.
     */
    private var backPressTime: Long = 0

    // Exits only when back is pressed a second time within 2 seconds.
    private fun processBackPressed() {
        val currentTime = System.currentTimeMillis()
        // For example, a press at 10000 ms shows the toast and stores 10000. A press at 11500 ms
        // is 1500 ms later, which is not over 2000, so the activity handles back. A press at 12500
        // ms instead would be 2500 ms later, so it shows the toast again and stores 12500. A gap
        // of exactly 2000 ms counts as the second press.
        if (currentTime - backPressTime > 2000) {
            // The app name fills the placeholder in the localized prompt string.
            val backDialogMsg = String.format(GlobalUtil.getString(R.string.press_again_to_exit),
                GlobalUtil.getAppName())
            backDialogMsg.showToast()
            backPressTime = currentTime
        } else {
            super.onBackPressed()
        }
    }
}
