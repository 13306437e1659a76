/*
 * Searches the list as the user types, waiting for a pause before running each query. Every text
 * change cancels the shared Timer and replaces it. Empty text shows the guide and hides the list,
 * and two or fewer characters leave the views as they are. From three characters on, a search is
 * scheduled 300 ms later on the timer thread. startSearch moves back to the UI thread, passes the
 * key to the adapter for highlighting and to the view model as its query, and the observer of
 * searchedList puts the results into the adapter.
 */
package org.selvero.jmessageapp.view.ui

import android.text.Editable
import android.text.TextUtils
import android.text.TextWatcher
import android.view.View
import android.widget.EditText
import android.widget.ImageView
import android.widget.TextView

import androidx.lifecycle.Observer
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import java.util.Timer
import java.util.TimerTask

import javax.inject.Inject

import org.selvero.jmessageapp.MyApplication
import org.selvero.jmessageapp.R
import org.selvero.jmessageapp.di.component.FragmentComponent
import org.selvero.jmessageapp.view.SearchListViewModel
import org.selvero.jmessageapp.view.adapter.SearchListAdapter
import org.selvero.jmessageapp.view.ui.base.BaseFragment

class SearchFragment : BaseFragment<SearchListViewModel>() {

    @Inject
    lateinit var adapter: SearchListAdapter

    @Inject
    lateinit var application: MyApplication

    @Inject
    lateinit var linearLayoutManager: LinearLayoutManager

    /**
     * Each keystroke replaces the Timer, cancelling the pending search; its tasks run on the
     * timer's background thread.
     */
    var timer = Timer()

    override fun injectDependencies(fragmentComponent: FragmentComponent) {
        fragmentComponent.inject(this)
    }

    override fun provideLayoutId(): Int = R.layout.search_fragment

    override fun setupObservers() {
        super.setupObservers()
        // A null emission is ignored, so the adapter keeps showing its previous results.
        viewModel.searchedList.observe(this, Observer { items ->
            if (items != null) {
                adapter.setData(items)
            }
        })

    }

    override fun setupView(view: View) {

        requireView().findViewById<RecyclerView>(R.id.recyclerview).apply {
            adapter = this@SearchFragment.adapter
        }

        requireView().findViewById<RecyclerView>(R.id.recyclerview).apply {
            layoutManager = linearLayoutManager

        }

        requireView().findViewById<ImageView>(R.id.clear_edt).setOnClickListener {
            requireView().findViewById<EditText>(R.id.search_edit_text).setText("")
        }


        requireView().findViewById<EditText>(R.id.search_edit_text).addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(s: Editable) {}
            override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {

                // A cancelled Timer cannot accept new tasks, so a fresh one is needed. Typing
                // "abc" and then "abcd" within 300 ms drops the "abc" search and runs only "abcd".
                timer.cancel()
                timer = Timer()
                if (TextUtils.isEmpty(s.toString())) {

                    requireView().findViewById<ImageView>(R.id.search_img).visibility = View.VISIBLE
                    requireView().findViewById<TextView>(R.id.search_guide).visibility = View.VISIBLE
                    requireView().findViewById<ImageView>(R.id.clear_edt).visibility = View.GONE
                    requireView().findViewById<RecyclerView>(R.id.recyclerview).visibility = View.GONE
                } else {
                    // Search only once at least three characters are entered
                    if (s.toString().length >= 3) {
                        requireView().findViewById<ImageView>(R.id.search_img).visibility = View.GONE
                        requireView().findViewById<TextView>(R.id.search_guide).visibility = View.GONE
                        requireView().findViewById<ImageView>(R.id.clear_edt).visibility = View.VISIBLE
                        requireView().findViewById<RecyclerView>(R.id.recyclerview).visibility = View.VISIBLE

                        // The search starts 300 ms after this keystroke, and s is turned into a
                        // string only when the task runs.
                        timer.schedule(object : TimerTask() {
                            override fun run() {
                                startSearch(s.toString())
                            }
                        }, 300)
                    }
                }
            }
        })
    }

    fun startSearch(key: String) {
        // activity!! throws if the fragment is detached when the task fires; onDestroyView cancels
        // the timer to avoid this. The adapter's keyword is set before the query, so the results
        // that arrive use it for highlighting.
        activity!!.runOnUiThread {
            adapter.setKeyWord(key)
            viewModel.setQuery(key)
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Stops a pending search from running after the views are gone.
        timer.cancel()
    }
}
