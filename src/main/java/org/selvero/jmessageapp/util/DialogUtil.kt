package org.selvero.jmessageapp.util

import android.app.Activity
import android.app.ProgressDialog

/**
 * Holds at most one progress dialog at a time; the DI module gives each injection its own
 * DialogUtil.
 */
class DialogUtil {

    private var progressDialog: ProgressDialog? = null

    /**
     * Shows an indeterminate progress dialog with message on activity. A dialog this instance
     * still shows is closed first, so only the newest one stays up.
     */
    fun showProgressDialog(activity: Activity, message: String, cancelable: Boolean) {
        dismissProgressDialog()
        val dialog = ProgressDialog(activity)
        dialog.setMessage(message)
        dialog.isIndeterminate = true
        dialog.setCancelable(cancelable)
        dialog.setCanceledOnTouchOutside(cancelable)
        dialog.show()
        progressDialog = dialog
    }

    /**
     * Closes the dialog shown by showProgressDialog, if it is still up; does nothing otherwise.
     */
    fun dismissProgressDialog() {
        val dialog = progressDialog ?: return
        if (dialog.isShowing) dialog.dismiss()
        progressDialog = null
    }
}
