package app.geocode

/**
 * A tag with an optional location key.
 */
class LogTag {

    /**
     * Only the one-argument constructor checks length. The two-argument form accepts any tag,
     * including null.
     */
    val tag: String?
    val locationKey: String?

    constructor(tag: String) {
        // Tags are limited to 23 characters
        if (tag.length > 23) {
            throw IllegalArgumentException(
                String.format(
                    "tag \"%s\" is longer than the %d character maximum",
                    tag,
                    23
                )
            )
        }
        this.tag = tag
        locationKey = null
    }

    /**
     * No 23-character check here; locationKey is required.
     */
    constructor(tag: String?, locationKey: String) {
        this.tag = tag
        this.locationKey = locationKey
    }

}
