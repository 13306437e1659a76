/*
 * Creates, or reuses if it already exists, a PDF file in the app's private files directory, named
 * after the given string.
 */
package org.selvero.jmessageapp.util

import android.content.Context

import java.io.File
import java.io.IOException

class FileUtils constructor(val context: Context) {
    fun createPdfFile(filename: String): File {
        val parentPath: File = context.filesDir
        if (!parentPath.exists()) parentPath.mkdirs()
        // For a filename of "abc" the path is the files directory followed by "/abc.pdf".
        val childPath = "${parentPath.absolutePath}/$filename.pdf"
        val childFile = File(childPath)
        if (!childFile.exists()) {
            try {
                childFile.createNewFile()
            } catch (e: IOException) {
                e.printStackTrace()
            }
        }
        return childFile
    }
}
