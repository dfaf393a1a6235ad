/*
 * Bundles a uuid with an optional LogTag and an optional ServiceRepository.
 */
package app.geocode

import app.service.ServiceRepository

class TaggedRequest(
    val uuid: String,
    val tag: LogTag?,
    val errorInfo: ServiceRepository?
)
