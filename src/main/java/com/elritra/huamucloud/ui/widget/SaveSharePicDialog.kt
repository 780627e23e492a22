package com.elritra.huamucloud.ui.widget

import android.content.Context
import android.view.View
import android.widget.ImageView
import com.bumptech.glide.Glide
import com.elritra.common.utils.dialog.YDialog
import com.elritra.huamucloud.Constans
import com.elritra.huamucloud.R
import com.elritra.huamucloud.utils.ClickProxy
import com.elritra.huamucloud.wxapi.WeChatUtil

/**
 * Shows the invitation poster imgUrl. The save button hands the choice to choose2Result ("3",
 * imgUrl); the WeChat buttons share the poster as an image to a chat or to Moments.
 */
class SaveSharePicDialog : YDialog {
    var choose2Result: Constans.Choose2Result
    var imgUrl: String

    constructor(context: Context, choose: Constans.Choose2Result, imgUrl: String) : super(context, 2) {
        // initView loads imgUrl and wires choose2Result, so both are set first.
        this.choose2Result = choose
        this.imgUrl = imgUrl
        initView(_Layout)
    }

    override fun initView(view: View) {
        val ivBg = view.findViewById<ImageView>(com.elritra.common.R.id.iv_bg)
        Glide.with(_context).load(imgUrl).into(ivBg)

        view.findViewById<ImageView>(R.id.iv_close).setOnClickListener {
            dismiss()
        }
        view.findViewById<ImageView>(R.id.iv_save).setOnClickListener(ClickProxy {
            dismiss()
            choose2Result.ChooseData("3", imgUrl)
        })
        view.findViewById<ImageView>(R.id.iv_wechat).setOnClickListener(ClickProxy {
            dismiss()
            WeChatUtil.wechatShare(_context, "2", imgUrl, "", "", imgUrl, 0)
        })
        view.findViewById<ImageView>(R.id.iv_wechat_friends).setOnClickListener(ClickProxy {
            dismiss()
            WeChatUtil.wechatShare(_context, "2", imgUrl, "", "", imgUrl, 1)
        })
    }

    override fun provideLayoutId(): Int {
        return R.layout.dialog_save_share_pic
    }
}
