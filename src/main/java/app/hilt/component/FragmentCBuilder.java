/*
 * Takes the fragment through fragment() and, in build(), creates a new ActivityComponentImpl from
 * the activity-level component given at construction; fragment() must be called first, or build()
 * throws IllegalStateException.
 */
package app.hilt.component;

/**
 * Builds the fragment-level component (ActivityComponentImpl) for one fragment of an activity.
 */
public final class FragmentCBuilder implements dagger.hilt.android.internal.builders.FragmentComponentBuilder {
  private final ViewModelFactoryComponent activityComponent;

  private androidx.fragment.app.Fragment fragment;

  public FragmentCBuilder(ViewModelFactoryComponent activityComponent) {
    this.activityComponent = activityComponent;
  }

  @Override
  public FragmentCBuilder fragment(androidx.fragment.app.Fragment fragment) {
    // A null fragment throws NullPointerException here.
    this.fragment = dagger.internal.Preconditions.checkNotNull(fragment);
    return this;
  }

  @Override
  public dagger.hilt.android.components.FragmentComponent build() {
    dagger.internal.Preconditions.checkBuilderRequirement(fragment, androidx.fragment.app.Fragment.class);
    return new ActivityComponentImpl(activityComponent);
  }
}
