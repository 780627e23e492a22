/*
 * Header for the user's own circle: one setData fills avatar, name, member count and topic count
 * from a CircleArr, and the other updates only name and avatar from loose values. The settings
 * icon is exposed for a click handler.
 */
package com.elritra.huamucloud.ui.widget

import android.content.Context
import android.text.TextUtils
import android.util.AttributeSet
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import com.elritra.common.extension.load
import com.elritra.common.ui.widget.CircleImageView
import com.elritra.common.ui.widget.TypefaceTextView
import com.elritra.huamucloud.R
import com.elritra.huamucloud.logic.model.MyCircleInfo

/**
 * 我的圈子
 */
class WidgetHeaderMyCircleView  @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : LinearLayout(context, attrs, defStyleAttr) {
    val setting: ImageView
    get() = findViewById(R.id.iv_setting)
    init {
        View.inflate(context, R.layout.widget_header_my_circle, this)
    }

    fun setData(topicData: MyCircleInfo.CircleArr){
        findViewById<CircleImageView>(R.id.iv_avatar).load(topicData.pic)
        findViewById<TypefaceTextView>(R.id.tv_circle_name).text=topicData.name
        findViewById<TypefaceTextView>(R.id.tv_circle_people_number).text=""+topicData.number
        findViewById<TypefaceTextView>(R.id.tv_circle_topic_number).text=""+topicData.topic_number
    }
    /**
     * Each value is applied only when non-empty, so null or "" leaves the current text or image;
     * pic!! cannot throw because isEmpty already returned false, which excludes null.
     */
    fun setData(name: String?,pic: String?,background_pic:String?){
        if(!TextUtils.isEmpty(name))findViewById<TypefaceTextView>(R.id.tv_circle_name).text=name
        if(!TextUtils.isEmpty(pic))findViewById<CircleImageView>(R.id.iv_avatar).load(pic!!)
        if(!TextUtils.isEmpty(background_pic)){

        }
    }
}
