/*
 * Shows search results as a RecyclerView list of Payam items, each with its date, its title and a
 * snippet of content in which the current keyword is painted blue. setData swaps the whole list
 * and redraws every row, while setKeyWord only stores the keyword that onBindViewHolder reads on
 * the next bind. The content snippet starts a few words before the first hit, as found by
 * findWordStart. When only clear_content holds the keyword, findMatchingWord maps the hit back to
 * the word at the same position in content. Tapping a row opens PayamDetailActivity with the item
 * and the keyword that was highlighted.
 */
package org.selvero.jmessageapp.view.adapter

import android.content.Context
import android.content.Intent
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.style.ForegroundColorSpan
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import org.selvero.jmessageapp.R
import org.selvero.jmessageapp.db.model.Payam
import org.selvero.jmessageapp.util.Empty
import org.selvero.jmessageapp.util.NumberUtil
import org.selvero.jmessageapp.view.ui.PayamDetailActivity

class SearchListAdapter(context: Context?) : RecyclerView.Adapter<SearchListAdapter.PayamViewHolder>() {

    var context: Context? = context
    private val inflater: LayoutInflater = LayoutInflater.from(context)
    /**
     * Replaced as a whole by setData and never changed in place.
     */
    private var payams = emptyList<Payam>()
    /**
     * Empty by default, and then onBindViewHolder skips all highlighting.
     */
    private var keyWord = ""
    private val numberUtil = NumberUtil()


    /**
     * Returns the index of the fifth space before the first occurrence of [targetWord],
     * or 0 when there are not enough spaces before it.
     */
    private fun findWordStart(text: String, targetWord: String): Int {
        // For "a b c d e f g key" the key sits at 14, and stepping back counts spaces at 13, 11,
        // 9, 7 and 5, so 5 is returned and the snippet begins " d e f g key". A missing word (-1),
        // or one at index 0 or 1, skips the loop and gives 0.
        var index = text.indexOf(targetWord)
        var counter = 5 // number of spaces to step back
        while (index > 1 ) {
            index--
            if (index == 0) return 0
            if (text[index].toString() == " ") {
                counter--
                if (counter == 0) return index
            }
        }
        return 0
    }

    /**
     * Takes the first word of matchedString that contains keyWord, ignoring case, and returns the
     * word at the same position in mainString, or "" if no word matches. For main "x1 y1 z1",
     * matched "x y zed" and key "ze", index 2 gives "z1". This relies on both strings splitting
     * into words in the same order, and a shorter mainString makes mainWords[index] throw.
     */
    fun findMatchingWord(mainString: String, matchedString: String, keyWord: String): String {
        val mainWords = normalizeWhitespace(mainString).split(" ")
        val clearWords = normalizeWhitespace(matchedString).split(" ")
        val index = clearWords.indexOfFirst {it.contains(keyWord,ignoreCase = true)}
        return if (index!=-1) mainWords[index] else ""
    }

    /**
     * Each replacement runs once, left to right. "\n\n" goes first so that a blank line becomes
     * one space rather than two, and "a\n\nb" gives "a b". The last pass halves runs of spaces
     * rather than collapsing them, so three spaces become two.
     */
    fun normalizeWhitespace(s: String): String {
        var result = s
        result = result.replace("\n\n", " ")
        result = result.replace("\n", " ")
        result = result.replace("  ", " ")
        return result
    }

    override fun getItemCount() = payams.size

    internal fun setData(payams: List<Payam>) {
        this.payams = payams
        // Every row rebinds, picking up the new list and the current keyWord.
        notifyDataSetChanged()
    }

    /**
     * Does not notify the list, so call it before setData, or rows already bound keep their old
     * highlighting.
     */
    internal fun setKeyWord(key:String) { this.keyWord = key }

    override fun onBindViewHolder(holder: PayamViewHolder, position: Int) {
        try {
            val payam = payams[position]
            // The date line shows the trimmed name and falls back to gdate when name is null. If
            // gdate is also null, the call throws, and the catch below handles it.
            holder.payamDate.text = numberUtil.digitsToPersian(payam.name?.trim()?:payam.gdate!!)
            holder.payamTitle.text = numberUtil.digitsToPersian(payam.title?.trim())

            // This is what the detail screen receives: keyWord, or the matched content word when
            // the hit is found only in clear_content.
            var resultKeyWord=""

            if (Empty.isNotEmpty(keyWord)){
                //----------highlighting title and date
                val spannableDate = SpannableStringBuilder.valueOf(holder.payamDate.text.toString())
                val spannableTitle = SpannableStringBuilder.valueOf(holder.payamTitle.text.toString())

                resultKeyWord = keyWord

                var index = -1
                var start = 0
                // Each loop below searches ignoring case from start and then moves start past the
                // hit, so matches never overlap. Because start advances by the keyword length,
                // these loops end only for a non-empty keyword.
                val kLength = keyWord.length
                // The loop searches the TextView text after digit conversion, the same text
                // spannableDate was built from, so span indices line up.
                while (holder.payamDate.text
                        .indexOf(keyWord, start, true)
                        .also { index = it } >= 0
                ) {
                    start = index + kLength
                    spannableDate.setSpan(
                        ForegroundColorSpan(context!!.resources.getColor(R.color.blue)),
                        index,
                        start,
                        Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
                    )
                }
                start = 0
                while (holder.payamTitle.text
                        .indexOf(keyWord, start, true)
                        .also { index = it } >= 0
                ) {
                    start = index + kLength
                    spannableTitle.setSpan(
                        ForegroundColorSpan(context!!.resources.getColor(R.color.blue)),
                        index,
                        start,
                        Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
                    )
                }
                holder.payamDate.text = spannableDate
                holder.payamTitle.text = spannableTitle

                //----------highlighting content
                holder.payamContent.visibility = View.VISIBLE
                // Cleared first because holders are recycled. If no branch below sets the text,
                // the row shows an empty content line.
                holder.payamContent.text = ""
                if(Empty.isNotEmpty(payam.content)) {
                    if(payam.content!!.contains(keyWord,true)){
                        // Newlines become spaces and the text is trimmed before the spannable is
                        // built from the TextView, so highlight indices match the text that is
                        // shown.
                        val text = payam.content!!.substring(findWordStart(payam.content!!,keyWord))
                        holder.payamContent.text = text.replace("\n"," ").trim()
                        val spannableContent = SpannableStringBuilder.valueOf(holder.payamContent.text.toString())
                        start = 0
                        while (holder.payamContent.text
                                .indexOf(keyWord, start, true)
                                .also { index = it } >= 0
                        ) {
                            start = index + kLength
                            spannableContent.setSpan(
                                ForegroundColorSpan(context!!.resources.getColor(R.color.blue)),
                                index,
                                start,
                                Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
                            )
                        }
                        holder.payamContent.text = spannableContent
                    }else{
                        // Reached only when content lacks the keyword, and clear_content must then
                        // be non-null.
                        if (payam.clear_content!!.contains(keyWord,true)){
                            val matchedWord = findMatchingWord(payam.content!!,payam.clear_content!!,keyWord)
                            resultKeyWord = matchedWord
                            val wordLength = matchedWord.length
                            // An empty matchedWord would never advance start in the loop below, so
                            // in that case content is left blank.
                            if (wordLength>0){
                                val text = payam.content!!.substring(findWordStart(payam.content!!,matchedWord))
                                holder.payamContent.text = text.replace("\n"," ").trim()
                                val spannableContent = SpannableStringBuilder.valueOf(holder.payamContent.text.toString())
                                start = 0
                                while (holder.payamContent.text
                                        .indexOf(matchedWord, start, true)
                                        .also { index = it } >= 0
                                ) {
                                    start = index + wordLength
                                    spannableContent.setSpan(
                                        ForegroundColorSpan(context!!.resources.getColor(R.color.blue)),
                                        index,
                                        start,
                                        Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
                                    )
                                }
                                holder.payamContent.text = spannableContent
                            }
                        }
                    }
                }
            }
            // Set on every bind so that a recycled row opens its current payam, together with the
            // resultKeyWord computed above.
            holder.root.setOnClickListener {
                val intent = Intent(context, PayamDetailActivity::class.java)
                intent.putExtra("payam", payam)
                intent.putExtra("keyWord", resultKeyWord)
                context?.startActivity(intent)
            }
        }catch (e: Exception){
            // Any failure while binding, such as a null forced with !!, is only logged. Views set
            // before the failure keep their values, which for a recycled row may be the previous
            // item's.
            e.printStackTrace()
        }

    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): PayamViewHolder {
        // attachToRoot is false because RecyclerView adds the view itself, and parent is passed so
        // that its layout params apply.
        return PayamViewHolder(inflater.inflate(R.layout.recyclerview_item, parent, false))
    }

    /**
     * Looks up the four views once per inflated row so that each bind reuses them.
     */
    inner class PayamViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val payamDate: TextView = itemView.findViewById(org.selvero.messages.R.id.payamDate)
        val payamTitle: TextView = itemView.findViewById(org.selvero.messages.R.id.payamTitle)
        val payamContent: TextView = itemView.findViewById(org.selvero.messages.R.id.payamContent)
        val root: LinearLayout = itemView.findViewById(org.selvero.messages.R.id.root)
    }
}
