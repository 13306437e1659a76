/*
 * Shows a mixed list of payam entries and year headers in a RecyclerView, choosing a layout per
 * item from the type each ListItem reports. onCreateViewHolder maps type 0 to a payam row, 1 to an
 * expanded year row, and 2 or any other value to a collapsed year row. Each holder's setData reads
 * listItems by position and passes the date and title through the shared
 * numberUtil.digitsToPersian. Clicks on payam rows and collapsed year rows go back through
 * ItemAdapterCallback, and update swaps the whole list and redraws it.
 */
package org.selvero.jmessageapp.view.adapter

import android.content.Context
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import org.selvero.jmessageapp.db.model.ListItem
import org.selvero.jmessageapp.db.model.Payam
import org.selvero.jmessageapp.db.model.Year
import org.selvero.jmessageapp.util.NumberUtil
import org.selvero.messages.R

class CustomPayamAdapter(
    private val context: Context?,
    private var listItems: List<ListItem>,
    private val callback: ItemAdapterCallback
) : RecyclerView.Adapter<CustomPayamAdapter.UHJViewHolder>() {

    private val inflater: LayoutInflater =
        LayoutInflater.from(context)

    override fun getItemCount(): Int {
        return listItems.size
    }

    /**
     * Whatever getType returns picks both the layout and the holder, so it also picks the cast
     * that setData will make.
     */
    override fun getItemViewType(position: Int) = listItems[position].getType()
    /**
     * Keeps the caller's list reference without copying it, and notifyDataSetChanged rebinds every
     * row because no diffing is done.
     */
    fun update(listItems: List<ListItem>) {
        this.listItems = listItems
        Log.d("TAGG", "" + listItems.size)
        notifyDataSetChanged()
    }


    /**
     * Common base so that onBindViewHolder can bind any row through setData(position); it is inner
     * so that subclasses can read listItems.
     */
    abstract inner class UHJViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        abstract fun setData(position: Int)

    }

    inner class PayamViewHolder(view: View) : UHJViewHolder(view) {

        val payamDate: TextView =
            view.findViewById(org.selvero.jmessageapp.R.id.payamDate)

        val payamTitle: TextView =
            view.findViewById(org.selvero.jmessageapp.R.id.payamTitle)
        val root: LinearLayout = view.findViewById(org.selvero.jmessageapp.R.id.root)
        var payam: Payam? = null

        /**
         * The listener is attached once per holder and reads payam at click time, so it uses the
         * item from the latest setData; this assumes setData ran before any click, since payam
         * starts as null.
         */
        init {
            root.setOnClickListener {
                callback.onPayamClicked(payam!!)
            }
        }

        override fun setData(position: Int) {
            val listItem = listItems[position]
            payamDate.text = numberUtil.digitsToPersian(listItem.getItemDate())
            payamTitle.text = numberUtil.digitsToPersian(listItem.getItemTitle())
            // Assumes that an item reporting type 0 is a Payam; any other ListItem here throws
            // ClassCastException.
            payam = listItem as Payam

        }
    }

    /**
     * Expanded year header: it shows the date and title but sets no click listener, so tapping it
     * sends nothing to the callback.
     */
    inner class YearViewHolder(view: View) : UHJViewHolder(view) {
        val payamDate: TextView =
            view.findViewById(org.selvero.jmessageapp.R.id.payamDate)

        val payamPersianDate: TextView =
            view.findViewById(org.selvero.jmessageapp.R.id.payamPersianDate)


        val root: LinearLayout = view.findViewById(R.id.root)

        override fun setData(position: Int) {
            val listItem = listItems[position]
            payamDate.text = numberUtil.digitsToPersian(listItem.getItemDate())
            payamPersianDate.text = numberUtil.digitsToPersian(listItem.getItemTitle())

        }
    }

    inner class YearCollapsedViewHolder(view: View) : UHJViewHolder(view) {
        val payamDate: TextView =
            view.findViewById(org.selvero.jmessageapp.R.id.payamDate)

        val payamPersianDate: TextView =
            view.findViewById(org.selvero.jmessageapp.R.id.payamPersianDate)

        var year: Year? = null
        val root: LinearLayout = view.findViewById(R.id.root)

        /**
         * A click reports the bound year's ydate, not the row position, to onYearClicked.
         */
        init {
            root.setOnClickListener {
                callback.onYearClicked(year!!.ydate)
            }
        }

        override fun setData(position: Int) {
            val listItem = listItems[position]
            payamDate.text = numberUtil.digitsToPersian(listItem.getItemDate())
            payamPersianDate.text = numberUtil.digitsToPersian(listItem.getItemTitle())
            // Like the payam holder, this casts and so requires the item to be a Year.
            year = listItem as Year
        }
    }


    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): UHJViewHolder {
        // Here we inflate the corresponding
        // layout of the viewType

        return when (viewType) {
            0 -> {
                val view: View = inflater
                    .inflate(org.selvero.jmessageapp.R.layout.recyclerview_item, parent, false)
                PayamViewHolder(view)
            }
            1 -> {
                val view: View = inflater
                    .inflate(org.selvero.jmessageapp.R.layout.recyclerview_item_year, parent, false)
                YearViewHolder(view)
            }
            2 -> {
                val view: View = inflater
                    .inflate(org.selvero.jmessageapp.R.layout.recyclerview_item_year_collapsed, parent, false)
                YearCollapsedViewHolder(view)
            }
            else -> {
                // Unknown view types fall back to the collapsed year layout, but its setData still
                // casts to Year.
                val view: View = inflater
                    .inflate(
                        org.selvero.jmessageapp.R.layout.recyclerview_item_year_collapsed, parent, false
                    )
                YearCollapsedViewHolder(view)
            }
        }
    }

    override fun onBindViewHolder(holder: UHJViewHolder, position: Int) {
        holder.setData(position)
        // Example: with 5 items, position 4 is last and gets a 135-pixel bottom margin, while
        // every other row is reset to 0 because recycled holders may still carry the last row's
        // margin.
        val isLast = position == listItems.size - 1

        val params = LinearLayout.LayoutParams(
            ViewGroup.LayoutParams.MATCH_PARENT,
            ViewGroup.LayoutParams.WRAP_CONTENT
        )
        if (isLast) {
            params.setMargins(0, 0, 0, 135)
        } else {
            params.setMargins(0, 0, 0, 0)
        }

        // New LayoutParams replace root's on every bind, so width is always MATCH_PARENT and
        // height WRAP_CONTENT, whatever the layout XML sets.
        holder.itemView.findViewById<LinearLayout>(R.id.root).layoutParams = params
    }

    /**
     * Payam rows pass the bound Payam, and collapsed year rows pass Year.ydate.
     */
    interface ItemAdapterCallback {
        fun onPayamClicked(payam: Payam)
        fun onYearClicked(year: Int)
    }


    companion object {
        /**
         * A single NumberUtil lives in the companion object, shared by every adapter instance and
         * holder.
         */
        val numberUtil = NumberUtil()
    }

}
