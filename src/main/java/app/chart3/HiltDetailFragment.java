package app.chart3;

import G9.m;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.lifecycle.ViewModelProvider;

import dagger.hilt.android.internal.managers.g_2;
import dagger.hilt.android.internal.managers.l_2;

import io.mirilin.dalretia.ui.main.device.detail.BaseDetailFragment;
import io.mirilin.dalretia.ui.main.device.detail.hvsm.demand.HVSMDemandDetailFragment;

/**
 * Both onAttach overloads cast this to HVSMDemandDetailFragment, so only that subclass may extend
 * this.
 */
public abstract class HiltDetailFragment extends BaseDetailFragment implements o2.b_2 {
    public l_2 componentContext;
    public volatile g_2 componentManager;
    public final Object componentLock = new Object();
    public boolean contextReady;
    public boolean injected = false;

    /**
     * The wrapping context is built once and then reused. contextReady keeps the H0.f_2.y result
     * from that moment.
     */
    public final void initContext() {
        if (this.componentContext == null) {
            this.componentContext = new l_2(super.getContext(), this);
            this.contextReady = H0.f_2.y(super.getContext());
        }
    }

    @Override
    public final Object a() {
        if (this.componentManager == null) {
            synchronized (this.componentLock) {
                if (this.componentManager == null) {
                    this.componentManager = new g_2(this);
                }
            }
        }
        return this.componentManager.a();
    }

    @Override // androidx.fragment.app.Fragment
    public final Context getContext() {
        // Before attach this returns null, unless contextReady was set when the wrapper was first
        // built.
        if (super.getContext() == null && !this.contextReady) {
            return null;
        }
        initContext();
        return this.componentContext;
    }

    @Override // androidx.fragment.app.Fragment
    public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        return m2.d_2.b(this, super.getDefaultViewModelProviderFactory());
    }

    @Override // androidx.fragment.app.Fragment
    public final void onAttach(Context context) {
        super.onAttach(context);
        initContext();
        // The injected flag keeps the two onAttach overloads from injecting twice.
        if (!this.injected) {
            this.injected = true;
            DetailFragmentInjector injector = (DetailFragmentInjector) a();
            HVSMDemandDetailFragment hVSMDemandDetailFragment = (HVSMDemandDetailFragment) this;
            // getClass throws NullPointerException if the component is null. No fields are
            // assigned here.
            injector.getClass();
        }
    }

    @Override // androidx.fragment.app.Fragment
    public final LayoutInflater onGetLayoutInflater(Bundle bundle) {
        LayoutInflater onGetLayoutInflater = super.onGetLayoutInflater(bundle);
        // Each inflater gets a new l_2 wrapper around the parent inflater.
        return onGetLayoutInflater.cloneInContext(new l_2(onGetLayoutInflater, this));
    }

    @Override // androidx.fragment.app.Fragment
    public final void onAttach(Activity activity) {
        super.onAttach(activity);
        l_2 l_2Context = this.componentContext;
        // Passes when no wrapper exists yet, or when the existing one was built for this same
        // activity.
        m.f(l_2Context == null || g_2.c(l_2Context) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        initContext();
        if (!this.injected) {
            this.injected = true;
            DetailFragmentInjector injector = (DetailFragmentInjector) a();
            HVSMDemandDetailFragment hVSMDemandDetailFragment = (HVSMDemandDetailFragment) this;
            injector.getClass();
        }
    }
}
