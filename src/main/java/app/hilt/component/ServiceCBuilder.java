/*
 * Takes the service through service() and, in build(), creates a ServiceComponentImpl from the
 * singleton component given at construction; build() throws IllegalStateException if service() was
 * not called first.
 */
package app.hilt.component;

/**
 * Builds the service component for one service.
 */
public final class ServiceCBuilder implements dagger.hilt.android.internal.builders.ServiceComponentBuilder {
  private final SingletonComponentImpl singletonComponent;

  private android.app.Service service;

  public ServiceCBuilder(SingletonComponentImpl singletonComponent) {
    this.singletonComponent = singletonComponent;
  }

  @Override
  public ServiceCBuilder service(android.app.Service service) {
    // Null is refused here with NullPointerException.
    this.service = dagger.internal.Preconditions.checkNotNull(service);
    return this;
  }

  @Override
  public dagger.hilt.android.components.ServiceComponent build() {
    dagger.internal.Preconditions.checkBuilderRequirement(service, android.app.Service.class);
    return new ServiceComponentImpl(singletonComponent);
  }
}
