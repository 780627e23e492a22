/*
 * Robolectric tests that drive the app's Circle screens against a local server reached through
 * `api` calls and `StandIn.server`. Each test first seeds data through the API (accounts, circle
 * memberships, topics, comments and replies), then opens screens with `launch` and `follow`. It
 * taps and types on them, waits for asynchronous loads with `waitUntil`, and checks both the bound
 * views and the server's own records. `StandIn.server.answerNext` replaces the server's next reply
 * for a path, so it has to be armed before the request that should receive the error or empty
 * page. The private extension helpers look views up by id, find list rows by scrolling them into
 * layout, and open the Circle tab, circle detail, topic detail and post screens in the order the
 * app needs.
 */
package com.elritra.huamucloud

import android.app.Activity
import android.content.Intent
import android.graphics.Bitmap
import android.provider.MediaStore
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2
import com.chad.library.adapter.base.loadmore.LoadMoreStatus
import com.elritra.common.utils.DateUtil
import com.elritra.common.utils.SPUtil
import com.elritra.common.utils.TokenUtils
import com.elritra.common.utils.ormliteenentity.DatabaseManager
import com.elritra.huamucloud.ui.activity.bigPic.LookBigPicActivity
import com.elritra.huamucloud.ui.activity.circledetials.CircleDetialsActivity
import com.elritra.huamucloud.ui.activity.circledetials.CircleDetialsAdapter
import com.elritra.huamucloud.ui.activity.circletopicdetials.CircleTopicDetialsActivity
import com.elritra.huamucloud.ui.activity.circletopicdetials.CircleTopicDetialsAdapter
import com.elritra.huamucloud.ui.activity.MainActivity
import com.elritra.huamucloud.ui.activity.releasenews.ReleaseNewsActivity
import com.elritra.huamucloud.ui.fragment.circle.AttentionCircleAdapter
import com.elritra.huamucloud.ui.fragment.circle.CircleAdapter
import com.elritra.huamucloud.ui.fragment.circle.CircleFragment
import com.elritra.huamucloud.ui.fragment.home.HomeFragment
import com.elritra.huamucloud.ui.fragment.home.dynamic.DynamicAdapter
import com.elritra.huamucloud.ui.fragment.home.dynamic.DynamicFragment
import com.elritra.huamucloud.ui.fragment.home.hotcircle.HotCircleAdapter
import com.elritra.huamucloud.ui.fragment.home.hotcircle.HotCircleFragment
import com.elritra.huamucloud.ui.widget.selectpic.GridImageAdapter
import com.elritra.huamucloud.ui.widget.selectpic.ImagePictureSelectorUtils
import com.flyco.tablayout.CommonTabLayout
import com.luck.picture.lib.config.PictureSelectionConfig
import com.scwang.smart.refresh.layout.SmartRefreshLayout
import com.scwang.smart.refresh.layout.constant.RefreshState
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowMediaMetadataRetriever
import org.robolectric.shadows.ShadowToast
import java.io.File

/** Jobs 23–33: the Circle tab, likes, share, report, circle detail, posting, topic detail, comments, pictures. */
@RunWith(RobolectricTestRunner::class)
class CircleTest {

    /**
     * Runs `freshState` before each test; every test then creates its own accounts, memberships
     * and topics on top of that state.
     */
    @Before
    fun setUp() = freshState()

    /**
     * A missing view is not read as an empty string: `.text` on the null lookup throws, and the
     * test fails.
     */
    private fun Activity.text(id: Int) = findViewById<TextView>(id).text.toString()
    private fun View.text(id: Int) = findViewById<TextView>(id).text.toString()
    /**
     * Only `View.VISIBLE` counts as shown; `INVISIBLE` and `GONE` both give false, and ancestors'
     * visibility is not checked.
     */
    private fun Activity.shown(id: Int) = findViewById<View>(id).visibility == View.VISIBLE
    /**
     * `requireView` throws when the fragment has no view yet, so this is only valid after the
     * fragment was created on screen.
     */
    private fun <T : View> Fragment.v(id: Int): T = requireView().findViewById(id)

    /** The row at [position] of a list as laid out on screen. */
    private fun RecyclerView.row(position: Int): View {
        // A view holder exists only for rows that are laid out, so the list is scrolled first and
        // the holder is polled until layout has bound it.
        scrollToPosition(position)
        waitUntil { findViewHolderForAdapterPosition(position) != null }
        // The `!!` relies on the wait above having seen a holder for this position.
        return findViewHolderForAdapterPosition(position)!!.itemView
    }

    /** Pulls the list down (refresh) or up (load more) and waits until the header or footer is back. */
    private fun SmartRefreshLayout.pull(how: SmartRefreshLayout.() -> Boolean) {
        // `how` is `autoRefresh` or `autoLoadMore`; its result must be true, meaning the layout
        // started the pull, before the wait for `RefreshState.None`.
        assertTrue(how())
        // A longer limit, 60_000, is passed here because a pull includes the network round trip
        // and the header or footer animation.
        waitUntil(60_000) { state == RefreshState.None }
    }

    /** The app's main screen (Home caches the report reasons and stores the user), then the Circle tab. */
    private fun circleTab(): CircleFragment {
        val main = launch(MainActivity::class.java)
        // The report reasons stored under "report_type" show that Home has finished loading before
        // the tab is switched.
        waitUntil { SPUtil.getString("report_type").isNotEmpty() }
        main.tap(R.id.ivCircle)
        // `first` throws if tapping `ivCircle` did not add a `CircleFragment`.
        val tab = main.supportFragmentManager.fragments.first { it is CircleFragment } as CircleFragment
        // The tab counts as ready only once its feed adapter holds topics.
        waitUntil { tab.topics().isNotEmpty() }
        return tab
    }

    /**
     * The activity hosting the tab, used as the source for `follow` and for tapping the bottom
     * bar.
     */
    private val CircleFragment.main get() = requireActivity()
    private fun CircleFragment.feed() = v<RecyclerView>(R.id.recyclerView)
    private fun CircleFragment.topics() = (feed().adapter as CircleAdapter).data
    private fun CircleFragment.row(i: Int) = feed().row(i)
    /**
     * The names in the horizontal '我的圈子' list, in adapter order.
     */
    private fun CircleFragment.myCircles() = (v<RecyclerView>(R.id.rv_horizontal).adapter as AttentionCircleAdapter).data.map { it.name }

    /** The list of a Home tab page (1 hot dynamics, 2 hot circles), opened by its tab. */
    private fun homePage(tab: CircleFragment, index: Int): RecyclerView {
        // The Home tab is reached through the bottom bar of the same activity that hosts the
        // Circle tab.
        tab.main.tap(R.id.ivHomePage)
        val home = tab.main.supportFragmentManager.fragments.first { it is HomeFragment }
        (home.v<CommonTabLayout>(R.id.tabLayout).getChildAt(0) as ViewGroup).getChildAt(index).tap()
        // `&&` binds tighter than `||`, so index 1 matches only a `DynamicFragment` and index 2
        // only a `HotCircleFragment`; any other index finds nothing and the wait below never
        // succeeds.
        val page = { home.childFragmentManager.fragments.firstOrNull { it is DynamicFragment && index == 1 || it is HotCircleFragment && index == 2 } }
        // Both lookups are lambdas so that each poll re-reads fragments and views that exist only
        // after the tap.
        val list = { page()?.view?.findViewById<RecyclerView>(R.id.rv_list) }
        waitUntil { (list()?.adapter?.itemCount ?: 0) > 0 }
        return list()!!
    }

    private fun circleDetail(from: Activity): CircleDetialsActivity {
        // `follow` returns the next started activity; the cast fails the test if the tap opened a
        // different screen.
        val detail = follow(from) as CircleDetialsActivity
        // A non-empty circle name marks the detail request as answered.
        waitUntil { detail.text(R.id.tv_circle_name).isNotEmpty() }
        return detail
    }

    private fun CircleDetialsActivity.list() = findViewById<RecyclerView>(R.id.recyclerView)
    private fun CircleDetialsActivity.topics() = (list().adapter as CircleDetialsAdapter).data

    /** Opens the topic of row [i] of the Circle tab. */
    private fun CircleFragment.open(i: Int): CircleTopicDetialsActivity {
        row(i).tap()
        val detail = follow(main) as CircleTopicDetialsActivity
        // Waits for both the like button and a like count, since the count is filled only after
        // the topic detail loads.
        waitUntil { detail.findViewById<View>(R.id.ll_like) != null && detail.text(R.id.tv_like_num).isNotEmpty() }
        return detail
    }

    private fun CircleTopicDetialsActivity.list() = findViewById<RecyclerView>(R.id.recyclerView)
    private fun CircleTopicDetialsActivity.comments() = (list().adapter as CircleTopicDetialsAdapter).data

    /** A new member of circle 2 opens the post screen from that circle's card. */
    private fun postScreen(tab: CircleFragment): Pair<CircleDetialsActivity, ReleaseNewsActivity> {
        // Row 0 of '我的圈子' is circle 2 in the tests that call this, because it is the only circle
        // their user follows.
        tab.v<RecyclerView>(R.id.rv_horizontal).row(0).tap()
        val circle = circleDetail(tab.main)
        // `tv_send` is shown only to members (see job27), so the caller must have joined the
        // circle already.
        circle.tap(R.id.tv_send)
        return circle to follow(circle) as ReleaseNewsActivity
    }

    /**
     * Writes three bytes whose last one is [mark], so an uploaded copy can later be told apart by
     * that byte; the same [name] overwrites an earlier file.
     */
    private fun file(name: String, mark: Int) =
        File(RuntimeEnvironment.getApplication().cacheDir, name).apply { writeBytes(byteArrayOf(-1, -40, mark.toByte())) }

    /** Picks [files] in the picker: it hands them to the result listener the app registered with it. */
    private fun ReleaseNewsActivity.pick(choice: Int, mime: String, vararg files: File) {
        val grid = findViewById<RecyclerView>(R.id.recyclerView)
        // The last cell of the picture grid is the add cell, whatever the number of pictures
        // already picked.
        grid.row(grid.adapter!!.itemCount - 1).tap()
        // [choice] is the entry tapped in the sheet the add cell opens.
        ShadowDialog.getLatestDialog().findViewById<View>(choice).tap()
        // Checks that the picker screen was started; Robolectric does not run it, so the result is
        // delivered by hand on the next line.
        assertTrue(shadowOf(this).nextStartedActivity.component!!.className.startsWith("com.luck.picture.lib.PictureSelector"))
        // `PictureSelectionConfig.listener` is read at call time, so it is the listener the app
        // set when it opened the picker.
        PictureSelectionConfig.listener.onResult(files.map { galleryItem(it, mime) }.toMutableList())
    }

    /** The post screen finished: its result goes back to circle detail, which reloads. */
    private fun posted(post: ReleaseNewsActivity, circle: CircleDetialsActivity, content: String) {
        waitToast("发布成功")
        // The post screen finishes itself after a successful upload.
        assertTrue(post.isFinishing)
        // Robolectric does not deliver activity results on its own, so the post screen's result
        // code and intent are passed to circle detail here.
        shadowOf(circle).receiveResult(post.intent, shadowOf(post).resultCode, shadowOf(post).resultIntent)
        // The reload counts as done when the newest topic carries the posted text.
        waitUntil { circle.topics().firstOrNull()?.content == content }
    }

    /**
     * Picture URLs point at the server's own base URL so that the app's image requests reach it.
     */
    private fun pic(name: String) = StandIn.server.baseUrl() + "img/$name.png"

    /** A new topic by a new member of circle 3, with [comments] comments; it is the newest topic. Returns its id. */
    private fun newTopic(vararg pics: String, comments: Int = 0): String {
        // The topic comes from a fresh account, not from the user the app is logged in as, so that
        // user starts with no like or comment on it.
        val token = newAccount().third
        api("api/circle/circle-follow", mapOf("circle_id" to 3), token)
        // `newPhone` makes the content unique for each topic.
        api("api/topic/add-topic", mapOf("circle_id" to 3, "title" to "", "content" to "话题" + newPhone(), "pics" to pics), token)
        // Reads the id from circle 3's first detail page, relying on the newest topic being listed
        // first.
        val id = api("api/circle/detail", mapOf("circle_id" to 3, "page" to 1)).getAsJsonObject("data")
            .getAsJsonArray("topicList")[0].asJsonObject.get("id").asString
        // Comments are numbered 评论0, 评论1, …; type "1" with no `comment_id` is a comment on the
        // topic, unlike the type "2" reply in `replyTo`.
        repeat(comments) { api("api/topic/add-topic-comment", mapOf("topic_id" to id, "content" to "评论$it", "type" to "1"), token) }
        return id
    }

    /** Another user replies "同意" to the topic's comment. Returns the comment's id. */
    private fun replyTo(topic: String): String {
        // The reply comes from yet another new account.
        val token = newAccount().third
        // Takes the topic's first comment, so [topic] must already have at least one comment or
        // the index throws.
        val comment = topicData(topic, token).getAsJsonArray("topic_comment")[0].asJsonObject.get("id").asString
        api("api/topic/add-topic-comment", mapOf("topic_id" to topic, "content" to "同意", "type" to "2", "comment_id" to comment), token)
        return comment
    }

    private fun topicData(id: String, token: String) =
        api("api/topic/detail", mapOf("topic_id" to id, "page" to 1), token).getAsJsonObject("data")

    /**
     * Liked only when `is_help` is 1 for the user of [token]; any other value counts as not liked.
     */
    private fun liked(id: String, token: String) = topicData(id, token).getAsJsonObject("topicData").get("is_help").asInt == 1

    /** Opens the replies sheet of the first comment through its '查看1条回复 >' link. */
    private fun replies(detail: CircleTopicDetialsActivity): android.app.Dialog {
        // Row 0 is the topic header, so row 1 is the first comment.
        val more = detail.list().row(1).findViewById<TextView>(R.id.tv_more)
        // The label ends in a space, and "1" matches the single reply from `replyTo`.
        assertEquals("查看1条回复 > ", more.text.toString())
        more.tap()
        // The sheet counts as open once a dialog holding `rv_comment` is the latest one.
        waitUntil { ShadowDialog.getLatestDialog()?.findViewById<View>(R.id.rv_comment) != null }
        return ShadowDialog.getLatestDialog()
    }

    private fun android.app.Dialog.text(id: Int) = findViewById<TextView>(id).text.toString()

    private fun asksToLogIn() {
        // `getLatestDialog` returns the most recent dialog even if it is closed, so `isShowing` is
        // checked separately.
        val dialog = ShadowDialog.getLatestDialog()
        assertTrue(dialog.isShowing)
        assertEquals("您还未登录，请先登录", dialog.text(android.R.id.message))
        // Dismissing clears the prompt before the next tap that should ask again.
        dialog.dismiss()
    }

    // ---- one test a job --------------------------------------------------------------------------------

    @Test
    fun job23_circleTabShowsMyCirclesAndTopics() {
        // Following circle 2 alone makes '多肉植物' the only entry of '我的圈子'.
        api("api/circle/circle-follow", mapOf("circle_id" to 2), loginNewUser().third)
        // Armed before the tab opens so the first page-2 request of the feed is the one refused.
        StandIn.server.answerNext("api/circle/index?page=2", """{"error_code":1,"error":"服务器繁忙"}""")
        val tab = circleTab()
        assertEquals(listOf("多肉植物"), tab.myCircles())
        // page 1, then page 2 once the end of the list shows; refused once, it fails and is asked for again
        val more = (tab.feed().adapter as CircleAdapter).loadMoreModule
        // Page 2 is requested as soon as the end of page 1 shows, and the refusal leaves load-more
        // in `Fail`.
        waitUntil { more.loadMoreStatus == LoadMoreStatus.Fail }
        // `loadMoreToLoading` retries, and the server answers normally this time.
        more.loadMoreToLoading()
        waitUntil { tab.topics().size > 10 }
        // Appending page 2 must not repeat any topic id.
        assertEquals(tab.topics().size, tab.topics().map { it.id }.toSet().size)
        assertEquals(tab.topics()[0].content, tab.row(0).text(R.id.tv_content))
        // The topic is created after the feed loaded, so only the refresh below can bring it to
        // the top.
        val id = newTopic(pic("t1p1"))
        tab.v<SmartRefreshLayout>(R.id.refreshLayout).pull { autoRefresh() }
        waitUntil { tab.topics()[0].id == id }

        tab.v<RecyclerView>(R.id.rv_horizontal).row(0).tap()
        val circle2 = follow(tab.main) as CircleDetialsActivity
        // The card passes the circle id as the string extra "circle_id".
        assertEquals("2", circle2.intent.getStringExtra("circle_id"))
        // circle 2 asks for its page 2 on its own; the refusal below is meant for circle 1 alone
        waitUntil { (circle2.list().adapter as CircleDetialsAdapter).loadMoreModule.loadMoreStatus == LoadMoreStatus.End }
        // circle 1's page 2 fails once, then comes on the retry
        StandIn.server.answerNext("api/circle/detail?page=2", null)
        // Circle detail can be opened directly with a type and a circle id; this instance shows
        // circle 1.
        val circle = launch(CircleDetialsActivity::class.java, Intent().putExtra("type", "3").putExtra("circle_id", "1"))
        val circleMore = (circle.list().adapter as CircleDetialsAdapter).loadMoreModule
        // Ten topics is the full first page of circle 1 here.
        waitUntil { circle.topics().size == 10 }
        // Scrolling to position 10 shows the end of the list, which starts the page-2 request that
        // the null answer makes fail.
        circle.list().scrollToPosition(10)
        waitUntil { circleMore.loadMoreStatus == LoadMoreStatus.Fail }
        circleMore.loadMoreToLoading()
        waitUntil { circle.topics().size > 10 }
        val topic = tab.open(1)
        // The topic screen gets the tapped row's topic id and type "2".
        assertEquals(tab.topics()[1].id, topic.intent.getStringExtra("topic_id"))
        assertEquals("2", topic.intent.getStringExtra("type"))

        // an empty page 1 shows the empty view; a retry from it that finds topics shows them again
        StandIn.server.answerNext("api/circle/index", """{"error_code":0,"error":"","data":{"circleList":[],"circleTopicList":[]}}""")
        tab.v<SmartRefreshLayout>(R.id.refreshLayout).pull { autoRefresh() }
        val empty = { tab.v<View>(R.id.multipleStatusView).findViewById<View>(R.id.empty_view) }
        waitUntil { empty()?.isShown == true }
        // Tapping the empty view reloads, and the next answer is the server's normal one.
        empty()!!.tap()
        waitUntil { !empty()!!.isShown && tab.topics().isNotEmpty() }
    }

    @Test
    fun job24_likeAndUnlikeFromListsReachTheServer() {
        // Created before the app's user exists, so that user has not liked it.
        val id = newTopic(pic("t1p1"))
        val token = loginNewUser().third
        val tab = circleTab()
        assertEquals(id, tab.topics()[0].id)
        tab.row(0).findViewById<View>(R.id.btnLike).tap()
        // The count changes on screen at once, before the server confirms; the server state is
        // checked next.
        assertEquals("1", tab.row(0).text(R.id.tv_like))
        waitUntil { liked(id, token) }

        tab.row(0).findViewById<View>(R.id.tvMoreComment).tap()
        val circle = circleDetail(tab.main)
        assertEquals(id, circle.topics()[0].id.toString())
        // The same topic leads circle detail and is already liked there, so this tap unlikes it.
        circle.list().row(0).findViewById<View>(R.id.btnLike).tap()
        assertEquals("0", circle.list().row(0).text(R.id.tv_like))
        waitUntil { !liked(id, token) }

        val dynamics = homePage(tab, 1)
        val item = (dynamics.adapter as DynamicAdapter).data[0]
        // Hot dynamics are shared data, so the starting like state is read from the server rather
        // than assumed.
        val was = liked(item.id, token)
        dynamics.row(0).findViewById<View>(R.id.btnLike).tap()
        // The tap flips `is_help` on the adapter's data item itself: "1" if it was unliked,
        // otherwise "0".
        assertEquals(if (was) "0" else "1", item.is_help)
        waitUntil { liked(item.id, token) != was }
    }

    @Test
    fun job25_shareHandsTheTopicToWeChatAsAMiniProgram() {
        loginNewUser()
        val tab = circleTab()
        // The WeChat requests list is taken before the share so that `single()` below sees only
        // this test's request.
        val sent = weChatRequests()
        tab.row(0).findViewById<View>(R.id.btnShare).tap()
        val sheet = ShadowDialog.getLatestDialog()
        assertTrue(sheet.isShowing)
        sheet.findViewById<View>(R.id.iv_wechat_friends).tap()
        // Picking a target closes the share sheet.
        assertFalse(sheet.isShowing)
        // The friends-circle icon sends the mini program to `WXSceneTimeline`.
        assertEquals(SendMessageToWX.Req.WXSceneTimeline, miniProgramShare(sent.single(), "").scene)

        // From topic detail the sheet offers `iv_wechat`, which sends to `WXSceneSession`.
        tab.open(0).tap(R.id.ll_share)
        ShadowDialog.getLatestDialog().findViewById<View>(R.id.iv_wechat).tap()
        assertEquals(SendMessageToWX.Req.WXSceneSession, miniProgramShare(sent.last(), "").scene)
    }

    @Test
    fun job26_reportSendsTheTopicAndTheChosenReason() {
        val id = newTopic(pic("t1p1"))
        val tab = circleTab()
        tab.row(0).findViewById<View>(R.id.ivReport).tap()
        val sheet = ShadowDialog.getLatestDialog()
        val reasons = sheet.findViewById<RecyclerView>(R.id.rv)
        // The four reasons come from the list Home cached under "report_type".
        assertEquals(4, reasons.adapter!!.itemCount)
        assertEquals("色情低俗", reasons.row(1).text(R.id.tv_title))
        reasons.row(1).tap()
        assertFalse(sheet.isShowing)
        // The server records reason "2" for this topic id once the second row is tapped.
        waitUntil { StandIn.server.reportReasons(id.toInt()) == listOf("2") }
    }

    @Test
    fun job27_joinAndLeaveACircleFromHotCircles() {
        loginNewUser()
        val tab = circleTab()
        // the '我的圈子' row shows only while the user has a circle
        val myRow = { listOf(R.id.tv_my_circle, R.id.rv_horizontal).all { tab.v<View>(it).visibility == View.VISIBLE } }
        // A new user follows no circle, so the row stays hidden.
        waitUntil { !myRow() }
        val hot = homePage(tab, 2)
        val circles = (hot.adapter as HotCircleAdapter).data
        val i = circles.indexOfFirst { it.name == "园林设计" }
        // The member count is read before joining, so every later count is relative to it.
        val n = circles[i].number
        hot.row(i).tap()
        val detail = circleDetail(tab.main)
        assertEquals("园林设计", detail.text(R.id.tv_circle_name))
        assertEquals("加入", detail.text(R.id.tv_join))
        // The label has four spaces between '成员' and the number.
        assertEquals("成员    $n", detail.text(R.id.tv_circle_number))
        // `tv_send` stays hidden until the user has joined.
        assertFalse(detail.shown(R.id.tv_send))
        for (join in listOf(true, false)) {
            detail.tap(R.id.tv_join)
            waitToast(if (join) "关注成功" else "取消成功")
            // With n members before joining, joining shows n + 1 and leaving shows n again.
            val count = "成员    ${if (join) n + 1 else n}"
            assertEquals(if (join) "已加入" else "加入", detail.text(R.id.tv_join))
            assertEquals(count, detail.text(R.id.tv_circle_number))
            assertEquals(join, detail.shown(R.id.tv_send))
            // Hot circles, '我的圈子' and its names must all follow each change; the names are checked
            // only after joining.
            waitUntil { hot.row(i).text(R.id.tv_member) == count && myRow() == join && (!join || tab.myCircles() == listOf("园林设计")) }
        }
    }

    @Test
    fun job28_postATopicWithGalleryAndCameraPictures() {
        api("api/circle/circle-follow", mapOf("circle_id" to 2), loginNewUser().third)
        val tab = circleTab()
        val (circle, post) = postScreen(tab)
        post.tap(R.id.bt_commit)
        // Empty content is refused before the missing pictures are.
        waitToast("请输入内容")
        post.type(R.id.et_content, "新买的玉露")
        post.tap(R.id.bt_commit)
        waitToast("请选择图片或视频")

        // The sheet's `tv_report` entry is tapped to pick two JPEG files, marked 1 and 2.
        post.pick(R.id.tv_report, "image/jpeg", file("g1.jpg", 1), file("g2.jpg", 2))
        val grid = post.findViewById<RecyclerView>(R.id.recyclerView)
        // With two pictures picked, row 2 is the add cell again.
        grid.row(2).tap()
        // `tv_attention` opens the camera, checked next through the started intent.
        ShadowDialog.getLatestDialog().findViewById<View>(R.id.tv_attention).tap()
        val camera = shadowOf(post).nextStartedActivityForResult
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, camera.intent.action)
        // The app reads the capture from `ImagePictureSelectorUtils.tempFile`, so mark 9 is
        // written there before the result arrives.
        ImagePictureSelectorUtils.tempFile.writeBytes(byteArrayOf(-1, -40, 9))
        shadowOf(post).receiveResult(camera.intent, Activity.RESULT_OK, null)
        // Two gallery pictures plus one capture make three.
        assertEquals(3, (grid.adapter as GridImageAdapter).data.size)
        // the video picker, opened and cancelled, leaves the pictures as they are
        grid.row(3).tap()
        ShadowDialog.getLatestDialog().findViewById<View>(R.id.tv_video).tap()
        PictureSelectionConfig.listener.onCancel()

        post.tap(R.id.bt_commit)
        posted(post, circle, "新买的玉露")
        // The uploaded pictures keep the picking order: marks 1, 2, then the camera's 9.
        assertEquals(listOf(1, 2, 9).map { listOf<Byte>(-1, -40, it.toByte()) }, circle.topics()[0].pics.map { download(it).toList() })
        // The Circle tab feed shows the new topic first as well.
        waitUntil { tab.topics()[0].content == "新买的玉露" }
    }

    @Test
    fun job29_topicDetailShowsHeaderAndComments() {
        // Eleven comments make one full page of ten plus one on page 2.
        val id = newTopic(pic("t2p1"), pic("t2p2"), pic("t2p3"), comments = 11)
        val tab = circleTab()
        val detail = tab.open(0)
        assertEquals(tab.topics()[0].content, detail.findViewById<View>(R.id.user_info).text(R.id.tv_content))
        assertEquals(3, detail.findViewById<ViewGroup>(R.id.nine_pic).childCount)
        waitUntil { detail.comments().size == 10 }
        // Comments come newest first: row 1 is 评论10 and row 10 is 评论1.
        assertEquals("评论10", detail.list().row(1).text(R.id.tv_comment))
        assertEquals("评论1", detail.list().row(10).text(R.id.tv_comment)) // the end of the first page
        detail.findViewById<SmartRefreshLayout>(R.id.refreshLayout).pull { autoLoadMore() }
        // Loading more adds the oldest comment, 评论0.
        waitUntil { detail.comments().size == 11 }
        // the rows as bound on screen, read from the new one up (the header row is position 0): the newest comment first
        assertEquals((10 downTo 0).map { "评论$it" }, (11 downTo 1).map { detail.list().row(it).text(R.id.tv_comment) }.reversed())

        // a refresh that finds no comments any more empties the list and stops the header
        val none = api("api/topic/detail", mapOf("topic_id" to id, "page" to 1))
        none.getAsJsonObject("data").add("topic_comment", com.google.gson.JsonArray())
        StandIn.server.answerNext("api/topic/detail", none.toString())
        detail.findViewById<SmartRefreshLayout>(R.id.refreshLayout).pull { autoRefresh() }
        // The refresh replaces the comments instead of keeping the old ones.
        assertTrue(detail.comments().isEmpty())
    }

    @Test
    fun job30_commentAndReplyOnATopic() {
        newTopic(pic("t1p1"))
        loginNewUser()
        val tab = circleTab()
        val detail = tab.open(0)
        detail.tap(R.id.tv_send)
        // An empty comment is refused with a toast, without a request.
        waitToast("请输入评论内容")
        detail.type(R.id.et_comment, "造型不错")
        detail.tap(R.id.tv_send)
        waitToast("评论成功")
        waitUntil { detail.comments().map { it.content } == listOf("造型不错") }
        // The Circle tab row shows the new comment count without a refresh.
        assertEquals("1", tab.row(0).text(R.id.tv_comment))

        // Tapping a comment row switches the input to a reply to that comment's author, shown in
        // the hint.
        detail.list().row(1).tap()
        assertEquals("回复" + detail.comments()[0].user_name, detail.findViewById<TextView>(R.id.et_comment).hint.toString())
        detail.type(R.id.et_comment, "补充一句")
        detail.tap(R.id.tv_send)
        // The reply stays under its comment: still one comment, now with one reply.
        waitUntil { detail.comments().size == 1 && detail.comments()[0].comment_count == 1 }
        // The feed's count includes replies, so it goes from "1" to "2".
        waitUntil { tab.row(0).text(R.id.tv_comment) == "2" }

        // the list is emptied for the reload after a comment: no row stays on screen when the reload fails
        StandIn.server.answerNext("api/topic/detail", null)
        detail.type(R.id.et_comment, "再说一句")
        detail.tap(R.id.tv_send)
        val rows = detail.list()
        // Both the adapter data and the views on screen are checked, so no bound row may still
        // show the earlier comment.
        waitUntil { detail.comments().isEmpty() && (0 until rows.childCount).none { rows.getChildAt(it).findViewById<TextView>(R.id.tv_comment)?.text == "造型不错" } }
    }

    @Test
    fun job31_repliesSheetListsRepliesAndSendsOne() {
        // The topic has one comment with one reply from another user, and `comment` is that
        // comment's id.
        val comment = replyTo(newTopic(pic("t1p1"), comments = 1))
        loginNewUser()
        val tab = circleTab()
        // Waits until `DatabaseManager` has the logged-in user's info before the sheet is used.
        waitUntil { DatabaseManager.getUserInfo() != null }
        val sheet = replies(tab.open(0))
        assertEquals("1条回复", sheet.text(R.id.tv_comment_number))
        sheet.findViewById<TextView>(R.id.et_comment).text = "我也同意"
        sheet.findViewById<View>(R.id.tv_send).tap()
        // The count goes up in the sheet at once, before the toast confirms the request.
        assertEquals("2条回复", sheet.text(R.id.tv_comment_number))
        val reply = sheet.findViewById<RecyclerView>(R.id.rv_comment).row(1)
        assertEquals("我也同意", reply.text(R.id.tv_comment))
        // The new reply is shown with today's date, taken from the first ten characters of its
        // time.
        assertEquals(DateUtil.getDate(System.currentTimeMillis() / 1000, "yyyy-MM-dd"), reply.text(R.id.tv_time).take(10))
        waitToast("评论成功")
        val replies = api("api/topic/topic-comment-info", mapOf("comment_id" to comment, "page" to 1)).getAsJsonObject("data")
            .getAsJsonArray("topic_comments").map { it.asJsonObject.get("content").asString }
        // The server lists the replies in order: the earlier one first, then the new one.
        assertEquals(listOf("同意", "我也同意"), replies)
    }

    @Test
    fun job32_likeInTopicDetailFollowsTheServer() {
        val id = newTopic(pic("t1p1"))
        val token = loginNewUser().third
        val tab = circleTab()
        val detail = tab.open(0)
        // The first tap likes and the second one unlikes, each checked on screen, on the server
        // and in the feed.
        for (likes in listOf("1", "0")) {
            detail.tap(R.id.ll_like)
            waitUntil { detail.text(R.id.tv_like_num) == likes }
            assertEquals(likes == "1", liked(id, token))
            waitUntil { tab.row(0).text(R.id.tv_like) == likes }
        }
    }

    @Test
    fun job33_bigPicturesOpenAtTheTappedOne() {
        newTopic(pic("t2p1"), pic("t2p2"), pic("t2p3"))
        // The second topic is the newest, so it is row 0; its single picture URL carries a resize
        // query.
        newTopic(pic("t1p1") + "?x-oss-process=image/resize,w_200")
        val tab = circleTab()
        // Row 1 is the three-picture topic.
        val grid = tab.open(1)
        grid.findViewById<ViewGroup>(R.id.nine_pic).getChildAt(1).tap()
        val big = follow(grid) as LookBigPicActivity
        // Tapping the second picture opens the viewer at page index 1, counted as "2/3".
        assertEquals("2/3", big.text(R.id.tvPhotoCount))
        assertEquals(1, big.findViewById<ViewPager2>(R.id.viewPager).currentItem)
        big.tap(R.id.iv_back)
        assertTrue(big.isFinishing)

        val single = tab.open(0)
        single.tap(R.id.iv_bg)
        val one = follow(single) as LookBigPicActivity
        assertEquals("1/1", one.text(R.id.tvPhotoCount))
        // The viewer gets the picture URL without the resize query.
        assertEquals(listOf(pic("t1p1")), one.picList)
    }

    // ---- rules, branches and errors -------------------------------------------------------------------

    @Test
    fun guestIsAskedToLogInToLikeShareJoinCommentAndReply() {
        // No `loginNewUser` here, so the app stays a guest throughout this test.
        val id = newTopic(pic("t1p1"), comments = 1)
        replyTo(id)
        val tab = circleTab()
        for (button in listOf(R.id.btnLike, R.id.btnShare)) {
            tab.row(0).findViewById<View>(button).tap()
            asksToLogIn()
        }
        // The refused like leaves the count at "0".
        assertEquals("0", tab.row(0).text(R.id.tv_like))

        val detail = tab.open(0)
        detail.tap(R.id.ll_like)
        asksToLogIn()
        detail.type(R.id.et_comment, "路过")
        detail.tap(R.id.tv_send)
        asksToLogIn()
        val sheet = replies(detail)
        sheet.findViewById<TextView>(R.id.et_comment).text = "路过"
        sheet.findViewById<View>(R.id.tv_send).tap()
        // The reply sheet refuses with a toast instead of the login dialog.
        assertEquals("请先登录", ShadowToast.getLatestToast().view!!.findViewById<TextView>(R.id.tv_prompt).text.toString())
        // The refused reply does not change the sheet's count.
        assertEquals("1条回复", sheet.text(R.id.tv_comment_number))
        sheet.dismiss()

        tab.row(0).findViewById<View>(R.id.tvMoreComment).tap()
        val circle = circleDetail(tab.main)
        circle.tap(R.id.tv_join)
        asksToLogIn()
        assertFalse(circle.shown(R.id.tv_send))
        // An empty token reads the topic as a guest.
        val topic = topicData(id, "").getAsJsonObject("topicData")
        assertEquals(0, topic.get("help_number").asInt)
        // Two counts the seeded comment and its reply, and nothing from the guest.
        assertEquals(2, topic.get("comment_number").asInt)
    }

    @Test
    fun circleOwnerHasNoJoinButtonButMayPost() {
        // This phone number belongs to the seeded owner of circle 3, as the file's own note says.
        val phone = "13800000003" // the seeded owner of circle 3 (stubs/server/seed.json)
        api("api/user/send-register-sms-code", mapOf("mobile" to phone))
        // The SMS code is read back from the server because registering needs it.
        api("api/user/register", mapOf("user_name" to "园林", "mobile" to phone, "password" to "secret1", "code" to StandIn.server.lastSmsCode(phone)))
        // Saving the token directly starts the app logged in as the owner.
        TokenUtils.saveToken(api("api/user/app-login", mapOf("mobile" to phone, "password" to "secret1")).getAsJsonObject("data").get("token").asString)
        val tab = circleTab()
        // Opens circle 3 through the first feed row that belongs to it.
        tab.row(tab.topics().indexOfFirst { it.circle_id == "3" }).findViewById<View>(R.id.tvMoreComment).tap()
        val circle = circleDetail(tab.main)
        assertEquals("园林设计", circle.text(R.id.tv_circle_name))
        // The owner sees no join button but does see the post button.
        assertFalse(circle.shown(R.id.tv_join))
        assertTrue(circle.shown(R.id.tv_send))
    }

    @Test
    fun aVideoPostUploadsACoverAndTheVideoAndTheServersRefusalIsShown() {
        val token = loginNewUser().third
        api("api/circle/circle-follow", mapOf("circle_id" to 2), token)
        val (circle, post) = postScreen(circleTab())
        post.type(R.id.et_content, "浇水记录")
        val video = file("v.mp4", 7)
        // A single video is picked through the sheet's `tv_video` entry.
        post.pick(R.id.tv_video, "video/mp4", video)
        // the frame that MediaMetadataRetriever.getFrameAtTime() reads from the picked video's copy
        val copy = (post.findViewById<RecyclerView>(R.id.recyclerView).adapter as GridImageAdapter).data[0].androidQToPath
        // A blank 8×8 frame at time 1 serves as the video cover.
        ShadowMediaMetadataRetriever.addFrame(copy, 1, Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888))
        // The same follow call again toggles membership off, so the next post is refused.
        api("api/circle/circle-follow", mapOf("circle_id" to 2), token) // left the circle meanwhile
        post.tap(R.id.bt_commit)
        waitToast("请先加入圈子")
        // The refusal shows the server's message, and the post screen stays open.
        assertFalse(post.isFinishing)

        // Joining again lets the same post screen send without being reopened.
        api("api/circle/circle-follow", mapOf("circle_id" to 2), token)
        post.tap(R.id.bt_commit)
        posted(post, circle, "浇水记录")
        val topic = api("api/circle/detail", mapOf("circle_id" to 2, "page" to 1)).getAsJsonObject("data")
            .getAsJsonArray("topicList")[0].asJsonObject
        // The third byte of the uploaded video is the mark 7 written by `file`.
        assertEquals(7, download(topic.get("video").asString)[2].toInt())
        // A non-empty cover shows that the frame was uploaded along with the video.
        assertTrue(download(topic.get("video_cover_pic").asString).isNotEmpty())
    }

    @Test
    fun aMissingTopicShowsTheServersMessage() {
        // No topic has id 999999, so the detail request gets the server's error message.
        launch(CircleTopicDetialsActivity::class.java,
            Intent().putExtra("type", "2").putExtra("position", 0).putExtra("topic_id", "999999"))
        waitToast("话题不存在")
    }
}
