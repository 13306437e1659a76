package org.selvero.jmessageapp.util

/**
 * Badi' years, as the messages' ydate holds them, start on the same Naw-Ruz as the Persian
 * (solar hijri) year that is 1222 higher: BE 175 began on 1 Farvardin 1397.
 */
class DateUtil(private val numberUtil: NumberUtil) {

    private val badiYearOffset = 1222

    /**
     * The Persian year that begins with Badi' year ydate, in Persian digits: 175 gives ۱۳۹۷.
     */
    fun getPersianYear(ydate: Int): String {
        return numberUtil.digitsToPersian((ydate + badiYearOffset).toString())
    }

    /**
     * One line with the day of gdate ("yyyy-MM-dd") in three calendars, each as year/month/day
     * followed by its name: Badi', Persian (from HijriShamsiCalendar), then Gregorian, in Persian
     * digits. The Badi' intercalary days show as month 0.
     */
    fun get3DateTitle(gdate: String): String {
        val parts = gdate.trim().split("-")
        val year = parts[0].toInt()
        val month = parts[1].toInt()
        val day = parts[2].toInt()

        val shamsi = HijriShamsiCalendar.julianDayToShamsi(
            HijriShamsiCalendar.gregorianToJulianDay(year, month, day)
        )
        val persianYear = shamsi["year"]!!
        val persianMonth = shamsi["month"]!!
        val persianDay = shamsi["day"]!!

        // Day of the year counted from 1 Farvardin as day 1: six months of 31 days, then 30.
        val dayOfYear = if (persianMonth <= 6) {
            (persianMonth - 1) * 31 + persianDay
        } else {
            186 + (persianMonth - 7) * 30 + persianDay
        }
        // Eighteen months of 19 days take 342 days and month 19 takes the last 19, so the
        // intercalary days are what the year has beyond 361: 4, or 5 in a 366-day year. The length
        // is read from the same conversion that gave the Persian date, so month 19 always ends on
        // the eve of the next 1 Farvardin. HijriShamsiCalendar.isLeap (33-year rule) is not used:
        // it disagrees with julianDayToShamsi (2820-year rule) on some years, 1403 and 1404 among
        // them.
        val yearLength = (HijriShamsiCalendar.shamsiToJulianDay(persianYear + 1, 1, 1) -
                HijriShamsiCalendar.shamsiToJulianDay(persianYear, 1, 1)).toInt()
        val intercalaryDays = yearLength - 361

        val badiYear = persianYear - badiYearOffset
        val badiMonth: Int
        val badiDay: Int
        when {
            dayOfYear <= 342 -> {
                badiMonth = (dayOfYear - 1) / 19 + 1
                badiDay = (dayOfYear - 1) % 19 + 1
            }
            dayOfYear <= 342 + intercalaryDays -> {
                badiMonth = 0
                badiDay = dayOfYear - 342
            }
            else -> {
                badiMonth = 19
                badiDay = dayOfYear - 342 - intercalaryDays
            }
        }

        val title = "$badiYear/$badiMonth/$badiDay بدیع - " +
                "$persianYear/$persianMonth/$persianDay شمسی - " +
                "$year/$month/$day میلادی"
        return numberUtil.digitsToPersian(title)
    }
}
