/*
 * Builds a bottom sheet from dialog_share as soon as the object is created. Each of the two share
 * icons closes the sheet first and then calls WeChatUtil.wechatShare with the constructor values;
 * only the last argument differs, 0 for iv_wechat and 1 for iv_wechat_friends. The cancel label
 * only closes the sheet.
 */
package com.elritra.huamucloud.ui.widget

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.elritra.huamucloud.R
import com.elritra.huamucloud.utils.ClickProxy
import com.elritra.huamucloud.wxapi.WeChatUtil

/**
 * Bottom sheet that shares the content to a WeChat chat or to Moments. The arguments go to
 * WeChatUtil.wechatShare unchanged; shareType says what kind of content url is. The context must
 * be non-null, or initView throws.
 */
class ShareTopicDialog(
    private var context: Context?,
    private val shareType: String,
    private val url: String,
    private val title: String,
    private val desc: String,
    private val shareImg: String
) {

    /**
     * Set once in initView; show and dismiss use safe calls, so they do nothing while it is null.
     */
    private var bottomSheetDialog: BottomSheetDialog? = null
    private var layout: View? = null

    init {
        initView()
    }

    private fun initView() {
        bottomSheetDialog = BottomSheetDialog(context!!)
        val inflater = context!!.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
        layout = inflater.inflate(R.layout.dialog_share, null)
        bottomSheetDialog!!.setContentView(layout!!)

        layout!!.findViewById<ImageView>(R.id.iv_wechat).setOnClickListener(ClickProxy {
            dismiss()
            // The stored context is read again here at tap time, so the object keeps a reference
            // to it for as long as the sheet can be tapped.
            WeChatUtil.wechatShare(context!!, shareType, url, title, desc, shareImg, 0)
        })
        layout!!.findViewById<ImageView>(R.id.iv_wechat_friends).setOnClickListener(ClickProxy {
            dismiss()
            WeChatUtil.wechatShare(context!!, shareType, url, title, desc, shareImg, 1)
        })
        layout!!.findViewById<TextView>(R.id.tv_cancle).setOnClickListener {
            dismiss()
        }
    }

    fun show() {
        bottomSheetDialog?.show()
    }

    fun dismiss() {
        bottomSheetDialog?.dismiss()
    }
}
