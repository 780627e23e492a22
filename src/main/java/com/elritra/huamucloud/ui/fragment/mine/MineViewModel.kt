/*
 * Routes taps on the mine screen to the matching activity. onClick maps each view id to a string
 * code, and goAction turns that code into a launch through UiSwitch.single. It does this only when
 * TokenUtils reports a login; otherwise it shows the go-login dialog. The about entry skips this
 * check and opens directly. The view model keeps no state, and each launch uses the tapped view's
 * context.
 */
package com.elritra.huamucloud.ui.fragment.mine

import android.view.View
import androidx.lifecycle.ViewModel
import com.elritra.common.utils.TokenUtils
import com.elritra.common.utils.UiSwitch
import com.elritra.huamucloud.R
import com.elritra.huamucloud.ui.activity.AboutAppActivity
import com.elritra.huamucloud.ui.activity.SettingActivity
import com.elritra.huamucloud.ui.activity.activityapply.MyActivityActivity
import com.elritra.huamucloud.ui.activity.blacklist.BlacklistActivity
import com.elritra.huamucloud.ui.activity.certification.ApplyCertificationActivity
import com.elritra.huamucloud.ui.activity.coupons.GetCouponsActivity
import com.elritra.huamucloud.ui.activity.coupons.MyCouponsActivity
import com.elritra.huamucloud.ui.activity.feedback.FeedbackActivity
import com.elritra.huamucloud.ui.activity.invitefriends.InviteFriendsActivity
import com.elritra.huamucloud.ui.activity.mycircle.MyCircleActivity
import com.elritra.huamucloud.ui.activity.tickets.MyTicketsActivity
import com.elritra.huamucloud.utils.UniversalDialogUtils

class MineViewModel : ViewModel() {
    /**
     * Ids with no branch fall into the empty else and do nothing. For example, tapping line_ticket
     * passes "5", and goAction then opens MyTicketsActivity for a logged-in user.
     */
    fun onClick(view: View) {
        when (view.id) {
            R.id.btn_quit -> {
                // btn_quit sends code "1", which goAction maps to ApplyCertificationActivity.
                goAction("1", view)
            }
            // 申请认证
            R.id.line_my_activity -> {
                goAction("3", view)
            }
            // 我的活动
            R.id.line_invite -> {
                goAction("2", view)
            }
            // 邀请好友
            R.id.line_about -> {
                // The about page is the only target here opened without the login check.
                UiSwitch.single(view.context, AboutAppActivity::class.java)
            }
            // 关于应用
            R.id.line_circle -> {
                goAction("4", view)
            }
            // 我的圈子
            R.id.line_ticket -> {
                goAction("5", view)
            }
            // 我的票据
            R.id.line_feedback -> {
                goAction("6", view)
            }
            // 反馈与帮助
            R.id.tv_setting -> {
                goAction("8", view)
            }
            // 设置
            R.id.line_daijinquan -> {
                // line_daijinquan sends "10", which opens MyCouponsActivity, while iv_daijinquan
                // sends "9", which opens GetCouponsActivity.
                goAction("10", view)
            }
            // 我的代金券
            R.id.iv_daijinquan -> {
                goAction("9", view)
            }
            // 代金券申请入口
            R.id.line_blacklist -> {
                goAction("11", view)
            }
            // 黑名单
            else -> {

            }
        }
    }

    /**
     * Codes are compared as exact strings. When logged in, a code with no matching branch launches
     * nothing.
     */
    private fun goAction(type: String, view: View) {
        if (TokenUtils.isLogin()) {
            when (type) {
                "1" -> {
                    UiSwitch.single(view.context, ApplyCertificationActivity::class.java)
                }
                "2" -> {
                    UiSwitch.single(view.context, InviteFriendsActivity::class.java)
                }
                "3" -> {
                    UiSwitch.single(view.context, MyActivityActivity::class.java)
                }
                "4" -> {
                    UiSwitch.single(view.context, MyCircleActivity::class.java)
                }
                "5" -> {
                    UiSwitch.single(view.context, MyTicketsActivity::class.java)
                }
                "6" -> {
                    UiSwitch.single(view.context, FeedbackActivity::class.java)
                }
                "7" -> {
                    UiSwitch.single(view.context, AboutAppActivity::class.java)
                }
                "8" -> {
                    UiSwitch.single(view.context, SettingActivity::class.java)
                }
                "9" -> {
                    // 代金券入口
                    UiSwitch.single(view.context, GetCouponsActivity::class.java)
                }
                "10" -> {
                    UiSwitch.single(view.context, MyCouponsActivity::class.java)
                }
                "11" -> {
                    UiSwitch.single(view.context, BlacklistActivity::class.java)
                }
            }
        } else {
            // When logged out, every code passed in shows the login dialog instead of opening its
            // activity.
            UniversalDialogUtils.showGoLogin(view.context)
        }
    }
}
