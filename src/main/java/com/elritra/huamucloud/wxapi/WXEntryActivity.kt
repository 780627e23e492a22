/*
 * Receives WeChat's callback intents and hands them to the shared IWXAPI from WeChatUtil. A
 * successful response becomes an EventBus MsgEvent addressed by screen class: an auth response
 * carries its code under the key "code", and a share response carries an empty map. The activity
 * finishes after any request or response, and at once when handleIntent returns false.
 */
package com.elritra.huamucloud.wxapi

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import com.elritra.common.event.MsgEvent
import com.elritra.huamucloud.ui.activity.login.LoginActivity
import com.elritra.huamucloud.ui.activity.tickets.ReceiveTicketActivity
import com.tencent.mm.opensdk.modelbase.BaseReq
import com.tencent.mm.opensdk.modelbase.BaseResp
import com.tencent.mm.opensdk.modelmsg.SendAuth
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler
import org.greenrobot.eventbus.EventBus

/**
 * 微信回调页：授权成功把 code 发给登录页，分享成功通知领票页，处理完即关闭
 */
class WXEntryActivity : Activity(), IWXAPIEventHandler {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        if (!WeChatUtil.getWXAPI(this).handleIntent(intent, this)) {
            finish()
        }
    }

    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        // setIntent keeps getIntent in step with the newest callback, not the one that first
        // created the activity.
        setIntent(intent)
        if (!WeChatUtil.getWXAPI(this).handleIntent(intent, this)) {
            finish()
        }
    }

    override fun onReq(req: BaseReq) {
        finish()
    }

    override fun onResp(resp: BaseResp) {
        if (resp.errCode == BaseResp.ErrCode.ERR_OK) {
            when (resp) {
                is SendAuth.Resp -> {
                    EventBus.getDefault().post(MsgEvent(LoginActivity::class.java, mapOf("code" to resp.code)))
                }
                is SendMessageToWX.Resp -> {
                    EventBus.getDefault().post(MsgEvent(ReceiveTicketActivity::class.java, mapOf<String, String>()))
                }
            }
        }
        finish()
    }
}
