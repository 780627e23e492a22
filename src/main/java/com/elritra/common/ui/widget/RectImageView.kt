/*
 * Clips the drawn image to a rounded rectangle covering the whole view. The 5dp corner radius is
 * converted to px once, when the view is created.
 */
package com.elritra.common.ui.widget

import android.content.Context
import android.graphics.Canvas
import android.graphics.Path
import android.graphics.RectF
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatImageView
import com.elritra.common.utils.UiUtils

/**
 * ImageView with rounded corners (5dp).
 */
class RectImageView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : AppCompatImageView(context, attrs, defStyleAttr) {

    private val radius = UiUtils.dp2Px(context, 5f).toFloat()
    private val path = Path()
    private val rect = RectF()

    override fun onDraw(canvas: Canvas) {
        // The path and rect are reused but rebuilt on every draw, so they follow size changes
        // without allocating in onDraw.
        path.reset()
        rect.set(0f, 0f, width.toFloat(), height.toFloat())
        path.addRoundRect(rect, radius, radius, Path.Direction.CW)
        canvas.save()
        canvas.clipPath(path)
        super.onDraw(canvas)
        canvas.restore()
    }
}
