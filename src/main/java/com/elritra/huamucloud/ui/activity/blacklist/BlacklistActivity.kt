/*
 * Shows the user's blacklist as a paged, refreshable list. setupViews builds the list, asks the
 * view model for the current page and then observes the results. Pull-to-refresh resets page to 1,
 * and load-more increments it; both then call requestData. The observer reads page to decide
 * whether to replace or append rows, so page must be set before each request.
 */
package com.elritra.huamucloud.ui.activity.blacklist

import android.os.Bundle

import androidx.core.content.ContextCompat
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout

import com.elritra.common.extension.dp2px
import com.elritra.common.extension.showToast
import com.elritra.common.ui.BaseActivity
import com.elritra.common.ui.widget.TitleBar
import com.elritra.common.ui.widget.recycler.DividerItemDecoration
import com.elritra.common.ui.widget.recycler.MyLinearLayoutManager
import com.elritra.huamucloud.R
import com.elritra.huamucloud.utils.InjectorUtil

/**
 * @desc　： 拉黑名单
 */

class BlacklistActivity : BaseActivity() {
	
	private lateinit var mAdapter: BlackListAdapter
	/**
	 * Lazy, so the view model is built through the injected factory the first time it is used,
	 * inside setupViews.
	 */
	private val viewModel by lazy { ViewModelProvider(this, InjectorUtil.blackListModelFactory).get(BlackListViewModel::class.java) }
	
	override fun onCreate(savedInstanceState: Bundle?) {
		super.onCreate(savedInstanceState)
		setContentView(R.layout.activity_blacklist)
	}
	
	override fun setupViews() {
		super.setupViews()
		findViewById<TitleBar>(R.id.titleBar).setView(this)
		initRecyclerView()
		// Requesting before observing still works: the parameter value is kept, and the switchMap
		// starts its load once the observer makes it active.
		viewModel.requestData()
		observe()
	}
	
	private fun observe() {
		viewModel.dataListLiveData.observe(this) { result ->
			// Every answer, a failed one too, ends the pull-to-refresh spinner.
			findViewById<SwipeRefreshLayout>(R.id.refreshLayout).isRefreshing = false
			// A failed request gives null, so the observer returns without changing rows or
			// showing a message.
			val bean = result.getOrNull() ?: return@observe
			when (bean.error_code) {
				0 -> {
					val list = bean.data.list
					// Page 1 (the first load and a refresh) replaces the rows; later pages append.
					if (viewModel.page == 1) {
						// The empty layout is attached only when the first page comes back empty;
						// setList then shows it in place of rows.
						if (list.isEmpty()) mAdapter.setEmptyView(R.layout.empty_view_top)
						mAdapter.setList(list)
					} else {
						mAdapter.addData(list)
					}
					// An empty page means there is nothing more to load.
					if (list.isEmpty()) mAdapter.loadMoreModule.loadMoreEnd() else mAdapter.loadMoreModule.loadMoreComplete()
				}
				else -> bean.message.showToast()
			}
		}
	}
	
	private fun initRecyclerView() {
		// The adapter starts with the view model's list as its data.
		mAdapter = BlackListAdapter(viewModel.dataList)
		findViewById<RecyclerView>(R.id.recyclerView).layoutManager = MyLinearLayoutManager(this)
		findViewById<RecyclerView>(R.id.recyclerView).adapter = mAdapter
		findViewById<RecyclerView>(R.id.recyclerView).setHasFixedSize(true)
		findViewById<RecyclerView>(R.id.recyclerView).addItemDecoration(DividerItemDecoration(1f.dp2px(), ContextCompat.getColor(this, R.color.line_f7f7f7)))
		findViewById<SwipeRefreshLayout>(R.id.refreshLayout).setOnRefreshListener {
			viewModel.page = 1
			viewModel.requestData()
		}
		initLoadMore()
	}
	
	
	private fun initLoadMore() {
		// With auto load-more, scrolling near the end calls the listener below.
		mAdapter.loadMoreModule.isAutoLoadMore = true
		mAdapter.loadMoreModule.setOnLoadMoreListener {
			// The page goes up before the request, so the observer sees a page above 1 and appends
			// the rows.
			++viewModel.page
			viewModel.requestData()
		}
	}
}
