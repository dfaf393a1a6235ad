package app.hilt.component;

/**
 * Provider that returns a new RetainedLifecycle on every get; ActivityRetainedComponentImpl wraps
 * it to limit creation to one instance.
 */
public final class ViewModelBuilderProvider implements dagger.internal.c {
  @Override
  public final Object get() {
    return new viewmodels.RetainedLifecycle();
  }
}
