package io.mirilin.dalretia.ui.main.device.detail.cam

import android.graphics.drawable.BitmapDrawable
import android.widget.ImageView
import io.mirilin.dalretia.R
import io.mirilin.dalretia.ui.main.device.detail.DetailStand
import io.mirilin.dalretia.ui.main.device.entry.DevListStand
import java.awt.image.BufferedImage
import java.io.ByteArrayOutputStream
import javax.imageio.ImageIO
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/**
 * The camera card on the device list shows the camera's latest snapshot, downloaded encrypted
 * and decrypted with the key exchanged over the websocket. (Alone in its class: the device list
 * opens on the account's first gateway, which another test's gateway would be; setting its pager to
 * this one left the cards on the first gateway's.)
 */
@RunWith(RobolectricTestRunner::class)
class CameraSnapshotTest {

    @After
    fun tearDown() = DetailStand.stopApp()

    @Test
    fun theCardShowsTheLatestSnapshotDecrypted() {
        val url = DetailStand.cloud.upload("gw-31f", "cd".repeat(20), png(3, 2))
        DetailStand.signInWith("gw-31f", """[{"uuid":"cam-gw-31f","name":"Door","model":"Camera","onlineStatus":1,
            "info":{"id":"snap-1","videoUrl":null,"thumbnailUrl":"$url","uploadAt":${System.currentTimeMillis()}}}]""")
        val cards = DevListStand.deviceEntry(DevListStand.openDeviceTab().get()).accessoryRecyclerView

        // The PNG's size is only readable decrypted.
        DetailStand.waitFor { (cards.findViewById<ImageView>(R.id.buzzCameraThumbnail)?.drawable as? BitmapDrawable)?.bitmap?.width == 3 }
        assertEquals(2, (cards.findViewById<ImageView>(R.id.buzzCameraThumbnail).drawable as BitmapDrawable).bitmap.height)
    }

    private fun png(width: Int, height: Int): ByteArray = ByteArrayOutputStream().also {
        ImageIO.write(BufferedImage(width, height, BufferedImage.TYPE_INT_RGB), "png", it)
    }.toByteArray()

    companion object {
        @BeforeClass @JvmStatic
        fun startCloud() = DetailStand.start()
    }
}
