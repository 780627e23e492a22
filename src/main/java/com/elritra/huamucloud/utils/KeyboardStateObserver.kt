/*
 * Registers a global layout listener on the activity's content view when created. On each layout
 * pass it compares the visible window frame with the root view's height to decide whether the soft
 * keyboard is up. Changes seen before a listener is set still update the state, but no one is
 * told.
 */
package com.elritra.huamucloud.utils

import android.app.Activity
import android.graphics.Rect
import android.view.View

/**
 * 监听软键盘的弹出与收起：内容区可见高度比窗口高度少四分之一以上时视为键盘弹出。
 * 只在状态变化时回调
 */
class KeyboardStateObserver private constructor(activity: Activity) {

    private val contentView: View = activity.findViewById(android.R.id.content)
    private var listener: OnKeyboardVisibilityListener? = null
    private var isKeyboardShow = false

    init {
        contentView.viewTreeObserver.addOnGlobalLayoutListener { possiblyResizeChildOfContent() }
    }

    companion object {
        fun getKeyboardStateObserver(activity: Activity): KeyboardStateObserver {
            return KeyboardStateObserver(activity)
        }
    }

    fun setKeyboardVisibilityListener(listener: OnKeyboardVisibilityListener) {
        this.listener = listener
    }

    private fun possiblyResizeChildOfContent() {
        val r = Rect()
        contentView.getWindowVisibleDisplayFrame(r)
        val windowHeight = contentView.rootView.height
        // For example, with a 2000 px root and a visible bottom at 1200, 800 > 500, so the
        // keyboard counts as shown.
        val keyboardShow = windowHeight - r.bottom > windowHeight / 4
        if (keyboardShow != isKeyboardShow) {
            isKeyboardShow = keyboardShow
            if (keyboardShow) {
                listener?.onKeyboardShow()
            } else {
                listener?.onKeyboardHide()
            }
        }
    }

    interface OnKeyboardVisibilityListener {
        fun onKeyboardShow()

        fun onKeyboardHide()
    }
}
