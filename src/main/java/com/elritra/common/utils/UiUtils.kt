/*
 * Converts dp to pixels and reads the screen size; a null context falls back to the system
 * resources.
 */
package com.elritra.common.utils

import android.content.Context
import android.content.res.Resources

object UiUtils {

    /**
     * Adding 0.5 rounds the result: 10 dp at density 2.75 gives 27.5 + 0.5 = 28 px.
     */
    @JvmStatic
    fun dp2px(context: Context, dp: Float): Int = (dp * context.resources.displayMetrics.density + 0.5f).toInt()

    @JvmStatic
    fun dp2Px(context: Context, dp: Float): Int = dp2px(context, dp)

    @JvmStatic
    fun getScreenWidthPixels(context: Context?): Int = (context?.resources ?: Resources.getSystem()).displayMetrics.widthPixels

    @JvmStatic
    fun getScreenHeight(context: Context?): Int = (context?.resources ?: Resources.getSystem()).displayMetrics.heightPixels
}
