/*
 * Handles clicks for a ListFragment based on kind: when the tapped view is not the current one, it
 * switches views and scrolls to the year that was at the top. Otherwise it jumps to the top. Any
 * kind other than 0 or 1 throws.
 */
package org.selvero.jmessageapp.view.ui

import android.view.View

class YearScrollClickListener(
    val kind: Int,
    val fragment: ListFragment
) : View.OnClickListener {
    override fun onClick(v: View?) {
        when (kind) {
            // If the fragment is already collapsed, this jumps to the top; otherwise it moves to
            // the by-year view, keeping the same year in sight.
            0 -> {
                if (fragment.collapsed) {
                    fragment.goToTop()
                } else {
                    // Read the top year before showPayamsByYear changes what is visible; a null
                    // year (no row shown) scrolls to the top.
                    val year = fragment.findTopVisibleYearFromPayams()
                    fragment.showPayamsByYear()
                    val position = fragment.findCollapsedYearPosition(year)
                    fragment.scrollToPosition(position, 0)
                }
            }
            // This mirrors kind 0: only when collapsed does it return to the full list, scrolled
            // to the top year's position.
            1 -> {
                if (fragment.collapsed) {
                    val year = fragment.findTopVisibleYearFromYears()
                    fragment.showPayamsList()
                    val position = fragment.findYearPosition(year)
                    fragment.scrollToPosition(position, 0)
                } else {
                    fragment.goToTop()
                }
            }
            else -> throw NullPointerException()
        }
    }
}
