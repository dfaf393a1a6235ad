/*
 * Exception with no message or cause, so only its type distinguishes it.
 */
package io.mirilin.product.dalretia.socket.impl.websocket.tasks

class WSKeyExchangeFailException : Exception()
