package io.mirilin.dalretia.storage.cache.data

import io.mirilin.product.dalretia.services.store.model.v2.NDServiceV2

/**
 * Summary is always set to an empty string here, so a service built from this entity carries no
 * summary text.
 */
fun ServiceDetailEntity.convertToService(): NDServiceV2 {
    return NDServiceV2(
        uuid = uuid,
        name = name,
        icon = icon,
        summary = "",
        status = status,
        activatePageUrl = activatePageUrl,
        activateDescription = activateDescription,
        isRedirected = isRedirected,
        permissions = permissions
    )
}
