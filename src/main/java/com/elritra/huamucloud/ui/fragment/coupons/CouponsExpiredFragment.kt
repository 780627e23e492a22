/*
 * Shows one fragment's coupon list, whose kind is set by the "type" argument, and pages through it
 * with pull-to-refresh and load-more. The fragment sets page numbers and type on a
 * CouponsViewModel and calls getMyCouponsList; results come back through LiveData, and observe()
 * decides whether to replace the list, append to it, show the empty view or roll the page back. A
 * RefreshEvent aimed at this class restarts loading from page 1. Row taps open the detail screen,
 * and the iv_show child toggles a row's is_show flag.
 */
package com.elritra.huamucloud.ui.fragment.coupons

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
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

/**
 * 优惠券列表，按 type 参数加载
 */
class CouponsExpiredFragment : BaseFragment() {

    companion object {
        /**
         * Always create the fragment here, because onActivityCreated throws a NullPointerException
         * when the "type" argument is missing.
         */
        fun newInstance(type: String): CouponsExpiredFragment {
            val couponsExpiredFragment = CouponsExpiredFragment()
            val bundle = Bundle()
            bundle.putString("type", type)
            couponsExpiredFragment.arguments = bundle
            return couponsExpiredFragment
        }
    }

    // Scoped to this fragment, so each instance keeps its own page and type; it is first touched
    // in onActivityCreated.
    private val viewModel by lazy {
        ViewModelProvider(
            this,
            InjectorUtil.couponsModelFactory
        ).get(
            CouponsViewModel::class.java
        )
    }

    private lateinit var mAdapter: CouponsExpiredAdapter

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        val rootView = inflater.inflate(R.layout.fragment_coupons, container, false)
        return super.onCreateView(rootView)
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        viewModel.type = arguments?.getString("type")
            ?: throw NullPointerException()
        // The adapter is built on the view model's dataList, so it exists only after this line;
        // initListener uses mAdapter, so it must run after onActivityCreated.
        mAdapter = CouponsExpiredAdapter(viewModel.dataList)
        recyclerView.layoutManager = LinearLayoutManager(activity)
        recyclerView.adapter = mAdapter
        recyclerView.setHasFixedSize(true)
        observe()
        viewModel.getMyCouponsList()
        initLoadMore()
        // Registering iv_show lets the child-click listener in initListener receive taps on that
        // view.
        mAdapter.addChildClickViewIds(R.id.iv_show)
    }

    private fun initLoadMore() {
        mAdapter.loadMoreModule.apply {
            isAutoLoadMore = true
            setOnLoadMoreListener {
                // The page is raised before the request is made; for example, if page 3 fails, the
                // observer drops page back to 2, and the next load-more asks for 3 again.
                viewModel.page++
                viewModel.getMyCouponsList()
            }
        }
    }

    private fun observe() {
        //优惠券列表数据
        if (!viewModel.requestMyCouponsListLiveData.hasObservers()) {
            viewModel.requestMyCouponsListLiveData.observe(viewLifecycleOwner, Observer { result ->
                val myCouponBean = result.getOrNull()
                // A null result (a failed call) also passes this check, because null != 0, so the
                // toast falls back to ResponseHandler's failure text.
                if (myCouponBean?.error_code != 0) {
                    // A failed or refused later page is asked for again on the next load-more.
                    if (viewModel.page > 1) {
                        viewModel.page--
                        mAdapter.loadMoreModule.loadMoreFail()
                    }
                    (myCouponBean?.message ?: ResponseHandler.getFailureTips(result.exceptionOrNull())).showToast()
                }
                if (myCouponBean != null) {
                    if (myCouponBean.error_code == 0) {
                        // Missing data counts as size 0: on page 1 this shows the empty view, and
                        // on a later page it only ends load-more.
                        val size = myCouponBean.data?.size ?: 0
                        if (viewModel.page == 1) {
                            if (size == 0) {
                                multipleStatusView.showEmpty()
                            } else {
                                // setList replaces the rows, so a refresh from page 1 drops
                                // earlier pages instead of appending to them.
                                mAdapter.setList(myCouponBean.data)
                            }
                        } else {
                            if (size > 0) {
                                mAdapter.addData(myCouponBean.data!!)
                            }
                        }
                        val loadMoreModule = mAdapter.loadMoreModule
                        // An empty page marks the end of load-more, so automatic loading stops
                        // until a refresh.
                        if (size == 0) {
                            loadMoreModule.loadMoreEnd()
                        } else {
                            loadMoreModule.loadMoreComplete()
                        }
                    }
                }
            })
        }
        //更新优惠券状态
        if (!viewModel.requestUpdateCouponsStatusLiveData.hasObservers()) {
            viewModel.requestUpdateCouponsStatusLiveData.observe(viewLifecycleOwner, Observer { result ->
                DialogUtils.dismissProgressDialog()
                val couponsBean = result.getOrNull()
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
        //下拉刷新
        refreshLayout.setOnRefreshListener {
            // The spinner is hidden at once; the list changes only when the observer receives the
            // page 1 result.
            refreshLayout.isRefreshing = false
            viewModel.page = 1
            viewModel.getMyCouponsList()
        }
        mAdapter.setOnItemClickListener { adapter, view, position ->
            if (CommonUtils.isFastClick()) {
                // Rows are expected to be CouponsBean.Data, so the cast fails for any other item
                // type.
                val item = adapter.data[position] as CouponsBean.Data
                UiSwitch.bundle(activity, CouponsDetialsActivity::class.java, BUN().putString("id", "" + item.id).ok())
            }
        }
        mAdapter.setOnItemChildClickListener { adapter, view, position ->
            val item = adapter.data[position] as CouponsBean.Data
            if (view.id == R.id.iv_show) {
                item.is_show = !item.is_show
                // notifyDataSetChanged redraws every row to show the toggled is_show state of this
                // one row.
                mAdapter.notifyDataSetChanged()
            }
        }
    }

    override fun onMessageEvent(messageEvent: MessageEvent) {
        super.onMessageEvent(messageEvent)
        // Reloads only when the event targets this fragment class, from page 1.
        if (messageEvent is RefreshEvent && javaClass == messageEvent.activityClass) {
            viewModel.page = 1
            viewModel.getMyCouponsList()
        }
    }

    override fun loadDataOnce() {
        super.loadDataOnce()
        startLoading()
    }

    // Loads whichever page the view model currently holds, not always page 1.
    override fun startLoading() {
        super.startLoading()
        viewModel.getMyCouponsList()
    }

    private fun goTao(str: String) {
        if (CommonUtils.isPkgInstalled(context, "com.tmall.wireless")) {
            CommonUtils.gotoShop(context, str)
        } else {
            "您还没有安装天猫客户端".showToast()
        }
    }
}
