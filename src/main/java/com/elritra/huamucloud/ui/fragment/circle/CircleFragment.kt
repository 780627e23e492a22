/*
 * Shows a circle feed: a horizontal strip of followed circles above a vertical, paged list of
 * topics, both filled from one view-model request. Each call to viewModel.requestData posts its
 * result to the data-list LiveData, whose observer decides from isRefresh and viewModel.page
 * whether to replace the list, append to it, or only update the strip. The page counter lives in
 * the view model: pull-to-refresh resets it, load-more raises it, and a failed load-more lowers it
 * again. Row clicks toggle likes locally, open share, report or detail screens, and bus events
 * adjust single rows or trigger reloads. Video playback follows the fragment's pause, resume and
 * destroy.
 */
package com.elritra.huamucloud.ui.fragment.circle

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import androidx.core.content.ContextCompat
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.SimpleItemAnimator
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.listener.OnItemChildClickListener
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.elritra.common.event.MessageEvent
import com.elritra.common.event.MsgEvent
import com.elritra.common.event.NotifyItemChangedEvent
import com.elritra.common.event.RefreshEvent
import com.elritra.common.extension.dp2px
import com.elritra.common.extension.gone
import com.elritra.common.extension.showToast
import com.elritra.common.extension.visible
import com.elritra.common.ui.BaseFragment
import com.elritra.common.ui.widget.recycler.DividerItemDecoration
import com.elritra.common.ui.widget.recycler.MyLinearLayoutManager
import com.elritra.common.utils.BUN
import com.elritra.common.utils.DialogUtils
import com.elritra.common.utils.ResponseHandler
import com.elritra.common.utils.SPUtil
import com.elritra.common.utils.TokenUtils
import com.elritra.common.utils.UiSwitch
import com.elritra.huamucloud.Constans
import com.elritra.huamucloud.R
import com.elritra.huamucloud.logic.model.MyCircleList
import com.elritra.huamucloud.logic.model.ReportBean
import com.elritra.huamucloud.ui.activity.circledetials.CircleDetialsActivity
import com.elritra.huamucloud.ui.activity.circletopicdetials.CircleTopicDetialsActivity
import com.elritra.huamucloud.ui.widget.ReportSelectDialog
import com.elritra.huamucloud.utils.ClickProxy
import com.elritra.huamucloud.utils.CommonUtils
import com.elritra.huamucloud.utils.InjectorUtil
import com.elritra.huamucloud.utils.UniversalDialogUtils
import com.shuyu.gsyvideoplayer.GSYVideoManager
import kotlinx.android.synthetic.main.fragment_circle.view.*

class CircleFragment : BaseFragment() {
    companion object {
        fun newInstance() = CircleFragment()
    }

    // When true, the next result only updates the followed-circle strip and leaves the topic list
    // and load-more state alone; MsgEvent sets it and the observer clears it on success or
    // failure.
    var isRefresh = false
    // Built on first use through the injected factory, so page, topic_id and the data lists
    // survive between requests on one view model.
    internal val viewModel by lazy {
        ViewModelProvider(
            this,
            InjectorUtil.circleViewModelFactory
        ).get(CircleViewModel::class.java)
    }
    internal lateinit var mAdapter: CircleAdapter
    private lateinit var attentionAdapter: AttentionCircleAdapter

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val view = inflater.inflate(R.layout.fragment_circle, container, false)
        return super.onCreateView(view)
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        // Both adapters are created here, once the view exists, before initLoadMore and the
        // child-click setup below use mAdapter.
        attentionAdapter = AttentionCircleAdapter(viewModel.datahorizontal)
        mAdapter = CircleAdapter(viewModel.dataList)

        requireView().rv_horizontal.layoutManager =
            MyLinearLayoutManager(activity, LinearLayoutManager.HORIZONTAL, false)
        requireView().rv_horizontal.adapter = attentionAdapter
        requireView().rv_horizontal.addItemDecoration(
            DividerItemDecoration(
                dp2px(15f),
                ContextCompat.getColor(context!!, R.color.white)
            )
        )
        // The topic list uses the same 15dp white divider as the strip above it.
        requireView().recyclerView.layoutManager = LinearLayoutManager(activity)
        requireView().recyclerView.adapter = mAdapter
        requireView().recyclerView.addItemDecoration(
            DividerItemDecoration(
                dp2px(15f),
                ContextCompat.getColor(context!!, R.color.white)
            )
        )
        //下拉刷新
        requireView().refreshLayout.setOnRefreshListener {
            // The pull animation ends after 1000 ms whatever the response; page goes back to 1 so
            // the observer replaces the list instead of appending to it.
            requireView().refreshLayout.finishRefresh(1000)
            viewModel.page = 1
            viewModel.requestData()
        }
        // The observer is registered before the first request so the progress dialog shown next is
        // dismissed when that result arrives.
        observe()
        DialogUtils.showProgressingDialog(activity)
        viewModel.requestData()
        // Only taps on these four child views reach onItemChildClick; taps elsewhere on a row go
        // to the item click listener.
        mAdapter.addChildClickViewIds(
            R.id.btnShare,
            R.id.btnLike,
            R.id.tvMoreComment,
            R.id.ivReport
        )
        initLoadMore()
        // avoid flicker when a single item is refreshed
        (requireView().recyclerView.itemAnimator as SimpleItemAnimator).supportsChangeAnimations = false
    }

    private fun initLoadMore() {
        // With auto load-more on, scrolling near the end calls the listener; page goes up first,
        // e.g. 1 to 2, and if that request fails the observer sets it back to 1.
        mAdapter.loadMoreModule.isAutoLoadMore = true
        mAdapter.loadMoreModule.setOnLoadMoreListener {
            viewModel.page += 1
            viewModel.requestData()
        }
    }

    override fun initListener() {
        super.initListener()
        attentionAdapter.setOnItemClickListener { _, _, position ->
            if (CommonUtils.isFastClick()) {
                val item = attentionAdapter.data[position]
                UiSwitch.bundle(
                    activity,
                    CircleDetialsActivity::class.java,
                    BUN().putString("circle_id", item.id)
                        .putString("type", "3")
                        .ok()
                )
            }
        }
        mAdapter.setOnItemChildClickListener(object : OnItemChildClickListener {
            override fun onItemChildClick(
                adapter: BaseQuickAdapter<*, *>,
                view: View,
                position: Int
            ) {
                if (CommonUtils.isFastClick()) {
                    // Rows of mAdapter are read as CircleTopic, so its data must hold only that
                    // type.
                    val item = adapter.data[position] as MyCircleList.CircleTopic
                    when (view.id) {
                        R.id.btnLike -> {
                            //去登陆
                            if (!TokenUtils.isLogin()) {
                                UniversalDialogUtils.showGoLogin(activity)
                                return
                            }
                            //点赞
                            if ("1" == item.is_help) {
                                item.is_help = "0"
                                item.help_number = item.help_number - 1
                            } else {
                                item.is_help = "1"
                                item.help_number = item.help_number + 1
                            }
                            // setLike and report both read topic_id from the shared view model, so
                            // it must be set before each call.
                            viewModel.topic_id = item.id
                            viewModel.setLike();
                            mAdapter.notifyItemChanged(position)
                        }
                        R.id.btnShare -> {
                            //分享
                            //需要登陆
                            if (!TokenUtils.isLogin()) {
                                UniversalDialogUtils.showGoLogin(activity)
                                return
                            }
                            // The share type is worked out from the topic's video and pics fields.
                            UniversalDialogUtils.showShareDialog(
                                context,
                                CommonUtils.getTopicShareType(item.video, item.pics)
                            )
                        }
                        R.id.tvMoreComment -> {
                            // Unlike a row click, this opens the circle the topic belongs to,
                            // using circle_id, with the same type "3" as the strip.
                            UiSwitch.bundle(
                                activity,
                                CircleDetialsActivity::class.java,
                                BUN().putString("circle_id", item.circle_id)
                                    .putString("type", "3")
                                    .ok()
                            )
                        }
                        R.id.ivReport -> {
                            // Report reasons are kept in preferences as a JSON list and parsed
                            // into ReportBean.Data items for the dialog.
                            var strReport: String = SPUtil.getString("report_type")
                            val listType = object : TypeToken<List<ReportBean.Data>>() {}.type
                            val data: ArrayList<ReportBean.Data> =
                                Gson().fromJson(strReport, listType)
                            // topic_id is set before the dialog opens; only the chosen title goes
                            // to report, and the key is not used.
                            viewModel.topic_id = item.id
                            ReportSelectDialog(context, data,
                                object : Constans.Choose2Result {
                                    override fun ChooseData(key: String, title: String) {
                                        viewModel.report(title)
                                    }
                                }).show()
                        }

                    }
                }

            }
        })
        /**
         * item跳转到圈子话题详情
         */
        mAdapter.setOnItemClickListener { adapter, _, position ->
            if (CommonUtils.isFastClick()) {
                val item = adapter.data[position] as MyCircleList.CircleTopic
                // The row position goes along with the topic id; onMessageEvent later reads a
                // "position" value as an index into mAdapter.data.
                UiSwitch.bundle(
                    activity,
                    CircleTopicDetialsActivity::class.java,
                    BUN().putInt("position", position)
                        .putString("type", "2")
                        .putString("topic_id", item.id)
                        .putString("title", item.circle_name)
                        .ok()
                )
            }
        }

    }

    // The hasObservers checks stop a second registration when the view model outlives a view; each
    // observer is tied to viewLifecycleOwner. The like and report results are observed with empty
    // bodies and are never shown.
    private fun observe() {
        if (!viewModel.requestsetLikeTopicLiveData.hasObservers()) {
            viewModel.requestsetLikeTopicLiveData.observe(viewLifecycleOwner, {})
        }
        if (!viewModel.requestAddReportLiveData.hasObservers()) {
            viewModel.requestAddReportLiveData.observe(viewLifecycleOwner, {})
        }
        if (!viewModel.getDataListLiveData().hasObservers()) {
            viewModel.getDataListLiveData().observe(viewLifecycleOwner, { result ->
                DialogUtils.dismissProgressDialog()
                //关闭动画
                val data = result.getOrNull()
                // A failed result, or a non-zero error_code, ends a load-more as failed and asks
                // for the same page again on the next one.
                if (data == null || data.error_code != 0) {
                    // A failed refresh-only request just clears the flag; a failure on page 1
                    // neither rolls back the page nor marks load-more as failed.
                    if (isRefresh) {
                        isRefresh = false
                    } else if (viewModel.page > 1) {
                        viewModel.page -= 1
                        mAdapter.loadMoreModule.loadMoreFail()
                    }
                    (data?.error ?: ResponseHandler.getFailureTips(result.exceptionOrNull())).showToast()
                } else {
                    // Always true on this branch, since the if above has already taken every
                    // non-zero code.
                    if (data.error_code == 0) {
                        // A null topic list counts as 0 items.
                        val listsize =
                            if (data.data.circleTopicList == null) 0 else data.data.circleTopicList.size
                        // The refresh-only path updates just the strip; the topic list and
                        // load-more state stay as they were, and showEmpty is skipped.
                        if (isRefresh) {
                            isRefresh = false
                            setAttentionData(data.data.circleList)
                        } else {
                            // Page 1 replaces both the strip and the list; later pages only append
                            // topics, and only when they are not empty.
                            if (viewModel.page == 1) {
                                setAttentionData(data.data.circleList)
                                mAdapter.setList(data.data.circleTopicList)
                            } else {
                                //加载更多
                                if (listsize > 0) {
                                    mAdapter.addData(data.data.circleTopicList)
                                }
                            }
                            showEmpty(listsize)
                        }

                    }
                }

            })
        }
    }

    // A null or empty list hides both the header text and the strip.
    private fun setAttentionData(circleList: List<MyCircleList.Circle>?) {
        if (circleList == null || circleList.isEmpty()) {
            requireView().tv_my_circle.gone()
            requireView().rv_horizontal.gone()
        } else {
            requireView().tv_my_circle.visible()
            requireView().rv_horizontal.visible()
            attentionAdapter.setList(circleList)
        }
    }

    // With 0 items, load-more ends; otherwise the page is marked complete and the content is
    // shown. For example, if page 4 returns 0 items, load-more ends and pages 1 to 3 stay in the
    // list.
    private fun showEmpty(listsize: Int) {
        if (listsize == 0) {
            mAdapter.loadMoreModule.loadMoreEnd();
        } else {
            mAdapter.loadMoreModule.loadMoreComplete();
            requireView().multipleStatusView.showContent()
        }
        if (listsize == 0) {
            // The empty view is shown only when the first page is empty. Tapping it requests
            // again, and page is still 1 at that point.
            if (viewModel.page == 1) {
                requireView().multipleStatusView.showEmpty()
                requireView().multipleStatusView.findViewById<LinearLayout>(R.id.empty_view)
                    .setOnClickListener(
                        ClickProxy(View.OnClickListener {
                            viewModel.requestData()
                        }
                        )
                    )

            }
        }
    }

    // Each of the three event types is handled only when its activityClass equals this fragment's
    // class.
    override fun onMessageEvent(messageEvent: MessageEvent) {
        super.onMessageEvent(messageEvent)
        if (messageEvent is RefreshEvent) {
            if (this::class.java == messageEvent.activityClass) {
                // A RefreshEvent reloads from page 1, replacing both the strip and the topic list.
                viewModel.page = 1
                viewModel.requestData()
            }
        } else if (messageEvent is NotifyItemChangedEvent) {
            if (this::class.java == messageEvent.activityClass) {
                if (messageEvent.map != null) {
                    // The map must carry a String under "type" and an Int under "position", or
                    // these casts throw; rows past the end of the data are ignored.
                    val type = messageEvent.map!!["type"] as String
                    val position = messageEvent.map!!["position"] as Int
                    if (mAdapter.data.size > position) {
                        val item: MyCircleList.CircleTopic = mAdapter.data[position]
                        // "1" adds a comment, "2" adds a like and "3" removes one; any other type
                        // changes nothing but still redraws the list.
                        when (type) {
                            "1" -> {
                                //评论
                                item.comment_number = item.comment_number + 1
                            }
                            "2" -> {
                                //点赞
                                item.help_number = item.help_number + 1
                                item.is_help = "1"
                            }
                            "3" -> {
                                //取消点赞
                                item.help_number = item.help_number - 1
                                item.is_help = "0"
                            }
                        }
                        // The whole list is redrawn, not just the changed row.
                        mAdapter.notifyDataSetChanged()
                    }
                }

            }

        } else if (messageEvent is MsgEvent) {
            if (this::class.java == messageEvent.activityClass) {
                // The request runs with the current page value, and its result is used only to
                // update the strip.
                isRefresh = true
                viewModel.requestData()
            }
        }
    }


    override fun onPause() {
        super.onPause()
        // Video playback pauses and resumes together with the fragment.
        GSYVideoManager.onPause()
    }

    override fun onResume() {
        super.onResume()
        GSYVideoManager.onResume()
    }

    override fun onDestroy() {
        super.onDestroy()
        // On destroy, every video held by the shared player manager is released.
        GSYVideoManager.releaseAllVideos();

    }
}
