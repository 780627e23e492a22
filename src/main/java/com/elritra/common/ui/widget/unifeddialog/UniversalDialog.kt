/*
 * Builds an AlertDialog with a title, a message and two buttons. The cancel handler is empty
 * because AlertDialog closes itself after either button.
 */
package com.elritra.common.ui.widget.unifeddialog

import android.content.Context
import androidx.appcompat.app.AlertDialog
import com.elritra.common.ui.widget.unifeddialog.callback.DialogButtonEnsureBack

/**
 * Confirm/cancel dialog. Confirm calls callback.buttonSureBalck(); both buttons close it.
 */
class UniversalDialog(context: Context, title: String, content: String, callback: DialogButtonEnsureBack) :
    AlertDialog(context) {

    init {
        setTitle(title)
        setMessage(content)
        setButton(BUTTON_POSITIVE, "确定") { _, _ -> callback.buttonSureBalck() }
        setButton(BUTTON_NEGATIVE, "取消") { _, _ -> }
    }
}
