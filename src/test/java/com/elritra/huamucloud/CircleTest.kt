package com.elritra.huamucloud

import android.app.Activity
import android.os.Looper
import android.provider.MediaStore
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2
import com.elritra.common.utils.DateUtil
import com.elritra.common.utils.SPUtil
import com.elritra.common.utils.ormliteenentity.DatabaseManager
import com.elritra.huamucloud.ui.activity.MainActivity
import com.elritra.huamucloud.ui.activity.bigPic.LookBigPicActivity
import com.elritra.huamucloud.ui.activity.circledetials.CircleDetialsActivity
import com.elritra.huamucloud.ui.activity.circledetials.CircleDetialsAdapter
import com.elritra.huamucloud.ui.activity.circletopicdetials.CircleTopicDetialsActivity
import com.elritra.huamucloud.ui.activity.circletopicdetials.CircleTopicDetialsAdapter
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
import com.elritra.huamucloud.wxapi.WeChatUtil
import com.flyco.tablayout.CommonTabLayout
import com.luck.picture.lib.config.PictureSelectionConfig
import com.luck.picture.lib.entity.LocalMedia
import com.scwang.smart.refresh.layout.SmartRefreshLayout
import com.tencent.mm.opensdk.modelbase.BaseReq
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX
import com.tencent.mm.opensdk.openapi.IWXAPI
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import java.io.File
import java.lang.reflect.Proxy

/** Jobs 23–33: the Circle tab, likes, share, report, circle detail, posting, topic detail, comments, pictures. */
@RunWith(RobolectricTestRunner::class)
class CircleTest {

    @After
    fun realWeChat() = WeChatUtil::class.java.getDeclaredField("api").run { isAccessible = true; set(null, null) }

    /** Taps as a user does: after the screens' 500 ms double-tap guards have passed. */
    private fun View.tap() {
        Thread.sleep(510)
        performClick()
        shadowOf(Looper.getMainLooper()).idle()
    }

    private fun Activity.tap(id: Int) = findViewById<View>(id).tap()
    private fun Activity.text(id: Int) = findViewById<TextView>(id).text.toString()
    private fun View.text(id: Int) = findViewById<TextView>(id).text.toString()
    private fun <T : View> Fragment.v(id: Int): T = requireView().findViewById(id)

    /** The row at [position] of a list as laid out on screen. */
    private fun RecyclerView.row(position: Int): View {
        scrollToPosition(position)
        waitUntil { findViewHolderForAdapterPosition(position) != null }
        return findViewHolderForAdapterPosition(position)!!.itemView
    }

    /** The app's main screen, once Home has cached the report reasons (and stored the user, if logged in). */
    private fun startApp(): MainActivity {
        val main = launch(MainActivity::class.java)
        waitUntil { SPUtil.getString("report_type").isNotEmpty() }
        return main
    }

    private fun circleTab(main: MainActivity): CircleFragment {
        main.tap(R.id.ivCircle)
        val g = main.findViewById<androidx.constraintlayout.widget.Group>(R.id.btnCircle)
        println("DBG ids=" + g.referencedIds.toList() + " iv=" + R.id.ivCircle + " sel=" + main.findViewById<View>(R.id.ivCircle).isSelected + " rid=" + androidx.constraintlayout.widget.R.id::class.java.getField("ivCircle").getInt(null) + " loc=" + androidx.constraintlayout.widget.R.id::class.java.protectionDomain?.codeSource?.location + " ident=" + main.resources.getIdentifier("ivCircle", "id", main.packageName) + " name=" + main.resources.getResourceEntryName(2131231706))
        val tab = main.supportFragmentManager.fragments.first { it is CircleFragment } as CircleFragment
        waitUntil { tab.topics().isNotEmpty() }
        return tab
    }

    private fun CircleFragment.feed() = v<RecyclerView>(R.id.recyclerView)
    private fun CircleFragment.topics() = (feed().adapter as CircleAdapter).data
    private fun CircleFragment.myCircles() = (v<RecyclerView>(R.id.rv_horizontal).adapter as AttentionCircleAdapter).data.map { it.name }

    /** A page of the Home tab (0 news, 1 hot dynamics, 2 hot circles), opened by its tab. */
    private fun homePage(main: MainActivity, index: Int): Fragment {
        main.tap(R.id.ivHomePage)
        val home = main.supportFragmentManager.fragments.first { it is HomeFragment }
        (home.v<CommonTabLayout>(R.id.tabLayout).getChildAt(0) as ViewGroup).getChildAt(index).tap()
        var page: Fragment? = null
        waitUntil {
            page = home.childFragmentManager.fragments.firstOrNull { it is DynamicFragment && index == 1 || it is HotCircleFragment && index == 2 }
            (page?.view?.findViewById<RecyclerView>(R.id.rv_list)?.adapter?.itemCount ?: 0) > 0
        }
        return page!!
    }

    private fun circleDetail(from: Activity): CircleDetialsActivity {
        val detail = follow(from) as CircleDetialsActivity
        waitUntil { detail.text(R.id.tv_circle_name).isNotEmpty() }
        return detail
    }

    private fun CircleDetialsActivity.topics() = (findViewById<RecyclerView>(R.id.recyclerView).adapter as CircleDetialsAdapter).data

    private fun topicDetail(from: Activity): CircleTopicDetialsActivity {
        val detail = follow(from) as CircleTopicDetialsActivity
        waitUntil { detail.findViewById<View>(R.id.ll_like) != null && detail.text(R.id.tv_like_num).isNotEmpty() }
        return detail
    }

    private fun CircleTopicDetialsActivity.comments() = findViewById<RecyclerView>(R.id.recyclerView)

    private fun pic(name: String) = StandIn.server.baseUrl() + "img/$name.png"

    /** A new topic by a new member of circle 3; it is the newest topic. Returns its id. */
    private fun newTopic(pics: List<String>, comments: Int = 0): String {
        val token = newAccount().third
        api("api/circle/circle-follow", mapOf("circle_id" to 3), token)
        val content = "话题" + newPhone()
        api("api/topic/add-topic", mapOf("circle_id" to 3, "title" to "", "content" to content, "pics" to pics), token)
        val id = api("api/circle/detail", mapOf("circle_id" to 3, "page" to 1)).getAsJsonObject("data")
            .getAsJsonArray("topicList")[0].asJsonObject.get("id").asString
        repeat(comments) { api("api/topic/add-topic-comment", mapOf("topic_id" to id, "content" to "评论$it", "type" to "1"), token) }
        return id
    }

    private fun topicData(id: String, token: String) =
        api("api/topic/detail", mapOf("topic_id" to id, "page" to 1), token).getAsJsonObject("data")

    private fun liked(id: String, token: String) = topicData(id, token).getAsJsonObject("topicData").get("is_help").asInt == 1

    /** Plays WeChat: records what the app's WeChat SDK object is asked to send. */
    private fun weChatRequests(): List<BaseReq> {
        val sent = mutableListOf<BaseReq>()
        val api = Proxy.newProxyInstance(IWXAPI::class.java.classLoader, arrayOf(IWXAPI::class.java)) { _, m, args ->
            if (m.name == "sendReq") sent.add(args[0] as BaseReq)
            if (m.returnType == Boolean::class.javaPrimitiveType) true else null
        }
        WeChatUtil::class.java.getDeclaredField("api").run { isAccessible = true; set(null, api) }
        return sent
    }

    // ---- one test a job --------------------------------------------------------------------------------

    @Test
    fun job23_circleTabShowsMyCirclesAndTopics() {
        val token = loginNewUser().third
        api("api/circle/circle-follow", mapOf("circle_id" to 2), token)
        val main = startApp()
        val tab = circleTab(main)
        assertEquals(listOf("多肉植物"), tab.myCircles())
        val topics = tab.topics()
        assertEquals(10, topics.size)
        assertEquals(topics[0].content, tab.feed().row(0).text(R.id.tv_content))
        tab.feed().scrollToPosition(tab.feed().adapter!!.itemCount - 1)
        waitUntil { topics.size > 10 }
        tab.v<SmartRefreshLayout>(R.id.refreshLayout).autoRefresh()
        waitUntil { topics.size == 10 }

        tab.v<RecyclerView>(R.id.rv_horizontal).row(0).tap()
        val circle = follow(main)
        assertTrue(circle is CircleDetialsActivity)
        assertEquals("2", circle.intent.getStringExtra("circle_id"))
        tab.feed().row(1).tap()
        val topic = follow(main)
        assertTrue(topic is CircleTopicDetialsActivity)
        assertEquals(topics[1].id, topic.intent.getStringExtra("topic_id"))
        assertEquals("2", topic.intent.getStringExtra("type"))
    }

    @Test
    fun job24_likeAndUnlikeFromListsReachTheServer() {
        val id = newTopic(listOf(pic("t1p1")))
        val token = loginNewUser().third
        val main = startApp()
        val tab = circleTab(main)
        assertEquals(id, tab.topics()[0].id)
        tab.feed().row(0).findViewById<View>(R.id.btnLike).tap()
        assertEquals("1", tab.feed().row(0).text(R.id.tv_like))
        waitUntil { liked(id, token) }

        tab.feed().row(0).findViewById<View>(R.id.tvMoreComment).tap()
        val circle = circleDetail(main)
        val list = circle.findViewById<RecyclerView>(R.id.recyclerView)
        assertEquals(id, circle.topics()[0].id.toString())
        list.row(0).findViewById<View>(R.id.btnLike).tap()
        assertEquals("0", list.row(0).text(R.id.tv_like))
        waitUntil { !liked(id, token) }

        val dynamics = homePage(main, 1).v<RecyclerView>(R.id.rv_list)
        val item = (dynamics.adapter as DynamicAdapter).data[0]
        val was = liked(item.id, token)
        dynamics.row(0).findViewById<View>(R.id.btnLike).tap()
        assertEquals(if (was) "0" else "1", item.is_help)
        waitUntil { liked(item.id, token) != was }
    }

    @Test
    fun job25_shareHandsTheTopicToWeChat() {
        loginNewUser()
        val tab = circleTab(startApp())
        val sent = weChatRequests()
        tab.feed().row(0).findViewById<View>(R.id.btnShare).tap()
        val sheet = ShadowDialog.getLatestDialog()
        assertTrue(sheet.isShowing)
        sheet.findViewById<View>(R.id.iv_wechat_friends).tap()
        assertFalse(sheet.isShowing)
        assertEquals(SendMessageToWX.Req.WXSceneTimeline, (sent.single() as SendMessageToWX.Req).scene)
    }

    @Test
    fun job26_reportSendsTheTopicAndTheChosenReason() {
        val id = newTopic(listOf(pic("t1p1")))
        val tab = circleTab(startApp())
        tab.feed().row(0).findViewById<View>(R.id.ivReport).tap()
        val sheet = ShadowDialog.getLatestDialog()
        val reasons = sheet.findViewById<RecyclerView>(R.id.rv)
        assertEquals(4, reasons.adapter!!.itemCount)
        assertEquals("色情低俗", reasons.row(1).text(R.id.tv_title))
        reasons.row(1).tap()
        assertFalse(sheet.isShowing)
        waitUntil { StandIn.server.reportReasons(id.toInt()) == listOf("2") }
    }

    @Test
    fun job27_joinAndLeaveACircleFromHotCircles() {
        val token = loginNewUser().third
        api("api/circle/circle-follow", mapOf("circle_id" to 2), token)
        val main = startApp()
        val tab = circleTab(main)
        val hot = homePage(main, 2).v<RecyclerView>(R.id.rv_list)
        val circles = (hot.adapter as HotCircleAdapter).data
        val i = circles.indexOfFirst { it.name == "园林设计" }
        val n = circles[i].number
        hot.row(i).tap()
        val detail = circleDetail(main)
        assertEquals("园林设计", detail.text(R.id.tv_circle_name))
        assertEquals("成员    $n", detail.text(R.id.tv_circle_number))
        assertEquals("加入", detail.text(R.id.tv_join))
        assertEquals(View.GONE, detail.findViewById<View>(R.id.tv_send).visibility)

        detail.tap(R.id.tv_join)
        waitToast("关注成功")
        assertEquals("已加入", detail.text(R.id.tv_join))
        assertEquals("成员    ${n + 1}", detail.text(R.id.tv_circle_number))
        assertEquals(View.VISIBLE, detail.findViewById<View>(R.id.tv_send).visibility)
        waitUntil { hot.row(i).text(R.id.tv_member) == "成员    ${n + 1}" }
        waitUntil { tab.myCircles() == listOf("多肉植物", "园林设计") }

        detail.tap(R.id.tv_join)
        waitToast("取消成功")
        assertEquals("加入", detail.text(R.id.tv_join))
        assertEquals("成员    $n", detail.text(R.id.tv_circle_number))
        assertEquals(View.GONE, detail.findViewById<View>(R.id.tv_send).visibility)
        waitUntil { hot.row(i).text(R.id.tv_member) == "成员    $n" }
        waitUntil { tab.myCircles() == listOf("多肉植物") }
    }

    @Test
    fun job28_postATopicWithGalleryAndCameraPictures() {
        val token = loginNewUser().third
        api("api/circle/circle-follow", mapOf("circle_id" to 2), token)
        val main = startApp()
        val tab = circleTab(main)
        tab.v<RecyclerView>(R.id.rv_horizontal).row(0).tap()
        val circle = circleDetail(main)
        circle.tap(R.id.tv_send)
        val post = follow(circle) as ReleaseNewsActivity
        post.tap(R.id.bt_commit)
        waitToast("请输入内容")
        post.type(R.id.et_content, "新买的玉露")
        post.tap(R.id.bt_commit)
        waitToast("请选择图片或视频")

        val grid = post.findViewById<RecyclerView>(R.id.recyclerView)
        val dir = RuntimeEnvironment.getApplication().cacheDir
        val picked = (1..2).map { File(dir, "gallery$it.jpg").apply { writeBytes(byteArrayOf(-1, -40, it.toByte())) } }
        grid.row(0).tap()
        ShadowDialog.getLatestDialog().findViewById<View>(R.id.tv_report).tap()
        assertTrue(shadowOf(post).nextStartedActivity.component!!.className.startsWith("com.luck.picture.lib.PictureSelector"))
        PictureSelectionConfig.listener.onResult(picked.map { f ->
            LocalMedia().apply { path = f.path; realPath = f.path; mimeType = "image/jpeg" }
        }.toMutableList())
        grid.row(2).tap()
        ShadowDialog.getLatestDialog().findViewById<View>(R.id.tv_attention).tap()
        val camera = shadowOf(post).nextStartedActivityForResult
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, camera.intent.action)
        ImagePictureSelectorUtils.tempFile.writeBytes(byteArrayOf(-1, -40, 9))
        shadowOf(post).receiveResult(camera.intent, Activity.RESULT_OK, null)
        assertEquals(3, (grid.adapter as GridImageAdapter).data.size)

        post.tap(R.id.bt_commit)
        waitToast("发布成功")
        assertTrue(post.isFinishing)
        shadowOf(circle).receiveResult(post.intent, shadowOf(post).resultCode, shadowOf(post).resultIntent)
        waitUntil { circle.topics().firstOrNull()?.content == "新买的玉露" }
        val pics = circle.topics()[0].pics
        assertEquals(listOf(2, 9), pics.drop(1).map { okhttp3.OkHttpClient().newCall(okhttp3.Request.Builder().url(it).build()).execute().body()!!.bytes()[2].toInt() })
        waitUntil { tab.topics()[0].content == "新买的玉露" }
    }

    @Test
    fun job29_topicDetailShowsHeaderAndComments() {
        newTopic(listOf(pic("t2p1"), pic("t2p2"), pic("t2p3")), comments = 11)
        val main = startApp()
        val tab = circleTab(main)
        tab.feed().row(0).tap()
        val detail = topicDetail(main)
        assertEquals(tab.topics()[0].content, detail.findViewById<View>(R.id.user_info).text(R.id.tv_content))
        assertEquals(3, detail.findViewById<ViewGroup>(R.id.nine_pic).childCount)
        val comments = detail.comments().adapter as CircleTopicDetialsAdapter
        waitUntil { comments.data.size == 10 }
        assertEquals("评论10", detail.comments().row(1).text(R.id.tv_comment))
        detail.findViewById<SmartRefreshLayout>(R.id.refreshLayout).autoLoadMore()
        waitUntil { comments.data.size == 11 }
        assertEquals("评论0", comments.data[10].content)
    }

    @Test
    fun job30_commentOnATopic() {
        newTopic(listOf(pic("t1p1")))
        loginNewUser()
        val main = startApp()
        val tab = circleTab(main)
        tab.feed().row(0).tap()
        val detail = topicDetail(main)
        detail.tap(R.id.tv_send)
        waitToast("请输入评论内容")
        detail.type(R.id.et_comment, "造型不错")
        detail.tap(R.id.tv_send)
        waitToast("评论成功")
        val comments = detail.comments().adapter as CircleTopicDetialsAdapter
        waitUntil { comments.data.map { it.content } == listOf("造型不错") }
        assertEquals(1, tab.topics()[0].comment_number)
        assertEquals("1", tab.feed().row(0).text(R.id.tv_comment))
    }

    @Test
    fun job31_repliesSheetListsRepliesAndSendsOne() {
        val id = newTopic(listOf(pic("t1p1")), comments = 1)
        val other = newAccount().third
        val comment = topicData(id, other).getAsJsonArray("topic_comment")[0].asJsonObject.get("id").asString
        api("api/topic/add-topic-comment", mapOf("topic_id" to id, "content" to "同意", "type" to "2", "comment_id" to comment), other)
        loginNewUser()
        val main = startApp()
        waitUntil { DatabaseManager.getUserInfo() != null }
        val tab = circleTab(main)
        tab.feed().row(0).tap()
        val detail = topicDetail(main)
        val more = detail.comments().row(1).findViewById<TextView>(R.id.tv_more)
        assertEquals("查看1条回复 > ", more.text.toString())
        more.tap()
        waitUntil { ShadowDialog.getLatestDialog()?.findViewById<View>(R.id.rv_comment) != null }
        val sheet = ShadowDialog.getLatestDialog()
        assertEquals("1条回复", sheet.findViewById<TextView>(R.id.tv_comment_number).text.toString())
        sheet.findViewById<TextView>(R.id.et_comment).text = "我也同意"
        sheet.findViewById<View>(R.id.tv_send).tap()
        assertEquals("2条回复", sheet.findViewById<TextView>(R.id.tv_comment_number).text.toString())
        val reply = sheet.findViewById<RecyclerView>(R.id.rv_comment).row(1)
        assertEquals("我也同意", reply.text(R.id.tv_comment))
        assertEquals(DateUtil.getDate(System.currentTimeMillis() / 1000, "yyyy-MM-dd"), reply.text(R.id.tv_time).take(10))
        waitToast("评论成功")
        val replies = api("api/topic/topic-comment-info", mapOf("comment_id" to comment, "page" to 1)).getAsJsonObject("data")
            .getAsJsonArray("topic_comments").map { it.asJsonObject.get("content").asString }
        assertEquals(listOf("同意", "我也同意"), replies)
    }

    @Test
    fun job32_likeInTopicDetailFollowsTheServer() {
        val id = newTopic(listOf(pic("t1p1")))
        val token = loginNewUser().third
        val main = startApp()
        val tab = circleTab(main)
        tab.feed().row(0).tap()
        val detail = topicDetail(main)
        assertEquals("0", detail.text(R.id.tv_like_num))
        detail.tap(R.id.ll_like)
        waitUntil { detail.text(R.id.tv_like_num) == "1" }
        assertTrue(liked(id, token))
        waitUntil { tab.feed().row(0).text(R.id.tv_like) == "1" }
        detail.tap(R.id.ll_like)
        waitUntil { detail.text(R.id.tv_like_num) == "0" }
        assertFalse(liked(id, token))
        waitUntil { tab.feed().row(0).text(R.id.tv_like) == "0" }
    }

    @Test
    fun job33_bigPicturesOpenAtTheTappedOne() {
        newTopic(listOf(pic("t2p1"), pic("t2p2"), pic("t2p3")))
        newTopic(listOf(pic("t1p1") + "?x-oss-process=image/resize,w_200"))
        val main = startApp()
        val tab = circleTab(main)
        tab.feed().row(1).tap()
        val grid = topicDetail(main)
        grid.findViewById<ViewGroup>(R.id.nine_pic).getChildAt(1).tap()
        val big = follow(grid) as LookBigPicActivity
        assertEquals("2/3", big.text(R.id.tvPhotoCount))
        assertEquals(1, big.findViewById<ViewPager2>(R.id.viewPager).currentItem)
        big.tap(R.id.iv_back)
        assertTrue(big.isFinishing)

        tab.feed().row(0).tap()
        val single = topicDetail(main)
        single.tap(R.id.iv_bg)
        val one = follow(single) as LookBigPicActivity
        assertEquals("1/1", one.text(R.id.tvPhotoCount))
        assertEquals(listOf(pic("t1p1")), one.picList)
    }
}
