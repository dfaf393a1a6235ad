package app.smartmeter.ui;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.lifecycle.ViewModelProvider;

import app.util.ContextUtils;
import io.mirilin.dalretia.ui.main.device.detail.BaseDetailFragment;
import io.mirilin.dalretia.ui.main.device.detail.smartmeter.fragment.PowerConsumptionFragment;

public abstract class HiltBaseDetailFragment extends BaseDetailFragment implements o2.b_2 {
    public dagger.hilt.android.internal.managers.l_2 componentManager;
    public boolean contextReady;
    public volatile dagger.hilt.android.internal.managers.g_2 generatedComponentManager;
    public final Object lock = new Object();
    public boolean injected = false;

    /**
     * Lazily wraps the host context once; later calls keep the first wrapper.
     */
    public final void ensureComponentManager() {
        if (this.componentManager == null) {
            this.componentManager = new dagger.hilt.android.internal.managers.l_2(super.getContext(), this);
            this.contextReady = ContextUtils.isGetContextFixDisabled(super.getContext());
        }
    }

    public void injectFragment() {
        // Guard keeps injection to a single run across both onAttach paths.
        if (!this.injected) {
            this.injected = true;
            AddressItem component = (AddressItem) a();
            // The cast fails unless this instance is a PowerConsumptionFragment.
            PowerConsumptionFragment fragment = (PowerConsumptionFragment) this;
            component.getClass();
        }
    }

    @Override
    public final Object a() {
        // Double-checked locking on lock; volatile field publishes the manager safely.
        if (this.generatedComponentManager == null) {
            synchronized (this.lock) {
                if (this.generatedComponentManager == null) {
                    this.generatedComponentManager = new dagger.hilt.android.internal.managers.g_2(this);
                }
            }
        }
        return this.generatedComponentManager.a();
    }

    @Override
    public Context getContext() {
        // Null before attach unless contextReady was set from the fix-disabled check.
        if (super.getContext() == null && !this.contextReady) {
            return null;
        }
        ensureComponentManager();
        return this.componentManager;
    }

    @Override
    public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        return m2.d_2.b(this, super.getDefaultViewModelProviderFactory());
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        ensureComponentManager();
        // Injection runs after the component manager exists, since it may read the wrapped
        // context.
        injectFragment();
    }

    @Override
    public LayoutInflater onGetLayoutInflater(Bundle bundle) {
        LayoutInflater onGetLayoutInflater = super.onGetLayoutInflater(bundle);
        // Cloned inflater carries the component context into inflated views.
        return onGetLayoutInflater.cloneInContext(new dagger.hilt.android.internal.managers.l_2(onGetLayoutInflater, this));
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        dagger.hilt.android.internal.managers.l_2 viewComponentManager = this.componentManager;
        boolean sameActivity = true;
        // A manager tied to another activity means the fragment was retained across hosts, which
        // the check rejects.
        if (!(viewComponentManager == null || dagger.hilt.android.internal.managers.g_2.c(viewComponentManager) == activity)) {
            sameActivity = false;
        }
        G9.m.f(sameActivity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        ensureComponentManager();
        injectFragment();
    }
}
