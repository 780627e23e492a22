/*
 * Shows the launch layout, asks for storage and camera permissions, then waits one second and
 * opens either the guide screen or the main screen before closing itself. The answer to the
 * permission request does not change the route; both outcomes take the same path, and only the
 * stored "install" flag decides where the app goes next.
 */
package com.elritra.huamucloud.ui.activity

import android.Manifest
import android.os.Bundle
import android.os.Handler
import com.elritra.common.ui.BaseActivity
import com.elritra.common.utils.SPUtil
import com.elritra.common.utils.UiSwitch
import com.elritra.huamucloud.Constans
import com.elritra.huamucloud.R
import com.gyf.immersionbar.ImmersionBar
import com.tbruyelle.rxpermissions2.RxPermissions
import io.reactivex.functions.Consumer

/**
 * app launch screen
 */
class SplashActivity : BaseActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_splash)
        applyPermissions()
    }

    override fun setupViews() {
        super.setupViews()
    }

    /**
     * The given color is not used; the status bar is made transparent and the window is not inset,
     * so the splash layout draws beneath it.
     */
    override fun setStatusBarBackground(statusBarColor: Int) {
        ImmersionBar.with(this)
            .transparentStatusBar()
            .fitsSystemWindows(false)
            .init()
    }

    private fun applyPermissions() {
        checkPer(
            object : Constans.OnPermissionCallBack {
                override fun onGranted() {
                    // Granting leads on as denying does.
                    onDenyed()
                }

                override fun onDenyed() {
                    // Holds the splash on screen for 1000 ms before routing.
                    Handler().postDelayed(object : Runnable {
                        override fun run() {
                            // The flag defaults to true when it has never been stored, so a first
                            // launch goes to GuideActivity; only a stored false leads to
                            // MainActivity.
                            if (SPUtil.getBoolean("install", true)) {
                                UiSwitch.single(
                                    this@SplashActivity,
                                    GuideActivity::class.java
                                )
                            } else {
                                UiSwitch.single(
                                    this@SplashActivity,
                                    MainActivity::class.java
                                )
                            }
                            // Closing the splash removes it from the back stack, so Back from the
                            // next screen does not return here.
                            finish()
                        }

                    }, 1000)
                }
            },
            Manifest.permission.READ_EXTERNAL_STORAGE,
            Manifest.permission.WRITE_EXTERNAL_STORAGE,
            Manifest.permission.CAMERA
        )
    }

    /**
     * RxPermissions emits a single true only when every requested permission is granted; one
     * refusal among several yields false and onDenyed.
     */
    fun checkPer(callBack: Constans.OnPermissionCallBack, vararg permissions: String) {
        val rxPermissions = RxPermissions(this)
        rxPermissions.request(*permissions).subscribe(object : Consumer<Boolean> {
            override fun accept(granted: Boolean) {
                if (granted) {
                    callBack.onGranted()
                } else {
                    callBack.onDenyed()
                }
            }
        })
    }
}
