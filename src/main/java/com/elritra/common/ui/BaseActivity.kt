/*
 * Base screen that records itself in ActivityCollector and registers on the default EventBus in
 * onCreate, then undoes both in onDestroy, so the collector and the bus hold it only while it
 * lives. A subclass sets its layout through setContentView, which then applies the white status
 * bar and runs the subclass's setupViews() and initListener() hooks, so both hooks can already
 * find the layout's views.
 */
package com.elritra.common.ui

import android.os.Bundle
import androidx.annotation.ColorRes
import androidx.appcompat.app.AppCompatActivity
import com.elritra.common.R
import com.elritra.common.event.MessageEvent
import com.elritra.common.utils.ActivityCollector
import com.elritra.common.utils.DialogUtils
import com.gyf.immersionbar.ImmersionBar
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

open class BaseActivity : AppCompatActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        ActivityCollector.add(this)
        // The check keeps the same instance from being registered twice.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this)
        }
    }

    /**
     * After the layout is set: the default status bar, then setupViews(), then initListener().
     */
    override fun setContentView(layoutResID: Int) {
        super.setContentView(layoutResID)
        setStatusBarBackground(R.color.white)
        setupViews()
        initListener()
    }

    open fun setStatusBarBackground(@ColorRes statusBarColor: Int) {
        ImmersionBar.with(this)
            .statusBarColor(statusBarColor)
            .autoStatusBarDarkModeEnable(true)
            .fitsSystemWindows(true)
            .init()
    }

    open fun setupViews() {
    }

    open fun initListener() {
    }

    /**
     * Shows the progress dialog shared with DialogUtils.
     */
    fun showDialog() {
        DialogUtils.showProgressingDialog(this)
    }

    fun dismissDialog() {
        DialogUtils.dismissProgressDialog()
    }

    fun getTAG(): String = javaClass.simpleName

    @Subscribe(threadMode = ThreadMode.MAIN)
    open fun onMessageEvent(messageEvent: MessageEvent) {
    }

    override fun onDestroy() {
        super.onDestroy()
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this)
        }
        ActivityCollector.remove(this)
    }
}
