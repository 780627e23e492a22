/*
 * Shows a list of circles that the view model loads and keeps in its dataList, which the adapter
 * is also built on. Loading starts from loadDataOnce or startLoading, which call
 * viewModel.article(). The observer only acts on a successful result whose error_code is 0: it
 * refills dataList and redraws. Tapping a row opens the circle detail screen and passes the row
 * position along. A MsgEvent carrying that position then adjusts the member count, and a
 * RefreshEvent scrolls to the top and reloads.
 */
package com.elritra.huamucloud.ui.fragment.home.hotcircle

import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import com.elritra.common.event.MessageEvent
import com.elritra.common.event.MsgEvent
import com.elritra.common.event.RefreshEvent
import com.elritra.common.extension.dp2px
import com.elritra.common.ui.BaseFragment
import com.elritra.common.ui.widget.recycler.DividerItemDecoration
import com.elritra.common.utils.BUN
import com.elritra.common.utils.UiSwitch
import com.elritra.huamucloud.R
import com.elritra.huamucloud.logic.model.HomeList
import com.elritra.huamucloud.logic.model.listBean
import com.elritra.huamucloud.ui.activity.circledetials.CircleDetialsActivity
import com.elritra.huamucloud.utils.InjectorUtil
import kotlinx.android.synthetic.main.fragment_news.*

class HotCircleFragment : BaseFragment() {

    companion object {
        fun newInstance(): HotCircleFragment {
            return  HotCircleFragment()
        }
    }

    // Created lazily on first use and scoped to this fragment through the factory, so dataList is
    // kept when the view is rebuilt.
    private val viewModel by lazy { ViewModelProvider(this, InjectorUtil.hotCircleViewModelFactory).get(HotCircleViewModel::class.java) }
    private lateinit var mAdapter: HotCircleAdapter

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        return super.onCreateView(inflater.inflate(R.layout.fragment_news, container, false))
    }
    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)

        // Built on viewModel.dataList, the same list the observer clears and refills before
        // notifying.
        mAdapter = HotCircleAdapter(viewModel.dataList)
        rv_list.layoutManager = LinearLayoutManager(activity)
        rv_list.adapter = mAdapter
        rv_list.setHasFixedSize(true)
        rv_list.addItemDecoration(DividerItemDecoration(15f.dp2px(), ContextCompat.getColor(context!!, R.color.white)))
        observe()
    }

    override fun initListener() {
        super.initListener()
        mAdapter.setOnItemClickListener { adapter, view, position ->
            Log.e("====","HotCircleFragment")
            Log.e("====","isFastClick")
            val item = adapter.data[position] as listBean
            // The position goes out as a string under "position", along with circle_id and type
            // "2", and onMessageEvent later parses it back with toInt.
            UiSwitch.bundle(activity, CircleDetialsActivity::class.java,
                BUN().putString("circle_id", item.id).putString("type","2").putString("position", position.toString()).ok())
        }
    }

    private fun observe() {
        viewModel.circleListLiveData.observe(viewLifecycleOwner,
            Observer<Result<HomeList>> { result ->
                result.getOrNull()?.takeIf {it.error_code==0 }?.let {
                    // Reached only when the result succeeded with error_code 0. Failures and other
                    // codes leave the current rows shown.
                    viewModel.dataList.clear()
                    viewModel.dataList.addAll(it.data.list)
                    mAdapter.notifyDataSetChanged()
                }
            })
    }

    override fun loadDataOnce() {
        super.loadDataOnce()
        startLoading()
    }

    override fun startLoading() {
        super.startLoading()
        viewModel.article()
    }

    override fun onMessageEvent(event: MessageEvent) {
        super.onMessageEvent(event)
        // Events are matched by comparing their activityClass with this fragment's class, so
        // events meant for other screens are ignored.
        if (event is RefreshEvent && javaClass == event.activityClass) {
            rv_list.scrollToPosition(0)
            viewModel.article()
        } else if (event is MsgEvent && javaClass == event.activityClass) {
            // 根据 position 和 collected 更新该圈子的成员数
            val map = event.map
            // The position is the string sent when the detail screen was opened. For example, if
            // row 2 has number 10, collected true makes it 11 and false makes it 9.
            val position = (map["position"] as String).toInt()
            val collected = map["collected"] as Boolean
            val item = mAdapter.data[position]
            item.number = if (collected) item.number + 1 else item.number - 1
            mAdapter.notifyDataSetChanged()
        }
    }
}
