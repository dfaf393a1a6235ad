package app.smartmeter.ui;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.lifecycle.ViewModelProvider;

import app.util.ContextUtils;
import io.mirilin.dalretia.ui.main.device.detail.BaseDetailFragment;
import io.mirilin.dalretia.ui.main.device.detail.smartmeter.fragment.RealTimeFragment;

public abstract class HiltRealTimeDetailFragment extends BaseDetailFragment implements o2.b_2 {
    public dagger.hilt.android.internal.managers.l_2 componentManager;
    public boolean contextReady;
    public volatile dagger.hilt.android.internal.managers.g_2 generatedComponentManager;
    public final Object lock = new Object();
    public boolean injected = false;

    /**
     * Created once; contextReady is captured from the host context of that moment.
     */
    public final void ensureComponentManager() {
        if (this.componentManager == null) {
            this.componentManager = new dagger.hilt.android.internal.managers.l_2(super.getContext(), this);
            this.contextReady = ContextUtils.isGetContextFixDisabled(super.getContext());
        }
    }

    @Override
    public final Object a() {
        // Lazily creates the component manager under lock; volatile makes the double check valid.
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
    public final Context getContext() {
        // Before attach this returns null unless the context fix is disabled.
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
    public final void onAttach(Context context) {
        super.onAttach(context);
        ensureComponentManager();
        // Set before fetching the component so a second onAttach does not repeat injection.
        if (!this.injected) {
            this.injected = true;
            DismissListener component = (DismissListener) a();
            // The cast fails unless this instance is a RealTimeFragment.
            RealTimeFragment fragment = (RealTimeFragment) this;
            component.getClass();
        }
    }

    @Override
    public final LayoutInflater onGetLayoutInflater(Bundle bundle) {
        LayoutInflater onGetLayoutInflater = super.onGetLayoutInflater(bundle);
        // Views inflated with this inflater get the component context.
        return onGetLayoutInflater.cloneInContext(new dagger.hilt.android.internal.managers.l_2(onGetLayoutInflater, this));
    }

    @Override
    public final void onAttach(Activity activity) {
        super.onAttach(activity);
        dagger.hilt.android.internal.managers.l_2 viewComponentManager = this.componentManager;
        boolean sameActivity = true;
        // Attaching to a different activity than the stored one fails the check below.
        if (!(viewComponentManager == null || dagger.hilt.android.internal.managers.g_2.c(viewComponentManager) == activity)) {
            sameActivity = false;
        }
        G9.m.f(sameActivity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        ensureComponentManager();
        // Same one-time injection as onAttach(Context), whichever overload runs first.
        if (!this.injected) {
            this.injected = true;
            DismissListener component = (DismissListener) a();
            RealTimeFragment fragment = (RealTimeFragment) this;
            component.getClass();
        }
    }
}
