/*
 * Holds the SDK key, the user, and the REST and socket endpoints, which have defaults and are
 * internal.
 */
package io.mirilin.product.dalretia

import io.mirilin.product.dalretia.user.NDDalretiaUser

data class NDDalretiaConfig(
    val sdkKey: String,
    internal val endpoint:String = "https://api.service.example/api/",
    internal val wsEndpoint: String = "https://ws.service.example/register/",
    val user: NDDalretiaUser
)
