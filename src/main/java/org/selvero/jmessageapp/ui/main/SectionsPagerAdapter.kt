package org.selvero.jmessageapp.ui.main

import android.content.Context
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentPagerAdapter
import org.selvero.jmessageapp.view.ui.AboutFragment
import org.selvero.jmessageapp.view.ui.ListFragment
import org.selvero.jmessageapp.view.ui.SearchFragment

/**
 * The main screen's pages: 0 about, 1 search, 2 the messages list. Only the current page's
 * fragment is resumed; the others stay started.
 */
class SectionsPagerAdapter(private val context: Context, fm: FragmentManager) :
    FragmentPagerAdapter(fm, BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT) {

    /**
     * Called only when the fragment manager holds no fragment for position yet, so each page is
     * created once and then reused.
     */
    override fun getItem(position: Int): Fragment {
        return when (position) {
            0 -> AboutFragment()
            1 -> SearchFragment()
            else -> ListFragment()
        }
    }

    override fun getCount(): Int = 3
}
