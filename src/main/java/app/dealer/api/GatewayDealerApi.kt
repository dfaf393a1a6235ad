/*
 * Declares the Retrofit endpoints for listing dealers and assigning one to a gateway. Both are
 * suspend functions that return the raw Response, so callers must check the HTTP status
 * themselves. Assignment returns no body.
 */
package app.dealer.api

import io.mirilin.product.dalretia.services.device.model.v1.gateway.dealer.Dealers
import okhttp3.RequestBody
import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.PUT
import retrofit2.http.Path

interface GatewayDealerApi {
    /**
     * 取得經銷商列表
     *
     * @return 經銷商列表
     */
    @GET("v1/gateways/dealers")
    suspend fun getDealers(): Response<Dealers>

    /**
     * 指派/綁定經銷商.
     *
     * @param gatewayId Gateway ID
     * @param dealerConfig 經銷商資訊
     */
    @PUT("v1/gateways/{gatewayId}/dealer")
    suspend fun assignDealer(@Path("gatewayId") gatewayId: String?, @Body dealerConfig: RequestBody): Response<Unit>
}
