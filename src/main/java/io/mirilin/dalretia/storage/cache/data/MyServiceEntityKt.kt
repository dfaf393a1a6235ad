/*
 * Rebuilds an NDServiceV2 from a cached my_service row.
 */
@file:JvmName("MyServiceEntityKt")

package io.mirilin.dalretia.storage.cache.data

import io.mirilin.product.dalretia.services.store.model.v2.NDServiceV2

fun MyServiceEntity.toService(): NDServiceV2 {
    // The arguments are positional, so their order must match the NDServiceV2 constructor, or
    // same-typed strings such as name and icon silently swap.
    return NDServiceV2(
        uuid, name, icon, summary, status, activatePageUrl, activateDescription, isRedirected, permissions
    )
}
