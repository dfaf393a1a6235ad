/*
 * Service-level Hilt component that fills FCMService's dependency from the singleton component it
 * holds.
 */
package app.hilt.component;

public final class ServiceComponentImpl implements dagger.hilt.internal.GeneratedComponent, dagger.hilt.android.components.ServiceComponent, app.notification.ServiceEntryPoint {
  public final SingletonComponentImpl singletonComponent;

  public ServiceComponentImpl(SingletonComponentImpl singletonComponent) {
    this.singletonComponent = singletonComponent;
  }

  /**
   * Sets FCMService's one @Inject field from the singleton's notification repository binding.
   */
  @Override
  public void injectFCMService(io.mirilin.dalretia.fcm.FCMService instance) {
    // binding12 is wrapped by DoubleCheck in SingletonComponentImpl, so every FCMService injected
    // here receives the same repository instance.
    instance.notificationRepository = (io.mirilin.dalretia.data.repository.NotificationRepository) singletonComponent.binding12.get();
  }
}
