package util

/** [value] when it is not null, otherwise [default]. */
fun <T> valueOrDefault(default: T, value: T?): T = value ?: default
