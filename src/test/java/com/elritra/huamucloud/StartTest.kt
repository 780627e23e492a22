/*
 * Covers the app's start and main screen: the splash screen sends a first run, marked by the
 * "install" flag in SPUtil, through the guide and later runs straight to MainActivity. The tests
 * also check that the tab buttons switch the one visible fragment, that a re-tap reloads the
 * circle list, and that recreation reuses the restored fragments. The last test checks the double
 * back press that leaves the app.
 */
package com.elritra.huamucloud

import android.app.Activity
import android.widget.ImageView
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager.widget.ViewPager
import com.elritra.common.utils.SPUtil
import com.elritra.huamucloud.logic.model.MyCircleList
import com.elritra.huamucloud.ui.activity.GuideActivity
import com.elritra.huamucloud.ui.activity.MainActivity
import com.elritra.huamucloud.ui.activity.SplashActivity
import com.elritra.huamucloud.ui.fragment.circle.CircleFragment
import com.elritra.huamucloud.ui.fragment.home.HomeFragment
import com.elritra.huamucloud.ui.fragment.mine.MineFragment
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast

/** Jobs 1–4: the start, the first-run guide, the main tabs and leaving the app. */
@RunWith(RobolectricTestRunner::class)
class StartTest {

    /**
     * Each test starts from freshState().
     */
    @Before
    fun setUp() = freshState()

    /**
     * The cast fails if the activity is not MainActivity; tests find the shown tab as the single
     * visible fragment.
     */
    private fun mainFragments(main: Activity) = (main as MainActivity).supportFragmentManager.fragments

    @Test
    fun firstRunGoesThroughTheGuideToTheHomeTab() {
        val splash = launch(SplashActivity::class.java)
        grantPermissions(splash)
        val guide = follow(splash)
        assertTrue(guide is GuideActivity)
        val pager = guide.findViewById<ViewPager>(R.id.mViewPager)
        // Jumps to the last guide page; the wait then makes sure all three pages have been added.
        pager.currentItem = 2
        waitUntil { pager.childCount == 3 }
        // the third page is the last one added to the pager
        pager.getChildAt(2).performClick()
        val main = follow(guide)
        assertTrue(main is MainActivity)
        assertTrue(guide.isFinishing)
        // The guide clears the "install" flag, so later starts skip it.
        assertFalse(SPUtil.getBoolean("install", true))
        assertTrue(main.findViewById<ImageView>(R.id.ivHomePage).isSelected)
        assertTrue(mainFragments(main).single { it.isVisible } is HomeFragment)
    }

    @Test
    fun laterRunOpensMainWhetherPermissionsAreDeniedOrGranted() {
        // A cleared flag marks a later run, which skips the guide.
        SPUtil.putBoolean("install", false)
        val denied = launch(SplashActivity::class.java)
        waitUntil { shadowOf(denied).lastRequestedPermission != null }
        val req = shadowOf(denied).lastRequestedPermission
        // Denies every requested permission (-1 for each); the splash still moves on to
        // MainActivity.
        denied.onRequestPermissionsResult(req.requestCode, req.requestedPermissions, IntArray(req.requestedPermissions.size) { -1 })
        assertTrue(follow(denied) is MainActivity)

        val granted = launch(SplashActivity::class.java)
        grantPermissions(granted)
        assertTrue(follow(granted) is MainActivity)
    }

    /**
     * Tab switching, re-tap reload and recreation in MainActivity.
     */
    @Test
    fun tabsSwitchTheShownFragmentAndARetapReloadsIt() {
        val main = launch(MainActivity::class.java)
        main.click(R.id.tvCircle)
        assertTrue(main.findViewById<ImageView>(R.id.ivCircle).isSelected)
        assertFalse(main.findViewById<ImageView>(R.id.ivHomePage).isSelected)
        val circle = mainFragments(main).single { it.isVisible } as CircleFragment
        val list = circle.requireView().findViewById<RecyclerView>(R.id.recyclerView)
        // The circle list must have loaded before a topic is added, so the reload below is the
        // thing being tested.
        waitUntil { (list.adapter?.itemCount ?: 0) > 0 }

        // someone posts a topic: a re-tap of the shown tab reloads page 1 and shows it
        val (_, _, token) = newAccount()
        api("api/circle/circle-follow", mapOf("circle_id" to "1"), token)
        api("api/topic/add-topic", mapOf("circle_id" to "1", "title" to "", "content" to "retap-reload",
            "video" to "", "video_cover_pic" to "", "pics" to listOf(StandIn.server.baseUrl() + "img/a.png")), token)
        // Tapping the already shown tab must reload page 1 and show the new post.
        main.click(R.id.ivCircle)
        waitUntil {
            @Suppress("UNCHECKED_CAST")
            val adapter = list.adapter as com.chad.library.adapter.base.BaseQuickAdapter<MyCircleList.CircleTopic, *>
            adapter.data.any { it.content == "retap-reload" }
        }

        main.click(R.id.tvMine)
        assertTrue(mainFragments(main).single { it.isVisible } is MineFragment)
        main.click(R.id.ivHomePage)
        assertTrue(mainFragments(main).single { it.isVisible } is HomeFragment)
        // Each tab adds its fragment once: three after visiting all tabs.
        assertEquals(3, mainFragments(main).count { it is HomeFragment || it is CircleFragment || it is MineFragment })

        // a recreation (rotation) takes the restored fragments up again and adds none
        val rotated = Robolectric.buildActivity(MainActivity::class.java).setup()
        rotated.get().click(R.id.tvMine)
        val again = rotated.recreate().get()
        // After recreation the Home tab is shown, and only the Home and Mine fragments exist, so
        // none are added twice.
        assertTrue(mainFragments(again).single { it.isVisible } is HomeFragment)
        assertEquals(2, mainFragments(again).count { it is HomeFragment || it is MineFragment })
    }

    @Test
    fun backOnceToastsAndTwiceLeaves() {
        val main = launch(MainActivity::class.java)
        // The first back press only shows the toast and keeps the screen open.
        main.onBackPressed()
        assertEquals("再按一次退出花木云", ShadowToast.getTextOfLatestToast())
        assertFalse(main.isFinishing)
        // The second press right after it finishes the activity.
        main.onBackPressed()
        assertTrue(main.isFinishing)
    }
}
