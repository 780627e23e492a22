/*
 * A sign-up form for the activity whose id comes from the intent extras, asking for a name, a
 * phone number and a verification code. Each button checks its fields, stores them on the shared
 * ActivityAboutViewModel, shows a progress dialog and starts a request. Observers on the view
 * model's LiveData close the dialog and react to the reply. A successful code request starts a
 * 60-second countdown on the send button, and a successful sign-up returns RESULT_OK. The id must
 * be set in setupViews before any request is made.
 */
package com.elritra.huamucloud.ui.activity.activityapply

import android.os.Bundle
import android.os.CountDownTimer
import android.text.TextUtils
import android.view.View
import androidx.lifecycle.ViewModelProvider
import com.elritra.common.extension.showToast
import com.elritra.common.ui.BaseActivity
import com.elritra.common.ui.widget.TypefaceTextView
import com.elritra.common.utils.DialogUtils
import com.elritra.huamucloud.R
import com.elritra.huamucloud.utils.ClickProxy
import com.elritra.huamucloud.utils.InjectorUtil
import kotlinx.android.synthetic.main.activity_edit_info.*

/**
 * Function: 活动报名
 */
class ActivityEditInfoActivity : BaseActivity() {

    // Created on first use through the injected factory; ViewModelProvider keeps the same instance
    // for this activity across configuration changes.
    private val viewModel by lazy {
        ViewModelProvider(this, InjectorUtil.activityAboutModelFactory).get(
            ActivityAboutViewModel::class.java
        )
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_edit_info)
    }

    override fun setupViews() {
        super.setupViews()
        title_bar.setView(this)

        // The !! throws if the launching intent has no "id" extra, so callers must always pass
        // one.
        viewModel.id = intent.extras?.getString("id")!!
        observe()
    }

    override fun initListener() {
        super.initListener()
        tv_send_code.setOnClickListener(ClickProxy(View.OnClickListener {
            val phoneStr = et_phone.text.toString()
            if (TextUtils.isEmpty(phoneStr)) {
                "请输入手机号".showToast()
                return@OnClickListener
            }
            // This dialog is closed only by the requestSendCodeLiveData observer.
            DialogUtils.showProgressingDialog(this)
            // sendCode takes no arguments, so the phone number is stored on the view model first.
            viewModel.phone = phoneStr
            viewModel.sendCode()
        }))
        bt_commit.setOnClickListener(ClickProxy(View.OnClickListener {
            val nameStr = et_name.text.toString()
            val phoneStr = et_phone.text.toString()
            val codeStr = et_code.text.toString()
            // Fields are checked in order: name, phone, code. The first empty one shows its toast
            // and stops. Text made only of spaces passes, because isEmpty checks only the length.
            if (TextUtils.isEmpty(nameStr)) {
                "请输入姓名".showToast()
                return@OnClickListener
            }
            if (TextUtils.isEmpty(phoneStr)) {
                "请输入手机号".showToast()
                return@OnClickListener
            }
            if (TextUtils.isEmpty(codeStr)) {
                "请输入验证码".showToast()
                return@OnClickListener
            }

            viewModel.name = nameStr
            viewModel.phone = phoneStr
            viewModel.code = codeStr
            DialogUtils.showProgressingDialog(this)
            viewModel.requestActivityApply()
        }))
    }

    // Runs for 60000 ms with 1000 ms ticks. For example, 42300 ms left divides to 42 and shows
    // "42s".
    private val countDownTimer: CountDownTimer = object : CountDownTimer(60000, 1000) {
        override fun onTick(millisUntilFinished: Long) {
            val tv = findViewById<TypefaceTextView>(R.id.tv_send_code)
            tv.text = (millisUntilFinished / 1000).toString() + "s"
        }

        // Restores the theme color and the default label, and enables the button again.
        override fun onFinish() {
            findViewById<TypefaceTextView>(R.id.tv_send_code).setTextColor(
                resources.getColor(
                    R.color.colorTheme
                )
            )
            val tv: TypefaceTextView = findViewById(R.id.tv_send_code)
            tv.text = "获取验证码"
            tv.isEnabled = true
        }
    }

    private fun observe() {
        // The hasObservers guard stops a second observer being added if observe runs again.
        // Observers tied to this activity are removed when it is destroyed.
        if (!viewModel.requestSendCodeLiveData.hasObservers()) {
            viewModel.requestSendCodeLiveData.observe(this, { result ->
                DialogUtils.dismissProgressDialog()
                // getOrNull gives null for a failed Result, so a failure only closes the dialog
                // and shows no message.
                result.getOrNull()?.let {
                    if (it.error_code == 0) {
                        "发送成功".showToast()
                        // The countdown and the disabled, grey button start only after the server
                        // confirms with error_code 0.
                        countDownTimer.start()
                        findViewById<TypefaceTextView>(R.id.tv_send_code).isEnabled = false
                        findViewById<TypefaceTextView>(R.id.tv_send_code).setTextColor(
                            resources.getColor(
                                R.color.tv_666666
                            )
                        )
                        findViewById<TypefaceTextView>(R.id.tv_send_code).setBackgroundResource(R.drawable.bg_rect_line_white_5);
                    } else {
                        it.message.showToast()
                    }
                }
            })
        }

        if (!viewModel.requestActivityApplyLiveData.hasObservers()) {
            viewModel.requestActivityApplyLiveData.observe(this, { result ->
                DialogUtils.dismissProgressDialog()
                result.getOrNull()?.let {
                    if (it.error_code == 0) {
                        "报名成功".showToast()
                        // Tells a screen that started this one for a result that the sign-up
                        // succeeded.
                        setResult(RESULT_OK)
                        finish()
                    } else {
                        it.message.showToast()
                    }
                }
            })
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Cancelling stops any pending ticks, so onTick never calls findViewById after the
        // activity is destroyed.
        countDownTimer.cancel()
    }
}
