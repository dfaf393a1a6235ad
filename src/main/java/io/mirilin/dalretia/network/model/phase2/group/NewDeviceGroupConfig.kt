/*
 * A config for a new group: a non-null name plus its precedence.
 */
package io.mirilin.dalretia.network.model.phase2.group

class NewDeviceGroupConfig(
    name: String,
    val precedence: Int
) : DeviceGroupConfig(name)
