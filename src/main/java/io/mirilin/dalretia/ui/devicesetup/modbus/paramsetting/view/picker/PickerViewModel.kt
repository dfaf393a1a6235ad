/*
 * Holds the choices, and the callback that receives the chosen index, for a picker bottom sheet.
 */
package io.mirilin.dalretia.ui.devicesetup.modbus.paramsetting.view.picker

import androidx.lifecycle.ViewModel

class PickerViewModel : ViewModel() {

    var options: Array<String> = arrayOf("")

    var callback: ((Int) -> Unit)? = null
}
