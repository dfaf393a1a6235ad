package io.mirilin.dalretia.ui.main.device.detail.cam

import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.core.view.children
import androidx.recyclerview.widget.RecyclerView
import app.cam.list.CameraVideoFilter as VideoItem
import app.cam.list.TextEntry
import io.mirilin.dalretia.R
import io.mirilin.dalretia.tap
import io.mirilin.dalretia.architecture.ui.inputtext.TextInput
import io.mirilin.dalretia.ui.devicesettings.linkdevice.CamLinkDeviceFragment
import io.mirilin.dalretia.ui.devicesettings.linkdevice.LinkDeviceSettingActivity
import io.mirilin.dalretia.ui.main.device.detail.DetailStand
import io.mirilin.dalretia.ui.main.device.detail.cam.fragment.SolvoTecFragment
import io.mirilin.product.dalretia.services.device.model.v1.enums.NDDeviceModel
import com.squareup.moshi.Moshi
import io.mirilin.dalretia.data.agent.UserAgent
import java.nio.ByteBuffer
import java.util.concurrent.LinkedBlockingQueue
import java.util.concurrent.TimeUnit
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.WebSocket
import okhttp3.WebSocketListener
import java.nio.ByteOrder
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog

/**
 * The camera detail, opened as a card tap opens it, fetches the camera's clips from the cloud
 * for its calendar; a day's cell lists that day's clips, and a listed clip, downloaded encrypted,
 * plays decrypted with the key exchanged over the websocket; a clip the cloud no longer holds. Then
 * the link to a motion sensor and the camera's settings. (CameraSnapshotTest: the card's snapshot.)
 */
@RunWith(RobolectricTestRunner::class)
class CameraDetailTest {

    @After
    fun tearDown() = DetailStand.stopApp()

    @Test
    fun todaysClipIsListedAndPlaysDecrypted() {
        val now = System.currentTimeMillis()
        val url = DetailStand.cloud.upload("gw-31a", "ab".repeat(20), wav(8000, 8000))
        val fragment = openCamera("gw-31a", clipJson("v1", url, now))

        dayCell(fragment, 6).tap()
        DetailStand.waitFor { clips(fragment) == listOf("v1") }

        rowOf(fragment, 0).tap()
        // The WAV header is only readable decrypted: 8000 samples at 8 kHz is one second.
        DetailStand.waitFor { fragment.videoPlayer.controller.player?.duration == 1000L }
        assertFalse(fragment.videoPlayer.showLoading)
    }

    @Test
    fun daysWithClipsAreMarkedAndTheirCellFiltersTheList() {
        val day = 86_400_000L
        val fragment = openCamera("gw-31b", clipJson("v-today", "x", System.currentTimeMillis()), clipJson("v-old", "x", DetailStand.midnight() - 2 * day + 3_600_000))

        DetailStand.waitFor { dayCell(fragment, 4).hasEvents && dayCell(fragment, 6).hasEvents }
        assertFalse(dayCell(fragment, 5).hasEvents)
        dayCell(fragment, 4).tap()
        DetailStand.waitFor { clips(fragment) == listOf("v-old") }
        assertEquals(true, dayCell(fragment, 4).isSelected)
    }

    @Test
    fun aClipTheCloudNoLongerHoldsEndsLoading() {
        val fragment = openCamera("gw-31c", clipJson("v-gone", DetailStand.cloud.baseUrl() + "files/gone.enc", System.currentTimeMillis()))
        dayCell(fragment, 6).tap()
        DetailStand.waitFor { clips(fragment) == listOf("v-gone") }

        rowOf(fragment, 0).tap()
        DetailStand.waitFor { !fragment.videoPlayer.showLoading }
        assertFalse(fragment.videoPlayer.isPlayable())
    }

    @Test
    fun aDayWithoutClipsLeadsToLinkingTheCameraWithAMotionSensor() {
        val motion = """{"uuid":"pir-1","name":"Hall","model":"Pixi-G","onlineStatus":1,"attributes":{"macAddress":"AA:BB:CC:DD:EE:31"}}"""
        val detail = openCamera("gw-31d", extra = motion)
        dayCell(detail, 6).tap()
        DetailStand.waitFor { detail.adapter.getItems().any { it is TextEntry } }

        rowOf(detail, detail.adapter.getItems().indexOfFirst { it is TextEntry }).tap()
        val intent = shadowOf(detail.requireActivity()).nextStartedActivity
        val link = Robolectric.buildActivity(LinkDeviceSettingActivity::class.java, intent).setup().get()
        val fragment = link.supportFragmentManager.fragments.flatMap { it.childFragmentManager.fragments }
            .filterIsInstance<CamLinkDeviceFragment>().single()
        DetailStand.waitFor { fragment.viewModel.candidateAdapter.items.map { it.name } == listOf("Hall") }

        val list = (fragment.requireView() as ViewGroup).children.filterIsInstance<RecyclerView>().single()
        DetailStand.waitFor { list.findViewHolderForAdapterPosition(0) != null }
        list.findViewHolderForAdapterPosition(0)!!.itemView.tap()
        DetailStand.waitFor { camera("gw-31d")["attributes"]?.let { (it as Map<*, *>)["linkwithDeviceUuid"] } == "pir-1" }
        DetailStand.waitFor { (fragment.binding.h as TextView).text.contains("Hall") }
    }

    /**
     * Live view: the join, the offer (WebRTC's stand-in SDP) and the gateway's answer go over the
     * websocket; no media can flow here, so the session times out, hangs up and shows the camera unavailable.
     */
    @Test
    fun liveViewSignalsOverTheWebSocketAndTimesOutWithoutMedia() {
        val url = DetailStand.cloud.upload("gw-31f", "ef".repeat(20), wav(8000, 8000))
        val fragment = openCamera("gw-31f", clipJson("v-live", url, System.currentTimeMillis()))
        // The join the screen sent on opening was answered "offline"; the live button comes back
        // once a clip has played.
        dayCell(fragment, 6).tap()
        rowOf(fragment, 0).tap()
        DetailStand.waitFor { fragment.videoPlayer.goLiveButton.isEnabled }
        val got = LinkedBlockingQueue<Map<*, *>>()
        val json = Moshi.Builder().build().adapter(Map::class.java)
        val gateway = OkHttpClient().newWebSocket(Request.Builder().url(DetailStand.cloud.webSocket().url())
            .header("type", "gateway").header("uuid", "gw-31f").header("cert", UserAgent.accountInfo!!.oauthToken).build(),
            object : WebSocketListener() {
                // The camera's side: a join is accepted with an ICE server, an offer answered.
                override fun onMessage(webSocket: WebSocket, text: String) {
                    val m = json.fromJson(text)!!.also { got.add(it) }
                    val reply = when ((m["data"] as Map<*, *>)["command_type"]) {
                        "join" -> mapOf("command_type" to "accept", "room_id" to "gw-31f", "ice_servers" to listOf(mapOf("urls" to listOf("stun:127.0.0.1:3478"))))
                        "offer" -> mapOf("command_type" to "answer", "room_id" to "gw-31f", "sdp" to "v=0\r\no=- 1 2 IN IP4 127.0.0.1\r\ns=-\r\nt=0 0\r\n")
                        else -> return
                    }
                    webSocket.send(json.toJson(mapOf("type" to "response", "status" to 200, "app_id" to m["app_id"], "session_id" to m["session_id"], "data" to reply)))
                }
            })
        fragment.videoPlayer.goLiveButton.tap()
        val join = generateSequence { got.poll(20, TimeUnit.SECONDS) }.first { (it["data"] as Map<*, *>)["command_type"] == "join" }
        val offer = got.poll(20, TimeUnit.SECONDS)!!
        assertEquals(join["session_id"], offer["session_id"])
        assertTrue(((offer["data"] as Map<*, *>)["sdp"] as String).contains("m=video 9 UDP/TLS/RTP/SAVPF 96\r\nc=IN IP4 0.0.0.0\r\na=mid:0\r\na=recvonly"))
        // No track arrives: the task's 15 s wait ends in a hangup and the camera is shown unavailable.
        val hangup = got.poll(30, TimeUnit.SECONDS)!!
        assertEquals(listOf(join["session_id"], "hangup"), listOf(hangup["session_id"], (hangup["data"] as Map<*, *>)["command_type"]))
        DetailStand.waitFor { !fragment.videoPlayer.camOnline }
        gateway.close(1000, null)
    }

    /** The join answered "offline" ends its session: once its dialog is closed, its 15 s timeout shows no second one. */
    @Test
    fun anOfflineAnswerToTheJoinIsShownOnce() {
        openCamera("gw-31g")
        val end = System.currentTimeMillis() + 17_000
        DetailStand.waitFor { System.currentTimeMillis() > end }
        assertFalse(ShadowDialog.getLatestDialog().isShowing)
    }

    @Test
    fun theCardMenusSettingsRenameTheCamera() {
        DetailStand.signInWith("gw-31e", """[{"uuid":"cam-gw-31e","name":"Door","model":"Camera","onlineStatus":1}]""")
        val settings = DetailStand.openSettings("cam-gw-31e", "gw-31e", NDDeviceModel.CAM)
        val name = settings.findViewById<TextInput>(R.id.device_name_text_input)!!.editText
        DetailStand.waitFor { name.text.toString() == "Door" }

        name.setText("Gate")
        DetailStand.waitFor { settings.findViewById<View>(R.id.action_save) != null }
        settings.findViewById<View>(R.id.action_save)!!.tap()
        DetailStand.waitFor { camera("gw-31e")["name"] == "Gate" }
    }

    private fun camera(gateway: String) = DetailStand.cloud.devices(gateway).map { it as Map<*, *> }.single { it["uuid"] == "cam-$gateway" }

    /** A mono 16-bit PCM WAV file of [samples] silent samples at [rate] Hz. */
    private fun wav(rate: Int, samples: Int): ByteArray = ByteBuffer.allocate(44 + 2 * samples).order(ByteOrder.LITTLE_ENDIAN).apply {
        put("RIFF".toByteArray()).putInt(36 + 2 * samples).put("WAVE".toByteArray())
        put("fmt ".toByteArray()).putInt(16).putShort(1).putShort(1).putInt(rate).putInt(2 * rate).putShort(2).putShort(16)
        put("data".toByteArray()).putInt(2 * samples)
    }.array()

    companion object {
        @BeforeClass @JvmStatic
        fun startCloud() = DetailStand.start()
    }
}

// What the camera detail tests share.

internal fun clipJson(id: String, url: String, at: Long) =
    """{"id":"$id","videoUrl":"$url","thumbnailUrl":"http://127.0.0.1/$id.jpg","uploadAt":$at,"linkedWith":{"uuid":"cam","model":"Camera","name":"Door"}}"""

/** The camera detail of a camera (holding [videos]) behind [gateway], opened as its card opens it. */
internal fun openCamera(gateway: String, vararg videos: String, extra: String? = null): SolvoTecFragment {
    val before = ShadowDialog.getLatestDialog()
    DetailStand.signInWith(gateway, """[{"uuid":"cam-$gateway","name":"Door","model":"Camera","onlineStatus":1,"videos":[${videos.joinToString(",")}]}${extra?.let { ",$it" } ?: ""}]""")
    val activity = DetailStand.fromCard("cam-$gateway").get()
    val fragment = activity.supportFragmentManager.fragments.flatMap { it.childFragmentManager.fragments }
        .filterIsInstance<SolvoTecFragment>().single()
    DetailStand.waitFor { fragment.calendarView?.run { dataSource != null && calendarSelectedChanged != null } == true }
    // No gateway answers the join the screen sends on opening: the offline dialog, closed by its button.
    DetailStand.waitFor { ShadowDialog.getLatestDialog()?.takeIf { it != before }?.run { isShowing && window!!.decorView.height > 0 } == true }
    val dialog = ShadowDialog.getLatestDialog()
    textView(dialog.window!!.decorView, fragment.getString(R.string.button_close))!!.tap()
    DetailStand.waitFor { !dialog.isShowing }
    return fragment
}

/** The calendar's cell [i] (0 is six days ago, 6 today). */
internal fun dayCell(fragment: SolvoTecFragment, i: Int) = fragment.calendarView!!.dateViews[i]

private fun textView(view: View, text: String): View? = when {
    view is TextView && view.text.toString() == text -> view
    view is ViewGroup -> (0 until view.childCount).firstNotNullOfOrNull { textView(view.getChildAt(it), text) }
    else -> null
}

internal fun clips(fragment: SolvoTecFragment) = fragment.adapter.getItems().filterIsInstance<VideoItem>().map { it.videoInfo.videoId }

/** The list's row [position] as the screen lays it out. */
internal fun rowOf(fragment: SolvoTecFragment, position: Int): View {
    DetailStand.waitFor { fragment.recyclerView!!.findViewHolderForAdapterPosition(position) != null }
    return fragment.recyclerView!!.findViewHolderForAdapterPosition(position)!!.itemView
}

