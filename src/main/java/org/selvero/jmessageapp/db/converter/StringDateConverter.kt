/*
 * Formats a Date as a year-month-day string and parses such a string back, with null mapping to
 * null both ways.
 */
package org.selvero.jmessageapp.db.converter

import androidx.room.TypeConverter
import java.text.ParseException
import java.text.SimpleDateFormat
import java.util.Date

object StringDateConverter {
    val dateFormat = SimpleDateFormat("yyyy-MM-dd")
    @TypeConverter
    fun fromDate(date:Date?): String? {
        return if (date == null) null else dateFormat.format(date)
    }

    /**
     * Returns null for null input, and also when parse throws ParseException, because result then
     * keeps its initial null.
     */
    @TypeConverter
    fun toDate(date: String?): Date? {
        var result:Date? = null
        try {
            result = if (date == null) null else dateFormat.parse(date)
        }catch (e:ParseException){

        }
        return result
    }

}
