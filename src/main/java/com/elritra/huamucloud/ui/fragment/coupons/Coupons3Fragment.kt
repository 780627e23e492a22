/*
 * Shows one tab of the user's coupon list, paged from CouponsViewModel into a CouponsAdapter
 * inside a RecyclerView. The tab type comes from the fragment arguments and is handed to both the
 * view model and the adapter. Every fetch goes through getMyCouponsList3 with viewModel.page3: the
 * first load uses the current page, swipe refresh and a RefreshEvent reset it to 1, and load-more
 * advances it. One LiveData observer then either replaces the list (page 1) or appends to it. Item
 * taps open the coupon detail screen, and the arrow toggles an item's expanded text.
 */
package com.elritra.huamucloud.ui.fragment.coupons

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.chad.library.adapter.base.listener.OnLoadMoreListener
import com.elritra.common.event.MessageEvent
import com.elritra.common.event.RefreshEvent
import com.elritra.common.extension.showToast
import com.elritra.common.ui.BaseFragment
import com.elritra.common.ui.widget.MultipleStatusView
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

class Coupons3Fragment : BaseFragment() {
    companion object {
        /**
         * Stores the tab type under "type". onActivityCreated reads it with !!, so the fragment
         * throws if it is created without these arguments.
         */
        fun newInstance(type: String): Coupons3Fragment {
            val fragment = Coupons3Fragment()
            val args = Bundle()
            args.putString("type", type)
            fragment.arguments = args
            return fragment
        }
    }
    /**
     * Created on first use and scoped to this fragment. It holds the tab type, page3 and the
     * dataList the adapter is built from.
     */
    private val viewModel by lazy { ViewModelProvider(this, InjectorUtil.couponsModelFactory).get(CouponsViewModel::class.java) }
    private lateinit var mAdapter: CouponsAdapter
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val view = inflater.inflate(R.layout.fragment_coupons, container, false)
        return super.onCreateView(view)
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        viewModel.type = arguments?.getString("type")!!
        // This dialog is closed by whichever observer receives the next result.
        DialogUtils.showProgressingDialog(activity)
        mAdapter = CouponsAdapter(viewModel.dataList).apply { setType(viewModel.type) }
        requireView().findViewById<RecyclerView>(R.id.recyclerView).layoutManager = LinearLayoutManager(activity)
        requireView().findViewById<RecyclerView>(R.id.recyclerView).adapter = mAdapter
        requireView().findViewById<RecyclerView>(R.id.recyclerView).setHasFixedSize(true)
        observe()
        //加载更多
        initLoadMore()
        // Without this registration, taps on the arrow would not reach the child click listener
        // set in initListener.
        mAdapter.addChildClickViewIds(R.id.iv_show)
    }
    private fun initLoadMore() {
        mAdapter.loadMoreModule.isAutoLoadMore = true
        // Auto load-more calls this as the list nears its end. The page is advanced before the
        // request, and the observer steps it back if that page fails.
        mAdapter.loadMoreModule.setOnLoadMoreListener(OnLoadMoreListener {
            viewModel.page3 += 1
            viewModel.getMyCouponsList3()
        })
    }

    private fun observe() {
        // Registers only when no observer is attached yet, so calling observe() again does not add
        // a second callback for the same result.
        if (!viewModel.requestMyCouponsList3LiveData.hasObservers())
            viewModel.requestMyCouponsList3LiveData.observe(viewLifecycleOwner, Observer { result ->
                DialogUtils.dismissProgressDialog()
                // getOrNull gives null on failure. In that case, as for a non-zero error_code, the
                // list stays unchanged.
                val couponsBean = result.getOrNull()
                // True both when the request failed and when the server answered with a non-zero
                // error_code. A failure on page 1 only shows the toast.
                if (couponsBean?.error_code != 0) {
                    // A failed or refused later page is asked for again on the next load-more.
                    if (viewModel.page3 > 1) {
                        // For example, a failed page 3 sets page3 back to 2.
                        viewModel.page3--
                        mAdapter.loadMoreModule.loadMoreFail()
                    }
                    (couponsBean?.message ?: ResponseHandler.getFailureTips(result.exceptionOrNull())).showToast()
                }
                if (couponsBean != null) {
                    if (couponsBean.error_code == 0) {
                        val data = couponsBean.data
                        val size = data?.size ?: 0
                        // Page 1 replaces the list. An empty first page only switches the status
                        // view to empty and leaves the adapter's items as they were.
                        if (viewModel.page3 == 1) {
                            if (size == 0) {
                                requireView().findViewById<MultipleStatusView>(R.id.multipleStatusView)?.showEmpty()
                            } else {
                                requireView().findViewById<MultipleStatusView>(R.id.multipleStatusView)?.showContent()
                                mAdapter.setList(data)
                            }

                        } else {
                            if (size > 0) mAdapter.addData(data)
                        }
                        val loadMoreModule = mAdapter.loadMoreModule
                        //如果当前请求的数据的size==0，说明没有更多数据了
                        if (size == 0) {
                            loadMoreModule.loadMoreEnd()
                        } else {
                            // Any non-empty page, even a short one, keeps load-more open, so one
                            // more request is made before an empty page ends it.
                            loadMoreModule.loadMoreComplete()
                        }
                    }
                }
            })

        if (!viewModel.requestUpdateCouponsStatusLiveData.hasObservers())
            // Reports a coupon status update: a success toast for error_code 0, the server message
            // otherwise, and nothing when the request itself failed.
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

    /**
     * Uses mAdapter, which is lateinit, so this must run only after onActivityCreated has assigned
     * it.
     */
    override fun initListener() {
        super.initListener()
        requireView().findViewById<SwipeRefreshLayout>(R.id.refreshLayout).setOnRefreshListener {
            // The spinner is hidden at once instead of waiting for the request; the page 1 result
            // then replaces the list in the observer.
            requireView().findViewById<SwipeRefreshLayout>(R.id.refreshLayout).isRefreshing = false
            viewModel.page3 = 1
            viewModel.getMyCouponsList3()
        }
        mAdapter.setOnItemClickListener { adapter, view, position ->
            if (CommonUtils.isFastClick()) {
                val couponsBean = adapter.data[position] as CouponsBean.Data
                // 直接跳到代金卷详情
                UiSwitch.bundle(activity, CouponsDetialsActivity::class.java, BUN().putString("id", "" + couponsBean.id).ok())
            }
        }
        mAdapter.setOnItemChildClickListener { adapter, view, position ->
            val couponsBean = adapter.data[position] as CouponsBean.Data
            when (view.id) {
                R.id.iv_show -> {
                    // The flag is flipped on the item object itself, and the full rebind lets
                    // convert swap the arrow and the content text.
                    couponsBean.is_show = !couponsBean.is_show
                    mAdapter.notifyDataSetChanged()
                }
            }
        }
    }

    override fun onMessageEvent(messageEvent: MessageEvent) {
        super.onMessageEvent(messageEvent)
        // Reloads only when the event names this fragment's own class, from page 1.
        if (messageEvent is RefreshEvent && javaClass == messageEvent.activityClass) {
            viewModel.page3 = 1
            viewModel.getMyCouponsList3()
        }
    }

    /**
     * The first load goes straight to startLoading, which requests whatever page3 the view model
     * currently holds.
     */
    override fun loadDataOnce() {
        super.loadDataOnce()
        startLoading()
    }

    override fun startLoading() {
        super.startLoading()
        viewModel.getMyCouponsList3()
    }

    private fun goTao(url: String?) {
        if (CommonUtils.isPkgInstalled(context, "com.tmall.wireless")) {
            CommonUtils.gotoShop(context, url)
        } else {
            "您还没有安装天猫客户端".showToast()
        }
    }
}
