/*
 * Handles a snackbar action click by dismissing the snackbar and then forwarding the click to the
 * optional listener, with a null view.
 */
package org.selvero.jmessageapp.util

import android.view.View

import com.google.android.material.snackbar.Snackbar

class SnackbarActionListener(
    private val snackbar: Snackbar,
    private val listener: View.OnClickListener?
) : View.OnClickListener {
    override fun onClick(v: View?) {
        snackbar.dismiss()
        if (Empty.isNotEmpty(listener)) {
            listener!!.onClick(null)
        }
    }

}
