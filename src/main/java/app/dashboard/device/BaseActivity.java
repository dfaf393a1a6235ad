package app.dashboard.device;

import androidx.lifecycle.ViewModelProvider;

import app.hilt.base.ActivityInjectListener;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.ActivityComponentManager;
import dagger.hilt.internal.GeneratedComponentManager;
import ui.base.ObservingActivity;

/**
 * Hilt base of DarfonPOCActivity, in the form of AlneRixActivity: the activity component is
 * created on first use and the activity is injected through the shared inject listener.
 */
public abstract class BaseActivity extends ObservingActivity implements GeneratedComponentManager {
    public volatile ActivityComponentManager generatedComponentManager;
    public final Object componentLock = new Object();
    public boolean injected = false;

    public BaseActivity() {
        // 1 is DarfonPOCActivity's case in the shared inject listener.
        addOnContextAvailableListener(new ActivityInjectListener(this, 1));
    }

    @Override
    public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        return DefaultViewModelFactories.getActivityFactory(this, super.getDefaultViewModelProviderFactory());
    }

    @Override
    public final Object generatedComponent() {
        if (generatedComponentManager == null) {
            synchronized (componentLock) {
                if (generatedComponentManager == null) {
                    generatedComponentManager = new ActivityComponentManager(this);
                }
            }
        }
        return generatedComponentManager.generatedComponent();
    }
}
