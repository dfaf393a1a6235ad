package io.mirilin.dalretia.ui.devicesettings.selreTia;

import android.os.Bundle;

import androidx.lifecycle.ViewModelProvider;

import app.hilt.base.ActivityInjectListener;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.ActivityComponentManager;
import dagger.hilt.internal.GeneratedComponentManager;
import io.mirilin.dalretia.R;
import ui.base.ObservingActivity;

/**
 * Hosts the B-route settings screen opened from the device entry (selreTiaActivity in the routine
 * graph); the intent extras (hostUuid, uuid) become the fragment's arguments.
 */
public final class SelreTiaActivity extends ObservingActivity implements GeneratedComponentManager {
    public volatile ActivityComponentManager generatedComponentManager;
    public final Object componentLock = new Object();
    public boolean injected = false;

    public SelreTiaActivity() {
        // 15 is this activity's case in the shared inject listener.
        addOnContextAvailableListener(new ActivityInjectListener(this, 15));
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

    @Override
    public int getLayoutId() {
        return R.layout.activity_selre_tia;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // A recreated activity gets its fragment back from the fragment manager.
        if (savedInstanceState == null) {
            SelreTiaFragment fragment = new SelreTiaFragment();
            fragment.setArguments(getIntent().getExtras());
            getSupportFragmentManager().beginTransaction()
                    .replace(R.id.fragment_container, fragment)
                    .commit();
        }
    }
}
