package com.elritra.common.ui.widget

import android.app.Activity
import android.content.Context
import android.graphics.Color
import android.text.TextUtils
import android.util.AttributeSet
import android.view.Gravity
import android.view.LayoutInflater
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import com.elritra.common.R
import com.elritra.common.utils.UiUtils

/**
 * Title bar: layout_title_bar (back button img_left), a centred title and a right image.
 * In XML, android:text gives the title and android:src the right image, which is shown only
 * when set.
 */
class TitleBar @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

    private val imgLeft: ImageView
    private val tvTitle = TextView(context)
    val imgRight = ImageView(context)

    init {
        LayoutInflater.from(context).inflate(R.layout.layout_title_bar, this, true)
        imgLeft = findViewById(R.id.img_left)
        // Attribute ids in ascending order, as obtainStyledAttributes needs.
        val a = context.obtainStyledAttributes(attrs, intArrayOf(android.R.attr.src, android.R.attr.text))
        imgRight.setImageDrawable(a.getDrawable(0))
        tvTitle.text = a.getText(1)
        a.recycle()

        tvTitle.textSize = 17f
        tvTitle.setTextColor(Color.parseColor("#333333"))
        tvTitle.setSingleLine()
        tvTitle.ellipsize = TextUtils.TruncateAt.END
        addView(tvTitle, LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER))

        val padding = UiUtils.dp2Px(context, 12f)
        imgRight.setPadding(padding, 0, padding, 0)
        imgRight.visibility = if (imgRight.drawable == null) GONE else VISIBLE
        addView(imgRight, LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT, Gravity.END or Gravity.CENTER_VERTICAL))
    }

    /**
     * The back button finishes activity.
     */
    fun setView(activity: Activity) {
        imgLeft.setOnClickListener { activity.finish() }
    }

    fun setTitle(title: String?) {
        tvTitle.text = title
    }
}
