/*
 * Downloads an encrypted video file, parses its header into a VideoClipInfo and hands the result
 * to the UI through LiveData, and cleans up cached files on request. getVideoClipSource runs
 * parseEncryptVideo and then loadVideoFromURL on the IO dispatcher and emits one value, which is
 * null when any step fails. The singleton holds tempFile and the last emitted clip as shared
 * mutable state. clearCache removes .enc files from the app cache directory and resets tempFile.
 */
package io.mirilin.dalretia.network.camera

import android.content.Context
import android.util.Log

import androidx.lifecycle.LiveData
import androidx.lifecycle.liveData

import app.cache2.VideoClipInfo

import io.mirilin.dalretia.network.NDCamDataParser
import io.mirilin.dalretia.storage.cache.data.VideoInfo
import io.mirilin.product.dalretia.NDDalretia
import io.mirilin.product.dalretia.services.camera.VideoService

import java.io.ByteArrayOutputStream
import java.io.File
import java.io.IOException
import java.io.InputStream

import kotlinx.coroutines.Dispatchers

import okhttp3.ResponseBody

object CamVideoLoader {

    /**
     * Deleted and reset to null by clearCache.
     */
    internal var tempFile: File? = null
    private var videoClip: VideoClipInfo? = null

    private val videoService: VideoService = NDDalretia.getInstance().handler.videoService

    fun clearCache(context: Context) {
        try {
            // 1. 刪除緩存中所有 .enc 文件
            val files = context.cacheDir.listFiles()
            // listFiles returns null when the cache directory cannot be listed, in which case
            // nothing is deleted; only top-level entries are checked.
            files?.forEach { file ->
                // 只刪除以 .enc 結尾的文件
                if (file.name.endsWith(".enc")) {
                    val deleted = file.delete()
                    if (!deleted) {
                        // 記錄日誌或採取其他措施
                        Log.w("CamVideoLoader", "Failed to delete file: ${file.absolutePath}")
                    }
                }
            }

            // 2. 清理臨時文件
            tempFile?.let { file ->
                if (file.exists()) {
                    if (!file.delete()) {
                        // 記錄刪除失敗的日誌
                        Log.w("CamVideoLoader", "Failed to delete temporary file: ${file.absolutePath}")
                    }
                }
            }
            // Reset even when deletion failed, so a later clearCache does not retry that file.
            tempFile = null

        } catch (e: Exception) {
            // 捕獲并处理可能的异常
            e.printStackTrace()
        }
    }

    private suspend fun parseEncryptVideo(videoInfo: VideoInfo): VideoClipInfo? {

        var videoClip: VideoClipInfo? = null

        // 下載影片資料並解析標頭，沒有URL時返回null
        videoInfo.videoUrl?.let { tempUrl ->
            loadVideoFromURL(tempUrl)?.let {
                val parser = NDCamDataParser(it)
                // parse must run before header and headerBytes are read; a null header, from data
                // the parser could not interpret, leaves the result null.
                parser.parse()
                parser.header?.let { header ->
                    videoClip = VideoClipInfo(videoInfo.videoId, header, parser.headerBytes)
                }
            }
        }

        return videoClip
    }

    /**
     * Each returned LiveData gets its own builder block, which starts when the LiveData becomes
     * active and emits a single value.
     */
    fun getVideoClipSource(context: Context, deviceId: String, videoInfo: VideoInfo): LiveData<VideoClipInfo?> = liveData(
        Dispatchers.IO) {
        val clip = parseEncryptVideo(videoInfo)
        // Overwrites the shared field, so with several concurrent loads it holds whichever one
        // finished last.
        videoClip = clip
        emit(clip)
    }

    private suspend fun loadVideoFromURL(downloadUrl: String): ByteArray? {
        // 1. 執行網絡操作，並明確處理成功和失敗狀態
        val downloadedSource: ResponseBody? = videoService.downloadFileWithDynamicUrl(downloadUrl).let { result ->
            if (result.isSuccessful) {
                // 網絡調用成功，從body中取出資源
                result.body
            } else {
                // 網絡調用失敗
                null
            }
        }

        // 2. 將下載的資源轉換為位元組，發生IO異常時返回null
        // 先檢查下載的資源是否存在
        if (downloadedSource == null) {
            // Covers both a non-success status and a successful response without a body.
            return null
        }

        // 執行轉換操作
        val convertResult = try {
            downloadedSource.let { responseBody ->
                val baos = ByteArrayOutputStream()
                var inputStream: InputStream? = null
                try {
                    inputStream = responseBody.source().inputStream()
                    val buf = ByteArray(1024)
                    var len: Int
                    while ((inputStream.read(buf).also { len = it }) != -1) {
                        baos.write(buf, 0, len)
                    }
                    // The whole download is held in memory. An IOException while reading yields
                    // null, and one thrown while closing in finally is caught by the outer
                    // handler.
                    baos.toByteArray()
                } catch (e: IOException) {
                    null
                } finally {
                    inputStream?.close()
                    baos.close()
                }
            }
        } catch (e: IOException) {
            // 關閉串流失敗時同樣返回null
            null
        }

        return convertResult
    }


}
