/*
 * Shows a device's stored channels in a swipeable RecyclerView, with a label giving the stored
 * count against the repository's maximum. The view model supplies a list of PwdChannelInfo.
 * onDataLoaded maps each entry to a PwdChannelItem, appends an add row while there is room,
 * replaces the adapter's items and refreshes every row. Binding in onViewCreated has to run before
 * onDataLoaded, because the count label is a lateinit field set there.
 */
package io.mirilin.dalretia.ui.devicesettings.bratelin.presentation

import android.os.Bundle
import android.view.View
import android.widget.TextView
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.ItemTouchHelper
import app.grid.RecyclerViewLayouts
import app.bratelin.PwdChannelSwipeCallback
import app.bratelin.SettingBaseFragment
import app.ui.bratelin2.PwdChannelListAdapter
import app.grid.ListItem
import telemetry.FetchCompleteCallback
import ui.bratelin.model.PwdChannelAddItem
import ui.bratelin.model.PwdChannelItem
import app.activity.ItemDivider
import io.mirilin.dalretia.R
import io.mirilin.dalretia.databinding.DialogListChannelsBinding
import io.mirilin.dalretia.storage.db.data.PwdChannelInfo
import io.mirilin.dalretia.ui.devicesettings.base.SettingBaseViewModel

class PwdChannelListFragment : SettingBaseFragment<List<PwdChannelInfo>, PwdChannelListViewModel>() {

    override val layoutResId: Int? get() {
        return R.layout.dialog_list_channels
    }

    override val menuResId: Int? get() = null

    override fun getViewModel(): PwdChannelListViewModel {
        return viewModel
    }

    /**
     * Created lazily on first access; getViewModel returns this same instance.
     */
    internal val viewModel: PwdChannelListViewModel by viewModels()

    /**
     * Built with the fragment, not with its view, so the same adapter is attached again whenever
     * the view is recreated.
     */
    val adapter = PwdChannelListAdapter(0).apply {
        listener = FetchCompleteCallback(this@PwdChannelListFragment, 4)
    }

    private val swipeCallback = PwdChannelSwipeCallback(this)

    /**
     * Assigned in onViewCreated; reading it earlier throws UninitializedPropertyAccessException.
     */
    private lateinit var channelsTextView: TextView

    override fun isHeaderVisible(): Boolean = false

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        val binding = DialogListChannelsBinding.bind(view)
        with(binding) {
            channelsTextView = channelCountLabel
            list.adapter = adapter
            RecyclerViewLayouts.setupLinear(list, 16383)
            list.addItemDecoration(ItemDivider(list.context))
            // Lets swipeCallback receive swipe gestures on the list's rows.
            ItemTouchHelper(swipeCallback).attachToRecyclerView(list)
        }
    }

    override fun onDataLoaded(data: List<PwdChannelInfo>?) {
        // Example: with a maximum of 10 and 3 stored channels this builds 3 channel rows plus the
        // add row, 4 items in all; with 10 channels there is no add row. Null data gives an empty
        // list, so only the add row appears, provided the maximum is above zero.
        val allItems = mutableListOf<ListItem>()
            .also { list ->
                data?.forEach { item ->
                    list.add(
                        PwdChannelItem(
                            channelId = item.channelId,
                            category = item.channelCategory,
                            number = item.channelNumber,
                            channelName = item.channelName ?: "--",
                        ),
                    )
                }
                // Offer an "add" row while the channel limit is not reached
                if (list.size < viewModel.repository.channelCounts.maxChannelNumber) {
                    // The comparison uses the list's size, which at this point holds only channel
                    // rows.
                    list.add(PwdChannelAddItem.addItem)
                }
            }

        adapter.items = allItems
        // The whole list is replaced, so every row is redrawn rather than diffed.
        adapter.notifyDataSetChanged()

        // Counts data, not adapter items, so the add row is excluded; null data shows 0. Example:
        // "(3/10)".
        channelsTextView.text =
            "${getString(R.string.all_channels_txt)} (${data?.size ?: 0}/${viewModel.repository.channelCounts.maxChannelNumber})"
    }

    companion object {
        const val INITIAL_INDEX = 0
    }
}
