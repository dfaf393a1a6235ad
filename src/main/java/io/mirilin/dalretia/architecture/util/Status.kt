/*
 * Result states; asFlow emits LOADING, INTERMEDIATE, then SUCCESS or ERROR.
 */
package io.mirilin.dalretia.architecture.util

enum class Status {SUCCESS, ERROR, LOADING, INTERMEDIATE}
