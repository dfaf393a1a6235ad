package io.mirilin.dalretia.ui.devicesetup.dealer

import android.os.Bundle
import android.view.View
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.Observer
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.navigation.fragment.navArgs
import app.binding.GatewayDealerBinding
import app.ui.callbacks2.UiActionHandler
import gateway.dealer.DealerBaseFragment
import gateway.dealer.DealerStatusCollector
import gateway.dealer.GatewayDealerClickListener
import gateway.dealer.GatewayDealerFragmentArgs
import io.mirilin.dalretia.R
import io.mirilin.dalretia.ui.devicesetup.general.DeviceSetupViewModel
import io.mirilin.dalretia.ui.main.account.dealers.DealerSettingViewModel
import kotlinx.coroutines.launch

/**
 * Setup step that links the new gateway to a dealer by the dealer code, or skips to the finish
 * screen.
 */
class GatewayDealerFragment : DealerBaseFragment() {

    override val layoutResId: Int? = R.layout.gateway_dealer

    val args: GatewayDealerFragmentArgs by navArgs()

    val deviceSetupViewModel: DeviceSetupViewModel by activityViewModels()

    val dealerSettingViewModel: DealerSettingViewModel by activityViewModels()

    lateinit var binding: GatewayDealerBinding

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding = GatewayDealerBinding.bind(view)

        // Kind 0 skips to the finish screen, kind 1 saves the typed dealer code.
        binding.skipButton.setOnClickListener(GatewayDealerClickListener(this, 0))
        binding.actionButton.setOnClickListener(GatewayDealerClickListener(this, 1))

        // The save button follows the dealer code input's validation.
        binding.content.validationState.observe(
            viewLifecycleOwner, Observer { UiActionHandler(this, 5).invoke(it) }
        )

        viewLifecycleOwner.lifecycleScope.launch {
            viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
                dealerSettingViewModel.gatewayDealerState.collect(DealerStatusCollector(this@GatewayDealerFragment))
            }
        }
    }
}
