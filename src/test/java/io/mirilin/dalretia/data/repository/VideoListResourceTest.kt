package io.mirilin.dalretia.data.repository

import android.os.Looper
import androidx.test.core.app.ApplicationProvider
import app.cache.DeviceCacheHolder
import app.cache3.CachedDatabaseProvider
import app.customtabs.Resource
import app.database.DatabaseProvider
import cloud.CloudStandIn
import com.google.firebase.FirebaseApp
import io.mirilin.dalretia.architecture.util.Status
import io.mirilin.dalretia.data.agent.UserAgent
import io.mirilin.dalretia.storage.cache.CachedDatabase
import io.mirilin.dalretia.storage.cache.data.VideoInfo
import io.mirilin.dalretia.storage.db.DalretiaDatabase
import io.mirilin.dalretia.storage.db.data.AccountInfo
import io.mirilin.product.dalretia.services.account.model.v1.SignInRequest
import io.mirilin.product.dalretia.NDDalretia
import io.mirilin.product.dalretia.NDDalretiaConfig
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/**
 * The camera's video list (cache-backed): VideoListResource reads the device's videos from the
 * cloud stand-in into the cache database, and its LiveData then serves the cached rows, each with
 * the cache's one-week expiry rule. A device the cloud does not know ends in ERROR.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class VideoListResourceTest {

    /**
     * One day in milliseconds; the video ages below are multiples of it.
     */
    private val day = 86_400_000L
    /**
     * Taken once, when the test instance is built; every uploadAt is now minus an age, so the ages
     * the cache sees grow by the time the test has run.
     */
    private val now = System.currentTimeMillis()
    /**
     * One cloud video as JSON: its id names its URLs, and uploadAt lies age milliseconds before
     * now.
     */
    private fun video(id: String, age: Long) = """{"id":"$id","videoUrl":"http://127.0.0.1/$id.mp4",
        "thumbnailUrl":"http://127.0.0.1/$id.jpg","uploadAt":${now - age},"linkedWith":{"uuid":"pixi","model":"Pixi-G","name":"Door"}}"""

    private val cloud = CloudStandIn.start().apply {
        addAccount("amy@localhost", "pass")
        // cam-1's ages straddle the one-week rule: fresh is 1 day old, closing 6 days 1 hour, old
        // 8 days; cam-2 holds one video of its own.
        addGateway("amy@localhost", """{"uuid":"gw-1","name":"Home","model":"Cube","devices":[{"uuid":"cam-1",
            "name":"Cam","model":"Camera","videos":[${video("fresh", day)},${video("closing", 6 * day + 3_600_000)},${video("old", 8 * day)}]},
            {"uuid":"cam-2","name":"Gate","model":"Camera","videos":[${video("nohash", day).replace("{\"id\"", "{\"hashId\":null,\"id\"")}]}]}""")
    }

    @After
    fun tearDown() {
        NDDalretia.getInstance().hangup()
        NDDalretia.mInstance = null
        DalretiaDatabase.instance?.close()
        DalretiaDatabase.instance = null
        CachedDatabase.instance?.close()
        CachedDatabase.instance = null
        cloud.stop()
    }

    /**
     * Idles the main looper, then sleeps 20 ms, for up to 10 s of real time; on timeout it returns
     * without failing, and the caller's assertion reports it.
     */
    private fun await(done: () -> Boolean) {
        val end = System.currentTimeMillis() + 10_000
        while (!done() && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(20)
        }
    }

    private fun <T> awaitDone(result: androidx.lifecycle.LiveData<Resource<T>>): Resource<T> {
        // The empty observer makes the LiveData active, so the resource starts loading.
        result.observeForever { }
        // A null value or LOADING keeps waiting; SUCCESS or ERROR ends it.
        await { result.value?.status.let { it != null && it != Status.LOADING } }
        return result.value!!
    }

    /** The app signed in on the stand-in, with the cache the video list reads through. */
    private suspend fun signedIn(): DeviceCacheHolder {
        val context = ApplicationProvider.getApplicationContext<android.app.Application>()
        FirebaseApp.initializeApp(context)
        NDDalretia.mInstance = null
        NDDalretia.initialize(NDDalretiaConfig("", cloud.baseUrl(), cloud.webSocket().url(), UserAgent))
        DalretiaDatabase.instance = null
        DatabaseProvider().getOrCreate(context)
        UserAgent.init()
        // Signs in through the SDK itself, with no UI, to get the tokens the stored account needs.
        val data = NDDalretia.getInstance().handler.accountService
            .signIn(SignInRequest("amy@localhost", "pass", "YOUR_APP_CLIENT_ID", "app-uuid")).body!!.data
        DalretiaDatabase.getInstance().accountDao()
            .updateAccount(AccountInfo(data.userUuid, "amy@localhost", "amy", data.accessToken, data.refreshToken, uuid = "app-uuid"))
        // UserAgent picks the stored account up through the DAO's LiveData, delivered on the main
        // looper that await idles.
        await { UserAgent.accountInfo != null }
        // Cleared so that getDatabase opens a cache database for this test.
        CachedDatabase.instance = null
        CachedDatabaseProvider.getDatabase(context)
        return DeviceCacheHolder(NDDalretia.getInstance().handler)
    }

    @Test
    fun videosReachTheCacheAndExpireAfterAWeek() = runBlocking {
        val holder = signedIn()

        @Suppress("UNCHECKED_CAST")
        val videos = awaitDone(VideoListResource(holder, "gw-1", "cam-1").getResult()).data as List<VideoInfo>
        assertEquals(listOf("fresh", "closing", "old"), videos.map { it.videoId })
        // Only old is past the week; closing is not yet expired but is flagged toBeExpired.
        assertEquals(listOf(false, false, true), videos.map { it.isExpired() })
        assertEquals(listOf(false, true, false), videos.map { it.toBeExpired })
        assertEquals(3, holder.database.getVideosDao().getVideoIds("gw-1", "cam-1").size)

        // cam-9 is not on gw-1, so the load ends in ERROR with no data.
        val missing = awaitDone(VideoListResource(holder, "gw-1", "cam-9").getResult())
        assertEquals(Status.ERROR to null, missing.status to missing.data)
    }

    /** A video the cloud holds no hashId for ("hashId":null) is read like the others. */
    @Test
    fun videoWithANullHashIdIsRead() = runBlocking {
        val read = awaitDone(VideoListResource(signedIn(), "gw-1", "cam-2").getResult())
        assertEquals(Status.SUCCESS to listOf("nohash"), read.status to (read.data as List<*>?)?.map { (it as VideoInfo).videoId })
    }
}
