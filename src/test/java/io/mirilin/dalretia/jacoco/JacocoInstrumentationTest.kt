package io.mirilin.dalretia.jacoco

import io.mirilin.dalretia.AppOnStandIn
import android.app.Instrumentation
import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.os.Environment
import android.os.Looper
import android.os.Process
import androidx.lifecycle.Lifecycle
import androidx.navigation.findNavController
import androidx.test.core.app.ApplicationProvider
import cloud.CloudStandIn
import com.google.firebase.FirebaseApp
import io.mirilin.dalretia.R
import io.mirilin.dalretia.storage.db.DalretiaDatabase
import io.mirilin.product.dalretia.NDDalretia
import java.io.File
import org.jacoco.agent.rt.internal_aeaf9ab.Offline
import org.junit.After
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowEnvironment
import org.robolectric.shadows.ShadowProcess

/**
 * Coverage run: JacocoInstrumentation prepares coverage.ec and marks the run started; its
 * onStart asks for InstrumentationActivity through startActivitySync, which Robolectric does not
 * implement (ShadowInstrumentation throws "Implement me!!" on the instrumentation thread), so the
 * test starts that activity with the same intent: it opens as the splash. EndInstrumentReceiver then writes the JaCoCo execution data (an offline-instrumented
 * class stands registered with the agent runtime) and ends the process.
 */
@RunWith(RobolectricTestRunner::class)
// Its own sandbox (a distinct instrumentation config): the started app binds Kotlin objects
// (UserRepository.accountDao, its agent's SDK handler) to this test's database and SDK for the
// sandbox's life, which tests of those objects in the default sandbox must not inherit.
@Config(instrumentedPackages = ["io.mirilin.dalretia.started"])
class JacocoInstrumentationTest {
    companion object {
        lateinit var cloud: CloudStandIn

        @BeforeClass @JvmStatic
        fun startCloud() {
            cloud = CloudStandIn.start()
            System.setProperty("dalretia.endpoint", cloud.baseUrl())
            System.setProperty("dalretia.wsEndpoint", cloud.webSocket().url())
            System.setProperty("jacoco-agent.output", "none")
            NDDalretia.mInstance = null
            DalretiaDatabase.instance = null
        }

        @AfterClass @JvmStatic
        fun stopCloud() = cloud.stop()
    }

    private val app = ApplicationProvider.getApplicationContext<Context>()

    /** The singletons one application leaves, dropped before the next. */
    @After
    fun forgetApp() = AppOnStandIn.forgetApp()

    @Test
    fun coverageFileWrittenAtTheEnd() {
        FirebaseApp.initializeApp(app)
        val instrumentation = JacocoInstrumentation()
        Instrumentation::class.java.declaredMethods.first { it.name == "init" }.apply { isAccessible = true }.invoke(
            instrumentation, RuntimeEnvironment.getActivityThread(), app, app, ComponentName(app, JacocoInstrumentation::class.java), null, null
        )
        instrumentation.onCreate(Bundle())
        (Instrumentation::class.java.getDeclaredField("mRunner").apply { isAccessible = true }.get(instrumentation) as Thread).join(10_000)
        val file = File(app.getExternalFilesDir(null), "coverage.ec")
        assertEquals(true to file.path, CoverageState.started to CoverageState.coverageFilePath)
        assertTrue(file.exists())

        val activity = Robolectric.buildActivity(
            InstrumentationActivity::class.java, Intent(app, InstrumentationActivity::class.java).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        ).setup().get()
        assertTrue(activity.lifecycle.currentState.isAtLeast(Lifecycle.State.RESUMED))
        assertEquals(R.id.splashEntryFragment, activity.findNavController(R.id.flt_splash_container).graph.startDestinationId)

        Offline.getProbes(0x5eedL, "io/mirilin/dalretia/Covered", 2)[0] = true
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED)
        app.sendBroadcast(Intent(app, EndInstrumentReceiver::class.java))
        shadowOf(Looper.getMainLooper()).idle()
        assertTrue(ShadowProcess.wasKilled(Process.myPid()))
        val data = file.readBytes()
        assertEquals(listOf(0x01, 0xC0, 0xC0), data.take(3).map { it.toInt() and 0xFF })
        assertTrue(String(data, Charsets.ISO_8859_1).contains("io/mirilin/dalretia/Covered"))
    }
}
