/*
 * Robolectric tests that drive the account screens through their views and check both the screen
 * reached and the stored login state. Each test starts from freshState. StandIn.server is asked
 * for the SMS codes and WeChat auth codes it issued, and answerNext sets the answer it gives next
 * for a path. WeChat's side is played by wechatAnswers, which builds the SendAuth response WeChat
 * would return and passes it on. The tests first walk each user job end to end, then check input
 * rules and failure paths.
 */
package com.elritra.huamucloud

import android.app.Activity
import android.content.DialogInterface
import android.content.Intent
import android.os.Looper
import android.view.MotionEvent
import android.view.View
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.FragmentActivity
import com.elritra.common.utils.SPUtil
import com.elritra.common.utils.TokenUtils
import com.elritra.common.utils.ormliteenentity.DatabaseManager
import com.elritra.huamucloud.ui.activity.AboutAppActivity
import com.elritra.huamucloud.ui.activity.MainActivity
import com.elritra.huamucloud.ui.activity.SettingActivity
import com.elritra.huamucloud.ui.activity.login.LoginActivity
import com.elritra.huamucloud.ui.activity.register.RegisterActivity
import com.elritra.huamucloud.ui.fragment.mine.MineFragment
import com.elritra.huamucloud.wxapi.WeChatUtil
import com.tencent.mm.opensdk.modelmsg.SendAuth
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
import org.robolectric.shadows.ShadowToast

/** Jobs 5–12: login, WeChat login, register, reset password, agreement, login guard, logout. */
@RunWith(RobolectricTestRunner::class)
class AccountTest {

    @Before
    fun setUp() = freshState()

    /**
     * The "type" extra selects the register screen's mode; these tests open it with "1", while
     * job09 expects WeChat login to open it with "3".
     */
    private fun register(type: String) = launch(RegisterActivity::class.java, Intent().putExtra("type", type))

    /** Plays WeChat's part after an auth request. */
    private fun wechatAnswers(errCode: Int, code: String?) =
        wechatAnswers(SendAuth.Resp().apply { this.errCode = errCode; this.code = code; state = "huamucloud_login" })

    /** A WeChat user (openid) bound to a new account on the stand-in server. */
    private fun bindWechat(openid: String) {
        // A new phone per call keeps accounts apart; the SMS code sent to that phone is read back
        // from the server and used in third-register, which ties the openid to the new account.
        val phone = newPhone()
        api("api/user/send-register-sms-code", mapOf("mobile" to phone, "type" to "1"))
        api("api/user/third-register", mapOf("user_name" to "w", "mobile" to phone, "password" to "secret1",
            "code" to StandIn.server.lastSmsCode(phone), "type" to "1", "open_id" to openid))
    }

    /**
     * Checks the newest dialog's title and body against the expected string resource, then
     * confirms it closes on tv_ensure, so the next call in the same test inspects a new dialog.
     */
    private fun showsArticle(title: String, content: Int) {
        val dialog = ShadowDialog.getLatestDialog()
        assertTrue(dialog.isShowing)
        assertEquals(title, dialog.findViewById<TextView>(R.id.tv_title).text.toString())
        assertEquals(dialog.context.getString(content), dialog.findViewById<TextView>(R.id.tv_content).text.toString())
        dialog.findViewById<View>(R.id.tv_ensure).performClick()
        assertFalse(dialog.isShowing)
    }

    private fun mineTab(main: FragmentActivity): View {
        main.click(R.id.ivMine)
        // Opening the Mine tab attaches MineFragment; first throws if no such fragment is present.
        return main.supportFragmentManager.fragments.first { it is MineFragment }.requireView()
    }

    private fun loginAs(login: Activity, phone: String, psw: String) {
        login.type(R.id.et_phone, phone)
        login.type(R.id.et_psw, psw)
        login.tap(R.id.bt_login)
    }

    // ---- one test a job --------------------------------------------------------------------------------

    @Test
    fun job05_loginWithPhoneAndPassword() {
        val (phone, psw) = newAccount()
        val login = launch(LoginActivity::class.java)
        loginAs(login, phone, psw)
        assertTrue(follow(login) is MainActivity)
        assertTrue(TokenUtils.isLogin())
        assertTrue(SPUtil.getBoolean("is_login", false))
    }

    @Test
    fun job06_wechatLoginOfBoundAccount() {
        // Deriving the openid from a new phone number keeps it distinct from other tests' openids.
        val openid = "openid-" + newPhone()
        bindWechat(openid)
        val login = launch(LoginActivity::class.java)
        login.click(R.id.iv_wechat)
        // errCode 0 is the SDK's ERR_OK, which WXEntryActivity turns into a code event for
        // LoginActivity; the code is the one the server issued for this openid, and the state
        // matches what setWXLoigin sends.
        wechatAnswers(0, StandIn.server.issueWechatCode(openid))
        assertTrue(follow(login) is MainActivity)
        assertTrue(TokenUtils.isLogin())
        assertEquals(openid, SPUtil.getString("open_id"))
    }

    @Test
    fun job07_registerThenLogIn() {
        val login = launch(LoginActivity::class.java)
        login.click(R.id.tv_register)
        val reg = follow(login)
        val phone = newPhone()
        reg.type(R.id.et_name, "新用户")
        reg.type(R.id.et_phone, phone)
        reg.click(R.id.tv_send)
        // Waiting for the toast confirms a code was sent before it is read back.
        waitToast("发送成功")
        // while the countdown runs, another tap of a finger sends no code
        val code = StandIn.server.lastSmsCode(phone)
        // The toast count and the code are recorded, so a second send during the countdown would
        // show up as a new toast or a changed code.
        val toasts = ShadowToast.shownToastCount()
        // The sleeps let about a second of real time pass around the tap, and idling the main
        // looper runs whatever the tap posted before the counts are compared.
        Thread.sleep(510)
        val send = reg.findViewById<View>(R.id.tv_send)
        for (action in listOf(MotionEvent.ACTION_DOWN, MotionEvent.ACTION_UP))
            send.dispatchTouchEvent(MotionEvent.obtain(0, 0, action, 1f, 1f, 0))
        shadowOf(Looper.getMainLooper()).idle()
        Thread.sleep(500)
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(toasts, ShadowToast.shownToastCount())
        assertEquals(code, StandIn.server.lastSmsCode(phone))
        reg.type(R.id.et_code, code)
        reg.type(R.id.et_psw, "pass123")
        reg.type(R.id.et_again_psw, "pass123")
        // The agreement box must be ticked, or registering stops at the agreement message, as
        // registerChecksInOrder shows.
        reg.click(R.id.iv_circle_select)
        reg.click(R.id.tv_register)
        waitToast("注册成功")
        assertTrue(reg.isFinishing)
        // Registering leaves the user logged out, so the login screen opened at the start is used
        // to log in with the new password.
        assertFalse(TokenUtils.isLogin())
        loginAs(login, phone, "pass123")
        assertTrue(follow(login) is MainActivity)
    }

    @Test
    fun job08_resetPassword() {
        val (phone, old) = newAccount()
        val login = launch(LoginActivity::class.java)
        login.click(R.id.tv_forget)
        val reset = follow(login)
        // Forget-password reuses the register layout, with its button reading 确定.
        assertEquals("确定", reset.findViewById<TextView>(R.id.tv_register).text.toString())
        reset.type(R.id.et_phone, phone)
        reset.click(R.id.tv_send)
        waitToast("发送成功")
        reset.type(R.id.et_code, StandIn.server.lastSmsCode(phone))
        reset.type(R.id.et_psw, "newpass")
        reset.type(R.id.et_again_psw, "newpass")
        reset.click(R.id.tv_register)
        waitToast("修改成功")
        assertTrue(reset.isFinishing)
        loginAs(login, phone, old)
        waitToast("手机号或密码错误")
        loginAs(login, phone, "newpass")
        assertTrue(follow(login) is MainActivity)
    }

    @Test
    fun job09_wechatRegisterBindsAndLogsIn() {
        val openid = "openid-" + newPhone()
        val login = launch(LoginActivity::class.java)
        login.click(R.id.iv_wechat)
        wechatAnswers(0, StandIn.server.issueWechatCode(openid))
        val reg = follow(login)
        // An openid with no account sends WeChat login on to RegisterActivity in mode "3".
        assertEquals("3", reg.intent.getStringExtra("type"))
        val phone = newPhone()
        reg.type(R.id.et_phone, phone)
        reg.click(R.id.tv_send)
        waitToast("发送成功")
        reg.type(R.id.et_code, StandIn.server.lastSmsCode(phone))
        reg.type(R.id.et_psw, "pass123")
        reg.type(R.id.et_again_psw, "pass123")
        reg.click(R.id.tv_register)
        waitToast("绑定成功")
        assertTrue(follow(reg) is MainActivity)
        assertTrue(TokenUtils.isLogin())
        // wx-login answering error_code 0 for the openid shows the server now has it bound to the
        // new account.
        assertEquals(0, api("api/user/wx-login", mapOf("open_id" to openid)).get("error_code").asInt)
    }

    @Test
    fun job10_agreementAndPrivacyDialogs() {
        // The same two articles are reached from registration, settings and About, each from its
        // own control.
        register("1").click(R.id.tv_protocol)
        showsArticle("花木云用户免使用协议", R.string.tv_shiyongxieyi)
        val settings = launch(SettingActivity::class.java)
        settings.click(R.id.ll_yinsi)
        showsArticle("花木云用户隐私政策", R.string.tv_yinsizhengce)
        settings.click(R.id.ll_shengming)
        showsArticle("花木云用户免使用协议", R.string.tv_shiyongxieyi)
        launch(AboutAppActivity::class.java).click(R.id.tv_article)
        showsArticle("花木云用户隐私政策", R.string.tv_yinsizhengce)
    }

    @Test
    fun job11_loginGuardOpensLogin() {
        // With no login, tapping feedback in the Mine tab shows a 提醒 dialog, and its positive
        // button opens LoginActivity.
        val main = launch(MainActivity::class.java)
        mineTab(main).findViewById<View>(R.id.line_feedback).performClick()
        val dialog = ShadowDialog.getLatestDialog() as AlertDialog
        assertEquals("提醒", dialog.findViewById<TextView>(androidx.appcompat.R.id.alertTitle)!!.text.toString())
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        assertTrue(follow(main) is LoginActivity)
    }

    @Test
    fun job12_logout() {
        loginNewUser()
        val main = launch(MainActivity::class.java)
        // Waiting until the user record is in the database lets the Mine tab show a real name
        // before it is read.
        waitUntil { DatabaseManager.getUserInfo() != null }
        val mine = mineTab(main)
        // This same TextView is checked again after logout, so it must be updated in place to 请登录.
        val name = mine.findViewById<TextView>(R.id.tv_name)
        assertFalse(name.text.toString() == "请登录")
        mine.findViewById<View>(R.id.tv_setting).performClick()
        val settings = follow(main)
        settings.click(R.id.tv_exit)
        assertTrue(follow(settings) is LoginActivity)
        assertTrue(settings.isFinishing)
        assertFalse(TokenUtils.isLogin())
        assertFalse(SPUtil.getBoolean("is_login", true))
        assertEquals("请登录", name.text.toString())
    }

    // ---- rules and error paths -------------------------------------------------------------------------

    @Test
    fun loginChecksAndServerMessage() {
        val (phone) = newAccount()
        val login = launch(LoginActivity::class.java)
        // Checks fire in order: an empty phone first, then an empty password; a wrong password
        // gets the server's message and starts no screen.
        loginAs(login, "", "")
        assertEquals("请输入手机号", lastToast())
        loginAs(login, phone, "")
        assertEquals("请输入密码", lastToast())
        loginAs(login, phone, "wrong")
        waitToast("手机号或密码错误")
        assertNull(shadowOf(login).nextStartedActivity)
        assertFalse(TokenUtils.isLogin())
    }

    @Test
    fun registerChecksInOrder() {
        val reg = register("1")
        reg.tap(R.id.tv_send)
        assertEquals("请输入手机号", lastToast())
        val fills = listOf(
            R.id.et_name to "新用户", R.id.et_phone to "1234", R.id.et_phone to newPhone(), R.id.et_code to "1234",
            R.id.et_psw to "a1", R.id.et_again_psw to "b2", R.id.et_again_psw to "a1"
        )
        val expected = listOf("请输入姓名", "请输入手机号", "手机号格式错误", "请输入验证码", "请输入密码", "请再次输入密码",
            "两次输入密码不一致", "请同意并遵守《花木云用户使用协议》")
        // Each pass fills one more field and taps register, so the message moves one check
        // forward. Pass 0, with nothing filled, gives 请输入姓名; pass 2 adds phone "1234" for 手机号格式错误;
        // pass 3 replaces it with a valid phone for 请输入验证码; pass 7 completes the passwords and
        // reaches the agreement message.
        expected.forEachIndexed { i, message ->
            if (i > 0) reg.type(fills[i - 1].first, fills[i - 1].second)
            reg.tap(R.id.tv_register)
            assertEquals(message, lastToast())
        }
        reg.type(R.id.et_phone, "1234")
        reg.tap(R.id.tv_send)
        assertEquals("手机号格式错误", lastToast())
        // Sending a code is refused for a phone that already has an account.
        reg.type(R.id.et_phone, newAccount().first)
        reg.tap(R.id.tv_send)
        waitToast("该手机号已注册")
        reg.type(R.id.et_phone, newPhone())
        reg.click(R.id.iv_circle_select)
        reg.tap(R.id.tv_register)
        // No code was sent to this new phone, so the "1234" typed earlier is rejected.
        waitToast("验证码错误")
        // A null next answer for register is expected to show 未知错误 and leave the screen open.
        StandIn.server.answerNext("api/user/register", null)
        reg.tap(R.id.tv_register)
        waitToast("未知错误")
        assertFalse(reg.isFinishing)
    }

    @Test
    fun resetFromSettingsRejectsUnknownPhoneAndWrongCode() {
        val settings = launch(SettingActivity::class.java)
        settings.click(R.id.ll_modify_psw)
        val reset = follow(settings)
        // Opened from settings, the reset screen hides the ll_name and ll_info rows.
        assertEquals(View.GONE, reset.findViewById<View>(R.id.ll_name).visibility)
        assertEquals(View.GONE, reset.findViewById<View>(R.id.ll_info).visibility)
        reset.type(R.id.et_phone, newPhone())
        reset.click(R.id.tv_send)
        waitToast("该手机号未注册")
        // Resetting needs a registered phone, and a code the server did not issue fails.
        reset.type(R.id.et_phone, newAccount().first)
        reset.type(R.id.et_code, "0000")
        reset.type(R.id.et_psw, "newpass")
        reset.type(R.id.et_again_psw, "newpass")
        reset.click(R.id.tv_register)
        waitToast("验证码错误")
        StandIn.server.answerNext("api/user/set-password", null)
        reset.tap(R.id.tv_register)
        waitToast("未知错误")
        assertFalse(reset.isFinishing)
    }

    @Test
    fun wechatCancelledStaysOnLogin() {
        val login = launch(LoginActivity::class.java)
        login.click(R.id.iv_wechat)
        wechatAnswers(-2, null)
        shadowOf(Looper.getMainLooper()).idle()
        assertNull(shadowOf(login).nextStartedActivity)
        // getLatestDialog may return null, so the check passes both when no dialog was ever shown
        // and when the latest one is closed.
        assertTrue(ShadowDialog.getLatestDialog()?.isShowing != true)
    }
}
