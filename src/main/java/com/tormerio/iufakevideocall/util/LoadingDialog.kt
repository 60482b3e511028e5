/*
 * Builds one dialog on the first start and reuses it after that; it cannot be cancelled, so
 * dismissDialog has to close it.
 */
package com.tormerio.iufakevideocall.util

import android.app.Activity
import android.app.AlertDialog
import android.widget.ProgressBar

/** A small modal dialog with a spinning progress bar. */
class LoadingDialog(private val activity: Activity) {

    private var dialog: AlertDialog? = null

    fun startLoadingDialog() {
        if (dialog == null) {
            dialog = AlertDialog.Builder(activity)
                .setView(ProgressBar(activity))
                .setCancelable(false)
                .create()
        }
        dialog?.show()
    }

    fun dismissDialog() {
        // Does nothing before the first start or while the dialog is hidden.
        if (dialog?.isShowing == true) dialog?.dismiss()
    }
}
