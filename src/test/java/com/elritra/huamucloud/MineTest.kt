/*
 * Drives the Mine tab end to end under Robolectric, checking both the screens and the data behind
 * them. Each test logs in, either as a fresh account from loginNewUser or as the seeded circle
 * owner through loginAs. It then opens MainActivity on the Mine tab, taps a row, follows the
 * screen it starts, and checks the UI, the server's view from api calls and the local user record
 * in DatabaseManager. Picture pickers and child screens are answered by feeding results back
 * through shadowOf(...).receiveResult, and a parent only sees a child's result after returnResult.
 * Circle 1 is shared server state, so a test that renames it restores the old name before it ends.
 */
package com.elritra.huamucloud

import android.app.Activity
import android.app.DatePickerDialog
import android.content.ContentUris
import android.content.ContentValues
import android.content.DialogInterface
import android.content.Intent
import android.os.Looper
import android.os.SystemClock
import android.provider.MediaStore.ACTION_IMAGE_CAPTURE
import android.provider.MediaStore.Images.Media.EXTERNAL_CONTENT_URI
import android.util.Base64
import android.view.MotionEvent
import android.view.View
import android.widget.EditText
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.chad.library.adapter.base.BaseQuickAdapter
import com.elritra.common.utils.DateUtil
import com.elritra.common.utils.TokenUtils
import com.elritra.common.utils.ormliteenentity.DatabaseManager
import com.elritra.common.utils.sqlite.User
import com.elritra.huamucloud.ui.activity.AboutAppActivity
import com.elritra.huamucloud.ui.activity.MainActivity
import com.elritra.huamucloud.ui.activity.SettingActivity
import com.elritra.huamucloud.ui.activity.activityapply.MyActivityActivity
import com.elritra.huamucloud.ui.activity.blacklist.BlacklistActivity
import com.elritra.huamucloud.ui.activity.certification.ApplyCertificationActivity
import com.elritra.huamucloud.ui.activity.coupons.GetCouponsActivity
import com.elritra.huamucloud.ui.activity.coupons.MyCouponsActivity
import com.elritra.huamucloud.ui.activity.feedback.FeedbackActivity
import com.elritra.huamucloud.ui.activity.invitefriends.InviteFriendsActivity
import com.elritra.huamucloud.ui.activity.modify.ModifyUserInfoActivity
import com.elritra.huamucloud.ui.activity.mycircle.CircleSettingActivity
import com.elritra.huamucloud.ui.activity.mycircle.MyCircleActivity
import com.elritra.huamucloud.ui.activity.tickets.MyTicketsActivity
import com.elritra.huamucloud.ui.fragment.mine.MineFragment
import com.elritra.huamucloud.ui.widget.selectpic.ImagePictureSelectorUtils
import com.luck.picture.lib.PictureSelector
import com.luck.picture.lib.config.PictureConfig
import com.luck.picture.lib.config.PictureSelectionConfig
import com.scwang.smart.refresh.layout.SmartRefreshLayout
import com.scwang.smart.refresh.layout.constant.RefreshState
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX
import com.tencent.mm.opensdk.modelmsg.WXImageObject
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import java.io.ByteArrayOutputStream
import java.io.File

/** Jobs 34–42 and 50–53: the Mine tab, its rows and the screens they open. */
@RunWith(RobolectricTestRunner::class)
class MineTest {

    /**
     * Runs freshState() before each test; the tests then build their own login, accounts and
     * server data from there.
     */
    @Before
    fun setUp() = freshState()

    /** Taps [id] as a user does: after the screens' 500 ms double-tap guard has passed. */

    private fun View.text(id: Int) = findViewById<TextView>(id).text.toString()
    /**
     * Looks the id up from the window's decor view, so views inside fragments and included layouts
     * are found as well.
     */
    private fun Activity.text(id: Int) = window.decorView.text(id)
    /**
     * True only for VISIBLE, so INVISIBLE and GONE both count as hidden; an id missing from the
     * layout throws instead of giving false.
     */
    private fun Activity.shown(id: Int) = findViewById<View>(id).visibility == View.VISIBLE

    /** Taps [id] in the dialog or bottom sheet on top. */
    private fun sheet(id: Int) = ShadowDialog.getLatestDialog().findViewById<View>(id).performClick()

    /** MainActivity opened logged in (the home tab stores the user [phone]), on the Mine tab. */
    private fun mineTab(phone: String? = null): Pair<Activity, View> {
        val main = launch(MainActivity::class.java)
        // Waits until the home tab has stored the user with this mobile before the Mine tab is
        // opened and reads it; with no phone (logged out, or a loginAs account) it does not wait.
        if (phone != null) waitUntil { DatabaseManager.getUserInfo()?.mobile == phone }
        main.click(R.id.ivMine)
        // first throws if no MineFragment is attached, which turns a broken tab switch into a test
        // failure.
        return main to (main as MainActivity).supportFragmentManager.fragments.first { it is MineFragment }.requireView()
    }

    /** Taps a Mine row and follows the screen it opens. */
    private fun open(main: Activity, mine: View, row: Int): Activity {
        // The row is clicked on the fragment's own view, so the start request is recorded on main,
        // which follow reads.
        mine.findViewById<View>(row).performClick()
        return follow(main)
    }

    /** A new user's Mine tab and the Settings screen opened from it, with the user's phone and token. */
    private fun settings(): Triple<View, Activity, Pair<String, String>> {
        // The middle value of loginNewUser's triple is not needed here.
        val (phone, _, token) = loginNewUser()
        val (main, mine) = mineTab(phone)
        // The third value pairs the phone (first) with the token (second), which the settings
        // tests read as user.first and user.second.
        return Triple(mine, open(main, mine, R.id.tv_setting), phone to token)
    }

    /** Logs in as the account with that mobile, registering it, or resetting its password, as needed. */
    private fun loginAs(mobile: String): String {
        // Every auth call here sends the mobile; form adds the rest.
        val sms = mapOf("mobile" to mobile)
        // A lambda, so lastSmsCode is read after the SMS has been sent rather than when form is
        // defined.
        val form = { sms + mapOf("user_name" to "u$mobile", "password" to "secret1", "code" to StandIn.server.lastSmsCode(mobile)) }
        // An error_code of 0 from the register SMS means the mobile is new and gets registered.
        // Any other code is taken to mean the account exists, and its password is reset to
        // secret1. Either way the login below uses the same password.
        if (api("api/user/send-register-sms-code", sms).get("error_code").asInt == 0) api("api/user/register", form())
        else api("api/user/send-forget-sms-code", sms).also { api("api/user/set-password", form()) }
        // Takes the token from data.token of the login reply; a reply without it throws here.
        val token = api("api/user/app-login", form()).getAsJsonObject("data").get("token").asString
        // Saving the token makes screens launched afterwards act as this account.
        TokenUtils.saveToken(token)
        return token
    }

    /**
     * The server's copy of the user, read apart from anything the app has cached.
     */
    private fun me(token: String) = api("api/user/detail", token = token).getAsJsonObject("data")

    /**
     * circleArr of page 1 carries the circle's name, number, pic and background_pic that the
     * circle tests compare.
     */
    private fun myCircle(token: String) =
        api("api/user/circle", mapOf("page" to 1), token).getAsJsonObject("data").getAsJsonObject("circleArr")

    /** Writes a picture file, as the camera or PictureSelector's sandbox copy leaves it. */
    private fun png(file: File) = file.also { it.parentFile!!.mkdirs(); it.writeBytes(Base64.decode(PNG, Base64.DEFAULT)) }

    /** A picture in the gallery, picked in PictureSelector. */
    private fun picked(activity: Activity) =
        galleryItem(png(File(activity.cacheDir, "IMG_${System.nanoTime()}.png")), "image/png")

    /** The user picks the gallery in the photo sheet and one picture in PictureSelector, which returns it with CHOOSE_REQUEST. */
    private fun pickFromGallery(activity: Activity) {
        // tv_report is the gallery entry of the photo sheet here.
        sheet(R.id.tv_report)
        val started = shadowOf(activity).nextStartedActivityForResult
        // Fails if the sheet opened something other than PictureSelector's chooser, such as the
        // camera.
        assertEquals(PictureConfig.CHOOSE_REQUEST, started.requestCode)
        // putIntentResult packs the picked item the way PictureSelector returns it, and
        // receiveResult delivers it to onActivityResult.
        shadowOf(activity).receiveResult(started.intent, Activity.RESULT_OK, PictureSelector.putIntentResult(arrayListOf(picked(activity))))
    }

    /** The user picks the camera in the photo sheet and takes a picture, which the camera app writes to the app's file. */
    private fun photoFromCamera(activity: Activity) {
        // tv_attention is the camera entry of the photo sheet here.
        sheet(R.id.tv_attention)
        val camera = shadowOf(activity).nextStartedActivityForResult
        assertEquals(ACTION_IMAGE_CAPTURE, camera.intent.action)
        // The camera result carries no data, so the picture must already sit in
        // ImagePictureSelectorUtils.tempFile when the result arrives.
        png(ImagePictureSelectorUtils.tempFile)
        shadowOf(activity).receiveResult(camera.intent, Activity.RESULT_OK, null)
    }

    /**
     * Compares the resource id the drawable was made from; a view with no drawable counts as not
     * showing the default.
     */
    private fun ImageView.showsDefaultAvatar() = drawable != null && shadowOf(drawable).createdFromResId == R.mipmap.ic_default_avatar

    /** Hands the result of the finished [child] back to [parent], as the system does. */
    private fun returnResult(parent: Activity, child: Activity) {
        // The result code and data are only final once the child has finished, so a child that did
        // not finish fails here.
        assertTrue(child.isFinishing)
        // Sends the child's own intent back as the request, so the parent matches the result to
        // the screen it started.
        shadowOf(parent).receiveResult(child.intent, shadowOf(child).resultCode, shadowOf(child).resultIntent)
    }

    private fun list(activity: Activity) = activity.findViewById<RecyclerView>(R.id.recyclerView)
    /**
     * The cast fails if the list's adapter is not a BaseQuickAdapter.
     */
    private fun adapter(activity: Activity) = list(activity).adapter as BaseQuickAdapter<*, *>

    /** Pulls the list down and lets go; the spinner's end-of-animation call (never drawn here) is made as it would be. */
    private fun pullDown(layout: SwipeRefreshLayout) {
        // All events share one down time, as a single gesture needs.
        val t = SystemClock.uptimeMillis()
        val x = layout.width / 2f
        layout.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, 5f, 0))
        // Ten moves of 60 px take the finger from y 5 to y 605 over 100 ms, well past the distance
        // that starts a refresh.
        for (i in 1..10) layout.dispatchTouchEvent(MotionEvent.obtain(t, t + i * 10, MotionEvent.ACTION_MOVE, x, 5f + i * 60, 0))
        // The release lands at 120 ms, at the last move's point.
        layout.dispatchTouchEvent(MotionEvent.obtain(t, t + 120, MotionEvent.ACTION_UP, x, 605f, 0))
        // The drag alone must have set the refreshing state.
        assertTrue(layout.isRefreshing)
        // mListener is private, so reflection reaches the listener and calls onRefresh as the
        // finished spinner animation would.
        val listener = SwipeRefreshLayout::class.java.getDeclaredField("mListener").apply { isAccessible = true }
        (listener.get(layout) as SwipeRefreshLayout.OnRefreshListener).onRefresh()
    }

    // ---- one test a job --------------------------------------------------------------------------------

    @Test
    fun job34_profileHeaderAndRows() {
        // Only the phone of the new account is needed.
        val (phone) = loginNewUser()
        val (main, mine) = mineTab(phone)
        // The header name of a new account is "u" followed by its phone.
        assertEquals("u$phone", mine.text(R.id.tv_name))
        assertEquals("申请认证", mine.text(R.id.apply_certification))
        // The header avatar still shows the default picture.
        assertTrue(mine.findViewById<ImageView>(R.id.iv_avatar).showsDefaultAvatar()) // a new user has no avatar
        // Maps each Mine row or button to the screen it must start.
        mapOf(
            R.id.btn_quit to ApplyCertificationActivity::class, R.id.line_invite to InviteFriendsActivity::class,
            R.id.line_my_activity to MyActivityActivity::class, R.id.line_about to AboutAppActivity::class,
            R.id.line_circle to MyCircleActivity::class, R.id.line_ticket to MyTicketsActivity::class,
            R.id.line_feedback to FeedbackActivity::class, R.id.tv_setting to SettingActivity::class,
            R.id.line_daijinquan to MyCouponsActivity::class, R.id.iv_daijinquan to GetCouponsActivity::class,
            R.id.line_blacklist to BlacklistActivity::class
        ).forEach { (row, screen) ->
            mine.findViewById<View>(row).performClick()
            // nextStartedActivity takes each intent off the queue, so every check sees only the
            // screen its own tap started.
            assertEquals(screen.java.name, shadowOf(main).nextStartedActivity.component!!.className)
        }
    }

    /**
     * The certification flow checks the screen, its toasts and the status the server stores.
     */
    @Test
    fun job35_applyForCertification() {
        val (phone, _, token) = loginNewUser()
        val (main, mine) = mineTab(phone)
        val apply = open(main, mine, R.id.btn_quit)
        // The form panel only shows once the screen has read the current status.
        waitUntil { apply.shown(R.id.ll_applying) }
        // The second type changes the hint to the association text.
        apply.click(R.id.tv_select_2)
        assertEquals(apply.getString(R.string.apply_certification_association), apply.text(R.id.tv_hite_info))
        // Position 0 of the picture grid is the add cell, which opens the photo sheet.
        list(apply).findViewHolderForAdapterPosition(0)!!.itemView.performClick() // the add cell
        sheet(R.id.tv_report)
        // This path takes its picture through PictureSelectionConfig.listener rather than an
        // activity result.
        PictureSelectionConfig.listener.onResult(listOf(picked(apply)))
        apply.click(R.id.bt_commit)
        waitToast("申请成功")
        // After a successful submit the form hides and the status panel shows "applying".
        assertFalse(apply.shown(R.id.ll_applying))
        assertTrue(apply.shown(R.id.ll_apply_status))
        assertEquals(apply.getString(R.string.apply_certification_alllying), apply.text(R.id.tv_status_info))
        val status = api("api/user/apply-authentication-status", token = token).getAsJsonObject("data")
        // The server holds status 1 and type 3 for this submit, compared as "1 3".
        assertEquals("1 3", status.get("status").asString + " " + status.get("type").asString)
        // The picture must have been uploaded to the server's files/ path, not sent as a local
        // path.
        assertTrue(status.getAsJsonArray("images")[0].asString.startsWith(StandIn.server.baseUrl() + "files/"))
    }

    /**
     * Changing the avatar updates the server, the stored user and the Mine header.
     */
    @Test
    fun job36_changeAvatar() {
        val (mine, settings, user) = settings()
        val header = mine.findViewById<ImageView>(R.id.iv_avatar)
        // Both the Settings and Mine avatars start on the default picture, so the change below is
        // visible.
        waitUntil { settings.findViewById<ImageView>(R.id.iv_avatar).showsDefaultAvatar() && header.showsDefaultAvatar() }
        settings.click(R.id.ll_avatar)
        pickFromGallery(settings)
        waitToast("修改成功")
        val url = me(user.second).get("avatar").asString
        // The picture the server serves back must match the uploaded PNG byte for byte.
        assertArrayEquals(Base64.decode(PNG, Base64.DEFAULT), download(url))
        // The stored user keeps the server's URL.
        assertEquals(url, DatabaseManager.getUserInfo()!!.avatar)
        // The Mine header redraws from the new avatar without being reopened.
        waitUntil { header.drawable != null && !header.showsDefaultAvatar() }
    }

    /**
     * Changing the nickname goes through ModifyUserInfoActivity and comes back to Settings.
     */
    @Test
    fun job37_changeNickname() {
        val (mine, settings, user) = settings()
        settings.click(R.id.ll_name)
        val modify = follow(settings)
        // The edit box shows the current nickname as its hint.
        assertEquals("u" + user.first, modify.findViewById<EditText>(R.id.et_content).hint.toString())
        modify.type(R.id.et_content, "新昵称")
        modify.click(R.id.bt_ensure)
        waitToast("修改成功")
        // Settings only shows the new name after the modify screen's result has been handed back.
        returnResult(settings, modify)
        assertEquals("新昵称", settings.text(R.id.tv_name))
        // The Mine header changes as well, so both screens read the same updated user.
        assertEquals("新昵称", mine.text(R.id.tv_name))
        assertEquals("新昵称", DatabaseManager.getUserInfo()!!.nickname)
        assertEquals("新昵称", me(user.second).get("nickname").asString)
    }

    /**
     * Choosing a gender updates the label at once and the server after the request.
     */
    @Test
    fun job38_changeGender() {
        val (_, settings, user) = settings()
        settings.click(R.id.ll_box)
        // tv_nan picks male, which shows 男 and is stored as sex "1".
        sheet(R.id.tv_nan)
        assertEquals("男", settings.text(R.id.tv_box))
        waitToast("修改成功")
        assertEquals("1", DatabaseManager.getUserInfo()!!.sex)
        assertEquals("1", me(user.second).get("sex").asString)
    }

    /**
     * Choosing a birthday updates the label, the stored user and the server.
     */
    @Test
    fun job39_changeBirthday() {
        val (_, settings, user) = settings()
        // A new account has no birthday, so the row shows 设置.
        assertEquals("设置", settings.text(R.id.tv_birthday))
        settings.click(R.id.ll_birthday)
        val picker = ShadowDialog.getLatestDialog() as DatePickerDialog
        // DatePicker months start at 0, so month 4 is May and the date is 1990-05-20.
        picker.updateDate(1990, 4, 20)
        picker.getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        // Runs the main-looper tasks the dialog's button queued, so the label is set before it is
        // read.
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals("1990-05-20", settings.text(R.id.tv_birthday))
        waitToast("修改成功")
        assertEquals("1990-05-20", DatabaseManager.getUserInfo()!!.birthday)
        assertEquals("1990-05-20", me(user.second).get("birthday").asString)
    }

    /**
     * Rebinding the phone needs an SMS code for the new number.
     */
    @Test
    fun job40_changeBoundPhone() {
        val (_, settings, user) = settings()
        settings.click(R.id.ll_phone)
        val modify = follow(settings)
        // The phone form is the one shown for this type.
        assertTrue(modify.shown(R.id.ll_phone))
        // The name field shows the account's user name.
        assertEquals("u" + user.first, modify.text(R.id.et_name))
        val phone = newPhone()
        modify.type(R.id.et_phone, phone)
        modify.click(R.id.tv_send)
        // The code can only be read after the server has answered the send.
        waitToast("发送成功")
        modify.type(R.id.et_code, StandIn.server.lastSmsCode(phone)!!)
        modify.click(R.id.bt_ensure)
        waitToast("修改成功")
        returnResult(settings, modify)
        assertEquals(phone, settings.text(R.id.tv_phone))
        assertEquals(phone, DatabaseManager.getUserInfo()!!.mobile)
        assertEquals(phone, me(user.second).get("mobile").asString)
    }

    /**
     * Reads circle 1's followers through both pages and the load-more, the empty view and a
     * refused refresh.
     */
    @Test
    fun job41_myCircleAndItsFollowers() {
        // Logs in as OWNER, who owns circle 1.
        val token = loginAs(OWNER)
        // Tops circle 1 up to exactly 13 followers by having new accounts follow it; when it
        // already has 13 or more, repeat runs no times.
        repeat(13 - myCircle(token).get("number").asInt) { api("api/circle/circle-follow", mapOf("circle_id" to "1"), newAccount().third) }
        val circle = myCircle(token)
        // Pages 1 and 2 together hold all 13 followers in the server's order, the list the screen
        // must match.
        val followers = (1..2).flatMap { page ->
            api("api/user/circle", mapOf("page" to page), token).getAsJsonObject("data").getAsJsonArray("followArr")
                .map { it.asJsonObject.get("name").asString }
        }
        assertEquals(13, followers.size)
        // No phone, so mineTab does not wait for a stored user; the token saved by loginAs is
        // used.
        val (main, mine) = mineTab()
        // an empty first page shows the empty view; a retry from it that finds the followers hides it
        StandIn.server.answerNext("api/user/circle", """{"error_code":0,"message":"","data":{"circleArr":$circle,"followArr":[]}}""")
        val my = open(main, mine, R.id.line_circle)
        val empty = my.findViewById<View>(R.id.empty)
        waitUntil { empty.visibility == View.VISIBLE }
        empty.tap()
        // A tap on the empty view reloads, and this time the real first page of at least 10
        // arrives and hides it.
        waitUntil { adapter(my).data.size >= 10 && empty.visibility != View.VISIBLE }
        val header = adapter(my).headerLayout!!
        assertEquals(circle.get("name").asString, header.text(R.id.tv_circle_name))
        // The header shows the circle's follower count.
        assertEquals("13", header.text(R.id.tv_circle_people_number))
        // the first page holds 10 of the followers; the rest come with load more
        val more = my.findViewById<SmartRefreshLayout>(R.id.refreshLayout)
        val rows = list(my)
        // Scrolling to the end of page 1 may trigger load-more by itself.
        rows.scrollToPosition(10) // the user scrolls to the end of the first page
        waitUntil { more.state == RefreshState.None }
        // Only when page 2 has not been fetched by the scroll is load-more started by hand;
        // autoLoadMore returns true when it starts.
        if (adapter(my).data.size == 10) assertTrue(more.autoLoadMore())
        waitUntil { adapter(my).data.size == 13 }
        // read on from the new rows up to the first, as the user scrolls (the header row is position 0)
        assertEquals(followers, (13 downTo 1).map { position ->
            rows.scrollToPosition(position)
            // Lets the list lay out the row it has just scrolled to before its holder is read.
            shadowOf(Looper.getMainLooper()).idle()
            rows.findViewHolderForAdapterPosition(position)!!.itemView.text(R.id.tv_user_name)
        }.reversed())
        // a refused refresh stops the header and says why
        StandIn.server.answerNext("api/user/circle", """{"error_code":1,"message":"服务器繁忙"}""")
        // autoRefresh returns true when the refresh starts.
        assertTrue(more.autoRefresh())
        waitToast("服务器繁忙")
        // After the failure the layout must return to idle rather than keep spinning.
        waitUntil { more.state == RefreshState.None }
    }

    /**
     * Edits circle 1's name, avatar and background from its settings screen.
     */
    @Test
    fun job42_editMyCircle() {
        val token = loginAs(OWNER)
        val (main, mine) = mineTab()
        val my = open(main, mine, R.id.line_circle)
        val header = adapter(my).headerLayout!!
        // The header name is empty until the circle has loaded.
        waitUntil { header.text(R.id.tv_circle_name).isNotEmpty() }
        val name = header.text(R.id.tv_circle_name)
        header.findViewById<View>(R.id.iv_setting).performClick()
        val setting = follow(my)
        assertTrue(setting is CircleSettingActivity)
        // The settings screen opens with the current name filled in.
        assertEquals(name, setting.text(R.id.et_circle_name))
        setting.type(R.id.et_circle_name, "我的新圈子")
        setting.click(R.id.ll_change_avatar)
        // The avatar comes from the gallery and the background below from the camera, so both
        // picture paths are covered.
        pickFromGallery(setting)
        setting.click(R.id.ll_change_bg)
        photoFromCamera(setting)
        setting.click(R.id.bt_commit)
        waitToast("修改成功")
        // The circle screen only changes its header after the settings result has been handed
        // back.
        returnResult(my, setting)
        assertEquals("我的新圈子", header.text(R.id.tv_circle_name))
        val circle = myCircle(token)
        assertEquals("我的新圈子", circle.get("name").asString)
        // Both pictures must be stored as uploaded files on the server.
        assertTrue(circle.get("pic").asString.startsWith(StandIn.server.baseUrl() + "files/"))
        assertTrue(circle.get("background_pic").asString.startsWith(StandIn.server.baseUrl() + "files/"))
        // Puts the old name back, since circle 1 is shared by the other tests.
        api("api/circle/edit-circle", mapOf("name" to name), token) // other tests show the seeded name
    }

    /**
     * Lists one invitee, shares the poster to a WeChat chat and saves it to the gallery.
     */
    @Test
    fun job50_inviteFriendsAndSharePoster() {
        val (phone) = loginNewUser()
        val (invitee) = newAccount()
        // Links the invitee to this account on the server, so the invite list has one row.
        StandIn.server.addInvitee(phone, invitee)
        val (main, mine) = mineTab(phone)
        val invite = open(main, mine, R.id.line_invite)
        waitUntil { adapter(invite).data.size == 1 }
        assertEquals("1", invite.text(R.id.tv_number))
        assertEquals("u$invitee", list(invite).getChildAt(0).text(R.id.tv_user_name))

        // weChatRequests gives the list that WeChat sends land in; it is read after the share.
        val sent = weChatRequests()
        invite.tap(R.id.bt_invite)
        sheet(R.id.iv_wechat)
        waitUntil { sent.isNotEmpty() }
        // Exactly one request is sent: an image for the chat scene.
        val req = sent.single() as SendMessageToWX.Req
        assertEquals(SendMessageToWX.Req.WXSceneSession, req.scene)
        assertTrue(req.message.mediaObject is WXImageObject)

        // Robolectric's media store can't close the file it hands out on JDK 17: the picture goes to a stream of the test
        val resolver = invite.contentResolver
        // Inserting an empty row shows the current last id; the app's save gets the next id, one
        // higher.
        val next = ContentUris.parseId(resolver.insert(EXTERNAL_CONTENT_URI, ContentValues())!!) + 1
        val saved = ByteArrayOutputStream()
        // Routes the output stream for that expected row into saved.
        shadowOf(resolver).registerOutputStream(ContentUris.withAppendedId(EXTERNAL_CONTENT_URI, next), saved)
        invite.tap(R.id.bt_invite)
        sheet(R.id.iv_save)
        // The first tap picks save in the share sheet and the second confirms it in the poster
        // dialog.
        sheet(R.id.iv_save) // in the poster dialog
        waitToast("图片已保存到相册")
        // Some bytes must reach the stream, which proves the picture was written.
        assertTrue(saved.size() > 0)
    }

    /**
     * Sends feedback with text, a contact phone and a gallery picture.
     */
    @Test
    fun job51_sendFeedbackWithAPhoto() {
        val (phone) = loginNewUser()
        val (main, mine) = mineTab(phone)
        val feedback = open(main, mine, R.id.line_feedback)
        feedback.type(R.id.et_content, "希望增加夜间模式")
        feedback.type(R.id.et_phone, phone)
        feedback.click(R.id.iv_pic)
        pickFromGallery(feedback)
        feedback.tap(R.id.bt_commit)
        waitToast("反馈成功")
        // A successful submit closes the screen.
        assertTrue(feedback.isFinishing)
        // The server holds exactly one picture for this phone, and it matches the PNG.
        assertArrayEquals(Base64.decode(PNG, Base64.DEFAULT), download(StandIn.server.feedbackPictures(phone).single()))
    }

    /**
     * Shows one blocked user, then two after a pull-down refresh.
     */
    @Test
    fun job52_blacklistShowsBlockedUsers() {
        val (phone) = loginNewUser()
        val (blocked) = newAccount()
        StandIn.server.addToBlacklist(phone, blocked)
        val (main, mine) = mineTab(phone)
        val black = open(main, mine, R.id.line_blacklist)
        waitUntil { adapter(black).data.size == 1 }
        val row = list(black).getChildAt(0)
        assertEquals("u$blocked", row.text(R.id.tv_name))
        // The time column is today's date from DateUtil.getDate, fed seconds, as the row was added
        // during this test.
        assertEquals(DateUtil.getDate(System.currentTimeMillis() / 1000), row.text(R.id.tv_time))

        // Adds a second blocked user after the first load, so only a refresh can show it.
        StandIn.server.addToBlacklist(phone, newAccount().first)
        val refresh = black.findViewById<SwipeRefreshLayout>(R.id.refreshLayout)
        pullDown(refresh)
        // The refresh must both load the new row and stop the spinner.
        waitUntil { adapter(black).data.size == 2 && !refresh.isRefreshing }
    }

    /**
     * The about screen loads its text while logged out and opens the privacy policy dialog.
     */
    @Test
    fun job53_aboutTheApp() {
        // An empty token leaves the app logged out, and mineTab() is called without a phone so it
        // does not wait for a stored user.
        TokenUtils.saveToken("")
        val (main, mine) = mineTab()
        val about = open(main, mine, R.id.line_about)
        waitUntil { about.text(R.id.tv_app_info).isNotEmpty() }
        val info = about.text(R.id.tv_app_info)
        // The message passed to assertTrue prints the whole text when the check fails.
        assertTrue(info, info.contains("400-800-1234") && info.contains("service@huamucloud.example") && info.endsWith("当前版本：1.0"))
        about.click(R.id.tv_article)
        // The article link opens a dialog titled with the privacy policy.
        assertTrue(ShadowDialog.getLatestDialog().isShowing)
        assertEquals("花木云用户隐私政策", ShadowDialog.getLatestDialog().window!!.decorView.text(R.id.tv_title))
    }

    // ---- rules and error paths -------------------------------------------------------------------------

    @Test
    fun storedUserIsTheLastSavedOneAndSetUpDataUpdatesIt() {
        // Two user rows whose ids share the 90000 prefix, so the count below only sees this test's
        // rows.
        val first = User.Data().apply { id = "900001"; nickname = "甲" }
        val second = User.Data().apply { id = "900002"; nickname = "乙" }
        DatabaseManager.insert(first)
        DatabaseManager.insert(second)
        // The last inserted row is the one getUserInfo returns.
        assertEquals("900002", DatabaseManager.getUserInfo()!!.id)
        second.nickname = "丙"
        // setUpData changes the row in place, so the count stays at 2.
        DatabaseManager.setUpData(second)
        assertEquals("丙", DatabaseManager.getUserInfo()!!.nickname)
        assertEquals(2, DatabaseManager.getQueryAll(User.Data::class.java).count { it.id.startsWith("90000") })
        DatabaseManager.delete(User.Data::class.java)
        // After deleting the table there is no current user.
        assertNull(DatabaseManager.getUserInfo())
    }

    /**
     * Walks the certification screen through the applying, approved and rejected states, and the
     * Mine label.
     */
    @Test
    fun certificationStatesShowTheirPanelsAndTheMineLabel() {
        // Submitted straight through the API, so only the status screens are tested.
        val images = mapOf("images" to listOf(StandIn.server.baseUrl() + "img/a.png"))
        val (master, _, masterToken) = loginNewUser()
        api("api/user/apply-authentication", images + mapOf("type" to "2"), masterToken)
        var apply = launch(ApplyCertificationActivity::class.java)
        waitUntil { apply.shown(R.id.ll_apply_status) }
        assertEquals(apply.getString(R.string.apply_certification_alllying), apply.text(R.id.tv_status_info))
        // Approves the request on the server with no reason.
        StandIn.server.reviewCertification(master, true, "")
        apply = launch(ApplyCertificationActivity::class.java)
        waitUntil { apply.shown(R.id.ll_apply_status) }
        assertEquals(apply.getString(R.string.apply_certification_complete), apply.text(R.id.tv_status_info))
        assertFalse(apply.shown(R.id.ll_applying))
        val (_, mine) = mineTab(master)
        // An approved type 2 request shows 大师 on the Mine tab.
        assertEquals("大师", mine.text(R.id.apply_certification))
        // Index 2 is the drawable on the right of the label.
        assertTrue(mine.findViewById<TextView>(R.id.apply_certification).compoundDrawables[2] != null)

        val (rejected, _, token) = loginNewUser()
        api("api/user/apply-authentication", images + mapOf("type" to "3"), token)
        // A rejection with a reason sends the screen back to the form.
        StandIn.server.reviewCertification(rejected, false, "资料不清晰")
        apply = launch(ApplyCertificationActivity::class.java)
        waitUntil { apply.shown(R.id.ll_applying) }
        // The remark carries the refusal reason in brackets on a second line.
        assertEquals("申请暂未通过，请重新提交\n(拒绝理由：资料不清晰)", apply.text(R.id.tv_remark))
        apply.click(R.id.bt_commit)
        // Submitting again without a picture is refused before any request is made.
        assertEquals("请选择图片", lastToast())
    }

    /**
     * Checks the name and phone forms' input rules in the order the screen applies them.
     */
    @Test
    fun modifyUserInfoChecksItsInput() {
        loginNewUser()
        val name = launch(ModifyUserInfoActivity::class.java, Intent().putExtra("type", "name").putExtra("value", "旧名"))
        name.click(R.id.bt_ensure)
        // An empty name is refused and the screen stays open.
        assertEquals("请输入", lastToast())
        assertFalse(name.isFinishing)

        val phone = launch(ModifyUserInfoActivity::class.java,
            Intent().putExtra("type", "phone").putExtra("value", "").putExtra("name", "u"))
        // 1234 is not a valid phone number, for both sending the code and confirming.
        phone.type(R.id.et_phone, "1234")
        phone.click(R.id.tv_send)
        assertEquals("手机号格式错误", lastToast())
        phone.click(R.id.bt_ensure)
        assertEquals("手机号格式错误", lastToast())
        phone.type(R.id.et_phone, newPhone())
        // With a valid number, a missing code is the next error.
        phone.tap(R.id.bt_ensure)
        assertEquals("请输入验证码", lastToast())
        phone.type(R.id.et_code, "0000")
        phone.tap(R.id.bt_ensure)
        // A wrong code is only found by the server, so its toast comes after the request.
        waitToast("验证码错误")
        phone.type(R.id.et_phone, newAccount().first)
        phone.tap(R.id.tv_send)
        // A number already bound to an account is refused when the code is requested.
        waitToast("该手机号已被使用")
        assertFalse(phone.isFinishing)
    }

    @Test
    fun circleSettingNeedsAName() {
        loginAs(OWNER)
        val setting = launch(CircleSettingActivity::class.java,
            Intent().putExtra("id", "1").putExtra("avatar", "").putExtra("name", "盆景艺术").putExtra("bg", ""))
        setting.type(R.id.et_circle_name, " ")
        setting.click(R.id.bt_commit)
        assertEquals("请输入圈子名称", lastToast())
        assertFalse(setting.isFinishing)
    }

    /**
     * Feedback checks content before phone, and a picked picture can be removed.
     */
    @Test
    fun feedbackChecksContentThenPhoneAndThePictureCanBeRemoved() {
        loginNewUser()
        val feedback = launch(FeedbackActivity::class.java) as FeedbackActivity
        feedback.tap(R.id.bt_commit)
        assertEquals("请填写内容", lastToast())
        feedback.type(R.id.et_content, "内容")
        feedback.tap(R.id.bt_commit)
        // Content alone is not enough; a contact is also required.
        assertEquals("请填写联系方式", lastToast())
        feedback.click(R.id.iv_pic)
        pickFromGallery(feedback)
        // localPic holds the picked picture until iv_del clears it to an empty string.
        assertTrue(feedback.localPic.isNotEmpty())
        feedback.click(R.id.iv_del)
        assertEquals("", feedback.localPic)
    }

    /**
     * A new account has no blocked users.
     */
    @Test
    fun emptyBlacklistShowsTheEmptyView() {
        loginNewUser()
        val black = launch(BlacklistActivity::class.java)
        // The adapter switches to its empty view after loading an empty list.
        waitUntil { adapter(black).hasEmptyView() }
        assertEquals(0, adapter(black).data.size)
    }

    /**
     * Constants shared by the tests; OWNER's circle is shared too, so any test that changes it
     * must restore it.
     */
    private companion object {
        /** The seeded owner of circle 1 (stubs/server/seed.json), which no other test renames. */
        const val OWNER = "13800000001"

        /** A 1x1 PNG. */
        const val PNG = "iVBORw0KGgoAAAANSUhEUgAAAAEAAAABCAYAAAAfFcSJAAAADUlEQVR42mNk+M9QDwADhgGAWjR9awAAAABJRU5ErkJggg=="
    }
}
