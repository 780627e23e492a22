/*
 * Runs the login screen, which has two ways in: the phone and password form, and WeChat
 * authorization. Both ways end with the view model being given a request map. The observers
 * registered in observe() handle the emitted Result: on success they save the token and open
 * MainActivity, and otherwise they show a toast. For WeChat, a MsgEvent carrying a "code" arrives
 * in onMessageEvent, and getAccessToken exchanges that code over HTTP for an openid before
 * viewModel.wechatLogin() is called. A progress dialog is shown before each request and dismissed
 * in the callback that ends it.
 */
package com.elritra.huamucloud.ui.activity.login

import android.os.Bundle
import android.text.TextUtils
import android.util.Log
import android.view.View
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.elritra.common.event.MessageEvent
import com.elritra.common.event.MsgEvent
import com.elritra.common.extension.showToast
import com.elritra.common.ui.BaseActivity
import com.elritra.common.utils.ActivityCollector
import com.elritra.common.utils.BUN
import com.elritra.common.utils.KeyBoardUtil
import com.elritra.common.utils.ResponseHandler
import com.elritra.common.utils.SPUtil
import com.elritra.common.utils.TokenUtils
import com.elritra.common.utils.UiSwitch
import com.elritra.huamucloud.R
import com.elritra.huamucloud.logic.model.WechatBean
import com.elritra.huamucloud.ui.activity.MainActivity
import com.elritra.huamucloud.ui.activity.register.RegisterActivity
import com.elritra.huamucloud.utils.ClickProxy
import com.elritra.huamucloud.utils.CommonUtils
import com.elritra.huamucloud.utils.InjectorUtil
import com.elritra.huamucloud.wxapi.WeChatUtil
import com.zhy.http.okhttp.OkHttpUtils
import com.zhy.http.okhttp.callback.StringCallback
import kotlinx.android.synthetic.main.activity_login.*
import okhttp3.Call
import java.util.HashMap

class LoginActivity : BaseActivity() {
    /**
     * Built on first access through the injected factory and scoped to this activity; the first
     * access happens in observe() during setupViews.
     */
    private val viewModel by lazy {
        ViewModelProvider(this, InjectorUtil.loginViewModelFactory)[LoginViewModel::class.java]
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_login)
    }

    override fun setupViews() {
        super.setupViews()
        setStatusBarBackground(R.color.white)
        // Observers are registered before any click handler can start a request, so no result is
        // emitted without a listener.
        observe()
        bt_login.setOnClickListener {
            // The form is only read and submitted when CommonUtils.isFastClick() returns true.
            if (CommonUtils.isFastClick()) {
                val phone = et_phone.text.toString()
                val psw = et_psw.text.toString()
                // The phone is checked first, so if both fields are empty only the phone prompt
                // appears; a request is sent only when both fields are non-empty.
                when {
                    TextUtils.isEmpty(phone) -> "请输入手机号".showToast()
                    TextUtils.isEmpty(psw) -> "请输入密码".showToast()
                    else -> {
                        showDialog()
                        viewModel.requestData(phone, psw)
                    }
                }
            }
        }
        tv_register.setOnClickListener(ClickProxy(View.OnClickListener {
            // RegisterActivity is told how it was entered only by "type": "1" here, "2" from the
            // forget link and "3" when a WeChat account has no match.
            UiSwitch.bundle(this, RegisterActivity::class.java, BUN().putString("type", "1").ok())
        }))
        tv_forget.setOnClickListener(ClickProxy(View.OnClickListener {
            UiSwitch.bundle(this, RegisterActivity::class.java, BUN().putString("type", "2").ok())
        }))
        iv_wechat.setOnClickListener(ClickProxy(View.OnClickListener {
            Log.e("===",SPUtil.getString("open_id")+"")
            WeChatUtil.setWXLoigin(this)
        }))
    }

    private fun observe() {
        // This guard stops a second observer from being added if observe() runs again; a second
        // observer would handle every result twice.
        if (!viewModel.dataListLiveData.hasObservers()) {
            viewModel.dataListLiveData.observe(this, Observer { result ->
                KeyBoardUtil.hideInputForce(this@LoginActivity)
                dismissDialog()
                // getOrNull is null only when the repository call threw, and in that case the
                // exception is turned into a failure tip; a bean with a non-zero error_code shows
                // its own message instead.
                val bean = result.getOrNull()
                bean?.let {
                    if (it.error_code == 0) {
                        TokenUtils.saveToken(it.data.token)
                        goMain()
                    } else {
                        bean.message.showToast()
                    }
                } ?: ResponseHandler.getFailureTips(result.exceptionOrNull()).showToast()
            })
        }

        if (!viewModel.requestWechatLoginLiveData.hasObservers()) {
            viewModel.requestWechatLoginLiveData.observe(this, Observer { result ->
                dismissDialog()
                val bean = result.getOrNull()
                bean?.let {
                    // A failed WeChat login whose message contains the no-account text opens
                    // registration with type 3 instead of showing a toast.
                    if (it.error_code == 0) {
                        TokenUtils.saveToken(it.data.token)
                        goMain()
                    } else if (bean.message.contains("没有该账号")) {
                        // 微信账号未注册时跳转到注册页
                        UiSwitch.bundle(this@LoginActivity, RegisterActivity::class.java, BUN().putString("type", "3").ok())
                    } else {
                        bean.message.showToast();
                    }
                } ?: ResponseHandler.getFailureTips(result.exceptionOrNull()).showToast()
            })
        }
    }

    private fun goMain(){
        // The is_login flag is written and every collected activity is removed before MainActivity
        // starts, and then this screen finishes itself.
        SPUtil.putBoolean("is_login",true)
        ActivityCollector.removeAll()
        UiSwitch.single(this, MainActivity::class.java)
        finish()
    }

    override fun onMessageEvent(messageEvent: MessageEvent) {
        super.onMessageEvent(messageEvent)
        if (messageEvent is MsgEvent) {
            // Only events aimed at this class are handled; the cast throws if the map's "code" is
            // missing or is not a String.
            if (this.javaClass == messageEvent.activityClass) {
                val code = messageEvent.map["code"] as String
                Log.e("====","onMessageEvent")
                showDialog()
                getAccessToken(code)
            }
        }
    }

    private fun getAccessToken(code: String) {
        val map = HashMap<String,String>()
        map["appid"] = WeChatUtil.WECHAT_APP_ID
        map["secret"] = WeChatUtil.Wechat_App_Secret
        map["code"] = code
        map["grant_type"] = "authorization_code"
        // The endpoint can be overridden through the "wechat.oauth.url" system property, and the
        // authorization code is sent with grant_type authorization_code.
        OkHttpUtils.get().url(System.getProperty("wechat.oauth.url", "https://api.weixin.qq.com/sns/oauth2/access_token")).addParams("appid",WeChatUtil.WECHAT_APP_ID)
            .addParams("secret",WeChatUtil.Wechat_App_Secret)
            .addParams("code",code)
            .addParams("grant_type","authorization_code")
            .build().execute(object :StringCallback(){
                // On a network error only the dialog is closed, so the user sees no message.
                override fun onError(call: Call, e: Exception, id: Int) {
                    dismissDialog()
                }

                override fun onResponse(response: String, id: Int) {
                    dismissDialog()
                    val wechatBean: WechatBean = Gson().fromJson<WechatBean>(response,object :TypeToken<WechatBean?>(){}.type)
                    // A missing openid counts as failure: errmsg is shown, or "登录失败" when errmsg
                    // is null or empty.
                    if (wechatBean.openid.isNullOrEmpty()) {
                        wechatBean.errmsg.orEmpty().ifEmpty { "登录失败" }.showToast()
                        return
                    }
                    // open_id has to be set before wechatLogin(), because that method reads it to
                    // build the request map.
                    viewModel.open_id = wechatBean.openid
                    viewModel.wechatLogin()
                    SPUtil.putString("open_id",wechatBean.openid)
                }
            })
    }
}
