/*
 * Numeric error codes; EXCEPTION_ERROR, 900, is NDError's default code.
 */
package io.mirilin.product.dalretia.services

const val EXCEPTION_ERROR = 900

const val EXCEPTION_SOCKET_TIMEOUT_ERROR = 901

const val EXCEPTION_SOCKET_ERROR = 902

const val EXCEPTION_IO_ERROR = 903

const val GATEWAY_OFFLINE = 40303
