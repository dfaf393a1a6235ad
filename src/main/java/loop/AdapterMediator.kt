package loop

import androidx.room.ViewStateConsumer
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2
import app.ui.adapter.ScopedListAdapter
import io.mirilin.dalretia.ui.main.device.entry.component.DotAdapter
import io.mirilin.dalretia.ui.main.device.entry.component.GatewayAdapter
import io.mirilin.dalretia.ui.main.device.entry.component.LoopIndicator

/**
 * Links the device entry's looping gateway pager with its page indicator. The adapter submits its
 * items as [last, items..., first], so pages 0 and items.size + 1 are copies: once the pager settles
 * on one, ViewStateConsumer kind 14 moves it without animation to the real page it copies and lays
 * the indicator's dots out for that page.
 */
class AdapterMediator(
    val adapter: ScopedListAdapter,
    val viewPager: ViewPager2,
    val indicator: LoopIndicator,
) {

    fun attach() {
        // The indicator counts the real items, not the wrapped list the pager shows.
        indicator.attachedAdapter = object : DotAdapter {
            override val items: List<*> get() = adapter.items
        }
        viewPager.registerOnPageChangeCallback(indicator.adapterObserver)
        // The dots are laid out as the gateways come or their number changes, the first list too (the pager settled on
        // no page then): a copy page gives way to its real page, as below, and the dots are laid out for the page shown.
        // The page chosen before a commit (a link's gateway, or one just added) is shown through pagingSource by that
        // commit's callback (DeferredActionRunnable kind 12), whatever the commit changes.
        adapter.pagingSource = ViewStateConsumer(this, 14)
        adapter.registerAdapterDataObserver(object : RecyclerView.AdapterDataObserver() {
            override fun onItemRangeInserted(positionStart: Int, itemCount: Int) { viewPager.post(::showRealPage) }
            override fun onItemRangeRemoved(positionStart: Int, itemCount: Int) { viewPager.post(::showRealPage) }
        })
        viewPager.registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
            // The gateway on the selected page is the one whose accessories the list below shows:
            // the list commit's own callback (DeferredActionRunnable kind 12) hands it on, and it
            // stays the current one for the next commits. A page chosen before a commit is selected
            // by that commit's callback, which hands the gateway on itself once the page shows.
            override fun onPageSelected(position: Int) {
                val gateways = adapter as? GatewayAdapter ?: return
                val count = gateways.items.size
                if (count == 0) return
                // Page 0 copies the last gateway, page count + 1 the first. A copy page giving way to its real page shows
                // the gateway already handed on: handing it on again would reload the card list under the user's finger.
                val index = (position + count - 1) % count
                if (index == gateways.currentIndex) return
                gateways.currentIndex = index
                if (gateways.selectedPosition < 0) gateways.getCommitCallback().run()
            }

            override fun onPageScrollStateChanged(state: Int) {
                if (state != ViewPager2.SCROLL_STATE_IDLE) return
                val count = adapter.items.size
                when (viewPager.currentItem) {
                    0 -> ViewStateConsumer(this@AdapterMediator, 14).invoke(count)
                    count + 1 -> ViewStateConsumer(this@AdapterMediator, 14).invoke(1)
                }
            }
        })
    }

    private fun showRealPage() {
        val count = adapter.items.size
        val page = viewPager.currentItem
        ViewStateConsumer(this, 14).invoke(if (page == 0) count else if (page == count + 1) 1 else page)
    }
}
