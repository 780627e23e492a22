package com.elritra.huamucloud

import android.app.Activity
import android.content.Intent
import android.os.Looper
import android.view.View
import android.widget.EditText
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX
import com.tencent.mm.opensdk.openapi.IWXAPI
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast
import stubserver.StubServer
import java.time.Duration

/** The stand-in server for the whole test run, with the app's settings pointed at it. */
object StandIn {
    val server: StubServer by lazy {
        StubServer.start(0).also {
            System.setProperty("app.server.url", it.baseUrl())
            System.setProperty("wechat.oauth.url", it.baseUrl() + "sns/oauth2/access_token")
        }
    }
}

/** Runs the main looper (and its clock) until [done] holds, while background HTTP calls finish. */
fun waitUntil(timeoutMs: Long = 15_000, done: () -> Boolean) {
    val end = System.currentTimeMillis() + timeoutMs
    while (true) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
        if (done()) return
        check(System.currentTimeMillis() < end) { "timed out waiting" }
        Thread.sleep(20)
    }
}

/** The bytes that [url] serves. */
fun download(url: String) =
    okhttp3.OkHttpClient().newCall(okhttp3.Request.Builder().url(url).build()).execute().body()!!.bytes()

/** Starts [cls] as the system would, with [intent] extras, and runs it to resumed. */
fun <T : Activity> launch(cls: Class<T>, intent: Intent? = null): T {
    StandIn.server
    val i = (intent ?: Intent()).setClass(RuntimeEnvironment.getApplication(), cls)
    return Robolectric.buildActivity(cls, i).setup().get()
}

/** Follows the next activity the app started: builds and resumes it as the system would. */
@Suppress("UNCHECKED_CAST")
fun follow(from: Activity? = null): Activity {
    var next: Intent? = null
    waitUntil {
        // the platform's permission prompt is started too: it has no component of the app
        do {
            next = if (from != null) shadowOf(from).nextStartedActivity
            else shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity
        } while (next != null && next!!.component == null)
        next != null
    }
    val cls = Class.forName(next!!.component!!.className) as Class<Activity>
    return Robolectric.buildActivity(cls, next).setup().get()
}

/** Answers the app's permission prompt as a user would: grant all. */
fun grantPermissions(activity: Activity) {
    waitUntil { shadowOf(activity).lastRequestedPermission != null }
    val req = shadowOf(activity).lastRequestedPermission
    shadowOf(activity).grantPermissions(*req.requestedPermissions)
    activity.onRequestPermissionsResult(
        req.requestCode, req.requestedPermissions, IntArray(req.requestedPermissions.size)
    )
}

fun Activity.click(id: Int) {
    findViewById<View>(id).performClick()
    shadowOf(Looper.getMainLooper()).idle()
}

fun Activity.type(id: Int, text: String) = findViewById<EditText>(id).setText(text)

fun lastToast(): String? = ShadowToast.getTextOfLatestToast()

/** Waits for a toast with [text]. */
fun waitToast(text: String) = waitUntil { ShadowToast.showedToast(text) }

private var phoneSeq = 0

/** A mobile number no test has used yet in this run. */
fun newPhone(): String = "139%08d".format((System.nanoTime() / 1000 + phoneSeq++) % 100_000_000)

/** Sends one request to the stand-in server, as the app does, and returns its JSON answer. */
fun api(path: String, body: Map<String, Any?> = emptyMap(), token: String = ""): com.google.gson.JsonObject {
    val req = okhttp3.Request.Builder().url(StandIn.server.baseUrl() + path)
        .post(okhttp3.RequestBody.create(okhttp3.MediaType.get("application/json"), com.google.gson.Gson().toJson(body)))
    if (token.isNotEmpty()) req.header("token", token)
    okhttp3.OkHttpClient().newCall(req.build()).execute().use {
        return com.google.gson.JsonParser.parseString(it.body()!!.string()).asJsonObject
    }
}

/** Registers a new account on the stand-in server and returns (phone, password, token). */
fun newAccount(password: String = "secret1"): Triple<String, String, String> {
    val phone = newPhone()
    api("api/user/send-register-sms-code", mapOf("mobile" to phone))
    val code = StandIn.server.lastSmsCode(phone)
    api("api/user/register", mapOf("user_name" to "u$phone", "mobile" to phone, "password" to password, "code" to code))
    val token = api("api/user/app-login", mapOf("mobile" to phone, "password" to password))
        .getAsJsonObject("data").get("token").asString
    return Triple(phone, password, token)
}

/** Precondition of the login-gated jobs: a new account, logged in as the app keeps it. */
fun loginNewUser(): Triple<String, String, String> {
    StandIn.server
    return newAccount().also { com.elritra.common.utils.TokenUtils.saveToken(it.third) }
}

/**
 * Each test starts afresh. Robolectric never destroys the activities of earlier tests, so they
 * would stay subscribed to the static EventBus (a fresh default bus), and FileProvider keeps the
 * first test's data folder in a static cache.
 */
fun freshState() {
    org.greenrobot.eventbus.EventBus::class.java.getDeclaredField("defaultInstance")
        .apply { isAccessible = true }.set(null, null)
    (androidx.core.content.FileProvider::class.java.getDeclaredField("sCache")
        .apply { isAccessible = true }.get(null) as HashMap<*, *>).clear()
    com.elritra.huamucloud.wxapi.WeChatUtil::class.java.getDeclaredField("api").apply { isAccessible = true }.set(null, null)
    // each test's clock starts anew: the double-tap guards of the app and the picker must not keep the last test's time
    for (guard in listOf(com.elritra.huamucloud.utils.CommonUtils::class.java, com.luck.picture.lib.tools.DoubleUtils::class.java))
        guard.getDeclaredField("lastClickTime").apply { isAccessible = true }.setLong(null, 0)
}

/** Taps the view (or its child [id]) as a user does: after the screens' 500 ms double-tap guard. */
fun View.tap(id: Int = 0) {
    Thread.sleep(510)
    (if (id == 0) this else findViewById<View>(id)).performClick()
    shadowOf(Looper.getMainLooper()).idle()
}

fun Activity.tap(id: Int) = window.decorView.tap(id)

/**
 * Plays the absent WeChat app's part: it starts the app's WXEntryActivity with the SDK's response,
 * carrying the extras and checksum the SDK's handleIntent checks.
 */
fun wechatAnswers(resp: com.tencent.mm.opensdk.modelbase.BaseResp) {
    val content = "weixin://sendresp?appid=" + com.elritra.huamucloud.wxapi.WeChatUtil.WECHAT_APP_ID
    val sdk = com.tencent.mm.opensdk.constants.Build.SDK_INT
    val intent = Intent().putExtras(android.os.Bundle().also { resp.toBundle(it) })
        .putExtra("wx_token_key", "com.tencent.mm.openapi.token")
        .putExtra("_mmessage_content", content)
        .putExtra("_mmessage_sdkVersion", sdk)
        .putExtra("_mmessage_appPackage", "com.tencent.mm")
        .putExtra("_mmessage_checksum", com.tencent.mm.opensdk.channel.a.a.a(content, sdk, "com.tencent.mm"))
    org.junit.Assert.assertTrue(launch(com.elritra.huamucloud.wxapi.WXEntryActivity::class.java, intent).isFinishing)
}

/**
 * A gallery item of [file] as PictureSelector hands it back on SDK 35 for the picker the app has just opened: a
 * media-store address, the file, and a copy in the app's own storage only if the app asked for one (isAndroidQTransform).
 */
fun galleryItem(file: java.io.File, mime: String) = com.luck.picture.lib.entity.LocalMedia().apply {
    path = "content://media/external/${mime.substringBefore('/')}/media/${System.nanoTime() % 100_000}"
    realPath = file.path
    mimeType = mime
    if (com.luck.picture.lib.config.PictureSelectionConfig.getInstance().isAndroidQTransform) {
        val app = RuntimeEnvironment.getApplication()
        androidQToPath = file.copyTo(java.io.File(app.getExternalFilesDir(null), "QT_${System.nanoTime()}_${file.name}")).path
    }
}

/** WeChat is not installed here: the app's WeChat SDK object records what it is asked to send instead; the rest is the SDK's. */
fun weChatRequests(): List<com.tencent.mm.opensdk.modelbase.BaseReq> {
    val sent = mutableListOf<com.tencent.mm.opensdk.modelbase.BaseReq>()
    val sdk = com.elritra.huamucloud.wxapi.WeChatUtil.getWXAPI(RuntimeEnvironment.getApplication())
    val api = java.lang.reflect.Proxy.newProxyInstance(IWXAPI::class.java.classLoader, arrayOf(IWXAPI::class.java)) { _, m, args ->
        if (m.name == "sendReq") sent.add(args[0] as com.tencent.mm.opensdk.modelbase.BaseReq).let { true }
        else m.invoke(sdk, *args.orEmpty())
    }
    com.elritra.huamucloud.wxapi.WeChatUtil::class.java.getDeclaredField("api").run { isAccessible = true; set(null, api) }
    return sent
}

/** [req] shares the mini program's page [path] in a form that WeChat takes; returns it. */
fun miniProgramShare(req: com.tencent.mm.opensdk.modelbase.BaseReq, path: String): SendMessageToWX.Req {
    val share = req as SendMessageToWX.Req
    val page = share.message.mediaObject as com.tencent.mm.opensdk.modelmsg.WXMiniProgramObject
    org.junit.Assert.assertEquals(path, page.path)
    org.junit.Assert.assertTrue(share.checkArgs())
    return share
}
