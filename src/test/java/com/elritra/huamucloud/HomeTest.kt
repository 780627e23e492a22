package com.elritra.huamucloud

import android.app.Activity
import android.content.Intent
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.EditorInfo
import android.webkit.WebView
import android.widget.EditText
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.elritra.common.ui.widget.TitleBar
import com.elritra.common.utils.SPUtil
import com.elritra.common.utils.TokenUtils
import com.elritra.common.utils.ormliteenentity.DatabaseManager
import com.elritra.huamucloud.logic.model.HomeBannerData
import com.elritra.huamucloud.ui.activity.MainActivity
import com.elritra.huamucloud.ui.activity.articlelist.ActivityDetialsActivity
import com.elritra.huamucloud.ui.activity.articlelist.ArticleDetialsActivity
import com.elritra.huamucloud.ui.activity.articlelist.ArticleListActivity
import com.elritra.huamucloud.ui.activity.articlelist.ArticlePartnerActivity
import com.elritra.huamucloud.ui.activity.articlelist.PartnerDetialsActivity
import com.elritra.huamucloud.ui.activity.circledetials.CircleDetialsActivity
import com.elritra.huamucloud.ui.activity.circletopicdetials.CircleTopicDetialsActivity
import com.elritra.huamucloud.ui.activity.login.LoginActivity
import com.elritra.huamucloud.ui.activity.search.SearchActivity
import com.elritra.huamucloud.ui.activity.search.SearchResultActivity
import com.elritra.huamucloud.ui.activity.tickets.ReceiveTicketActivity
import com.elritra.huamucloud.ui.fragment.home.HomeFragment
import com.elritra.huamucloud.ui.fragment.home.dynamic.DynamicFragment
import com.elritra.huamucloud.ui.fragment.home.hotcircle.HotCircleFragment
import com.elritra.huamucloud.ui.fragment.home.news.NewsFragment
import com.scwang.smart.refresh.layout.SmartRefreshLayout
import com.scwang.smart.refresh.layout.constant.RefreshState
import com.youth.banner.Banner
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowLog
import java.time.Duration

/** Jobs 13–22: the Home tab (banner, subjects, refresh, news, hot dynamics, hot circles, search), articles and partners. */
@RunWith(RobolectricTestRunner::class)
class HomeTest {

    @Before
    fun loggedOut() {
        StandIn.server
        TokenUtils.saveToken("")
    }

    // ---- helpers ---------------------------------------------------------------------------------------

    /** Opens the app's main screen on the Home tab and waits for the index (banner) to arrive. */
    private fun home(): MainActivity {
        val main = launch(MainActivity::class.java)
        waitUntil { banner(main).realCount > 0 }
        return main
    }

    private fun banner(main: Activity) = main.findViewById<Banner<*, *>>(R.id.banner)

    private inline fun <reified F : Fragment> tab(main: MainActivity): F {
        val home = main.supportFragmentManager.fragments.first { it is HomeFragment }
        return home.childFragmentManager.fragments.first { it is F } as F
    }

    private fun rows(f: Fragment): RecyclerView = f.requireView().findViewById(R.id.rv_list)

    private fun rows(a: Activity): RecyclerView = a.findViewById(R.id.recyclerView)

    @Suppress("UNCHECKED_CAST")
    private fun <T> data(rv: RecyclerView) = (rv.adapter as BaseQuickAdapter<T, *>).data

    /** Taps a view after the click throttles (500 ms) have passed. */
    private fun tap(v: View) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(600))
        assertTrue(v.performClick())
        shadowOf(Looper.getMainLooper()).idle()
    }

    private fun row(rv: RecyclerView, pos: Int): View {
        rv.scrollToPosition(pos)
        shadowOf(Looper.getMainLooper()).idle()
        return rv.findViewHolderForAdapterPosition(pos)!!.itemView
    }

    /** Taps the Home sub-tab title at [index] (News, Hot dynamics, Hot circles). */
    private fun tapSubTab(main: Activity, index: Int) =
        tap((main.findViewById<ViewGroup>(R.id.tabLayout).getChildAt(0) as ViewGroup).getChildAt(index))

    /** Swipes the banner to the picture whose link contains [link] and taps it. */
    private fun tapBanner(main: Activity, link: String) {
        val banner = banner(main)
        val real = (0 until banner.realCount).first { (banner.adapter.getRealData(it) as HomeBannerData.Banner).url.contains(link) }
        banner.setCurrentItem(real + 1, false)
        shadowOf(Looper.getMainLooper()).idle()
        val pages = banner.viewPager2.getChildAt(0) as RecyclerView
        println("DBG banner real=$real count=${banner.adapter.itemCount} cur=${banner.currentItem} map=${(0 until banner.adapter.itemCount).map { banner.adapter.getRealPosition(it) }} holders=${(0 until pages.childCount).map { pages.getChildAdapterPosition(pages.getChildAt(it)) }}")
        pages.findViewHolderForAdapterPosition(banner.currentItem)!!.itemView.performClick()
        shadowOf(Looper.getMainLooper()).idle()
    }

    /** The next activity the app asked for (not started: its screen belongs to another area). */
    private fun nextIntent(from: Activity): Intent {
        var next: Intent? = null
        waitUntil {
            do next = shadowOf(from).nextStartedActivity while (next != null && next!!.component == null)
            next != null
        }
        return next!!
    }

    /** Like follow(), but keeps the controller so the test can leave the screen. */
    private fun followController(from: Activity): ActivityController<Activity> {
        val next = nextIntent(from)
        @Suppress("UNCHECKED_CAST")
        val cls = Class.forName(next.component!!.className) as Class<Activity>
        return Robolectric.buildActivity(cls, next).setup()
    }

    private fun refresh(a: Activity) = a.findViewById<SmartRefreshLayout>(R.id.refreshLayout)

    /** Pulls up for the next page and waits until the footer is done. */
    private fun loadMore(a: Activity): Boolean {
        val started = refresh(a).autoLoadMore()
        val seen = mutableListOf<Any>()
        for (i in 0 until 100) { shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(10)); if (seen.lastOrNull() != refresh(a).state) seen.add(refresh(a).state) }
        val l = refresh(a)
        fun f(n: String) = SmartRefreshLayout::class.java.getDeclaredField(n).also { it.isAccessible = true }.get(l)
        println("DBG footer=${f("mRefreshFooter")} fh=${f("mFooterHeight")} hh=${f("mHeaderHeight")} att=${f("mAttachedToWindow")} spinner=${f("mSpinner")} vice=${f("mViceState")} h=${l.height}")
        waitUntil { seen.add(refresh(a).state); refresh(a).state == RefreshState.None }
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(2000))
        println("DBG loadMore started=$started states=$seen size=${rows(a).adapter!!.itemCount} after=${refresh(a).state}")
        return started
    }

    private fun webUrl(a: Activity): String? {
        var url: String? = null
        waitUntil {
            url = findWeb(a.findViewById(R.id.ll_container))?.let { shadowOf(it).lastLoadedUrl }
            url != null
        }
        return url
    }

    private fun findWeb(v: View): WebView? = when (v) {
        is WebView -> v
        is ViewGroup -> (0 until v.childCount).firstNotNullOfOrNull { findWeb(v.getChildAt(it)) }
        else -> null
    }

    private fun goLoginDialogShown(): Boolean {
        val d = ShadowDialog.getLatestDialog() as? AlertDialog ?: return false
        return d.isShowing && d.findViewById<TextView>(android.R.id.message)!!.text ==
            RuntimeEnvironment.getApplication().getString(R.string.tv_please_login)
    }

    // ---- jobs --------------------------------------------------------------------------------------------

    /** Job 13: Home loads the index, the user and the report types; the article banner opens its page. */
    @Test
    fun job13_homeBannerOpensArticle() {
        val (phone) = loginNewUser()
        val main = home()
        waitUntil { SPUtil.getString("report_type").contains("垃圾广告") && DatabaseManager.getUserInfo()?.mobile == phone }
        assertTrue(SPUtil.getBoolean("is_login", false))
        assertEquals(3, banner(main).realCount)

        tapBanner(main, "info-details")
        val article = follow(main)
        assertTrue(article is ArticleDetialsActivity)
        assertEquals("1", article.intent.getStringExtra("id"))
        // the link is no web address: the detail is fetched by id and its page loaded
        assertEquals(StandIn.server.baseUrl() + "h5/article/1", webUrl(article))
    }

    /** Job 13 branches: activity and ticket links ask a logged-out user to log in, and open for a logged-in one. */
    @Test
    fun bannerActivityAndTicketLinksNeedLogin() {
        val main = home()
        tapBanner(main, "activity-details")
        assertTrue(goLoginDialogShown())
        (ShadowDialog.getLatestDialog() as AlertDialog).getButton(AlertDialog.BUTTON_POSITIVE).performClick()
        assertEquals(LoginActivity::class.java.name, nextIntent(main).component!!.className)

        loginNewUser()
        tapBanner(main, "activity-details")
        nextIntent(main).let {
            assertEquals(ActivityDetialsActivity::class.java.name, it.component!!.className)
            assertEquals("1", it.getStringExtra("id"))
        }
        tapBanner(main, "receiveticket")
        nextIntent(main).let {
            assertEquals(ReceiveTicketActivity::class.java.name, it.component!!.className)
            assertEquals("3", it.getStringExtra("id"))
        }
    }

    /** Job 14: subjects 4–6 open article lists, subject 7 the partners, each with its title. */
    @Test
    fun job14_subjectPanelOpensSections() {
        val main = home()
        assertEquals("花木文化", main.findViewById<TextView>(R.id.tv_1).text.toString())
        assertEquals("携手共赢", main.findViewById<TextView>(R.id.tv_subtitle4).text.toString())
        val expected = listOf(
            Triple(R.id.ll_wenhua, ArticleListActivity::class.java, "4"), Triple(R.id.ll_shengtai, ArticleListActivity::class.java, "5"),
            Triple(R.id.ll_shuzi, ArticleListActivity::class.java, "6"), Triple(R.id.ll_huoban, ArticlePartnerActivity::class.java, "7")
        )
        val titles = listOf("花木文化", "生态花木", "数字花木", "合作伙伴")
        for ((i, e) in expected.withIndex()) {
            tap(main.findViewById(e.first))
            val next = nextIntent(main)
            assertEquals(e.second.name, next.component!!.className)
            assertEquals(e.third, next.getStringExtra("sid"))
            assertEquals(titles[i], next.getStringExtra("title"))
        }
    }

    /** Job 15: a pull reloads the index and page 1 of the three sub-tabs. */
    @Test
    fun job15_pullToRefreshReloadsHome() {
        val main = home()
        tapSubTab(main, 1) // all three sub-tabs are alive from here
        val lists = listOf(rows(tab<NewsFragment>(main)), rows(tab<DynamicFragment>(main)), rows(tab<HotCircleFragment>(main)))
        waitUntil { lists.all { data<Any>(it).isNotEmpty() } }
        val before = lists.map { data<Any>(it)[0] } + banner(main).adapter.getRealData(0)

        println("DBG autoRefresh=" + refresh(main).autoRefresh())
        waitUntil {
            println("DBG ${lists.map { data<Any>(it)[0] !== before[lists.indexOf(it)] }} ${banner(main).adapter.getRealData(0) !== before[3]} ${refresh(main).state}")
            val after = lists.map { data<Any>(it)[0] } + banner(main).adapter.getRealData(0)
            after.indices.all { after[it] !== before[it] } && refresh(main).state == RefreshState.None
        }
    }

    /** Job 16: news shows article, video and activity rows; an article row opens the article. */
    @Test
    fun job16_newsRowsOpenArticle() {
        val main = home()
        val rv = rows(tab<NewsFragment>(main))
        waitUntil { data<Any>(rv).isNotEmpty() }
        val types = (0 until rv.adapter!!.itemCount).associateBy { rv.adapter!!.getItemViewType(it) }
        assertEquals(setOf(0, 3, 4), types.keys)
        val activityRow = row(rv, types.getValue(4))
        assertTrue(activityRow.findViewById<TextView>(R.id.tv_activity_time).text.startsWith("活动时间："))
        assertTrue(activityRow.findViewById<TextView>(R.id.tv_activity_address).text.startsWith("活动地址："))
        assertEquals("数字化苗圃管理", row(rv, types.getValue(3)).findViewById<TextView>(R.id.tv_title).text.toString())

        val pos = types.getValue(0)
        val title = row(rv, pos).findViewById<TextView>(R.id.tv_title).text.toString()
        tap(row(rv, pos))
        val article = follow(main)
        assertTrue(article is ArticleDetialsActivity)
        assertEquals(title, article.intent.getStringExtra("title"))
        assertEquals(article.intent.getStringExtra("url"), webUrl(article))
    }

    /** Job 16 branch: an activity row asks a logged-out user to log in and opens the activity for a logged-in one. */
    @Test
    fun newsActivityRowNeedsLogin() {
        val main = home()
        val rv = rows(tab<NewsFragment>(main))
        waitUntil { data<Any>(rv).isNotEmpty() }
        val pos = (0 until rv.adapter!!.itemCount).first { rv.adapter!!.getItemViewType(it) == 4 }
        tap(row(rv, pos))
        assertTrue(goLoginDialogShown())
        ShadowDialog.getLatestDialog().dismiss()

        loginNewUser()
        tap(row(rv, pos))
        val next = nextIntent(main)
        assertEquals(ActivityDetialsActivity::class.java.name, next.component!!.className)
        assertEquals(data<com.elritra.huamucloud.logic.model.listBean>(rv)[pos].id, next.getStringExtra("id"))
    }

    /** Job 17: hot dynamics show picture, nine-grid and video rows; a row opens the topic, the avatar the circle. */
    @Test
    fun job17_hotDynamicsOpenTopicAndCircle() {
        val main = home()
        tapSubTab(main, 1)
        val rv = rows(tab<DynamicFragment>(main))
        waitUntil { data<Any>(rv).isNotEmpty() }
        val types = (0 until rv.adapter!!.itemCount).map { rv.adapter!!.getItemViewType(it) }.toSet()
        assertTrue(types.containsAll(listOf(1, 2, 3)))
        val item = data<com.elritra.huamucloud.logic.model.CircleListBean>(rv)[0]
        assertEquals(item.nickname, row(rv, 0).findViewById<TextView>(R.id.tv_name).text.toString())

        tap(row(rv, 0))
        nextIntent(main).let {
            assertEquals(CircleTopicDetialsActivity::class.java.name, it.component!!.className)
            assertEquals(item.id, it.getStringExtra("topic_id"))
            assertEquals("1", it.getStringExtra("type"))
        }
        tap(row(rv, 0).findViewById(R.id.human_iv_avatar))
        nextIntent(main).let {
            assertEquals(CircleDetialsActivity::class.java.name, it.component!!.className)
            assertEquals(item.circle_id, it.getStringExtra("circle_id"))
        }
    }

    /** Job 18: hot circles show cards with their member count; a card opens the circle. */
    @Test
    fun job18_hotCircleOpensCircle() {
        val main = home()
        tapSubTab(main, 2)
        val rv = rows(tab<HotCircleFragment>(main))
        waitUntil { data<Any>(rv).isNotEmpty() }
        val item = data<com.elritra.huamucloud.logic.model.listBean>(rv)[1]
        assertEquals("成员    ${item.number}", row(rv, 1).findViewById<TextView>(R.id.tv_member).text.toString())
        tap(row(rv, 1))
        nextIntent(main).let {
            assertEquals(CircleDetialsActivity::class.java.name, it.component!!.className)
            assertEquals(item.id, it.getStringExtra("circle_id"))
            assertEquals("2", it.getStringExtra("type"))
            assertEquals("1", it.getStringExtra("position"))
        }
    }

    /** Job 19: search from Home, page through to the end of the results, open one. */
    @Test
    fun job19_searchPagesThroughResults() {
        val main = home()
        tap(main.findViewById(R.id.et_search))
        val search = follow(main)
        assertTrue(search is SearchActivity)
        search.type(R.id.et_search_key, "花木")
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(600))
        search.findViewById<EditText>(R.id.et_search_key).onEditorAction(EditorInfo.IME_ACTION_SEARCH)
        val results = follow(search)
        assertTrue(results is SearchResultActivity)
        val rv = rows(results)
        waitUntil { data<Any>(rv).size == 10 }
        assertTrue(loadMore(results))
        assertEquals(15, data<Any>(rv).size)
        loadMore(results) // an empty page: the end
        assertFalse(refresh(results).autoLoadMore())
        assertEquals(15, data<Any>(rv).size)

        tap(row(rv, 0))
        val article = follow(results)
        assertTrue(article is ArticleDetialsActivity)
        assertEquals(data<com.elritra.huamucloud.logic.model.SearchList.Data>(rv)[0].url, article.intent.getStringExtra("url"))
    }

    /** Job 19 checks: a blank keyword is refused; a keyword with no match shows the empty view. */
    @Test
    fun searchBlankKeywordAndNoMatch() {
        val search = launch(SearchActivity::class.java)
        search.type(R.id.et_search_key, "   ")
        search.findViewById<EditText>(R.id.et_search_key).onEditorAction(EditorInfo.IME_ACTION_SEARCH)
        assertEquals("请输入搜索关键字", lastToast())
        assertEquals(null, shadowOf(search).nextStartedActivity)

        val results = launch(SearchResultActivity::class.java, Intent().putExtra("keywords", "不存在的词"))
        val adapter = rows(results).adapter as BaseQuickAdapter<*, *>
        waitUntil { adapter.hasEmptyView() && adapter.emptyLayout?.childCount == 1 }
        assertEquals(0, adapter.data.size)
    }

    /** Job 20: a subject's article list refreshes and loads more, and a row opens the article. */
    @Test
    fun job20_articleListPagesAndOpens() {
        val main = home()
        tap(main.findViewById(R.id.ll_wenhua))
        val list = follow(main)
        assertTrue(list is ArticleListActivity)
        val rv = rows(list)
        waitUntil { data<Any>(rv).size == 10 }
        assertTrue(loadMore(list))
        assertEquals(11, data<Any>(rv).size)
        refresh(list).autoRefresh()
        waitUntil { data<Any>(rv).size == 10 && refresh(list).state == RefreshState.None }

        val item = data<com.elritra.huamucloud.logic.model.ArticleList.ArticleListBean>(rv)[2]
        assertEquals(item.title, row(rv, 2).findViewById<TextView>(R.id.tv_title).text.toString())
        tap(row(rv, 2))
        val article = follow(list)
        assertTrue(article is ArticleDetialsActivity)
        assertEquals("${item.id}", article.intent.getStringExtra("id"))
    }

    /** Job 21: an article page loads its web address; the title bar's share icon hands the share to the WeChat SDK. */
    @Test
    fun job21_articleSharesToWeChat() {
        val main = home()
        tap(main.findViewById(R.id.ll_shengtai))
        val list = follow(main)
        val rv = rows(list)
        waitUntil { data<Any>(rv).isNotEmpty() }
        tap(row(rv, 0))
        val article = follow(list)
        assertEquals(article.intent.getStringExtra("url"), webUrl(article))

        tap(article.findViewById<TitleBar>(R.id.title_bar).imgRight)
        val sheet = ShadowDialog.getLatestDialog()
        assertTrue(sheet.isShowing)
        ShadowLog.clear()
        tap(sheet.findViewById(R.id.iv_wechat))
        assertFalse(sheet.isShowing)
        // no WeChat app here: the SDK receives the request and refuses it
        assertTrue(ShadowLog.getLogsForTag("MicroMsg.SDK.WXApiImplV10").any { it.msg.startsWith("sendReq failed") })
    }

    /** Job 21 error path: an article the server does not know shows its message. */
    @Test
    fun articleUnknownIdShowsServerMessage() {
        launch(ArticleDetialsActivity::class.java, Intent().putExtra("id", "999").putExtra("url", ""))
        waitToast("文章不存在")
    }

    /** Job 22: partner cards open the partner page with its HTML; leaving the page is clean. */
    @Test
    fun job22_partnerPageShowsHtmlAndCloses() {
        val main = home()
        tap(main.findViewById(R.id.ll_huoban))
        val partners = follow(main)
        assertTrue(partners is ArticlePartnerActivity)
        val rv = rows(partners)
        waitUntil { data<Any>(rv).size == 3 }
        val item = data<com.elritra.huamucloud.logic.model.ArticleList.ArticleListBean>(rv)[0]
        assertEquals(item.title, row(rv, 0).findViewById<TextView>(R.id.tv_partner).text.toString())

        tap(row(rv, 0))
        val ctl = followController(partners)
        val page = ctl.get()
        assertTrue(page is PartnerDetialsActivity)
        val web = page.findViewById<WebView>(R.id.webview)
        waitUntil { shadowOf(web).lastLoadData != null }
        assertEquals(item.title, page.findViewById<TextView>(R.id.tv_article_title).text.toString())
        assertEquals("合作伙伴", page.findViewById<TextView>(R.id.tv_time).text.toString())
        assertTrue(shadowOf(web).lastLoadData.data.contains("是花木云的合作伙伴"))
        page.findViewById<TitleBar>(R.id.title_bar).findViewById<View>(R.id.img_left).performClick()
        ctl.pause().stop().destroy()
    }
}
