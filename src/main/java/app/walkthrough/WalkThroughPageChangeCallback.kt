/*
 * Reacts to page changes in the walkthrough pager. For each selected page it logs a screen view
 * numbered from 1, so position 0 logs p1, and it shows the fragment's button only on the adapter's
 * last page.
 */
package app.walkthrough

import android.view.View

import androidx.viewpager2.widget.ViewPager2

import app.analytics.Analytics

import io.mirilin.dalretia.ui.signin.walkthrough.WalkThroughFragment
import io.mirilin.dalretia.ui.signin.walkthrough.WalkThroughPageAdapter

class WalkThroughPageChangeCallback(
    val fragment: WalkThroughFragment,
) : ViewPager2.OnPageChangeCallback() {

    override fun onPageSelected(position: Int) {
        Analytics.logScreenView("view_sign_in_walk_through_p" + (position + 1), "WalkThroughPageHolder")
        // With 3 items this is 2, so only position 2 shows the button; with no items it is -1, and
        // no position matches.
        val indexLast = (fragment.viewModel.adapter.value as WalkThroughPageAdapter).items.size - 1
        // The button is only shown on the last page.
        if (position == indexLast) {
            fragment.binding.button.visibility = View.VISIBLE
        } else {
            fragment.binding.button.visibility = View.GONE
        }
    }

}
