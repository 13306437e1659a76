package org.selvero.jmessageapp.util

import android.app.Activity
import android.content.Intent

import androidx.core.content.FileProvider

import java.io.File

object Utils {

    /**
     * Must match the authority of the FileProvider declared in the manifest.
     */
    private const val FILE_PROVIDER_AUTHORITY = "org.selvero.jmessageapp.fileprovider"

    /**
     * Opens a chooser of the apps that take plain text, with text as the shared text.
     */
    @JvmStatic
    fun shareContent(activity: Activity, text: String?) {
        val sendIntent = Intent(Intent.ACTION_SEND)
        sendIntent.type = "text/plain"
        sendIntent.putExtra(Intent.EXTRA_TEXT, text)
        activity.startActivity(Intent.createChooser(sendIntent, null))
    }

    /**
     * Opens a chooser of the apps that take a PDF. The file goes as a content URI of the app's
     * FileProvider, so it must lie under a path the provider's paths resource covers; the read
     * grant lets the chosen app open it.
     */
    @JvmStatic
    fun shareFile(activity: Activity, file: File) {
        val uri = FileProvider.getUriForFile(activity, FILE_PROVIDER_AUTHORITY, file)
        val sendIntent = Intent(Intent.ACTION_SEND)
        sendIntent.type = "application/pdf"
        sendIntent.putExtra(Intent.EXTRA_STREAM, uri)
        sendIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
        activity.startActivity(Intent.createChooser(sendIntent, null))
    }
}
