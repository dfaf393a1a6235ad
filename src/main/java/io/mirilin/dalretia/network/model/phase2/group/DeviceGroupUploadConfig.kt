/*
 * A config that passes only a non-null group name to its base.
 */
package io.mirilin.dalretia.network.model.phase2.group

class DeviceGroupUploadConfig(
    name: String
) : DeviceGroupConfig(name)
