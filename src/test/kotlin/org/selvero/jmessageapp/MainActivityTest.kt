/*
 * Robolectric tests of MainActivity. Each test gets its own activity: JUnit makes a new test
 * instance per method, and the lazy property builds the activity on first use. The tab tests click
 * a tab's container and then use assertTab to check the pager page, which tab text and icon are
 * active, and the toolbar. The last test reads the log under the tag Tokeni, where the push token
 * should appear at debug level and a failed token task as a warning.
 */
package org.selvero.jmessageapp

import android.os.Looper
import android.util.Log
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.viewpager.widget.ViewPager
import com.google.android.gms.tasks.Tasks
import com.google.firebase.iid.FirebaseInstanceId
import org.junit.Assert.assertEquals
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowLog
import org.selvero.jmessageapp.view.ui.MainActivity

/** The start, the tabs and the push token. */
@RunWith(RobolectricTestRunner::class)
class MainActivityTest {
    companion object {
        /**
         * Runs once for the class, before any test builds an activity.
         */
        @JvmStatic @BeforeClass fun startServer() = AppHost.start()
    }

    /**
     * setup() takes the activity through create, start and resume, so its views are laid out and
     * its start work is queued.
     */
    private val activity by lazy { Robolectric.buildActivity(MainActivity::class.java).setup().get() }

    private fun <T : View> view(id: Int): T = activity.findViewById(id)

    /** Page [page] is current, its tab alone is active (blue text, *_enable icon), the toolbar as given. */
    private fun assertTab(page: Int, toolbarVisibility: Int, title: Int? = null) {
        assertEquals(page, view<ViewPager>(R.id.view_pager).currentItem)
        // List position is the page index: 0 about, 1 search, 2 messages. Each entry is the tab's
        // text view, its image view and its (active, inactive) icon pair.
        val tabs = listOf(
            Triple(R.id.aboutButton, R.id.left_image, R.drawable.ic_info_enable to R.drawable.ic_info_disable),
            Triple(R.id.search_button, R.id.search_image, R.drawable.ic_search_enable to R.drawable.ic_search_disable),
            Triple(R.id.payamsButton, R.id.right_image, R.drawable.ic_messages_enable to R.drawable.ic_messages_disable))
        tabs.forEachIndexed { i, (text, image, icons) ->
            val active = i == page
            // Colours are compared as resolved ints. On page 2, for example, tabs 0 and 1 must be
            // black_54 and tab 2 blue.
            assertEquals("tab $i colour", ContextCompat.getColor(activity, if (active) R.color.blue else R.color.black_54),
                view<TextView>(text).currentTextColor)
            // createdFromResId is the resource the drawable was inflated from, so the icon check
            // compares resource ids, not bitmaps.
            assertEquals("tab $i icon", if (active) icons.first else icons.second,
                shadowOf(view<ImageView>(image).drawable).createdFromResId)
        }
        assertEquals(toolbarVisibility, view<View>(R.id.toolbar).visibility)
        // With no title given the title isn't checked, as on the search page where the toolbar is
        // GONE.
        title?.let { assertEquals(activity.getString(it), view<TextView>(R.id.toolbar_title).text.toString()) }
    }

    @Test
    fun opensOnTheMessagesTabWithItsTitle() = assertTab(2, View.VISIBLE, R.string.payams)

    @Test
    fun tabsSwitchPageHighlightAndToolbar() {
        // Clicks go to the *_lay containers, not to the text and image views that assertTab
        // inspects.
        activity.findViewById<View>(R.id.about_lay).performClick()
        assertTab(0, View.VISIBLE, R.string.about)
        activity.findViewById<View>(R.id.search_lay).performClick()
        assertTab(1, View.GONE)
        activity.findViewById<View>(R.id.payams_lay).performClick()
        assertTab(2, View.VISIBLE, R.string.payams)
        // Going from search straight to about checks that the toolbar comes back after the search
        // page hid it.
        activity.findViewById<View>(R.id.search_lay).performClick()
        activity.findViewById<View>(R.id.about_lay).performClick()
        assertTab(0, View.VISIBLE, R.string.about)
    }

    @Test
    fun pushTokenIsLoggedAndAFailureIsAWarning() {
        // Runs the work queued during start, so the token log is written before it is read.
        shadowOf(Looper.getMainLooper()).idle()
        // The FirebaseInstanceId in stubs completes its task at once and gives the same id on
        // every call. So this token equals the one the app logged, and result can be read without
        // waiting.
        val token = FirebaseInstanceId.getInstance().instanceId.result!!.token
        val logs = ShadowLog.getLogsForTag("Tokeni")
        // Exactly one entry, at DEBUG, carrying the token. A second entry or another level fails
        // the list comparison.
        assertEquals(listOf(Log.DEBUG to token), logs.map { it.type to it.msg })

        val failure = IllegalStateException("no play services")
        // Feeds the completion listener a task that has already failed with the given exception.
        TokenLogger.instance.onComplete(Tasks.forException(failure))
        val warning = ShadowLog.getLogsForTag("Tokeni").last()
        assertEquals(Log.WARN, warning.type)
        // Throwable doesn't override equals, so this checks that the very same exception object
        // was logged.
        assertEquals(failure, warning.throwable)
    }
}
