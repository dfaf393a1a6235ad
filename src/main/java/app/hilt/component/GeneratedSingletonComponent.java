package app.hilt.component;

/**
 * The application's singleton component type, as the application sees it before casting to
 * SingletonComponentImpl.
 */
public interface GeneratedSingletonComponent extends dagger.hilt.components.SingletonComponent,
    dagger.hilt.internal.GeneratedComponent {}
