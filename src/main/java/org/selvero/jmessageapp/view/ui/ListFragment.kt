/*
 * Shows payams in one RecyclerView, switching between a mixed list of Year headers and Payam rows
 * and a list of years only. Two view model streams fill allPayams and allYears, and the adapter is
 * handed one list or the other according to the collapsed flag. Tapping a year goes back to the
 * mixed list and scrolls to that year's header. Swipe to refresh asks the view model to check for
 * updates. The lookup methods index the lists directly, so they need the observers to have run
 * first.
 */
package org.selvero.jmessageapp.view.ui

import android.content.Intent
import android.os.Build
import android.util.Log
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import javax.inject.Inject
import org.selvero.jmessageapp.MyApplication
import org.selvero.jmessageapp.R
import org.selvero.jmessageapp.db.model.ListItem
import org.selvero.jmessageapp.db.model.Payam
import org.selvero.jmessageapp.db.model.Year
import org.selvero.jmessageapp.di.component.FragmentComponent
import org.selvero.jmessageapp.view.PayamListViewModel
import org.selvero.jmessageapp.view.adapter.CustomPayamAdapter
import org.selvero.jmessageapp.view.ui.base.BaseFragment

class ListFragment : BaseFragment<PayamListViewModel>(), CustomPayamAdapter.ItemAdapterCallback {

    @Inject
    lateinit var app: MyApplication

    @Inject
    lateinit var adapter: CustomPayamAdapter

    @Inject
    lateinit var linearLayoutManager: LinearLayoutManager
    /**
     * True while the years list is shown; the mixed list observer reads it so a new emission does
     * not replace the years list.
     */
    var collapsed: Boolean = false
    /**
     * Assigned only by the observers; reading either list before its first emission throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var allPayams: List<ListItem>
    private lateinit var allYears: List<Year>


    override fun provideLayoutId(): Int = R.layout.list_fragment


    override fun injectDependencies(fragmentComponent: FragmentComponent) {
        fragmentComponent.inject(this)
    }


    /**
     * Opens the detail screen with an empty keyWord; activity!! throws if the fragment is
     * detached.
     */
    override fun onPayamClicked(payam: Payam) {
        val intent = Intent(context, PayamDetailActivity::class.java)
        intent.putExtra("payam", payam)
        intent.putExtra("keyWord", "")
        activity!!.startActivity(intent)
    }


    /**
     * The adapter has to hold allPayams before the lookup, so that the index found is a position
     * in the list on screen; offset 0 puts the header at the top edge.
     */
    override fun onYearClicked(year: Int) {
        showPayamsList()
        val position = findYearPosition(year)
        scrollToPosition(position, 0)
    }


    /**
     * Returns the index of the matching Year header in allPayams, or 0 (top) when no header has
     * that ydate or year is null.
     */
    fun findYearPosition(year: Int?): Int {

        // Linear scan where the first match wins, e.g. [Year 1398, Payam, Payam, Year 1397] with
        // year 1397 gives 3.
        for (i in allPayams.indices) {
            if (allPayams[i] is Year) {
                if ((allPayams[i] as Year).ydate == year) {
                    return i
                }
            }
        }
        return 0
    }


    // Position of the given year in the collapsed (years only) list
    fun findCollapsedYearPosition(year: Int?): Int {

        // A year that appears twice gives its first index, and a missing year gives 0, the top.
        for (i in allYears.indices) {
            if (allYears[i].ydate == year) {
                return i
            }
        }
        return 0
    }


    // Year of the first fully visible row while the mixed list is shown, null when there is none
    fun findTopVisibleYearFromPayams(): Int? {
        val rcv = requireView().findViewById<RecyclerView>(R.id.recyclerview)
        // The adapter position is used as an index into allPayams, so this is only valid while the
        // mixed list is shown; any row that is not a Payam is cast to Year.
        val position = (rcv.layoutManager as LinearLayoutManager).findFirstCompletelyVisibleItemPosition()
        if (position == RecyclerView.NO_POSITION) return null
        return if (allPayams[position] is Payam) {
            (allPayams[position] as Payam).ydate
        } else {
            (allPayams[position] as Year).ydate
        }
    }


    // Year of the first fully visible row while the years list is shown, null when there is none
    fun findTopVisibleYearFromYears(): Int? {
        val rcv = requireView().findViewById<RecyclerView>(R.id.recyclerview)
        val position = (rcv.layoutManager as LinearLayoutManager).findFirstCompletelyVisibleItemPosition()
        if (position == RecyclerView.NO_POSITION) return null
        // Valid only while the adapter holds allYears, so that adapter positions match this list.
        return allYears[position].ydate
    }


    fun scrollToPosition(position: Int, offset: Int) {

        // The manager is read back from the view; it is the injected one after setupView has run.
        val rcv = requireView().findViewById<RecyclerView>(R.id.recyclerview)
        val linearLayoutManager = rcv.layoutManager as LinearLayoutManager

        linearLayoutManager.scrollToPositionWithOffset(position, offset)
    }


    fun goToTop() {
        scrollToPosition(0, 0)
    }


    /**
     * Restyles the switch, records the state and then swaps the adapter data.
     */
    fun showPayamsList() {
        changeSwitchToExpanded()
        collapsed = false
        adapter.update(allPayams)
    }


    /**
     * Mirror of showPayamsList, except that allYears must already have been emitted.
     */
    fun showPayamsByYear() {
        changeSwitchToYear()
        collapsed = true
        adapter.update(allYears)
    }


    fun changeSwitchToExpanded() {
        // Both switches are restyled on every call; the title change casts the host to
        // MainActivity and throws under any other activity.
        requireView().findViewById<LinearLayout>(R.id.message_lay).background = resources.getDrawable(R.drawable.selected_btn_bg)
        requireView().findViewById<LinearLayout>(R.id.year_lay).background = resources.getDrawable(R.drawable.unselected_btn_bg)
        requireView().findViewById<TextView>(R.id.msg_tv).setTextColor(resources.getColor(R.color.selected_text_bg))
        requireView().findViewById<TextView>(R.id.year_tv).setTextColor(resources.getColor(R.color.unSelected_text_bg))
        changeTextStyle(requireView().findViewById<TextView>(R.id.msg_tv), R.style.IranSans_Medium)
        changeTextStyle(requireView().findViewById<TextView>(R.id.year_tv), R.style.IranSans)
        (activity as MainActivity).changePayamTitle(R.string.payams)
    }


    fun changeSwitchToYear() {
        requireView().findViewById<LinearLayout>(R.id.year_lay).background = resources.getDrawable(R.drawable.selected_btn_bg)
        requireView().findViewById<LinearLayout>(R.id.message_lay).background = resources.getDrawable(R.drawable.unselected_btn_bg)
        requireView().findViewById<TextView>(R.id.year_tv).setTextColor(resources.getColor(R.color.selected_text_bg))
        changeTextStyle(requireView().findViewById<TextView>(R.id.year_tv), R.style.IranSans_Medium)
        changeTextStyle(requireView().findViewById<TextView>(R.id.msg_tv), R.style.IranSans)
        requireView().findViewById<TextView>(R.id.msg_tv).setTextColor(resources.getColor(R.color.unSelected_text_bg))
        (activity as MainActivity).changePayamTitle(R.string.payams_years)
    }


    fun changeTextStyle(tv: TextView, style: Int) {
        // Below API 23 only the deprecated setTextAppearance(Context, int) exists, and the
        // single-argument form was added in 23.
        if (Build.VERSION.SDK_INT < 23) {
            tv.setTextAppearance(context, style)
        } else {
            tv.setTextAppearance(style)
        }
    }


    // Performs the data refresh and stops the refresh indicator
    private fun updatePayams() {
        viewModel.checkForUpdate()
        // The spinner is hidden as soon as checkForUpdate returns, not when new data arrives.
        requireView().findViewById<SwipeRefreshLayout>(R.id.mySwipeRefreshLayout).isRefreshing = false
    }


    override fun setupView(view: View) {
        // The adapter and manager must be attached before the observers push any data.
        requireView().findViewById<RecyclerView>(R.id.recyclerview).adapter = adapter
        requireView().findViewById<RecyclerView>(R.id.recyclerview).layoutManager = linearLayoutManager
        // Switch to the years list or back, keeping the year that was on top; a tap on the switch
        // already shown goes to the top
        requireView().findViewById<LinearLayout>(R.id.year_lay).setOnClickListener(YearScrollClickListener(0, this))
        requireView().findViewById<LinearLayout>(R.id.message_lay).setOnClickListener(YearScrollClickListener(1, this))

        requireView().findViewById<SwipeRefreshLayout>(R.id.mySwipeRefreshLayout).setOnRefreshListener {
            Log.i("update payams", "onRefresh called from SwipeRefreshLayout")

            updatePayams()
        }
    }


    override fun setupObservers() {
        super.setupObservers()
        // The fragment is the lifecycle owner and null emissions are ignored. New years are only
        // stored, so a years list on screen shows them only after showPayamsByYear runs again.
        viewModel.allPayamMix.observe(this, Observer { it?.let { dataList ->
            allPayams = dataList
            if (!collapsed) {
                adapter.update(dataList)
            }
        } })
        viewModel.allPayamYears.observe(this, Observer { it?.let { dataList ->
            allYears = dataList
        } })
    }


    override fun onDestroyView() {
        super.onDestroyView()
    }

}
