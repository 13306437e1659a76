/*
 * Checks the about tab and the app's messages to the user on a MainActivity that each test builds
 * on first use: the version text and the mail and site intents of the about tab, toasts driven by
 * the view model's LiveData, and ToastUtil's bars. The bars are found by walking the content view
 * for Material's snackbar text id. The paused main looper is advanced by hand, so shows, timeouts
 * and dismissals happen at points the test controls.
 */
package org.selvero.jmessageapp

import android.content.Intent
import android.graphics.Color
import android.graphics.PorterDuff
import android.graphics.PorterDuffColorFilter
import android.graphics.drawable.ColorDrawable
import android.net.Uri
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.core.content.ContextCompat
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast
import org.selvero.jmessageapp.util.ToastUtil
import org.selvero.jmessageapp.util.common.Resource
import org.selvero.jmessageapp.view.ui.MainActivity
import java.time.Duration
import com.google.android.material.R as MaterialR

/** The about tab, and messages to the user: toasts and ToastUtil's bars. */
@RunWith(RobolectricTestRunner::class)
class AboutAndMessagesTest {
    companion object {
        /**
         * The server must be up, with its URL set as a system property, before Robolectric creates
         * MyApplication, which happens when the first test builds the activity.
         */
        @JvmStatic @BeforeClass fun startServer() = AppHost.start()
    }

    /**
     * Lazy, so the activity is created inside the test that first uses it, after the class's
     * server has started.
     */
    private val activity by lazy { Robolectric.buildActivity(MainActivity::class.java).setup().get() }

    private fun text(id: Int) = activity.findViewById<TextView>(id).text.toString()

    /**
     * The main looper is paused: idleFor moves its clock ahead by ms and runs each task that comes
     * due, so 0 runs only what is already due.
     */
    private fun runLooper(ms: Long = 1000) = shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms))

    /** The bar messages now attached under the activity's content view. */
    private fun barTexts(root: View = activity.findViewById(android.R.id.content)): List<TextView> = when {
        // A dismissed bar is removed from the hierarchy, so an empty result means no bar is up.
        root.id == MaterialR.id.snackbar_text -> listOf(root as TextView)
        root is ViewGroup -> (0 until root.childCount).flatMap { barTexts(root.getChildAt(it)) }
        else -> emptyList()
    }

    @Test
    fun aboutShowsVersionAndOpensMailAndSite() {
        // The version argument is expected in Persian digits.
        assertEquals(activity.getString(R.string.version, "۱.۰"), text(R.id.aboutVersion))

        activity.findViewById<View>(R.id.mailContainer).performClick()
        // The mail goes through a chooser, so the mail intent itself is read back from the
        // chooser's EXTRA_INTENT.
        val chooser = shadowOf(activity).nextStartedActivity
        assertEquals(Intent.ACTION_CHOOSER, chooser.action)
        val mail = chooser.getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!
        assertEquals(Intent.ACTION_SENDTO, mail.action)
        assertEquals("mailto", mail.data!!.scheme)
        // The scheme-specific part of mailto:x is x, so the address must equal the one shown on
        // screen.
        assertEquals(text(R.id.mail), mail.data!!.schemeSpecificPart)
        assertEquals(activity.getString(R.string.android_application), mail.getStringExtra(Intent.EXTRA_SUBJECT))

        activity.findViewById<View>(R.id.siteContainer).performClick()
        val site = shadowOf(activity).nextStartedActivity
        assertEquals(Intent.ACTION_VIEW, site.action)
        assertEquals(Uri.parse("http://" + text(R.id.site)), site.data)
    }

    @Test
    fun viewModelMessagesShowAsWhiteToastsWithBlackText() {
        activity.viewModel.messageString.value = Resource.success("پیام آزمایشی")
        runLooper(0)
        assertEquals("پیام آزمایشی", ShadowToast.getTextOfLatestToast())
        val toastView = ShadowToast.getLatestToast().view!!
        // The view is non-null because TextToastShadow gives text toasts the platform's text view,
        // which holds android.R.id.message.
        assertEquals(ContextCompat.getColor(activity, R.color.black),
            toastView.findViewById<TextView>(android.R.id.message).currentTextColor)
        assertEquals(PorterDuffColorFilter(ContextCompat.getColor(activity, R.color.white), PorterDuff.Mode.SRC_IN),
            toastView.background.colorFilter)

        activity.viewModel.messageStringId.value = Resource.error(R.string.about)
        // A loading resource shows no toast, so the count is 2: the success text above plus the
        // error string here.
        activity.viewModel.messageString.value = Resource.loading()
        runLooper(0)
        assertEquals(activity.getString(R.string.about), ShadowToast.getTextOfLatestToast())
        assertEquals(2, ShadowToast.shownToastCount())
    }

    @Test
    fun errorBarIsRedWithOkThatDismissesThenCallsBack() {
        var calls = 0
        ToastUtil.toastError(activity, "خطا", View.OnClickListener { calls++ })
        runLooper()
        val message = barTexts().single()
        assertEquals("خطا", message.text.toString())
        assertEquals(Color.WHITE, message.currentTextColor)
        // The message TextView sits in a content layout inside the bar's own layout, and that
        // outer view's background holds the color.
        val bar = message.parent.parent as View
        assertEquals(Color.RED, (bar.background as ColorDrawable).color)
        val ok = bar.findViewById<TextView>(MaterialR.id.snackbar_action)
        assertEquals(activity.getString(R.string.button_ok), ok.text.toString())
        assertEquals(Color.BLACK, ok.currentTextColor)

        // Ten seconds is well past Snackbar's LENGTH_LONG, so a bar still attached is one with no
        // timeout.
        runLooper(10_000)
        assertEquals("an error bar stays until OK", listOf(message), barTexts())
        ok.performClick()
        assertEquals(1, calls)
        // The dismissal finishes on the looper, so the bar leaves the hierarchy only after the
        // looper is advanced.
        runLooper()
        assertTrue(barTexts().isEmpty())
    }

    @Test
    fun infoAndSuccessBarsShowTheirText() {
        ToastUtil.toastMessage(activity, "خبر")
        runLooper()
        assertEquals(listOf("خبر"), barTexts().map { it.text.toString() })
        ToastUtil.toastSuccess(activity, "انجام شد")
        runLooper()
        // A single text after the second call means the info bar was replaced, not stacked.
        assertEquals(listOf("انجام شد"), barTexts().map { it.text.toString() })
    }
}
