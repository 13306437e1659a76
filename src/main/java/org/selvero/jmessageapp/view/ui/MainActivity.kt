/*
 * Hosts a three-page ViewPager driven by three menu buttons. Each select method moves the pager,
 * highlights the matching button and sets the toolbar. titleResId keeps the last title that
 * ListFragment set, so returning to the payams page shows it again. Only a fresh start selects the
 * payams page.
 */
package org.selvero.jmessageapp.view.ui

import android.os.Bundle
import android.view.View
import androidx.core.content.ContextCompat
import androidx.viewpager.widget.ViewPager
import kotlinx.android.synthetic.main.activity_main.*
import org.selvero.jmessageapp.R
import org.selvero.jmessageapp.di.component.ActivityComponent
import org.selvero.jmessageapp.ui.main.SectionsPagerAdapter
import org.selvero.jmessageapp.view.ui.base.BaseActivity
import org.selvero.jmessageapp.viewmodel.MainViewModel

class MainActivity : BaseActivity<MainViewModel>() {

    /**
     * Updated through changePayamTitle and shown again by selectPayamsTab.
     */
    private var titleResId = R.string.payams
    /**
     * Page indices shared by the select methods and highlightTab; the about page is 0.
     */
    private val searchTabIndex = 1
    private val payamsTabIndex = 2


    override fun provideLayoutId(): Int = R.layout.activity_main

    override fun injectDependencies(activityComponent: ActivityComponent) {
        activityComponent.inject(this)
    }


    override fun setupView(savedInstanceState: Bundle?) {

        val sectionsPagerAdapter = SectionsPagerAdapter(this, supportFragmentManager)
        val viewPager: ViewPager = findViewById(R.id.view_pager)
        viewPager.adapter = sectionsPagerAdapter
        view_pager.setSwipeable(false)

        about_lay.setOnClickListener(MainMenuClickListener(0, this))
        search_lay.setOnClickListener(MainMenuClickListener(1, this))
        payams_lay.setOnClickListener(MainMenuClickListener(2, this))

        // With three pages, a limit of 3 keeps every page alive, so ListFragment keeps its lists
        // and scroll position.
        view_pager.offscreenPageLimit = 3

        // On recreation the ViewPager restores its own page, so the default is applied only on
        // first creation.
        if (savedInstanceState==null)
            selectPayamsTab()
    }


    fun changePayamTitle(title: Int) {

        titleResId = title
        // Shown at once even when another page is current; selectPayamsTab shows it again later.
        toolbar_title.text = resources.getString(titleResId)

    }


    fun selectPayamsTab() {
        toolbar.visibility = View.VISIBLE
        view_pager.setCurrentItem(payamsTabIndex, true)
        highlightTab(payamsTabIndex)
        toolbar_title.text = getString(titleResId)
    }


    fun selectAbout() {
        toolbar.visibility = View.VISIBLE
        view_pager.setCurrentItem(0, true)
        highlightTab(0)
        toolbar_title.text = getString(R.string.about)
    }


    fun selectSearch() {
        view_pager.setCurrentItem(searchTabIndex, true)
        highlightTab(searchTabIndex)
        // No title is set here, since the toolbar is hidden on the search page.
        toolbar.visibility = View.GONE
    }


    fun highlightTab(index: Int) {

        // Every button is reset first, then one is lit; an index other than 0, 1 or 2 leaves all
        // of them inactive.
        payamsButton.setTextColor(inactiveTabColor)
        right_image.setImageResource(R.drawable.ic_messages_disable)
        search_button.setTextColor(inactiveTabColor)
        search_image.setImageResource(R.drawable.ic_search_disable)
        aboutButton.setTextColor(inactiveTabColor)
        left_image.setImageResource(R.drawable.ic_info_disable)

        when (index) {
            0 -> {
                aboutButton.setTextColor(activeTabColor)
                left_image.setImageResource(R.drawable.ic_info_enable)
            }

            searchTabIndex -> {
                search_button.setTextColor(activeTabColor)
                search_image.setImageResource(R.drawable.ic_search_enable)
            }

            payamsTabIndex -> {
                payamsButton.setTextColor(activeTabColor)
                right_image.setImageResource(R.drawable.ic_messages_enable)
            }
        }
    }


    /**
     * Resolved again on each access rather than cached.
     */
    val inactiveTabColor: Int
        get() = ContextCompat.getColor(this, R.color.black_54)


    val activeTabColor: Int
        get() = ContextCompat.getColor(this, R.color.blue)
}
