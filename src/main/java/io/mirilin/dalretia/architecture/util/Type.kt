/*
 * Three-value enum with constants BOTH, WIFI and MOBILE, in order.
 */
package io.mirilin.dalretia.architecture.util

enum class Type {
    BOTH,
    WIFI,
    MOBILE
}
