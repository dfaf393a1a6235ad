/*
 * Pairs a gateway's name with its id as one value.
 */
package io.mirilin.product.libraryshared.gateway.ble.data

/**
 * Two instances are equal when both name and id match.
 */
data class GatewayInfo(val name: String, val id: String)
