/*
 * Shows the dealers loaded by the activity-wide DealerSettingViewModel in a divided linear list,
 * and opens the setting screen for the one tapped. A row tap passes its position to
 * onChangeDealer. The view model answers through uiState, which either navigates with the selected
 * dealer or shows a toast, and each outcome is followed by finishChangeDealer. The load is started
 * at the end of onViewCreated, after the collectors are set up.
 */
package io.mirilin.dalretia.ui.main.account.dealers

import androidx.fragment.app.activityViewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import android.os.Bundle
import android.view.View
import android.widget.Toast
import adapters.DealerListAdapter
import androidx.core.os.bundleOf
import androidx.navigation.fragment.findNavController
import app.click.FragmentStateCollector
import app.dealers.ui.SuccessState
import io.mirilin.dalretia.storage.db.data.DealerInfo
import app.dealers.ui.HiltDealerFragmentBase
import app.activity.ItemDivider
import app.grid.setupLinear
import io.mirilin.dalretia.R
import io.mirilin.dalretia.databinding.DealerListFragmentBinding
import kotlinx.coroutines.launch

class DealerListFragment : HiltDealerFragmentBase() {

    override val layoutResId: Int? = R.layout.dealer_list_fragment

    override val menuResId: Int? = null

    /**
     * Scoped to the activity, so DealerSettingFragment, which also uses activityViewModels, works
     * on this same instance.
     */
    private val settingViewModel: DealerSettingViewModel by activityViewModels()

    /**
     * Created with the fragment rather than the view, so it outlives view recreation and is
     * attached to each new list in onViewCreated.
     */
    private val adapter = DealerListAdapter(1).apply {
        onItemClick = { position ->
            settingViewModel.onChangeDealer(position)
        }
    }

    override fun onViewCreated(
        view: View,
        savedInstanceState: Bundle?
    ) {
        super.onViewCreated(view, savedInstanceState)

        val binding = DealerListFragmentBinding.bind(view)
        binding.dealerList.adapter = adapter
        binding.dealerList.setupLinear()
        binding.dealerList.addItemDecoration(ItemDivider(binding.dealerList.context))

        // Both flows are read only while the view is at least STARTED, and collection restarts on
        // each return there. The dealers flow needs its own launch because collecting uiState
        // below suspends until the block is cancelled.
        viewLifecycleOwner.lifecycleScope.launch {
            viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
                // The loaded dealers fill the list; the collector shows loading and errors.
                launch {
                    settingViewModel.dealersState.collect {
                        // Only SuccessState updates the list, keeping just the DealerInfo items of
                        // its data. Other states leave the current rows in place and go only to
                        // the collector.
                        if (it is SuccessState) adapter.submitList(it.data.filterIsInstance<DealerInfo>())
                        FragmentStateCollector(this@DealerListFragment, 10).emit(it)
                    }
                }
                settingViewModel.uiState.collect {
                    when (it) {
                        DealerListUIState.None -> {
                            // do nothing
                        }

                        is DealerListUIState.ChangeDealerSuccess -> {
                            // The tapped gateway goes to the dealer setting screen (DealerSelection:
                            // the gateway as dealerId, its name and pid for the header, the dealer).
                            settingViewModel.selectedDealer?.let { findNavController().navigate(R.id.action_generalDevice,
                                bundleOf("dealerId" to it.gatewayUuid, "headline" to it.name, "subtitle" to it.pid, "dealerName" to it.dealerName)) }
                            // Runs even when selectedDealer is null and no navigation happened.
                            settingViewModel.finishChangeDealer()
                        }

                        is DealerListUIState.ShowError -> {
                            val message = it.message
                            Toast.makeText(
                                requireActivity(),
                                message,
                                Toast.LENGTH_LONG
                            ).show()
                            settingViewModel.finishChangeDealer()
                        }
                    }
                }
            }
        }

        // Requested on every view creation, so coming back to this screen reloads the dealers.
        settingViewModel.refreshDealers()
    }

}
