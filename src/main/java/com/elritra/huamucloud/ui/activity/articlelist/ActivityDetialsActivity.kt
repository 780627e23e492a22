/*
 * Shows the details of one activity, loaded by the "id" intent extra, and lets the user sign up
 * for it. setupViews stores the id in the view model, requests the details and registers
 * observers. When the details arrive, setInfo fills the text views, banner and web view, and sets
 * join_status. The commit button reads join_status to decide whether to send an apply request. A
 * successful apply updates the count and button label locally, and onDestroy tears down the web
 * view before the activity is destroyed.
 */
package com.elritra.huamucloud.ui.activity.articlelist

import android.annotation.SuppressLint
import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import android.view.ViewGroup
import android.webkit.WebSettings
import androidx.lifecycle.ViewModelProvider
import com.elritra.common.extension.showToast
import com.elritra.common.ui.BaseActivity
import com.elritra.huamucloud.R
import com.elritra.huamucloud.logic.model.ActivityDetialsBean
import com.elritra.huamucloud.utils.CommonUtils
import com.elritra.huamucloud.utils.InjectorUtil
import com.youth.banner.indicator.CircleIndicator
import com.youth.banner.listener.OnBannerListener
import kotlinx.android.synthetic.main.activity_activity_detials.*

class ActivityDetialsActivity : BaseActivity() {

    // Assigned in setupViews over bannerList; initBanner calls notifyDataSetChanged on it, so it
    // must exist before any detail result is handled.
    private lateinit var imageAdapter: MyBannerAdapter
    // Seeded from the server's number in setInfo and bumped locally on a successful apply, e.g. 5
    // becomes 6 and the label shows "6人已报名".
    var apply_number: Int = 0
    var is_apply: Boolean = false
    // "2" lets a tap send the apply request, "1" means already joined, and any other value is
    // treated as ended. The default "1" means taps before the details arrive only show a toast.
    var join_status: String = "1"
    var collected: Boolean = false
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_activity_detials)
    }

    override fun setupViews() {
        super.setupViews()
        title_bar.setView(this)
        title_bar.setTitle("详情")
        showDialog()
        // The !! throws if the extra is missing; the id must be set before
        // requestActivityDetialsData runs.
        viewModel.id = intent.extras?.getString("id")!!
        viewModel.requestActivityDetialsData()
        initWebView()
        observe()
        // The banner is bound to bannerList itself, so initBanner refreshes it by mutating that
        // list rather than creating a new adapter.
        imageAdapter = MyBannerAdapter(this, bannerList)
        (banner as com.youth.banner.Banner<String, MyBannerAdapter>).setAdapter(imageAdapter)
    }

    private fun initBanner(mainPics: List<String>) {
        // Clearing first makes a repeated detail result replace the pictures instead of appending
        // to them.
        bannerList.clear()
        bannerList.addAll(mainPics)
        imageAdapter.notifyDataSetChanged()
        (banner as com.youth.banner.Banner<Any, *>).setOnBannerListener(object : OnBannerListener<Any> {
            override fun OnBannerClick(data: Any, position: Int) {
            }
        })
            .addBannerLifecycleObserver(this)
        banner.setIndicator(CircleIndicator(this))
    }

     var bannerList = mutableListOf<String>()

    override fun initListener() {
        super.initListener()
        bt_commit.setOnClickListener {
            // The tap is acted on only when CommonUtils.isFastClick() returns true.
            if (CommonUtils.isFastClick()) {
                if (join_status.equals("2")) {
                    showDialog()
                    viewModel.requestActivityApply()
                } else {
                    if (join_status.equals("1")) {
                        "已报名".showToast()
                    } else {
                        "活动已结束".showToast()
                    }
                }
            }
        }
    }

    // Created lazily on first access, which happens in setupViews, using the factory from
    // InjectorUtil.
    private val viewModel by lazy {
        ViewModelProvider(this, InjectorUtil.articleListViewModelFactory).get(
            ArticleListViewModel::class.java
        )
    }

    private fun observe() {
        // The hasObservers guard keeps a second call to observe from registering another observer,
        // which would handle each result twice.
        if (!viewModel.requestActivityApplyLiveData.hasObservers()) {
            viewModel.requestActivityApplyLiveData.observe(this, androidx.lifecycle.Observer { result ->
                dismissDialog()
                // A failed Result gives null here, so only the dialog is dismissed.
                result.getOrNull()?.let {
                    if (it.error_code == 0) {
                        "报名成功".showToast()
                        // The count is updated in place rather than by reloading the details.
                        apply_number++
                        apply_number.toString().also { number -> tv_activity_number.text = "${number}人已报名" }
                        bt_commit.text = "已报名"
                        is_apply=true
                        collected=true
                    } else {
                        it.message?.showToast()
                    }
                }
            })
        }

        if (!viewModel.requestActivityLiveData.hasObservers()) {
            viewModel.requestActivityLiveData.observe(this, androidx.lifecycle.Observer { result ->
                dismissDialog()
                result.getOrNull()?.let {
                    if (it.error_code == 0) {
                        setInfo(it.data)
                    } else {
                        it.message?.showToast()
                    }
                }
            })
        }
    }

    @SuppressLint("ResourceAsColor")
    private fun setInfo(data: ActivityDetialsBean.Data) {
        // toInt throws if number is not a plain integer string.
        apply_number = data.number.toInt()
        // For status "3" the button is always greyed. A joined user gets "1", anyone else gets
        // "3", so a tap only shows a toast. For other statuses, a user who has not joined gets "2"
        // and can apply.
        if (data.status == "3") {
            if (data.is_join == "1") {
                bt_commit.text = "已报名"
                join_status = "1"
            } else {
                bt_commit.text = "活动已结束"
                join_status = "3"
            }
            bt_commit.setBackgroundResource(R.drawable.bg_rect_theme_gray_5)

        } else {
            if (data.is_join != "1") {
                join_status = "2"
                bt_commit.text = "立即报名"
            } else {
                join_status = "1"
                bt_commit.text = "已报名"
                bt_commit.setBackgroundResource(R.drawable.bg_rect_theme_gray_5)
            }
        }
        initBanner(data.main_pics)
        tv_activity_name.text = data.name
        tv_activity_number.text = "${data.number}人已报名"
        // These casts throw if start_time or end_time is not a String.
        tv_activity_time.text = "活动时间：${data.start_time as String}~${data.end_time as String}"
        tv_activity_address.text = "活动地址：${data.address}"
        tv_activity_create.text = "活动主办：${data.organizer}"
        if(!TextUtils.isEmpty(data.content)){
            // The script is appended after the content, so it runs once the images are in the
            // document. With no base URL, relative links in the content have nothing to resolve
            // against.
            webview.loadDataWithBaseURL(null, data.content + js, "text/html", "UTF-8", null)
        }
    }


    // Mixed content mode lets http resources load, and JavaScript must be on for the appended
    // script to run.
    private fun initWebView() {
        webview.settings.run {
            //开启混合模式加载
            mixedContentMode = WebSettings.MIXED_CONTENT_ALWAYS_ALLOW
            //允许js代码
            javaScriptEnabled = true
            //支持缩放
            setSupportZoom(true)
        }
    }


    // Forces every img to full width with auto height so pictures fit the screen width.
    var js =
        "<script type=\"text/javascript\">" +
                "var imgs = document.getElementsByTagName('img');" +
                "for(var i = 0; i<imgs.length; i++){" +
                "imgs[i].style.width = '100%';" +
                "imgs[i].style.height = 'auto';" +
                "}" +
                "</script>"


    override fun onDestroy() {
        if (webview != null) {
            webview.loadDataWithBaseURL(null, "", "text/html", "utf-8", null)
//加载空白页面，目的是为了使页面停止加载，并且移除其webview与context之间的依赖，手动回收
            webview.clearHistory()
            (webview.parent as ViewGroup).removeView(webview)
            webview.destroy()
        }
        super.onDestroy()
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Only request code 1234 with RESULT_OK sets is_apply; other results are ignored.
        if (requestCode == 1234 && resultCode == RESULT_OK) {
            is_apply=true
        }
    }

}
