/*
 * Wraps a v2 NDServiceV2 so it can appear as a ListItem.
 */
package app.store.model

import io.mirilin.product.dalretia.services.store.model.v2.NDServiceV2

class ServiceItemV2 (val service: NDServiceV2): ListItem()
