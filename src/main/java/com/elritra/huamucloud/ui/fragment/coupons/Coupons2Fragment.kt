/*
 * Shows one paged list of coupons for a type passed in the fragment arguments. A ViewModel keeps
 * the page number in page2 and delivers results through two LiveData streams. The initial load,
 * pull-to-refresh and RefreshEvent reset or reuse page2 and call getMyCouponsList2, while
 * load-more increments it first. The list observer then replaces the list on page 1, appends on
 * later pages, or steps the page back on failure, and updates the load-more footer. Row taps open
 * coupon details, and the arrow child view flips an item's expand flag.
 */
package com.elritra.huamucloud.ui.fragment.coupons

import android.content.Context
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

class Coupons2Fragment : BaseFragment() {
    companion object {
        /**
         * Stores the type under the "type" key, which onActivityCreated reads with !!, so a
         * fragment created without it throws there.
         */
        fun newInstance(type: String): Coupons2Fragment {
            val fragment = Coupons2Fragment()
            fragment.arguments = Bundle().apply {
                putString("type", type)
            }
            return fragment
        }
    }

    // ViewModelProvider(this) scopes the ViewModel to this fragment, so each instance keeps its
    // own type, page counter and list.
    private val viewModel: CouponsViewModel by lazy {
        ViewModelProvider(this, InjectorUtil.couponsModelFactory).get(CouponsViewModel::class.java)
    }

    private lateinit var mAdapter: CouponsAdapter

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        val view = inflater.inflate(R.layout.fragment_coupons, container, false)
        return super.onCreateView(view)
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        viewModel.type = arguments?.getString("type")!!
        // Either observer dismisses this dialog when a result arrives, so it covers the first
        // load.
        DialogUtils.showProgressingDialog(activity as Context)
        // The adapter shares the ViewModel's dataList and gets the same type string stored on the
        // ViewModel.
        mAdapter = CouponsAdapter(viewModel.dataList).apply { setType(viewModel.type) }
        recyclerView.layoutManager = LinearLayoutManager(activity as Context)
        recyclerView.adapter = mAdapter
        recyclerView.setHasFixedSize(true)
        observe()
        initLoadMore()
        // Registering iv_show lets the child-click listener in initListener fire for the arrow.
        mAdapter.addChildClickViewIds(R.id.iv_show)

    }

    private fun initLoadMore() {
        mAdapter.loadMoreModule.isAutoLoadMore = true
        mAdapter.loadMoreModule.setOnLoadMoreListener {
            // The page is advanced before the request, and the list observer steps it back if that
            // page fails.
            viewModel.page2 += 1
            viewModel.getMyCouponsList2()
        }
    }

    private fun observe() {
        // The hasObservers guards stop a second call from adding duplicate observers to the same
        // ViewModel streams.
        if (!viewModel.requestMyCouponsList2LiveData.hasObservers()) {
            viewModel.requestMyCouponsList2LiveData.observe(viewLifecycleOwner,
                Observer { result ->
                    DialogUtils.dismissProgressDialog()
                    if (result.getOrNull()?.error_code != 0) {
                        // A failed or refused later page is asked for again on the next load-more.
                        if (viewModel.page2 > 1) {
                            viewModel.page2--
                            mAdapter.loadMoreModule.loadMoreFail()
                        }
                        (result.getOrNull()?.message ?: ResponseHandler.getFailureTips(result.exceptionOrNull())).showToast()
                    }
                    result.getOrNull()?.let {
                        if (it.error_code == 0) {
                            val dataCount = it.data?.size ?: 0
                            // With page2 at 1 and 10 items, the list is replaced and load-more
                            // completes. With page2 at 3 and 0 items, the list is left as is and
                            // load-more ends, so auto load-more stops asking.
                            if (viewModel.page2 == 1) {
                                if (dataCount == 0) {
                                    multipleStatusView?.showEmpty()
                                } else {
                                    multipleStatusView?.showContent()
                                    mAdapter.setList(it.data)
                                }
                            } else {
                                if (dataCount > 0) {
                                    mAdapter.addData(it.data)
                                }
                            }
                            (if (dataCount == 0) {
                                mAdapter.loadMoreModule.loadMoreEnd()
                            } else {
                                mAdapter.loadMoreModule.loadMoreComplete()
                            })
                        }
                    }
                })
        }
        if (!viewModel.requestUpdateCouponsStatusLiveData.hasObservers()) {
            viewModel.requestUpdateCouponsStatusLiveData.observe(viewLifecycleOwner,
                Observer { result ->
                    DialogUtils.dismissProgressDialog()
                    // Status-update results only produce a toast, and the list is not reloaded
                    // here.
                    result.getOrNull()?.run {
                        if (error_code == 0) {
                            "使用成功".showToast()

                        } else {
                            message.showToast()
                        }
                    }

                })
        }

    }

    // Uses mAdapter, so it must run after onActivityCreated has assigned it, or the lateinit
    // access throws.
    override fun initListener() {
        super.initListener()
        // The refresh spinner is turned off right away rather than when the response arrives.
        refreshLayout.setOnRefreshListener {
            refreshLayout.isRefreshing = false
            viewModel.page2 = 1
            viewModel.getMyCouponsList2()
        }
        // Opens details only when CommonUtils.isFastClick returns true, passing the coupon id as a
        // string under "id".
        mAdapter.setOnItemClickListener { adapter, view, position ->
            if (CommonUtils.isFastClick()) {
                (adapter.data[position] as CouponsBean.Data).let {
                    UiSwitch.bundle(
                        activity as Context,
                        CouponsDetialsActivity::class.java,
                        BUN().putString("id", "${it.id}").ok()
                    )
                }
            }
        }
        mAdapter.setOnItemChildClickListener { adapter, view, position ->
            (adapter.data[position] as CouponsBean.Data).let {
                when (view.id) {
                    R.id.iv_show -> {
                        it.is_show = !it.is_show
                        // Flipping is_show changes the item in place, and notifyDataSetChanged
                        // rebinds every row so the change is drawn.
                        mAdapter.notifyDataSetChanged()
                    }
                }
            }

        }
    }

    override fun onMessageEvent(messageEvent: MessageEvent) {
        super.onMessageEvent(messageEvent)
        when (messageEvent) {
            is RefreshEvent -> {
                // Only RefreshEvents aimed at this fragment class trigger a reload, from page 1.
                if (this::class.java == messageEvent.activityClass) {
                    viewModel.page2 = 1
                    viewModel.getMyCouponsList2()
                }
            }
        }
    }

    override fun loadDataOnce() {
        super.loadDataOnce()
        startLoading()
    }

    // Requests whatever page page2 currently holds, and loadDataOnce routes the first load through
    // here.
    override fun startLoading() {
        super.startLoading()
        viewModel.getMyCouponsList2()
    }
}
