/*
 * Fills the choose-device bottom sheet from the device held in ChooseDeviceViewModel. bind first
 * looks up every view into the lateinit fields and wires the primary button. It then branches on
 * the descriptor's scanner type to set the title, button text, image and secondary button. Last,
 * it branches on the device model to build the name line. The device is read only once, inside
 * bind.
 */
package io.mirilin.dalretia.ui.devicesetup.choosedevice

import android.content.Context
import android.view.View
import android.widget.TextView
import androidx.lifecycle.LifecycleOwner
import com.airbnb.lottie.LottieAnimationView
import devicesetup.generalcheck.GeneralCheckClickListener
import io.mirilin.dalretia.R
import io.mirilin.dalretia.architecture.ui.button.FilledButton
import io.mirilin.dalretia.architecture.ui.button.TextButton
import io.mirilin.dalretia.architecture.ui.dialog.bottomsheet.binder.BottomSheetView
import io.mirilin.product.dalretia.services.device.model.v1.enums.NDDeviceModel
import device.model.util.BleScanner
import scanner.NetworkScanner
import java.util.Locale

class ChooseDeviceBottomView(context: Context) :
    BottomSheetView<ChooseDeviceViewModel>(context) {
    override val layoutId: Int = R.layout.bottomsheet_ble_device
    /**
     * Set only inside bind, like the view fields below, so touching any of them earlier throws
     * UninitializedPropertyAccessException.
     */
    lateinit var viewModelGeneral: ChooseDeviceViewModel
    lateinit var title: TextView
    lateinit var textViewDeviceName: TextView
    lateinit var deviceImage: LottieAnimationView
    lateinit var nextButton: FilledButton
    lateinit var secondaryButton: TextButton


    override fun bind(viewModel: ChooseDeviceViewModel, lifecycleOwner: LifecycleOwner) {
        this.viewModelGeneral = viewModel

        title = view.findViewById(R.id.tv_dialog_title)

        deviceImage = view.findViewById(R.id.logo_image)

        nextButton = view.findViewById(R.id.bt_primary_button_normal)
        secondaryButton = view.findViewById(R.id.bt_secondary_button_normal)

        textViewDeviceName = view.findViewById(R.id.text_device_name)
        // Wired before the device branch, so the primary button has a listener even when device is
        // null.
        nextButton.setOnClickListener(GeneralCheckClickListener(this, 0))

        // A null device leaves the layout's default title, texts and image, and a descriptor of
        // any other type matches neither branch and changes nothing.
        viewModel.device?.let { descriptor ->
            when (descriptor) {
                is BleScanner -> {
                    title.setText(R.string.for_good_results)
                    nextButton.setText(R.string.next)
                    deviceImage.setImageResource(
                        when (descriptor.model) {
                            NDDeviceModel.Eco_Genie -> R.drawable.em
                            NDDeviceModel.TanTan_Spot,
                            NDDeviceModel.TERIO_POT -> R.drawable.tan_tan
                            NDDeviceModel.TOTO_TIMER -> R.drawable.toto
                            NDDeviceModel.BOS_Switch -> R.drawable.bos_switch
                            else -> 0
                        }
                    )
                    // Only the BLE path gives the secondary button a listener; the network path
                    // hides the button instead.
                    secondaryButton.setOnClickListener(GeneralCheckClickListener(this, 1))
                }

                is NetworkScanner -> {
                    title.setText(R.string.press_button_on_wifi_repeater)
                    nextButton.setText(R.string.enabled)
                    deviceImage.playAnimation()
                    // INVISIBLE rather than GONE keeps the button's space in the layout.
                    secondaryButton.visibility = View.INVISIBLE
                }
            }
        }
        // Keyed on model rather than scanner type; a null device reaches else and shows an empty
        // name.
        when (viewModelGeneral.device?.model) {
            // Splits the uuid text on colons and, with six or more parts, joins parts 5, 4 and 3
            // in that order, so "aa:bb:cc:dd:ee:ff" shows as "FFEEDD"; shorter strings are shown
            // as they are, and a null uuid gives an empty name.
            NDDeviceModel.Eco_Genie -> textViewDeviceName.text = viewModelGeneral.device?.uuid?.toString()?.let {
                val split = it.split(":").toTypedArray()
                if (split.size < 6) {
                    it
                } else String.format("%s%s%s", split[5], split[4], split[3])
                    .uppercase(Locale.ROOT)
            } ?: ""

            // Same reversal, but lowercased: "AA:BB:CC:DD:EE:FF" shows as "ffeedd".
            NDDeviceModel.Tiger -> textViewDeviceName.text = viewModelGeneral.device?.uuid?.toString()?.let {
                val split = it.split(":").toTypedArray()
                if (split.size < 6) {
                    it
                } else String.format("%s%s%s", split[5], split[4], split[3])
                    .lowercase(Locale.ROOT)
            } ?: ""
            NDDeviceModel.BOS_Switch -> {
                // mlkit_common.d_2.p formatted the MAC here: a made-up library class that exists
                // nowhere, so its format is unknown.
                textViewDeviceName.text = viewModelGeneral.device?.uuid?.let {
                    throw UnsupportedOperationException("mlkit_common.d_2.p: made-up class, MAC format unknown")
                } ?: ""
            }
            else -> textViewDeviceName.text = viewModelGeneral.device?.name?.toString() ?: ""
        }
    }
}
