package io.mirilin.dalretia.ui.main.device.detail.cam

import android.view.View
import android.view.ViewGroup
import androidx.core.view.children
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.cam.list.TextEntry
import io.mirilin.dalretia.ui.devicesettings.linkdevice.CamLinkDeviceFragment
import io.mirilin.dalretia.ui.devicesettings.linkdevice.LinkDeviceSettingActivity
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import app.cam.list.CameraVideoFilter as VideoItem
import io.mirilin.dalretia.ui.main.device.detail.DetailStand
import io.mirilin.dalretia.ui.main.device.detail.cam.fragment.SolvoTecFragment
import io.mirilin.product.dalretia.services.device.model.v1.enums.NDDeviceModel
import java.nio.ByteBuffer
import java.nio.ByteOrder
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/**
 * J31: the camera detail, opened as a card tap opens it, fetches the camera's clips from the cloud
 * for its calendar; a day's cell lists that day's clips, and a listed clip, downloaded encrypted,
 * plays decrypted with the key exchanged over the websocket.
 */
@RunWith(RobolectricTestRunner::class)
class CameraDetailTest {

    @After
    fun tearDown() = DetailStand.stopApp()

    @Test
    fun todaysClipIsListedAndPlaysDecrypted() {
        val now = System.currentTimeMillis()
        val url = DetailStand.cloud.uploadClip("gw-31a", "ab".repeat(20), wav(8000, 8000))
        val fragment = open("gw-31a", video("v1", url, now))

        day(fragment, 6).performClick()
        DetailStand.waitFor { clips(fragment) == listOf("v1") }

        rowOf(fragment, 0).performClick()
        // The WAV header is only readable decrypted: 8000 samples at 8 kHz is one second.
        DetailStand.waitFor { fragment.videoPlayer.controller.player?.duration == 1000L }
        assertFalse(fragment.videoPlayer.showLoading)
    }

    @Test
    fun daysWithClipsAreMarkedAndTheirCellFiltersTheList() {
        val day = 86_400_000L
        val fragment = open("gw-31b", video("v-today", "x", System.currentTimeMillis()), video("v-old", "x", DetailStand.midnight() - 2 * day + 3_600_000))

        DetailStand.waitFor { day(fragment, 4).hasEvents && day(fragment, 6).hasEvents }
        assertFalse(day(fragment, 5).hasEvents)
        day(fragment, 4).performClick()
        DetailStand.waitFor { clips(fragment) == listOf("v-old") }
        assertEquals(true, day(fragment, 4).isSelected)
    }

    @Test
    fun aClipTheCloudNoLongerHoldsEndsLoading() {
        val fragment = open("gw-31c", video("v-gone", DetailStand.cloud.baseUrl() + "files/gone.enc", System.currentTimeMillis()))
        day(fragment, 6).performClick()
        DetailStand.waitFor { clips(fragment) == listOf("v-gone") }

        rowOf(fragment, 0).performClick()
        DetailStand.waitFor { !fragment.videoPlayer.showLoading }
        assertFalse(fragment.videoPlayer.isPlayable())
    }

    @Test
    fun aDayWithoutClipsLeadsToLinkingTheCameraWithAMotionSensor() {
        val motion = """{"uuid":"pir-1","name":"Hall","model":"Pixi-G","onlineStatus":1,"attributes":{"macAddress":"AA:BB:CC:DD:EE:31"}}"""
        val detail = open("gw-31d", extra = motion)
        day(detail, 6).performClick()
        DetailStand.waitFor { detail.adapter.getItems().any { it is TextEntry } }

        rowOf(detail, detail.adapter.getItems().indexOfFirst { it is TextEntry }).performClick()
        val intent = shadowOf(detail.requireActivity()).nextStartedActivity
        val link = Robolectric.buildActivity(LinkDeviceSettingActivity::class.java, intent).setup().get()
        val fragment = link.supportFragmentManager.fragments.flatMap { it.childFragmentManager.fragments }
            .filterIsInstance<CamLinkDeviceFragment>().single()
        DetailStand.waitFor { fragment.viewModel.candidateAdapter.items.map { it.name } == listOf("Hall") }

        val list = (fragment.requireView() as ViewGroup).children.filterIsInstance<RecyclerView>().single()
        rowIn(list, 0).performClick()
        DetailStand.waitFor { camera("gw-31d")["attributes"]?.let { (it as Map<*, *>)["linkwithDeviceUuid"] } == "pir-1" }
        DetailStand.waitFor { (fragment.binding.h as TextView).text.contains("Hall") }
    }

    private fun camera(gateway: String) = DetailStand.cloud.devices(gateway).map { it as Map<*, *> }.single { it["uuid"] == "cam-$gateway" }

    private fun video(id: String, url: String, at: Long) =
        """{"id":"$id","videoUrl":"$url","thumbnailUrl":"http://127.0.0.1/$id.jpg","uploadAt":$at,"linkedWith":{"uuid":"cam","model":"Camera","name":"Door"}}"""

    /** The camera detail of a camera (holding [videos]) behind [gateway], opened as its card opens it. */
    private fun open(gateway: String, vararg videos: String, extra: String? = null): SolvoTecFragment {
        DetailStand.signInWith(gateway, """[{"uuid":"cam-$gateway","name":"Door","model":"Camera","onlineStatus":1,"videos":[${videos.joinToString(",")}]}${extra?.let { ",$it" } ?: ""}]""")
        val activity = DetailStand.open(NDDeviceModel.CAM, gateway, "cam-$gateway").get()
        val fragment = activity.supportFragmentManager.fragments.flatMap { it.childFragmentManager.fragments }
            .filterIsInstance<SolvoTecFragment>().single()
        DetailStand.waitFor { fragment.calendarView?.run { dataSource != null && calendarSelectedChanged != null } == true }
        return fragment
    }

    /** The calendar's cell [i] (0 is six days ago, 6 today). */
    private fun day(fragment: SolvoTecFragment, i: Int) = fragment.calendarView!!.dateViews[i]

    private fun clips(fragment: SolvoTecFragment) = fragment.adapter.getItems().filterIsInstance<VideoItem>().map { it.videoInfo.videoId }

    private fun rowOf(fragment: SolvoTecFragment, position: Int) = rowIn(fragment.recyclerView!!, position)

    private fun rowIn(list: RecyclerView, position: Int): View {
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY))
        list.layout(0, 0, 1080, 1920)
        return list.findViewHolderForAdapterPosition(position)!!.itemView
    }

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
