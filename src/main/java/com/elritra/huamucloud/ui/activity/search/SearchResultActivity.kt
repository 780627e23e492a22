/*
 * Shows search results for the keyword passed in the launch extras, one page at a time in a
 * pull-to-refresh list. setupViews sets the keyword on ArticleListViewModel, builds the adapter
 * over its searchList, wires refresh and load-more to requestSearchData and starts the first
 * request. The observer uses the refresh layout's current state to decide whether a response
 * replaces or extends the list, then moves viewModel.page on for the next request.
 */
package com.elritra.huamucloud.ui.activity.search

import android.os.Bundle
import androidx.core.content.ContextCompat
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import com.elritra.common.extension.dp2px
import com.elritra.common.extension.showToast
import com.elritra.common.ui.BaseActivity
import com.elritra.common.ui.widget.TitleBar
import com.elritra.common.ui.widget.recycler.DividerItemDecoration
import com.elritra.common.ui.widget.recycler.MyLinearLayoutManager
import com.elritra.common.utils.BUN
import com.elritra.common.utils.ResponseHandler
import com.elritra.common.utils.UiSwitch
import com.elritra.huamucloud.R
import com.elritra.huamucloud.logic.model.SearchList
import com.elritra.huamucloud.ui.activity.articlelist.ArticleDetialsActivity
import com.elritra.huamucloud.ui.activity.articlelist.ArticleListViewModel
import com.elritra.huamucloud.utils.InjectorUtil
import com.scwang.smart.refresh.layout.constant.RefreshState
import kotlinx.android.synthetic.main.activity_search_result.*

/**
 * 搜索结果页面
 * */
class SearchResultActivity : BaseActivity() {
    private lateinit var searchListAdapter: SearchListAdapter
    private val viewModel by lazy {
        ViewModelProvider(this, InjectorUtil.articleListViewModelFactory)
            .get(ArticleListViewModel::class.java)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_search_result)
    }

    override fun setupViews() {
        super.setupViews()
        findViewById<TitleBar>(R.id.title_bar).setView(this)
        // Throws if the launching Intent has no "keywords" string extra, so every caller must
        // supply one.
        viewModel.keywords = intent.extras?.getString("keywords")!!
        searchListAdapter = SearchListAdapter(viewModel.searchList)
        recyclerView.layoutManager = MyLinearLayoutManager(this)
        recyclerView.adapter = searchListAdapter

        recyclerView.addItemDecoration(
            DividerItemDecoration(
                dp2px(15.0f),
                ContextCompat.getColor(this, R.color.line_f7f7f7)
            )
                .skipFirstItemBelowLine(false)
        )

        // Resetting to page 1 means the reply, arriving in Refreshing state, replaces the list,
        // and page then moves on to 2.
        refreshLayout.setOnRefreshListener {
            // 刷新
            viewModel.page = 1
            viewModel.requestSearchData()
        }
        refreshLayout.setOnLoadMoreListener {
            viewModel.requestSearchData()
        }
        // Lets the footer start a load-more even when the first page is too short to fill the
        // screen.
        refreshLayout.setEnableLoadMoreWhenContentNotFull(true)
        // The first load runs with the layout in state None, which the observer treats like a
        // refresh; LiveData still delivers this result to the observer attached just after.
        viewModel.requestSearchData()
        observe()

        searchListAdapter.setOnItemClickListener { adapter, _, position ->
            val item = adapter.data[position] as SearchList.Data
            UiSwitch.bundle(
                this,
                ArticleDetialsActivity::class.java,
                BUN().putString("id", "${item.id}")
                    .putString("url", item.url)
                    .putString("title", item.title)
                    .putString("desc", item.desc)
                    .ok()
            )
        }
    }

    private fun observe() {
        viewModel.requestSearchLiveData.observe(this, Observer { result ->
            val dataList = result.getOrNull()
            dataList?.let {
                // Read before any finish or close call below, since those change the state and the
                // page update at the end needs the state the response arrived in.
                val state = refreshLayout.state
                if (it.error_code == 0) {
                    // No rows on the very first page: shows the empty layout and returns before
                    // page is advanced.
                    if (dataList.data.isNullOrEmpty() && viewModel.searchList.isEmpty()) {
                        // 没有数据
                        refreshLayout.closeHeaderOrFooter()
                        searchListAdapter.setEmptyView(R.layout.empty_view)
                        return@Observer
                    }
                    // An empty page after earlier rows means the end was reached; the footer
                    // switches to no-more-data and page stays put.
                    if (dataList.data.isNullOrEmpty() && viewModel.searchList.isNotEmpty()) {
                        refreshLayout.finishLoadMoreWithNoMoreData()
                        return@Observer
                    }
                    when (state) {
                        RefreshState.Refreshing, RefreshState.None -> {
                            /** 下拉刷新  */
                            viewModel.searchList.clear()
                            viewModel.searchList.addAll(dataList.data)
                            searchListAdapter.notifyDataSetChanged()
                        }
                        // Appends after the current rows, e.g. 10 existing plus 10 new notifies an
                        // insert of 10 items starting at index 10.
                        RefreshState.Loading -> {
                            /** 上拉加载  */
                            val index = viewModel.searchList.size
                            viewModel.searchList.addAll(dataList.data)
                            searchListAdapter.notifyItemRangeInserted(index, dataList.data.size)
                        }
                        else -> {

                        }
                    }

                    if (dataList.data.isNullOrEmpty()) {
                        refreshLayout.finishLoadMoreWithNoMoreData()
                        refreshLayout.finishLoadMore()
                    } else {
                        refreshLayout.closeHeaderOrFooter()
                    }
                } else {
                    refreshLayout.closeHeaderOrFooter()
                    it.message.showToast()
                }
                // Runs for any parsed response, except a refused load-more, which asks for the same
                // page again next time; a failed result leaves page unchanged.
                if (it.error_code == 0 || state != RefreshState.Loading) viewModel.page++
            } ?: run {
                refreshLayout.closeHeaderOrFooter()
                ResponseHandler.getFailureTips(result.exceptionOrNull()).showToast()
            }
        })
    }
}
