/*
 * One ICE server entry: a required URL list, with username and credential that default to null.
 */
package io.mirilin.product.dalretia.socket.model.webrtc.model

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class RTCAcceptICEServer(
    val urls: List<String>,
    val username: String? = null,
    val credential: String? = null
)
