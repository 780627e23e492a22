/*
 * Robolectric tests for activities, tickets and coupons, run against accounts and data set up
 * through api calls and StandIn.server before the screens are opened. Helpers reach screens the
 * way a user does, from the Mine tab or the Home banner. They find list rows by their data item
 * rather than by position and wait until the row is bound. WeChat sharing is answered through
 * wechatAnswersShare, whose response WXEntryActivity turns into an event for
 * ReceiveTicketActivity. Failure paths use answerNext, which sets the server's next answer for a
 * path, so refused refreshes, load-mores and checks can be tested for their toast and list state.
 */
package com.elritra.huamucloud

import android.app.Activity
import android.content.Intent
import android.graphics.drawable.BitmapDrawable
import android.os.Looper
import android.os.SystemClock
import android.view.MotionEvent
import android.view.View
import android.webkit.WebView
import android.widget.ImageView
import android.widget.TextView
import androidx.core.graphics.ColorUtils
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.loadmore.LoadMoreStatus
import com.elritra.huamucloud.logic.model.ActivityListBean
import com.elritra.huamucloud.logic.model.CouponsBean
import com.elritra.huamucloud.ui.activity.MainActivity
import com.elritra.huamucloud.ui.activity.activityapply.ActivityEditInfoActivity
import com.elritra.huamucloud.ui.activity.activityapply.MyActivityActivity
import com.elritra.huamucloud.ui.activity.articlelist.ActivityDetialsActivity
import com.elritra.huamucloud.ui.activity.coupons.CouponsDetialsActivity
import com.elritra.huamucloud.ui.activity.coupons.GetCouponsActivity
import com.elritra.huamucloud.ui.activity.coupons.MyCouponsActivity
import com.elritra.huamucloud.ui.activity.tickets.MyTicketsActivity
import com.elritra.huamucloud.ui.activity.tickets.MyTicketsDetialsActivity
import com.elritra.huamucloud.ui.activity.tickets.ReceiveTicketActivity
import com.elritra.huamucloud.ui.fragment.coupons.Coupons2Fragment
import com.elritra.huamucloud.ui.fragment.coupons.Coupons3Fragment
import com.elritra.huamucloud.ui.fragment.coupons.CouponsAdapter
import com.elritra.huamucloud.ui.fragment.coupons.CouponsFragment
import com.elritra.huamucloud.wxapi.WeChatUtil
import com.flyco.tablayout.CommonTabLayout
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX
import com.youth.banner.Banner
import com.scwang.smart.refresh.layout.SmartRefreshLayout
import com.scwang.smart.refresh.layout.constant.RefreshState
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowDialog
import java.text.SimpleDateFormat
import java.util.Date

/** Jobs 43–49: my activities, activity sign-up, tickets, the free ticket by sharing, and coupons. */
@RunWith(RobolectricTestRunner::class)
class ActivityTicketTest {


    private fun Activity.text(id: Int) = findViewById<TextView>(id).text.toString()

    /** Opens the Mine tab and taps its row [id]; returns the screen it opens. */
    private fun mineRow(id: Int): Activity {
        val main = launch(MainActivity::class.java)
        main.click(R.id.ivMine)
        main.tap(id)
        return follow(main)
    }

    /** Swipes the Home banner to page [index], taps it and returns the screen it opens. */
    private fun tapBanner(index: Int): Activity {
        val main = launch(MainActivity::class.java)
        val banner = main.findViewById<Banner<*, *>>(R.id.banner)
        // The banner fills only after its data arrives, so this waits until it holds more real
        // pages than index.
        waitUntil { banner.realCount > index }
        // startPosition is added because the banner's adapter positions are offset from its real
        // pages; index 0 is the first real page, reached without a smooth scroll.
        banner.setCurrentItem(banner.startPosition + index, false)
        shadowOf(Looper.getMainLooper()).idle()
        // ViewPager2 keeps its pages in an inner RecyclerView, its first child, and the current
        // page's holder is taken from it and clicked.
        val pager = banner.viewPager2.getChildAt(0) as RecyclerView
        pager.findViewHolderForAdapterPosition(banner.currentItem)!!.itemView.performClick()
        return follow(main)
    }

    /** The row of [rv] whose item matches [pick], once shown. */
    private fun <T> row(rv: RecyclerView, pick: (T) -> Boolean): View {
        // The adapter is taken to hold items of T; the cast is not checked at run time.
        @Suppress("UNCHECKED_CAST")
        val adapter = rv.adapter as BaseQuickAdapter<T, *>
        // The index is looked up afresh at each step because the data can change between waits,
        // for example after a refresh.
        waitUntil { adapter.data.any(pick) }
        rv.scrollToPosition(adapter.data.indexOfFirst(pick))
        // Scrolling only requests the row, so this waits until its holder is actually bound before
        // returning its view.
        waitUntil { rv.findViewHolderForAdapterPosition(adapter.data.indexOfFirst(pick)) != null }
        return rv.findViewHolderForAdapterPosition(adapter.data.indexOfFirst(pick))!!.itemView
    }

    private fun View.text(id: Int) = findViewById<TextView>(id).text.toString()

    /** Pulls the list down and lets go; the spinner's end-of-animation call (nothing is drawn here) is made for it. */
    private fun pullDown(srl: SwipeRefreshLayout) {
        val down = SystemClock.uptimeMillis()
        fun send(action: Int, y: Float) = MotionEvent.obtain(down, SystemClock.uptimeMillis(), action, 50f, y, 0)
            .also { srl.dispatchTouchEvent(it); it.recycle() }
        send(MotionEvent.ACTION_DOWN, 10f)
        // Forty moves, from y 30 to 1200 in steps of 30, drag the list about 1190 pixels before
        // the release, which must leave it refreshing.
        for (y in 30..1200 step 30) send(MotionEvent.ACTION_MOVE, y.toFloat())
        send(MotionEvent.ACTION_UP, 1200f)
        assertTrue(srl.isRefreshing)
        // The listener is read by reflection from SwipeRefreshLayout's private mListener field, so
        // this depends on that field name in the library.
        val listener = SwipeRefreshLayout::class.java.getDeclaredField("mListener").apply { isAccessible = true }
        (listener.get(srl) as SwipeRefreshLayout.OnRefreshListener).onRefresh()
    }

    @Before
    fun setUp() = freshState()

    /** Plays WeChat's part after a share. */
    private fun wechatAnswersShare(errCode: Int) =
        wechatAnswers(SendMessageToWX.Resp().apply { this.errCode = errCode; transaction = "webpage1" })

    private fun apply(token: String, exercise: Int) = api("api/exercise/apply", mapOf("exercise_id" to "$exercise"), token)

    /** Claims coupon [coupon] for the user and returns the claim id. */
    private fun claim(token: String, coupon: Int) =
        api("api/coupon/add-coupon", mapOf("coupon_id" to "$coupon"), token).getAsJsonObject("data").get("id").asString

    /**
     * Takes the first attached fragment of type F; first throws if none is attached.
     */
    private inline fun <reified F : Fragment> tab(screen: Activity): View =
        (screen as FragmentActivity).supportFragmentManager.fragments.first { it is F }.requireView()

    private fun tapTab(screen: Activity, index: Int) {
        // The title TextView may not carry the click listener, so this climbs to the nearest
        // ancestor that does; reaching the root without one fails the cast.
        var tab: View = screen.findViewById<CommonTabLayout>(R.id.tab_layout).getTitleView(index)
        while (!tab.hasOnClickListeners()) tab = tab.parent as View
        tab.performClick()
    }

    private fun detail(id: Int): Activity = launch(ActivityDetialsActivity::class.java, Intent().putExtra("id", "$id"))

    // ---- one test a job --------------------------------------------------------------------------------

    @Test
    fun job43_myActivitiesShowSignedUpAndEndedRows() {
        val token = loginNewUser().third
        apply(token, 1)
        apply(token, 4)
        // Exercise 4 ends after the sign-up, so its row must read 已结束 while exercise 1 reads 已报名.
        StandIn.server.endExercise(4)
        val mine = mineRow(R.id.line_my_activity)
        assertTrue(mine is MyActivityActivity)
        val rv = mine.findViewById<RecyclerView>(R.id.recyclerView)
        assertEquals("已报名", row<ActivityListBean.Data>(rv) { it.id == 1 }.text(R.id.tv_status))
        val ended = row<ActivityListBean.Data>(rv) { it.id == 4 }
        assertEquals("已结束", ended.text(R.id.tv_status))
        ended.tap()
        val detail = follow(mine)
        // Even an ended activity keeps 已报名 on its button once the user has signed up.
        waitUntil { detail.text(R.id.tv_activity_name) == "园艺体验日" }
        assertEquals("已报名", detail.text(R.id.bt_commit))

        // a refused refresh stops the header and says why; one that finds no sign-ups empties the list
        val srl = mine.findViewById<SmartRefreshLayout>(R.id.refreshLayout)
        // A refused answer must bring the header back to RefreshState.None, and an empty data
        // array then empties the list.
        StandIn.server.answerNext("api/exercise/list", """{"error_code":1,"message":"服务器繁忙"}""")
        srl.autoRefresh()
        waitToast("服务器繁忙")
        waitUntil { srl.state == RefreshState.None }
        StandIn.server.answerNext("api/exercise/list", """{"error_code":0,"message":"","data":[]}""")
        srl.autoRefresh()
        waitUntil { srl.state == RefreshState.None && (rv.adapter as BaseQuickAdapter<*, *>).data.isEmpty() }
    }

    @Test
    fun job44_signUpForAnOpenActivityFromTheHomeBanner() {
        loginNewUser()
        val detail = tapBanner(0)
        assertTrue(detail is ActivityDetialsActivity)
        // The button text 立即报名 marks the detail as loaded and open for sign-up.
        waitUntil { detail.text(R.id.bt_commit) == "立即报名" }
        assertEquals("春季花木展", detail.text(R.id.tv_activity_name))
        assertEquals("活动地址：花木城会展中心", detail.text(R.id.tv_activity_address))
        // the page's Chinese text goes in whole, not as an URL-encoded data address
        assertTrue(shadowOf(detail.findViewById<WebView>(R.id.webview)).lastLoadDataWithBaseURL.data.startsWith("<p>春季花木展，欢迎报名参加。</p>"))
        // The count is parsed from text such as "12人已报名", so a sign-up must turn it into "13人已报名".
        val before = detail.text(R.id.tv_activity_number).removeSuffix("人已报名").toInt()
        detail.tap(R.id.bt_commit)
        waitToast("报名成功")
        assertEquals("${before + 1}人已报名", detail.text(R.id.tv_activity_number))
        assertEquals("已报名", detail.text(R.id.bt_commit))
    }

    @Test
    fun signUpFormStartedByTheSystemSendsTheCodeAndApplies() {
        val (user, _, token) = loginNewUser()
        // The form is launched directly with exercise id "1" rather than through the detail
        // screen.
        val form = launch(ActivityEditInfoActivity::class.java, Intent().putExtra("id", "1"))
        val phone = newPhone()
        form.type(R.id.et_phone, phone)
        form.tap(R.id.tv_send_code)
        waitToast("发送成功")
        form.type(R.id.et_name, "张三")
        form.type(R.id.et_code, StandIn.server.lastSmsCode(phone)!!)
        form.tap(R.id.bt_commit)
        waitToast("报名成功")
        assertTrue(form.isFinishing)
        assertEquals(Activity.RESULT_OK, shadowOf(form).resultCode)
        // The server records the name and the phone typed in the form, not the phone of the
        // logged-in account.
        assertEquals(listOf("张三", phone), StandIn.server.applicant(1, user))
        assertTrue(api("api/exercise/check-exercise", mapOf("exercise_id" to "1"), token)
            .getAsJsonObject("data").get("collected").asBoolean)
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE) // the ticket's art is decoded for real
    fun job45_showMyTicket() {
        val token = loginNewUser().third
        apply(token, 3)
        val list = mineRow(R.id.line_ticket)
        assertTrue(list is MyTicketsActivity)
        val ticketRow = row<ActivityListBean.Data>(list.findViewById(R.id.recyclerView)) { it.id == 3 }
        // a refused load-more stops the footer and says why
        val srl = list.findViewById<SmartRefreshLayout>(R.id.refreshLayout)
        StandIn.server.answerNext("api/exercise/list", """{"error_code":1,"message":"服务器繁忙"}""")
        // autoLoadMore returning true shows a load-more began; the refused answer must end it with
        // RefreshState.None and a toast.
        assertTrue(srl.autoLoadMore())
        waitToast("服务器繁忙")
        waitUntil { srl.state == RefreshState.None }
        ticketRow.tap()
        val ticket = follow(list)
        assertTrue(ticket is MyTicketsDetialsActivity)
        waitUntil { ticket.text(R.id.tv_content).startsWith("活动名称：花博会门票") }
        ticket.tap(R.id.bt_show)
        val dialog = ShadowDialog.getLatestDialog()
        assertTrue(dialog.isShowing)
        val number = dialog.findViewById<TextView>(R.id.tv_num)
        // For exercise 3, the ticket number must begin with "NO:0003".
        assertTrue(number.text.startsWith("NO:0003"))
        // the ticket's text can be read on its background art
        val art = dialog.findViewById<ImageView>(com.elritra.common.R.id.iv_bg)
        waitUntil { art.drawable is BitmapDrawable }
        // The pixel at the centre of the art stands for the background behind the number, and the
        // text colour must reach a contrast ratio of at least 4.5 against it.
        val bg = (art.drawable as BitmapDrawable).bitmap.run { getPixel(width / 2, height / 2) }
        assertTrue(ColorUtils.calculateContrast(number.currentTextColor, bg) >= 4.5)
    }

    @Test
    fun job46_freeTicketBySharingFromTheHomeBanner() {
        loginNewUser()
        val screen = tapBanner(1)
        assertTrue(screen is ReceiveTicketActivity)
        waitUntil { screen.findViewById<View>(R.id.bt_click).visibility == View.VISIBLE }
        assertEquals("点击分享，免费领取门票", screen.text(R.id.bt_click))
        // sent is read again after the share, and single requires exactly one request in it by
        // then.
        val sent = weChatRequests()
        screen.tap(R.id.bt_click)
        val share = ShadowDialog.getLatestDialog()
        assertTrue(share.isShowing)
        share.findViewById<View>(R.id.iv_wechat).performClick()
        // The share must be a mini-program request whose path carries id 3, the activity behind
        // the second banner page.
        miniProgramShare(sent.single(), "/pages/receiveticket/receiveticket?id=3") // the banner's activity
        // errCode 0 makes WXEntryActivity post the event for ReceiveTicketActivity; only the
        // response type and errCode are read there, not the transaction string.
        wechatAnswersShare(0)
        waitToast("领取成功")
        assertEquals("查看门票", screen.text(R.id.bt_click))
        screen.tap(R.id.bt_click)
        assertTrue(follow(screen) is MyTicketsDetialsActivity)
    }

    @Test
    fun job47_claimACouponInTheCouponCentre() {
        loginNewUser()
        // Page 2 is refused before the centre opens, so the first load succeeds and only the
        // load-more at the end fails.
        StandIn.server.answerNext("api/coupon/coupon-list?page=2", """{"error_code":1,"message":"服务器繁忙"}""")
        val centre = mineRow(R.id.iv_daijinquan)
        assertTrue(centre is GetCouponsActivity)
        val rv = centre.findViewById<RecyclerView>(R.id.recyclerView)
        val coupon = row<CouponsBean.Data>(rv) { it.id == 1 }
        assertEquals("满100可用", coupon.text(R.id.tv_money_hite))
        assertEquals("立即领取", coupon.text(R.id.tv_status))
        coupon.tap(R.id.tv_status)
        waitToast("领取成功")
        // The row is looked up again because the claim can rebind or replace it.
        val claimed = row<CouponsBean.Data>(rv) { it.id == 1 }
        assertEquals("去使用", claimed.text(R.id.tv_status))
        claimed.tap(R.id.tv_status)
        assertTrue(follow(centre) is CouponsDetialsActivity)

        // at the end of the list the refused page 2 fails the load-more, and the retry asks for it again
        val more = (rv.adapter as BaseQuickAdapter<*, *>).loadMoreModule
        // Scrolling to the last item triggers the load-more for page 2; the retry gets a normal
        // answer and must end the list with LoadMoreStatus.End.
        rv.scrollToPosition(rv.adapter!!.itemCount - 1)
        waitToast("服务器繁忙")
        waitUntil { more.loadMoreStatus == LoadMoreStatus.Fail }
        more.loadMoreToLoading()
        waitUntil { more.loadMoreStatus == LoadMoreStatus.End }
    }

    @Test
    fun job48_myCouponsTabsListRefreshAndLoadMore() {
        val token = loginNewUser().third
        // claim returns the claim's own id, not the coupon id, so rows are matched by comparing
        // their ids as strings; coupon 1 is later marked used and coupon 3 expired.
        val used = claim(token, 1)
        val later = claim(token, 3)
        StandIn.server.answerNext("api/coupon/user-coupon-list?page=2", """{"error_code":1,"message":"服务器繁忙"}""")
        val screen = mineRow(R.id.line_daijinquan)
        assertTrue(screen is MyCouponsActivity)
        val unused = tab<CouponsFragment>(screen)
        val rv1 = unused.findViewById<RecyclerView>(R.id.recyclerView)
        row<CouponsBean.Data>(rv1) { "${it.id}" == used }
        assertEquals("立即使用", row<CouponsBean.Data>(rv1) { "${it.id}" == later }.text(R.id.tv_coupons_go_user))
        // a refused or failed next page fails the load-more, and a retry asks for that page again
        val more1 = (rv1.adapter as CouponsAdapter).loadMoreModule
        rv1.scrollToPosition(rv1.adapter!!.itemCount - 1)
        waitToast("服务器繁忙")
        waitUntil { more1.loadMoreStatus == LoadMoreStatus.Fail }
        // A null answer for the retried page is expected to show 未知错误 and leave the load-more
        // failed again.
        StandIn.server.answerNext("api/coupon/user-coupon-list?page=2", null)
        more1.loadMoreToLoading()
        waitToast("未知错误")
        waitUntil { more1.loadMoreStatus == LoadMoreStatus.Fail }
        // markCouponUsed takes the claim id, while expireCoupon below takes the coupon id 3.
        StandIn.server.markCouponUsed(used)
        // After the pull-down, the unused tab must list only the claim of coupon 3.
        pullDown(unused.findViewById(R.id.refreshLayout))
        waitUntil { (rv1.adapter as CouponsAdapter).data.map { "${it.id}" } == listOf(later) }

        StandIn.server.expireCoupon(3)
        tapTab(screen, 1)
        val rv2 = tab<Coupons2Fragment>(screen).findViewById<RecyclerView>(R.id.recyclerView)
        // The used claim appears in tab 1 with its iv_status mark shown, and that list must reach
        // its end without a failed page.
        assertTrue(row<CouponsBean.Data>(rv2) { "${it.id}" == used }.findViewById<View>(R.id.iv_status).visibility == View.VISIBLE)
        val more = (rv2.adapter as CouponsAdapter).loadMoreModule
        waitUntil { more.loadMoreStatus == LoadMoreStatus.End }

        tapTab(screen, 2)
        // Tab 2 shows the claim of coupon 3 once that coupon has expired.
        row<CouponsBean.Data>(tab<Coupons3Fragment>(screen).findViewById(R.id.recyclerView)) { "${it.id}" == later }
    }

    @Test
    fun job49_couponDetailFromMyCoupons() {
        val token = loginNewUser().third
        val id = claim(token, 1)
        // The claim's code and end time are read from the API to build the expected detail text.
        val claim = api("api/coupon/coupon-detail", mapOf("coupon_id" to id), token).getAsJsonObject("data")
        val screen = mineRow(R.id.line_daijinquan)
        row<CouponsBean.Data>(tab<CouponsFragment>(screen).findViewById(R.id.recyclerView)) { "${it.id}" == id }.tap()
        val detail = follow(screen)
        assertTrue(detail is CouponsDetialsActivity)
        waitUntil { detail.text(R.id.tv_coupons_code) == "代金券码：" + claim.get("code").asString }
        assertEquals("10￥", detail.text(R.id.tv_coupons_money))
        assertEquals("满100可用", detail.text(R.id.tv_coupons_hite))
        assertEquals("通用代金券", detail.text(R.id.tv_coupons_type))
        // validity_end_time is in seconds, hence the multiplication by 1000, and SimpleDateFormat
        // formats it in the JVM's default time zone.
        val end = SimpleDateFormat("yyyy-MM-dd").format(Date(claim.get("validity_end_time").asLong * 1000))
        assertEquals("适用商家：全部商家\n有效期至：$end", detail.text(R.id.tv_coupons_content))
    }

    // ---- rules, branches and error paths -------------------------------------------------------------

    @Test
    fun activityButtonFollowsJoinedAndEndedAndUnknownIdsAreReported() {
        val token = loginNewUser().third
        apply(token, 1)
        // Exercise 2 shows 活动已结束, and exercise 1 shows 已报名 after the sign-up; tapping either
        // button must toast its own text.
        for ((id, text) in listOf(2 to "活动已结束", 1 to "已报名")) {
            val screen = detail(id)
            waitUntil { screen.text(R.id.bt_commit) == text }
            screen.tap(R.id.bt_commit)
            assertEquals(text, lastToast())
        }
        // An id the server does not know, 999, must be reported with 活动不存在.
        detail(999)
        waitToast("活动不存在")
    }

    @Test
    fun signUpFormChecksItsInputsAndShowsServerErrors() {
        val phone = loginNewUser().first
        val form = launch(ActivityEditInfoActivity::class.java, Intent().putExtra("id", "1"))
        // Sending a code checks the phone first; committing checks the name, then the phone, then
        // the code, each reported as a toast.
        form.tap(R.id.tv_send_code)
        assertEquals("请输入手机号", lastToast())
        form.tap(R.id.bt_commit)
        assertEquals("请输入姓名", lastToast())
        form.type(R.id.et_name, "张三")
        form.tap(R.id.bt_commit)
        assertEquals("请输入手机号", lastToast())
        form.type(R.id.et_phone, phone)
        form.tap(R.id.bt_commit)
        assertEquals("请输入验证码", lastToast())
        // The logged-in account's own phone counts as registered, so sending a code to it is
        // refused.
        form.tap(R.id.tv_send_code)
        waitToast("该手机号已注册")
        // the code was sent to another mobile than the one the form now holds
        val sentTo = newPhone()
        form.type(R.id.et_phone, sentTo)
        form.tap(R.id.tv_send_code)
        waitToast("发送成功")
        form.type(R.id.et_code, StandIn.server.lastSmsCode(sentTo)!!)
        // Swapping in another phone after the code arrived must make the code fail.
        form.type(R.id.et_phone, newPhone())
        form.tap(R.id.bt_commit)
        waitToast("验证码错误")
        assertFalse(form.isFinishing)
    }

    @Test
    fun ticketScreensWithoutATicketAfterACancelledShareAndWithOne() {
        val token = loginNewUser().third
        val screen = launch(ReceiveTicketActivity::class.java, Intent().putExtra("id", "3"))
        waitUntil { screen.findViewById<View>(R.id.bt_click).visibility == View.VISIBLE }
        screen.tap(R.id.bt_click)
        // errCode -2 is not ERR_OK, so WXEntryActivity just finishes and the button keeps its
        // share text.
        wechatAnswersShare(-2)
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals("点击分享，免费领取门票", screen.text(R.id.bt_click))
        val none = launch(MyTicketsDetialsActivity::class.java, Intent().putExtra("id", "3"))
        waitUntil { none.text(R.id.bt_show) == "暂无门票" }
        // The latest dialog is remembered, so a tap on 暂无门票 can be shown to open no new one.
        val shown = ShadowDialog.getLatestDialog()
        none.tap(R.id.bt_show)
        assertTrue(ShadowDialog.getLatestDialog() === shown)
        // Signing up for exercise 3 through the API gives the user a ticket, after which the
        // screen offers 查看门票.
        apply(token, 3)
        val held = launch(ReceiveTicketActivity::class.java, Intent().putExtra("id", "3"))
        waitUntil { held.findViewById<View>(R.id.bt_click).visibility == View.VISIBLE }
        assertEquals("查看门票", held.text(R.id.bt_click))
        held.tap(R.id.bt_click)
        assertTrue(follow(held) is MyTicketsDetialsActivity)

        // a check the server refuses closes the progress dialog and says why
        StandIn.server.answerNext("api/exercise/check-exercise", """{"error_code":1,"message":"服务器繁忙"}""")
        launch(ReceiveTicketActivity::class.java, Intent().putExtra("id", "3"))
        waitToast("服务器繁忙")
        assertFalse(ShadowDialog.getLatestDialog().isShowing)
    }

    @Test
    fun couponsAllClaimedOthersClaimsAndNoCouponsYet() {
        // Coupon 2 is taken by another account first, so this user sees it as fully claimed.
        api("api/coupon/add-coupon", mapOf("coupon_id" to "2"), newAccount().third) // the only one, unless already gone
        // Another account claims coupon 1, and this user then opens that claim id and must see
        // 代金券不存在.
        val other = claim(newAccount().third, 1)
        loginNewUser()
        val centre = launch(GetCouponsActivity::class.java)
        row<CouponsBean.Data>(centre.findViewById(R.id.recyclerView)) { it.id == 2 }.tap(R.id.tv_status)
        waitToast("已领完")
        launch(CouponsDetialsActivity::class.java, Intent().putExtra("id", other))
        waitToast("代金券不存在")
        val unused = tab<CouponsFragment>(launch(MyCouponsActivity::class.java))
        // A user with no coupons must end with the unused tab's refresh layout hidden.
        waitUntil { unused.findViewById<View>(R.id.refreshLayout).visibility != View.VISIBLE }
    }
}
