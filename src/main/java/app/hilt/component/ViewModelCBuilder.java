/*
 * Both savedStateHandle() and viewModelLifecycle() must be called, in either order, before
 * build(), which then creates a ViewModelProviderImpl from the singleton and activity-retained
 * components handed to the constructor; each setter returns this so the calls chain.
 */
package app.hilt.component;

/**
 * Builds the view-model component (ViewModelProviderImpl) each time a Hilt view model is created.
 */
public final class ViewModelCBuilder implements dagger.hilt.android.internal.builders.ViewModelComponentBuilder {
  private final SingletonComponentImpl singletonComponent;

  private final ActivityRetainedComponentImpl activityRetainedComponent;

  private androidx.lifecycle.SavedStateHandle savedStateHandle;

  private dagger.hilt.android.ViewModelLifecycle viewModelLifecycle;

  public ViewModelCBuilder(SingletonComponentImpl singletonComponent,
      ActivityRetainedComponentImpl activityRetainedComponent) {
    this.singletonComponent = singletonComponent;
    this.activityRetainedComponent = activityRetainedComponent;
  }

  @Override
  public ViewModelCBuilder savedStateHandle(androidx.lifecycle.SavedStateHandle handle) {
    // Each setter throws NullPointerException on null, so build() only has to check that both were
    // set.
    this.savedStateHandle = dagger.internal.Preconditions.checkNotNull(handle);
    return this;
  }

  @Override
  public ViewModelCBuilder viewModelLifecycle(dagger.hilt.android.ViewModelLifecycle viewModelLifecycle) {
    this.viewModelLifecycle = dagger.internal.Preconditions.checkNotNull(viewModelLifecycle);
    return this;
  }

  @Override
  public dagger.hilt.android.components.ViewModelComponent build() {
    // The handle is checked first, so with neither setter called the IllegalStateException names
    // SavedStateHandle.
    dagger.internal.Preconditions.checkBuilderRequirement(savedStateHandle, androidx.lifecycle.SavedStateHandle.class);
    dagger.internal.Preconditions.checkBuilderRequirement(viewModelLifecycle, dagger.hilt.android.ViewModelLifecycle.class);
    return new ViewModelProviderImpl(singletonComponent, activityRetainedComponent);
  }
}
