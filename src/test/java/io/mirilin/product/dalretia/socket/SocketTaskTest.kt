package io.mirilin.product.dalretia.socket

import android.os.Looper
import cloud.CloudStandIn
import com.squareup.moshi.Moshi
import io.mirilin.product.dalretia.NDDalretia
import io.mirilin.product.dalretia.NDDalretiaConfig
import io.mirilin.product.dalretia.NDDalretiaDeviceStatusListener
import io.mirilin.product.dalretia.NDDalretiaLongConnectionHandler.ConnectionStatus
import io.mirilin.product.dalretia.SdkFacadeTest.TestUser
import io.mirilin.product.dalretia.moshi.DalretiaMoshiProvider
import io.mirilin.product.dalretia.services.account.model.v1.SignInRequest
import io.mirilin.product.dalretia.services.device.model.v1.accessory.NDAccessory
import io.mirilin.product.dalretia.services.device.model.v1.accessory.bledevice.thermo.NDThermoUpdateConfig
import io.mirilin.product.dalretia.socket.impl.websocket.services.SocketTaskServiceWrapperImpl
import io.mirilin.product.dalretia.socket.model.webrtc.model.RTCHangUp
import io.mirilin.product.dalretia.socket.model.webrtc.model.RTCHangUpData
import java.security.KeyPairGenerator
import java.util.Base64
import javax.crypto.Cipher
import kotlinx.coroutines.CompletableDeferred
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Deferred
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.async
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/**
 * The app's websocket (NDDalretia's socket task service) against the cloud stand-in's
 * websocket. A GDP Wi-Fi scan goes out through the app's own ScanSocketTask and comes back as
 * access points, a key exchange returns a key wrapped with the app's public key; a REST update reaches NDDalretiaDeviceStatusListener as a DDU publish; an unknown
 * gateway, a key exchange the cloud refuses and a rejected token take the error paths.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class SocketTaskTest {

    private val cloud = CloudStandIn.start().apply {
        addAccount(EMAIL, "right-pass")
        addGateway(EMAIL, """{"uuid":"gw-1","name":"Home","model":"Cube","onlineStatus":1,
            "wifiAccessPoints":[{"ssid":"home-net","rssi":-40,"wifi_security":"WPA2"}],
            "devices":[{"uuid":"thermo-1","name":"Living room","model":"Pixi-HT","onlineStatus":1,
            "attributes":{"macAddress":"AA:BB:CC:DD:EE:01","temperatureScale":1}}]}""")
    }
    private val user = TestUser()
    private val sdk = run {
        NDDalretia.mInstance = null
        NDDalretia.initialize(NDDalretiaConfig("", cloud.baseUrl(), cloud.webSocket().url(), user))
    }
    private val service = sdk.handler.taskService as SocketTaskServiceWrapperImpl

    @After
    fun tearDown() {
        sdk.hangup()
        NDDalretia.mInstance = null
        cloud.stop()
    }

    /** Runs the call off the main thread and turns the main looper (LiveData, Dispatchers.Main) until it ends. */
    private fun <T> await(call: suspend () -> T): T {
        val result: Deferred<T> = GlobalScope.async(Dispatchers.IO) { call() }
        val end = System.currentTimeMillis() + 20_000
        while (!result.isCompleted && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(20)
        }
        assertTrue("timed out", result.isCompleted)
        return runBlocking { result.await() }
    }

    private fun signIn() {
        val session = await { sdk.handler.accountService.signIn(SignInRequest(EMAIL, "right-pass", "client", user.appUUID)) }
        user.token = session.body!!.data.accessToken
    }

    @Test
    fun wifiScanAndDevicePublish() {
        signIn()
        val updated = CompletableDeferred<NDAccessory<*>>()
        sdk.deviceStatusListener = object : NDDalretiaDeviceStatusListener {
            override val scope = CoroutineScope(Dispatchers.IO)
            override suspend fun onAccessoryInfoUpdated(accessory: NDAccessory<*>) {
                updated.complete(accessory)
            }
        }

        val scan = await { sdk.handler.taskService.getWifiScanList("gw-1") }
        assertTrue(scan.isSuccessful)
        assertEquals(listOf("home-net"), scan.body!!.map { it.ssid })
        assertEquals(ConnectionStatus.Connected, service.connectionHandler.connectionStatus)

        // Key exchange (KEP): the key comes back wrapped with the app's public key.
        val pair = KeyPairGenerator.getInstance("RSA").apply { initialize(2048) }.genKeyPair()
        val publicKey = Base64.getEncoder().encodeToString(pair.public.encoded)
        val exchanged = await { sdk.handler.taskService.getKeyExchangeInfo("gw-1", publicKey, "7") }
        val wrapped = exchanged.body!!.encKeys.single()
        assertEquals("7", wrapped.key_id)
        val rsa = Cipher.getInstance("RSA/ECB/PKCS1Padding").apply { init(Cipher.DECRYPT_MODE, pair.private) }
        assertEquals(16, rsa.doFinal(Base64.getDecoder().decode(wrapped.key)).size)

        assertTrue(await { sdk.handler.deviceService.updateAccessoryConfig("thermo-1", NDThermoUpdateConfig("Bedroom")) }.isSuccessful)
        assertEquals("Bedroom", await { updated.await() }.name)
    }

    @Test
    fun unknownGatewayAndRejectedToken() {
        signIn()
        assertFalse(await { sdk.handler.taskService.getWifiScanList("gw-404") }.isSuccessful)
        sdk.hangup()

        // A token the app takes as valid that the cloud refuses: the upgrade fails, no session.
        user.token = user.token.dropLast(2) + "xx"
        sdk.reconnect()
        await {
            while (service.connectionHandler?.connectionStatus == ConnectionStatus.Connecting) Thread.sleep(20)
        }
        assertEquals(ConnectionStatus.Disconnect, service.connectionHandler.connectionStatus)
        assertEquals(0, cloud.webSocket().appConnections())
    }

    /** A hang-up with an error message carries it under the name the message declares, err_msg. */
    @Test
    fun hangUpCarriesItsErrorMessage() {
        val sent = DalretiaMoshiProvider.moshi.adapter(RTCHangUp::class.java)
            .toJson(RTCHangUp("s-1", RTCHangUpData(roomId = "gw-1", errorMessage = "camera busy")))
        val data = Moshi.Builder().build().adapter(Map::class.java).fromJson(sent)!!["data"] as Map<*, *>
        assertEquals("camera busy", data["err_msg"])
    }

    @Test
    fun refusedKeyExchange() {
        signIn()
        // An EC key where the cloud wraps with RSA: the KEP answer is 400, and the call ends with an error response.
        val publicKey = Base64.getEncoder().encodeToString(KeyPairGenerator.getInstance("EC").genKeyPair().public.encoded)
        assertFalse(await { sdk.handler.taskService.getKeyExchangeInfo("gw-1", publicKey, "7") }.isSuccessful)
    }

    companion object {
        const val EMAIL = "amy@localhost"
    }
}
