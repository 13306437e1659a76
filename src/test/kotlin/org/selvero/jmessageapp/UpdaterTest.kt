/*
 * Checks that MainActivity fills from the rows held by AppHost.server, and that pull-to-refresh
 * asks only for rows changed since the last check. The rows are seeded once for the class and each
 * test builds on what the one before left, so the order a, b, c matters, and c stops the server.
 * Tests read the texts shown in the list, the where clauses the server received, and the
 * last_update stored in the uhj.prefs preferences.
 */
package org.selvero.jmessageapp

import android.content.Context
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.FixMethodOrder
import org.junit.Test
import org.junit.runner.RunWith
import org.junit.runners.MethodSorters
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowLog
import org.selvero.jmessageapp.db.model.Payam
import org.selvero.jmessageapp.view.ui.MainActivity
import java.util.Date

/**
 * New and changed messages from the Backendless stand-in, at start and on pull-to-refresh.
 * The stand-in lives for the class and its rows change as the tests go, so the methods run in name
 * order and the one that stops it runs last.
 */
@RunWith(RobolectricTestRunner::class)
@FixMethodOrder(MethodSorters.NAME_ASCENDING)
@Config(qualifiers = "h1600dp") // tall enough to show every row of the short list
class UpdaterTest {
    companion object {
        @JvmStatic
        @BeforeClass
        fun startServer() {
            AppHost.start()
            // Seeded out of id order, with last_update from 1000 to 3000, so the first check
            // should store 3000.
            AppHost.server.put(row(1, 175, "2018-05-01", "A", 1000))
            AppHost.server.put(row(4, 175, "2018-12-01", "D", 1500))
            AppHost.server.put(row(2, 176, "2019-06-01", "B", 2000))
            AppHost.server.put(row(3, 176, "2019-09-01", "C", 3000))
        }

        /**
         * A row is a map from column name to value, as AppHost.server.put takes it. last_update is
         * a Date made from epoch milliseconds.
         */
        private fun row(id: Int, ydate: Int, gdate: String, title: String, lastUpdate: Long, deleted: Int = 0) =
            mapOf<String, Any?>("payamID" to id, "ydate" to ydate, "gdate" to gdate, "title" to title,
                "content" to "text $id", "name" to null, "deleted" to deleted, "last_update" to Date(lastUpdate))
    }

    /**
     * Maps ASCII digits to the Extended Arabic-Indic digits starting at U+06F0, so "176" becomes
     * ۱۷۶, as the list shows them.
     */
    private fun fa(vararg texts: String) =
        texts.map { t -> t.map { if (it in '0'..'9') '\u06F0' + (it - '0') else it }.joinToString("") }

    /**
     * Blank texts are dropped, so only years and titles are compared.
     */
    private fun shown(list: RecyclerView) = AppHost.shownTexts(list).filter { it.isNotEmpty() }

    /**
     * -1 means no check has been stored yet.
     */
    private fun lastCheck() =
        RuntimeEnvironment.getApplication().getSharedPreferences("uhj.prefs", Context.MODE_PRIVATE).getLong("last_update", -1)

    /** Pulls to refresh: runs the listener the messages tab gave its SwipeRefreshLayout. */
    private fun pullToRefresh(activity: MainActivity) {
        val swipe = activity.findViewById<SwipeRefreshLayout>(R.id.mySwipeRefreshLayout)
        // The listener is read from the private mListener field by reflection and called directly,
        // without a touch gesture.
        val listener = SwipeRefreshLayout::class.java.getDeclaredField("mListener").apply { isAccessible = true }
        (listener.get(swipe) as SwipeRefreshLayout.OnRefreshListener).onRefresh()
    }

    @Test
    fun `a the start shows the server's messages and a pull-to-refresh brings only what changed since`() {
        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        val list = activity.findViewById<RecyclerView>(R.id.recyclerview)
        // Groups come newest first: the Badi year, its Persian year (176 + 1222 = 1398), then for
        // each message its Gregorian year and title, newest first. So C (2019-09) comes before B
        // (2019-06), and D (2018-12) before A (2018-05).
        val atStart = fa("176", "1398", "2019", "C", "2019", "B", "175", "1397", "2018", "D", "2018", "A")
        AppHost.idleUntil { shown(list) == atStart }
        assertEquals(atStart, shown(list))
        assertEquals(3000L, lastCheck())

        // B gets a new title and A is marked deleted, both with a newer last_update, so the
        // refresh must show B2 and drop A.
        AppHost.server.put(row(2, 176, "2019-06-01", "B2", 4000))
        AppHost.server.put(row(1, 175, "2018-05-01", "A", 5000, deleted = 1))
        pullToRefresh(activity)
        val refreshed = fa("176", "1398", "2019", "C", "2019", "B2", "175", "1397", "2018", "D")
        AppHost.idleUntil { shown(list) == refreshed }
        assertEquals(refreshed, shown(list))
        // The start asks with an empty clause, meaning everything; the refresh asks only for rows
        // past the stored 3000.
        assertEquals(listOf("", "last_update > 3000"), AppHost.server.whereClauses().takeLast(2))
        // 5000 is the largest last_update among the changed rows.
        assertEquals(5000L, lastCheck())
    }

    @Test
    fun `b a check takes every page of changes`() {
        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        // The start load is done once the stored check reaches 5000, the largest last_update the
        // server holds after test a.
        AppHost.idleUntil { lastCheck() == 5000L }
        (1..150).forEach { AppHost.server.put(row(100 + it, 170, "2012-01-01", "P$it", 10_000L + it)) }
        pullToRefresh(activity)
        val mixed = MyApplication.appComponent.repository.allPayamsMixed
        // 153 = the three undeleted rows left by test a (C, B2, D) plus the 150 new ones. Only
        // Payam items are counted, since the mixed list holds other items too.
        AppHost.idleUntil { mixed.value?.count { it is Payam } == 153 }
        assertEquals(153, mixed.value?.count { it is Payam })
        // Both requests carry the same clause, so the 150 changes arrived in two pages. The check
        // advances to the largest value, 10,150, only after both.
        assertEquals(List(2) { "last_update > 5000" }, AppHost.server.whereClauses().takeLast(2))
        assertEquals(10_150L, lastCheck())
    }

    @Test
    fun `c with the server stopped a check logs the fault and changes nothing`() {
        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        val list = activity.findViewById<RecyclerView>(R.id.recyclerview)
        // Waits until the start load has stored a check and shows rows, so the snapshot below is
        // of a settled list.
        AppHost.idleUntil { lastCheck() != -1L && shown(list).isNotEmpty() }
        val before = shown(list)
        val checked = lastCheck()
        AppHost.server.stop()
        pullToRefresh(activity)
        // The long limit leaves room for the failing request to give up. The fault is seen as any
        // log entry under the Updater tag.
        assertTrue(AppHost.idleUntil(30_000) { ShadowLog.getLogsForTag("Updater").isNotEmpty() })
        // A short idle lets any late list change show before comparing.
        AppHost.idleUntil(500) { false }
        // A failed check leaves both the list and the stored last_update as they were.
        assertEquals(before, shown(list))
        assertEquals(checked, lastCheck())
    }
}
