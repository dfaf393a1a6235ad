package io.mirilin.product.dalretia.socket.impl.websocket.services

/**
 * The key_id field of a key exchange request is a list; one hash id is sent as a one-item list.
 */
fun String.encodeHashId(): List<String> = listOf(this)
