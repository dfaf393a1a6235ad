/*
 * Downloads device images, decrypts them with a per-device key and keeps the decoded bitmaps in a
 * shared in-memory cache that shrinks under memory pressure. getBitmap is the entry point: it
 * checks the cache by file path. On a miss, loadBitmapFromURL fetches the bytes through the video
 * service, and convertResponseBodyToBitmap reads, decrypts and decodes them. Only a non-null
 * result is stored, and onTrimMemory evicts entries when the system reports pressure.
 */
package io.mirilin.dalretia.network.camera

import android.content.ComponentCallbacks2
import android.content.res.Configuration
import android.graphics.Bitmap
import android.graphics.BitmapFactory

import app.cache2.SizedLruCache

import io.mirilin.dalretia.network.KeyStoreRepository
import io.mirilin.product.dalretia.NDDalretia
import io.mirilin.product.dalretia.services.camera.VideoService

import java.io.ByteArrayOutputStream
import java.io.IOException
import java.io.InputStream

import okhttp3.ResponseBody

/**
 * 圖像加載器
 * 提供圖像下載、解密、緩存等功能
 */
object CamImageLoader : ComponentCallbacks2 {

    /**
     * Shared by every caller of this singleton; keys are file paths, and values are cast back to
     * Bitmap on read.
     */
    val bitmapCache = SizedLruCache(10, 0)
    private val videoService: VideoService = NDDalretia.getInstance().handler.videoService


    /**
     * 將下載的資源轉換為圖像
     * @param deviceId 設備唯一標識符，用於解密
     * @param body 下載的響應體
     * @return 轉換成功的圖像，失敗返回null
     */
    private suspend fun convertResponseBodyToBitmap(deviceId: String, body: ResponseBody?): Bitmap? {

        // A null body, from a failed request, yields null without opening any stream.
        return body?.let { responseBody ->
            try {
                val baos = ByteArrayOutputStream()
                var inputStream: InputStream? = null

                try {
                    inputStream = responseBody.source().inputStream()

                    // 讀取所有位元組
                    val buf = ByteArray(1024)
                    var len: Int
                    // Copies the body in 1024-byte chunks until read returns -1; a 2500-byte body
                    // takes reads of 1024, 1024 and 452 bytes.
                    while ((inputStream.read(buf).also { len = it }) != -1) {
                        baos.write(buf, 0, len)
                    }

                    val encryptedData = baos.toByteArray()

                    // 嘗試解密
                    val decryptedData = KeyStoreRepository.decryptNDData(
                        deviceId,
                        encryptedData
                    )?.let { it }

                    // 如果成功解密，將解密後的資料轉換為 Bitmap
                    decryptedData?.let {
                        // decodeByteArray returns null for bytes that are not a decodable image,
                        // so a wrong key or a corrupt payload also ends as null.
                        BitmapFactory.decodeByteArray(it, 0, it.size)
                    }

                } catch (e: IOException) {
                    // Only IOException is turned into null here; other exceptions from decryption
                    // or decoding propagate to the caller.
                    null
                } finally {
                    inputStream?.close()
                    baos.close()
                }
            } catch (e: IOException) {
                // 關閉串流失敗時同樣返回null
                null
            }
        }

    }

    /**
     * 獲取圖像，優先從緩存獲取
     * @param deviceId 設備唯一標識符
     * @param filePath 文件路徑
     * @param tempUrl 臨時URL
     * @return 獲取到的圖像，失敗返回null
     */
    suspend fun getBitmap(deviceId: String, filePath: String, tempUrl: String): Bitmap? {
        // 先從緩存中獲取
        bitmapCache.get(filePath)?.let { return it as Bitmap }

        // 如果緩存中沒有，則加載
        return loadBitmapFromURL(deviceId, tempUrl)?.also {
            // Only successful loads are cached, so a failed load is retried on the next call. The
            // key is filePath rather than the temporary URL, so a later call with a new URL for
            // the same path hits the cache.
            bitmapCache.put(filePath, it)
        }
    }


    /**
     * 從URL加載圖像
     * @param deviceId 設備唯一標識符
     * @param downloadUrl 下載URL
     * @return 成功返回圖像，失敗返回null
     */
    private suspend fun loadBitmapFromURL(deviceId: String, downloadUrl: String): Bitmap? {
        // 執行網絡請求
        // 1. 執行網絡操作，並明確處理success和failure狀態
        val downloadedSource: ResponseBody? = videoService.downloadFileWithDynamicUrl(downloadUrl).let { result ->
            if (result.isSuccessful) {
                // 網絡調用成功，從body中取出資源
                result.body
            } else {
                // 網絡調用失敗
                null
            }
        }

        // Both a non-success status and a missing body reach the converter as null.
        return convertResponseBodyToBitmap(deviceId, downloadedSource)
    }

    /**
     * 系統回調 trim memory 時的處理
     * @param level 內存壓力級別
     */
    override fun onTrimMemory(level: Int) {
        // 根據內存壓力級別釋放資源
        when {
            // 嚴重的内存压力，清除所有缓存
            level >= ComponentCallbacks2.TRIM_MEMORY_MODERATE -> {
                // The branches run from the highest threshold down: a level at or above MODERATE
                // empties the cache, and a level below BACKGROUND falls through with nothing
                // released.
                bitmapCache.evictAll()
            }

            // 一般内存压力，清除部分缓存
            level >= ComponentCallbacks2.TRIM_MEMORY_BACKGROUND -> {
                // 清除大约50%的缓存
                val targetSize = bitmapCache.size() / 2
                // Integer division rounds down, so a reported size of 7 trims to 3.
                bitmapCache.trimToSize(targetSize)
            }
        }
    }

    override fun onConfigurationChanged(newConfig: Configuration) {

    }

    override fun onLowMemory() {

    }
}
