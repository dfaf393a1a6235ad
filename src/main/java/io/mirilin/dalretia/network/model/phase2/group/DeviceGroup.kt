/*
 * A group with a server id and precedence, named through DeviceGroupConfig.
 */
package io.mirilin.dalretia.network.model.phase2.group

class DeviceGroup(
    name: String,
    val groupId: Int,
    val precedence: Int
) : DeviceGroupConfig(name)
