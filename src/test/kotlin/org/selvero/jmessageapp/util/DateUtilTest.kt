package org.selvero.jmessageapp.util

import org.junit.Assert.assertEquals
import org.junit.Test

/**
 * get3DateTitle: Badi' year = Persian year - 1222, from the same 1 Farvardin; months 1-18 of 19 days,
 * then the intercalary days (month 0), then month 19, the year's last 19 days. The expected lines were
 * worked out by hand: 1397 (from 2018-03-21) and 1398 have 365 days, 1399 (from 2020-03-20) has 366.
 */
class DateUtilTest {
    private val dateUtil = DateUtil(NumberUtil())

    /** The expected line, its ASCII digits made Persian. */
    private fun line(badi: String, persian: String, gregorian: String) =
        "$badi بدیع - $persian شمسی - $gregorian میلادی".map { if (it in '0'..'9') '\u06F0' + (it - '0') else it }
            .joinToString("")

    @Test
    fun `the Badi' year turns with the Persian year`() {
        assertEquals(line("174/19/19", "1396/12/29", "2018/3/20"), dateUtil.get3DateTitle("2018-03-20"))
        assertEquals(line("175/1/1", "1397/1/1", "2018/3/21"), dateUtil.get3DateTitle("2018-03-21"))
        assertEquals(line("176/19/19", "1398/12/29", "2020/3/19"), dateUtil.get3DateTitle("2020-03-19"))
        assertEquals(line("177/1/1", "1399/1/1", "2020/3/20"), dateUtil.get3DateTitle("2020-03-20"))
    }

    @Test
    fun `the intercalary days are month 0, four in a 365-day year and five in a 366-day one, then month 19`() {
        // 1397: days 343-346 are intercalary, 347-365 month 19.
        assertEquals(line("175/18/19", "1397/12/6", "2019/2/25"), dateUtil.get3DateTitle("2019-02-25"))
        assertEquals(line("175/0/1", "1397/12/7", "2019/2/26"), dateUtil.get3DateTitle("2019-02-26"))
        assertEquals(line("175/0/4", "1397/12/10", "2019/3/1"), dateUtil.get3DateTitle("2019-03-01"))
        assertEquals(line("175/19/1", "1397/12/11", "2019/3/2"), dateUtil.get3DateTitle("2019-03-02"))
        assertEquals(line("175/19/19", "1397/12/29", "2019/3/20"), dateUtil.get3DateTitle("2019-03-20"))
        // 1399 (leap): days 343-347 are intercalary, 348-366 month 19.
        assertEquals(line("177/0/1", "1399/12/7", "2021/2/25"), dateUtil.get3DateTitle("2021-02-25"))
        assertEquals(line("177/0/5", "1399/12/11", "2021/3/1"), dateUtil.get3DateTitle("2021-03-01"))
        assertEquals(line("177/19/1", "1399/12/12", "2021/3/2"), dateUtil.get3DateTitle("2021-03-02"))
        assertEquals(line("177/19/19", "1399/12/30", "2021/3/20"), dateUtil.get3DateTitle("2021-03-20"))
        // The calendar's 1404 runs 2025-03-20 to 2026-03-20, 366 days (isLeap(1404) says otherwise): its
        // last day is still 19/19, not 19/20.
        assertEquals(line("182/19/19", "1404/12/30", "2026/3/20"), dateUtil.get3DateTitle("2026-03-20"))
    }
}
