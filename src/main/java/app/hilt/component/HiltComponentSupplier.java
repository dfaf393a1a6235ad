package app.hilt.component;

/**
 * Supplies the singleton component to the application's ApplicationComponentManager; the
 * component is built once, on the first generatedComponent() call.
 */
public final class HiltComponentSupplier implements dagger.hilt.android.internal.managers.ComponentSupplier {
  public final android.app.Application application;

  public final int kind;

  public HiltComponentSupplier(android.app.Application application, int kind) {
    this.application = application;
    this.kind = kind;
  }

  @Override
  public Object get() {
    return new SingletonComponentImpl(
        new dagger.hilt.android.internal.modules.ApplicationContextModule(application));
  }
}
