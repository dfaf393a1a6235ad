/*
 * Dispatches LiveData updates to one of several settings or setup fragments. The constructor's
 * event type decides both the payload class and the fragment class that fragment is cast to. Codes
 * 0 and 1 and the fallback pass a Boolean to updateState on CamSettingsFragment,
 * HVSMSettingsFragment or ModbusSettingsFragment. Code 2 turns a dialog action into a queued
 * DeviceSetupGuideAction, and code 3 turns a Resource status into a queued FragmentAction or a
 * loading dialog on DeviceSetupNameFragment.
 */
package app.ui.observers2

import app.aircon.nav.FragmentAction
import androidx.lifecycle.Observer
import app.customtabs.OneShot
import app.customtabs.Resource
import io.mirilin.dalretia.architecture.util.Status
import io.mirilin.dalretia.architecture.ui.dialog.DialogActionType
import io.mirilin.dalretia.architecture.ui.fragment.NDBaseFragment
import io.mirilin.dalretia.ui.devicesettings.general.cam.CamSettingsFragment
import io.mirilin.dalretia.ui.devicesettings.general.hvsm.HVSMSettingsFragment
import io.mirilin.dalretia.ui.devicesettings.general.modbus.ModbusSettingsFragment
import io.mirilin.dalretia.ui.devicesetup.general.DeviceSetupGuideFragment
import io.mirilin.dalretia.ui.devicesetup.general.DeviceSetupNameFragment
import app.devicesetup3.DeviceSetupGuideAction

internal class FragmentEventObserver(
    private val fragment: NDBaseFragment,
    private val eventType: Int
) : Observer<Any> {

    /**
     * The casts are not checked against the event type, so pairing a code with the wrong fragment
     * or payload throws ClassCastException at the first mismatched cast.
     */
    override fun onChanged(t: Any) {
        when (eventType) {
            0 -> {
                t as Boolean
                fragment as CamSettingsFragment
                fragment.updateState(t)
            }

            1 -> {
                t as Boolean
                fragment as HVSMSettingsFragment
                fragment.updateState(t)
            }

            2 -> {
                t as OneShot<DialogActionType>
                // When take() gives null nothing happens. MAIN queues action 0, and every other
                // action, such as SECONDARY, queues action 1.
                when (t.take()) {
                    null -> Unit
                    DialogActionType.MAIN -> {
                        fragment as DeviceSetupGuideFragment
                        fragment.enqueueDialog(DeviceSetupGuideAction(fragment, 0))
                    }
                    else -> {
                        fragment as DeviceSetupGuideFragment
                        fragment.enqueueDialog(DeviceSetupGuideAction(fragment, 1))
                    }
                }
            }

            3 -> {
                t as OneShot<Resource<*>>
                // The fragment cast runs only when take() returns a resource, so a null result
                // skips even the cast. SUCCESS queues action 6, ERROR queues action 12 carrying
                // the resource, LOADING shows loading dialog 0, and any other status is ignored.
                t.take()?.let { resource ->
                    fragment as DeviceSetupNameFragment

                    when (resource.status) {
                        Status.SUCCESS -> {
                            fragment.enqueueDialog(
                                FragmentAction(fragment, 6)
                            )
                        }
                        Status.ERROR -> {
                            fragment.enqueueDialog(
                                FragmentAction(fragment, resource, 12)
                            )
                        }
                        Status.LOADING -> {
                            fragment.showLoadingDialog(0)
                        }
                        else -> Unit
                    }
                }
            }

            else -> {
                t as Boolean
                fragment as ModbusSettingsFragment
                fragment.updateState(t)
            }
        }
    }
}
