/*
 * Text-only refresh header and footer. RefreshText shows the string mapped to each new refresh
 * state and keeps the previous text for states that have none. The header and footer each supply
 * their own state-to-text map. The footer also shows a fixed message while no more data is
 * flagged.
 */
package com.elritra.common.ui.widget

import android.content.Context
import android.graphics.Color
import android.view.Gravity
import android.widget.TextView
import com.elritra.common.utils.UiUtils
import com.scwang.smart.refresh.layout.api.RefreshFooter
import com.scwang.smart.refresh.layout.api.RefreshHeader
import com.scwang.smart.refresh.layout.api.RefreshLayout
import com.scwang.smart.refresh.layout.constant.RefreshState
import com.scwang.smart.refresh.layout.simple.SimpleComponent

/**
 * Header and footer of every SmartRefreshLayout (MyApp sets them as the defaults): one line of
 * text that follows the pull. Without a header or footer the layout never refreshes or loads more.
 */
open class RefreshText(context: Context, private val texts: Map<RefreshState, String>) :
    SimpleComponent(context, null, 0) {

    protected val tvText = TextView(context)

    init {
        tvText.gravity = Gravity.CENTER
        tvText.textSize = 14f
        tvText.setTextColor(Color.parseColor("#999999"))
        val padding = UiUtils.dp2Px(context, 20f)
        tvText.setPadding(0, padding, 0, padding)
        addView(tvText, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT))
    }

    override fun onStateChanged(refreshLayout: RefreshLayout, oldState: RefreshState, newState: RefreshState) {
        // A state missing from texts leaves the last text in place. For example, after Refreshing
        // the header keeps its refreshing text until a mapped state comes.
        texts[newState]?.let { tvText.text = it }
    }
}

class RefreshTextHeader(context: Context) : RefreshText(
    context, mapOf(
        RefreshState.PullDownToRefresh to "下拉刷新", RefreshState.ReleaseToRefresh to "释放立即刷新",
        RefreshState.Refreshing to "正在刷新…"
    )
), RefreshHeader

class RefreshTextFooter(context: Context) : RefreshText(
    context, mapOf(
        RefreshState.PullUpToLoad to "上拉加载更多", RefreshState.ReleaseToLoad to "释放立即加载",
        RefreshState.Loading to "正在加载…"
    )
), RefreshFooter {

    private var noMoreData = false

    /**
     * Returning true tells the layout that this footer shows the no-more-data state itself.
     */
    override fun setNoMoreData(noMoreData: Boolean): Boolean {
        this.noMoreData = noMoreData
        tvText.text = if (noMoreData) "没有更多数据了" else "上拉加载更多"
        return true
    }

    override fun onStateChanged(refreshLayout: RefreshLayout, oldState: RefreshState, newState: RefreshState) {
        // While noMoreData is set, state changes are ignored, so the pull texts cannot overwrite
        // the no-more-data message.
        if (!noMoreData) super.onStateChanged(refreshLayout, oldState, newState)
    }
}
