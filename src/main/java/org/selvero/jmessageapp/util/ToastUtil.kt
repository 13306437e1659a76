/*
 * Shows user feedback either as a plain toast or as Snacky snackbars in three styles. Errors are
 * indefinite red bars with an OK action, while info and success bars stay up for the long
 * duration. The public overloads differ only in where the text comes from (a string resource or a
 * literal) and what they anchor to (an activity or a view). Each one resolves the text and hands
 * it to one private builder, and those builders return without showing anything when no anchor is
 * given.
 */
package org.selvero.jmessageapp.util

import android.app.Activity
import android.content.Context
import android.graphics.Color
import android.graphics.PorterDuff
import android.view.View
import android.widget.TextView
import android.widget.Toast

import androidx.core.content.ContextCompat

import com.google.android.material.snackbar.Snackbar

import de.mateware.snacky.Snacky

import org.selvero.jmessageapp.R

object ToastUtil {

    /**
     * The activity wins over the view when both are given, and the OK label is read from whichever
     * anchor is used.
     */
    private fun showSnackbar(
        activity: Activity?, view: View?,
        message: String, listener: View.OnClickListener?
    ) {
        val builder = Snacky.builder()
        var actionText: String? = null
        if (activity != null) {
            builder.setActivity(activity)
            actionText = activity.getString(R.string.button_ok)
        } else if (view != null) {
            builder.setView(view)
            actionText = view.resources.getString(R.string.button_ok)
        } else return
        builder.setText(message)
        builder.setTextColor(Color.WHITE)
        builder.setActionTextColor(Color.BLACK)
        builder.setBackgroundColor(Color.RED)
        builder.setTextSize(14f)
        builder.setActionTextSize(14f)
        // Indefinite duration keeps the error on screen until the OK action dismisses it through
        // SnackbarActionListener.
        builder.setDuration(Snackbar.LENGTH_INDEFINITE)
        val snackbar = builder.build()
        // The action is set after build() because the listener needs the built snackbar in order
        // to dismiss it.
        snackbar.setAction(actionText, SnackbarActionListener(snackbar, listener))
        val actionTextView: TextView = snackbar.view.findViewById(R.id.snackbar_action)
        snackbar.show()
    }

    /**
     * Uses the same anchor choice as showSnackbar, and info() applies Snacky's info styling on top
     * of these text settings.
     */
    private fun showInfo(activity: Activity?, view: View?, message: String) {
        val builder = Snacky.builder()
        if (activity != null) builder.setActivity(activity) else if (view != null) builder.setView(
            view
        ) else return
        builder.setText(message)
        builder.setActionTextColor(Color.WHITE)
        builder.setTextSize(14f)
        builder.setDuration(Snackbar.LENGTH_LONG)
        builder.info().show()
    }

    /**
     * Works like showInfo but with success() styling, and no action is added, so the action colour
     * has nothing to apply to.
     */
    private fun showSuccess(activity: Activity?, view: View?, message: String) {
        val builder: Snacky.Builder = Snacky.builder()
        if (activity != null) {
            builder.setActivity(activity)
        } else if (view != null) {
            builder.setView(view)
        } else return
        builder.setText(message)
        builder.setActionTextColor(Color.BLACK)
        builder.setTextSize(14f)
        builder.setDuration(Snackbar.LENGTH_LONG)
        builder.success().show()
    }

    /**
     * Shows a short toast with its background tinted white through SRC_IN and its text black. It
     * relies on the toast having a default view that contains android.R.id.message.
     */
    fun show(context: Context, text: CharSequence) {
        val toast: Toast = Toast.makeText(context, text, Toast.LENGTH_SHORT)
        toast.view!!.background.setColorFilter(
            ContextCompat.getColor(context, R.color.white),
            PorterDuff.Mode.SRC_IN
        )
        val textMessage: TextView = toast.view!!.findViewById(android.R.id.message)
        textMessage.setTextColor(ContextCompat.getColor(context, R.color.black))
        toast.show()
    }

    /**
     * Resolves the resource id against the activity and shows an error snackbar with no callback
     * on its OK action.
     */
    fun toastError(activity: Activity, messageResource: Int) {
        val message = activity.getString(messageResource)
        showSnackbar(activity, null, message, null)
    }

    fun toastMessage(activity: Activity, messageResource: Int) {
        val message = activity.getString(messageResource)
        showInfo(activity, null, message)
    }

    fun toastSuccess(activity: Activity, messageResource: Int) {
        val message = activity.getString(messageResource)
        showSuccess(activity, null, message)
    }

    fun toastError(activity: Activity?, message: String) {
        showSnackbar(activity, null, message, null)
    }

    fun toastMessage(view: View, messageResource: Int) {
        val message: String = view.resources.getString(messageResource)
        showInfo(null, view, message)
    }

    fun toastSuccess(view: View, messageResource: Int) {
        val message: String = view.resources.getString(messageResource)
        showSuccess(null, view, message)
    }

    /**
     * Uses the view's resources to resolve the id, and the same view anchors the snackbar.
     */
    fun toastError(view: View, messageResource: Int) {
        val message: String = view.resources.getString(messageResource)
        showSnackbar(null, view, message, null)
    }

    fun toastMessage(activity: Activity?, message: String) {
        showInfo(activity, null, message)
    }

    fun toastSuccess(activity: Activity?, message: String) {
        showSuccess(activity, null, message)
    }

    fun toastError(view: View?, message: String) {
        showSnackbar(null, view, message, null)
    }

    fun toastMessage(view: View?, message: String) {
        showInfo(null, view, message)
    }

    fun toastSuccess(view: View?, message: String) {
        showSuccess(null, view, message)
    }

    /**
     * This is the only overload that passes a listener, which runs after the OK action has
     * dismissed the snackbar.
     */
    fun toastError(activity: Activity?, message: String, listener: View.OnClickListener?) {
        showSnackbar(activity, null, message, listener)
    }
}
