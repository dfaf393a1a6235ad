package io.mirilin.dalretia.network.model.phase2.group

/**
 * {"groupId": 16}
 */
class NewDeviceGroupResponse(val groupId: Int)
