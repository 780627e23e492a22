/*
 * Dialog built on YDialog with the widget_dialog_comment_more layout, optionally carrying a list
 * of topic comments.
 */
package com.elritra.huamucloud.ui.widget

import android.content.Context
import android.view.View
import com.elritra.common.utils.dialog.YDialog
import com.elritra.huamucloud.Constans
import com.elritra.huamucloud.R
import com.elritra.huamucloud.logic.model.CommentMores

/**
 * 回复更多
 */
class WidgetCommentMoreDialog : YDialog {
    var choose2Result: Constans.Choose2Result? = null
    var dataList: List<CommentMores.TopicComment> = ArrayList<CommentMores.TopicComment>()
    constructor(context: Context?):super(context, 1){
        initView(_Layout)
    }
    /**
     * dataList is assigned before initView runs so that initView can see the passed comments; the
     * one-argument constructor keeps the empty list.
     */
    constructor(context: Context?, commentData: List<CommentMores.TopicComment>):super(context, 1){
        dataList = commentData
        initView(_Layout)
    }

    override fun initView(view: View) {
    }

    override fun provideLayoutId(): Int {
        return R.layout.widget_dialog_comment_more
    }


}
