/*
 * Swaps this FrameLayout's XML children for an empty view that is inflated when first needed, and
 * swaps them back. Each child's visibility is remembered, so showContent() restores it exactly
 * instead of forcing VISIBLE.
 */
package com.elritra.common.ui.widget

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import com.elritra.common.R

/**
 * Holds the content views from XML and an empty view (layout empty_view) that replaces them.
 */
class MultipleStatusView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

    private var emptyView: View? = null

    /**
     * Visibility of each content view before showEmpty() hid it.
     */
    private val hidden = LinkedHashMap<View, Int>()

    fun showEmpty() {
        // The empty view is inflated and added only on the first showEmpty(), then reused.
        val empty = emptyView ?: LayoutInflater.from(context).inflate(R.layout.empty_view, this, false).also {
            emptyView = it
            addView(it)
        }
        // Only the first showEmpty() after a showContent() records visibilities. A repeated call
        // would otherwise record GONE and lose the real values.
        if (hidden.isEmpty()) {
            for (i in 0 until childCount) {
                val child = getChildAt(i)
                if (child !== empty) {
                    hidden[child] = child.visibility
                    child.visibility = GONE
                }
            }
        }
        empty.visibility = VISIBLE
    }

    fun showContent() {
        emptyView?.visibility = GONE
        hidden.forEach { (view, visibility) -> view.visibility = visibility }
        hidden.clear()
    }
}
