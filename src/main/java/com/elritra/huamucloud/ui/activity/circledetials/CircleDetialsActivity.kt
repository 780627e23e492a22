/*
 * Shows one circle's header and a paged list of its topics, and lets the user join or leave the
 * circle, post to it, like topics and open a topic. setupViews reads the launch extras, binds the
 * adapter to the view model's list and asks for page 1. observe turns each list, like and join
 * result into screen updates, using viewModel.page to choose between replacing and appending rows.
 * Join results also update circle_number and tell other fragments over EventBus, with type
 * choosing which ones. onActivityResult patches rows or reloads after the publish and topic-detail
 * screens close.
 */
package com.elritra.huamucloud.ui.activity.circledetials

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Intent
import android.os.Bundle
import androidx.annotation.ColorInt
import androidx.core.content.ContextCompat
import androidx.core.widget.NestedScrollView
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import com.elritra.common.event.MsgEvent
import com.elritra.common.event.RefreshEvent
import com.elritra.common.extension.dp2px
import com.elritra.common.extension.gone
import com.elritra.common.extension.load
import com.elritra.common.extension.showToast
import com.elritra.common.extension.visible
import com.elritra.common.ui.BaseActivity
import com.elritra.common.ui.widget.recycler.DividerItemDecoration
import com.elritra.common.ui.widget.recycler.MyLinearLayoutManager
import com.elritra.common.utils.BUN
import com.elritra.common.utils.ResponseHandler
import com.elritra.common.utils.TokenUtils
import com.elritra.common.utils.UiSwitch
import com.elritra.huamucloud.R
import com.elritra.huamucloud.logic.model.CircleDetials
import com.elritra.huamucloud.ui.activity.circletopicdetials.CircleTopicDetialsActivity
import com.elritra.huamucloud.ui.activity.releasenews.ReleaseNewsActivity
import com.elritra.huamucloud.ui.fragment.circle.CircleFragment
import com.elritra.huamucloud.ui.fragment.home.hotcircle.HotCircleFragment
import com.elritra.huamucloud.utils.ClickProxy
import com.elritra.huamucloud.utils.CommonUtils
import com.elritra.huamucloud.utils.InjectorUtil
import com.elritra.huamucloud.utils.UniversalDialogUtils
import com.gyf.immersionbar.ImmersionBar
import kotlinx.android.synthetic.main.activity_circle_detials.*
import org.greenrobot.eventbus.EventBus

class CircleDetialsActivity : BaseActivity() {

    /**
     * Built on viewModel.dataList, so the adapter's rows and the view model's list are the same
     * list.
     */
    private lateinit var mAdapter: CircleDetialsAdapter
    /**
     * Empty until the first successful header arrives; passed to the publish screen and used as
     * the topic-detail title.
     */
    var circle_name = ""
    /**
     * Member count taken from the header, then moved by one on each join result, e.g. 10 becomes
     * 11 after joining.
     */
    var circle_number = 0
    /**
     * Read from the launch extras; "2" and "3" decide which fragments receive the join change.
     */
    var type = ""
    /**
     * Only read when type is "2", and sent back unchanged in the HotCircleFragment message.
     */
    var hot_circle_position = ""


    /**
     * Built lazily through the injector factory; ViewModelProvider gives this activity the same
     * instance on every call.
     */
    private val viewModel by lazy {
        ViewModelProvider(this, InjectorUtil.circleDetialsViewModelFactory)
            .get(CircleDetialsViewModel::class.java)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_circle_detials)
    }

    override fun setupViews() {
        super.setupViews()
        mAdapter = CircleDetialsAdapter(viewModel.dataList)
        recyclerView.layoutManager = MyLinearLayoutManager(this)
        recyclerView.adapter = mAdapter
        recyclerView.setHasFixedSize(true)
        recyclerView.addItemDecoration(
            DividerItemDecoration(
                1f.dp2px(),
                ContextCompat.getColor(
                    this,
                    R.color.line_f7f7f7
                )
            )
        )
        // Resetting page to 1 makes the list observer replace rows instead of appending;
        // finishRefresh(1000) ends the spinner after the delay whatever the request returns.
        refreshLayout.setOnRefreshListener {
            refreshLayout.finishRefresh(1000)
            viewModel.page = 1
            viewModel.requestData()
        }
        // "type" and "circle_id" must be in the extras; if either is missing, !! throws.
        type = intent.extras?.getString("type")!!
        if (type == "2") {
            hot_circle_position = intent.extras?.getString("position")!!
        }
        viewModel.circle_id = intent.extras?.getString("circle_id")!!
        // The loading dialog opened here is closed by dismissDialog in the list observer.
        // Observing after the request is fine, because LiveData hands its latest value to a newly
        // active observer.
        showDialog()
        viewModel.requestData()
        observe()
        initLoadMore()
        // Only registered ids reach setOnItemChildClickListener, so share and like taps depend on
        // this line.
        mAdapter.addChildClickViewIds(R.id.btnShare, R.id.btnLike)
    }

    private fun initLoadMore() {
        mAdapter.loadMoreModule.isAutoLoadMore = true
        mAdapter.loadMoreModule.setOnLoadMoreListener {
            // Each load-more moves to the next page; if that page fails, the observer steps page
            // back so the same page is asked for again.
            viewModel.page++
            viewModel.requestData()
        }
    }

    override fun initListener() {
        img_left.setOnClickListener(ClickProxy {
            finish()
        })
        tv_send.setOnClickListener(ClickProxy {
            if (TokenUtils.isLogin()) {
                // Request code 1234 is matched in onActivityResult, which reloads page 1 after a
                // post is published.
                UiSwitch.bundleRes(
                    this,
                    ReleaseNewsActivity::class.java,
                    BUN().putString("circle_name", circle_name).putString(
                        "circle_id",
                        viewModel.circle_id
                    ).ok(), 1234
                )
            } else {
                showGoLogin()
            }
        })
        tv_join.setOnClickListener(ClickProxy {
            if (TokenUtils.isLogin()) {
                showDialog()
                // The result says whether the user is now in the circle (collected), and the join
                // observer updates the button from it.
                viewModel.joinCircle()
            } else {
                showGoLogin()
            }
        })
        // Show the title bar once the content has been scrolled
        scrollView.setOnScrollChangeListener(NestedScrollView.OnScrollChangeListener { v, scrollX, scrollY, oldScrollX, oldScrollY ->
            if (scrollY > 0) {
                visible(ll_title)
            } else {
                gone(ll_title)
            }
        })

        mAdapter.setOnItemClickListener { adapter, view, position ->
            val entity = adapter.data[position] as CircleDetials.Topic
            // Request code 6666 with this row's position; the position that comes back indexes
            // mAdapter.data directly in onActivityResult.
            UiSwitch.bundleRes(
                this,
                CircleTopicDetialsActivity::class.java,
                BUN().putInt("position", position).putString("type", "3").putString(
                    "topic_id",
                    entity.id.toString()
                ).putString("title", circle_name)
                    .ok(), 6666
            )
        }

        mAdapter.setOnItemChildClickListener { adapter, view, position ->
            val entity = adapter.data[position] as CircleDetials.Topic
            when (view.id) {
                R.id.btnShare -> {
                    UniversalDialogUtils.showShareDialog(
                        this@CircleDetialsActivity,
                        shareType = CommonUtils.getTopicShareType(entity.video, entity.pics)
                    )
                }
                R.id.btnLike -> {
                    if (TokenUtils.isLogin()) {
                        // The row changes before the server answers, e.g. is_help "0" with 5 likes
                        // becomes "1" with 6. The like result's observer does nothing, so the row
                        // keeps this state.
                        if (entity.is_help == "1") {
                            entity.is_help = "0"
                            entity.help_number -= 1
                        } else {
                            entity.is_help = "1"
                            entity.help_number += 1
                        }
                        mAdapter.notifyItemChanged(position)
                        // topic_id must be set before setLike, which works on the view model's
                        // current topic.
                        viewModel.topic_id = entity.id.toString()
                        viewModel.setLike()
                    } else {
                        showGoLogin()
                    }
                }
            }
        }
    }

    private fun showGoLogin() {
        UniversalDialogUtils.showGoLogin(this)
    }

    @SuppressLint("SetTextI18n")
    private fun observe() {
        // The hasObservers checks keep a second call from adding the same observer twice.
        if (!viewModel.dataListLiveData.hasObservers()) {
            viewModel.dataListLiveData.observe(this, Observer { result ->
                dismissDialog()
                val data = result.getOrNull()
                // Null data or a null topicList both count as an empty page of 0 topics.
                val loadMoreSize = data?.data?.topicList?.size ?: 0
                if (data?.error_code == 0) {
                    if (data.data.circleData != null) {
                        setHeaderUserInfo(data.data.circleData)
                    }
                    // Page 1 replaces every row; later pages are appended only when they hold
                    // topics.
                    if (viewModel.page == 1) {
                        mAdapter.setList(data.data.topicList)
                    } else {
                        if (loadMoreSize > 0) {
                            mAdapter.addData(data.data.topicList!!)
                        }
                    }
                    val loadMoreModule = mAdapter.loadMoreModule
                    // An empty page stops load-more, e.g. page 3 with 0 topics calls loadMoreEnd,
                    // while any rows call loadMoreComplete.
                    if (loadMoreSize == 0) {
                        loadMoreModule.loadMoreEnd()
                    } else {
                        loadMoreModule.loadMoreComplete()
                    }
                    // The empty view shows only when page 1 has no topics; an empty later page
                    // keeps the rows already shown.
                    if (loadMoreSize == 0 && (viewModel.page) == 1) {
                        multipleStatusView.showEmpty()
                    } else {
                        multipleStatusView.showContent()
                    }
                } else {
                    // A failed or refused later page is asked for again on the next load-more.
                    if (viewModel.page > 1) {
                        viewModel.page--
                        mAdapter.loadMoreModule.loadMoreFail()
                    }
                    (data?.message ?: ResponseHandler.getFailureTips(result.exceptionOrNull())).showToast()
                }
            })
        }
        if (!viewModel.requestsetLikeTopicLiveData.hasObservers()) {
            // An active observer is attached, but like results are not used.
            viewModel.requestsetLikeTopicLiveData.observe(this, Observer {})
        }
        if (!viewModel.requestJoinCircleLiveData.hasObservers()) {
            viewModel.requestJoinCircleLiveData.observe(this, Observer { result ->
                dismissDialog()
                val data = result.getOrNull()
                if (data != null) {
                    if (data.error_code == 0) {
                        // collected true means the user is now a member: the count rises, the
                        // button reads joined and posting shows up; false does the reverse.
                        if (data.data.collected) {
                            circle_number += 1
                            tv_join.text = "已加入"
                            showToast("关注成功")
                            visible(tv_send)
                        } else {
                            circle_number -= 1
                            tv_join.text = "加入"
                            showToast("取消成功")
                            gone(tv_send)
                        }
                        tv_circle_number.text = "成员    ${circle_number}"
                        // For type "2" the same map goes to HotCircleFragment with position and
                        // collected, then gets "key" and goes to CircleFragment, so that message
                        // carries all three entries.
                        val map = HashMap<String, Any>()
                        if (type == "2") {
                            map["position"] = hot_circle_position
                            map["collected"] = data.data.collected
                            EventBus.getDefault().post(
                                MsgEvent(
                                    HotCircleFragment::class.java,
                                    map
                                )
                            )
                            map["key"] = "1"
                            EventBus.getDefault().post(
                                MsgEvent(
                                    CircleFragment::class.java,
                                    map
                                )
                            )
                        } else if (type == "3") {
                            // Type "3" tells only CircleFragment, with just "key" in the map.
                            map["key"] = "1"
                            EventBus.getDefault().post(
                                MsgEvent(
                                    CircleFragment::class.java,
                                    map
                                )
                            )
                        }
                    } else {
                        // A null result only closes the dialog; only a non-zero error_code shows
                        // the server message.
                        showToast(data.message)
                    }
                }
            })
        }
    }

    @SuppressLint("SetTextI18n")
    private fun setHeaderUserInfo(circleData: CircleDetials.CircleData) {
        // These two fields feed later actions: the name goes to the publish and topic screens, and
        // the count is changed by join results.
        circle_name = circleData.name
        circle_number = circleData.number
        iv_circle_logo.load(circleData.pic)
        tv_circle_name.text = circleData.name
        tv_circle_number.text = "成员    ${circleData.number}"
        tv_join.text = if (circleData.is_follow == 1) "已加入" else "加入"
        tv_circle_title.text = circleData.name
        iv_bg.load(circleData.background_pic)
        // In the user's own circle (is_me "1") the join button is hidden. Posting shows for the
        // owner or a follower and is hidden for anyone else.
        if (circleData.is_me == "1") {
            gone(tv_join)
        }
        if (circleData.is_me == "1" || circleData.is_follow == 1) {
            visible(tv_send)
        } else {
            gone(tv_send)
        }
    }

    override fun setStatusBarBackground(@ColorInt statusBarColor: Int) {
        // The colour argument is ignored; the status bar is made transparent and windows do not
        // fit system insets, so the header background is drawn under the bar.
        ImmersionBar.with(this).transparentStatusBar().fitsSystemWindows(false).init()
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // 1234: returned from publishing a post, 6666: returned from topic details
        if (resultCode == Activity.RESULT_OK && requestCode == 1234) {
            viewModel.page = 1
            viewModel.requestData()
            EventBus.getDefault().post(
                RefreshEvent(
                    CircleFragment::class.java
                )
            )
        } else if (resultCode == Activity.RESULT_OK && requestCode == 6666) {
            val bundle = data?.extras
            if (bundle != null) {
                // "1" adds a comment, "2" adds a like, "3" removes one; any other value changes
                // nothing, but the list is still redrawn.
                val type = bundle.getString("type")
                // getInt returns 0 when "position" is absent, so the first row would be changed.
                val position = bundle.getInt("position")
                val entity = mAdapter.data[position]
                when (type) {
                    "1" -> {
                        entity.comment_number += 1
                    }
                    "2" -> {
                        entity.help_number += 1
                        entity.is_help = "1"
                    }
                    "3" -> {
                        entity.help_number -= 1
                        entity.is_help = "0"
                    }
                }
                mAdapter.notifyDataSetChanged()
            }
        }
    }
}
