/*
 * Routes every value a flow emits to UI updates on one fragment, and a case index fixed at
 * construction chooses the handling. Each branch casts the fragment and the value to the types
 * that branch expects. It then enables buttons, fills text, calls a view model or fragment method,
 * queues dialogs or navigates. The collector keeps no state between emissions, so each value is
 * handled from scratch and a repeated value simply applies the same view state again. The
 * caseIndex, fragment type and emitted value type must match, because a mismatch makes the casts
 * throw ClassCastException.
 */
package app.click

import android.view.View
import androidx.navigation.fragment.findNavController
import app.binding.BottomSheetBinding
import app.biometrics.EnableStatusSwitchMap
import app.customtabs.Resource
import app.dealers.ui.DealerSettingState
import app.dealers.ui.DealerStateCallback
import app.dealers.ui.ErrorState
import app.dealers.ui.InitialState
import app.dealers.ui.LoadingState
import app.dealers.ui.SuccessState
import app.devicesetup2.CounterState
import app.devicesettings.ethernet.DhcpModeSwitchMap
import app.devicesettings.ethernet.EthernetModeClickListener
import app.devicesettings.ethernet.EthernetModeUiState
import app.ui.nav.navigate
import app.ui.nav.navigateToId
import apmode.ApModeGuideToGatewayDealerDirections
import apmode.ApModePasswordToGatewayDealerDirections
import io.mirilin.dalretia.R
import io.mirilin.dalretia.architecture.ui.fragment.NDBaseFragment
import io.mirilin.dalretia.architecture.util.Status
import io.mirilin.dalretia.ui.component.SettingItemCellView
import io.mirilin.dalretia.storage.db.data.AccountInfo
import io.mirilin.dalretia.ui.devicesettings.apmode.APModeGuideFragment
import io.mirilin.dalretia.ui.devicesettings.apmode.APModePasswordFragment
import io.mirilin.dalretia.ui.devicesettings.ecnsetting.pvlinkagemode.PvLinkModeFragment
import io.mirilin.dalretia.ui.devicesettings.ethernet.EthernetModeFragment
import io.mirilin.dalretia.ui.devicesettings.ethernet.staticip.StaticIPFragment
import io.mirilin.dalretia.ui.devicesettings.bratelin.presentation.PwdChannelConfigFragment
import io.mirilin.dalretia.ui.devicesetup.bledevice.general.brands.presentation.brandlist.BrandListFragment
import io.mirilin.dalretia.ui.devicesetup.bledevice.general.scandevice.presentation.GDPScanBleFragment
import io.mirilin.dalretia.ui.devicesetup.ecn.ScanECNFragment
import io.mirilin.dalretia.ui.devicesetup.general.DeviceSetupViewModel
import io.mirilin.dalretia.ui.devicesetup.modbus.brands.view.BranListFragment
import io.mirilin.dalretia.ui.devicesetup.modbus.brands.view.ModelListFragment
import io.mirilin.dalretia.ui.devicesetup.modbus.paramsetting.view.ModbusParamsFragment
import io.mirilin.dalretia.ui.devicesetup.pwdwhitelist.PwdWhiteListFragment
import io.mirilin.dalretia.ui.main.account.ProfileFragment
import io.mirilin.dalretia.ui.main.account.biometrics.SetBiometricFragment
import io.mirilin.dalretia.ui.main.account.biometrics.data.EnableStatus
import io.mirilin.dalretia.ui.main.account.dealers.DealerListFragment
import io.mirilin.dalretia.ui.main.device.detail.intergrated_battery.fragment.RenbeNoFragment
import io.mirilin.dalretia.ui.main.device.detail.intergrated_battery.fragment.SmartMeterDetailFragment
import io.mirilin.dalretia.ui.signin.signup.SignUpNameFragment
import io.mirilin.product.dalretia.services.device.model.v1.accessory.ecn.pwdboard.PwdWhiteListItem
import java.util.Locale
import kotlinx.coroutines.flow.FlowCollector

/**
 * Applies each collected value to one of several fragments; [caseIndex] selects the fragment and the handling.
 * @see BranListFragment
 * @see ModelListFragment
 * @see ModbusParamsFragment
 * @see PwdWhiteListFragment
 * @see RenbeNoFragment
 * @see SmartMeterDetailFragment
 * @see SignUpNameFragment
 * @see ProfileFragment
 * @see PwdChannelConfigFragment
 * @see SetBiometricFragment
 * @see DealerListFragment
 * @see APModeGuideFragment
 * @see APModePasswordFragment
 * @see BrandListFragment
 * @see io.mirilin.dalretia.ui.devicesetup.bledevice.general.brands.presentation.modellist.ModelListFragment
 * @see GDPScanBleFragment
 * @see PvLinkModeFragment
 * @see EthernetModeFragment
 * @see StaticIPFragment
 * @see ScanECNFragment
 */
class FragmentStateCollector(val fragment: NDBaseFragment, val caseIndex: Int) : FlowCollector<Any?> {

  /**
   * Runs once for each emitted value on the collecting coroutine. Any index not listed below,
   * including negatives, falls to the final branch. A bare return inside a branch ends this
   * emission and leaves the rest of the view as it was.
   */
  override suspend fun emit(value: Any?) {
    when (caseIndex) {
      // The Boolean validity flag maps directly onto the enabled state of the fragment's proceed
      // button. Cases 0, 1, 2, 14, 6 and 15 repeat the same pattern on their own fragments.
      13 -> {
        val isValid = value as Boolean
        val bindings = (fragment as BrandListFragment).bindings
        bindings.nextButton.isEnabled = isValid
      }
      0 -> {
        val isValid = value as Boolean
        val bindings = (fragment as BranListFragment).bindings
        bindings.nextButton.isEnabled = isValid
      }
      1 -> {
        val isValid = value as Boolean
        val bindings = (fragment as ModelListFragment).bindings
        bindings.filledButton.isEnabled = isValid
      }
      2 -> {
        val isValid = value as Boolean
        val binding = (fragment as ModbusParamsFragment).binding
        binding.actionButton.isEnabled = isValid
      }
      3 -> {
        // A null emission means nothing is selected and disables the button. Any non-null item
        // enables it.
        val item = value as PwdWhiteListItem?
        val nextButton = (fragment as PwdWhiteListFragment).nextButton
        nextButton.isEnabled = item != null
      }
      4 -> {
        // Going through Number accepts either an Int or a Long emission. A fractional value would
        // be truncated by toLong, so 1.9 becomes 1.
        val time = (value as Number).toLong()
        (fragment as RenbeNoFragment).detailViewModel.setTimestamp(time)
      }
      5 -> {
        // Converts the time the same way as case 4, but hands it to the fragment itself instead of
        // its view model.
        val time = (value as Number).toLong()
        (fragment as SmartMeterDetailFragment).resetAndLoad(time)
      }
      14 -> {
        val isValid = value as Boolean
        val bindings =
          (fragment as io.mirilin.dalretia.ui.devicesetup.bledevice.general.brands.presentation.modellist.ModelListFragment).bindings
        bindings.nextButton.isEnabled = isValid
      }

      6 -> {
        val isValid = value as Boolean
        val binding = (fragment as SignUpNameFragment).binding
        binding.submitButton.isEnabled = isValid
      }
      7 -> {
        // Only INTERMEDIATE and SUCCESS update the sheet, so every other status leaves the name
        // already shown. A null account in an accepted status returns from emit without changing
        // anything.
        val resource = value as Resource<AccountInfo?>
        when (resource.status) {
          Status.INTERMEDIATE, Status.SUCCESS -> {
            val account = resource.data ?: return
            val binding = (fragment as ProfileFragment).binding
            // contentView holds the account name, and footerView holds the localized full name and
            // the kana line.
            with(binding.contentView as BottomSheetBinding) {
              valueText.text = account.name
            }
            with(binding.footerView as BottomSheetBinding) {
              labelText.text = fragment.getString(R.string.user_name)
              // Name order follows the device language: Japanese and Chinese put the last name
              // first, and all others use first, middle, last. Null parts are dropped, so
              // firstName "Ana", middleName null and lastName "Ruiz" give "Ana Ruiz". Only when
              // every part is null is the joined string empty, and then "--" is shown.
              valueText.text = when (Locale.getDefault().language) {
                Locale.JAPAN.language, Locale.CHINESE.language ->
                  listOfNotNull(account.lastName, account.firstName).joinToString(" ")
                else -> listOfNotNull(account.firstName, account.middleName, account.lastName).joinToString(" ")
              }.ifEmpty { "--" }
              // The kana line is filled only for Japanese. trimStart removes the leading space
              // left when lastNameKana is an empty string: "" and "B" join to " B", which is shown
              // as "B".
              kanaText.text = when (Locale.getDefault().language) {
                Locale.JAPAN.language -> listOfNotNull(account.lastNameKana, account.firstNameKana).joinToString(" ")
                  .trimStart()
                else -> ""
              }
            }
          }

          else -> Unit
        }
      }

      8 -> {
        val isValid = value as Boolean
        (fragment as PwdChannelConfigFragment).updateState(isValid)
      }
      9 -> {
        // Only SUCCESS changes the switch, so loading or failed results keep its current state.
        val resource = value as Resource<EnableStatus?>
        when (resource.status) {
          Status.SUCCESS -> {
            val enableStatus = resource.data
            val fragment = fragment as SetBiometricFragment
            // The enum ordinal is mapped through EnableStatusSwitchMap to a small index. Null data
            // gives a null index, which lands in the final else branch.
            val statusIndex = enableStatus?.let { EnableStatusSwitchMap.enableStatusIndexes[it.ordinal] }
            with(fragment) {
              val switchBiometric = this.switchBiometric
              val statusText = this.statusText
              // Only index 3 shows the switch checked. Indexes 2 and 4 both leave it unchecked but
              // usable, and only index 2 shows the off text. Index 1 and the fallback both lock
              // the switch off, and index 1 also shows the not-enrolled message.
              when {
                statusIndex == 1 -> {
                  switchBiometric.isChecked = false
                  switchBiometric.isEnabled = false
                  statusText.text = getString(R.string.biometric_not_enroll)
                }

                statusIndex == 2 -> {
                  switchBiometric.isChecked = false
                  switchBiometric.isEnabled = true
                  statusText.text = getString(R.string.off)
                }

                statusIndex == 3 -> {
                  switchBiometric.isChecked = true
                  switchBiometric.isEnabled = true
                  statusText.text = ""
                }

                statusIndex == 4 -> {
                  switchBiometric.isChecked = false
                  switchBiometric.isEnabled = true
                  statusText.text = ""
                }

                else -> {
                  switchBiometric.isChecked = false
                  switchBiometric.isEnabled = false
                  statusText.text = ""
                }
              }
            }
          }

          else -> Unit
        }
      }
      10 -> {
        // The initial state does nothing and the loading state shows a loading dialog. Success and
        // error both wrap the state in a DealerStateCallback and enqueue it on the fragment, and
        // they differ only in the last constructor argument.
        val settingState = value as DealerSettingState
        when (settingState) {
          is InitialState -> Unit

          is LoadingState -> {
            (fragment as DealerListFragment).showLoadingDialog(0)
          }

          is SuccessState -> {
            val fragment = fragment as DealerListFragment
            val callback = DealerStateCallback(fragment, settingState, 0)
            fragment.enqueueDialog(callback)
          }

          is ErrorState -> {
            val fragment = fragment as DealerListFragment
            val callback = DealerStateCallback(fragment, settingState, 1)
            fragment.enqueueDialog(callback)
          }
        }
      }
      11 -> {
        val isValidate = value as Boolean
        // The return inside run exits emit. A null gatewayUuid therefore means no navigation
        // happens at all, rather than falling back to the dealer list.
        if (isValidate) run {
          val gatewayId =
            ((fragment as APModeGuideFragment).viewModel as DeviceSetupViewModel).gatewayUuid ?: return
          navigate(fragment.findNavController(), ApModeGuideToGatewayDealerDirections(gatewayId))
        } else {
          // A false flag goes to the dealer list action instead of the gateway dealer destination.
          fragment.findNavController().navigate(R.id.action_generalDevice_to_dealerList)
        }
      }
      12 -> {
        val isValidate = value as Boolean
        val fragment = fragment as APModePasswordFragment
        if (isValidate) run {
          // Unlike case 11, the id comes from the navigation arguments with no null check. A false
          // flag goes to the general device action through navigateToId with no arguments.
          val gatewayId = fragment.navArgs.uuid
          navigate(fragment.findNavController(), ApModePasswordToGatewayDealerDirections(gatewayId))
        } else {
          navigateToId(fragment.findNavController(), R.id.action_generalDevice, null)
        }
      }
      15 -> {
        val isEnabled = value as Boolean
        val binding = (fragment as GDPScanBleFragment).binding
        binding.nextButton.isEnabled = isEnabled
      }

      16 -> {
        val isValid = value as Boolean
        (fragment as PvLinkModeFragment).updateState(isValid)
      }
      17 -> {
        val state = value as EthernetModeUiState
        val fragment = fragment as EthernetModeFragment
        val selectedMode = state.selectedConfig.mode
        // The selected mode's ordinal is mapped through DhcpModeSwitchMap to an index, and the
        // index picks one of three radio ids. A null mode, or an index other than 1, 2 or 3, gives
        // no radio id, so none of the rows below is bound as selected.
        val modeIndex = selectedMode?.let { DhcpModeSwitchMap.`$SwitchMap$io$mirilin$product$dalretia$services$device$model$v1$gateway$NDGateway$DHCPMode`[it.ordinal] }
        val modeRadioId: Int? = when {
          modeIndex == 1 -> R.id.selectDHCPMode

          modeIndex == 2 -> R.id.selectStaticMode

          modeIndex == 3 -> R.id.selectManualMode

          else -> null

        }
        // Each holder is bound again and its click listener replaced on every emission. Because
        // modeRadioId holds a single value, at most one of the three rows is bound as selected.
        // The listener arguments 0, 1 and 2 follow the row order DHCP, static, manual.
        fragment.dhcpModeHolder.bind(fragment.dhcpItemData, modeRadioId == R.id.selectDHCPMode)
        fragment.dhcpModeHolder.itemView.setOnClickListener(EthernetModeClickListener(fragment, 0))
        fragment.staticModeHolder.bind(fragment.staticItemData, modeRadioId == R.id.selectStaticMode)
        fragment.staticModeHolder.itemView.setOnClickListener(EthernetModeClickListener(fragment, 1))
        fragment.manualModeHolder.bind(
          fragment.manualItemData,
          modeRadioId == R.id.selectManualMode
        )
        fragment.manualModeHolder.itemView.setOnClickListener(EthernetModeClickListener(fragment, 2))

        val binding = fragment.binding
        // The text rows are filled from currentConfig, while the row selection comes from
        // selectedConfig. A null currentConfig clears every text row.
        val currentValue = state.currentConfig
        val selectedValue = state.selectedConfig

        // A null lease time leaves the row without a value rather than showing the hours word alone.
        (binding.networkLeaseTime as SettingItemCellView).secondaryTextValue =
          currentValue?.leaseTime?.let { "$it ${fragment.getString(R.string.word_hours)}" }
        (binding.networkIpRange as SettingItemCellView).primaryTextValue = currentValue?.ipRange
        (binding.networkIpAddress as SettingItemCellView).secondaryTextValue = currentValue?.ip

        (binding.networkSubnet as SettingItemCellView).secondaryTextValue = currentValue?.subnet
        (binding.networkBroadcast as SettingItemCellView).secondaryTextValue = currentValue?.broadcast
        (binding.networkRouter as SettingItemCellView).secondaryTextValue = currentValue?.router
        (binding.networkDns as SettingItemCellView).secondaryTextValue = currentValue?.dns
        // Detail rows appear only once the selected mode equals the applied one; while a change is
        // pending, all detail rows are hidden. Index 1 shows the DHCP rows, any other matching
        // mode shows the static set.
        if (selectedValue.mode == currentValue?.mode) {
          // When currentConfig is null and the selected mode is also null, the two compare equal.
          // modeIndex is then null, so the static row set is shown.
          when (modeIndex) {
            1 -> fragment.updateVisibility(fragment.dhcpVisibleIds)
            else -> fragment.updateVisibility(fragment.staticVisibleIds)
          }
        } else {
          fragment.updateVisibility(listOf())
        }
        // Only an explicit true shows the apply button. Any other value hides it with GONE, which
        // also removes it from the layout.
        fragment.applyButton.visibility = when (state.showNextButton) {
          true -> View.VISIBLE

          else -> View.GONE
        }
      }
      18 -> {
        val isValid = value as Boolean
        val binding = (fragment as StaticIPFragment).binding
        // Here the Boolean flag toggles contentView's enabled state rather than a named button.
        binding.contentView.isEnabled = isValid
      }
      else -> {
        // Handles every other index, such as 19 and above. The value must be a CounterState and
        // the fragment a ScanECNFragment.
        val state = value as CounterState
        val fragment = fragment as ScanECNFragment
        val binding = fragment.binding
        val text = when {
          // While the counter runs, the button shows the connecting format filled with state.value
          // and is disabled; for example, a value of 5 is put into the format. Once the counter
          // stops, the button reads the next word and is enabled again. String.format here uses
          // the default locale.
          state.isRunning -> String.format(fragment.getString(R.string.connecting_format), state.value)
          else -> fragment.getString(R.string.word_next)
        }
        binding.nextButton.setText(text)
        binding.nextButton.isEnabled = state.isRunning.not()
      }
    }
  }
}
