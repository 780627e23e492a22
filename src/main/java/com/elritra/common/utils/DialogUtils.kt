package com.elritra.common.utils

import android.app.Activity
import android.app.Dialog
import android.content.Context
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.view.Window
import com.elritra.common.R

/**
 * The one progress dialog (layout dialog_progress), shared with BaseActivity.showDialog().
 */
object DialogUtils {

    private var progressDialog: Dialog? = null
    private var owner: Context? = null

    /**
     * Does nothing while the dialog already shows for the same context; a dialog left over from
     * another context is replaced.
     */
    fun showProgressingDialog(context: Context?) {
        if (context == null || (context is Activity && context.isFinishing)) return
        if (progressDialog?.isShowing == true && owner === context) return
        dismissProgressDialog()
        owner = context
        progressDialog = Dialog(context).apply {
            requestWindowFeature(Window.FEATURE_NO_TITLE)
            setContentView(R.layout.dialog_progress)
            window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
            setCanceledOnTouchOutside(false)
            show()
        }
    }

    fun dismissProgressDialog() {
        val dialog = progressDialog ?: return
        progressDialog = null
        owner = null
        if (dialog.isShowing) {
            try {
                dialog.dismiss()
            } catch (e: RuntimeException) {
                // The window the dialog was shown in is already gone.
            }
        }
    }
}
