package io.mirilin.dalretia.ui.splash

import android.content.Intent
import android.net.Uri
import io.mirilin.dalretia.AppOnStandIn
import io.mirilin.dalretia.R
import io.mirilin.dalretia.ui.main.MainActivity
import io.mirilin.dalretia.ui.main.device.entry.DevListStand
import io.mirilin.dalretia.ui.main.device.entry.component.GatewayAdapter
import io.mirilin.dalretia.ui.signin.SignInActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

/** The launcher's routing on the stored account, and the app's deep links to a main tab. */
@RunWith(RobolectricTestRunner::class)
class SplashActivityTest : AppOnStandIn() {

    @Test
    fun routesToSignInOrToTheLinkedTab() {
        Robolectric.buildActivity(SplashActivity::class.java).setup()
        val signIn = nextStarted()!!
        assertEquals(SignInActivity::class.java.name, signIn.component!!.className)
        assertTrue(signIn.getBooleanExtra("showWalkThrough", false))

        cloud.addAccount("amy@localhost", "right-pass")
        signIn("amy@localhost", "right-pass")
        val link = Intent(Intent.ACTION_VIEW, Uri.parse("dalretia://io.mirilin.dalretia.enearch/account"))
        val splash = Robolectric.buildActivity(SplashActivity::class.java, link).setup().get()
        val main = nextStarted()!!
        assertEquals(MainActivity::class.java.name, main.component!!.className)
        assertTrue(splash.isFinishing)
        val activity = Robolectric.buildActivity(MainActivity::class.java, main).setup().get()
        assertEquals(R.id.Account, activity.bottomNavigationView.selectedItemId)
        assertEquals(R.id.Account, activity.navControllerLiveData!!.value!!.graph.id)

        // A link naming the first of three gateways shows that gateway's page on the DEVICE tab (the list alone shows the last).
        for (gw in listOf("gw-1", "gw-2", "gw-3")) cloud.addGateway("amy@localhost", """{"uuid":"$gw","name":"$gw","model":"Cube","onlineStatus":1,"devices":[
            {"uuid":"t-$gw","name":"$gw room","model":"Pixi-HT","onlineStatus":1,"attributes":{"macAddress":"AA:BB:CC:DD:EE:0${gw.last()}"}}]}""")
        val deviceLink = Intent(Intent.ACTION_VIEW, Uri.parse("dalretia://io.mirilin.dalretia.enearch/device?gatewayUuid=gw-1"))
        Robolectric.buildActivity(SplashActivity::class.java, deviceLink).setup()
        val devices = Robolectric.buildActivity(MainActivity::class.java, nextStarted()!!).setup().get()
        assertEquals(R.id.Device, devices.bottomNavigationView.selectedItemId)
        val pager = DevListStand.deviceEntry(devices).binding.vpDeviceEntryWrapper
        settle { (pager.adapter as GatewayAdapter).items.size == 3 }
        settle(1) { false }
        // The page shown is gw-1's (pages shifted by one: page 0 copies the last gateway), and so is the card list below it.
        assertEquals(1, pager.currentItem)
        assertEquals("gw-1", DevListStand.deviceEntry(devices).deviceEntryViewModel.statusLiveData.value)

        // On a later start, the three gateways cached, a link naming the second shows its page and its cards.
        val secondLink = Intent(Intent.ACTION_VIEW, Uri.parse("dalretia://io.mirilin.dalretia.enearch/device?gatewayUuid=gw-2"))
        Robolectric.buildActivity(SplashActivity::class.java, secondLink).setup()
        val later = DevListStand.deviceEntry(Robolectric.buildActivity(MainActivity::class.java, nextStarted()!!).setup().get())
        settle { "gw-2 room" in DevListStand.texts(later.accessoryRecyclerView) }
        settle(1) { false }
        assertEquals(2, later.binding.vpDeviceEntryWrapper.currentItem)
        assertEquals(listOf("gw-2 room"), DevListStand.texts(later.accessoryRecyclerView).filter { it.endsWith(" room") })
    }
}
