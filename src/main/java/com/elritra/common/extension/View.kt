package com.elritra.common.extension

import android.view.View
import androidx.constraintlayout.widget.Group

fun View.visible() {
    visibility = View.VISIBLE
}

fun View.gone() {
    visibility = View.GONE
}

fun View.invisible() {
    visibility = View.INVISIBLE
}

/**
 * The plain-call forms: visible(a, b), gone(a, b), invisible(a, b). Null views are skipped.
 */
fun visible(vararg views: View?) {
    views.forEach { it?.visible() }
}

fun gone(vararg views: View?) {
    views.forEach { it?.gone() }
}

fun invisible(vararg views: View?) {
    views.forEach { it?.invisible() }
}

/**
 * Sets one click handler on each view; block runs with the clicked view as receiver. A Group
 * gets no clicks itself, so its referenced views get the handler and the Group is the receiver.
 */
fun setOnClickListener(vararg views: View?, block: View.() -> Unit) {
    views.forEach { view ->
        if (view is Group) {
            val parent = view.parent as? View ?: return@forEach
            view.referencedIds.forEach { id ->
                parent.findViewById<View>(id)?.setOnClickListener { view.block() }
            }
        } else {
            view?.setOnClickListener { it.block() }
        }
    }
}
