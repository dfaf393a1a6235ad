package io.mirilin.product.dalretia.socket.model.kep

import com.squareup.moshi.JsonClass

/*
 Sample response
 "data":{
    "command": "enc_keys",
    "enc_keys":[
    { "key_id": "ID1234AAA", "key": "<key>" }
    ]
 }
*/
@JsonClass(generateAdapter = true)
data class EncKey(
    val key_id: String,
    val key: String,
)
