/*
 * Shows the circle page: a header with the circle's details above a paged, pull-to-refresh list of
 * follow rows kept in viewModel.dataList. The first load, pull-to-refresh and the empty view reset
 * page to 1 and call requestData, while load-more calls it with the current page. One observer on
 * dataListLiveData replaces or appends rows according to the refresh layout's state, fills the
 * header once and advances page. The header's setting button opens CircleSettingActivity, and its
 * result updates both the header and circleData.
 */
package com.elritra.huamucloud.ui.activity.mycircle

import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.core.content.ContextCompat
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.RecyclerView
import com.elritra.common.extension.dp2px
import com.elritra.common.extension.gone
import com.elritra.common.extension.showToast
import com.elritra.common.extension.visible
import com.elritra.common.ui.BaseActivity
import com.elritra.common.ui.widget.TitleBar
import com.elritra.common.ui.widget.recycler.DividerItemDecoration
import com.elritra.common.ui.widget.recycler.MyLinearLayoutManager
import com.elritra.common.utils.BUN
import com.elritra.common.utils.DialogUtils
import com.elritra.common.utils.ResponseHandler
import com.elritra.common.utils.UiSwitch
import com.elritra.huamucloud.R
import com.elritra.huamucloud.logic.model.MyCircleInfo
import com.elritra.huamucloud.ui.widget.WidgetHeaderMyCircleView
import com.elritra.huamucloud.utils.ClickProxy
import com.elritra.huamucloud.utils.CommonUtils
import com.elritra.huamucloud.utils.InjectorUtil
import com.scwang.smart.refresh.layout.SmartRefreshLayout
import com.scwang.smart.refresh.layout.constant.RefreshState

/**
 * Description: 我的圈子页面
 */
class MyCircleActivity : BaseActivity() {

    /**
     * Null until the first successful response that carries circleArr, later replaced by
     * onActivityResult; the setting button builds its bundle from it.
     */
    var circleData: MyCircleInfo.CircleArr? = null
    private lateinit var headerView: WidgetHeaderMyCircleView
    private lateinit var myCirclAdapter: MyCircleAdapter
    /**
     * Starts true and becomes false once the header is filled, so later pages and refreshes never
     * refill the header from a response.
     */
    var isFirst = true

    private val viewModel by lazy {
        ViewModelProvider(this, InjectorUtil.myCircleViewModelFactory)
            .get(MyCircleViewModel::class.java)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // setupViews and initListener look up views in this layout, so it has to be set before
        // they run.
        setContentView(R.layout.activity_my_circle)
    }

    override fun setupViews() {
        super.setupViews()
        findViewById<TitleBar>(R.id.title_bar).setView(this@MyCircleActivity)
        // The observer edits viewModel.dataList directly and then only notifies the adapter, so
        // the adapter is built on that same list.
        myCirclAdapter = MyCircleAdapter(viewModel.dataList)
        findViewById<RecyclerView>(R.id.recyclerView).layoutManager = MyLinearLayoutManager(this)
        findViewById<RecyclerView>(R.id.recyclerView).adapter = myCirclAdapter
        findViewById<RecyclerView>(R.id.recyclerView).setHasFixedSize(true)
        findViewById<RecyclerView>(R.id.recyclerView).addItemDecoration(
            DividerItemDecoration(dp2px(1f), ContextCompat.getColor(this, R.color.line_f7f7f7))
        )
        findViewById<SmartRefreshLayout>(R.id.refreshLayout).setOnRefreshListener {
            // Pull-to-refresh starts again from the first page, and the observer replaces the list
            // because the state is Refreshing.
            viewModel.page = 1
            viewModel.requestData()
        }

        findViewById<SmartRefreshLayout>(R.id.refreshLayout).setOnLoadMoreListener {
            // Load-more asks for the current page, which the observer has already moved one past
            // the last accepted page; for example, after page 1 succeeds, page is 2.
            viewModel.requestData()
        }
        findViewById<SmartRefreshLayout>(R.id.refreshLayout).setEnableLoadMoreWhenContentNotFull(true)

        DialogUtils.showProgressingDialog(this)
        viewModel.page = 1
        viewModel.requestData()

        // Assigned before observe() registers the observer, which calls headerView.setData;
        // initListener also uses it, so it must run after this method.
        headerView = WidgetHeaderMyCircleView(this)
        myCirclAdapter.addHeaderView(headerView)

        observe()
    }

    override fun initListener() {
        super.initListener()
        // Request code 1234 links this launch to the check in onActivityResult, and the values
        // come from circleData, the last known header data.
        headerView.setting.setOnClickListener(ClickProxy{
            val bundle = BUN().putString("id", ""+circleData?.user_id)
                .putString("avatar",""+circleData?.pic)
                .putString("name",""+circleData?.name)
                .putString("bg",""+circleData?.background_pic)
                .ok()
            UiSwitch.bundleRes(this,CircleSettingActivity::class.java,bundle,1234)
        })

        findViewById<View>(R.id.empty)
            .setOnClickListener(ClickProxy {
                // The empty view doubles as a retry that reloads the first page behind the
                // progress dialog, like the first load.
                DialogUtils.showProgressingDialog(this@MyCircleActivity)
                viewModel.page = 1
                viewModel.requestData()
        })

        myCirclAdapter.setOnItemClickListener { adapter, _, position ->
            if (CommonUtils.isFastClick()) {
                val bean=adapter.data[position] as MyCircleInfo.FollowArr
            }
        }
    }

    private fun observe() {
        // data is a Result: a value means the request completed even if error_code reports a
        // refusal, and a failure goes to the run block below.
        viewModel.dataListLiveData.observe(this, Observer { data ->
            DialogUtils.dismissProgressDialog()
            data.getOrNull()?.let { value ->
                val state = findViewById<SmartRefreshLayout>(R.id.refreshLayout).state
                if (value.error_code == 0) {
                    var isEmpty = value.data.followArr.isNullOrEmpty()
                    // The circle header is filled only from the first response that carries it
                    if (isFirst && value.data.circleArr!=null){
                        isFirst = !isFirst
                        circleData=value.data.circleArr
                        headerView.setData(value.data.circleArr)
                        if (isEmpty && viewModel.dataList.isEmpty())
                            findViewById<View>(R.id.empty).visible()
                    }
                    // With nothing held and nothing new, only the header or footer closes; this
                    // return and the one below skip the page increment at the end, so page stays
                    // where it was.
                    if (isEmpty && viewModel.dataList.isEmpty()) {
                        findViewById<SmartRefreshLayout>(R.id.refreshLayout).closeHeaderOrFooter()
                        return@Observer
                    }
                    // An empty refresh goes on below and clears the list.
                    if (isEmpty && viewModel.dataList.isNotEmpty() && state == RefreshState.Loading){
                        findViewById<SmartRefreshLayout>(R.id.refreshLayout).finishLoadMoreWithNoMoreData()
                        return@Observer
                    }
                    when (state) {
                        RefreshState.None, RefreshState.Refreshing -> {
                            // Replaces every row, so a refresh discards any pages loaded before
                            // it.
                            viewModel.dataList.clear()
                            viewModel.dataList.addAll(value.data.followArr)
                            myCirclAdapter.notifyDataSetChanged()
                            if (value.data.followArr.isNullOrEmpty())
                                findViewById<View>(R.id.empty).visible()
                            else
                                findViewById<View>(R.id.empty).gone()
                        }

                        RefreshState.Loading -> {
                            // The new rows start after the old ones and the header row. For
                            // example, 20 held plus 10 new gives adapter positions 21 to 30.
                            val mPosition = viewModel.dataList.size + myCirclAdapter.headerLayoutCount
                            viewModel.dataList.addAll(value.data.followArr)
                            myCirclAdapter.notifyItemRangeInserted(
                                mPosition,
                                value.data.followArr.size
                            )
                        }

                        else -> {}
                    }
                    // An empty page marks the list as having no more data; otherwise the running
                    // header or footer is just closed.
                    if (value.data.followArr.isNullOrEmpty())
                        findViewById<SmartRefreshLayout>(R.id.refreshLayout).finishRefreshWithNoMoreData()
                    else findViewById<SmartRefreshLayout>(R.id.refreshLayout).closeHeaderOrFooter()
                } else {
                    // A nonzero error_code leaves the list as it is and shows the server's
                    // message.
                    findViewById<SmartRefreshLayout>(R.id.refreshLayout).closeHeaderOrFooter()
                    value.message.showToast()
                }
                // This runs for every delivered value except a refused load-more, which asks for
                // the same page again next time. A failed result leaves page unchanged.
                if (value.error_code == 0 || state != RefreshState.Loading) viewModel.page += 1
            } ?: run {
                findViewById<SmartRefreshLayout>(R.id.refreshLayout).closeHeaderOrFooter()
                ResponseHandler.getFailureTips(data.exceptionOrNull()).showToast()
            }
        })
    }


    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Only the settings screen's result (request 1234) with RESULT_OK is handled, and null
        // extras are ignored.
        if (requestCode == 1234 && resultCode == RESULT_OK) {
            data?.extras?.let { bundle ->
                var name = bundle.getString("name") //新的昵称
                var pic = bundle.getString("pic")  //新的头像
                var bg = bundle.getString("background_pic")//新的背景

                // Matching fields are passed on as "". circleData then takes the new values, so a
                // later edit is compared with what the header shows.
                circleData?.let {
                    circleData = it.copy(name = name ?: it.name, pic = pic ?: it.pic, background_pic = bg ?: it.background_pic)
                    if (it.name == name) name = ""
                    if (it.pic == pic) pic= ""
                    if (it.background_pic == bg) bg = ""
                }
                // A missing key stays null here while circleData keeps its old value for it; if
                // circleData is null, the values reach setData without any comparison.
                headerView.setData(name,pic,bg)
            }
        }
    }

}
