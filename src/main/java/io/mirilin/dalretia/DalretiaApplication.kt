/*
 * Starts the app: on its one onCreate it pulls two objects from the Hilt singleton component,
 * opens the databases, starts the Dalretia SDK, sets the user agent and sizes a bitmap cache, then
 * wires LiveData observers that pass device-list and status changes to handlers. onCreate depends
 * on a fixed order: inject() must run first, because it fills both lateinit fields and also calls
 * super.onCreate(). NDDalretia.initialize must come before UserAgent.init(). Two compareAndSet
 * flags on the notification state keep the observers from being registered a second time.
 */
package io.mirilin.dalretia

import android.annotation.SuppressLint
import android.app.ActivityManager
import android.content.Context
import androidx.appcompat.app.AppCompatDelegate
import androidx.multidex.MultiDexApplication
import app.click.ObserverAdapter
import app.device.status.DeviceStatusViewModel
import app.device.status.EcnControlErrorHandler
import app.dispatch.ServiceLambda
import app.hilt.component.GeneratedSingletonComponent
import app.hilt.component.HiltComponentSupplier
import app.hilt.component.SingletonComponentImpl
import app.notify.NotificationState
import dagger.hilt.android.internal.managers.ApplicationComponentManager
import dagger.hilt.internal.GeneratedComponentManager
import io.mirilin.dalretia.data.agent.UserAgent
import io.mirilin.dalretia.network.camera.CamImageLoader
import io.mirilin.dalretia.storage.cache.CachedDatabase
import io.mirilin.dalretia.storage.db.DalretiaDatabase
import io.mirilin.product.dalretia.NDDalretia
import io.mirilin.product.dalretia.NDDalretiaConfig
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.MainScope

class DalretiaApplication : MultiDexApplication(), CoroutineScope, GeneratedComponentManager<Any> {
    /**
     * Filled only by inject() from the singleton component's notificationStateProvider; reading it
     * earlier throws UninitializedPropertyAccessException.
     */
    lateinit var ecnControlErrorViewModel: NotificationState
    lateinit var egConfig: NDDalretiaConfig

    /**
     * Backs coroutineContext, so coroutines launched with the application as their scope run on
     * the main dispatcher under a SupervisorJob.
     */
    private val applicationScope = MainScope()
    /**
     * One manager serves both generatedComponent() and inject(), so the cast in inject() and
     * outside callers see the same component.
     */
    private val hiltComponentManager: ApplicationComponentManager =
            ApplicationComponentManager(HiltComponentSupplier(this, 15))
    /**
     * Makes inject() fill the fields at most once per instance.
     */
    private var initialized = false

    override val coroutineContext: CoroutineContext
        get() = applicationScope.coroutineContext

    override fun generatedComponent(): Any {
        return hiltComponentManager.generatedComponent()
    }

    /**
     * Injects the two fields only on its first call, but calls super.onCreate() on every call, so
     * onCreate must not call super itself as well.
     */
    private fun inject() {
        if (!initialized) {
            initialized = true
            // Casts down to the generated implementation to reach its providers directly; a
            // component of any other type throws ClassCastException here.
            val singletonComponent =
                    (hiltComponentManager.generatedComponent() as GeneratedSingletonComponent)
                            as SingletonComponentImpl
            this.ecnControlErrorViewModel =
                    singletonComponent.notificationStateProvider.get() as NotificationState
            this.egConfig = singletonComponent.binding6.get() as NDDalretiaConfig
        }
        super.onCreate()
    }

    override fun onCreate() {
        inject()
        AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_NO)
        // Both calls are made only for their side effects; neither result is kept here.
        DalretiaDatabase.getInstance(applicationContext)
        CachedDatabase.cacheHolder.getDatabase(
                applicationContext
        )

        // Initialize Dalretia SDK
        val dalretia: NDDalretia = NDDalretia.initialize(this.egConfig)
        // UserAgent.init() reads NDDalretia.getInstance(), which throws before initialize.
        UserAgent.init()
        // Set only at this point, so code that reads appContext before onCreate reaches this line
        // throws UninitializedPropertyAccessException.
        appContext = applicationContext
        // The SDK instance receives the lifecycle callbacks of every activity started after this.
        registerActivityLifecycleCallbacks(dalretia)

        val activityManager: ActivityManager =
                applicationContext.getApplicationContext()
                        .getSystemService(Context.ACTIVITY_SERVICE) as ActivityManager
        val memoryClass: Int = activityManager.getMemoryClass()
        // getMemoryClass() gives megabytes, so multiplying by 1024 gives kilobytes; with a memory
        // class of 256, cacheSize = 1024 * 256 / 8 = 32768.
        val cacheSize = 1024 * memoryClass / 8
        // Use 1/8th of the available memory for this memory cache.
        CamImageLoader.bitmapCache.resize(cacheSize)
        // Lets CamImageLoader receive the system's memory-trim and configuration callbacks, for
        // the lifetime of the process.
        registerComponentCallbacks(CamImageLoader)

        // Only the caller that turns started from false to true goes on; any later call returns
        // here without adding observers.
        if (!ecnControlErrorViewModel.started
                        .compareAndSet(false, true)) { // Prevent multiple initialization
            return
        }
        val settings: DeviceStatusViewModel = ecnControlErrorViewModel.settings
        // This flag guards only the six device-list observers; the status observer below is still
        // added whenever the started check passed.
        if (settings.refreshing
                        .compareAndSet(false, true)) { // Observe each device list only once
            // Each device list gets one handler, with indexes 0 to 5 in the order airCon, dorvalin,
            // selreRo, evMonoCharger, stgBattery, floorHeater.
            settings.hemsDeviceRepository.airConLiveData
                    .observeForever(
                            ObserverAdapter(
                                    26,
                                    EcnControlErrorHandler(settings, 0)
                            )
                    )
            settings.hemsDeviceRepository.dorvalinLiveData
                    .observeForever(
                            ObserverAdapter(
                                    26,
                                    EcnControlErrorHandler(settings, 1)
                            )
                    )
            settings.hemsDeviceRepository.selreRoLiveData
                    .observeForever(
                            ObserverAdapter(
                                    26,
                                    EcnControlErrorHandler(settings, 2)
                            )
                    )
            settings.hemsDeviceRepository.evMonoChargerLiveData
                    .observeForever(
                            ObserverAdapter(
                                    26,
                                    EcnControlErrorHandler(settings, 3)
                            )
                    )
            settings.hemsDeviceRepository.stgBatteryLiveData
                    .observeForever(
                            ObserverAdapter(
                                    26,
                                    EcnControlErrorHandler(settings, 4)
                            )
                    )
            settings.hemsDeviceRepository.floorHeaterLiveData
                    .observeForever(
                            ObserverAdapter(
                                    26,
                                    EcnControlErrorHandler(settings, 5)
                            )
                    )
        }

        // Observe the overall device status
        settings.statusLiveData.observeForever(
                ObserverAdapter(
                        14,
                        ServiceLambda(
                                this.ecnControlErrorViewModel, 22
                        )
                )
        )
    }

    /**
     * Holds the application context for static access once onCreate has set it.
     */
    companion object {
        @SuppressLint("StaticFieldLeak")
        lateinit var appContext: Context
    }
}
