/*
 * Shows the about-app screen. It asks CommonViewModel for contact details and, once the LiveData
 * answers, fills a text view with the phone, email and installed app version. A loading dialog
 * opens right after the request and is closed by the observer, and a text link opens an article
 * dialog.
 */
package com.elritra.huamucloud.ui.activity

import android.os.Bundle
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import com.elritra.common.extension.showToast
import com.elritra.common.ui.BaseActivity
import com.elritra.common.ui.widget.TitleBar
import com.elritra.common.ui.widget.TypefaceTextView
import com.elritra.common.utils.GlobalUtil
import com.elritra.huamucloud.R
import com.elritra.huamucloud.ui.widget.ShowArticleDialog
import com.elritra.huamucloud.utils.ClickProxy
import com.elritra.huamucloud.utils.InjectorUtil

/**
 * @ProjectName: 华木云
 * @Desc: 关于应用
 */

class AboutAppActivity : BaseActivity() {

    /**
     * The view model is built on first access through InjectorUtil's factory and is scoped to this
     * activity.
     */
    private val viewModel: CommonViewModel by lazy {
        ViewModelProvider(this, InjectorUtil.commonModelFactory).get(
            CommonViewModel::class.java
        )
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_about_app)
    }

    override fun setupViews() {
        super.setupViews()
        findViewById<TitleBar>(R.id.titleBar).setView(this)
        observe()
        viewModel.getAboutMe()
        showDialog()
    }

    override fun initListener() {
        super.initListener()
        findViewById<TypefaceTextView>(R.id.tv_article).setOnClickListener(ClickProxy {
            ShowArticleDialog(this, "1").show()
        })
    }

    fun observe() {
        // Registration is skipped when an observer already exists, so calling observe again never
        // stacks duplicate callbacks.
        if (!viewModel.getAboutMeLiveData.hasObservers()) {
            viewModel.getAboutMeLiveData.observe(this, Observer { result ->
                dismissDialog()
                // A failed result yields null, so the dialog is dismissed and nothing else is
                // shown.
                result.getOrNull()?.let {
                    if (it.error_code == 0) {
                        val tv_aboutapp_info = findViewById<TypefaceTextView>(R.id.tv_app_info)
                        // about_app_info must have three placeholders, filled in this order: tel,
                        // email, then the version name.
                        tv_aboutapp_info.text = String.format(
                            resources.getString(R.string.about_app_info),
                            it.data.tel,
                            it.data.email,
                            GlobalUtil.getAppVersionName()
                        )
                    } else {
                        it.message.showToast()
                    }
                }
            })
        }
    }
}
