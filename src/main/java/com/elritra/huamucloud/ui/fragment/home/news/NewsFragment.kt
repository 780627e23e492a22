/*
 * Displays the news list. Once the activity is created, it builds the adapter over the view
 * model's dataList, sets up the RecyclerView and subscribes to the view model's results.
 * startLoading and matching refresh events call article(), and a successful result replaces the
 * shared list's contents in place before redrawing. Taps open an article detail screen for type 1
 * items. Other items open an activity detail screen when the user is logged in, or a login prompt
 * otherwise.
 */
package com.elritra.huamucloud.ui.fragment.home.news

import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.elritra.common.event.MessageEvent
import com.elritra.common.event.RefreshEvent
import com.elritra.common.extension.dp2px
import com.elritra.common.ui.BaseFragment
import com.elritra.common.ui.widget.recycler.DividerItemDecoration
import com.elritra.common.utils.BUN
import com.elritra.common.utils.TokenUtils
import com.elritra.common.utils.UiSwitch
import com.elritra.huamucloud.R
import com.elritra.huamucloud.logic.model.listBean
import com.elritra.huamucloud.ui.activity.articlelist.ActivityDetialsActivity
import com.elritra.huamucloud.ui.activity.articlelist.ArticleDetialsActivity
import com.elritra.huamucloud.utils.InjectorUtil
import com.elritra.huamucloud.utils.UniversalDialogUtils

/**
 * 发现页面1
 */
class NewsFragment : BaseFragment() {
    /**
     * Created on first use and scoped to this fragment, so it and its dataList outlive view
     * recreation such as configuration changes.
     */
    private val viewModel by lazy {
        ViewModelProvider(this, InjectorUtil.discoveryViewModelFactory).get(NewsViewModel::class.java)
    }

    companion object {
        fun newInstance(): NewsFragment {
            return NewsFragment()
        }
    }

    /**
     * Assigned in onActivityCreated; any read before that throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var newsAdapter: NewsAdapter

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        val root = inflater.inflate(R.layout.fragment_news, container, false)
        return super.onCreateView(root)
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        // Hands over the view model's list object itself. observe() refills that same list, so the
        // adapter shows new items without being given a new list.
        newsAdapter = NewsAdapter(viewModel.dataList)
        requireView().findViewById<RecyclerView>(R.id.rv_list).layoutManager = LinearLayoutManager(activity)
        requireView().findViewById<RecyclerView>(R.id.rv_list).adapter = newsAdapter
        requireView().findViewById<RecyclerView>(R.id.rv_list).setHasFixedSize(true)
        requireView().findViewById<RecyclerView>(R.id.rv_list).addItemDecoration(
            DividerItemDecoration( //分割线
                dp2px(15f), ContextCompat.getColor(context!!, R.color.white)
            )
        )
        // Subscribes only after newsAdapter is assigned, because the observer calls
        // notifyDataSetChanged on it.
        observe()
    }

    private fun observe() {
        // Tied to viewLifecycleOwner, so the observer stops when the fragment's view is destroyed
        // and is not added twice across view recreation.
        viewModel.dataListLiveData.observe(viewLifecycleOwner, { result ->
            val dataList = result.getOrNull()
            if (dataList != null) {
                // Only a successful Result with error_code 0 replaces the items. A failure or a
                // non-zero code leaves the previously shown list untouched.
                if (dataList.error_code == 0) {
                    viewModel.dataList.clear()
                    viewModel.dataList.addAll(dataList.data.list)
                    newsAdapter.notifyDataSetChanged()
                }
            }
        })
    }

    override fun initListener() {
        super.initListener()
        newsAdapter.setOnItemClickListener { adapter, view, position ->
            Log.e("====", "NewsFragment")
            val item = adapter.data[position] as listBean
            // Type 1 items are articles and pass id, url, title and desc. Every other type is
            // handled as an activity, which needs only the id.
            if (item.type == 1) {
                UiSwitch.bundle(
                    activity, ArticleDetialsActivity::class.java,
                    BUN().putString("id", item.id).putString("url", item.url)
                        .putString("title", item.title).putString("desc", item.desc).ok()
                )
            } else {
                //活动点击的时候判断是否登录
                if (TokenUtils.isLogin()) {
                    UiSwitch.bundle(
                        activity, ActivityDetialsActivity::class.java,
                        BUN().putString("id", item.id).ok()
                    )
                } else {
                    UniversalDialogUtils.showGoLogin(view.context)
                }
            }
        }
    }

    override fun onMessageEvent(messageEvent: MessageEvent) {
        super.onMessageEvent(messageEvent)
        // Handles only refresh events whose activityClass equals this fragment's class. It jumps
        // back to the top first, because the reload replaces the list with page 1.
        if (messageEvent is RefreshEvent && javaClass == messageEvent.activityClass) {
            requireView().findViewById<RecyclerView>(R.id.rv_list).scrollToPosition(0)
            viewModel.article()
        }
    }

    /**
     * Routes the first load through startLoading, so the initial load and later reloads issue the
     * same request.
     */
    override fun loadDataOnce() {
        super.loadDataOnce()
        startLoading()
    }

    override fun startLoading() {
        super.startLoading()
        viewModel.article()
    }

    override fun onPause() {
        super.onPause()
    }

    override fun onResume() {
        super.onResume()
    }

    override fun onDestroy() {
        super.onDestroy()
    }
}
