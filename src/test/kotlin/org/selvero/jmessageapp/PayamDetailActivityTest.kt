/*
 * Robolectric tests of the message detail screen. open() starts PayamDetailActivity with one fixed
 * message and an optional keyword as extras, and tests read the title, content and date views and
 * the blue highlight spans. share() taps share, waits for the bottom sheet, taps one of its
 * choices and lets work run; sentIntent() then unwraps the chooser to its send intent. The PDF
 * test inspects the written file with iText, and the last test drives PayamViewModel directly
 * against the app's repository.
 */
package org.selvero.jmessageapp

import android.content.Intent
import android.net.Uri
import android.text.Spanned
import android.text.style.ForegroundColorSpan
import android.view.View
import android.widget.TextView
import androidx.fragment.app.DialogFragment
import com.itextpdf.text.pdf.PdfName
import com.itextpdf.text.pdf.PdfReader
import com.itextpdf.text.pdf.parser.PdfTextExtractor
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast
import org.selvero.jmessageapp.util.DateUtil
import org.selvero.jmessageapp.util.NumberUtil
import org.selvero.jmessageapp.view.ui.PayamDetailActivity
import org.selvero.jmessageapp.viewmodel.PayamViewModel
import java.io.File

/** The message detail screen, and sharing a message as text and as PDF. */
@RunWith(RobolectricTestRunner::class)
class PayamDetailActivityTest {
    companion object {
        @JvmStatic
        @BeforeClass
        fun startServer() = AppHost.start()
    }

    /**
     * The date 2018-03-21 also names the shared PDF file. The content's 12 and its mixed-case
     * "light" words feed the digit and highlight tests.
     */
    private val payam = AppHost.payam(7, 175, "2018-03-21", "Light and light", "The light of 12 lights, LIGHT.")

    /**
     * The default keyword is empty, so nothing is expected to be highlighted.
     */
    private fun open(keyWord: String = "") = Robolectric.buildActivity(PayamDetailActivity::class.java,
        Intent(RuntimeEnvironment.getApplication(), PayamDetailActivity::class.java)
            .putExtra("payam", payam).putExtra("keyWord", keyWord)).setup().get()

    private fun text(activity: PayamDetailActivity, id: Int) = activity.findViewById<TextView>(id).text

    /** The ranges of text in the highlight colour. */
    private fun highlighted(activity: PayamDetailActivity, id: Int): List<IntRange> {
        // The cast only holds when the view's text carries spans. A plain String here would throw
        // ClassCastException.
        val text = text(activity, id) as Spanned
        // Only blue spans mark hits. Each span becomes start until end (end exclusive), and the
        // ranges are sorted so the comparison doesn't depend on the order getSpans returns.
        return text.getSpans(0, text.length, ForegroundColorSpan::class.java)
            .filter { it.foregroundColor == activity.resources.getColor(R.color.blue) }
            .map { text.getSpanStart(it) until text.getSpanEnd(it) }.sortedBy { it.first }
    }

    /** Taps share, then the given choice of the bottom sheet. */
    private fun share(activity: PayamDetailActivity, choice: Int) {
        activity.findViewById<View>(R.id.shareBtn).performClick()
        // The sheet fragment appears only after its transaction runs, so wait until the tag
        // ActionBottomDialog is found.
        AppHost.idleUntil { activity.supportFragmentManager.findFragmentByTag("ActionBottomDialog") != null }
        val sheet = activity.supportFragmentManager.findFragmentByTag("ActionBottomDialog") as DialogFragment
        // The choices live in the dialog's own window, not the activity's, so they are looked up
        // through requireDialog().
        sheet.requireDialog().findViewById<View>(choice).performClick()
        // The condition never holds, so this only lets queued work run until the 500 limit passes.
        AppHost.idleUntil(500) { false }
    }

    /** The send intent inside the chooser the activity started. */
    private fun sentIntent(activity: PayamDetailActivity): Intent {
        val chooser = shadowOf(activity).nextStartedActivity
        // The send intent must be wrapped in a chooser, which carries the real intent as
        // EXTRA_INTENT.
        assertEquals(Intent.ACTION_CHOOSER, chooser.action)
        return chooser.getParcelableExtra(Intent.EXTRA_INTENT)!!
    }

    @Test
    fun `the detail shows title, content in Persian digits and the date line, and back closes it`() {
        val activity = open()
        assertEquals("Light and light", text(activity, R.id.payamTitle).toString())
        // 12 becomes Persian digits while the Latin letters stay as they are.
        assertEquals("The light of ۱۲ lights, LIGHT.", text(activity, R.id.payamContent).toString())
        // The expected line comes from DateUtil itself, so this checks that the line is shown, not
        // how it is formatted.
        assertEquals(DateUtil(NumberUtil()).get3DateTitle("2018-03-21"), text(activity, R.id.payamDate).toString())
        activity.findViewById<View>(R.id.backBtn).performClick()
        assertTrue(activity.isFinishing)
    }

    @Test
    fun `a keyword is highlighted in the content in any case and in the title in the same case`() {
        val activity = open("light")
        assertEquals("The light of ۱۲ lights, LIGHT.", text(activity, R.id.payamContent).toString())
        // Content matches ignore case: "light" at 4, the start of "lights" at 16 and "LIGHT" at
        // 24, each five characters. The two Persian digits are one character each, so the offsets
        // are the same as in the raw text.
        assertEquals(listOf(4..8, 16..20, 24..28), highlighted(activity, R.id.payamContent))
        // The title "Light and light" yields only 10..14. The capitalised "Light" at 0 is skipped,
        // so title matching is case-sensitive.
        assertEquals(listOf(10..14), highlighted(activity, R.id.payamTitle))
    }

    @Test
    fun `share as text starts a chooser sending the content as plain text`() {
        val activity = open()
        share(activity, R.id.share_content)
        val send = sentIntent(activity)
        assertEquals(Intent.ACTION_SEND, send.action)
        assertEquals("text/plain", send.type)
        assertEquals(payam.content, send.getStringExtra(Intent.EXTRA_TEXT))
    }

    @Test
    fun `share as PDF writes the content in the embedded font and shares the file through the provider`() {
        val activity = open()
        share(activity, R.id.share_pdf)
        // Waiting for the started chooser also gives the PDF writing time to finish before the
        // file is read.
        assertTrue(AppHost.idleUntil { shadowOf(activity).peekNextStartedActivity() != null })
        val pdf = File(activity.filesDir, "2018-03-21.pdf")
        assertEquals("%PDF", String(pdf.readBytes().copyOf(4)))
        val reader = PdfReader(pdf.path)
        // The extracted text has ASCII 12, unlike the Persian digits on screen, so the PDF holds
        // the raw content.
        assertTrue(PdfTextExtractor.getTextFromPage(reader, 1).contains("The light of 12 lights"))
        // Follows the page's font resources to the first font's descendant font descriptor. By the
        // PDF standard, a DescendantFonts array belongs to a composite font, and FontFile2 in the
        // descriptor means a TrueType font program is embedded.
        val fonts = reader.getPageN(1).getAsDict(PdfName.RESOURCES).getAsDict(PdfName.FONT)
        val font = fonts.getAsDict(fonts.keys.first())
        val descriptor = font.getAsArray(PdfName.DESCENDANTFONTS).getAsDict(0).getAsDict(PdfName.FONTDESCRIPTOR)
        assertTrue(descriptor.contains(PdfName.FONTFILE2))

        val send = sentIntent(activity)
        assertEquals(Intent.ACTION_SEND, send.action)
        val uri = send.getParcelableExtra<Uri>(Intent.EXTRA_STREAM)!!
        // The file goes out as a content URI under this FileProvider authority, and the receiver
        // needs the read grant checked below to open it.
        assertEquals("org.selvero.jmessageapp.fileprovider", uri.authority)
        assertTrue(uri.path!!.endsWith("/2018-03-21.pdf"))
        assertTrue(send.flags and Intent.FLAG_GRANT_READ_URI_PERMISSION != 0)
    }

    @Test
    fun `when the PDF can't be written the error toast shows and nothing is shared`() {
        val activity = open()
        // A directory at the PDF's path makes writing the file fail, which drives the error path.
        File(activity.filesDir, "2018-03-21.pdf").mkdirs()
        share(activity, R.id.share_pdf)
        assertTrue(AppHost.idleUntil { ShadowToast.getTextOfLatestToast() != null })
        assertEquals(activity.getString(R.string.err_creating_pdf), ShadowToast.getTextOfLatestToast())
        // No chooser is started when writing fails.
        assertNull(shadowOf(activity).nextStartedActivity)
    }

    @Test
    fun `PayamViewModel gives the message whose id is set after it is made`() {
        AppHost.insert(payam, AppHost.payam(8, 176, "2019-01-01", "Other"))
        // Built straight from the repository. The observer keeps the LiveData active, since an
        // unobserved transformed LiveData doesn't update its value.
        val model = PayamViewModel(MyApplication.appComponent.repository)
        model.observablePayam.observeForever { }
        // The id is set only after construction, and the observed message must still switch to 8,
        // not 7.
        model.payamId = 8
        assertTrue(AppHost.idleUntil { model.observablePayam.value?.payamID == 8 })
    }
}
