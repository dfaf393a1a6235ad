/*
 * Declares one suspending call that returns the raw response body for a given video URL.
 */
package io.mirilin.product.dalretia.services.camera

import io.mirilin.product.dalretia.NDDalretiaResponse
import okhttp3.ResponseBody

interface VideoService {
    suspend fun downloadFileWithDynamicUrl(
        videoUrl: String
    ): NDDalretiaResponse<ResponseBody>
}
