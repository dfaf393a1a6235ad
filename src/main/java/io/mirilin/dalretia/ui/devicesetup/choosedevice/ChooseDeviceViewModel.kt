/*
 * Holds the device descriptor for the choose-device sheet; it stays null until a caller assigns
 * it.
 */
package io.mirilin.dalretia.ui.devicesetup.choosedevice

import android.app.Application
import device.DeviceDescriptor
import io.mirilin.dalretia.ui.devicesetup.general.GeneralCheckViewModel

class ChooseDeviceViewModel(application: Application) : GeneralCheckViewModel(application) {

    var device: DeviceDescriptor? = null
}
