/*
 * Renders a Payam's content into a right-to-left PDF written to the file that FileUtils creates
 * from the message's gdate. The PDF is a single-column table using an embedded font. After setting
 * document metadata from the title, the name and fixed strings, it adds three borderless rows: the
 * content, a blank spacer and a blue footer line linked to a web page. It returns the file on
 * success, and null when a file, font or document exception is caught.
 */
package org.selvero.jmessageapp.util

import com.itextpdf.text.Chunk
import com.itextpdf.text.Document
import com.itextpdf.text.DocumentException
import com.itextpdf.text.Font
import com.itextpdf.text.Paragraph
import com.itextpdf.text.Phrase
import com.itextpdf.text.pdf.BaseFont
import com.itextpdf.text.pdf.PdfPCell
import com.itextpdf.text.pdf.PdfPTable
import com.itextpdf.text.pdf.PdfWriter

import java.io.File
import java.io.FileNotFoundException
import java.io.FileOutputStream
import java.io.IOException

import org.selvero.jmessageapp.db.model.Payam

class PdfUtils constructor(
    private val fileUtils: FileUtils
) {
    fun createPdf(payam: Payam): File? {
        // gdate must be non-null because it names the output file, so two messages with the same
        // gdate write to the same file.
        val file: File = fileUtils.createPdfFile(payam.gdate!!)
        try {
            // IDENTITY_H encoding with embedding enabled lets the PDF carry the font's glyphs for
            // the non-Latin content and footer text.
            val baseFont = BaseFont.createFont(
                "assets/fonts/BZar.ttf",
                BaseFont.IDENTITY_H, true
            )
            val contentFont = Font(baseFont, 12f)

            val document = Document()
            val fileOutputStream = FileOutputStream(file)

            // The writer must be attached before open() so that what is added to the document
            // reaches the file stream.
            PdfWriter.getInstance(document, fileOutputStream)

            document.open()

            // When there is no title, the gdate is used as the title instead.
            document.addTitle(payam.title ?: payam.gdate)
            document.addSubject(payam.name ?: "")
            document.addKeywords("UHJ,Bahai")
            document.addAuthor("developer@app.example")
            document.addCreator("UHJ Message App ( UnOfficial )")

            val pdfPTable = PdfPTable(1)
            pdfPTable.widthPercentage = 100f
            pdfPTable.runDirection = PdfWriter.RUN_DIRECTION_RTL
            // Extending the last row stretches the footer cell down to fill the remaining page
            // height.
            pdfPTable.isExtendLastRow = true

            val contentCell = PdfPCell(Phrase(payam.content, contentFont))
            contentCell.runDirection = PdfWriter.RUN_DIRECTION_RTL
            contentCell.border = PdfPCell.NO_BORDER
            // A fixed leading of 0 plus 1.5 times the font size gives 18pt line spacing with the
            // 12pt content font.
            contentCell.setLeading(0f, 1.5f)

            val spacerCell = PdfPCell(Paragraph(Paragraph(" ")))
            spacerCell.runDirection = PdfWriter.RUN_DIRECTION_RTL
            spacerCell.border = PdfPCell.NO_BORDER

            val linkFont = Font(baseFont, 12f)
            linkFont.setColor(0, 0, 255)
            val phrase = Phrase("", linkFont)
            val linkCell = PdfPCell(phrase)
            linkCell.runDirection = PdfWriter.RUN_DIRECTION_RTL
            linkCell.border = PdfPCell.NO_BORDER

            val link = Chunk("تولید شده توسط اپلیکیشن مجموعه پیام های بیت العدل اعظم (نسخه غیررسمی)")
            link.setAnchor(
                "https://play.google.com/store/apps/details?id=org.example.messages")
            phrase.add(link)

            pdfPTable.addCell(contentCell)
            pdfPTable.addCell(spacerCell)
            pdfPTable.addCell(linkCell)

            document.add(pdfPTable)
            // Closing finishes writing the table to the file before the file is returned.
            document.close()
            return file

        } catch (e: FileNotFoundException) {
            e.printStackTrace()
        } catch (e: DocumentException) {
            e.printStackTrace()
        } catch (e: IOException) {
            e.printStackTrace()
        }
        return null
    }
}
