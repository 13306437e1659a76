package unnamed

import android.view.View
import org.selvero.jmessageapp.view.ui.ListFragment

class YearScrollClickListener(
    val kind: Int,
    val fragment: Any
) : View.OnClickListener {
    override fun onClick(v: View?) {
        // Kinds other than 0 or 1 throw.
        when (kind) {
            0 -> {
                if ((fragment as ListFragment).collapsed) {
                    fragment.goToTop()
                } else {
                    // Read the top year before showPayamsByYear changes what is visible; a null
                    // year (no row shown) scrolls to the top.
                    val integer = fragment.findTopVisibleYearFromPayams()
                    fragment.showPayamsByYear()
                    val position = fragment.findCollapsedYearPosition(integer)
                    fragment.scrollToPosition(position, 0)
                }
            }
            1 -> {
                if ((fragment as ListFragment).collapsed) {
                    // Same order here: capture the year before showPayamsList, then scroll to it.
                    val integer = fragment.findTopVisibleYearFromYears()
                    fragment.showPayamsList()
                    val i = fragment.findYearPosition(integer)
                    fragment.scrollToPosition(i, 0)
                } else {
                    fragment.goToTop()
                }
            }
            else -> throw NullPointerException()
        }
    }
}
