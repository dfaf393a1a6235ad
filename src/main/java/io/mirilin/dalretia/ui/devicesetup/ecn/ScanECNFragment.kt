/*
 * Shows the devices found by a scan in a list and lets the user pick which ones to continue with.
 * startScan runs on every resume and observes the LiveData returned by
 * ScanECNViewModel.scanECNDevice; a null result opens the dialog stored under key 9403. The device
 * list itself reaches the adapter through scanItemsView, and again through counterRunningView once
 * the counter stops. scanStateFlow switches the header button between info and retry while the
 * view is at least STARTED. Check changes from the adapter toggle the next button and the skip
 * text, and skip either navigates on or opens the same dialog when the list is empty.
 */
package io.mirilin.dalretia.ui.devicesetup.ecn

import android.os.Bundle
import android.view.View

import androidx.fragment.app.activityViewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.Observer
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle

import app.binding.EcnScanBinding
import app.devicesetup2.DeviceItemDiffCallback
import app.devicesetup2.DeviceItem
import app.devicesetup2.DeviceListAdapter
import app.devicesetup2.ScanClickListener
import app.devicesetup2.EcnScanStatusObserver
import app.devicesetup2.ScanEcnBaseFragment
import app.util.openUrl
import app.grid.setupLinear
import app.util.resolveString
import app.util.resolveText

import io.mirilin.dalretia.R
import io.mirilin.dalretia.architecture.ui.dialog.DialogActionType
import io.mirilin.dalretia.architecture.ui.dialog.DialogConfig
import io.mirilin.dalretia.architecture.ui.dialog.MessageText
import io.mirilin.dalretia.architecture.ui.dialog.NDDialog
import io.mirilin.dalretia.architecture.ui.dialog.StyledDialogParams
import io.mirilin.dalretia.architecture.ui.mainheader.MainHeader
import io.mirilin.dalretia.ui.devicesetup.general.DeviceSetupViewModel
import io.mirilin.dalretia.url.LinkPageURL

import kotlinx.coroutines.flow.map
import kotlinx.coroutines.launch

class ScanECNFragment : ScanEcnBaseFragment() {

    override val menuResId: Int? = null
    override val layoutResId: Int? = R.layout.ecn_scan
    /**
     * Assigned in onViewCreated; reading it earlier throws UninitializedPropertyAccessException.
     */
    lateinit var binding: EcnScanBinding
    /**
     * Activity-scoped, so this fragment shares the instance with the host activity and its other
     * fragments, and the instance outlives view recreation.
     */
    val scanViewModel: ScanECNViewModel by activityViewModels()
    val setupViewModel: DeviceSetupViewModel by activityViewModels()
    val adapter = DeviceListAdapter(DeviceItemDiffCallback())
    /**
     * Built on first access, which calls getString and so needs the fragment to be attached;
     * deviceName is formatted into the texts at that moment.
     */
    val dialogs: MutableMap<Int, DialogConfig> by lazy {
        mutableMapOf<Int, DialogConfig>().apply {
            set(
                9403,
                DialogConfig(
                    status = 9403,
                    type = NDDialog.Type.VERTICAL_ACTION,
                    title = getString(R.string.dialog_all_ecn_not_found)
                        .format(setupViewModel.deviceName),
                    message = MessageText(
                        getString(R.string.dialog_all_ecn_not_found_message)
                            .format(setupViewModel.deviceName)
                    ),
                    mainAction = StyledDialogParams(getString(R.string.retry_btn), null).apply {
                        callback = { _, _, _ ->
                            startScan()
                        }
                    },
                    secondaryAction = StyledDialogParams(getString(R.string.scan_ecn_btn), null).apply {
                        callback = { _, _, _ ->
                            try {
                                // A failed URL open is only printed, and navigateUp still runs
                                // afterwards.
                                val faqPage = LinkPageURL.HOW_TO_TURN_ON_ECN
                                faqPage.logFAQEvent()
                                requireContext().openUrl(faqPage.URL)
                            } catch (e: IllegalArgumentException) {
                                e.printStackTrace()
                            }
                            navigateUp()
                        }
                    },
                    cancelCallback = { _, _, _ ->
                        navigateUp()
                    }
                )
            )
        }
    }
    val scanStateObserver = Observer<Any?> { }
    @Suppress("UNCHECKED_CAST")
    val positiveCallback = EcnScanStatusObserver(this, 0) as Observer<Any?>
    /**
     * Only a null result is handled here; non-null results are ignored because list contents come
     * through scanItemsView.
     */
    val scanObserver = Observer<Any?> { result ->
        if (result == null) {
            // getValue throws NoSuchElementException for a missing key; 9403 is put both by the
            // lazy initializer and by onViewCreated.
            showDialog(dialogs.getValue(9403))
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding = EcnScanBinding.bind(view)
        binding.stepperText.text =
            view.context.resolveText(setupViewModel.sectionProvider.getPairAt(R.id.scanECNFragment))
        binding.header.headline = view.context.resolveString(setupViewModel.sectionProvider?.peak)
        binding.header.subtitle = view.context.resolveString(setupViewModel.sectionProvider?.latest)

        // Setup RecyclerView
        binding.deviceList.itemAnimator = null
        binding.deviceList.adapter = adapter
        binding.deviceList.setupLinear()

        // Setup Dialogs
        dialogs[9403] = DialogConfig(
            status = 9403,
            type = NDDialog.Type.VERTICAL_ACTION,
            title = getString(R.string.dialog_all_ecn_not_found)
                .format(setupViewModel.deviceName),
            message = MessageText(
                getString(R.string.dialog_all_ecn_not_found_message)
                    .format(setupViewModel.deviceName)
            ),
            mainAction = StyledDialogParams(getString(R.string.retry_btn), null).apply {
                callback = { _, _, _ ->
                    startScan()
                }
            },
            secondaryAction = StyledDialogParams(getString(R.string.scan_ecn_btn), null).apply {
                callback = { _, _, _ ->
                    try {
                        val faqPage = LinkPageURL.HOW_TO_TURN_ON_ECN
                        faqPage.logFAQEvent()
                        requireContext().openUrl(faqPage.URL)
                    } catch (e: IllegalArgumentException) {
                        e.printStackTrace()
                    }
                    navigateUp()
                }
            },
            cancelCallback = { _, _, _ ->
                navigateUp()
            }
        )

        // Checked items are tracked so visibility and skip text reflect whether any item in
        // the list is still checked.
        val checkedItems = mutableSetOf<DeviceItem>()
        // Set semantics make repeated checks of the same item a no-op and removing an unchecked
        // item harmless; the set starts empty each time the view is created.
        adapter.onCheckChanged = { index, checked ->
            if (checked) checkedItems.add(index) else checkedItems.remove(index)
            if (checkedItems.isNotEmpty()) {
                binding.nextButton.visibility = View.VISIBLE
                binding.skipButton.text = getString(R.string.skip_for_now)
            } else {
                binding.nextButton.visibility = View.GONE
                binding.skipButton.text = getString(R.string.ecn_not_found)
            }
        }

        // Both observers are bound to viewLifecycleOwner, so they detach when the view is
        // destroyed rather than when the fragment is.
        scanViewModel.scanItemsView.observe(viewLifecycleOwner, ::updateDevices)
        scanViewModel.counterRunningView.observe(viewLifecycleOwner, ::counterRunning)

        // Next registers the checked appliances (or asks a PWD board's password first); the
        // result observer moves on.
        binding.nextButton.setOnClickListener(ScanClickListener(this, 1))

        binding.skipButton.setOnClickListener {
            // An empty list means nothing was found, so the not-found dialog replaces navigation.
            if (adapter.itemCount == 0) {
                showDialog(dialogs.getValue(9403))
            } else {
                // Navigation to device naming passes an empty string argument.
                navigateTo(
                    ScanECNFragmentDirections.actionToDeviceNaming(
                        "",
                    )
                )
            }
        }

        observeCountDownState()
    }

    private fun observeCountDownState() {
        viewLifecycleOwner.lifecycleScope.launch {
            // Collection is cancelled on stop and restarted on the next start, so the header is
            // reset from the flow after each return to the foreground.
            repeatOnLifecycle(Lifecycle.State.STARTED) {
                scanViewModel.scanStateFlow.map { it.isRunning }.collect { scanning ->
                    binding.header.setButtonState(
                        if (scanning) MainHeader.BTN_INFO else MainHeader.BTN_RETRY
                    )
                    // The info click is installed only on a non-running emission; for example
                    // isRunning true gives BTN_INFO with no new info handler.
                    if (!scanning) {
                        binding.header.setInfoClick {
                            alert(
                                requireContext().getFAQString(getString(R.string.ecn_scan_stepper))
                            )
                        }
                    }
                    // The retry handler is reinstalled on every emission, whatever the running
                    // state.
                    binding.header.setRetryClick {
                        startScan()
                    }
                }
            }
        }
    }

    override fun onPause() {
        // The dialog queue is given null before the base class pauses.
        enqueueDialog(null)
        super.onPause()
    }

    override fun onResume() {
        super.onResume()
        // Every resume starts a new scan, and each call adds another observation of the LiveData
        // it returns.
        startScan()
    }

    /**
     * Only SECONDARY opens the FAQ page; every action, including PRIMARY, ends by navigating up.
     */
    fun onDialogAction(action: DialogActionType) {
        if (action == DialogActionType.SECONDARY) {
            try {
                val faqPage = LinkPageURL.HOW_TO_TURN_ON_ECN
                faqPage.logFAQEvent()
                requireContext().openUrl(faqPage.URL)
            } catch (e: IllegalArgumentException) {
                e.printStackTrace()
            }
        }
        navigateUp()
    }

    private fun counterRunning(running: Boolean) {
        // When the counter stops, the latest scanItems value is submitted again; a null value is
        // passed through to submitList as is.
        if (!running) {
            adapter.submitList(scanViewModel.scanItems.value)
        }
    }

    private fun updateDevices(devices: List<DeviceItem>) {
        adapter.submitList(devices)
    }

    fun startScan() {
        // With no gateway UUID nothing runs: no scan starts and no dialog is shown.
        setupViewModel.gatewayUuid?.let { gatewayUuid ->
            scanViewModel.scanECNDevice(gatewayUuid)
                .observe(viewLifecycleOwner, scanObserver)
        }
    }
}
