package io.mirilin.dalretia.ui.main.device.detail.smartmeter.activity;

import android.os.Bundle;

import androidx.lifecycle.ViewModelProvider;

import app.hilt.base.ActivityInjectListener;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.ActivityComponentManager;
import dagger.hilt.internal.GeneratedComponentManager;
import io.mirilin.dalretia.R;
import io.mirilin.dalretia.ui.main.device.detail.smartmeter.fragment.LandRealTimeFragment;
import ui.base.ObservingActivity;

/**
 * The landscape instant-power screen of a smart meter, opened from its detail chart; the intent
 * extras (deviceUuid, time, alertValue, isChartReversed) become the fragment's arguments.
 */
public final class AlneRixActivity extends ObservingActivity implements GeneratedComponentManager {
    public volatile ActivityComponentManager generatedComponentManager;
    public final Object componentLock = new Object();
    public boolean injected = false;

    public AlneRixActivity() {
        // 13 is this activity's case in the shared inject listener.
        addOnContextAvailableListener(new ActivityInjectListener(this, 13));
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
        return R.layout.activity_alnerix;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // A recreated activity gets its fragment back from the fragment manager.
        if (savedInstanceState == null) {
            LandRealTimeFragment fragment = new LandRealTimeFragment();
            fragment.setArguments(getIntent().getExtras());
            getSupportFragmentManager().beginTransaction()
                    .replace(R.id.fragment_container, fragment)
                    .commit();
        }
    }
}
