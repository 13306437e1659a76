/*
 * Drives the messages tab of a MainActivity on a fixed 360 by 640 dp mdpi screen. Messages are
 * inserted through the repository, the main looper runs until the RecyclerView's adapter reaches
 * the expected count, and rows are read back as "viewType:date|title" strings. The expectations
 * use view type 0 for a message, 1 for a year header in the list and 2 for a year in the collapsed
 * years view. The year_lay and message_lay switches move between those two views.
 */
package org.selvero.jmessageapp

import android.os.Looper
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.selvero.jmessageapp.db.model.Payam
import org.selvero.jmessageapp.util.DateUtil
import org.selvero.jmessageapp.util.NumberUtil
import org.selvero.jmessageapp.view.ui.ListFragment
import org.selvero.jmessageapp.view.ui.MainActivity
import org.selvero.jmessageapp.view.ui.PayamDetailActivity

/** The messages tab, its year headers, the years view and the jump to a year. */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w360dp-h640dp-mdpi")
class ListFragmentTest {
    /**
     * As in AboutAndMessagesTest, the server must run before the first activity creates
     * MyApplication.
     */
    companion object {
        @JvmStatic
        @BeforeClass
        fun startServer() = AppHost.start()
    }

    private val activity: MainActivity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
    /**
     * This is the pager's ListFragment; its view must already exist for requireView in the next
     * line.
     */
    private val fragment = activity.supportFragmentManager.fragments.first { it is ListFragment }
    private val list: RecyclerView = fragment.requireView().findViewById(R.id.recyclerview)

    /**
     * idleUntil gives false after its 10 second limit, which fails the test here.
     */
    private fun waitForItems(count: Int) =
        assertTrue(AppHost.idleUntil { list.adapter!!.itemCount == count })

    /** Each shown row as "viewType:payamDate|payamTitle or payamPersianDate". */
    private fun shownRows() = (0 until list.childCount).map { list.getChildAt(it) }.map { row ->
        val second = row.findViewById<TextView>(R.id.payamTitle) ?: row.findViewById(R.id.payamPersianDate)
        "${list.getChildViewHolder(row).itemViewType}:${row.findViewById<TextView>(R.id.payamDate).text}|${second.text}"
    }

    /**
     * Runs each queued main-looper task, including the layout pass that a scroll or a click
     * requests.
     */
    private fun layout() = shadowOf(Looper.getMainLooper()).idle()

    private fun scrollTo(position: Int) {
        (list.layoutManager as LinearLayoutManager).scrollToPositionWithOffset(position, 0)
        layout()
    }

    /** The first completely visible row, as shownRows writes it. */
    private fun topRow(): String {
        // Only a completely visible position counts, so a row partly scrolled off the top is not
        // taken as the top row.
        val position = (list.layoutManager as LinearLayoutManager).findFirstCompletelyVisibleItemPosition()
        val row = list.findViewHolderForAdapterPosition(position)!!.itemView
        return shownRows()[list.indexOfChild(row)]
    }

    private fun click(id: Int) {
        fragment.requireView().findViewById<android.view.View>(id).performClick()
        layout()
    }

    @Test
    fun `messages tab lists the messages newest first under a header for each year, without the deleted one`() {
        // Message 4 is deleted, so there are 5 items: two headers and three messages. Within 176
        // the 2019-06-01 message comes first, the one with no name shows its gdate year 2019, and
        // every digit is expected in Persian.
        AppHost.insert(
            AppHost.payam(1, 175, "2018-05-01", "Title 11", name = "Name 2"),
            AppHost.payam(2, 176, "2019-06-01", "Title 22", name = "Name 1"),
            AppHost.payam(3, 176, "2019-04-01", "Title 33", name = null),
            AppHost.payam(4, 175, "2018-09-01", "Gone", deleted = 1)
        )
        waitForItems(5)
        assertEquals(
            listOf("1:۱۷۶|۱۳۹۸", "0:Name ۱|Title ۲۲", "0:۲۰۱۹|Title ۳۳", "1:۱۷۵|۱۳۹۷", "0:Name ۲|Title ۱۱"),
            shownRows()
        )
    }

    @Test
    fun `years switch keeps the top year, a year opens the list at its header, a shown switch goes to the top`() {
        // 14 years (163 to 176), two messages each: each list is longer than the screen.
        AppHost.insert(*(0 until 28).map {
            // it / 2 puts each pair in one year, 176 down to 163. The gdate year is ydate + 1843
            // (176 gives 2019), with month 08 for an even it and 07 for an odd one.
            val year = 176 - it / 2
            AppHost.payam(it + 1, year, "${year + 1843}-0${8 - it % 2}-01", "T$it", name = "N$it")
        }.toTypedArray())
        // 42 = 14 headers + 28 messages.
        waitForItems(42)

        // Each year takes three rows, so 173, the fourth year, has its header at 9 and message 6
        // at 10.
        scrollTo(3 * 3 + 1) // the first message of 173, below its header
        assertTrue(topRow(), topRow().startsWith("0:N۶|"))
        click(R.id.year_lay)
        // The years view opens at the year that was on top, with one row per year: type 2, 173 and
        // 173 + 1222 = 1395.
        assertEquals("2:۱۷۳|۱۳۹۵", topRow())
        assertEquals(14, list.adapter!!.itemCount)

        (0 until list.childCount).map { list.getChildAt(it) }
            .first { it.findViewById<TextView>(R.id.payamDate).text == "۱۷۰" }.performClick()
        layout()
        // Tapping year 170 brings back all rows, with that year's header (1392) on top.
        assertEquals(42, list.adapter!!.itemCount)
        assertEquals("1:۱۷۰|۱۳۹۲", topRow())

        click(R.id.year_lay)
        // In the years view position 5 is 176 - 5 = 171.
        scrollTo(5) // 171
        click(R.id.message_lay)
        assertEquals("1:۱۷۱|۱۳۹۳", topRow())

        // Pressing message_lay while the list is already shown goes to the top, 176.
        click(R.id.message_lay)
        assertEquals("1:۱۷۶|۱۳۹۸", topRow())
        click(R.id.year_lay)
        scrollTo(5)
        // In the same way, year_lay while the years view is shown goes to its first year.
        click(R.id.year_lay)
        assertEquals("2:۱۷۶|۱۳۹۸", topRow())
    }

    @Test
    fun `tapping a message opens its detail with an empty keyword`() {
        AppHost.insert(AppHost.payam(7, 176, "2019-06-01", "Title"))
        waitForItems(2)
        // Row 0 is the year header and row 1 the message.
        list.getChildAt(1).performClick()
        val started = shadowOf(activity).nextStartedActivity
        assertEquals(PayamDetailActivity::class.java.name, started.component!!.className)
        assertEquals(7, (started.getSerializableExtra("payam") as Payam).payamID)
        // The detail is opened from the list, not from search, so the keyword is empty.
        assertEquals("", started.getStringExtra("keyWord"))
    }

    @Test
    fun `a year header comes before every change of year, and a year is shown with its Persian year`() {
        // In the expected order the years run 176, 176, 175, 176, so 176 gets a second header
        // after 175: 4 messages + 3 headers = 7.
        AppHost.insert(
            AppHost.payam(1, 176, "2019-06-01", "a"), AppHost.payam(2, 176, "2019-05-01", "b"),
            AppHost.payam(3, 175, "2019-04-01", "c"), AppHost.payam(4, 176, "2019-03-01", "d")
        )
        val mixed = MyApplication.appComponent.repository.allPayamsMixed
        assertTrue(AppHost.idleUntil { mixed.value?.size == 7 })
        // Model values hold ASCII digits; the Persian digits in the other tests are read from the
        // shown rows.
        assertEquals(
            listOf("1:176", "0:a", "0:b", "1:175", "0:c", "1:176", "0:d"),
            mixed.value!!.map { "${it.getType()}:" + if (it is Payam) it.title else it.getItemDate() }
        )
        // 175 + 1222 = 1397, in Persian digits.
        assertEquals("۱۳۹۷", DateUtil(NumberUtil()).getPersianYear(175))
    }

    @Test
    fun `when every message is deleted the list empties, and both switches work on the empty list`() {
        AppHost.insert(AppHost.payam(1, 176, "2019-06-01", "a"), AppHost.payam(2, 175, "2018-06-01", "b"))
        waitForItems(4)
        // The same IDs with deleted = 1 are expected to replace the earlier rows, and deleted
        // messages are not listed, so the count falls to 0.
        AppHost.insert(AppHost.payam(1, 176, "2019-06-01", "a", deleted = 1),
            AppHost.payam(2, 175, "2018-06-01", "b", deleted = 1))
        waitForItems(0)
        click(R.id.year_lay)
        // The switches toggle collapsed even when there are no rows to scroll to.
        assertTrue((fragment as ListFragment).collapsed)
        click(R.id.message_lay)
        assertFalse(fragment.collapsed)
        // Neither view adds rows to an empty list: there are no headers without messages.
        assertEquals(0, list.adapter!!.itemCount)
    }
}
