/*
 * Collects the activity through activity() and checks it in build(), which returns a new
 * ViewModelFactoryComponent made from the singleton and activity-retained components handed to the
 * constructor, so activity() has to come before build().
 */
package app.hilt.component;

/**
 * Builds the activity-level component (ViewModelFactoryComponent) for one activity.
 */
public final class ActivityCBuilder implements dagger.hilt.android.internal.builders.ActivityComponentBuilder {
  private final SingletonComponentImpl singletonComponent;

  private final ActivityRetainedComponentImpl activityRetainedComponent;

  private android.app.Activity activity;

  public ActivityCBuilder(SingletonComponentImpl singletonComponent,
      ActivityRetainedComponentImpl activityRetainedComponent) {
    this.singletonComponent = singletonComponent;
    this.activityRetainedComponent = activityRetainedComponent;
  }

  @Override
  public ActivityCBuilder activity(android.app.Activity activity) {
    // A null activity fails here with NullPointerException, not later at build().
    this.activity = dagger.internal.Preconditions.checkNotNull(activity);
    return this;
  }

  @Override
  public dagger.hilt.android.components.ActivityComponent build() {
    // Throws IllegalStateException when activity() was never called.
    dagger.internal.Preconditions.checkBuilderRequirement(activity, android.app.Activity.class);
    return new ViewModelFactoryComponent(singletonComponent, activityRetainedComponent);
  }
}
