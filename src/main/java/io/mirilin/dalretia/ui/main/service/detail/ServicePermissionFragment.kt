/*
 * Shows the permission screen for one service and lets the user accept it. onCreate takes the
 * service from the navigation arguments and posts it, with its permission items, into the view
 * model. onViewCreated fills the service card, then wires observers and buttons. Ticking the
 * checkbox feeds the device-grant flag to the view model. The view model's combined flag enables
 * the accept button, and accepting starts a subscription call. The view code reads `service`,
 * which relies on onCreate having run first.
 */
package io.mirilin.dalretia.ui.main.service.detail

import android.os.Bundle
import android.text.Spannable
import android.text.SpannableString
import android.text.method.LinkMovementMethod
import android.text.style.ForegroundColorSpan
import android.view.View

import androidx.core.content.ContextCompat
import androidx.fragment.app.viewModels
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import androidx.lifecycle.liveData
import app.click.ObserverAdapter
import app.gateway.callbacks.PermissionStateObserver
import io.mirilin.dalretia.data.services.subscribeServiceCall

import app.binding.EthernetModeBinding
import app.gateway.callbacks.ServiceLinkSpan
import app.gateway.callbacks.ServicePermissionFragmentArgs
import app.imaging.ImageLoader
import io.mirilin.dalretia.R

import io.mirilin.dalretia.architecture.ui.fragment.NDBaseFragment
import io.mirilin.product.dalretia.services.store.model.v2.NDServiceV2

class ServicePermissionFragment : NDBaseFragment() {

    override val layoutResId: Int? = R.layout.ethernet_mode

    override val menuResId: Int? = null

    /**
     * Assigned in onViewCreated; showPermissionText and every listener read it, so none may run
     * earlier.
     */
    lateinit var binding: EthernetModeBinding

    /**
     * Assigned in onCreate from the navigation arguments, before any view code reads it.
     */
    lateinit var service: NDServiceV2

    private val args by navArgs<ServicePermissionFragmentArgs>()

    /**
     * Scoped to this fragment, so it is shared by all observers and listeners set up here.
     */
    val viewModel by viewModels<ServicePermissionViewModel>()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        service = args.service
        // postValue delivers later on the main thread, so the view model sees the service only
        // after this callback returns.
        viewModel.serviceLiveData.postValue(service)
        viewModel.permissionItemsLiveData.postValue(
            ServicePermissionViewModel.buildPermissionItems(service)
        )
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        binding = EthernetModeBinding.bind(view)

        // Shows only what is known before the view model emits: summary starts as the store
        // summary with an empty argument, and status and button are hidden.
        binding.modelService.apply {
            ImageLoader.load(
                icon,
                service.icon,
                R.drawable.ic_device,
                8
            )
            title.text = service.name
            summary.text = getString(R.string.service_store_summary, "")
            status.visibility = View.GONE
            button.visibility = View.GONE
        }

        // A null url is passed straight into the link span.
        showPermissionText(null)

        viewModel.detailLiveData.observe(viewLifecycleOwner, {
            binding.modelService.summary.text = it
        })
        viewModel.titleLiveData.observe(viewLifecycleOwner, {
            binding.modelService.title.text = it
        })

        // The accept button is enabled only while the view model's combined flag is true: device
        // grant checked and all permission items enabled.
        viewModel.permissionsGrantedOutput.observe(viewLifecycleOwner, {
            binding.filledButton.isEnabled = it
        })

        binding.checkBox.setOnCheckedChangeListener { _, isChecked ->
            viewModel.deviceGrantedLiveData.postValue(isChecked)
        }

        binding.outlinedButton.setOnClickListener {
            activity?.onBackPressed()
        }

        // Each press builds a new liveData block and observer, so each press starts its own
        // subscription call.
        binding.filledButton.setOnClickListener {
            viewModel.deviceGrantedLiveData.postValue(binding.checkBox.isChecked)

            // assert only runs when JVM assertions are enabled, so the subscription normally proceeds
            // even if the flag was never computed.
            assert(viewModel.allPermissionsGrantedLiveData.value != null) {
                "allPermissionsGrantedLiveData was not set"
            }
            // The subscription the accept stands for; its states go to the permission observer's
            // subscription branch (success goes back, an error shows the error dialog).
            liveData { subscribeServiceCall(viewModel.serviceRepository.store, service.uuid) }
                .observe(viewLifecycleOwner, ObserverAdapter(0, PermissionStateObserver(this, 1)))
        }
    }

    /**
     * Formats the permission sentence with the privacy text inserted, then marks the first match
     * of that text as a link. The privacy string is used as a regex pattern. The span end is
     * range.endInclusive + 1 because setSpan takes an exclusive end. For example, a match at
     * 10..23 gets spans from 10 to 24. If nothing matches, the plain text is shown. If anything
     * throws, the stack trace is printed and the text view is left unchanged.
     */
    fun showPermissionText(url: String?) {
        val text = String.format(
            getString(R.string.service_permission),
            getString(R.string.service_permission_privacy)
        )
        val spannableText: SpannableString = SpannableString(text)
        try {
            val privacyPolicyText = getString(R.string.service_permission_privacy)
            val range = Regex(privacyPolicyText).find(text)
            range?.let {
                spannableText.setSpan(
                    ServiceLinkSpan(url, this), it.range.start, it.range.endInclusive + 1,
                    Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
                )

                spannableText.setSpan(
                    ForegroundColorSpan(
                        ContextCompat.getColor(
                            requireContext(),
                            R.color.color_primary_base
                        )
                    ),
                    it.range.start,
                    it.range.endInclusive + 1,
                    0
                )
            }
            binding.textView.text = spannableText
            // Without a LinkMovementMethod, taps on the ServiceLinkSpan are not delivered.
            binding.textView.movementMethod = LinkMovementMethod()
        } catch (e: Exception){
            e.printStackTrace()
        }

    }
}
