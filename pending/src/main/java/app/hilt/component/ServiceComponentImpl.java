package app.hilt.component;

/**
 * Service-level component; it reaches application-wide bindings only through the singleton
 * component.
 */
public final class ServiceComponentImpl implements dagger.hilt.internal.GeneratedComponent, dagger.hilt.android.components.ServiceComponent, app.notification.ServiceEntryPoint {
  public final SingletonComponentImpl singletonComponent;

  /**
   * Stores the parent as given; no null check is made.
   */
  public ServiceComponentImpl(SingletonComponentImpl singletonComponent) {
    this.singletonComponent = singletonComponent;
  }
}
