package io.mirilin.dalretia.ui.devicesettings

import io.mirilin.dalretia.settleDatabase
import io.mirilin.dalretia.runLooper
import androidx.test.core.app.ApplicationProvider
import cloud.CloudStandIn
import com.google.firebase.FirebaseApp
import io.mirilin.dalretia.data.agent.UserAgent
import io.mirilin.dalretia.data.appsetting.AppSettingRepository
import io.mirilin.dalretia.data.devices.HemsDeviceRepository
import io.mirilin.dalretia.storage.db.DalretiaDatabase
import io.mirilin.dalretia.storage.db.data.AccountInfo
import io.mirilin.product.dalretia.NDDalretia
import io.mirilin.product.dalretia.api.impl.extra.user.ioe.MiriLinUserAgentImpl
import io.mirilin.product.dalretia.services.account.NDSignInUserConfig
import kotlinx.coroutines.runBlocking

/**
 * The cloud stand-in the app reads its endpoints from (started before the application, as the
 * settings screens' tests need), and an account signed in against it and stored as the sign-in
 * screen stores it. Process-wide singletons are dropped so the next application builds its own.
 */
object SignedInCloud {
    const val EMAIL = "amy@localhost"

    fun start(): CloudStandIn = CloudStandIn.start().also {
        it.addAccount(EMAIL, "right-pass")
        System.setProperty("dalretia.endpoint", it.baseUrl())
        System.setProperty("dalretia.wsEndpoint", it.webSocket().url())
        reset()
    }

    fun signIn() = runBlocking {
        // What the manifest's FirebaseInitProvider does at start (Analytics reads the default app).
        FirebaseApp.initializeApp(ApplicationProvider.getApplicationContext())
        val body = MiriLinUserAgentImpl().signIn(NDSignInUserConfig("", EMAIL, "right-pass", "")).body!!.data
        DalretiaDatabase.getInstance().accountDao().updateAccount(
            AccountInfo(body.userUuid, EMAIL, "amy", body.accessToken, body.refreshToken, uuid = body.userUuid))
        waitFor { UserAgent.accountInfo }
    }

    fun reset() {
        settleDatabase()
        NDDalretia.mInstance?.hangup()
        NDDalretia.mInstance = null
        DalretiaDatabase.instance?.close()
        DalretiaDatabase.instance = null
        HemsDeviceRepository.instance = null
        AppSettingRepository.instance = null
    }

    /** Runs the main looper, its clock moving on, until [value] gives non-null (work on Dispatchers.IO ends there). */
    fun <T> waitFor(value: () -> T?): T {
        val end = System.currentTimeMillis() + 10_000
        while (System.currentTimeMillis() < end) {
            runLooper(20)
            value()?.let { return it }
            Thread.sleep(20)
        }
        error("timed out")
    }
}
