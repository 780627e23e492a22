package com.elritra.huamucloud

import android.app.Application
import android.content.Context
import com.elritra.common.utils.AppConfig
import com.elritra.huamucloud.wxapi.WeChatUtil

class MyApp : Application() {

    companion object {
        /**
         * 全局 Application Context，Java 中以 MyApp.context 读取
         */
        lateinit var context: Context
    }

    override fun onCreate() {
        super.onCreate()
        context = this
        AppConfig.getInstance().init(this)
        // 向微信注册应用，登录与分享都依赖注册
        WeChatUtil.regToWx(this)
    }
}
