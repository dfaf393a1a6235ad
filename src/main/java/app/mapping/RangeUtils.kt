package app.mapping

/**
 * True when a gateway-reported Wi-Fi security name means no password is needed: empty, "OPEN" or
 * "NONE", in any case.
 */
fun isOpenSecurity(security: String?): Boolean =
    security.isNullOrBlank() || security.equals("OPEN", ignoreCase = true) || security.equals("NONE", ignoreCase = true)

/**
 * The characters of [value] from [start] up to [end] (exclusive), as far as the value reaches;
 * a shorter value is kept whole.
 */
fun truncate(start: Int, end: Int, value: String): String = value.take(end).drop(start)
