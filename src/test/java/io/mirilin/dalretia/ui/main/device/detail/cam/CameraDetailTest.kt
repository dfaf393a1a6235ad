package io.mirilin.dalretia.ui.main.device.detail.cam

import app.dispatch.IndexedCallback
import app.cam.list.CameraVideoFilter as VideoItem
import io.mirilin.dalretia.ui.main.device.detail.DetailStand
import io.mirilin.dalretia.ui.main.device.detail.cam.fragment.SolvoTecFragment
import io.mirilin.dalretia.ui.main.device.detail.cam.view.CameraCalendarDateView
import io.mirilin.product.dalretia.services.device.model.v1.enums.NDDeviceModel
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/**
 * J31: the camera detail, opened as a card tap opens it, fetches the camera's clips from the cloud
 * for its calendar; picking today lists today's clip.
 */
@RunWith(RobolectricTestRunner::class)
class CameraDetailTest {

    @After
    fun tearDown() = DetailStand.stopApp()

    @Test
    fun todaysClipsAreListed() {
        val now = System.currentTimeMillis()
        DetailStand.signInWith("gw-31", """[{"uuid":"cam-1","name":"Door","model":"Camera","onlineStatus":1,
            "videos":[{"id":"v1","videoUrl":"http://127.0.0.1/v1.mp4","thumbnailUrl":"http://127.0.0.1/v1.jpg","uploadAt":$now,
            "linkedWith":{"uuid":"cam-1","model":"Camera","name":"Door"}}]}]""")
        val activity = DetailStand.open(NDDeviceModel.CAM, "gw-31", "cam-1").get()
        val fragment = activity.supportFragmentManager.fragments.flatMap { it.childFragmentManager.fragments }
            .filterIsInstance<SolvoTecFragment>().single()
        DetailStand.waitFor { fragment.calendarView?.dataSource != null }

        val today = CameraCalendarDateView(activity, null).apply { timestamp = now }
        IndexedCallback(fragment, 1).onCalendarDateClicked(today)
        DetailStand.waitFor { fragment.adapter.getItems().any { it is VideoItem } }
        assertEquals(listOf("v1"), fragment.adapter.getItems().filterIsInstance<VideoItem>().map { it.videoInfo.videoId })
    }

    companion object {
        @BeforeClass @JvmStatic
        fun startCloud() = DetailStand.start()
    }
}
