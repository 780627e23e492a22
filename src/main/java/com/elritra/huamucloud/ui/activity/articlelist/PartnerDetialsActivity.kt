/*
 * Shows one partner article's detail screen. It passes the String "id" extra to the article view
 * model, starts the detail request and shows a loading dialog. It then fills the title,
 * description, HTML body and header picture from the first successful emission. A nonzero error
 * code shows its message as a toast instead. On destroy the WebView is emptied, detached and
 * destroyed before the activity's own teardown runs.
 */
package com.elritra.huamucloud.ui.activity.articlelist

import android.os.Bundle
import android.view.ViewGroup
import android.webkit.WebView
import android.widget.ImageView
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import com.elritra.common.extension.loadPicsFitWidth
import com.elritra.common.extension.showToast
import com.elritra.common.ui.BaseActivity
import com.elritra.common.ui.widget.TitleBar
import com.elritra.common.ui.widget.TypefaceTextView
import com.elritra.huamucloud.R
import com.elritra.huamucloud.logic.model.ArticleList
import com.elritra.huamucloud.utils.InjectorUtil

class PartnerDetialsActivity : BaseActivity() {

    var js =
        "<script type=\"text/javascript\">" +
                "var imgs = document.getElementsByTagName('img');" +
                "for(var i = 0; i<imgs.length; i++){" +
                "imgs[i].style.width = '100%';" +
                "imgs[i].style.height = 'auto';" +
                "}" +
                "</script>"

    /**
     * Built on first access, which is in setupViews, so the id is set on the instance that the
     * injected factory creates for this activity.
     */
    private val viewModel by lazy { ViewModelProvider(this, InjectorUtil.articleListViewModelFactory).get(ArticleListViewModel::class.java) }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_partner_detials)
    }


    override fun setupViews() {
        super.setupViews()
        findViewById<TitleBar>(R.id.title_bar).setView(this)
        // The caller must supply a String "id" extra, since the !! throws when the extras or the
        // key are absent.
        viewModel.id  = intent.extras?.getString("id")!!
        viewModel.requestDetialsData()
        initWebView()
        observe()
        // The dialog is dismissed in the observer, which runs for any emission, so a failed
        // request still clears it.
        showDialog()
    }

    private fun observe() {
        viewModel.dataDetialsLiveData.observe(this, Observer {
            dismissDialog()
            // A failed Result gives null here, so nothing is shown and no toast appears; only the
            // dialog goes away.
            val result = it.getOrNull()
            if (result != null) {
                if (result.error_code == 0){
                    findViewById<TypefaceTextView>(R.id.tv_article_title).text = result.data.detail.title
                    findViewById<TypefaceTextView>(R.id.tv_time).text = result.data.detail.desc
                    // With a null base URL, relative links and images inside the HTML have no host
                    // to resolve against.
                    findViewById<WebView>(R.id.webview).loadDataWithBaseURL(null, result.data.detail.content, "text/html", "UTF-8", null)

                    findViewById<ImageView>(R.id.iv_bg).loadPicsFitWidth( result.data.detail.main_pic)
                }else{
                    result.message.showToast()
                }
            }
        })
    }

    private fun initWebView() {
        // Colour 0 is fully transparent, so the layout behind shows through the page.
        findViewById<WebView>(R.id.webview).setBackgroundColor(0) // 设置背景色
    }

    override fun onDestroy() {
        // Cleanup runs in this order: blank the page, stop scripts, clear history, detach from the
        // parent, then destroy, which is done last while the view is out of the hierarchy.
        if (findViewById<WebView>(R.id.webview) != null) {
            //销毁前暂停所有网页活动
            findViewById<WebView>(R.id.webview).loadDataWithBaseURL(null, "", "text/html", "utf-8", null)
            //清除当前WebView 的网页历史
            findViewById<WebView>(R.id.webview).settings.javaScriptEnabled = false
            findViewById<WebView>(R.id.webview).clearHistory()
            val parent: ViewGroup = findViewById<WebView>(R.id.webview).parent as ViewGroup
            val webView = findViewById<WebView>(R.id.webview)
            parent.removeView(webView)
            //销毁当前WebView
            webView.destroy()
        }
        // Called last so the WebView is still findable during cleanup.
        super.onDestroy()
    }


}
