/*
 * Hosts the feed list, whose rows come from DynamicViewModel and are drawn by DynamicAdapter. The
 * adapter is built on viewModel.dataList itself, so the LiveData observer refills that list in
 * place and then redraws. A tap on like flips the row at once and sends the change with setLike,
 * and a failed reply reloads the whole list. A RefreshEvent or NotifyItemChangedEvent sent for
 * this fragment class reloads the list or adjusts one row's counts. The shared video player is
 * paused, resumed and released along with the fragment.
 */
package com.elritra.huamucloud.ui.fragment.home.dynamic

import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.SimpleItemAnimator
import com.elritra.common.event.MessageEvent
import com.elritra.common.event.NotifyItemChangedEvent
import com.elritra.common.event.RefreshEvent
import com.elritra.common.extension.dp2px
import com.elritra.common.ui.BaseFragment
import com.elritra.common.ui.widget.recycler.DividerItemDecoration
import com.elritra.common.utils.BUN
import com.elritra.common.utils.TokenUtils
import com.elritra.common.utils.UiSwitch
import com.elritra.huamucloud.R
import com.elritra.huamucloud.logic.model.CircleListBean
import com.elritra.huamucloud.ui.activity.circledetials.CircleDetialsActivity
import com.elritra.huamucloud.ui.activity.circletopicdetials.CircleTopicDetialsActivity
import com.elritra.huamucloud.utils.CommonUtils
import com.elritra.huamucloud.utils.InjectorUtil
import com.elritra.huamucloud.utils.UniversalDialogUtils
import com.shuyu.gsyvideoplayer.GSYVideoManager
import kotlinx.android.synthetic.main.fragment_news.view.*

/**
 * 资讯
 */
class DynamicFragment : BaseFragment() {
    // Assigned in onActivityCreated; initListener and onMessageEvent use it, so they must not run
    // before that or the lateinit access throws.
    private lateinit var mAdapter: DynamicAdapter

    companion object {
        fun newInstance() =
            DynamicFragment()
    }

    // Created on first use and scoped to this fragment through the factory from InjectorUtil.
    private val viewModel by lazy { ViewModelProvider(this, InjectorUtil.dynamicViewModelFactory).get(DynamicViewModel::class.java) }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val view = inflater.inflate(R.layout.fragment_news, container, false)
        return super.onCreateView(view)
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        // The adapter holds the same list object as the view model, which is why the observer can
        // clear and refill viewModel.dataList and then just call notifyDataSetChanged.
        mAdapter = DynamicAdapter(viewModel.dataList)
        requireView().rv_list.layoutManager = LinearLayoutManager(activity)
        requireView().rv_list.adapter = mAdapter
        requireView().rv_list.setHasFixedSize(true)
        requireView().rv_list.addItemDecoration(DividerItemDecoration(dp2px(15f),ContextCompat.getColor(context!!, R.color.white)))
        // The observers are attached before the first article() request is made.
        observe()
        viewModel.article()
        (requireView().rv_list.itemAnimator as SimpleItemAnimator).supportsChangeAnimations = false
        // Child clicks reach setOnItemChildClickListener only for the view ids registered here.
        mAdapter.addChildClickViewIds(R.id.btnShare,R.id.btnLike,R.id.human_iv_avatar)
        mAdapter.setOnItemClickListener { adapter, view, position ->
            Log.e("====","DynamicFragment")
            val item = adapter.data[position] as CircleListBean
            UiSwitch.bundle(activity, CircleTopicDetialsActivity::class.java, BUN().putInt("position",position).putString("type","1").putString("topic_id", item.id).putString("title", item.circle_name).ok())
        }
    }

    override fun initListener() {
        super.initListener()
        mAdapter.setOnItemChildClickListener { adapter, view, position ->
            if (CommonUtils.isFastClick()){
                val item = adapter.data[position] as CircleListBean
                when(view.id){
                    R.id.btnLike -> {
                        if (TokenUtils.isLogin()){
                            // The change is shown before the server answers: with is_help "1" and
                            // help_number 5, a tap gives "0" and 4, and another tap gives "1" and
                            // 5.
                            if (item.is_help == "1"){
                                item.is_help = "0"
                                item.help_number--
                            }else{
                                item.is_help = "1"
                                item.help_number++
                            }
                            mAdapter.notifyItemChanged(position)
                            // topic_id is shared state on the view model, set to this row's id
                            // just before setLike is called.
                            viewModel.topic_id = item.id
                            viewModel.setLike()
                        }else{
                            UniversalDialogUtils.showGoLogin(activity)
                        }
                    }
                    R.id.btnShare -> {//分享
                        if (TokenUtils.isLogin()) {
                            val shareType = CommonUtils.getTopicShareType(
                                item.video,
                                item.pics
                            )
                            UniversalDialogUtils.showShareDialog(context, shareType)
                        }else{
                            UniversalDialogUtils.showGoLogin(activity)
                        }
                    }
                    R.id.human_iv_avatar -> {
                        UiSwitch.bundle(
                            activity,
                            CircleDetialsActivity::class.java,
                            BUN().putString("circle_id", item.circle_id).putString("type", "1").ok())
                    }
                }
            }
        }
    }

    private fun observe() {
        // With this check a second observer is not added while one is still attached; observers
        // tied to viewLifecycleOwner are removed when the view is destroyed.
        if (!viewModel.dataListLiveData.hasObservers()) {
            viewModel.dataListLiveData.observe(viewLifecycleOwner, Observer { result ->
                result.getOrNull()?.run {
                    // Only a successful result with error_code 0 replaces the rows; a failure or
                    // any other code leaves the current list shown.
                    if (error_code == 0) {
                        viewModel.dataList.clear()
                        viewModel.dataList.addAll(data.list)
                        mAdapter.notifyDataSetChanged()
                    }
                }
            })
        }
        if (!viewModel.requestsetLikeTopicLiveData.hasObservers()) {
            viewModel.requestsetLikeTopicLiveData.observe(viewLifecycleOwner, Observer { result ->
                // A like the server did not take is undone by reloading the rows.
                if (result.getOrNull()?.error_code != 0) viewModel.article()
            })
        }
    }

    override fun onMessageEvent(messageEvent: MessageEvent) {
        super.onMessageEvent(messageEvent)
        // Only events whose activityClass is this fragment's class are handled, so events for
        // other screens pass through.
        if (messageEvent is RefreshEvent && this::class.java == messageEvent.activityClass) {
            (requireView().rv_list as RecyclerView).scrollToPosition(0)
            viewModel.article()
        } else if (messageEvent is NotifyItemChangedEvent && this::class.java == messageEvent.activityClass) {
            messageEvent.map?.let { map ->
                val type: String = map["type"] as String
                val position: Int = map["position"] as Int
                // A position past the end of the current list is ignored.
                if (mAdapter.data.size > position) {
                    mAdapter.data[position].let {
                        // "1" adds one comment, "2" marks the row liked and adds one like, "3"
                        // unmarks it and removes one; any other type leaves the row as it was, but
                        // the list is still redrawn.
                        when (type) {
                            "1" -> {
                                it.comment_number++
                            }
                            "2" -> {
                                it.help_number++
                                it.is_help = "1"
                            }
                            "3" -> {
                                it.help_number--
                                it.is_help = "0"
                            }
                        }
                        mAdapter.notifyDataSetChanged()
                    }
                }
            }
        }
    }


    override fun onPause() {
        super.onPause()
        // GSYVideoManager is a shared player, so playback is paused and resumed together with this
        // fragment.
        GSYVideoManager.onPause();
    }

    override fun onResume() {
        super.onResume()
        GSYVideoManager.onResume();
    }

    override fun onDestroy() {
        super.onDestroy()
        // When the fragment is destroyed, every video held by the shared manager is released.
        GSYVideoManager.releaseAllVideos();
    }

}
