/*
 * Shows a home-page block of four fixed entry slots and fills them from a list of subjects. The
 * constructor inflates the layout. setData then matches each subject by id to one slot. It writes
 * the subject's name and subtitle into that slot's text views and gives the slot's container a
 * debounced click listener, which opens an article screen with the subject's title and id.
 */
package com.elritra.huamucloud.ui.widget

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.LinearLayout

import com.elritra.common.ui.widget.TypefaceTextView
import com.elritra.common.utils.BUN
import com.elritra.common.utils.UiSwitch
import com.elritra.huamucloud.R
import com.elritra.huamucloud.logic.model.HomeBannerData
import com.elritra.huamucloud.ui.activity.articlelist.ArticleListActivity
import com.elritra.huamucloud.ui.activity.articlelist.ArticlePartnerActivity
import com.elritra.huamucloud.utils.ClickProxy

/**
 * The layout is inflated into this LinearLayout itself, so the slot views are found directly with
 * findViewById on this view.
 */
class WidgetHomeFounctionView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) : LinearLayout(context, attrs, defStyleAttr) {

    init {
        View.inflate(context, R.layout.widget_home_founction, this)
    }

    /**
     * Ids 4, 5 and 6 fill slots one to three and open ArticleListActivity, while id 7 fills slot
     * four and opens ArticlePartnerActivity. Any other id is skipped, and a slot with no matching
     * subject keeps what the layout gives it. A repeated id overwrites the earlier entry's text
     * and listener.
     */
    fun setData(subjectList: List<HomeBannerData.Subject>) {
        for (i in 0 until subjectList.size) {
            when (subjectList[i].id) {
                4 -> {
                    findViewById<TypefaceTextView>(R.id.tv_1).text = subjectList[i].name
                    findViewById<TypefaceTextView>(R.id.tv_subtitle1).text = subjectList[i].subject
                    // The lambda reads subjectList[i] when the click happens, not when the
                    // listener is set; sid is the id as text, so id 4 sends "4".
                    findViewById<LinearLayout>(R.id.ll_wenhua).setOnClickListener(ClickProxy { UiSwitch.bundle(context, ArticleListActivity::class.java, BUN().putString("title", subjectList[i].name).putString("sid", subjectList[i].id.toString() + "").ok()) })
                }
                5 -> {
                    findViewById<TypefaceTextView>(R.id.tv_2).text = subjectList[i].name
                    findViewById<TypefaceTextView>(R.id.tv_subtitle2).text = subjectList[i].subject
                    findViewById<LinearLayout>(R.id.ll_shengtai).setOnClickListener(ClickProxy { UiSwitch.bundle(context, ArticleListActivity::class.java, BUN().putString("title", subjectList[i].name).putString("sid", subjectList[i].id.toString() + "").ok()) })
                }
                6 -> {
                    findViewById<TypefaceTextView>(R.id.tv_3).text = subjectList[i].name
                    findViewById<TypefaceTextView>(R.id.tv_subtitle3).text = subjectList[i].subject
                    findViewById<LinearLayout>(R.id.ll_shuzi).setOnClickListener(ClickProxy { UiSwitch.bundle(context, ArticleListActivity::class.java, BUN().putString("title", subjectList[i].name).putString("sid", subjectList[i].id.toString() + "").ok()) })
                }
                7 -> {
                    findViewById<TypefaceTextView>(R.id.tv_4).text = subjectList[i].name
                    findViewById<TypefaceTextView>(R.id.tv_subtitle4).text = subjectList[i].subject
                    findViewById<LinearLayout>(R.id.ll_huoban).setOnClickListener(ClickProxy { UiSwitch.bundle(context, ArticlePartnerActivity::class.java, BUN().putString("title", subjectList[i].name).putString("sid", subjectList[i].id.toString() + "").ok()) })
                }
            }
        }
    }
}
