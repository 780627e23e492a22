/*
 * Shows a paged, pull-to-refresh list of articles for the "sid" category. The view model holds
 * cid, page and dataList, and the adapter is built on that same list. Refresh and load-more
 * therefore only ask for data; the LiveData observer then replaces rows or appends them, notifies
 * the adapter and advances page. Tapping a row opens ArticleDetialsActivity with its id, url,
 * title and desc.
 */
package com.elritra.huamucloud.ui.activity.articlelist

import android.os.Bundle
import androidx.core.content.ContextCompat
import androidx.lifecycle.ViewModelProvider
import com.elritra.common.extension.dp2px
import com.elritra.common.ui.BaseActivity
import com.elritra.common.ui.widget.TitleBar
import com.elritra.common.ui.widget.recycler.DividerItemDecoration
import com.elritra.common.ui.widget.recycler.MyLinearLayoutManager
import com.elritra.common.utils.BUN
import com.elritra.common.utils.UiSwitch
import com.elritra.huamucloud.R
import com.elritra.huamucloud.logic.model.ArticleList
import com.elritra.huamucloud.utils.CommonUtils
import com.elritra.huamucloud.utils.InjectorUtil
import com.scwang.smart.refresh.layout.constant.RefreshState
import kotlinx.android.synthetic.main.activity_article_list.*
import kotlin.Result

class ArticleListActivity : BaseActivity() {
	private lateinit var articleListAdapter: ArticleListAdapter
	private val viewModel: ArticleListViewModel by lazy {
		ViewModelProvider(this, InjectorUtil.articleListViewModelFactory)[ArticleListViewModel::class.java]
	}

	override fun onCreate(savedInstanceState: Bundle?) {
		super.onCreate(savedInstanceState)
		setContentView(R.layout.activity_article_list)
	}

	override fun setupViews() {
		super.setupViews()
		findViewById<TitleBar>(R.id.title_bar).setView(this)
		findViewById<TitleBar>(R.id.title_bar).setTitle(intent.extras?.getString("title"))
		// The "sid" extra is required; !! throws if it is absent.
		viewModel.cid =intent.extras!!.getString("sid")!!
		// The adapter shares this list instance, so observe must mutate it and then notify the
		// adapter.
		articleListAdapter = ArticleListAdapter(viewModel.dataList)
		recyclerView.layoutManager = MyLinearLayoutManager(this)
		recyclerView.adapter = articleListAdapter
		recyclerView.addItemDecoration(DividerItemDecoration(15f.dp2px(), ContextCompat.getColor(this, R.color.line_f7f7f7)).skipFirstItemBelowLine(false))
		refreshLayout.setOnRefreshListener {
			// The page resets before the request, so a refresh fetches the first page again;
			// load-more uses the page the observer last advanced.
			viewModel.page = 1
			viewModel.requestData()
		}
		refreshLayout.setOnLoadMoreListener {
			viewModel.requestData()

		}
		// This lets load-more fire even when the first page does not fill the screen.
		refreshLayout.setEnableLoadMoreWhenContentNotFull(true)

		// The first request is made while the state is None, which observe treats like a refresh
		// and replaces the rows.
		viewModel.requestData()
		observe()


	}

	override fun initListener() {
		super.initListener()
		articleListAdapter.setOnItemClickListener { adapter, view, i ->
			if (CommonUtils.isFastClick()) {
				val item = adapter.data[i] as ArticleList.ArticleListBean
				UiSwitch.bundle(
					this@ArticleListActivity,
					ArticleDetialsActivity::class.java,
					BUN().putString("id","${item.id}").putString("url",item.url).putString("title",item.title).putString("desc",item.desc).ok()
				)
			}
		}

	}


	private fun observe() {
		viewModel.dataListLiveData.observe(this, { result ->
			result.getOrNull()?.let {
				if (it.error_code == 0) {
					// An empty page on an empty list just closes the header or footer. An empty
					// page after existing rows marks the end of the data. Both return@let exits
					// skip the page increment below.
					if (it.data.list.isNullOrEmpty()&&viewModel.dataList.isEmpty()){
						refreshLayout.closeHeaderOrFooter()
						return@let
					}else if (it.data.list.isNullOrEmpty()&&viewModel.dataList.isNotEmpty()){
						refreshLayout.finishLoadMoreWithNoMoreData()
						return@let
					}

					// Other refresh states drop the received rows, although page still advances.
					when (refreshLayout.state) {
						RefreshState.None, RefreshState.Refreshing -> {
							viewModel.dataList.clear()
							viewModel.dataList.addAll(it.data.list)
							articleListAdapter.notifyDataSetChanged()
						}
						RefreshState.Loading -> {
							// Example: with 20 rows and 10 new ones, this calls
							// notifyItemRangeInserted(20, 10).
							val positionStart = viewModel.dataList.size
							viewModel.dataList.addAll(it.data.list)
							articleListAdapter.notifyItemRangeInserted(positionStart, it.data.list.size)
						}
						else -> {

						}

					}
					if (it.data.list.isNullOrEmpty()) {
						refreshLayout.finishLoadMoreWithNoMoreData()
					} else {
						refreshLayout.closeHeaderOrFooter()
					}
				}
				// This advances for any parsed response with a non-empty list, except a refused
				// load-more, which asks for the same page again next time.
				if (it.error_code == 0 || refreshLayout.state != RefreshState.Loading) viewModel.page++
			}
		})
	}

}
