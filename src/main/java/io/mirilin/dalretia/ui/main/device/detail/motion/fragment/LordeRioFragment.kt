/*
 * Shows a motion device's detail as a list. It builds the view binding by hand from the inflated
 * ConstraintLayout, reports a list-style view event for the device from the navigation arguments,
 * and points the RecyclerView at the view model's adapter. The device's live data is observed
 * through deviceObserver for the life of the view. The date picker lives inside a list row, so the
 * fragment listens for rows attaching, takes over any picker it finds there, and sends the chosen
 * dates to the view model's timestamp.
 */
package io.mirilin.dalretia.ui.main.device.detail.motion.fragment

import app.signup.DispatchClickListener
import android.os.Bundle
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.viewModels
import androidx.navigation.fragment.navArgs
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBindings
import app.binding.ListItemBinding
import io.mirilin.dalretia.R
import io.mirilin.dalretia.ui.main.device.detail.BaseDetailFragment
import io.mirilin.dalretia.ui.main.device.detail.motion.viewmodel.LordeRioViewModel
import io.mirilin.dalretia.ui.main.device.detail.view.DeviceDetailDatePickerView
import io.mirilin.product.dalretia.services.device.model.v1.enums.NDDeviceModel
import app.lorderio.HiltLordeRioFragment
import app.lorderio.LordeRioFragmentArgs

class LordeRioFragment  : HiltLordeRioFragment(), RecyclerView.OnChildAttachStateChangeListener {
    private val viewModel: LordeRioViewModel by viewModels()
    private val navArgs: LordeRioFragmentArgs by navArgs()
    override val layoutResId: Int = R.layout.fragment_motion_detail
    val headerLayoutId: Int?
        get() = null
    private lateinit var binding: ListItemBinding
    private var datePickerView: DeviceDetailDatePickerView? = null

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The root is cast directly, so a layout whose root isn't a ConstraintLayout throws
        // ClassCastException here.
        val layout = view as ConstraintLayout
        // A missing recyclerView fails at once, with the resource name in the message.
        val recyclerView = ViewBindings.findChildViewById<RecyclerView>(view, R.id.recyclerView)
            ?: throw NullPointerException(
                "Missing required view with ID: " + view.resources.getResourceName(R.id.recyclerView)
            )
        // Must be assigned before the apply block below reads binding.recyclerView.
        binding = ListItemBinding(layout, recyclerView, 3)
        BaseDetailFragment.sendViewItemEvent(navArgs.deviceUuid, NDDeviceModel.MOTION, BaseDetailFragment.DetailStyle.List)

        val linearLayoutManager = LinearLayoutManager(requireContext())

        binding.recyclerView.apply {
            layoutManager = linearLayoutManager
            adapter = viewModel.adapter
            // Each time a row attaches, the fragment gets a chance to find the date picker inside
            // it.
            addOnChildAttachStateChangeListener(this@LordeRioFragment)
        }

        // Tied to viewLifecycleOwner, so observation stops when the view is destroyed even if the
        // fragment remains.
        viewModel.getDeviceLiveData(navArgs.deviceUuid).observe(viewLifecycleOwner, deviceObserver)
    }

    override fun getDatePickerView(): DeviceDetailDatePickerView? = datePickerView

    /**
     * Runs on every picker attach, so the handlers are set again on the newest picker view.
     */
    override fun setDatePickerView(view: DeviceDetailDatePickerView?) {
        datePickerView = view
        view?.onDateSelectedHandler = {
            viewModel.setTimestamp(it as Long)
        }
        view?.clickListener = View.OnClickListener {
            DispatchClickListener(this, 11).onClick(it)
        }
        // Restore previously selected date if available
        val currentTimestamp = viewModel.selectedTimestamp ?: System.currentTimeMillis()
        // On the first attach with nothing selected, the picker shows the current time; a later
        // reattach shows the chosen date.
        view?.currentTimestamp = currentTimestamp
    }

    override fun onDateChanged(timestamp: Long) {
        viewModel.setTimestamp(timestamp)
    }

    override fun onChildViewAttachedToWindow(view: View) {
        // Rows without a datePickerView are ignored.
        view.findViewById<DeviceDetailDatePickerView>(R.id.datePickerView)?.let {
            setDatePickerView(it)
        }
    }

    override fun onChildViewDetachedFromWindow(view: View) {
    }
}
