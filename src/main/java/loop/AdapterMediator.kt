package loop

import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2
import app.screens.BaseListAdapter
import io.mirilin.dalretia.ui.main.device.entry.component.DotAdapter
import io.mirilin.dalretia.ui.main.device.entry.component.LoopIndicator
import io.mirilin.dalretia.ui.main.device.entry.component.PageChangeListener

/**
 * Links a looping pager with its page indicator: the indicator counts the adapter's own items
 * (not the wrap-around copies the pager shows) and follows the selected page.
 */
class AdapterMediator(
    private val adapter: BaseListAdapter,
    private val pager: ViewPager2,
    private val indicator: LoopIndicator
) {

    fun attach() {
        indicator.attachedAdapter = object : DotAdapter {
            override val items: List<*>
                get() = adapter.items
        }
        pager.registerOnPageChangeCallback(PageChangeListener(indicator))
        // A new item list changes the dot count, so the indicator is redrawn.
        adapter.registerAdapterDataObserver(object : RecyclerView.AdapterDataObserver() {
            override fun onChanged() {
                indicator.invalidate()
            }

            override fun onItemRangeInserted(positionStart: Int, itemCount: Int) {
                indicator.invalidate()
            }

            override fun onItemRangeRemoved(positionStart: Int, itemCount: Int) {
                indicator.invalidate()
            }
        })
    }
}
