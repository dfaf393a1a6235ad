package app.ui.bratelin;

import android.os.Bundle;

import androidx.lifecycle.ViewModelProvider;

import dagger.hilt.android.internal.managers.b_2;
import dagger.hilt.android.internal.managers.i_2;

import app.hilt.base.ActivityInjectListener;

import io.mirilin.dalretia.ui.devicesettings.bratelin.BrateLinActivity;

import ui.base.ObservingActivity;

/**
 * Base activity that owns a lazily created component manager and a saved-state holder, and
 * registers injection before the first context is available.
 */
public abstract class HiltBrateLinActivity extends ObservingActivity implements o2.b_2 {
    public final Object lock;
    public volatile b_2 componentManager;
    public i_2 savedStateHolder;
    public boolean injected;

    public HiltBrateLinActivity() {
        super();
        injected = false;
        lock = new Object();
        // Registering in the constructor makes injection run before onCreate, so injected members
        // exist when subclasses use them.
        addOnContextAvailableListener(new ActivityInjectListener((BrateLinActivity) this, 8));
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
     * Double-checked locking: the volatile field plus the lock ensure only one manager is ever
     * created, even with concurrent first calls.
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
        // The holder is only set up when the application itself implements the same interface.
        if (getApplication() instanceof o2.b_2) {
            savedStateHolder = getComponentManager().c();
            if (savedStateHolder.a()) {
                savedStateHolder.a = getDefaultViewModelCreationExtras();
            }
        }
    }

    @Override
    public final void onDestroy() {
        // Clearing the extras on destroy drops the reference to this activity's creation extras.
        super.onDestroy();
        if (savedStateHolder != null) {
            savedStateHolder.a = null;
        }
    }
}
