/*
 * A PreferenceModel holding a device list that is empty when no argument is given.
 */
package io.mirilin.dalretia.ui.extension.datamodel

import io.mirilin.dalretia.storage.preference.PreferenceModel
import io.mirilin.product.dalretia.services.appsetting.model.v1.NDAvailableDevice

class AppAttributesPreferenceModel(
    val availableDevices: List<NDAvailableDevice> = emptyList()
) : PreferenceModel()
