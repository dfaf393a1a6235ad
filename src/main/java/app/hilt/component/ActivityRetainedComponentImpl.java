/*
 * Activity-retained Hilt component that holds the singleton component and one cached
 * ActivityRetainedLifecycle. It hands out a new activity component builder that carries both
 * components.
 */
package app.hilt.component;

public final class ActivityRetainedComponentImpl implements dagger.hilt.android.internal.managers.ActivityComponentManager.ActivityComponentBuilderEntryPoint,
    dagger.hilt.android.internal.managers.HiltWrapper_ActivityRetainedComponentManager_ActivityRetainedLifecycleEntryPoint,
    dagger.hilt.internal.GeneratedComponent, dagger.hilt.android.components.ActivityRetainedComponent {
  /**
   * Self reference, passed with the singleton to each ActivityCBuilder.
   */
  public final ActivityRetainedComponentImpl activityRetainedComponentImpl = this;

  public final SingletonComponentImpl singletonComponent;

  public final dagger.internal.Provider lifecycleProvider;

  public ActivityRetainedComponentImpl(SingletonComponentImpl singletonComponent) {
    this.singletonComponent = singletonComponent;
    // DoubleCheck delays creating the RetainedLifecycleImpl until the first get, then returns that
    // one instance for the life of this component.
    lifecycleProvider = dagger.internal.DoubleCheck.provider(new ViewModelBuilderProvider());
  }

  @Override
  public dagger.hilt.android.internal.builders.ActivityComponentBuilder activityComponentBuilder() {
    return new ActivityCBuilder(singletonComponent, activityRetainedComponentImpl);
  }

  @Override
  public dagger.hilt.android.ActivityRetainedLifecycle getActivityRetainedLifecycle() {
    // The cast relies on ViewModelBuilderProvider, whose get returns a RetainedLifecycleImpl.
    return (dagger.hilt.android.ActivityRetainedLifecycle) lifecycleProvider.get();
  }
}
