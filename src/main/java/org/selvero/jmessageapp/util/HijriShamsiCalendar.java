/*
 * A GregorianCalendar whose YEAR, MONTH and DAY_OF_MONTH fields hold a Shamsi date while the
 * stored time stays in ordinary milliseconds. Dates are converted through Julian day numbers:
 * gregorianToJulianDay and shamsiToJulianDay map dates to day numbers, and julianDayToShamsi maps
 * them back. computeFields and computeTime wrap the superclass so it works on Gregorian values,
 * then leave the fields in Shamsi form.
 */
package org.selvero.jmessageapp.util;

import java.util.Arrays;
import java.util.Calendar;
import java.util.GregorianCalendar;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class HijriShamsiCalendar extends GregorianCalendar {

    public static final List<Integer> leapYearsInCycle =
            Arrays.asList(1, 5, 9, 13, 17, 22, 26, 30);
    public static final Double gregorianEpoch = 1721425.5;
    public static final Double hijriEpoch = 1948320.5;

    public HijriShamsiCalendar() {
        super(Calendar.getInstance().getTimeZone());
    }

    /**
     * Leap years sit at these positions of a 33-year cycle; for 1399, 1399 % 33 = 13, which is
     * listed, so 1399 is leap. A negative year gives a negative remainder and is never leap.
     */
    public static boolean isLeap(int year) {
        return leapYearsInCycle.contains(year % 33);
    }

    // Remainder based on integer (truncating) division of the operands
    public static Double mod(Integer dividend, Integer divisor) {
        return dividend - divisor * Math.floor(dividend / divisor) * 1.0;
    }

    public static Boolean isGregorianLeapYear(int year) {
        return year % 4 == 0 && (year % 100 != 0 || year % 400 == 0);
    }

    // Julian day number of a Gregorian date
    public static Double gregorianToJulianDay(int yyyy, int mm, int dd) {
        // The integer divisions inside each Math.floor truncate before flooring. For 2000-01-01:
        // 1721424.5 + 729635 + 499 - 19 + 4 + 0 + 1 = 2451544.5.
        return (gregorianEpoch - 1) +
                365 * (yyyy - 1) +
                Math.floor((yyyy - 1) / 4) +
                -Math.floor((yyyy - 1) / 100) +
                Math.floor((yyyy - 1) / 400) +
                Math.floor(
                        (367 * mm - 362) / 12 +
                                (mm <= 2 ? 0 : (isGregorianLeapYear(yyyy) ? -1 : -2)) + dd
                );
    }

    // Julian day number of a Shamsi date
    public static Double shamsiToJulianDay(int hy, int hm, int hd) {
        // Years are counted within a 2820-year cycle; d is the year's position in that cycle,
        // offset by 474.
        Integer h = hy >= 0 ? 474 : 473;
        Integer d = mod(hy - h, 2820).intValue() + 474;
        // Day of year: months 1 to 7 have 31 days and the rest 30, so month 8 starts after 7*30+6
        // = 216 = 7*31 days.
        double f = hd + (hm <= 7 ? ((hm - 1) * 31) : (((hm - 1) * 30) + 6));
        // 1029983 days are added for each whole 2820-year cycle.
        return (f + Math.floor((682 * d - 110) / 2816) +
                (d - 1) * 365 + Math.floor((hy - h) / 2820) * 1029983) + (hijriEpoch - 1.0);
    }


    // Shamsi date (keys "year", "month", "day") of a Julian day number
    public static Map<String, Integer> julianDayToShamsi(Double jdn) {

        Double d;
        Double hd;
        Double hm;

        HashMap<String, Integer> shamsi = new HashMap<String, Integer>();

        // Snaps the input to the half-day boundary the day numbers use, so any time within one day
        // gives the same date.
        jdn = Math.floor(jdn) + 0.5;
        Double depoch = jdn - shamsiToJulianDay(475, 1, 1);

        Double Cycles = Math.floor(depoch / 1029983);
        Double cyear = mod(depoch.intValue(), 1029983);

        // The cycle's day 1029982 is set directly to year 2820 of the cycle instead of going
        // through the formula below.
        if (cyear == 1029982)
            d = 2820.0;
        else {

            Double Aux1 = Math.floor(cyear / 366);

            Double Aux2 = mod(cyear.intValue(), 366);

            d = Math.floor((2134 * Aux1 + 2816 * Aux2 + 2815) / 1028522) + Aux1 + 1;
        }

        Double hy = d + Cycles * 2820 + 474;
        // There is no year zero, so a non-positive result is moved down by one.
        if (hy <= 0)
            hy--;

        hd = jdn - shamsiToJulianDay(hy.intValue(), 1, 1) + 1;
        // The first 186 days form six 31-day months; day 187 gives ceil(181/30) = 7, the first day
        // of month 7.
        hm = hd <= 186 ? Math.ceil(hd / 31) : Math.ceil((hd - 6) / 30);

        hd = jdn - shamsiToJulianDay(hy.intValue(), hm.intValue(), 1) + 1;

        shamsi.put("day", hd.intValue());
        shamsi.put("year", hy.intValue());
        shamsi.put("month", hm.intValue());

        return shamsi;
    }


    @Override
    public void computeFields() {
        super.computeFields();
        // The superclass first fills the Gregorian fields from the time. Only YEAR, MONTH (kept
        // zero-based) and DAY_OF_MONTH are then replaced, so fields such as DAY_OF_WEEK keep the
        // superclass's values.
        Map<String, Integer> shamsi = julianDayToShamsi(gregorianToJulianDay(fields[YEAR], fields[MONTH] + 1, fields[DAY_OF_MONTH]));
        fields[YEAR] = shamsi.get("year");
        fields[MONTH] = shamsi.get("month") - 1;
        fields[DAY_OF_MONTH] = shamsi.get("day");
    }

    @Override
    public void computeTime() {
        // The fields are read as a Shamsi date and converted below to Gregorian so the superclass
        // can compute the time.
        Double jd = shamsiToJulianDay(fields[YEAR], fields[MONTH] + 1, fields[DAY_OF_MONTH]);

        // Convert the Julian day number to a Gregorian date
        Map<String, Integer> gregorian = new HashMap<String, Integer>();

        Double jdn = Math.floor(jd - 0.5) + 0.5;
        Double l = jdn - gregorianEpoch;
        // Splits the day count into 400-year (146097 days), 100-year (36524), 4-year (1461) and
        // single-year blocks.
        Double n = Math.floor(l / 146097);
        Double Aux = mod(l.intValue(), 146097);
        Double Aux1 = Math.floor(Aux / 36524.0);
        Double El = mod(Aux.intValue(), 36524);
        Double El2 = Math.floor(El / 1461.0);
        Double z = mod(El.intValue(), 1461);
        Double yearIndex = Math.floor(z / 365.0);
        Double y = 400 * n + 100 * Aux1 + 4 * El2 + yearIndex;

        // An index of 4 marks the last day of a leap year that closes a block; that day already
        // belongs to the counted year, so the year is not advanced.
        if (Aux1 != 4 && yearIndex != 4) {
            y++;
        }

        Double yyyy = y;
        l = jdn - gregorianToJulianDay(yyyy.intValue(), 1, 1);
        // Correction for February: 0 before 1 March, 1 in a leap year, 2 otherwise.
        Integer Aux2 = jdn < gregorianToJulianDay(yyyy.intValue(), 3, 1) ? 0 : isGregorianLeapYear(yyyy.intValue()) ? 1 : 2;

        // For 1 January: l = 0 and Aux2 = 0, so floor(373/367) = 1.
        Double mm = Math.floor(((l + Aux2) * 12 + 373) / 367);
        Double dd = jdn - gregorianToJulianDay(yyyy.intValue(), mm.intValue(), 1) + 1;

        gregorian.put("day", dd.intValue());
        gregorian.put("year", yyyy.intValue());
        gregorian.put("month", mm.intValue());

        fields[YEAR] = gregorian.get("year");
        fields[MONTH] = gregorian.get("month") - 1;
        fields[DAY_OF_MONTH] = gregorian.get("day");
        super.computeTime();
        // Once the superclass has set the time from the Gregorian fields, they are converted back
        // so they hold the Shamsi date again.
        gregorian = julianDayToShamsi(gregorianToJulianDay(fields[YEAR], fields[MONTH] + 1, fields[DAY_OF_MONTH]));
        fields[YEAR] = gregorian.get("year");
        fields[MONTH] = gregorian.get("month") - 1;
        fields[DAY_OF_MONTH] = gregorian.get("day");
    }
}
