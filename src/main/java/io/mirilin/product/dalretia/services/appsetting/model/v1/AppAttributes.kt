/*
 * Holds the reported devices and service solutions, each defaulting to an empty list.
 */
package io.mirilin.product.dalretia.services.appsetting.model.v1

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
class AppAttributes(
    val availableDevices: List<NDAvailableDevice> = emptyList(),
    val ioeServiceSolutions: List<IoeServiceSolution> = emptyList(),
)
