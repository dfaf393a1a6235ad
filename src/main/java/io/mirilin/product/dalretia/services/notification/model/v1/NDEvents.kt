/*
 * Holds the event list that getLatestsEvents returns.
 */
package io.mirilin.product.dalretia.services.notification.model.v1

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = false)
class NDEvents(
	val events: List<NDEvent>
)
