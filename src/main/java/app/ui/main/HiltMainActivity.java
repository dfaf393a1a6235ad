package app.ui.main;

import android.os.Bundle;

import androidx.lifecycle.ViewModelProvider;

import dagger.hilt.android.internal.managers.b_2;
import dagger.hilt.android.internal.managers.i_2;

import app.hilt.base.ActivityInjectListener;

import io.mirilin.dalretia.ui.main.MainActivity;

import ui.base.ObservingActivity;

/**
 * Base activity that lazily builds one component manager, keeps a saved-state holder, and requests
 * injection once a context is available.
 */
public abstract class HiltMainActivity extends ObservingActivity implements o2.b_2 {
    public final Object lock;
    public volatile b_2 componentManager;
    public i_2 savedStateHolder;
    public boolean injected;

    public HiltMainActivity() {
        super();
        injected = false;
        lock = new Object();
        // Added in the constructor so injection is done before any onCreate code runs.
        addOnContextAvailableListener(new ActivityInjectListener((MainActivity) this, 9));
    }

    @Override
    public final Object a() {
        return getComponentManager().a();
    }

    @Override
    public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        return m2.d_2.a(this, super.getDefaultViewModelProviderFactory());
    }

    /**
     * The volatile field and the second null check under the lock ensure one manager is created
     * even on concurrent first access.
     */
    public final b_2 getComponentManager() {
        if (componentManager == null) {
            synchronized (lock) {
                if (componentManager == null) {
                    componentManager = new b_2(this);
                }
            }
        }
        return componentManager;
    }

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        // The holder is only set up when the application implements the same interface.
        if (getApplication() instanceof o2.b_2) {
            savedStateHolder = getComponentManager().c();
            if (savedStateHolder.a()) {
                savedStateHolder.a = getDefaultViewModelCreationExtras();
            }
        }
    }

    @Override
    public void onDestroy() {
        // After super.onDestroy the extras are released so they are not kept past this activity.
        super.onDestroy();
        if (savedStateHolder != null) {
            savedStateHolder.a = null;
        }
    }
}
