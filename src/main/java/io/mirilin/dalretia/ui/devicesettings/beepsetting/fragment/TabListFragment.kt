/*
 * Shows one list from the activity-scoped view model, chosen by selectedTab: the index picks an
 * adapter from toggleItems and, for 0 or 1, a LiveData whose updates redraw the list. The index
 * survives recreation through the saved instance state.
 */
package io.mirilin.dalretia.ui.devicesettings.beepsetting.fragment

import android.os.Bundle
import android.view.View
import androidx.fragment.app.activityViewModels
import app.binding.ListItemBinding
import app.activity.ItemDivider
import io.mirilin.dalretia.R
import io.mirilin.dalretia.architecture.ui.fragment.NDBaseFragment
import io.mirilin.dalretia.ui.devicesettings.beepsetting.viewmodel.BeepAirConViewModel
import app.grid.RecyclerViewLayouts
import list.ItemListAdapter

class TabListFragment : NDBaseFragment() {

	var selectedTab: Int = 0
	private val viewModel by activityViewModels<BeepAirConViewModel>()

	override val layoutResId: Int? = R.layout.fragment_single_recycler_view
	override val menuResId: Int? = null

	lateinit var binding: ListItemBinding

	override fun onSaveInstanceState(outState: Bundle) {
		super.onSaveInstanceState(outState)
		outState.putInt(KEY_INDEX, selectedTab)
	}

	override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
		super.onViewCreated(view, savedInstanceState)

		savedInstanceState?.let {
			// Bundle.getInt returns 0 when the key is absent, which falls back to the first tab.
			selectedTab = it.getInt(KEY_INDEX)
		}

		binding = ListItemBinding.bind(view)

		with(binding.recyclerView) {
			val adapter = with(viewModel) {
				// An index outside toggleItems, say 3 when it holds two adapters, gets a fresh
				// ItemListAdapter(false) instead of throwing.
				if (selectedTab >= 0 && selectedTab < toggleItems.size) toggleItems[selectedTab]
				else ItemListAdapter(false)
			}
			this.adapter = adapter
			RecyclerViewLayouts.setupLinear(this)
			addItemDecoration(ItemDivider(context))
			with(viewModel) {
				// Any other index observes nothing, so its list is never refreshed.
				when (selectedTab) {
					0 -> settingLive.observe(viewLifecycleOwner, ::changeAdapterData)
					1 -> resultLive.observe(viewLifecycleOwner, ::changeAdapterData)
				}
			}
		}
	}

	/**
	 * The emitted value is unused; the adapter is only told that its whole data set changed.
	 */
	private fun changeAdapterData(data: Any?) {
		binding.recyclerView.adapter?.notifyDataSetChanged()
	}

	/**
	 * Companion object to define static constants.
	 */
	companion object {

		private const val KEY_INDEX = "index"
	}
}
