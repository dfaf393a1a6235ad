package io.mirilin.product.dalretia.socket.model.stamode

import com.squareup.moshi.JsonClass

/*
 Sample response
"data":{
   "ssid":"MyNetwork", 
   "ip":"192.168.40.200",
   "rssi". -10,
}
"data":{ "status":"connect_failed" }
*/
@JsonClass(generateAdapter = true)
data class StaModeData(
    val ssid: String? = null,
    val ip: String? = null,
    val rssi: Int? = null,
)
