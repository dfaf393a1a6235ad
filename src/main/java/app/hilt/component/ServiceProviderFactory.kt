/*
 * Builds one object per call to get, choosing the branch by the providerId fixed at construction.
 * Each branch pulls its dependencies through the component's binding providers and casts them to
 * the types it needs. The ids chain together: the handler in case 5 comes from binding6's
 * NDDalretiaConfig, the databases in cases 3 and 4 from the application context, and the
 * repositories and use cases from those. Each fetched dependency goes through
 * Preconditions.checkNotNull, so a null fails at that point with NullPointerException.
 */
package app.hilt.component

import app.repository.SearchDaoHolder
import dagger.internal.Provider

import app.device.status.DeviceStatusViewModel

import dagger.internal.Preconditions
import dagger.hilt.android.internal.modules.ApplicationContextModule_ProvideContextFactory

import ui.signin.ContextHolder
import io.mirilin.dalretia.R

import io.mirilin.dalretia.data.agent.UserAgent
import io.mirilin.dalretia.data.appsetting.AppSettingRepository
import io.mirilin.dalretia.data.appsetting.AppAttrRepository
import io.mirilin.dalretia.data.devices.HemsDeviceRepository
import io.mirilin.dalretia.storage.cache.CachedDatabase
import io.mirilin.dalretia.storage.db.DalretiaDatabase
import io.mirilin.product.dalretia.NDDalretia
import io.mirilin.product.dalretia.NDDalretiaConfig
import io.mirilin.product.dalretia.NDDalretiaHandler

import app.di.AppModule

import app.post.PostDataSource
import app.post.PostRepository

import app.notification.NotificationHelper

import appattr.AppAttrInfoUseCase

import app.notify.NotificationState

/**
 * The component supplies the application context module and the binding providers read in get;
 * providerId never changes, so every call takes the same branch.
 */
class ServiceProviderFactory(
    @JvmField val component: SingletonComponentImpl,
    @JvmField val providerId: Int
) : Provider<Any?> {

    /**
     * Ids 1 to 4 return whatever their getInstance calls give, id 15 keeps one instance in
     * SearchDaoHolder, and ids 0, 6, 7, 8, 9, 14 and 16 call a constructor on every call.
     */
    override fun get(): Any? {
        return when (providerId) {
            0 -> {
                // The context comes from the component's application module, and checkNotNull
                // stops a null one before it reaches NotificationState.
                val context = ApplicationContextModule_ProvideContextFactory.provideContext(component.applicationModule)
                Preconditions.checkNotNull(context)
                // binding1 must yield a NotificationHelper, binding2 a HemsDeviceRepository and
                // binding7 an AppSettingRepository; any other type throws ClassCastException here.
                val preferenceStore = component.binding1.get() as NotificationHelper
                // A new DeviceStatusViewModel is built on each call.
                val deviceSettingRepository = DeviceStatusViewModel(
                    component.binding2.get() as HemsDeviceRepository,
                    component.binding7.get() as AppSettingRepository
                )
                NotificationState(context, preferenceStore, deviceSettingRepository)
            }
            1 -> {
                val context = ApplicationContextModule_ProvideContextFactory.provideContext(component.applicationModule)
                Preconditions.checkNotNull(context)
                NotificationHelper.getInstance(context)
            }
            2 -> {
                // Every DAO and service is null-checked first, so a missing one fails here rather
                // than inside HemsDeviceRepository.
                val deviceGroupDao = (component.binding3.get() as DalretiaDatabase).apiConfig()
                Preconditions.checkNotNull(deviceGroupDao)
                val deviceInfoDao = (component.binding3.get() as DalretiaDatabase).deviceDaoHolder()
                Preconditions.checkNotNull(deviceInfoDao)
                val deviceStateDao = (component.binding3.get() as DalretiaDatabase).gatewayDaoHolder()
                Preconditions.checkNotNull(deviceStateDao)
                // This DAO comes from CachedDatabase through binding4; the other DAOs come from
                // DalretiaDatabase.
                val cachedDeviceDao = (component.binding4.get() as CachedDatabase).getVideosDao()
                Preconditions.checkNotNull(cachedDeviceDao)
                val deviceDao = (component.binding3.get() as DalretiaDatabase).deviceDao()
                Preconditions.checkNotNull(deviceDao)
                val deviceSettingDao = (component.binding3.get() as DalretiaDatabase).settingsDaoHolder()
                Preconditions.checkNotNull(deviceSettingDao)
                val deviceService = (component.binding5.get() as NDDalretiaHandler).deviceService
                Preconditions.checkNotNull(deviceService)
                val associationService = (component.binding5.get() as NDDalretiaHandler).associationService
                Preconditions.checkNotNull(associationService)
                // The arguments are not in the order fetched: the first three DAOs, then the
                // settings DAO, the cached DAO and deviceDao, followed by the two services.
                HemsDeviceRepository.getInstance(
                    deviceGroupDao,
                    deviceInfoDao,
                    deviceStateDao,
                    deviceSettingDao,
                    cachedDeviceDao,
                    deviceDao,
                    deviceService,
                    associationService
                )
            }
            3 -> {
                val context = ApplicationContextModule_ProvideContextFactory.provideContext(component.applicationModule)
                Preconditions.checkNotNull(context)
                val database = DalretiaDatabase.getInstance(context)
                Preconditions.checkNotNull(database)
                database
            }
            4 -> {
                val context = ApplicationContextModule_ProvideContextFactory.provideContext(component.applicationModule)
                Preconditions.checkNotNull(context)
                val database = CachedDatabase.getInstance(context)
                Preconditions.checkNotNull(database)
                database
            }
            5 -> {
                val config = component.binding6.get() as NDDalretiaConfig
                // initialize runs with binding6's config on every call to this case, and only the
                // handler it returns is kept.
                val handler = NDDalretia.initialize(config).handler
                Preconditions.checkNotNull(handler)
                handler
            }
            6 -> {
                // The endpoints come from the dalretia.endpoint and dalretia.wsEndpoint system
                // properties, and the defaults shown are used when a property is unset.
                val agent = UserAgent
                NDDalretiaConfig(
                    "",
                    System.getProperty("dalretia.endpoint", "https://api.example/api/"),
                    System.getProperty("dalretia.wsEndpoint", "https://websocket.example/register/"),
                    agent
                )
            }
            7 -> {
                val appSettingService = (component.binding5.get() as NDDalretiaHandler).appSettingService
                Preconditions.checkNotNull(appSettingService)
                // A new repository wraps the handler's appSettingService each time; a null service
                // stops at the check above.
                AppSettingRepository(appSettingService)
            }
            8 -> {
                val context = ApplicationContextModule_ProvideContextFactory.provideContext(component.applicationModule)
                Preconditions.checkNotNull(context)
                val appSettingService = (component.binding5.get() as NDDalretiaHandler).appSettingService
                Preconditions.checkNotNull(appSettingService)
                // The third argument is the DAO returned by serviceSolutionDao.
                val appSettingDao = (component.binding3.get() as DalretiaDatabase).serviceSolutionDao()
                Preconditions.checkNotNull(appSettingDao)
                AppAttrRepository(context, appSettingService, appSettingDao)
            }
            // binding8 must yield an AppAttrRepository, or the cast throws ClassCastException.
            9 -> AppAttrInfoUseCase(component.binding8.get() as AppAttrRepository)
            10 -> AppModule.provideDalretiaService(component.binding5.get() as NDDalretiaHandler)
            11 -> {
                val context = ApplicationContextModule_ProvideContextFactory.provideContext(component.applicationModule)
                Preconditions.checkNotNull(context)
                // This case returns a String resource rather than a service object.
                context.getString(R.string.dalretia_partner_id)
            }
            12 -> {
                val notificationService = (component.binding5.get() as NDDalretiaHandler).notificationService
                Preconditions.checkNotNull(notificationService)
                val deviceRepository = component.binding2.get() as HemsDeviceRepository
                // This DAO comes from apiConfig, the same call that case 2 uses for its first
                // repository argument.
                val deviceInfoDao = (component.binding3.get() as DalretiaDatabase).apiConfig()
                Preconditions.checkNotNull(deviceInfoDao)
                AppModule.provideNotificationRepository(notificationService, deviceRepository, deviceInfoDao)
            }
            13 -> {
                // The search-post DAO from binding4 is paired with binding14's PostDataSource.
                val cachedMessageDao = (component.binding4.get() as CachedDatabase).getSearchPostDao()
                Preconditions.checkNotNull(cachedMessageDao)
                AppModule.providePostRepository(
                    cachedMessageDao,
                    component.binding14.get() as PostDataSource
                )
            }
            14 -> {
                val postService = (component.binding5.get() as NDDalretiaHandler).postService
                Preconditions.checkNotNull(postService)
                // Cases 13 and 15 read this PostDataSource through binding14.
                PostDataSource(postService)
            }
            15 -> {
                // The DAO and the PostDataSource are fetched before the instance check, so they
                // are obtained on every call even when an instance already exists.
                val cachedDatabase = component.binding4.get() as CachedDatabase
                // The search results' DAO and database (SearchDaoHolder), not the home feed's.
                val cachedPostDao = cachedDatabase.getCacheMigrations()
                Preconditions.checkNotNull(cachedPostDao)
                val postDataSource = component.binding14.get() as PostDataSource
                val lock = SearchDaoHolder.lock
                // The first read happens outside the lock; when it is null, the instance is read
                // again inside the lock, so two threads that both see null create only one, and
                // the later thread returns the one already stored.
                val current = SearchDaoHolder.instance
                if (current == null) {
                    // Single shared instance, created once under the lock.
                    synchronized(lock) {
                        var created = SearchDaoHolder.instance
                        if (created == null) {
                            created = SearchDaoHolder(cachedPostDao, postDataSource, cachedDatabase)
                            SearchDaoHolder.instance = created
                        }
                        created
                    }
                } else {
                    current
                }
            }
            16 -> {
                val context = ApplicationContextModule_ProvideContextFactory.provideContext(component.applicationModule)
                Preconditions.checkNotNull(context)
                // A new ContextHolder is built on each call.
                ContextHolder(context)
            }

            else -> throw AssertionError(providerId)
        }
    }
}
