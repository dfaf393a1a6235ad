/*
 * Handles values delivered to the Modbus parameter screen, with the action chosen by a case index
 * fixed at construction. Indices 0 to 4 take a picked string, echo it into the RTU binding when
 * that binding exists, and store it in the matching view model field. Any other index takes
 * gateway info and builds the transport-specific form: it inflates the RTU or TCP stub, wires
 * click listeners and validators, and saves the resulting binding on the fragment. Only that build
 * step sets scanBinding, so the picker cases can update visible text only after it has run for an
 * RTU model.
 */
package app.modbus

import io.mirilin.dalretia.R
import android.text.InputFilter
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.widget.AppCompatTextView
import androidx.appcompat.widget.SwitchCompat
import androidx.constraintlayout.widget.Barrier
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.viewbinding.ViewBindings
import app.binding.AccountEntryBinding
import app.binding.EcnScanBinding
import app.click.ObserverAdapter
import app.customtabs.OneShot
import app.dispatch.MultiActionLambda
import app.validation.InputVerifier
import app.validation.RangeValidator
import app.validation.RegexInputFilter
import app.validation.RegexValidator
import io.mirilin.dalretia.architecture.ui.inputtext.TextInput
import io.mirilin.dalretia.storage.db.data.GatewayInfo
import io.mirilin.dalretia.ui.component.SelectableItemView
import io.mirilin.dalretia.ui.devicesetup.modbus.paramsetting.view.ModbusParamsFragment
import io.mirilin.dalretia.ui.devicesetup.modbus.paramsetting.view.WiredNetworkConfigView
import io.mirilin.product.dalretia.services.device.model.v1.accessory.modbus.ModbusSerialPort
import io.mirilin.product.dalretia.services.device.model.v1.enums.NDDeviceModel
import io.mirilin.product.dalretia.services.device.model.v1.enums.NDDeviceModel.ModbusTransport
import io.mirilin.product.dalretia.services.device.model.v1.gateway.EthernetConfig

public class ModbusParamsCallback(private val fragment: ModbusParamsFragment, private val caseIndex: Int) : Function1<Any?, Any?> {
  override fun invoke(o: Any?): Any? {
    when (this.caseIndex) {
      0 -> {
        val stopSign = o as String
        // scanBinding is set only by the RTU branch below. For TCP, or before inflation, the view
        // is left alone while the view model still receives the value.
        fragment.scanBinding?.let { (it.stopBitsText as AppCompatTextView).text = stopSign }
        fragment.viewModel.stopBits.value = stopSign
      }
      1 -> {
        val checkSign = o as String
        fragment.scanBinding?.let { (it.checkSignText as AppCompatTextView).text = checkSign }
        fragment.viewModel.parity.value = checkSign
      }
      2 -> {
        val curSerial = o as String
        fragment.scanBinding?.let { (it.serialPortItem as SelectableItemView).content = curSerial }
        // valueOf requires the exact enum constant name. Any other string throws
        // IllegalArgumentException before the view model is updated, though the label above has
        // already changed.
        fragment.viewModel.serialPort.value = ModbusSerialPort.valueOf(curSerial)
      }
      3 -> {
        val curDataBits = o as String
        fragment.scanBinding?.let { (it.dataBitsText as AppCompatTextView).text = curDataBits }
        fragment.viewModel.dataBits.value = curDataBits
      }
      4 -> {
        val curBaudRate = o as String
        fragment.scanBinding?.let { (it.baudRateItem as SelectableItemView).content = curBaudRate }
        fragment.viewModel.baudRate.value = curBaudRate
      }
      else -> {
        // When take() yields null, the callback ends without building any form.
        val gatewayInfo = (o as OneShot<*>).take() as GatewayInfo?
        if (gatewayInfo != null) {
          // A missing USB Ethernet list is stored as an empty list rather than null.
          fragment.ethernetConfigs = gatewayInfo.usbEth ?: emptyList()
          val ethernet = gatewayInfo.ethernet
          ethernet?.let { eth ->
            eth.eth0
          }
          when (fragment.navArgs.model.transport) {
            ModbusTransport.RTU -> {
              // A ViewStub can be inflated only once, and a second inflate throws
              // IllegalStateException. This branch must therefore run at most once for a given
              // view.
              val rtuView = fragment.binding.rtuSettingsStub.inflate()
              val baudRateItem = requireChildView<SelectableItemView>(rtuView, R.id.modbus_params_baud_rate_item)
              val checkSignText = requireChildView<AppCompatTextView>(rtuView, R.id.modbus_params_check_sign_text)
              // Lookups whose results are not kept only check that the view is present. A layout
              // missing any of them fails here with the resource name.
              requireChildView<Barrier>(rtuView, R.id.modbus_params_barrier)
              requireChildView<AppCompatTextView>(rtuView, R.id.modbus_params_app_compat_text_view)
              val modbusIdInput = requireChildView<TextInput>(rtuView, R.id.modbus_params_modbus_id_input)
              val dataBitsText = requireChildView<AppCompatTextView>(rtuView, R.id.modbus_params_data_bits_text)
              requireChildView<Barrier>(rtuView, R.id.modbus_params_barrier_2)
              requireChildView<AppCompatTextView>(rtuView, R.id.modbus_params_app_compat_text_view_2)
              val serialPortItem = requireChildView<SelectableItemView>(rtuView, R.id.modbus_params_serial_port_item)
              val stopBitsText = requireChildView<AppCompatTextView>(rtuView, R.id.modbus_params_stop_bits_text)
              requireChildView<AppCompatTextView>(rtuView, R.id.modbus_params_app_compat_text_view_3)
              requireChildView<TextView>(rtuView, R.id.modbus_params_text_view)
              val protocolInput = requireChildView<TextInput>(rtuView, R.id.modbus_params_protocol_input)
              // The binding is built only after every lookup succeeds, so it never holds a missing
              // child.
              val newBinding = EcnScanBinding(rtuView as ConstraintLayout, baudRateItem, checkSignText, modbusIdInput,
                      dataBitsText, serialPortItem, stopBitsText, protocolInput)

              // Prefills the protocol field with the fixed transport label.
              protocolInput.editText.setText("RTU")
              // Each picker gets its own listener index: serial port 1, baud rate 2, parity text
              // 3, data bits 4 and stop bits 5.
              serialPortItem.setOnClickListener(ModbusParamsClickListener(fragment, 1))
              baudRateItem.setOnClickListener(ModbusParamsClickListener(fragment, 2))
              checkSignText.setOnClickListener(ModbusParamsClickListener(fragment, 3))
              dataBitsText.setOnClickListener(ModbusParamsClickListener(fragment, 4))
              stopBitsText.setOnClickListener(ModbusParamsClickListener(fragment, 5))
              val rangeError = fragment.getString(R.string.modbus_params_range_error)
              val rangeValidator = RangeValidator(0, 999, rangeError)
              val patternError = fragment.getString(R.string.modbus_params_range_error)
              // Both rules are applied. The range rule is built with bounds 0 and 999. The pattern
              // accepts 0, or one to three digits without a leading zero, so 42 and 999 match
              // while 042 and 1000 do not.
              TextInput.setRules(modbusIdInput, listOf<InputVerifier>(rangeValidator,
                      RegexValidator(patternError, "^(0|[1-9][0-9]{0,2})$")))
              val validationState = modbusIdInput.validationState
              val viewLifecycleOwner = fragment.viewLifecycleOwner
              // Validation changes of the id field go to a MultiActionLambda that holds this
              // binding and the fragment. It is observed only while the view lifecycle lasts.
              validationState.observe(viewLifecycleOwner, ObserverAdapter(9, MultiActionLambda(5, newBinding, fragment)))

              // Stored last, after the listeners are attached, which lets cases 0 to 4 update
              // these views from then on.
              fragment.scanBinding = newBinding
            }
            ModbusTransport.TCP -> {
              val modbusModel = gatewayInfo.model
              val tcpView = fragment.binding.tcpSettingsStub.inflate()
              val eth0ConfigView = requireChildView<WiredNetworkConfigView>(tcpView, R.id.modbus_params_eth0_config_view)
              val ipInput = requireChildView<TextInput>(tcpView, R.id.modbus_params_ip_input)
              val modbusIdInput = requireChildView<TextInput>(tcpView, R.id.modbus_params_modbus_id_input)
              val portInput = requireChildView<TextInput>(tcpView, R.id.modbus_params_port_input)
              val protocolSwitch = requireChildView<SwitchCompat>(tcpView, R.id.modbus_params_protocol_switch)
              val protocolInput = requireChildView<TextInput>(tcpView, R.id.modbus_params_protocol_input)
              val firstUsbEthView = requireChildView<WiredNetworkConfigView>(tcpView, R.id.modbus_params_first_usb_eth_view)
              val secondUsbEthView = requireChildView<WiredNetworkConfigView>(tcpView, R.id.modbus_params_second_usb_eth_view)
              val configContainer = requireChildView<LinearLayout>(tcpView, R.id.modbus_params_config_container)
              val newBinding = AccountEntryBinding(tcpView as ConstraintLayout, eth0ConfigView, ipInput, modbusIdInput,
                      portInput, protocolSwitch, protocolInput, firstUsbEthView, secondUsbEthView, configContainer)

              newBinding.let { }
              protocolInput.editText.setText("TCP")
              ipInput.editText.filters = arrayOf<InputFilter>(RegexInputFilter("[\\d\\.]"))
              TextInput.setRules(ipInput,
                      listOf<InputVerifier>(RegexValidator(fragment.getString(R.string.modbus_params_regex_validator), "^((0|1\\d?\\d?|2[0-4]?\\d?|25[0-5]?|[3-9]\\d?)\\.){3}(0|1\\d?\\d?|2[0-4]?\\d?|25[0-5]?|[3-9]\\d?)$")))
              // Each field's validation state goes to a TextInputCallback on the same binding,
              // with index 0 for the IP, 1 for the port and 2 for the Modbus id.
              ipInput.validationState.observe(fragment.viewLifecycleOwner,
                      ObserverAdapter(9, TextInputCallback(newBinding, fragment, 0)))
              // The port rule is built with bounds 1 and 65535.
              TextInput.setRules(portInput,
                      listOf<InputVerifier>(RangeValidator(1, 65535, fragment.getString(R.string.modbus_params_range_validator))))
              portInput.validationState.observe(fragment.viewLifecycleOwner,
                      ObserverAdapter(9, TextInputCallback(newBinding, fragment, 1)))
              val rangeError = fragment.getString(R.string.modbus_params_range_error)
              val rangeValidator = RangeValidator(0, 999, rangeError)
              TextInput.setRules(modbusIdInput,
                      listOf<InputVerifier>(rangeValidator,
                              RegexValidator(fragment.getString(R.string.modbus_params_range_error), "^(0|[1-9][0-9]{0,2})$")))
              modbusIdInput.validationState.observe(fragment.viewLifecycleOwner,
                      ObserverAdapter(9, TextInputCallback(newBinding, fragment, 2)))

              val supportListFormat = fragment.getString(R.string.modbus_params_support_list_format)
              // The four listed gateway models share one label, the TCP gateway model gets its
              // own, and any other model falls back to its raw value. The result is placed into
              // the switch text through the support list format.
              val deviceString: String = when (modbusModel) {
                NDDeviceModel.GATEWAY_ECG216, NDDeviceModel.GATEWAY_C302CT, NDDeviceModel.GATEWAY_ECG200,
                NDDeviceModel.MODBUS_ETHERNET_TO_RS485_GATEWAY -> fragment.getString(R.string.modbus_params_item)
                NDDeviceModel.MODBUS_TCP_GATEWAY -> fragment.getString(R.string.value_mapper_10)
                else -> modbusModel.raw
              }
              protocolSwitch.text = String.format(supportListFormat, deviceString)
              protocolSwitch.setOnCheckedChangeListener(ModbusCheckListener(0, newBinding, fragment))
              // Only slots 1 and 2 of the fragment's wired config views are set here, each to one
              // of the two USB Ethernet views.
              fragment.wiredConfigViews[1] = firstUsbEthView
              fragment.wiredConfigViews[2] = secondUsbEthView
              fragment.wiredConfigContainer = newBinding
              // Passes gatewayInfo.usbEth directly, so this call can receive null even though
              // ethernetConfigs was defaulted to an empty list above.
              fragment.applyEthernetConfigs(gatewayInfo.usbEth)
              when (gatewayInfo.model) {
                NDDeviceModel.GATEWAY_ECG216, NDDeviceModel.GATEWAY_C302CT, NDDeviceModel.GATEWAY_ECG200,
                NDDeviceModel.MODBUS_ETHERNET_TO_RS485_GATEWAY -> {
                  // For the four listed gateway models, the eth0 panel shows the gateway's eth0
                  // address and subnet and is made visible. Both values are null when the gateway
                  // has no ethernet data. For other models, the panel keeps its layout visibility.
                  val ethernet1 = gatewayInfo.ethernet
                  val eth0: EthernetConfig? = ethernet1?.eth0
                  fragment.wiredConfigContainer?.let {
                    (it.eth0ConfigView as WiredNetworkConfigView).showNetworkAddresses(eth0?.ip, eth0?.subnet)
                  }
                  fragment.wiredConfigContainer?.let {
                    (it.eth0ConfigView as WiredNetworkConfigView).visibility = View.VISIBLE
                  }
                }
                else -> {
                }
              }
            }
            else -> {
            }
          }
        }
      }
    }
    // Every case that completes returns Unit, so the result carries no data.
    return Unit
  }

  // Looks up a required child of an inflated layout, failing with the missing resource's name.
  private fun <T : View> requireChildView(root: View, id: Int): T =
      ViewBindings.findChildViewById<T>(root, id)
          ?: throw NullPointerException("Missing required view with ID: " + root.resources.getResourceName(id))
}
