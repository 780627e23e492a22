/*
 * Wraps a click listener so that clicks arriving within 500 ms of the last forwarded click are
 * dropped; each instance keeps its own timestamp.
 */
package com.elritra.huamucloud.utils

import android.view.View

class ClickProxy(onClickListener: View.OnClickListener) : View.OnClickListener {

    private var origin: View.OnClickListener? = onClickListener

    private var lastclick: Long = 0
    private val  timems : Long= 500

    override fun onClick(v: View?) {
        if (System.currentTimeMillis() - lastclick >= timems) {
            if (origin != null) origin!!.onClick(v)
            // The time is recorded only after a forwarded click, so dropped clicks do not extend
            // the quiet period.
            lastclick = System.currentTimeMillis()
        }
    }

}
