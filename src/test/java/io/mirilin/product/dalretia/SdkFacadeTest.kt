package io.mirilin.product.dalretia

import cloud.CloudStandIn
import io.mirilin.product.dalretia.services.account.isValidAsJWTToken
import io.mirilin.product.dalretia.services.account.model.v1.SignInRequest
import io.mirilin.product.dalretia.services.device.model.v1.accessory.attributes.ThermoAttrs
import io.mirilin.product.dalretia.services.device.model.v1.accessory.bledevice.thermo.NDThermoUpdateConfig
import io.mirilin.product.dalretia.services.device.model.v1.enums.TemperatureScale
import io.mirilin.product.dalretia.user.NDDalretiaUser
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/**
 * The SDK facade. NDDalretia.initialize against the cloud stand-in, then the handler's
 * services: sign in, read gateways and a device, update it and read it back; and the error paths
 * the SDK handles (401, token refresh, an error body as NDError, a JSON field missing).
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class SdkFacadeTest {

    /** Holds the tokens as the app's user agent does; a token that is no JWT or expired is exchanged. */
    class TestUser : NDDalretiaUser {
        override val appUUID = "test-app"
        override var token = ""
        var refreshToken = ""

        override fun isTokenValid(token: String) = token.isValidAsJWTToken()

        override suspend fun exchangeToken(refreshToken: String): String {
            token = handler.accountService.refreshToken(this.refreshToken).body?.data?.accessToken.orEmpty()
            return token
        }
    }

    companion object {
        const val EMAIL = "amy@localhost"
        const val THERMO = """{"uuid":"thermo-1","name":"Living room","model":"Pixi-HT","onlineStatus":1,
            "attributes":{"macAddress":"AA:BB:CC:DD:EE:01","temperatureScale":1}}"""
        val cloud: CloudStandIn by lazy {
            CloudStandIn.start().apply {
                addAccount(EMAIL, "right-pass")
                addGateway(EMAIL, """{"uuid":"gw-1","name":"Home","model":"Cube","onlineStatus":1,"devices":[$THERMO]}""")
                // Another account's device whose JSON lacks its required "name".
                addAccount("bob@localhost", "bob-pass")
                addGateway("bob@localhost", """{"uuid":"gw-2","name":"Shed","model":"Cube","onlineStatus":1,
                    "devices":[{"uuid":"thermo-2","model":"Pixi-HT","onlineStatus":1,"attributes":{"macAddress":"AA:BB:CC:DD:EE:02"}}]}""")
            }
        }
        val user = TestUser()
        val handler: NDDalretiaHandler
            get() = NDDalretia.initialize(NDDalretiaConfig("", cloud.baseUrl(), cloud.webSocket().url(), user)).handler
    }

    private fun signIn(password: String, email: String = EMAIL) = runBlocking {
        handler.accountService.signIn(SignInRequest(email, password, "client", user.appUUID))
    }

    @Test
    fun signInReadGatewaysAndUpdateADevice() = runBlocking {
        val wrong = signIn("wrong-pass")
        assertEquals(40301, wrong.ndError?.code)

        val right = signIn("right-pass")
        assertTrue(right.isSuccessful)
        user.token = right.body!!.data.accessToken
        user.refreshToken = right.body!!.data.refreshToken

        val gateways = handler.deviceService.getGateways()
        assertTrue(gateways.isSuccessful)
        val home = gateways.body!!.gateways.first { it.uuid == "gw-1" }
        assertEquals(listOf("thermo-1"), home.devices!!.map { it.uuid })

        assertEquals("Living room", handler.deviceService.getAccessory("thermo-1").body!!.name)
        val update = NDThermoUpdateConfig("Bedroom", attributes = NDThermoUpdateConfig.UpdateAttributes(TemperatureScale.FAHRENHEIT))
        assertTrue(handler.deviceService.updateAccessoryConfig("thermo-1", update).isSuccessful)

        val read = handler.deviceService.getAccessory("thermo-1").body!!
        assertEquals("Bedroom", read.name)
        assertEquals(TemperatureScale.FAHRENHEIT, (read.attributes as ThermoAttrs).temperatureScale)
    }

    @Test
    fun errorPaths() = runBlocking {
        val session = signIn("right-pass").body!!.data
        user.refreshToken = session.refreshToken

        // A token the client takes as valid but the cloud rejects: 401, its error body as NDError.
        user.token = session.accessToken.dropLast(2) + "xx"
        val rejected = handler.deviceService.getGateways()
        assertEquals(401, rejected.code)
        assertEquals(40100, rejected.ndError?.code)

        // A token that is no JWT is exchanged through refresh-token before the call goes out.
        user.token = "expired"
        assertTrue(handler.deviceService.getGateway("gw-1").isSuccessful)
        assertNotEquals("expired", user.token)

        // A required JSON field missing: the bridge answers 900 with Moshi's message.
        user.token = signIn("bob-pass", "bob@localhost").body!!.data.accessToken
        val broken = handler.deviceService.getAccessory("thermo-2")
        assertEquals(900, broken.code)
        assertTrue(broken.ndError!!.message.contains("name"))
    }
}
