/*
 * Tests of the search tab and the data behind it. searchPage() opens the tab in MainActivity and
 * returns the SearchFragment's view, whose text box, result list and guide are checked as queries
 * are typed. Searches start after a delay, so tests idle past it before asserting. Other tests
 * query the repository directly with a LIKE pattern, check that a pending search is dropped on a
 * fast keystroke and cancelled on destroy without uncaught errors, and drive SearchListViewModel
 * with a fresh SavedStateHandle.
 */
package org.selvero.jmessageapp

import android.text.Spanned
import android.text.style.ForegroundColorSpan
import android.view.View
import android.widget.EditText
import android.widget.TextView
import androidx.lifecycle.SavedStateHandle
import androidx.recyclerview.widget.RecyclerView
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.selvero.jmessageapp.db.model.Payam
import org.selvero.jmessageapp.view.SearchListViewModel
import org.selvero.jmessageapp.view.ui.MainActivity
import org.selvero.jmessageapp.view.ui.PayamDetailActivity
import org.selvero.jmessageapp.view.ui.SearchFragment

/** The search tab. */
@RunWith(RobolectricTestRunner::class)
class SearchFragmentTest {
    companion object {
        @JvmStatic
        @BeforeClass
        fun startServer() = AppHost.start()
    }

    /** The texts of [view] that are in the highlight colour. */
    private fun highlighted(view: TextView): List<String> {
        // A row without hits may hold plain text, so a non-Spanned text counts as no highlight
        // instead of failing.
        val text = view.text as? Spanned ?: return emptyList()
        val blue = view.context.getColor(R.color.blue)
        return text.getSpans(0, text.length, ForegroundColorSpan::class.java).filter { it.foregroundColor == blue }
            .map { text.subSequence(text.getSpanStart(it), text.getSpanEnd(it)).toString() }
    }

    /** Opens the search tab of [activity] and returns its view. */
    private fun searchPage(activity: MainActivity): View {
        activity.findViewById<View>(R.id.search_lay).performClick()
        // first throws NoSuchElementException if no SearchFragment was added, and requireView
        // throws if its view isn't created yet.
        return activity.supportFragmentManager.fragments.first { it is SearchFragment }.requireView()
    }

    @Test
    fun `from three typed letters the matching messages show highlighted, a result opens, clearing brings the guide back`() {
        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        // Message 1 matches in its title, 2 inside the word نوری in its content, 3 doesn't match,
        // and 4 matches but is deleted. So the expected results are 1 then 2.
        AppHost.insert(
            AppHost.payam(1, 176, "2019-06-01", "پیام نور", name = "Name"),
            AppHost.payam(2, 175, "2018-06-01", "Other", content = "یک دو سه نوری چهار"),
            AppHost.payam(3, 175, "2018-05-01", "Plain", content = "هیچ"),
            AppHost.payam(4, 174, "2017-05-01", "Gone", content = "نور", deleted = 1)
        )
        val page = searchPage(activity)
        val box = page.findViewById<EditText>(R.id.search_edit_text)
        val list = page.findViewById<RecyclerView>(R.id.recyclerview)
        val guide = page.findViewById<View>(R.id.search_guide)

        // Two letters are under the three-letter minimum, so nothing is searched: the list stays
        // hidden and empty and the guide shows.
        box.setText("نو")
        // Waits past the search delay, so a search that did start would have shown up.
        AppHost.idleUntil(600) { false }
        assertEquals(View.GONE, list.visibility)
        assertEquals(View.VISIBLE, guide.visibility)
        assertEquals(0, list.adapter!!.itemCount)

        box.setText("نور")
        // Three letters start a search, which must find exactly two messages.
        assertTrue(AppHost.idleUntil { list.adapter!!.itemCount == 2 })
        assertEquals(View.VISIBLE, list.visibility)
        assertEquals(View.GONE, guide.visibility)
        // Reads the rows as laid out, so row 0 is the first result.
        val rows = (0 until list.childCount).map { list.getChildAt(it) }
        assertEquals(listOf("پیام نور", "Other"), rows.map { it.findViewById<TextView>(R.id.payamTitle).text.toString() })
        // Only the hit is blue: the whole word in row 0's title, and just نور inside نوری in row
        // 1's content.
        assertEquals(listOf("نور"), highlighted(rows[0].findViewById(R.id.payamTitle)))
        assertEquals(listOf("نور"), highlighted(rows[1].findViewById(R.id.payamContent)))

        // The row opens the detail screen with the same "payam" and "keyWord" extras that
        // PayamDetailActivityTest feeds in.
        rows[1].performClick()
        val started = shadowOf(activity).nextStartedActivity
        assertEquals(PayamDetailActivity::class.java.name, started.component!!.className)
        assertEquals(2, (started.getSerializableExtra("payam") as Payam).payamID)
        assertEquals("نور", started.getStringExtra("keyWord"))

        // Clearing empties the box and restores the idle state: search icon and guide visible,
        // list hidden.
        page.findViewById<View>(R.id.clear_edt).performClick()
        assertEquals("", box.text.toString())
        assertEquals(View.VISIBLE, page.findViewById<View>(R.id.search_img).visibility)
        assertEquals(View.VISIBLE, guide.visibility)
        assertEquals(View.GONE, list.visibility)
    }

    @Test
    fun `search matches content, clear_content, title and name, and never a deleted message`() {
        // Messages 1 to 4 each hit a different field: content, clear_content, title and name
        // ("keys" as a substring). Messages 5 to 8 repeat those fields but are deleted, and 9 hits
        // nothing.
        AppHost.insert(
            AppHost.payam(1, 176, "2019-06-05", "x", content = "a key here"),
            AppHost.payam(2, 176, "2019-06-04", "x").also { it.clear_content = "key" },
            AppHost.payam(3, 176, "2019-06-03", "the key"),
            AppHost.payam(4, 176, "2019-06-02", "x", name = "keys"),
            AppHost.payam(5, 176, "2019-06-01", "x", content = "key", deleted = 1),
            AppHost.payam(6, 176, "2019-05-04", "x", deleted = 1).also { it.clear_content = "key" },
            AppHost.payam(7, 176, "2019-05-03", "key", deleted = 1),
            AppHost.payam(8, 176, "2019-05-02", "x", name = "key", deleted = 1),
            AppHost.payam(9, 176, "2019-05-01", "none")
        )
        // The pattern is passed with its % wildcards already in place.
        val found = MyApplication.appComponent.repository.searchByKey("%key%")
        found.observeForever { }
        assertTrue(AppHost.idleUntil { found.value != null })
        // Only the undeleted hits 1 to 4, in this order.
        assertEquals(listOf(1, 2, 3, 4), found.value!!.map { it.payamID })
    }

    @Test
    fun `a keystroke within 300 ms drops the pending search, and closing the app cancels it`() {
        AppHost.insert(AppHost.payam(1, 176, "2019-06-01", "نوشته"))
        val errors = mutableListOf<Throwable>()
        val handler = Thread.getDefaultUncaughtExceptionHandler()
        // Failures on other threads would otherwise go unseen; this handler collects them so the
        // test can assert there were none.
        Thread.setDefaultUncaughtExceptionHandler { _, e -> errors += e }
        try {
            val controller = Robolectric.buildActivity(MainActivity::class.java).setup()
            val page = searchPage(controller.get())
            val box = page.findViewById<EditText>(R.id.search_edit_text)
            box.setText("نوش")
            // The second keystroke comes within the delay, so the pending three-letter search must
            // be dropped, and two letters find nothing.
            box.setText("نو")
            AppHost.idleUntil(600) { false }
            assertEquals(0, page.findViewById<RecyclerView>(R.id.recyclerview).adapter!!.itemCount)

            box.setText("نوش")
            // Destroys the activity while a three-letter search is pending. The real-clock sleep
            // outlasts the delay, so any uncaught failure from that search lands in errors.
            controller.pause().stop().destroy()
            Thread.sleep(600)
            assertEquals(emptyList<Throwable>(), errors)
        } finally {
            // Puts the handler back so later tests in the same JVM are not affected.
            Thread.setDefaultUncaughtExceptionHandler(handler)
        }
    }

    @Test
    fun `an unset or emptied query finds nothing`() {
        AppHost.insert(AppHost.payam(1, 176, "2019-06-01", "null and void"))
        // A fresh SavedStateHandle holds no query, so the first value shows the unset case.
        val model = SearchListViewModel(MyApplication.appComponent.repository, SavedStateHandle())
        model.searchedList.observeForever { }
        assertTrue(AppHost.idleUntil { model.searchedList.value != null })
        // The title contains "null", so an unset query searched as the text null would have found
        // it. The empty list rules that out.
        assertEquals(emptyList<Payam>(), model.searchedList.value)
        model.setQuery("void")
        assertTrue(AppHost.idleUntil { model.searchedList.value?.size == 1 })
        model.setQuery("")
        // The longer limit leaves room for the search delay before the emptied query's result
        // arrives.
        assertTrue(AppHost.idleUntil(2000) { model.searchedList.value == emptyList<Payam>() })
    }
}
