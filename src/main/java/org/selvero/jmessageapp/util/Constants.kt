package org.selvero.jmessageapp.util

object Constants {
    /**
     * File name of the Room database under the app's databases dir; on first open Room copies the
     * prebuilt asset to this name.
     */
    const val DATABASE_NAME = "payams.db"
}
