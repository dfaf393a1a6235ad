package app.service

/**
 * A location chosen by its coordinates, as the location screen sends it to the gateway: latitude,
 * longitude and the name shown for it, read in that order as first, second and third.
 */
data class ServiceRepository(
    val latitude: String,
    val longitude: String,
    val displayName: String?,
) {
    val first: String get() = latitude
    val second: String get() = longitude
    val third: String? get() = displayName
}
