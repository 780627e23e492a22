/*
 * Shows a paged list of coupons of one type and lets the user expand an item or open its details.
 * The type comes from the fragment arguments and is copied into a fragment-scoped
 * CouponsViewModel, which owns the page number and the backing list. Every fetch goes through
 * getMyCouponsList. First load, pull-to-refresh, RefreshEvent and load-more differ only in how
 * they set viewModel.page beforehand. The observer then uses that page to decide between replacing
 * and appending. initListener dereferences the lateinit mAdapter, so it must run after
 * onActivityCreated has assigned it.
 */
package com.elritra.huamucloud.ui.fragment.coupons

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import com.chad.library.adapter.base.listener.OnLoadMoreListener
import com.elritra.common.event.MessageEvent
import com.elritra.common.event.RefreshEvent
import com.elritra.common.extension.showToast
import com.elritra.common.ui.BaseFragment
import com.elritra.common.utils.BUN
import com.elritra.common.utils.DialogUtils
import com.elritra.common.utils.ResponseHandler
import com.elritra.common.utils.UiSwitch
import com.elritra.huamucloud.R
import com.elritra.huamucloud.logic.model.CouponsBean
import com.elritra.huamucloud.ui.activity.coupons.CouponsDetialsActivity
import com.elritra.huamucloud.ui.activity.coupons.CouponsViewModel
import com.elritra.huamucloud.utils.CommonUtils
import com.elritra.huamucloud.utils.InjectorUtil
import kotlinx.android.synthetic.main.fragment_coupons.*

class CouponsFragment : BaseFragment() {

    // Scoped to this fragment, so each coupon-type fragment keeps its own page counter and list.
    private val viewModel by lazy {
        ViewModelProvider(this, InjectorUtil.couponsModelFactory)
            .get(CouponsViewModel::class.java)
    }

    private lateinit var mAdapter: CouponsAdapter

    companion object {
        /**
         * The type is stored under the "type" key, which onActivityCreated reads with !!. A
         * fragment created without this factory therefore crashes there.
         */
        fun newInstance(type: String): CouponsFragment {
            val fragment = CouponsFragment()
            val args = Bundle()
            args.putString("type", type)
            fragment.arguments = args
            return fragment
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val root = inflater.inflate(R.layout.fragment_coupons, container, false)
        return super.onCreateView(root)
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        viewModel.type = arguments?.getString("type")!!
        // The dialog is dismissed by either LiveData observer once a result arrives.
        DialogUtils.showProgressingDialog(activity)
        // The adapter wraps the view model's dataList, so setList and addData below work on the
        // same list the model holds.
        mAdapter = CouponsAdapter(viewModel.dataList)
        mAdapter.setType(viewModel.type)
        recyclerView.layoutManager = LinearLayoutManager(activity)
        recyclerView.adapter = mAdapter
        recyclerView.setHasFixedSize(true)
        observe()

        initLoadMore()
        // Without registering iv_show, the item-child click listener would never fire for that
        // view.
        mAdapter.addChildClickViewIds(R.id.iv_show)
    }

    private fun initLoadMore() {
        mAdapter.loadMoreModule.isAutoLoadMore = true
        mAdapter.loadMoreModule.setOnLoadMoreListener(OnLoadMoreListener {
            // The page is raised before the request. The observer lowers it again if that page
            // fails.
            viewModel.page++
            viewModel.getMyCouponsList()
        })
    }

    private fun observe() {
        // Skips registering when an observer is already attached, so observing again does not
        // register a duplicate.
        if (!viewModel.requestMyCouponsListLiveData.hasObservers()) {
            viewModel.requestMyCouponsListLiveData.observe(viewLifecycleOwner, Observer { result ->
                DialogUtils.dismissProgressDialog()
                val couponsBean = result.getOrNull()
                // A failed result or a non-zero error_code leaves the list as it was.
                if (couponsBean != null && couponsBean.error_code == 0) {
                    val size = couponsBean.data?.size ?: 0
                    // Page 1 replaces the list or shows the empty view. With page 3 and 0 items,
                    // nothing is appended and load-more is ended.
                    if (viewModel.page == 1) {
                        if (size == 0){
                            multipleStatusView?.showEmpty()
                        }else{
                            multipleStatusView?.showContent()
                            mAdapter.setList(couponsBean.data)
                        }
                    } else {
                        if (size > 0) mAdapter.addData(couponsBean.data!!)
                    }
                    val loadMoreModule = mAdapter.loadMoreModule
                    // Any non-empty page, even a short one, marks load-more complete, so the next
                    // scroll asks for another page. Only an empty page stops it.
                    if (size == 0) {
                        loadMoreModule.loadMoreEnd()
                    } else {
                        loadMoreModule.loadMoreComplete()
                    }
                } else {
                    // A failed or refused later page is asked for again on the next load-more.
                    if (viewModel.page > 1) {
                        viewModel.page--
                        mAdapter.loadMoreModule.loadMoreFail()
                    }
                    (couponsBean?.message ?: ResponseHandler.getFailureTips(result.exceptionOrNull())).showToast()
                }
            })
        }

        if (!viewModel.requestUpdateCouponsStatusLiveData.hasObservers()) {
            viewModel.requestUpdateCouponsStatusLiveData.observe(viewLifecycleOwner, Observer { result ->
                DialogUtils.dismissProgressDialog()
                val couponsBean = result.getOrNull()
                // A failed request (null result) only dismisses the dialog and shows no message.
                if (couponsBean != null) {
                    if (couponsBean.error_code == 0) {
                        "使用成功".showToast()
                    } else {
                        couponsBean.message.showToast()
                    }
                }
            })
        }
    }

    override fun initListener() {
        super.initListener()
        refreshLayout.setOnRefreshListener {
            // The spinner is hidden at once. New content shows when the observer replaces the
            // list.
            refreshLayout.isRefreshing = false
            viewModel.page= 1
            viewModel.getMyCouponsList()
        }
        mAdapter.setOnItemClickListener { adapter, _, position ->
            if (CommonUtils.isFastClick()) {
                val data = adapter.data[position] as CouponsBean.Data
                    val bun = BUN()
                // The details screen receives the coupon id as a string under "id".
                bun.putString("id", data.id.toString())
                    UiSwitch.bundle(activity, CouponsDetialsActivity::class.java, bun.ok())
            }
        }
        mAdapter.setOnItemChildClickListener { adapter, view, position ->
            val data = adapter.data[position] as CouponsBean.Data
            when (view.id) {
                R.id.iv_show -> {
                    // Flips the item's expanded flag and redraws the whole list to reflect it.
                    data.is_show = !data.is_show
                    mAdapter.notifyDataSetChanged()
                }
            }
        }
    }

    private fun goTao(url: String) {
        // Opens the URL through gotoShop only when the com.tmall.wireless package is installed.
        // Otherwise it shows a toast.
        if (CommonUtils.isPkgInstalled(context, "com.tmall.wireless")) {
            CommonUtils.gotoShop(context, url)
        } else {
            "您还没有安装天猫客户端".showToast()
        }
    }

    override fun onMessageEvent(messageEvent: MessageEvent) {
        super.onMessageEvent(messageEvent)
        if (messageEvent is RefreshEvent) {
            // Only refresh events aimed at this fragment class reload the list, from page 1.
            if (this.javaClass == messageEvent.activityClass) {
                viewModel.page = 1
                viewModel.getMyCouponsList()
            }
        }
    }

    override fun loadDataOnce() {
        super.loadDataOnce()
        // The first fetch uses whatever page the view model currently holds, with no reset to 1.
        startLoading()
    }

    override fun startLoading() {
        super.startLoading()
        viewModel.getMyCouponsList()
    }
}
