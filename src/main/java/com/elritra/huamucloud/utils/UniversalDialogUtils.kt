/*
 * Shows app dialogs from a stateless object. One is a login prompt whose confirm button opens
 * LoginActivity through UiSwitch.single. The other is a share dialog that forwards its arguments
 * to ShareTopicDialog.
 */
package com.elritra.huamucloud.utils

import android.content.Context

import com.elritra.common.ui.widget.unifeddialog.UniversalDialog
import com.elritra.common.ui.widget.unifeddialog.callback.DialogButtonEnsureBack
import com.elritra.common.utils.UiSwitch
import com.elritra.huamucloud.R
import com.elritra.huamucloud.ui.activity.login.LoginActivity
import com.elritra.huamucloud.ui.widget.ShareTopicDialog

object UniversalDialogUtils {

    /**
     * 去登录
     */
    fun showGoLogin(context: Context?) {
        // The !! makes a null context throw NullPointerException here, before any dialog is built.
        val tip = context!!.resources.getString(R.string.tv_please_login)
        val dialogButtonEnsureBack: DialogButtonEnsureBack = object : DialogButtonEnsureBack {
            override fun buttonSureBalck() {
                UiSwitch.single(context, LoginActivity::class.java)
            }
        }
        UniversalDialog(context, "提醒", tip, dialogButtonEnsureBack).show()
    }


    /**
     * Only shareType is required; omitted url, title, desc and shareImg default to empty strings
     * and are passed to ShareTopicDialog unchanged.
     */
    fun showShareDialog(
        mContext: Context?,shareType: String,url: String = "",title: String = "",desc: String = "",shareImg: String = ""
    ) {
        ShareTopicDialog(mContext,shareType,url,title,desc,shareImg).show()
    }
}
