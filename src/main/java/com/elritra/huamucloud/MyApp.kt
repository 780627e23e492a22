/*
 * Application start-up that runs once per process before any activity: it stores itself as the
 * global context, initialises AppConfig, registers with WeChat and installs the default
 * SmartRefreshLayout header and footer.
 */
package com.elritra.huamucloud

import android.app.Application
import android.content.Context
import com.elritra.common.ui.widget.RefreshTextFooter
import com.elritra.common.ui.widget.RefreshTextHeader
import com.elritra.common.utils.AppConfig
import com.elritra.huamucloud.wxapi.WeChatUtil
import com.scwang.smart.refresh.layout.SmartRefreshLayout

class MyApp : Application() {

    companion object {
        /**
         * 全局 Application Context，Java 中以 MyApp.context 读取
         */
        lateinit var context: Context
    }

    override fun onCreate() {
        super.onCreate()
        // This is assigned first; the lateinit property throws if it is read before this line
        // runs.
        context = this
        AppConfig.getInstance().init(this)
        // 向微信注册应用，登录与分享都依赖注册
        WeChatUtil.regToWx(this)
        // 列表的下拉刷新头与上拉加载尾，没有它们 SmartRefreshLayout 不会刷新或加载更多
        SmartRefreshLayout.setDefaultRefreshHeaderCreator { context, _ -> RefreshTextHeader(context) }
        SmartRefreshLayout.setDefaultRefreshFooterCreator { context, _ -> RefreshTextFooter(context) }
    }
}
