/*
 * Shows a paged list of partner articles for the category id passed as the "sid" extra, with the
 * "title" extra in the title bar. The activity-scoped ArticleListViewModel owns the list, the
 * category id and the page counter. Pull-to-refresh resets the page to 1, load-more requests the
 * current page, and both send their results through one LiveData observer. That observer reads the
 * refresh layout's state to decide whether to replace or append rows in viewModel.dataList, then
 * closes the header or footer. Tapping a row opens PartnerDetialsActivity with the item's id.
 */
package com.elritra.huamucloud.ui.activity.articlelist

import android.os.Bundle
import android.util.Log
import androidx.core.content.ContextCompat
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.RecyclerView
import com.google.gson.Gson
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
import com.elritra.huamucloud.logic.model.ArticleList
import com.elritra.huamucloud.utils.CommonUtils
import com.elritra.huamucloud.utils.InjectorUtil
import com.scwang.smart.refresh.layout.SmartRefreshLayout
import com.scwang.smart.refresh.layout.constant.RefreshState

class ArticlePartnerActivity : BaseActivity() {

    private lateinit var articlePartnerAdapter: ArticlePartnerAdapter

    /**
     * Created lazily through the factory; being a ViewModel, its list and page survive
     * configuration changes while the activity is recreated.
     */
    private val viewModel by lazy { ViewModelProvider(this, InjectorUtil.articleListViewModelFactory).get(ArticleListViewModel::class.java) }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_article_list)


    }

    override fun setupViews() {
        super.setupViews()
        findViewById<TitleBar>(R.id.title_bar).setView(this)
        findViewById<TitleBar>(R.id.title_bar).setTitle(intent.extras?.getString("title"))
        // The non-null assertion throws if the intent carries no "sid" string, so callers must
        // always supply it.
        viewModel.cid = intent.extras?.getString("sid")!!
        // The adapter is handed viewModel.dataList itself; the observer edits that list in place
        // and then notifies the adapter, so swapping in a new list object would leave the adapter
        // showing stale rows.
        articlePartnerAdapter = ArticlePartnerAdapter(viewModel.dataList)
        findViewById<RecyclerView>(R.id.recyclerView).layoutManager = MyLinearLayoutManager(this)
        findViewById<RecyclerView>(R.id.recyclerView).adapter = articlePartnerAdapter
        findViewById<RecyclerView>(R.id.recyclerView).addItemDecoration(
            DividerItemDecoration(
                15f.dp2px(),
                ContextCompat.getColor(this, R.color.line_f7f7f7)
            )
                .skipFirstItemBelowLine(false)
        )
        findViewById<SmartRefreshLayout>(R.id.refreshLayout).setOnRefreshListener {
            viewModel.page = 1
            viewModel.requestData()
        }
        findViewById<SmartRefreshLayout>(R.id.refreshLayout).setOnLoadMoreListener {
            viewModel.requestData()
        }
        findViewById<SmartRefreshLayout>(R.id.refreshLayout).setEnableLoadMoreWhenContentNotFull(true)
        // The first request runs while the layout state is None, which the observer treats like a
        // refresh, replacing the list.
        viewModel.requestData()
        observe()
    }

    override fun initListener() {
        super.initListener()
        articlePartnerAdapter.setOnItemClickListener { adapter, view, position ->
            if(CommonUtils.isFastClick()){
                var item: ArticleList.ArticleListBean = adapter.data[position] as ArticleList.ArticleListBean
                UiSwitch.bundle(this, PartnerDetialsActivity::class.java, BUN().putString("id",item.id.toString()).ok())
            }
        }
    }

    private fun observe() {
        viewModel.dataListLiveData.observe(this, { result ->
            val data = result.getOrNull()
            if (data != null) {
                // Read before any header or footer is closed, because both the replace-or-append
                // choice and the page advance at the end depend on whether this was a refresh or a
                // load-more.
                val state = findViewById<SmartRefreshLayout>(R.id.refreshLayout).state
                if(data.error_code==0){
                    val response = Gson().toJson(data)
                    Log.e("==", response)
                    if (data.data.list.isNullOrEmpty()&&viewModel.dataList.isEmpty()) {
                        findViewById<SmartRefreshLayout>(R.id.refreshLayout).closeHeaderOrFooter()
                        // Returning here, and in the no-more-data case below, also skips the page
                        // advance at the end, so the next request asks for the same page again.
                        return@observe
                    } else {
                        if (data.data.list.isNullOrEmpty()&&viewModel.dataList.isNotEmpty()) {
                            findViewById<SmartRefreshLayout>(R.id.refreshLayout).finishLoadMoreWithNoMoreData()
                            return@observe
                        } else {
                            when (state) {
                                // None covers the first load; both it and a refresh replace the
                                // rows, e.g. 20 shown rows and 10 returned leave exactly those 10.
                                RefreshState.None, RefreshState.Refreshing -> {
                                    viewModel.dataList.clear()
                                    viewModel.dataList.addAll(data.data.list)
                                    articlePartnerAdapter.notifyDataSetChanged()
                                }
                                RefreshState.Loading -> {
                                    val currentSize = viewModel.dataList.size
                                    viewModel.dataList.addAll(data.data.list)
                                    // Only the appended range is announced: with 10 rows shown and
                                    // 8 returned, positions 10 to 17 are inserted.
                                    articlePartnerAdapter.notifyItemRangeInserted(
                                        currentSize,
                                        data.data.list.size
                                    )
                                }
                                else -> {
                                }
                            }
                            if (data.data.list.isNullOrEmpty()) {
                                findViewById<SmartRefreshLayout>(R.id.refreshLayout).finishLoadMoreWithNoMoreData()
                            } else {
                                findViewById<SmartRefreshLayout>(R.id.refreshLayout).closeHeaderOrFooter()
                            }
                        }
                    }

                } else {
                    // A non-zero error_code keeps the current rows and shows the server's message.
                    findViewById<SmartRefreshLayout>(R.id.refreshLayout).closeHeaderOrFooter()
                    data.message.showToast()
                }
                // The page advances for every non-null result, including empty lists, but not for
                // a refused load-more, which asks for the same page again next time.
                if (data.error_code == 0 || state != RefreshState.Loading) viewModel.page = viewModel.page + 1
            } else {
                // A failed request leaves the list and page untouched and shows a tip derived from
                // the exception.
                findViewById<SmartRefreshLayout>(R.id.refreshLayout).closeHeaderOrFooter()
                ResponseHandler.getFailureTips(result.exceptionOrNull()).showToast()
            }
        })
    }

}
