package app.hilt.component;

/**
 * Builder the activity-retained component manager asks the singleton component for; it keeps
 * the saved-state holder it is given and builds the retained component from the singleton one.
 */
public final class ActivityRetainedCBuilder implements dagger.hilt.android.internal.builders.ActivityRetainedComponentBuilder {
  private final SingletonComponentImpl singletonComponent;

  private dagger.hilt.android.internal.managers.SavedStateHandleHolder savedStateHandleHolder;

  public ActivityRetainedCBuilder(SingletonComponentImpl singletonComponent) {
    this.singletonComponent = singletonComponent;
  }

  @Override
  public ActivityRetainedCBuilder savedStateHandleHolder(
      dagger.hilt.android.internal.managers.SavedStateHandleHolder savedStateHandleHolder) {
    this.savedStateHandleHolder = dagger.internal.Preconditions.checkNotNull(savedStateHandleHolder);
    return this;
  }

  @Override
  public dagger.hilt.android.components.ActivityRetainedComponent build() {
    dagger.internal.Preconditions.checkBuilderRequirement(savedStateHandleHolder, dagger.hilt.android.internal.managers.SavedStateHandleHolder.class);
    return new ActivityRetainedComponentImpl(singletonComponent);
  }
}
