package com.elritra.common.extension

import android.content.res.Resources

/**
 * dp to px with the display density, e.g. 15f.dp2px().
 */
fun Float.dp2px(): Int = (this * Resources.getSystem().displayMetrics.density + 0.5f).toInt()
