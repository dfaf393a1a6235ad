package app.hilt.base;

import android.os.Bundle;

import androidx.lifecycle.ViewModelProvider;

import ui.base.ObservingActivity;
import components.GeneratedComponentProvider;
import viewmodel.ViewModelFactories;
import io.mirilin.dalretia.ui.main.home.search.SearchPostActivity;

/**
 * Base for activities with a lazily built component. The constructor assumes every subclass is a
 * SearchPostActivity.
 */
public abstract class InjectableActivity extends ObservingActivity implements GeneratedComponentProvider {

    public volatile dagger.hilt.android.internal.managers.b_2 generatedComponentManager;

    public final Object componentLock = new Object();
    public dagger.hilt.android.internal.managers.i_2 creationExtrasHolder;
    public boolean injected = false;

    public InjectableActivity() {
        // Id 0 selects the SearchPostActivity case in ActivityInjectListener, so the id and the
        // cast must change together.
        addOnContextAvailableListener(
                new ActivityInjectListener((SearchPostActivity) this, 0));
    }

    @Override
    public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        return ViewModelFactories.forActivity(this, super.getDefaultViewModelProviderFactory());
    }

    @Override
    public final Object generatedComponent() {
        return getComponentManager().a();
    }

    public final dagger.hilt.android.internal.managers.b_2 getComponentManager() {
        // Same double-checked pattern as the fragment. The volatile field makes the unlocked read
        // valid.
        if (generatedComponentManager == null) {
            synchronized (componentLock) {
                if (generatedComponentManager == null) {
                    generatedComponentManager = new dagger.hilt.android.internal.managers.b_2(this);
                }
            }
        }
        return generatedComponentManager;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Hand the activity's creation extras to the holder while it still needs them.
        if (getApplication() instanceof GeneratedComponentProvider) {
            dagger.hilt.android.internal.managers.i_2 holder = getComponentManager().c();
            creationExtrasHolder = holder;
            // The extras are stored only when the holder reports it needs them.
            if (holder.a()) {
                creationExtrasHolder.a = getDefaultViewModelCreationExtras();
            }
        }
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
        // Null when onCreate skipped the holder. Clearing it drops the extras reference once the
        // activity is destroyed.
        if (creationExtrasHolder != null) {
            creationExtrasHolder.a = null;
        }
    }
}
