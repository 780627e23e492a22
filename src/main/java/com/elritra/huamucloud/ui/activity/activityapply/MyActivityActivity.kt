/*
 * Shows the user's activities as a paged list with pull-to-refresh and load-more. setupViews
 * connects the list to the ViewModel's dataList, starts the first request and registers the
 * observer. A refresh resets page to 1, while load-more asks for the current page. Each result
 * arrives through dataListLiveData, where the refresh layout's current state decides whether the
 * page replaces or extends the shared list, and page then moves forward. initListener uses
 * mAdapter, so it must run after setupViews has created it.
 */
package com.elritra.huamucloud.ui.activity.activityapply

import android.os.Bundle
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.RecyclerView
import com.elritra.common.extension.showToast
import com.elritra.common.ui.BaseActivity
import com.elritra.common.ui.widget.TitleBar
import com.elritra.common.ui.widget.recycler.MyLinearLayoutManager
import com.elritra.common.utils.BUN
import com.elritra.common.utils.DialogUtils
import com.elritra.common.utils.UiSwitch
import com.elritra.huamucloud.R
import com.elritra.huamucloud.logic.model.ActivityListBean
import com.elritra.huamucloud.ui.activity.articlelist.ActivityDetialsActivity
import com.elritra.huamucloud.utils.InjectorUtil
import com.scwang.smart.refresh.layout.SmartRefreshLayout
import com.scwang.smart.refresh.layout.constant.RefreshState

class MyActivityActivity : BaseActivity() {

    /**
     * The ViewModel is built on first access, which happens in setupViews, and the factory
     * supplies its dependencies.
     */
    private val viewModel by lazy {
        ViewModelProvider(this, InjectorUtil.activityAboutModelFactory).get(ActivityAboutViewModel::class.java)
    }
    private lateinit var mAdapter: MyActivityAdapter

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_my_activity)
    }


    override fun setupViews() {
        super.setupViews()
        findViewById<TitleBar>(R.id.title_bar)
            .setView(this)

        // The adapter holds the ViewModel's own dataList, so the observer edits that list and then
        // only has to notify the adapter.
        mAdapter = MyActivityAdapter(viewModel.dataList)
        findViewById<RecyclerView>(R.id.recyclerView).layoutManager = MyLinearLayoutManager(this)
        findViewById<RecyclerView>(R.id.recyclerView).adapter = mAdapter

        findViewById<SmartRefreshLayout>(R.id.refreshLayout).setOnRefreshListener {
            // A refresh restarts from the first page, and the observer increments page after each
            // result.
            viewModel.page = 1
            viewModel.requestData()
        }
        findViewById<SmartRefreshLayout>(R.id.refreshLayout).setOnLoadMoreListener {
            // Load-more reuses page as the previous result left it.
            viewModel.requestData()
        }
        // Lets load-more trigger even when the first page does not fill the screen.
        findViewById<SmartRefreshLayout>(R.id.refreshLayout).setEnableLoadMoreWhenContentNotFull(true)

        // The observer closes this dialog on every result, whether it succeeded or failed.
        DialogUtils.showProgressingDialog(this)
        viewModel.requestData()

        mAdapter.setEmptyView(R.layout.empty_view)

        observe()
    }


    override fun initListener() {
        super.initListener()
        mAdapter.setOnItemClickListener { adapter, view, position ->
            val data = adapter.data[position] as ActivityListBean.Data
            data.apply {
                UiSwitch.bundle(this@MyActivityActivity, ActivityDetialsActivity::class.java, BUN().putString("id", "${id}").ok())
            }
        }
    }

    private fun observe() {
        viewModel.dataListLiveData.observe(this, Observer { result ->
            DialogUtils.dismissProgressDialog()
            // A failed result skips list changes and only closes the refresh state.
            result.getOrNull()?.let {
                val state = findViewById<SmartRefreshLayout>(R.id.refreshLayout).state
                if (it.error_code == 0) {
                    // With nothing at all to show, this closes the header or footer and returns
                    // before page is incremented, so the next request asks for the same page.
                    if (it.data.isNullOrEmpty() && viewModel.dataList.isEmpty()) {
                        findViewById<SmartRefreshLayout>(R.id.refreshLayout).closeHeaderOrFooter()
                        return@Observer
                    }
                    // An empty page loaded after existing data means no further pages. An empty
                    // refresh goes on below and clears the list.
                    if (it.data.isNullOrEmpty() && viewModel.dataList.isNotEmpty() && state == RefreshState.Loading) {
                        findViewById<SmartRefreshLayout>(R.id.refreshLayout).finishLoadMoreWithNoMoreData()
                        return@Observer
                    }
                    // Refresh replaces the list, load-more appends to it
                    when (state) {
                        // None is the state during the first load started in setupViews, which
                        // shows no header, so it is handled like a refresh.
                        RefreshState.None, RefreshState.Refreshing -> {
                            viewModel.dataList.clear()
                            viewModel.dataList.addAll(it.data.orEmpty())
                            mAdapter.notifyDataSetChanged()
                            if (it.data.isNullOrEmpty()) {
                                mAdapter.emptyLayout
                            } else {
                                mAdapter.notifyDataSetChanged()
                            }
                        }
                        RefreshState.Loading -> {
                            // The old size is where the insertion starts: with 10 rows shown and
                            // 10 new ones, this notifies positions 10 to 19.
                            val size = viewModel.dataList.size
                            viewModel.dataList.addAll(it.data.orEmpty())
                            mAdapter.notifyItemRangeInserted(size, it.data.orEmpty().size)
                        }
                        else -> {}
                    }

                    if (it.data.isNullOrEmpty()) {
                        // An empty refresh also tells the layout there is nothing more to load.
                        findViewById<SmartRefreshLayout>(R.id.refreshLayout).finishRefreshWithNoMoreData()
                    } else {
                        findViewById<SmartRefreshLayout>(R.id.refreshLayout).closeHeaderOrFooter()
                    }
                } else {
                    // The error path leaves the list as it is and shows the server's message.
                    findViewById<SmartRefreshLayout>(R.id.refreshLayout).closeHeaderOrFooter()
                    it.message.showToast()
                }
                // A refused load-more asks for the same page again next time.
                if (it.error_code == 0 || state != RefreshState.Loading) viewModel.page++
            } ?: findViewById<SmartRefreshLayout>(R.id.refreshLayout).closeHeaderOrFooter()
        })
    }


}
