/*
 * Reserves space after items in getItemOffsets and paints a rectangle into it in onDraw. Both call
 * hasLine with the same adapter position and item count, so the space and the painting match.
 * Orientation is read from the layout manager on each call, and any manager that is not a
 * LinearLayoutManager is treated as vertical.
 */
package com.elritra.common.ui.widget.recycler

import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

/**
 * A line of dividerHeight px in color after every item but the last: below it in a vertical
 * list, to its right in a horizontal one.
 */
class DividerItemDecoration(private val dividerHeight: Int, color: Int) : RecyclerView.ItemDecoration() {

    private val paint = Paint().apply { this.color = color }

    private var skipFirst = false

    /**
     * With skip true, the first item gets no line.
     */
    fun skipFirstItemBelowLine(skip: Boolean): DividerItemDecoration {
        skipFirst = skip
        return this
    }

    /**
     * With 5 items, positions 0 to 3 get a line and position 4 does not. With skipFirst set, only
     * positions 1 to 3 get one. NO_POSITION never gets a line.
     */
    private fun hasLine(position: Int, count: Int) =
        position != RecyclerView.NO_POSITION && position < count - 1 && !(skipFirst && position == 0)

    private fun isHorizontal(parent: RecyclerView) =
        (parent.layoutManager as? LinearLayoutManager)?.orientation == RecyclerView.HORIZONTAL

    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        if (!hasLine(parent.getChildAdapterPosition(view), state.itemCount)) return
        if (isHorizontal(parent)) outRect.right = dividerHeight else outRect.bottom = dividerHeight
    }

    override fun onDraw(c: Canvas, parent: RecyclerView, state: RecyclerView.State) {
        val horizontal = isHorizontal(parent)
        for (i in 0 until parent.childCount) {
            val child = parent.getChildAt(i)
            if (!hasLine(parent.getChildAdapterPosition(child), state.itemCount)) continue
            if (horizontal) {
                // The rectangle fills exactly the offset reserved to the right of the child.
                c.drawRect(child.right.toFloat(), child.top.toFloat(), (child.right + dividerHeight).toFloat(), child.bottom.toFloat(), paint)
            } else {
                c.drawRect(child.left.toFloat(), child.bottom.toFloat(), child.right.toFloat(), (child.bottom + dividerHeight).toFloat(), paint)
            }
        }
    }
}
