/*
 * Dagger module that supplies three app-wide singletons from its companion object: a device cache
 * holder, a notification repository and a post repository. The repositories come from their own
 * getInstance factories, so injected code and code calling those factories directly can share the
 * same objects.
 */
package app.di

import app.cache.DeviceCacheHolder
import app.cache.db.ApiConfig
import app.post.PostDataSource
import app.post.PostRepository
import dagger.Module
import dagger.Provides
import io.mirilin.dalretia.data.devices.HemsDeviceRepository
import io.mirilin.dalretia.data.repository.NotificationRepository
import io.mirilin.dalretia.storage.cache.dao.HomePostDao
import io.mirilin.product.dalretia.NDDalretiaHandler
import io.mirilin.product.dalretia.services.notification.NotificationService
import javax.inject.Singleton

@Module
abstract class AppModule {

    companion object {
        @Singleton
        @Provides
        fun provideDalretiaService(egHandler: NDDalretiaHandler): DeviceCacheHolder {
            // An existing DeviceCacheHolder.instance is returned as is, ignoring egHandler;
            // otherwise a new holder is built and stored in that static field, so later direct
            // reads of the field see the injected object.
            return DeviceCacheHolder.instance ?: DeviceCacheHolder(egHandler).also { DeviceCacheHolder.instance = it }
        }

        @Singleton
        @Provides
        fun provideNotificationRepository(
            service: NotificationService,
            hemsDeviceRepository: HemsDeviceRepository,
            apiConfig: ApiConfig
        ): NotificationRepository {
            return NotificationRepository.getInstance(service, hemsDeviceRepository, apiConfig)
        }

        @Singleton
        @Provides
        fun providePostRepository(
            homePostDao: HomePostDao,
            postDataSource: PostDataSource
        ): PostRepository {
            return PostRepository.getInstance(homePostDao, postDataSource)
        }
    }
}
