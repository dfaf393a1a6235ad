package io.mirilin.dalretia.ui.devicesettings.ethernet.staticip

import android.os.Bundle
import android.view.View
import androidx.fragment.app.viewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.Observer
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.navigation.fragment.navArgs
import app.binding.StaticIPBinding
import app.click.FragmentStateCollector
import io.mirilin.dalretia.R
import io.mirilin.dalretia.data.devices.GatewayDataSource
import kotlinx.coroutines.launch
import staticip.ui.HiltBaseFragment
import staticip.ui.StaticIPObserver
import staticip.ui.StaticIpAction

/**
 * Static IP form for one gateway port: address, subnet mask, gateway and two DNS servers.
 */
class StaticIPFragment : HiltBaseFragment() {

    override val layoutResId: Int? = R.layout.static_ip

    val args: StaticIPFragmentArgs by navArgs()

    val viewModel: StaticIPViewModel by viewModels()

    /**
     * True while the gateway reports ONLINE; saving asks for confirmation otherwise.
     */
    @JvmField
    var pendingFlag = false

    lateinit var binding: StaticIPBinding

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding = StaticIPBinding.bind(view)

        // Each field observer index matches the StaticIPObserver cases 1 to 5.
        binding.ipAddress.afterTextChanged = { StaticIPObserver(this, 1).invoke(it) }
        binding.subNetMask.afterTextChanged = { StaticIPObserver(this, 2).invoke(it) }
        binding.gateWay.afterTextChanged = { StaticIPObserver(this, 3).invoke(it) }
        binding.pDNSServer.afterTextChanged = { StaticIPObserver(this, 4).invoke(it) }
        binding.sDNSServer.afterTextChanged = { StaticIPObserver(this, 5).invoke(it) }

        binding.contentView.setOnClickListener { StaticIpAction(this, 1).invoke() }

        viewLifecycleOwner.lifecycleScope.launch {
            viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
                viewModel.isValid.collect(FragmentStateCollector(this@StaticIPFragment, 18))
            }
        }
        GatewayDataSource(viewModel.hemsDeviceRepository, args.uuid, false).getResult().observe(
            viewLifecycleOwner, Observer { StaticIPObserver(this, 6).invoke(it) }
        )
    }

    /**
     * Sends the form as the port's static configuration; the result goes to StaticIPObserver case 0.
     */
    fun save() {
        viewModel.updateStaticIp(args.uuid, args.portType, args.index).observe(
            viewLifecycleOwner, Observer { StaticIPObserver(this, 0).invoke(it) }
        )
    }
}
