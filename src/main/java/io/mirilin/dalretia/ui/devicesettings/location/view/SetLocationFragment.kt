/*
 * Shows a location setup screen where the user picks a location type, enters a postal code or
 * address, and chooses from a list of results before moving on to the device naming screen.
 * onViewCreated binds the views and seeds the view model from the navigation arguments. It also
 * wires click listeners, callbacks and observers, each built with this fragment and an integer
 * index. Results come back through the view model's LiveData and flows into setLocations and
 * showError. navigateToNextScreen forwards the uuid and name arguments to the device setup naming
 * destination.
 */
package io.mirilin.dalretia.ui.devicesettings.location.view

import app.location.nav.LabeledState
import android.content.res.Resources
import android.location.Geocoder
import android.os.Bundle
import android.view.View
import androidx.activity.addCallback
import androidx.core.view.isVisible
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import app.activity.ItemDivider
import app.binding.BatteryDailySolreVioBinding
import app.click.ObserverAdapter as ObserverWrapper
import app.devicesetup3.DeviceSetupNameFragmentArgs
import app.dispatch.IndexedCallback
import app.grid.setupLinear
import app.location.nav.GeocodeSearchListener
import app.location.nav.LocationSelectionAdapter
import app.location.nav.LocationTypeVisibilityCollector
import app.location.nav.PostalCodeFormatter
import app.location.nav.SetLocationCallback
import app.location.nav.SetLocationClickListener
import app.location.nav.SetLocationFragmentArgs
import app.location.nav.SetLocationFragmentBase
import app.location.nav.SetLocationResultObserver
import io.mirilin.dalretia.R
import io.mirilin.dalretia.architecture.ui.button.FilledButton
import io.mirilin.dalretia.architecture.ui.button.OutlinedButton
import io.mirilin.dalretia.architecture.ui.button.RoundButton
import io.mirilin.dalretia.architecture.ui.inputtext.TextInput
import io.mirilin.dalretia.network.retrofit.createGeneralErrorConfig
import kotlinx.coroutines.launch
import java.net.HttpURLConnection
import java.util.Locale

/**
 * Most view references are non-private lateinit fields assigned in onViewCreated, so reading them
 * before the view exists throws UninitializedPropertyAccessException.
 */
class SetLocationFragment : SetLocationFragmentBase() {
    /**
     * Created in onCreate with the default locale, so it exists before any view is bound and
     * survives view recreation.
     */
    lateinit var geocoder: Geocoder
    private lateinit var list: RecyclerView
    lateinit var addressTextInput: TextInput
    lateinit var chooseTypeJPButton: RoundButton
    lateinit var chooseTypeOtherButton: RoundButton
    lateinit var inputPostalCode: TextInput
    lateinit var confirmButton: FilledButton
    private lateinit var skipButton: OutlinedButton
    lateinit var swipeRefresh: SwipeRefreshLayout
    private lateinit var binding: BatteryDailySolreVioBinding

    override val layoutResId: Int = R.layout.set_location_fragment
    override val menuResId: Int? = null

    val viewModel: SetLocationViewModel by viewModels()
    /**
     * Starts with selectedPosition set to NO_POSITION (-1), so no row index counts as selected
     * until one is chosen.
     */
    private val adapter: LocationSelectionAdapter = LocationSelectionAdapter().apply { selectedPosition = RecyclerView.NO_POSITION }
    val args: SetLocationFragmentArgs by navArgs()

    /**
     * Both observers are built once per fragment instance and kept in fields, so the same
     * instances are attached again each time the view is recreated.
     */
    private val swipeRefreshObserver = SetLocationResultObserver(this, 0)
    private val locationsObserver = SetLocationResultObserver(this, 1)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        geocoder = Geocoder(requireContext(), Locale.getDefault())
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        binding = BatteryDailySolreVioBinding.bind(view).apply {
            postalCodeInput.editText.setCompoundDrawablesRelativeWithIntrinsicBounds(
                R.drawable.ic_location_on,
                0, 0, 0
            )
            // Converts 4dp to pixels with the system density and truncates, e.g. a density of 2.75
            // gives 11.0, so the padding is 11px.
            postalCodeInput.editText.compoundDrawablePadding = (4 * Resources.getSystem().displayMetrics.density).toInt()

            inputPostalCode = postalCodeInput
            swipeRefresh = this.contentSwipeLayout
            list = this.locationList
            confirmButton = this.submitBtn
            skipButton = this.skipBtn

            chooseTypeJPButton = this.locationTypeJpButton
            chooseTypeJPButton.setOnClickListener(
                SetLocationClickListener(this@SetLocationFragment, 0)
            )

            chooseTypeOtherButton = this.locationTypeOtherButton
            chooseTypeOtherButton.setOnClickListener(
                SetLocationClickListener(this@SetLocationFragment, 1)
            )
        }

        // Only JP and OTHER seed the view model, each also clearing location data with null; any
        // other type leaves locationType as it was.
        when (args.type) {
            LocationType.JP -> {
                viewModel.run {
                    locationType.value = LocationType.JP
                    setLocationData(null)
                }
            }

            LocationType.OTHER -> {
                viewModel.run {
                    locationType.value = LocationType.OTHER
                    setLocationData(null)
                }
            }

            else -> {
            }
        }

        // The formatter wraps the postal code edit text, and its change notifications go to
        // callback index 1.
        PostalCodeFormatter(inputPostalCode.editText).onChanged = SetLocationCallback(
            this,
            1
        )

        skipButton.setOnClickListener(
            SetLocationClickListener(this, 2)
        )
        confirmButton.setOnClickListener(SetLocationClickListener(this, 3))

        // Only when a steps label is supplied does the screen show it, hide the up arrow and take
        // over back presses.
        args.steps?.let {
            binding.steps.run {
                text = it
                isVisible = true
            }

            setHomeAsUpEnabled(false)

            // Registered enabled and tied to this fragment's lifecycle, so it intercepts back
            // presses and is removed when the fragment is destroyed.
            requireActivity().onBackPressedDispatcher.addCallback(
                this,
                true
            ) { SetLocationCallback(this@SetLocationFragment, 2).invoke(this) }
        }

        // The pull gesture is off, and isRefreshing is cleared again in showError and
        // setLocations.
        swipeRefresh.isEnabled = false
        adapter.listener = IndexedCallback(
            this,
            12
        )
        list.adapter = adapter
        list.setHasFixedSize(false)
        list.isNestedScrollingEnabled = false

        list.setupLinear()
        list.addItemDecoration(ItemDivider(list.context))

        binding.addressTextInput.editText.setOnEditorActionListener(GeocodeSearchListener(binding.addressTextInput, this))
        addressTextInput = binding.addressTextInput

        // The view model's selectedLocationName is set from the uuid argument, not from a location
        // name.
        viewModel.selectedLocationName = args.uuid

        viewModel.locationError.observe(viewLifecycleOwner, swipeRefreshObserver)
        viewModel.locationState.observe(viewLifecycleOwner, locationsObserver)
        viewModel.locationSet.observe(
            viewLifecycleOwner,
            ObserverWrapper(
                6,
                SetLocationCallback(this, 0)
            )
        )

        // These collectors run on the view lifecycle, so they stop when the view is torn down
        // and each onViewCreated starts a fresh pair.
        viewLifecycleOwner.lifecycleScope.launch {
            viewModel.jpLocationFlow.collect(
                LocationTypeVisibilityCollector(this@SetLocationFragment, 0)
            )
        }
        viewLifecycleOwner.lifecycleScope.launch {
            viewModel.otherLocationFlow.collect(
                LocationTypeVisibilityCollector(this@SetLocationFragment, 1)
            )
        }
    }

    fun navigateToNextScreen() {
        // hostUuid is always null here, and a missing name argument becomes an empty string.
        findNavController().navigate(
            R.id.action_set_location_to_device_setup_name,
            DeviceSetupNameFragmentArgs(
                uuid = args.uuid,
                hostUuid = null,
                name = args.name ?: ""
            ).toBundle()
        )
    }

    /**
     * Stops the refresh indicator and re-enables the input that matches the selected type button.
     * Only the JP branch sets an error text, and it always uses the bad-request message whatever
     * the code. If neither button is selected, no input changes. A code of 200 skips the dialog,
     * so showError(200) only resets the inputs, while showError(404) also shows the general error
     * dialog built for 404.
     */
    fun showError(code: Int) {
        swipeRefresh.isRefreshing = false
        when {
            chooseTypeJPButton.isSelected -> {
                inputPostalCode.run {
                    isEnabled = true
                    error = getText(R.string.error_key_message_bad_request)
                }
            }

            chooseTypeOtherButton.isSelected -> {
                addressTextInput.isEnabled = true
            }
        }

        if (HttpURLConnection.HTTP_OK != code) {
            try {
                showDialog(requireContext().createGeneralErrorConfig(code))
            } catch (e: IllegalStateException) {
                e.printStackTrace()
            }
        }
    }

    fun setLocations(locations: List<LabeledState>) {
        swipeRefresh.isRefreshing = false

        adapter.run {
            // The whole list is replaced and every row rebound. selectedPosition is not reset
            // here, so an earlier selection index stays set on the new items.
            items = locations

            notifyDataSetChanged()
        }
    }
}
