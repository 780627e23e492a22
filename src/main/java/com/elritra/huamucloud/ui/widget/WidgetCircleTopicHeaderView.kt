/*
 * Renders the header of a circle topic: the author row, a like count with its liked style, and
 * either one tappable full-width image or a picture grid. setData fills every view from one
 * TopicData and seeds likeNum. setLikeStatus later moves that counter locally after a like toggle,
 * so it must follow setData or it counts from 0. Child views are looked up by id on each access,
 * and the image, like and share getters let a host attach listeners.
 */
package com.elritra.huamucloud.ui.widget

import android.content.Context
import android.content.Intent
import android.text.TextUtils
import android.util.AttributeSet
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import com.elritra.common.extension.loadPicsAutoWH
import com.elritra.common.extension.visible
import com.elritra.common.ui.widget.RectImageView
import com.elritra.common.ui.widget.TypefaceTextView
import com.elritra.common.utils.DateUtil
import com.elritra.common.utils.UiUtils
import com.elritra.huamucloud.R
import com.elritra.huamucloud.logic.model.CircleTopicDetials
import com.elritra.huamucloud.ui.activity.bigPic.LookBigPicActivity
import com.elritra.huamucloud.ui.widget.nine.NineGridTestLayout
import com.elritra.huamucloud.utils.ClickProxy

/**
 * 圈子话题header
 */
class WidgetCircleTopicHeaderView  @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : LinearLayout(context, attrs, defStyleAttr) {
    val oneImage: ImageView
        get() = findViewById(R.id.iv_bg)

    init {
        View.inflate(context, R.layout.widget_circle_topic_header, this)
    }

    /**
     * Local like counter shown in tv_like_num; setData resets it from help_number and
     * setLikeStatus moves it by one.
     */
    var likeNum = 0
    fun setData( topicData: CircleTopicDetials.TopicData){
        // create_time is multiplied by 1000 before DateUtil formats it, and the formatted string
        // fills the user view's subtitle slot.
        this.findViewById<WidgetCircleUserInfoView>(R.id.user_info).setData(topicData.user_pic,topicData.user_name, DateUtil.getDateAndTime((topicData.create_time*1000)),topicData.content,topicData.user_type)
        likeNum=topicData.help_number
        findViewById<TypefaceTextView>(R.id.tv_like_num).text = "" + topicData.help_number
        findViewById<TypefaceTextView>(R.id.tv_like_num).setTextColor(context.resources.getColor(if(topicData.is_help==1) R.color.colorTheme else R.color.tv_666666))
        findViewById<ImageView>(R.id.iv_like).setImageResource(if(topicData.is_help==1) R.mipmap.ic_like_green else R.mipmap.ic_dynamic_like_normal)
        // Pictures are laid out only when video is null or empty; with a video, neither image view
        // is touched.
        if(TextUtils.isEmpty(topicData.video)){
            // Exactly one picture uses the full-width single image; any other count, including an
            // empty list, goes to the nine-grid, e.g. 3 pictures show in the grid.
            if (!topicData.pics.isEmpty() && topicData.pics.size == 1) {
                findViewById<RectImageView>(R.id.iv_bg).visible()
                findViewById<RectImageView>(R.id.iv_bg).loadPicsAutoWH(topicData.pics[0],
                    UiUtils.getScreenWidthPixels(context)
                )
                // Tapping opens LookBigPicActivity with a one-item "images" list and "position" 0.
                findViewById<RectImageView>(R.id.iv_bg).setOnClickListener(ClickProxy {
                    var imgUrls = ArrayList<String>()
                    imgUrls.add(topicData.pics[0])
                    var intent = Intent(context, LookBigPicActivity::class.java)
                    intent.putStringArrayListExtra("images", imgUrls)
                    intent.putExtra("position", 0)
                    context.startActivity(intent)
                })
            }else{
                findViewById<NineGridTestLayout>(R.id.nine_pic).visible()
                findViewById<NineGridTestLayout>(R.id.nine_pic).setIsShowAll(false)
                findViewById<NineGridTestLayout>(R.id.nine_pic).setUrlList(topicData.pics)
            }

        }
    }

    val ivLike: LinearLayout get() = findViewById(R.id.ll_like)
    val ivShare: LinearLayout get() = findViewById(R.id.ll_share)

    /**
     * Status 1 adds one and any other value subtracts one, e.g. likeNum 5 becomes 6 on 1 and
     * returns to 5 on 0; the icon and colour follow the same test.
     */
    fun setLikeStatus(status: Int) {
        if(status==1){
            likeNum+=1
            findViewById<TypefaceTextView>(R.id.tv_like_num).text = "" + likeNum
        }else{
            likeNum-=1
            findViewById<TypefaceTextView>(R.id.tv_like_num).text = "" + likeNum
        }
        findViewById<TypefaceTextView>(R.id.tv_like_num).setTextColor(resources.getColor(if(status==1) R.color.colorTheme else R.color.tv_666666))
        findViewById<ImageView>(R.id.iv_like).setImageResource(if(status==1)R.mipmap.ic_like_green else R.mipmap.ic_dynamic_like_normal)
    }

    /**
     * Appends one full-width RectImageView per URL to ll_img, each with 5dp top and bottom margins
     * and loaded against the screen width.
     */
    private fun setGoodsImg(detail_pic_list: List<String>) {
        detail_pic_list.forEach { item ->
            val view =RectImageView(context)
            val layoutParams = ViewGroup.MarginLayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
            layoutParams.setMargins(0, UiUtils.dp2Px(context, 5f), 0, UiUtils.dp2Px(context, 5f))
            view.setLayoutParams(layoutParams)
            view.loadPicsAutoWH(item, UiUtils.getScreenWidthPixels(context))
            findViewById<LinearLayout>(R.id.ll_img).addView(view)
        }
    }
}
