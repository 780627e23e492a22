/*
 * Shows one article in an embedded AgentWeb view, reached either with a direct link or with an id
 * to look up. When the "url" extra contains "http", setupViews loads it at once and takes the
 * title and description from the extras. Otherwise it asks the view model for the detail by "id",
 * and observe loads the returned url, but only if the returned content is non-empty. The progress
 * dialog opened in setupViews closes when the page reaches 100% or when the detail result arrives.
 * The share button sends whatever share_url, title and desc hold at click time.
 */
package com.elritra.huamucloud.ui.activity.articlelist

import android.graphics.Bitmap
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import android.webkit.WebResourceRequest
import android.webkit.WebView
import android.widget.LinearLayout
import androidx.lifecycle.ViewModelProvider
import com.elritra.common.extension.showToast
import com.elritra.common.ui.BaseActivity
import com.elritra.common.ui.widget.TitleBar
import com.elritra.common.utils.DialogUtils
import com.elritra.huamucloud.R
import com.elritra.huamucloud.logic.model.ArticleList
import com.elritra.huamucloud.utils.ClickProxy
import com.elritra.huamucloud.utils.InjectorUtil
import com.elritra.huamucloud.utils.UniversalDialogUtils
import com.just.agentweb.AgentWeb
import com.just.agentweb.AgentWebConfig
import com.just.agentweb.WebChromeClient
import com.just.agentweb.WebViewClient
import kotlin.Result

class ArticleDetialsActivity : BaseActivity() {

	/**
	 * Stays null until initWeb runs, for example after a detail error or empty content, so the
	 * lifecycle overrides use safe calls and do nothing then.
	 */
	protected var mAgentWeb: AgentWeb? = null
	private lateinit var mAdapter: RecommendArticleAdapter
	private val imageUrls: MutableList<String> = ArrayList()
	/**
	 * These three fields feed the share dialog; the extras fill them on the link path, and the
	 * detail response fills them on the id path.
	 */
	private var share_url = ""
	private var title = ""
	private var desc = ""

	private val viewModel: ArticleListViewModel by lazy {
		ViewModelProvider(this, InjectorUtil.articleListViewModelFactory)[ArticleListViewModel::class.java]
	}

	override fun onCreate(savedInstanceState: Bundle?) {
		super.onCreate(savedInstanceState)
		setContentView(R.layout.activity_article_detials)
	}

	override fun setupViews() {
		super.setupViews()
		findViewById<TitleBar>(R.id.title_bar).setView(this)
		findViewById<TitleBar>(R.id.title_bar).setTitle("详情")
		showDialog()
		// The "url" extra is required on both paths; !! throws if the extras or the key are
		// missing.
		share_url = intent.extras!!.getString("url")!!
		if (share_url.contains("http")) {
			initWeb(share_url)
			title = intent.extras!!.getString("title")!!
			desc = intent.extras!!.getString("desc")!!
		} else {
			// On this path title and desc stay "" until the response arrives, so sharing earlier
			// passes empty strings.
			viewModel.id = intent.extras!!.getString("id")!!
			viewModel.requestDetialsData()
		}
		observe()
	}

	/**
	 * Nested without inner, so it holds no reference to the activity; it only closes the shared
	 * progress dialog.
	 */
	class MyWebChromeClient : WebChromeClient() {
		override fun onProgressChanged(view: WebView, newProgress: Int) {
			if (newProgress == 100) {
				DialogUtils.dismissProgressDialog()
			}
		}
	}

	private fun initWeb(url: String?) {
		// -1, -1 is MATCH_PARENT for both sides, so the web view fills ll_container.
		mAgentWeb = AgentWeb.with(this)
			.setAgentWebParent( //传入AgentWeb的父控件。
				findViewById(R.id.ll_container),
				LinearLayout.LayoutParams(-1, -1)
			).useDefaultIndicator(0, 1) // 使用默认进度条
			.setWebChromeClient(MyWebChromeClient())
			.setMainFrameErrorView(R.layout.agentweb_error_page, -1)
			.setSecurityType(AgentWeb.SecurityType.STRICT_CHECK) // 严格模式
			.createAgentWeb()
			.ready()
			.go(url)
		AgentWebConfig.debug()
		// The !! throws if AgentWeb exposes no web view at this point.
		mAgentWeb?.webCreator?.webView!!.overScrollMode = View.OVER_SCROLL_NEVER

	}


	class MyWebViewClient : WebViewClient() {
		override fun shouldOverrideUrlLoading(view: WebView, request: WebResourceRequest): Boolean {
			return super.shouldOverrideUrlLoading(view, request)
		}

		override fun onPageStarted(view: WebView, url: String, favicon: Bitmap?) {
			super.onPageStarted(view, url, favicon)
		}
	}

	override fun initListener() {
		super.initListener()
		val shareClickListener = ClickProxy(View.OnClickListener {
			// The lambda reads the fields when clicked, not when registered, so it picks up values
			// the detail response set later.
			UniversalDialogUtils.showShareDialog(this@ArticleDetialsActivity, "5", share_url, title, desc)
		})
		findViewById<TitleBar>(R.id.title_bar).imgRight.setOnClickListener(shareClickListener)

	}

	private fun observe() {

		viewModel.dataDetialsLiveData.observe(this, { result ->
			dismissDialog()
			// A failed Result gives null here and is ignored apart from closing the dialog.
			result.getOrNull()?.let {
				if (it.error_code == 0) {
					title = it.data.detail.title
					desc = it.data.detail.desc
					share_url = it.data.detail.url
					// When the content is empty, no web view is created and the container stays
					// blank.
					if (!TextUtils.isEmpty(it.data.detail.content)) {
						initWeb(share_url)

					}
				} else {
					it.message.showToast()

				}
			}
		})
	}

	override fun onDestroy() {
		// The web view is torn down before the activity's own onDestroy.
		mAgentWeb?.webLifeCycle?.onDestroy()
		super.onDestroy()
	}

	override fun onPause() {
		mAgentWeb?.webLifeCycle?.onPause()
		super.onPause()
	}

	override fun onResume() {
		mAgentWeb?.webLifeCycle?.onResume()
		super.onResume()
	}
}
