package com.elritra.common.ui.widget

import android.content.Context
import android.util.AttributeSet
import android.view.View
import androidx.core.content.ContextCompat
import com.elritra.common.R

/**
 * Thin divider line. Without a background in XML it takes the colour line_f7f7f7.
 */
class LineView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : View(context, attrs, defStyleAttr) {

    init {
        if (background == null) {
            setBackgroundColor(ContextCompat.getColor(context, R.color.line_f7f7f7))
        }
    }
}
