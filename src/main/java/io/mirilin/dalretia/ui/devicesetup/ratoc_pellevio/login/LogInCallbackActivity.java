/*
 * Hosts the log-in callback screen with Hilt injection. The constructor registers an injection
 * listener. The view model factory is Hilt's activity factory wrapped around the default one, and
 * generatedComponent creates one component manager on first use. onCreate only wires the toolbar's
 * navigation click.
 */
package io.mirilin.dalretia.ui.devicesetup.ratoc_pellevio.login;

import android.os.Bundle;

import androidx.appcompat.widget.Toolbar;
import androidx.lifecycle.ViewModelProvider;

import app.click.ViewClickHandler;
import app.hilt.base.ActivityInjectListener;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.ActivityComponentManager;
import dagger.hilt.internal.GeneratedComponentManager;
import io.mirilin.dalretia.R;
import ui.base.ObservingActivity;

/**
 * Receives the appliance cloud's log-in result; the toolbar's up arrow leaves as a back press
 * (ViewClickHandler kind 17).
 */
public final class LogInCallbackActivity extends ObservingActivity implements GeneratedComponentManager {
    /**
     * Null until the first generatedComponent call. It is volatile so that a thread reading it
     * outside the lock sees a fully built manager.
     */
    public volatile ActivityComponentManager generatedComponentManager;
    public final Object componentLock = new Object();
    public boolean injected = false;

    public LogInCallbackActivity() {
        // 5 is this activity's case in the shared inject listener.
        addOnContextAvailableListener(new ActivityInjectListener(this, 5));
    }

    @Override
    public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        return DefaultViewModelFactories.getActivityFactory(this, super.getDefaultViewModelProviderFactory());
    }

    @Override
    public final Object generatedComponent() {
        // Double-checked locking: the outer check skips the lock once the manager exists. The
        // inner check stops two threads that both saw null from creating two managers.
        if (generatedComponentManager == null) {
            synchronized (componentLock) {
                if (generatedComponentManager == null) {
                    generatedComponentManager = new ActivityComponentManager(this);
                }
            }
        }
        return generatedComponentManager.generatedComponent();
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_login_callback;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // This runs after super.onCreate, so the toolbar is looked up in the view hierarchy that
        // the base activity has set up by then.
        Toolbar toolbar = findViewById(R.id.toolbar);
        toolbar.setNavigationOnClickListener(new ViewClickHandler(this, 17));
    }
}
