package api.download

import okhttp3.ResponseBody
import retrofit2.Response
import retrofit2.http.GET
import retrofit2.http.Headers
import retrofit2.http.Url

/**
 * API download file.
 *
 */
interface FileDownloadApi {
    // ============================================= DOWNLOAD FILE =============================================
    /**
     * Hàm GET thực hiện việc tải file từ một URL động (header "No-Auth: true").
     * Cho phép truyền URL tải file một cách linh hoạt.
     *
     * @param fileUrl URL đầy đủ của file cần tải.
     * @return Response<ResponseBody> Phản hồi chứa nội dung file dưới dạng ResponseBody.
     */
    @GET
    @Headers("No-Auth: true")
    suspend fun downloadFileWithDynamicUrl(
        @Url fileUrl: String
    ): Response<ResponseBody>
}
