/*
 * Lists vouchers that can be claimed, page by page, and lets the user claim one or open it. Paging
 * state lives in the view model: load-more raises page, refresh resets it to 1, and the list
 * observer replaces rows on page 1 and appends them on later pages. A claim records the tapped row
 * in current_position, sets coupon_id and calls getCoupons. The claim observer then patches that
 * row's status and collection_id. initListener uses mAdapter, so setupViews must run before it.
 */
package com.elritra.huamucloud.ui.activity.coupons

import android.os.Bundle
import android.text.TextUtils
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import com.elritra.common.extension.showToast
import com.elritra.common.ui.BaseActivity
import com.elritra.common.ui.widget.recycler.MyLinearLayoutManager
import com.elritra.common.utils.BUN
import com.elritra.common.utils.ResponseHandler
import com.elritra.common.utils.UiSwitch
import com.elritra.huamucloud.R
import com.elritra.huamucloud.logic.model.CouponsBean
import com.elritra.huamucloud.utils.CommonUtils
import com.elritra.huamucloud.utils.InjectorUtil
import kotlinx.android.synthetic.main.activity_get_coupons.*

class GetCouponsActivity : BaseActivity() {
    private lateinit var mAdapter: GetCouponsAdapter
    private val viewModel by lazy {
        ViewModelProvider(this, InjectorUtil.couponsModelFactory).get(
            CouponsViewModel::class.java
        )
    }
    // Index of the row whose claim response is pending. A second claim tap before the first
    // response arrives overwrites it, so the response patches the newer row.
    var current_position = 0
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_get_coupons)
    }

    override fun setupViews() {
        super.setupViews()
        titleBar.setView(this)
        mAdapter = GetCouponsAdapter(viewModel.dataList)
        recyclerView.layoutManager = MyLinearLayoutManager(this)
        recyclerView.adapter = mAdapter
        viewModel.getCouponsListData()
        initLoadMore()
        observe()
        showDialog()
        // Registering tv_status is what makes the item-child click listener in initListener fire
        // for the status button.
        mAdapter.addChildClickViewIds(R.id.tv_status)
    }

    private fun initLoadMore() {
        mAdapter.loadMoreModule.isAutoLoadMore = true
        mAdapter.loadMoreModule.setOnLoadMoreListener {
            // page is raised before the request so the view model fetches the next page. The list
            // observer rolls it back if that page fails.
            ++viewModel.page
            viewModel.getCouponsListData()
        }
    }

    private fun observe() {
        // The hasObservers checks keep a repeated observe() call from attaching a second observer
        // that would handle each result twice.
        if (!viewModel.requestCouponsListLiveData.hasObservers()) {
            viewModel.requestCouponsListLiveData.observe(this, Observer { result ->
                dismissDialog()
                val couponsBean = result.getOrNull()
                // This condition is true both for a null bean (the request threw) and for a
                // nonzero error_code. The toast then falls back to ResponseHandler's tip for the
                // exception.
                if (couponsBean?.error_code != 0) {
                    // A failed or refused later page is asked for again on the next load-more.
                    if (viewModel.page > 1) {
                        viewModel.page--
                        mAdapter.loadMoreModule.loadMoreFail()
                    }
                    (couponsBean?.message ?: ResponseHandler.getFailureTips(result.exceptionOrNull())).showToast()
                }
                couponsBean?.let { bean ->
                    if (bean.error_code == 0) {
                        // A null data list counts as size 0.
                        var size = bean.data?.size ?: 0
                        // Page 1 replaces the list. For example, a refresh after three loaded
                        // pages sets page to 1, and setList drops pages 2 and 3.
                        if (viewModel.page == 1) {
                            mAdapter.setList(bean.data)
                        } else {
                            if (size > 0) mAdapter.addData(bean.data!!)
                        }
                        val loadMoreModule = mAdapter.loadMoreModule
                        // An empty page ends load-more, so no further pages are requested. A
                        // non-empty page completes it, so the next scroll asks for page+1.
                        if (size == 0) {
                            loadMoreModule.loadMoreEnd()
                        } else {
                            loadMoreModule.loadMoreComplete()
                        }
                        // The empty view appears only when the first page is empty. An empty later
                        // page keeps the rows already shown.
                        if (size == 0 && viewModel.page == 1) {
                            multipleStatusView.showEmpty()
                        } else {
                            multipleStatusView.showContent()
                        }
                    }
                }

            })
        }
        if (!viewModel.requestCouponsLiveData.hasObservers()) {
            viewModel.requestCouponsLiveData.observe(this, Observer { result ->
                dismissDialog()
                val bean = result.getOrNull()
                bean?.let {
                    if (it.error_code == 0) {
                        "领取成功".showToast()
                        // The row is patched in place with the server's status and collection_id.
                        // Status 1 then redraws the button as "go use", and a later tap opens the
                        // detail screen.
                        mAdapter.data[current_position].status =
                            it.data.status
                        mAdapter.data[current_position].collection_id =
                            it.data.collection_id
                        mAdapter.notifyDataSetChanged()
                    } else {
                        it.message.showToast()
                    }
                }
            })
        }
    }

    override fun initListener() {
        super.initListener()
        refreshLayout.setOnRefreshListener {
            // The refresh spinner is hidden at once instead of waiting for the response.
            refreshLayout.isRefreshing = false
            viewModel.page = 1
            viewModel.getCouponsListData()


        }

        mAdapter.setOnItemClickListener { adapter, view, position ->
            if (CommonUtils.isFastClick()) {
                val data = adapter.data[position] as CouponsBean.Data
                // Type 3 rows use the second layout and open their url in an external app. All
                // other rows open the detail screen by collection_id.
                if (data.type == 3) {
                    goTao(data.url)
                } else {
                    goDetials(data.collection_id)
                }
            }
        }

        mAdapter.setOnItemChildClickListener { adapter, view, position ->
            if (CommonUtils.isFastClick()) {
                val data = adapter.data[position] as CouponsBean.Data
                when (view.id) {
                    R.id.tv_status -> {
                        // Status 1 marks an already claimed voucher. Any other status starts a
                        // claim for data.id, while the detail screen takes collection_id.
                        if (data.status == 1) {
                            goDetials(data.collection_id)
                        } else {
                            current_position = position
                            showDialog()
                            viewModel.coupon_id = data.id.toString()
                            viewModel.getCoupons()
                        }
                    }
                }
            }
        }
    }

    private fun goDetials(collection_id: String) {
        // An empty collection_id, such as on an unclaimed row, makes the tap do nothing.
        if (!TextUtils.isEmpty(collection_id)) {
            UiSwitch.bundle(this, CouponsDetialsActivity::class.java, BUN().putString("id", collection_id).ok())
        }

    }

    private fun goTao(url: String) {
        // The shop link opens only when the checked package is installed; otherwise a toast asks
        // the user to install the client.
        if (CommonUtils.isPkgInstalled(this, "com.tmall.wireless")) {
            CommonUtils.gotoShop(this, url)
        } else {
            "您还没有安装天猫客户端".showToast()
        }
    }

}
