package items

import io.mirilin.dalretia.storage.cache.data.ServiceEntity
import io.mirilin.product.dalretia.services.store.model.v2.NDServiceV2

/** Maps an [NDServiceV2] model to its cached [ServiceEntity] representation. */
fun NDServiceV2.toServiceEntity(): ServiceEntity {
    // Argument order must match ServiceEntity's constructor, since the arguments are positional.
    return ServiceEntity(
        uuid,
        name,
        icon,
        summary,
        status,
        activatePageUrl,
        activateDescription,
        isRedirected,
        permissions,
    )
}
