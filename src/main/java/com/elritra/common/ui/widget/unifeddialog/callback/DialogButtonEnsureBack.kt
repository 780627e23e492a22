package com.elritra.common.ui.widget.unifeddialog.callback

/**
 * Called when the confirm button of a UniversalDialog is pressed.
 */
interface DialogButtonEnsureBack {
    fun buttonSureBalck()
}
