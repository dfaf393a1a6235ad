/*
 * Wraps a v1 NDService so it can appear as a ListItem.
 */
package app.store.model

import io.mirilin.product.dalretia.services.store.model.v1.NDService

class ServiceItem (val service: NDService): ListItem()
