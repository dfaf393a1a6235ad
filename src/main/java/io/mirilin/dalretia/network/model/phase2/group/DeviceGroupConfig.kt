/*
 * Base class holding the nullable group name that the group config types extend.
 */
package io.mirilin.dalretia.network.model.phase2.group

open class DeviceGroupConfig(val name: String? = null)
