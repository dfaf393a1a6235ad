/*
 * Wraps a list of DeviceGroup objects in one holder.
 */
package io.mirilin.dalretia.network.model.phase2.group

class DeviceGroups(val groups: List<DeviceGroup>)
