/*
 * Combines a verification-code input with a send label that counts down for one minute. The timer
 * is only created here, so a caller must start countDownTimer itself. The caller reaches the label
 * through sendCode and reads the typed code through code.
 */
package com.elritra.huamucloud.ui.widget

import android.content.Context
import android.os.CountDownTimer
import android.util.AttributeSet
import android.view.View
import android.widget.EditText
import android.widget.LinearLayout
import android.widget.TextView

import com.elritra.common.ui.widget.TypefaceTextView
import com.elritra.huamucloud.R

class WidgetSendCodeViewView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) : LinearLayout(context, attrs, defStyleAttr) {

    val countDownTimer: CountDownTimer

    init {
        View.inflate(context, R.layout.widget_send_code, this)

        // The timer runs 60000 ms in total with a tick every 1000 ms, so a tick with 42000 ms left
        // shows "42s". onFinish then resets the label to the theme colour and the prompt text.
        countDownTimer = object : CountDownTimer(60000, 1000) {
            override fun onTick(millisUntilFinished: Long) {
                findViewById<TypefaceTextView>(R.id.tv_send).text = (millisUntilFinished / 1000).toString() + "s"
            }

            override fun onFinish() {
                findViewById<TypefaceTextView>(R.id.tv_send).setTextColor(resources.getColor(R.color.colorTheme))
                findViewById<TypefaceTextView>(R.id.tv_send).text = "获取验证码"
            }
        }

    }

    val sendCode: TextView get() {
        return findViewById<TypefaceTextView>(R.id.tv_send)
    }

    /**
     * Read afresh on each access, so it reflects whatever is in the field at that moment.
     */
    val code: String get() {
        val editText = findViewById<EditText>(R.id.et_code)
        return editText.text.toString()
    }

}
