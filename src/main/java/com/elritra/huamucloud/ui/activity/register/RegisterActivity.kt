/*
 * Collects a phone number, SMS code and password for one of three flows chosen by the "type"
 * extra, checks the fields locally, copies them into RegisterViewModel and starts the matching
 * request. setupViews reads the type and hides the name and agreement rows for flow "2", then
 * observe subscribes to five LiveData results. Each observer closes the loading dialog and passes
 * success or server error codes to showMessage, which starts the 60-second resend countdown after
 * a code is sent and closes the screen after a password change. A successful WeChat bind saves the
 * token, clears other activities and opens MainActivity.
 */
package com.elritra.huamucloud.ui.activity.register

import android.os.Bundle
import android.os.CountDownTimer
import android.text.TextUtils
import android.view.View

import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider

import com.elritra.common.extension.showToast
import com.elritra.common.ui.BaseActivity
import com.elritra.common.utils.ActivityCollector
import com.elritra.common.utils.ResponseHandler
import com.elritra.common.utils.SPUtil
import com.elritra.common.utils.TokenUtils
import com.elritra.common.utils.UiSwitch
import com.elritra.huamucloud.R
import com.elritra.huamucloud.ui.activity.MainActivity
import com.elritra.huamucloud.ui.widget.ShowArticleDialog
import com.elritra.huamucloud.utils.ClickProxy
import com.elritra.huamucloud.utils.CommonUtils
import com.elritra.huamucloud.utils.InjectorUtil
import kotlinx.android.synthetic.main.activity_register.*

class RegisterActivity : BaseActivity() {

    /**
     * 1注册 2忘记密码 3微信绑定
     */
    var type = "1"
    // Agreement checkbox state, flipped by iv_circle_select; it is only checked before submitting
    // in flow "1".
    var isSelect = false

    //获取ViewModel实例
    private val viewModel by lazy {
        ViewModelProvider(
            this,
            InjectorUtil.registerViewModelFactory
        ).get(RegisterViewModel::class.java)
    }

    /**
     * 定时器
     */
    private val countDownTimer =
        object : CountDownTimer(60000, 1_000) {
            // Runs for 60000 ms with a tick every 1000 ms; the integer division drops the
            // remainder, so 59400 ms left shows "59s". tv_send stays disabled until onFinish turns
            // it back on.
            override fun onTick(millisUntilFinished: Long) {
                // 每隔1秒返回一次
                tv_send.text = (millisUntilFinished / 1_000).toString() + "s"
            }

            // Restores the theme colour, the label and the enabled state, undoing the grey colour
            // set on click and the disable done in showMessage.
            override fun onFinish() {
                // 倒计时停止时执行
                tv_send.setTextColor(resources.getColor(R.color.colorTheme))
                tv_send.text = "获取验证码"
                tv_send.isEnabled = true
            }
        }


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_register)
    }


    override fun setupViews() {
        super.setupViews()
        setStatusBarBackground(R.color.white)
        // The launching intent must carry a "type" string extra; without it setupViews throws
        // before any view is set up or any observer is attached.
        type = intent.extras?.getString("type")
            ?: throw NullPointerException()
        // Only flow "2" hides the name and agreement rows; flows "1" and "3" keep the full form.
        if (type == "2") {
            //忘记密码
            line_name.visibility = View.GONE
            ll_name.visibility = View.GONE
            ll_info.visibility = View.GONE
            tv_register.text = "确定"
        }
        observe()
    }


    /**
     * 监听viewmodel返回结果
     */
    private fun observe() {
        // The hasObservers checks keep each LiveData to a single observer even if observe runs
        // again, so one result is not handled twice.
        if (!viewModel.sendCodeLiveData.hasObservers()) {
            viewModel.sendCodeLiveData.observe(this@RegisterActivity, { result ->
                // 隐藏loading
                dismissDialog()
                // A non-null body goes to showMessage even when error_code is nonzero, and
                // showMessage then shows the server message; a null body means the request failed,
                // and ResponseHandler supplies the tip.
                result.getOrNull()?.let {
                    showMessage(it.error_code, it.message, "发送成功")
                } ?: ResponseHandler.getFailureTips(result.exceptionOrNull()).showToast()
            })
        }

        if (!viewModel.registerLiveData.hasObservers()) {
            viewModel.registerLiveData.observe(this@RegisterActivity, { result ->
                // 隐藏loading
                dismissDialog()
                result.getOrNull().let {
                    if (it != null) {
                        // Success is handled here and not in showMessage, because showMessage only
                        // finishes the screen for the password-change text.
                        if (it.error_code == 0) {
                            //注册成功
                            showMessage(it.error_code, it.message, "注册成功")
                            finish()
                        } else {
                            it.message.showToast()
                        }
                    } else {
                        //发生错误，吐司提示
                        ResponseHandler.getFailureTips(result.exceptionOrNull()).showToast()
                    }
                }
            })
        }

        if (!viewModel.forgetLiveData.hasObservers()) {
            viewModel.forgetLiveData.observe(this@RegisterActivity, Observer { result ->
                // 隐藏loading
                dismissDialog()
                result.getOrNull().let {
                    if (it != null) {
                        //修改密码结果
                        showMessage(it.error_code, it.message, "修改成功")
                    } else {
                        //发生错误，吐司提示
                        ResponseHandler.getFailureTips(result.exceptionOrNull()).showToast()
                    }
                }
            })
        }

        if (!viewModel.registerWechatLiveData.hasObservers()) {
            viewModel.registerWechatLiveData.observe(this@RegisterActivity, Observer { result ->
                // 隐藏loading
                dismissDialog()

                //获取loginbean对象
                val value = result.getOrNull()
                // return@Observer leaves only this lambda, so token handling and navigation are
                // skipped when the request failed.
                if (value == null) {
                    //发生错误，吐司提示
                    ResponseHandler.getFailureTips(result.exceptionOrNull()).showToast()
                    return@Observer
                }
                if (value.error_code == 0) {
                    //登录成功后移除所有activity，打开主activity
                    ActivityCollector.removeAll()
                    showMessage(value.error_code, value.message, "绑定成功")
                    TokenUtils.saveToken(value.data.token)
                    UiSwitch.single(this@RegisterActivity, MainActivity::class.java)
                    finish()
                } else {
                    value.message.showToast()
                }
            })
        }
        if (!viewModel.sendforgetPswLiveData.hasObservers()) {
            viewModel.sendforgetPswLiveData.observe(this@RegisterActivity, { result ->
                // 隐藏loading
                dismissDialog()
                result.getOrNull()?.let {
                    showMessage(it.error_code, it.message, "发送成功")
                } ?: ResponseHandler.getFailureTips(result.exceptionOrNull()).showToast()
            })
        }
    }


    // Picks the follow-up by comparing successHite with fixed texts. The send-success text starts
    // the countdown and disables tv_send, and the change-success text finishes the screen; any
    // other success text only shows a toast. A nonzero error_code shows the server message
    // instead.
    private fun showMessage(
        error_code: Int,
        message: String,
        successHite: String
    ) {
        if (error_code == 0) {
            successHite.showToast()
            if (successHite == "发送成功") {
                countDownTimer.start()
                tv_send.isEnabled = false
            } else if (successHite == "修改成功") {
                finish()
            }
        } else {
            message.showToast()
        }
    }


    override fun initListener() {
        img_left.setOnClickListener {
            finish()
        }

        tv_send.setOnClickListener(ClickProxy(View.OnClickListener {
            val phone = et_phone.text.toString()
            if (TextUtils.isEmpty(phone)) {
                "请输入手机号".showToast()
                return@OnClickListener
            } else {
                if (!CommonUtils.isPhone(phone)) {
                    "手机号格式错误".showToast()
                    return@OnClickListener
                }
            }
            // The button turns grey as soon as the phone passes validation, before the request
            // returns.
            tv_send.setTextColor(resources.getColor(R.color.tv_999999))
            viewModel.phone = phone
            // The when has no else branch, so a type other than "1" to "3" sends no request.
            when (type) {
                "1" -> viewModel.sendCode()
                "2" -> viewModel.sendForgetPswCode()
                "3" -> viewModel.sendCodeWechat()
            }
        }))

        tv_register.setOnClickListener(ClickProxy(View.OnClickListener {
            val name = et_name.text.toString()
            val phone = et_phone.text.toString()
            val code = et_code.text.toString()
            val psw = et_psw.text.toString()
            val again_psw = et_again_psw.text.toString()
            // Name is required only in flow "1". Flow "3" keeps the name row visible but skips
            // this check.
            if (type == "1" && TextUtils.isEmpty(name)) {
                "请输入姓名".showToast()
                return@OnClickListener
            }
            if (TextUtils.isEmpty(phone)) {
                "请输入手机号".showToast()
                return@OnClickListener
            } else {
                if (!CommonUtils.isPhone(phone)) {
                    "手机号格式错误".showToast()
                    return@OnClickListener
                }
            }
            if (TextUtils.isEmpty(code)) {
                "请输入验证码".showToast()
                return@OnClickListener
            }
            if (TextUtils.isEmpty(psw)) {
                "请输入密码".showToast()
                return@OnClickListener
            }
            if (TextUtils.isEmpty(again_psw)) {
                "请再次输入密码".showToast()
                return@OnClickListener
            }
            // The two password fields must match exactly, including spaces and case; for example
            // "abc " does not equal "abc".
            if (psw != again_psw) {
                "两次输入密码不一致".showToast()
                return@OnClickListener
            }
            if (type == "1" && !isSelect) {
                "请同意并遵守《花木云用户使用协议》".showToast()
                return@OnClickListener
            }
            // All four fields are copied in every flow before the request reads them, so name may
            // be empty in flows "2" and "3".
            viewModel.name = name
            viewModel.phone = phone
            viewModel.psw = psw
            viewModel.code = code
            // The loading dialog opens before the request, and the dismissDialog call in each
            // observer closes it.
            showDialog()
            when (type) {
                "1" -> viewModel.register()
                "2" -> viewModel.forgetPsw()
                "3" -> {
                    // open_id is read from SPUtil storage at submit time, not from the intent.
                    viewModel.open_id = SPUtil.getString("open_id")
                    viewModel.registerWechat()
                }
            }

        }))

        // Each tap flips isSelect and swaps the icon to match the new state.
        iv_circle_select.setOnClickListener {
            isSelect = !isSelect
            iv_circle_select.setImageDrawable(
                if (isSelect) resources.getDrawable(R.mipmap.ic_circle_right) else resources.getDrawable(
                    R.mipmap.ic_circle
                )
            )
        }

        tv_protocol.setOnClickListener {
            ShowArticleDialog(this, "2").show()
        }
    }


    override fun onDestroy() {
        super.onDestroy()
        // 倒计时结束时记得cancel掉，否则会导致内存泄漏
        countDownTimer.cancel()
    }

}
