/*
 * Lists the user's activity tickets in a pull-to-refresh list backed by ActivityAboutViewModel.
 * setupViews builds the adapter over viewModel.dataList, wires refresh and load-more to
 * requestData, sets type to 2 and starts the first request behind a progress dialog. initListener
 * adds row taps that open the ticket details screen. The observer hides the dialog, replaces or
 * appends rows depending on the refresh layout's state and advances viewModel.page.
 */
package com.elritra.huamucloud.ui.activity.tickets

import android.os.Bundle
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import com.elritra.common.extension.showToast
import com.elritra.common.ui.BaseActivity
import com.elritra.common.ui.widget.TitleBar
import com.elritra.common.ui.widget.recycler.MyLinearLayoutManager
import com.elritra.common.utils.BUN
import com.elritra.common.utils.DialogUtils
import com.elritra.common.utils.ResponseHandler
import com.elritra.common.utils.UiSwitch
import com.elritra.huamucloud.R
import com.elritra.huamucloud.logic.model.ActivityListBean
import com.elritra.huamucloud.ui.activity.activityapply.ActivityAboutViewModel
import com.elritra.huamucloud.utils.CommonUtils
import com.elritra.huamucloud.utils.InjectorUtil
import com.scwang.smart.refresh.layout.constant.RefreshState
import kotlinx.android.synthetic.main.activity_my_tickets.*

/**
 * 我的活动门票
 */
class MyTicketsActivity : BaseActivity() {
    private lateinit var mAdapter: MyTicketsAdapter
    private val viewModel by lazy {
        ViewModelProvider(this, InjectorUtil.activityAboutModelFactory).get(
            ActivityAboutViewModel::class.java
        )
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_my_tickets)
    }

    override fun setupViews() {
        super.setupViews()
        findViewById<TitleBar>(R.id.title_bar).setView(this)
        mAdapter = MyTicketsAdapter(viewModel.dataList)
        recyclerView.layoutManager = MyLinearLayoutManager(this)
        recyclerView.adapter = mAdapter
        refreshLayout.setOnRefreshListener {
            // 刷新
            viewModel.page = 1
            viewModel.requestData()
        }
        refreshLayout.setOnLoadMoreListener {
            viewModel.requestData()
        }
        refreshLayout.setEnableLoadMoreWhenContentNotFull(true)
        // Shown only for the first load; the observer dismisses it on every result, success or
        // failure.
        DialogUtils.showProgressingDialog(this)
        // Set before the first request; the refresh and load-more listeners leave it as is.
        viewModel.type = 2
        viewModel.requestData()
        // Set once here rather than in the observer, so an empty first response needs no extra
        // step to show it.
        mAdapter.setEmptyView(R.layout.empty_view)
        observe()
    }

    // Uses mAdapter, which is lateinit and assigned in setupViews, so this hook must run after
    // setupViews or the access throws.
    override fun initListener() {
        super.initListener()
        mAdapter.setOnItemClickListener { adapter, _, position ->
            if (CommonUtils.isFastClick()) {
                val item = adapter.data[position] as ActivityListBean.Data
                UiSwitch.bundle(
                    this,
                    MyTicketsDetialsActivity::class.java,
                    BUN().putString("id", "${item.id}").ok()
                )
            }
        }
    }

    //数据回调
    private fun observe() {
        viewModel.dataListLiveData.observe(this, Observer { result ->
            DialogUtils.dismissProgressDialog()
            val activityListBean = result.getOrNull()
            activityListBean?.let {
                // Captured before any finish or close call, which change the state, because the
                // page update at the end needs the state the response arrived in.
                val state = refreshLayout.state
                if (it.error_code == 0) {
                    // Empty first page: the header or footer is closed and the method returns
                    // before page advances, leaving the empty view set in setupViews.
                    if (activityListBean.data.isNullOrEmpty() && viewModel.dataList.isEmpty()) {
                        // 没有数据
                        refreshLayout.closeHeaderOrFooter()
                        return@Observer
                    }
                    // An empty refresh goes on below and clears the list.
                    if (activityListBean.data.isNullOrEmpty() && viewModel.dataList.isNotEmpty() && state == RefreshState.Loading) {
                        refreshLayout.finishLoadMoreWithNoMoreData()
                        return@Observer
                    }
                    when (state) {
                        // Covers the first load (state None) and a pull-to-refresh: with page
                        // reset to 1, a refresh returning 10 rows replaces the list and page
                        // becomes 2.
                        RefreshState.Refreshing, RefreshState.None -> {
                            /** 下拉刷新  */
                            viewModel.dataList.clear()
                            viewModel.dataList.addAll(activityListBean.data)
                            mAdapter.notifyDataSetChanged()
                            if (activityListBean.data.isNullOrEmpty()) {
                                mAdapter.emptyLayout
                            } else {
                                mAdapter.notifyDataSetChanged()
                            }
                        }
                        RefreshState.Loading -> {
                            /** 上拉加载  */
                            val index = viewModel.dataList.size
                            viewModel.dataList.addAll(activityListBean.data)
                            mAdapter.notifyItemRangeInserted(index, activityListBean.data.size)
                        }
                        else -> {
                        }
                    }
                    // Empty data reaches here only when the list had rows and the state was not
                    // Loading, so the list was just cleared above.
                    if (activityListBean.data.isNullOrEmpty()) {
                        refreshLayout.finishRefreshWithNoMoreData()
                    } else {
                        refreshLayout.closeHeaderOrFooter()
                    }
                } else {
                    refreshLayout.closeHeaderOrFooter()
                    it.message.showToast()
                }
                // Advances for every parsed response except a refused load-more, which asks for
                // the same page again next time.
                if (it.error_code == 0 || state != RefreshState.Loading) viewModel.page++
            } ?: run {
                // A failed request leaves page unchanged and shows a message derived from the
                // exception.
                refreshLayout.closeHeaderOrFooter()
                ResponseHandler.getFailureTips(result.exceptionOrNull()).showToast()
            }
        })
    }
}
