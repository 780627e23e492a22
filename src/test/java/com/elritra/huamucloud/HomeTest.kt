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
import com.elritra.common.utils.ormliteenentity.DatabaseManager
import com.elritra.huamucloud.logic.model.*
import com.elritra.huamucloud.ui.activity.MainActivity
import com.elritra.huamucloud.ui.activity.articlelist.*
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
import org.junit.Assert.*
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowLog
import java.time.Duration

/** Jobs 13–22: the Home tab (banner, subjects, refresh, news, hot dynamics, hot circles, search), articles and partners. */
@RunWith(RobolectricTestRunner::class)
class HomeTest {

    @Before
    fun setUp() = freshState()

    /** The main screen on its Home tab, once the index (banner and subjects) has arrived. */
    private fun home(): MainActivity {
        val main = launch(MainActivity::class.java)
        waitUntil { banner(main).realCount > 0 }
        return main
    }

    private fun banner(main: Activity) = main.findViewById<Banner<*, *>>(R.id.banner)

    private inline fun <reified F : Fragment> tab(main: MainActivity): F =
        main.supportFragmentManager.fragments.first { it is HomeFragment }.childFragmentManager.fragments.first { it is F } as F

    private fun rows(f: Fragment): RecyclerView = f.requireView().findViewById(R.id.rv_list)
    private fun rows(a: Activity): RecyclerView = a.findViewById(R.id.recyclerView)

    @Suppress("UNCHECKED_CAST")
    private fun <T> data(rv: RecyclerView) = (rv.adapter as BaseQuickAdapter<T, *>).data

    private fun idle(ms: Long = 0) = shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms))

    /** Taps a view once the app's click throttles (500 ms) have passed. */
    private fun tap(v: View) {
        idle(600)
        assertTrue(v.performClick())
        idle()
    }

    private fun row(rv: RecyclerView, pos: Int): View {
        rv.scrollToPosition(pos)
        idle()
        return rv.findViewHolderForAdapterPosition(pos)!!.itemView
    }

    private fun positionOfType(rv: RecyclerView, type: Int) = (0 until rv.adapter!!.itemCount).first { rv.adapter!!.getItemViewType(it) == type }

    /** Taps the Home sub-tab title: 0 News, 1 Hot dynamics, 2 Hot circles. */
    private fun tapSubTab(main: Activity, index: Int) =
        tap((main.findViewById<ViewGroup>(R.id.tabLayout).getChildAt(0) as ViewGroup).getChildAt(index))

    /** Swipes the banner to the picture whose link contains [link] and taps it. */
    private fun tapBanner(main: Activity, link: String) {
        val banner = banner(main)
        val page = (1..banner.realCount).first { (banner.adapter.getRealData(it) as HomeBannerData.Banner).url.contains(link) }
        banner.setCurrentItem(page, false)
        idle()
        (banner.viewPager2.getChildAt(0) as RecyclerView).findViewHolderForAdapterPosition(page)!!.itemView.performClick()
        idle()
    }

    /** The next screen the app asked for, checked by its intent only. */
    private fun nextIntent(from: Activity, cls: Class<*>): Intent {
        var next: Intent? = null
        waitUntil {
            do next = shadowOf(from).nextStartedActivity while (next != null && next!!.component == null)
            next != null
        }
        assertEquals(cls.name, next!!.component!!.className)
        return next!!
    }

    private fun refresh(a: Activity) = a.findViewById<SmartRefreshLayout>(R.id.refreshLayout)

    private fun loadMore(a: Activity): Boolean = refresh(a).autoLoadMore().also { waitUntil { refresh(a).state == RefreshState.None } }

    private fun webUrl(a: Activity): String? {
        fun web(v: View): WebView? = v as? WebView ?: (v as? ViewGroup)?.let { g -> (0 until g.childCount).firstNotNullOfOrNull { web(g.getChildAt(it)) } }
        var url: String? = null
        waitUntil { url = web(a.findViewById(R.id.ll_container))?.let { shadowOf(it).lastLoadedUrl }; url != null }
        return url
    }

    private fun assertGoLoginDialog() {
        val d = ShadowDialog.getLatestDialog() as AlertDialog
        assertTrue(d.isShowing)
        assertEquals(RuntimeEnvironment.getApplication().getString(R.string.tv_please_login), d.findViewById<TextView>(android.R.id.message)!!.text)
    }

    /** Job 13: Home stores the user and the report types; the article banner opens the article's page. */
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
        // the link is no web address: the page is found through the article's detail
        assertEquals(StandIn.server.baseUrl() + "h5/article/1", webUrl(article))
    }

    /** Jobs 13 and 16 branches: banner and news links to activities and tickets need a login. */
    @Test
    fun activityAndTicketLinksNeedLogin() {
        val main = home()
        val news = rows(tab<NewsFragment>(main))
        waitUntil { data<Any>(news).isNotEmpty() }
        val activityRow = positionOfType(news, 4)
        tap(row(news, activityRow))
        assertGoLoginDialog()
        ShadowDialog.getLatestDialog().dismiss()
        tapBanner(main, "activity-details")
        assertGoLoginDialog()
        (ShadowDialog.getLatestDialog() as AlertDialog).getButton(AlertDialog.BUTTON_POSITIVE).performClick()
        nextIntent(main, LoginActivity::class.java)

        loginNewUser()
        tapBanner(main, "activity-details")
        assertEquals("1", nextIntent(main, ActivityDetialsActivity::class.java).getStringExtra("id"))
        tapBanner(main, "receiveticket")
        assertEquals("3", nextIntent(main, ReceiveTicketActivity::class.java).getStringExtra("id"))
        tap(row(news, activityRow))
        assertEquals(data<listBean>(news)[activityRow].id, nextIntent(main, ActivityDetialsActivity::class.java).getStringExtra("id"))
    }

    /** Job 14: subjects 4–6 open their article lists, subject 7 the partners, each with its name. */
    @Test
    fun job14_subjectPanelOpensSections() {
        val main = home()
        assertEquals("花木文化", main.findViewById<TextView>(R.id.tv_1).text.toString())
        assertEquals("携手共赢", main.findViewById<TextView>(R.id.tv_subtitle4).text.toString())
        for ((slot, cls, sid, title) in listOf(
            listOf(R.id.ll_wenhua, ArticleListActivity::class.java, "4", "花木文化"), listOf(R.id.ll_shengtai, ArticleListActivity::class.java, "5", "生态花木"),
            listOf(R.id.ll_shuzi, ArticleListActivity::class.java, "6", "数字花木"), listOf(R.id.ll_huoban, ArticlePartnerActivity::class.java, "7", "合作伙伴")
        )) {
            tap(main.findViewById(slot as Int))
            val next = nextIntent(main, cls as Class<*>)
            assertEquals(sid, next.getStringExtra("sid"))
            assertEquals(title, next.getStringExtra("title"))
        }
    }

    /** Job 15: a pull reloads the index and page 1 of the three sub-tabs. */
    @Test
    fun job15_pullToRefreshReloadsHome() {
        val main = home()
        tapSubTab(main, 1) // from here all three sub-tabs are alive
        val lists = listOf(rows(tab<NewsFragment>(main)), rows(tab<DynamicFragment>(main)), rows(tab<HotCircleFragment>(main)))
        fun shown() = lists.map { data<Any>(it).firstOrNull() } + banner(main).adapter.getRealData(1)
        waitUntil { shown().all { it != null } }
        val before = shown()
        refresh(main).autoRefresh()
        waitUntil { shown().zip(before).all { it.first !== it.second } && refresh(main).state == RefreshState.None }
    }

    /** Job 16: news shows article, video and activity rows; an article row opens the article. */
    @Test
    fun job16_newsRowsOpenArticle() {
        val main = home()
        val rv = rows(tab<NewsFragment>(main))
        waitUntil { data<Any>(rv).isNotEmpty() }
        val activity = row(rv, positionOfType(rv, 4))
        assertTrue(activity.findViewById<TextView>(R.id.tv_activity_time).text.startsWith("活动时间："))
        assertTrue(activity.findViewById<TextView>(R.id.tv_activity_address).text.startsWith("活动地址："))
        assertEquals("数字化苗圃管理", row(rv, positionOfType(rv, 3)).findViewById<TextView>(R.id.tv_title).text.toString())

        val pos = positionOfType(rv, 0)
        val title = row(rv, pos).findViewById<TextView>(R.id.tv_title).text.toString()
        tap(row(rv, pos))
        val article = follow(main)
        assertTrue(article is ArticleDetialsActivity)
        assertEquals(title, article.intent.getStringExtra("title"))
        assertEquals(article.intent.getStringExtra("url"), webUrl(article))
    }

    /** Job 17: hot dynamics show picture, nine-grid and video rows; a row opens the topic, its avatar the circle. */
    @Test
    fun job17_hotDynamicsOpenTopicAndCircle() {
        // a like keeps the video topic among the hottest, whatever other tests posted
        api("api/topic/topic-help", mapOf("topic_id" to 11), newAccount().third)
        val main = home()
        tapSubTab(main, 1)
        val rv = rows(tab<DynamicFragment>(main))
        waitUntil { data<Any>(rv).isNotEmpty() }
        listOf(1, 2, 3).forEach { positionOfType(rv, it) }
        val item = data<CircleListBean>(rv)[0]
        assertEquals(item.nickname, row(rv, 0).findViewById<TextView>(R.id.tv_name).text.toString())

        tap(row(rv, 0))
        nextIntent(main, CircleTopicDetialsActivity::class.java).let {
            assertEquals(item.id, it.getStringExtra("topic_id"))
            assertEquals("1", it.getStringExtra("type"))
        }
        tap(row(rv, 0).findViewById(R.id.human_iv_avatar))
        assertEquals(item.circle_id, nextIntent(main, CircleDetialsActivity::class.java).getStringExtra("circle_id"))
    }

    /** Job 18: hot circles show cards with their member count; a card opens the circle. */
    @Test
    fun job18_hotCircleOpensCircle() {
        val main = home()
        tapSubTab(main, 2)
        val rv = rows(tab<HotCircleFragment>(main))
        waitUntil { data<Any>(rv).isNotEmpty() }
        val item = data<listBean>(rv)[1]
        assertEquals("成员    ${item.number}", row(rv, 1).findViewById<TextView>(R.id.tv_member).text.toString())
        tap(row(rv, 1))
        val next = nextIntent(main, CircleDetialsActivity::class.java)
        assertEquals(listOf(item.id, "2", "1"), listOf("circle_id", "type", "position").map { next.getStringExtra(it) })
    }

    /** Job 19: search from Home, page through to the end of the results, open one. */
    @Test
    fun job19_searchPagesThroughResults() {
        val main = home()
        tap(main.findViewById(R.id.et_search))
        val search = follow(main)
        assertTrue(search is SearchActivity)
        search.type(R.id.et_search_key, "花木")
        idle(600)
        search.findViewById<EditText>(R.id.et_search_key).onEditorAction(EditorInfo.IME_ACTION_SEARCH)
        val results = follow(search)
        assertTrue(results is SearchResultActivity)
        val rv = rows(results)
        waitUntil { data<Any>(rv).size == 10 }
        // a refused next page stops the footer, says why and is asked for again
        StandIn.server.answerNext("api/index/search", """{"error_code":1,"message":"服务器繁忙"}""")
        loadMore(results)
        waitToast("服务器繁忙")
        assertEquals(10, data<Any>(rv).size)
        assertTrue(loadMore(results))
        assertEquals(15, data<Any>(rv).size)
        loadMore(results) // an empty page: the end, no more pulls
        assertFalse(refresh(results).autoLoadMore())
        assertEquals(15, data<Any>(rv).size)

        tap(row(rv, 0))
        val article = follow(results)
        assertTrue(article is ArticleDetialsActivity)
        assertEquals(data<SearchList.Data>(rv)[0].url, article.intent.getStringExtra("url"))
    }

    /** Job 19 checks: a blank keyword is refused; a keyword with no match shows the empty view. */
    @Test
    fun searchBlankKeywordAndNoMatch() {
        val search = launch(SearchActivity::class.java)
        search.type(R.id.et_search_key, "   ")
        search.findViewById<EditText>(R.id.et_search_key).onEditorAction(EditorInfo.IME_ACTION_SEARCH)
        assertEquals("请输入搜索关键字", lastToast())
        assertNull(shadowOf(search).nextStartedActivity)

        val results = launch(SearchResultActivity::class.java, Intent().putExtra("keywords", "不存在的词"))
        val adapter = rows(results).adapter as BaseQuickAdapter<*, *>
        waitUntil { adapter.hasEmptyView() }
        assertEquals(0, adapter.data.size)
    }

    /** Job 20: a subject's article list loads more and refreshes, and a row opens the article. */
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

        val item = data<ArticleList.ArticleListBean>(rv)[2]
        assertEquals(item.title, row(rv, 2).findViewById<TextView>(R.id.tv_title).text.toString())
        tap(row(rv, 2))
        val article = follow(list)
        assertTrue(article is ArticleDetialsActivity)
        assertEquals("${item.id}", article.intent.getStringExtra("id"))
    }

    /** Job 21: an article page loads its address; the title bar's share icon hands the share to the WeChat SDK. */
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

        val share = article.findViewById<TitleBar>(R.id.title_bar).imgRight
        assertTrue(share.isShown)
        tap(share)
        val sheet = ShadowDialog.getLatestDialog()
        assertTrue(sheet.isShowing)
        ShadowLog.clear()
        tap(sheet.findViewById(R.id.iv_wechat))
        assertFalse(sheet.isShowing)
        // no WeChat app here: the SDK receives the request and turns it down
        assertTrue(ShadowLog.getLogsForTag("MicroMsg.SDK.WXApiImplV10").any { it.msg.startsWith("sendReq failed") })
    }

    /** Job 21 error path: an article the server does not know shows the server's message. */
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
        val item = data<ArticleList.ArticleListBean>(rv)[0]
        assertEquals(item.title, row(rv, 0).findViewById<TextView>(R.id.tv_partner).text.toString())
        // a failed refresh stops the header, says so and keeps the rows
        StandIn.server.answerNext("api/article/sym-list", null)
        refresh(partners).autoRefresh()
        waitToast("未知错误")
        waitUntil { refresh(partners).state == RefreshState.None }
        assertEquals(3, data<Any>(rv).size)

        tap(row(rv, 0))
        val page = Robolectric.buildActivity(PartnerDetialsActivity::class.java, nextIntent(partners, PartnerDetialsActivity::class.java)).setup()
        val web = page.get().findViewById<WebView>(R.id.webview)
        // the page's Chinese text goes in whole, not as an URL-encoded data address
        waitUntil { shadowOf(web).lastLoadDataWithBaseURL != null }
        assertEquals(item.title, page.get().findViewById<TextView>(R.id.tv_article_title).text.toString())
        assertEquals("合作伙伴", page.get().findViewById<TextView>(R.id.tv_time).text.toString())
        assertTrue(shadowOf(web).lastLoadDataWithBaseURL.data.contains("是花木云的合作伙伴"))
        page.get().findViewById<View>(R.id.img_left).performClick()
        assertTrue(page.get().isFinishing)
        page.pause().stop().destroy()
    }
}
