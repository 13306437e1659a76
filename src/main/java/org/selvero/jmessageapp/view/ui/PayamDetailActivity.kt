/*
 * Shows one Payam in full, with its date, title and content, and lets the user share it as plain
 * text or as a generated PDF. setupView reads the Payam and the search keyword from the launching
 * intent, fills the views and, when a keyword is present, colours each match in blue. The share
 * button opens ActionBottomDialog, whose selection comes back through onItemClick. That callback
 * relies on payam, which setupView has already set.
 */
package org.selvero.jmessageapp.view.ui

import android.os.Bundle
import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.style.ForegroundColorSpan
import android.widget.ImageView
import android.widget.TextView
import android.widget.Toast

import javax.inject.Inject

import org.selvero.jmessageapp.R
import org.selvero.jmessageapp.db.model.Payam
import org.selvero.jmessageapp.di.component.ActivityComponent
import org.selvero.jmessageapp.util.DateUtil
import org.selvero.jmessageapp.util.DialogUtil
import org.selvero.jmessageapp.util.Empty
import org.selvero.jmessageapp.util.NumberUtil
import org.selvero.jmessageapp.util.PdfUtils
import org.selvero.jmessageapp.util.Utils
import org.selvero.jmessageapp.view.ui.base.BaseActivity
import org.selvero.jmessageapp.viewmodel.PayamDetailViewModel

class PayamDetailActivity : BaseActivity<PayamDetailViewModel>(), ActionBottomDialog.ItemClickListener {

    /**
     * Set only in setupView from the intent; reading it before then throws.
     */
    lateinit var payam: Payam
    var keyWord = ""

    @Inject
    lateinit var dateUtil: DateUtil

    @Inject
    lateinit var pdfUtils: PdfUtils

    @Inject
    lateinit var dialogUtil: DialogUtil

    @Inject
    lateinit var numberUtil: NumberUtil

    override fun injectDependencies(activityComponent: ActivityComponent) {
        activityComponent.inject(this)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
    }

    override fun provideLayoutId(): Int = R.layout.activity_payam_details

    /**
     * item is a menu view id: share_pdf builds and shares a PDF, share_content shares the raw
     * content, and any other id is ignored.
     */
    override fun onItemClick(item: Int) {
        if (item == R.id.share_pdf) {
            dialogUtil.showProgressDialog(this, getString(R.string.creating_pdf), false)
            // The PDF is built off the UI thread, so the progress dialog shows meanwhile.
            Thread {
                val pdfFile = pdfUtils.createPdf(payam)
                // Dismissing the dialog, sharing and showing the Toast touch UI objects, so they
                // go back to the main thread; a null file from createPdf means the build failed.
                runOnUiThread {
                    dialogUtil.dismissProgressDialog()
                    if (pdfFile != null)
                        Utils.shareFile(this, pdfFile)
                    else
                        Toast.makeText(this, R.string.err_creating_pdf, Toast.LENGTH_LONG).show()
                }
            }.start()

        } else if (item == R.id.share_content) {
            Utils.shareContent(this, payam.content)
        }
    }

    override fun setupView(savedInstanceState: Bundle?) {

        findViewById<ImageView>(R.id.backBtn).setOnClickListener { finish() }

        // Both extras are required: a missing or non-Payam "payam" or a missing "keyWord" makes
        // the cast throw here.
        payam = intent.getSerializableExtra("payam") as Payam
        keyWord = intent.getStringExtra("keyWord") as String

        findViewById<ImageView>(R.id.shareBtn).setOnClickListener {
            val actionBottomDialog = ActionBottomDialog.newInstance()
            actionBottomDialog.show(supportFragmentManager, ActionBottomDialog.TAG)
        }

        findViewById<TextView>(R.id.payamDate).apply {
            // gdate must be non-null or the !! throws.
            text = dateUtil.get3DateTitle(payam.gdate!!)
        }

        // The guard also keeps the loops finite: with an empty keyword, indexOf would return start
        // each time and never advance.
        if (Empty.isNotEmpty(keyWord)) {
            val str = numberUtil.digitsToPersian(payam.content)
            val sp = SpannableStringBuilder.valueOf(str)
            val wordLength = keyWord.length
            var start = 0
            var end = 0
            // Highlight every case-insensitive occurrence of the keyword in the content
            while (str.indexOf(keyWord, start, true).also { start = it } >= 0) {
                end = start + wordLength
                sp.setSpan(
                    ForegroundColorSpan(resources.getColor(R.color.blue)),
                    start,
                    end,
                    Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
                )
                // Resuming at the match end means overlapping matches are not coloured twice.
                start = end
            }
            val tv = findViewById<TextView>(R.id.payamContent)
            tv.setText(sp)
            if (null != payam.title) {
                val tit = payam.title.toString().trim()
                val title = SpannableStringBuilder.valueOf(tit)

                start = 0
                end = 0
                // This indexOf has no ignoreCase argument, so title matches must have the same
                // case as the keyword.
                while (tit.indexOf(keyWord, start).also { start = it } >= 0) {
                    end = start + wordLength
                    title.setSpan(
                        ForegroundColorSpan(resources.getColor(R.color.blue)),
                        start,
                        end,
                        Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
                    )
                    start = end
                }
                val tvpayamTitle = findViewById<TextView>(R.id.payamTitle)
                tvpayamTitle.setText(title)
            }

        } else {
            if (null != payam.title) {
                val tvpayamTitle = findViewById<TextView>(R.id.payamTitle)
                tvpayamTitle.text = payam.title.toString().trim()
            }
            val tv = findViewById<TextView>(R.id.payamContent)
            tv.text = numberUtil.digitsToPersian(payam.content)
        }
    }
}
