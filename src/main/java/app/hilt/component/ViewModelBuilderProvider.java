/*
 * Creates a new RetainedLifecycleImpl on every get; ActivityRetainedComponentImpl keeps one by
 * wrapping this in DoubleCheck.
 */
package app.hilt.component;

public final class ViewModelBuilderProvider implements dagger.internal.Provider {
  @Override
  public final Object get() {
    return new dagger.hilt.android.internal.lifecycle.RetainedLifecycleImpl();
  }
}
