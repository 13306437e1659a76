package org.selvero.jmessageapp.db.model

interface ListItem {
    fun getItemDate(): String
    fun getItemTitle(): String
    /**
     * Payam returns 0; Year returns its itemType, which is 2 unless set.
     */
    fun getType(): Int
}
