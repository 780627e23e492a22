/*
 * Like-and-share bar for dynamic posts that shows a like count and highlights it when the string
 * flag isHelp equals "1".
 */
package com.elritra.huamucloud.ui.widget

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import com.elritra.huamucloud.R

/**
 * 点赞分享
 */
class WidgetHomeDynamicFounctionView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : LinearLayout(context, attrs, defStyleAttr) {
    init {
        View.inflate(context, R.layout.widget_home_dynamic_founction, this)
    }
    /**
     * Sets the count and the liked style together; isHelp "1" gives colorTheme and the green icon,
     * and anything else gives tv_999999 and the normal icon.
     */
    fun setData(helpNum:Int,isHelp:String){
        findViewById<TextView>(R.id.tv_like_num).text = "" + helpNum
        findViewById<TextView>(R.id.tv_like_num).setTextColor(resources.getColor(if(isHelp=="1") R.color.colorTheme else R.color.tv_999999))
        findViewById<ImageView>(R.id.iv_like).setImageResource(if(isHelp=="1") R.mipmap.ic_like_green else R.mipmap.ic_dynamic_like_normal)
    }
    /**
     * Restyles only, leaving the count text as it was, for when just the liked state changes.
     */
    fun setData(isHelp:String){
        findViewById<TextView>(R.id.tv_like_num).setTextColor(resources.getColor(if(isHelp=="1") R.color.colorTheme else R.color.tv_999999))
        findViewById<ImageView>(R.id.iv_like).setImageResource(if(isHelp=="1") R.mipmap.ic_like_green else R.mipmap.ic_dynamic_like_normal)
    }
}
