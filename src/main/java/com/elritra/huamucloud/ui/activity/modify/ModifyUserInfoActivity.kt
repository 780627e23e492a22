/*
 * Lets the user change either their nickname or their mobile number, depending on the "type" extra
 * passed in the intent. setupViews reads the extras, shows the matching input row and registers
 * observers on three LiveData streams of the shared CommonViewModel. Click handlers copy form
 * values into view-model fields and then call its request methods; the observers react to the
 * results posted on that LiveData. On success, the locally stored user record is updated, the new
 * value goes back to the caller with RESULT_OK, and the screen finishes. The send-code row's
 * countdown starts after a successful send and is cancelled in onDestroy.
 */
package com.elritra.huamucloud.ui.activity.modify

import android.content.Intent
import android.os.Bundle
import android.text.InputType
import android.text.TextUtils
import android.view.View
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import com.elritra.common.extension.showToast
import com.elritra.common.extension.visible
import com.elritra.common.ui.BaseActivity
import com.elritra.common.utils.BUN
import com.elritra.common.utils.ormliteenentity.DatabaseManager
import com.elritra.huamucloud.R
import com.elritra.huamucloud.ui.activity.CommonViewModel
import com.elritra.huamucloud.utils.ClickProxy
import com.elritra.huamucloud.utils.CommonUtils
import com.elritra.huamucloud.utils.InjectorUtil
import kotlinx.android.synthetic.main.activity_modify_user_info.*

class ModifyUserInfoActivity : BaseActivity() {

    private val viewModel by lazy {
        ViewModelProvider(
            this,
            InjectorUtil.commonModelFactory
        ).get(CommonViewModel::class.java)
    }
    // Holds "name" or "phone" from the intent. For any other value neither row is shown and the
    // ensure button does nothing. It is echoed back in the result extras so the caller knows which
    // field changed.
    var type = ""

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_modify_user_info)
    }

    override fun setupViews() {
        super.setupViews()
        title_bar.setView(this)
        // Because of the "!!", starting this screen without the "type" or "value" extra throws a
        // NullPointerException. The old value is only shown as the hint of et_content.
        type = intent.extras?.getString("type")!!
        val value = intent.extras?.getString("value")!!
        et_content.hint = value
        if (type == "name") {
            ll_name.visible()
            title_bar.setTitle("修改昵称")
        } else if (type == "phone") {
            title_bar.setTitle("修改手机号")
            ll_phone.visible()
            // Phone mode also requires a "name" extra. It prefills et_name, which modifyPhone
            // later sends as user_name.
            val userName = intent.extras?.getString("name")!!
            et_name.setText(userName)
            et_content.inputType = InputType.TYPE_CLASS_PHONE
        }
        observe()
    }

    private fun observe() {
        // The hasObservers guards stop a repeated setupViews call from attaching duplicate
        // observers, which would toast and finish twice for one response.
        if (!viewModel.modifyUserInfoParamLiveData.hasObservers()) {
            viewModel.modifyUserInfoParamLiveData.observe(this, Observer {
                dismissDialog()
                // A failed Result only dismisses the dialog; no message is shown for it.
                val result = it.getOrNull()
                result?.let {
                    if (it.error_code == 0) {
                        "修改成功".showToast()
                        // The stored nickname comes from viewModel.nickname, which is set at click
                        // time. If no user is stored, the database step is skipped but the result
                        // is still returned.
                        val userInfo = DatabaseManager.getUserInfo()
                        userInfo?.let { user ->
                            user.setNickname(viewModel.nickname)
                            DatabaseManager.setUpData(user)
                        }
                        // The returned value is the trimmed field text, so an entry of " Tom "
                        // comes back as "Tom".
                        setResult(
                            RESULT_OK,
                            Intent().putExtras(BUN().putString("type", type).putString(
                            "value", et_content.text.toString().trim()).ok())
                        )

                        finish()
                    } else {
                        it.message.showToast()
                    }
                }
            }
            )
        }
        if (!viewModel.modifyUserMobelParamLiveData.hasObservers()) {
            viewModel.modifyUserMobelParamLiveData.observe(this, Observer {
                dismissDialog()
                val result = it.getOrNull()
                result?.let {
                    if (it.error_code == 0) {
                        "修改成功".showToast()
                        var userInfo = DatabaseManager.getUserInfo()
                        userInfo?.let { user ->
                            user.setMobile(viewModel.mobile)
                            DatabaseManager.setUpData(user)
                        }
                        // The caller receives viewModel.mobile, which is the number that passed
                        // the isPhone check when the user submitted.
                        setResult(
                            RESULT_OK,
                            Intent().putExtras(BUN().putString("type", type).putString("value", viewModel.mobile).ok())
                        )
                        finish()
                    } else {
                        it.message.showToast()
                    }
                }
            }
            )
        }
        if (!viewModel.sendModifyMobelCode.hasObservers()) {
            viewModel.sendModifyMobelCode.observe(this, Observer {
                dismissDialog()
                val result = it.getOrNull()
                result?.let {
                    if (it.error_code == 0) {
                        "发送成功".showToast()
                        // The countdown starts and the label greys out only after a successful
                        // send, so after an error the user can request a code again straight away.
                        line_send_code.countDownTimer.start()
                        line_send_code.sendCode.setTextColor(resources.getColor(R.color.tv_999999))
                    } else {
                        it.message.showToast()
                    }
                }
            }
            )
        }
    }

    override fun initListener() {
        super.initListener()
        bt_ensure.setOnClickListener(ClickProxy(View.OnClickListener {

            if (type == "name") {
                val value = et_content.text.toString()
                if (TextUtils.isEmpty(value)) {
                    "请输入".showToast()
                    return@OnClickListener
                }
                // Every observer calls dismissDialog, so this dialog closes whatever the response
                // is.
                showDialog()
                viewModel.nickname = value
                viewModel.modifyName()
            } else if (type == "phone") {
                val phone = et_phone.text.toString().trim()
                modifyPhone(phone)
            }
        }))
        line_send_code.sendCode.setOnClickListener(ClickProxy(View.OnClickListener {
            val phone = et_phone.text.toString().trim()
            if (CommonUtils.isPhone(phone)) {
                showDialog()
                viewModel.mobile = phone.trim()
                viewModel.sendModifyMobelCode()
            } else {
                "手机号格式错误".showToast()
            }
        }))

    }

    // The format check runs before the code check. For example, "12345" fails isPhone and only
    // shows the format toast. The view-model fields are set only when both checks pass.
    private fun modifyPhone(value: String) {
        if (CommonUtils.isPhone(value)) {
            if (TextUtils.isEmpty(line_send_code.code)) {
                "请输入验证码".showToast()
                return
            }
            viewModel.user_name = et_name.text.toString().trim()
            viewModel.mobile = value
            viewModel.code = line_send_code.code
            viewModel.modifyPhone()
        } else {
            dismissDialog()
            "手机号格式错误".showToast()
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Cancelling stops the countdown from continuing to tick against views that have been
        // destroyed.
        line_send_code.countDownTimer.cancel()
    }

}
