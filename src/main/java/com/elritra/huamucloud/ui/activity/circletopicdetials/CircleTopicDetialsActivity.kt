/*
 * Shows one circle topic with its header, optional video and a paged list of comments, and lets
 * the user like, share, comment and reply. setupViews wires the RecyclerView and refresh layout to
 * the view model, registers the observers, reads the launch extras and requests the first page;
 * initListener then hooks up the clicks and the keyboard. Requests go out through fields set on
 * the view model (type, comment_id, reply_comment_user_id, content, page), so those must be set
 * before each call. Results come back through four LiveData observers in observe. After a like or
 * a successful comment, sendRefrushMsg tells the opening screen to update, either by activity
 * result or by EventBus.
 */
package com.elritra.huamucloud.ui.activity.circletopicdetials

import android.app.Activity
import android.content.Intent
import android.content.pm.ActivityInfo
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import androidx.core.content.ContextCompat
import androidx.emoji.widget.EmojiAppCompatEditText
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.RecyclerView
import com.elritra.common.event.NotifyItemChangedEvent
import com.elritra.common.extension.dp2px
import com.elritra.common.extension.showToast
import com.elritra.common.ui.BaseActivity
import com.elritra.common.ui.widget.TitleBar
import com.elritra.common.ui.widget.TypefaceTextView
import com.elritra.common.ui.widget.recycler.DividerItemDecoration
import com.elritra.common.ui.widget.recycler.MyLinearLayoutManager
import com.elritra.common.utils.BUN
import com.elritra.common.utils.DialogUtils
import com.elritra.common.utils.KeyBoardUtil
import com.elritra.common.utils.ResponseHandler
import com.elritra.common.utils.TokenUtils
import com.elritra.huamucloud.Constans
import com.elritra.huamucloud.R
import com.elritra.huamucloud.logic.model.CircleTopicDetials
import com.elritra.huamucloud.ui.fragment.circle.CircleFragment
import com.elritra.huamucloud.ui.fragment.home.dynamic.DynamicFragment
import com.elritra.huamucloud.ui.widget.NewDetailVideoPlayer
import com.elritra.huamucloud.ui.widget.TopicCommentMoreDialog
import com.elritra.huamucloud.ui.widget.WidgetCircleTopicHeaderView
import com.elritra.huamucloud.utils.ClickProxy
import com.elritra.huamucloud.utils.CommonUtils
import com.elritra.huamucloud.utils.InjectorUtil
import com.elritra.huamucloud.utils.KeyboardStateObserver
import com.elritra.huamucloud.utils.UniversalDialogUtils
import com.scwang.smart.refresh.layout.SmartRefreshLayout
import com.scwang.smart.refresh.layout.constant.RefreshState
import com.shuyu.gsyvideoplayer.GSYVideoManager
import com.shuyu.gsyvideoplayer.listener.GSYSampleCallBack
import com.shuyu.gsyvideoplayer.utils.OrientationUtils
import com.shuyu.gsyvideoplayer.video.base.GSYVideoPlayer
import org.greenrobot.eventbus.EventBus

class CircleTopicDetialsActivity : BaseActivity() {
    /**
     * Launch source read from the "type" extra; sendRefrushMsg uses "3" for an activity result and
     * "1" or "2" to pick the EventBus target.
     */
    var type = ""
    /**
     * Position of this topic in the opening screen's list, passed back unchanged in every refresh
     * message.
     */
    var topPosition = 0
    /**
     * Set together with share_url from the first topic data; the rule is at the assignment in the
     * dataList observer.
     */
    var share_type = "2"
    var share_url = ""
    /**
     * Ensures the header, video and share fields are filled only from the first response that
     * carries topicData; later pages and refreshes leave them untouched.
     */
    var isFirst = false
    private lateinit var headerView: WidgetCircleTopicHeaderView
    var topic_id = ""
    private lateinit var circleTopicDetialsAdapter: CircleTopicDetialsAdapter
    /**
     * The comment picked through tv_more is kept here so the reply dialog's callback can put it
     * back into the view model, whose copies the keyboard-hide handler may have cleared by then.
     */
    var comment_id = ""
    var reply_comment_user_id = ""
    var reply_comment_user_name = ""
    /**
     * Created only in startPlay, so it stays null for topics without video; showFull,
     * onBackPressed and onDestroy all null-check it.
     */
    var orientationUtils: OrientationUtils? = null
    var isVideo = false
    /**
     * Lazy, so the view model is built on first use in setupViews rather than at construction.
     */
    private val viewModel by lazy {
        ViewModelProvider(
            this,
            InjectorUtil.circleTopicDetialsViewModelFactory
        ).get(CircleTopicDetialsViewModel::class.java)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_circle_topic_detials)

    }

    override fun setupViews() {
        super.setupViews()
        findViewById<TitleBar>(R.id.title_bar).setView(this)
        // The adapter is given the view model's dataList, so every clear or append on that list
        // must be followed by a notify call on this adapter.
        circleTopicDetialsAdapter = CircleTopicDetialsAdapter(viewModel.dataList)
        findViewById<RecyclerView>(R.id.recyclerView).layoutManager =
            MyLinearLayoutManager(this)
        findViewById<RecyclerView>(R.id.recyclerView).adapter = circleTopicDetialsAdapter
        findViewById<RecyclerView>(R.id.recyclerView).setHasFixedSize(true)
        findViewById<RecyclerView>(R.id.recyclerView).addItemDecoration(
            DividerItemDecoration(
                1f.dp2px(),
                ContextCompat.getColor(this, R.color.line_f7f7f7)
            )
        )

        headerView = WidgetCircleTopicHeaderView(this)
        // Because the topic sits in an adapter header, comment positions are shifted by
        // headerLayoutCount; the Loading branch in observe accounts for this.
        circleTopicDetialsAdapter.addHeaderView(headerView)
        // Registers tv_more so the child-click listener in initListener fires for it.
        circleTopicDetialsAdapter.addChildClickViewIds(R.id.tv_more)

        findViewById<SmartRefreshLayout>(R.id.refreshLayout).setOnRefreshListener {
            // Pull-to-refresh restarts at page 1; the dataList observer then replaces the list
            // because the layout state is Refreshing.
            viewModel.page = 1
            viewModel.requestData()
        }
        findViewById<SmartRefreshLayout>(R.id.refreshLayout).setOnLoadMoreListener {
            // The page is advanced before the request; the observer appends the result because the
            // layout state is Loading.
            viewModel.page++
            viewModel.onLoadMore()
        }
        findViewById<SmartRefreshLayout>(R.id.refreshLayout).setEnableLoadMoreWhenContentNotFull(
            true
        )
        // Observers are registered before the first request below is sent.
        observe()
        // With !!, a null extras bundle or a missing type or topic_id string throws here; a
        // missing position reads as 0 through getInt.
        type = intent?.extras?.getString("type")!!
        topPosition = intent?.extras?.getInt("position")!!
        topic_id = intent?.extras?.getString("topic_id")!!
        // topic_id must be on the view model before requestData, which uses it.
        viewModel.topic_id = topic_id
        viewModel.requestData()

    }

    override fun initListener() {
        // The listener acts only when CommonUtils.isFastClick() returns true; otherwise the empty
        // branch drops the click.
        circleTopicDetialsAdapter.setOnItemChildClickListener { adapter, view, position ->
            if (!CommonUtils.isFastClick()) {

            } else {
                // The cast holds because the adapter data holds only comments; the header is not
                // part of it.
                val itemData = adapter.data[position] as CircleTopicDetials.TopicComment
                when (view.id) {
                    R.id.tv_more -> {
                        // The comment id and author go into activity fields for the reply dialog's
                        // callback, while viewModel.comment_id is set now for topicCommentDetials.
                        comment_id = itemData.id
                        reply_comment_user_id = itemData.user_id
                        reply_comment_user_name = itemData.user_name
                        DialogUtils.showProgressingDialog(this)
                        viewModel.comment_id = itemData.id
                        // Reply paging restarts at 1 for each comment opened.
                        viewModel.commentpage = 1
                        viewModel.topicCommentDetials()
                    }
                }
            }
        }

        circleTopicDetialsAdapter.setOnItemClickListener { adapter, view, position ->
            if (!CommonUtils.isFastClick()) {

            } else {
                val itemData = adapter.data[position] as CircleTopicDetials.TopicComment
                // Tapping a comment switches to reply mode: type "2" with that comment's id and
                // author, and the hint names the author; the keyboard-hide handler below switches
                // back to type "1".
                findViewById<EmojiAppCompatEditText>(R.id.et_comment).hint =
                    "回复" + itemData.user_name
                viewModel.type = "2"
                viewModel.comment_id = itemData.id
                viewModel.reply_comment_user_id = itemData.user_id
                KeyBoardUtil.showInput(
                    this,
                    findViewById<EmojiAppCompatEditText>(R.id.et_comment)
                )
            }
        }
        val keyBoardListener = KeyboardStateObserver.getKeyboardStateObserver(this)
        keyBoardListener.setKeyboardVisibilityListener(object :
            KeyboardStateObserver.OnKeyboardVisibilityListener {
            override fun onKeyboardShow() {
            }

            // Every keyboard hide returns the input to top-level comment mode: text cleared,
            // default hint, type "1" and both reply ids emptied.
            override fun onKeyboardHide() {
                findViewById<EmojiAppCompatEditText>(R.id.et_comment).setText("")
                findViewById<EmojiAppCompatEditText>(R.id.et_comment).hint = "我来评论"
                viewModel.type = "1"
                viewModel.comment_id = ""
                viewModel.reply_comment_user_id = ""
            }
        })
        // Logged-out users get the login prompt instead of a like request.
        headerView.ivLike.setOnClickListener(
            ClickProxy(
                View.OnClickListener {
                    if (TokenUtils.isLogin()) {
                        viewModel.topicLike()
                    } else UniversalDialogUtils.showGoLogin(this)
                }
            )
        )
        headerView.ivShare.setOnClickListener {
            if (TokenUtils.isLogin()) {
                UniversalDialogUtils.showShareDialog(this, "6")
            } else UniversalDialogUtils.showGoLogin(this)
        }
        findViewById<TypefaceTextView>(R.id.tv_send).setOnClickListener(
            ClickProxy(
                View.OnClickListener {
                    if (TokenUtils.isLogin()) {
                        val content =
                            findViewById<EmojiAppCompatEditText>(R.id.et_comment).text.toString()
                        // Only truly empty text is rejected; TextUtils.isEmpty checks length, so
                        // whitespace-only content is sent.
                        if (TextUtils.isEmpty(content)) {
                            "请输入评论内容".showToast()
                            return@OnClickListener
                        }
                        DialogUtils.showProgressingDialog(this)
                        // Only content is set here; type, comment_id and the reply user id come
                        // from whichever mode the item click or keyboard hide set last.
                        viewModel.content = content
                        viewModel.topicComment()
                    } else UniversalDialogUtils.showGoLogin(this)
                }
            )
        )
    }

    /**
     * Each block registers only when its LiveData has no observers, so calling observe again adds
     * no duplicates.
     */
    private fun observe() {
        if (!viewModel.topicCommentDetialsLiveData.hasObservers()) {
            viewModel.topicCommentDetialsLiveData.observe(
                this,
                Observer { result ->
                    dismissDialog()
                    // A failed result gives null and is dropped after the progress dialog closes,
                    // with no message.
                    val commentMore = result.getOrNull()
                    commentMore?.let { it ->
                        if (it.error_code == 0) {
                            // The dialog's callback sends key1 as a reply to the stored comment,
                            // restoring comment_id and reply_comment_user_id from the activity
                            // fields; key1!! throws if the dialog passes null.
                            TopicCommentMoreDialog(
                                this@CircleTopicDetialsActivity,
                                it.data.topic_comments,
                                reply_comment_user_name,
                                object : Constans.Choose2Result {
                                    override fun ChooseData(key1: String?, key2: String?) {
                                        viewModel.type = "2"
                                        viewModel.comment_id = comment_id
                                        viewModel.reply_comment_user_id = reply_comment_user_id
                                        viewModel.content = key1!!
                                        viewModel.topicComment()
                                    }
                                }).show()
                        } else it.message.showToast()
                    }
                }
            )
        }

        if (!viewModel.topicCommentLiveData.hasObservers()) {
            viewModel.topicCommentLiveData.observe(
                this,
                Observer { result ->
                    dismissDialog()
                    KeyBoardUtil.hideInputForce(this@CircleTopicDetialsActivity)
                    val collect = result.getOrNull()
                    collect?.let {
                        if (it.error_code == 0) {
                            findViewById<EmojiAppCompatEditText>(R.id.et_comment).setText("")
                            findViewById<EmojiAppCompatEditText>(R.id.et_comment).hint = "我来评论"
                            "评论成功".showToast()
                            // After a successful comment the list is cleared and notified before
                            // page 1 is requested again, so the observer refills it from scratch,
                            // and "1" is sent to the opener.
                            viewModel.dataList.clear()
                            circleTopicDetialsAdapter.notifyDataSetChanged()
                            viewModel.page = 1
                            viewModel.requestData()
                            sendRefrushMsg("1")
                        } else it.message.showToast()
                    }
                }
            )
        }
        if (!viewModel.topicLikeLiveData.hasObservers()) {
            viewModel.topicLikeLiveData.observe(
                this,
                Observer { result ->
                    val like = result.getOrNull()
                    like?.let {
                        if (it.error_code == 0) {
                            // Sends "2" when the topic is now collected and "3" when it is not,
                            // then mirrors the state in the header as 1 or 0.
                            sendRefrushMsg(if (it.data.collected) "2" else "3")
                            if (it.data.collected) {
                                headerView.setLikeStatus(1)
                            } else {
                                headerView.setLikeStatus(0)
                            }
                        } else it.message.showToast()
                    }
                }
            )
        }

        if (!viewModel.dataListLiveData.hasObservers()) {
            viewModel.dataListLiveData.observe(
                this,
                Observer { result ->
                    val data = result.getOrNull()
                    // On failure the toast appears only when nothing is shown, so a failed
                    // load-more over existing comments stays quiet apart from closing the footer.
                    if (data == null) {
                        val message = ResponseHandler.getFailureTips(result.exceptionOrNull())
                        if (viewModel.dataList.isNullOrEmpty()) {
                            message.showToast()
                        }
                        findViewById<SmartRefreshLayout>(R.id.refreshLayout).closeHeaderOrFooter()
                        return@Observer
                    }
                    data.let {
                        if (it.error_code == 0) {
                            if (!isFirst && it.data.topicData != null) {
                                isFirst = true
                                if (!TextUtils.isEmpty(it.data.topicData.video)) {
                                    findViewById<NewDetailVideoPlayer>(R.id.videoPlayer).setVisibility(
                                        View.VISIBLE
                                    )
                                    startPlay(
                                        findViewById<NewDetailVideoPlayer>(R.id.videoPlayer),
                                        it.data.topicData.video
                                    )
                                }
                                // Example: a non-empty video gives share_type "4" with the video
                                // as share_url; no video and exactly one picture gives "2" with
                                // that picture; any other case gives "1" for both.
                                share_type =
                                    if (it.data.topicData.video.length > 0) "4" else if (it.data.topicData.pics.size == 1) "2" else "1"
                                share_url =
                                    if (it.data.topicData.video.length > 0) it.data.topicData.video else if (it.data.topicData.pics.size == 1) it.data.topicData.pics[0] else "1"
                                headerView.setData(it.data.topicData)
                            }
                            // A first-page response with no comments and nothing shown displays
                            // the empty layout. An empty page loaded after existing items only
                            // ends paging; an empty refresh goes on below and clears the list.
                            if (it.data.topic_comment.isNullOrEmpty() && viewModel.dataList.isNullOrEmpty()) {
                                findViewById<SmartRefreshLayout>(R.id.refreshLayout).closeHeaderOrFooter()
                                circleTopicDetialsAdapter.setEmptyView(R.layout.empty_view_top)
                                // Keeps the topic header visible above the empty view.
                                circleTopicDetialsAdapter.headerWithEmptyEnable = true
                                return@Observer
                            } else if (it.data.topic_comment.isNullOrEmpty() && !viewModel.dataList.isNullOrEmpty()
                                && findViewById<SmartRefreshLayout>(R.id.refreshLayout).state == RefreshState.Loading) {
                                findViewById<SmartRefreshLayout>(R.id.refreshLayout).finishLoadMoreWithNoMoreData()
                                return@Observer
                            }
                            // None or Refreshing replaces the whole list, Loading appends, and any
                            // other layout state drops the page.
                            when (findViewById<SmartRefreshLayout>(R.id.refreshLayout).state) {
                                RefreshState.None,
                                RefreshState.Refreshing -> {
                                    viewModel.dataList.clear()
                                    viewModel.dataList.addAll(it.data.topic_comment)
                                    circleTopicDetialsAdapter.notifyDataSetChanged()
                                }
                                RefreshState.Loading -> {
                                    // The insert position is taken before addAll; with 2 comments
                                    // shown and 1 header, new items start at adapter position 3.
                                    val end = viewModel.dataList.size + circleTopicDetialsAdapter.headerLayoutCount
                                    viewModel.dataList.addAll(it.data.topic_comment)
                                    circleTopicDetialsAdapter.notifyItemRangeInserted(
                                        end,
                                        it.data.topic_comment.size
                                    )
                                }
                                else -> {}
                            }
                            // An empty page reaching here came while not loading more with
                            // comments already shown; the branch above has just cleared the list,
                            // and paging is marked finished.
                            if (it.data.topic_comment.isNullOrEmpty()) {
                                findViewById<SmartRefreshLayout>(R.id.refreshLayout).finishRefreshWithNoMoreData()
                            } else findViewById<SmartRefreshLayout>(R.id.refreshLayout).closeHeaderOrFooter()
                        } else it.message.showToast()
                    }


                }
            )
        }


    }

    /**
     * 通知上一个页面刷新数据
     */
    private fun sendRefrushMsg(type: String) {
        // Launch type "3" returns RESULT_OK with the type and position; "1" notifies
        // DynamicFragment, "2" CircleFragment, and any other type sends nothing.
        if (this.type == "3") {
            setResult(
                Activity.RESULT_OK,
                Intent().putExtras(BUN().putString("type", type).putInt("position", topPosition).ok())
            )
        } else {
            val tempMap = mutableMapOf<String, Any>()
            tempMap["type"] = type
            tempMap["position"] = topPosition
            when (this.type) {
                "1" -> EventBus.getDefault()
                    .post(NotifyItemChangedEvent(DynamicFragment::class.java, tempMap))
                "2" -> EventBus.getDefault()
                    .post(NotifyItemChangedEvent(CircleFragment::class.java, tempMap))
            }
        }
    }

    private fun startPlay(
        gsyVideoPlayer: GSYVideoPlayer,
        videoUrl: String
    ) {
        isVideo = true
        // The fullscreen button goes through showFull so orientation is handled before the window
        // switch.
        gsyVideoPlayer.fullscreenButton.setOnClickListener { showFull() }
        findViewById<NewDetailVideoPlayer>(R.id.videoPlayer).setIsTouchWiget(true)
        gsyVideoPlayer.setPlayTag(getTAG())
        //音频焦点冲突时是否释放
        gsyVideoPlayer.setReleaseWhenLossAudio(false)
        gsyVideoPlayer.isRotateViewAuto = false
        gsyVideoPlayer.isNeedLockFull = true
        gsyVideoPlayer.setIsTouchWiget(true)
        // Player controls hide after 5000 ms without interaction.
        gsyVideoPlayer.dismissControlTime = 5000
        gsyVideoPlayer.setVideoAllCallBack(VideoCallPlayBack())
        // Created before playback so showFull and onBackPressed have an orientation helper.
        orientationUtils = OrientationUtils(this)
        // The URL is set up with caching-while-playing off and an empty title, then playback
        // starts.
        gsyVideoPlayer.setUp(videoUrl, false, "")
        gsyVideoPlayer.startPlayLogic()
    }

    private fun showFull() {
        orientationUtils?.let {
            // Rotates only when isLand is not already 1, so a second tap does not rotate again.
            if (it.isLand != 1) {
                it.resolveByClick()
            }
        }
        //第一个true是否需要隐藏actionbar，第二个true是否需要隐藏statusbar
        findViewById<NewDetailVideoPlayer>(R.id.videoPlayer).startWindowFullscreen(
            this,
            true,
            false
        )
    }

    /**
     * Each override only calls super, leaving the player's default handling unchanged.
     */
    inner class VideoCallPlayBack : GSYSampleCallBack() {
        override fun onStartPrepared(url: String?, vararg objects: Any?) {
            super.onStartPrepared(url, *objects)
        }

        override fun onClickBlank(url: String?, vararg objects: Any?) {
            super.onClickBlank(url, *objects)
        }

        override fun onClickStop(url: String?, vararg objects: Any?) {
            super.onClickStop(url, *objects)
        }

        override fun onAutoComplete(url: String?, vararg objects: Any?) {
            super.onAutoComplete(url, *objects)
        }
    }

    override fun onPause() {
        super.onPause()
        // The player view sits in the layout even when the topic has no video, so pause and resume
        // are forwarded unconditionally.
        findViewById<NewDetailVideoPlayer>(R.id.videoPlayer).onVideoPause()
    }

    override fun onResume() {
        super.onResume()
        findViewById<NewDetailVideoPlayer>(R.id.videoPlayer).onVideoResume()
    }

    override fun onDestroy() {
        super.onDestroy()
        // Releases every GSY player and the orientation listener when the screen goes away.
        GSYVideoManager.releaseAllVideos()
        orientationUtils?.releaseListener()
    }

    override fun onBackPressed() {
        orientationUtils?.let {
            // In landscape, Back exits fullscreen through the fullscreen button instead of closing
            // the screen.
            if (it.screenType == ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE) {
                findViewById<NewDetailVideoPlayer>(R.id.videoPlayer).fullscreenButton.performClick()
                return
            }
        }
        // The player callback is cleared before the screen closes.
        findViewById<NewDetailVideoPlayer>(R.id.videoPlayer).setVideoAllCallBack(null)
        super.onBackPressed()
    }


}
