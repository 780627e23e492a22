/*
 * Shows or hides the soft keyboard through the InputMethodManager of the given context.
 */
package com.elritra.common.utils

import android.app.Activity
import android.content.Context
import android.view.inputmethod.InputMethodManager
import android.widget.EditText

object KeyBoardUtil {

    private fun imm(context: Context) = context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager

    fun showInput(activity: Activity, et: EditText) {
        // Focus comes first because showSoftInput acts on the view that has input focus.
        et.requestFocus()
        imm(activity).showSoftInput(et, InputMethodManager.SHOW_IMPLICIT)
    }

    fun hideInputForce(activity: Activity) {
        // Without a focused view, the decor view's window token still names the window whose
        // keyboard is hidden.
        val view = activity.currentFocus ?: activity.window.decorView
        imm(activity).hideSoftInputFromWindow(view.windowToken, 0)
    }

    @JvmStatic
    fun closeKeybord(et: EditText, context: Context) {
        imm(context).hideSoftInputFromWindow(et.windowToken, 0)
    }
}
