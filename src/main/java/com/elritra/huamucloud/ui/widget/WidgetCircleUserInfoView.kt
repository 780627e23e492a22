/*
 * Shows a circle user's avatar, name, subtitle and post text, plus a badge chosen from a string
 * user type; the report icon is exposed so the caller can wire it up.
 */
package com.elritra.huamucloud.ui.widget

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import com.elritra.common.extension.gone
import com.elritra.common.extension.load
import com.elritra.common.extension.visible
import com.elritra.common.ui.widget.CircleImageView
import com.elritra.common.ui.widget.TypefaceTextView
import com.elritra.huamucloud.R

/**
 * 圈子用户信息
 */
class WidgetCircleUserInfoView  @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : LinearLayout(context, attrs, defStyleAttr) {
    init {
        View.inflate(context, R.layout.widget_circle_user_info, this)
    }

    fun setData(avatar:String,name:String,sub_title:String,content:String,type:String){
        findViewById<CircleImageView>(R.id.iv_avatar).load(avatar)
        findViewById<TypefaceTextView>(R.id.tv_name).text=name
        findViewById<TypefaceTextView>(R.id.tv_circle_name).text=sub_title
        findViewById<TypefaceTextView>(R.id.tv_content).text=content
        // Type "1" hides the badge; "2" and "3" pick different icons, and any other type shows the
        // view with resource 0.
        if(type=="1"){
            findViewById<ImageView>(R.id.iv_user_type).gone()
        }else{
            findViewById<ImageView>(R.id.iv_user_type).visible()
            findViewById<ImageView>(R.id.iv_user_type).setImageResource(if(type=="2") R.mipmap.ic_member else if(type=="3") R.mipmap.ic_xiehui else 0)
        }
    }

    /**
     * Looked up on each access, so it resolves only after the init inflation has added the layout.
     */
    val report:ImageView get() = findViewById(R.id.iv_report)

}
