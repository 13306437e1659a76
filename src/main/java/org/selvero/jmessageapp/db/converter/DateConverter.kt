/*
 * Converts between Date and an epoch-millisecond Long for Room columns. A null value passes
 * through as null in both directions.
 */
package org.selvero.jmessageapp.db.converter

import androidx.room.TypeConverter
import java.util.Date
import kotlin.jvm.JvmStatic

object DateConverter {
    @TypeConverter
    @JvmStatic
    fun toDate(timestamp: Long?): Date? =
        timestamp?.let { Date(it) }

    @TypeConverter
    @JvmStatic
    fun toTimestamp(date: Date?): Long?  =
        date?.let { it.time }

}
