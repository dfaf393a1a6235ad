package app.state

/**
 * One image of a banner or gallery strip, given by its URL.
 */
data class BannerItem(val url: String)
