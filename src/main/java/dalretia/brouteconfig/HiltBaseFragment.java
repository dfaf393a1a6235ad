package dalretia.brouteconfig;

import G9.m;
import H0.f_2;
import m2.d_2;
import o2.b_2;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.lifecycle.ViewModelProvider;

import dagger.hilt.android.internal.managers.l_2;

import io.mirilin.dalretia.architecture.ui.fragment.NDBaseFragment;
import io.mirilin.dalretia.ui.devicesetup.smartmetersetup.BrouteConfigFragment;

/**
 * Base for BrouteConfigFragment supplying a lazily built component and a wrapped context.
 */
public abstract class HiltBaseFragment extends NDBaseFragment implements b_2 {

    public l_2 contextWrapper;

    public boolean contextFixApplied;

    public volatile dagger.hilt.android.internal.managers.g_2 componentCache;

    public final Object componentLock = new Object();

    public boolean injectionDone = false;

    public HiltBaseFragment() {
    }

    /**
     * Double-checked locking: componentCache is volatile so the instance built under componentLock
     * is seen by other threads, and it is created only once.
     */
    @Override
    public final Object a() {
        if (this.componentCache == null) {
            synchronized (this.componentLock) {
                if (this.componentCache == null) {
                    this.componentCache = new dagger.hilt.android.internal.managers.g_2(this);
                }
            }
        }
        return this.componentCache.a();
    }

    @Override
    public final Context getContext() {
        // Returns null while detached unless the context fix flag was set earlier.
        if (super.getContext() == null && !this.contextFixApplied) {
            return null;
        }
        ensureComponentManager();
        return this.contextWrapper;
    }

    @Override // androidx.lifecycle.HasDefaultViewModelProviderFactory
    public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        return d_2.b(this, super.getDefaultViewModelProviderFactory());
    }

    /**
     * Builds the wrapper once, from the first non-null super context; later calls keep it.
     */
    public final void ensureComponentManager() {
        if (this.contextWrapper == null) {
            this.contextWrapper = new l_2(super.getContext(), this);
            this.contextFixApplied = f_2.y(super.getContext());
        }
    }

    @Override
    public final void onAttach(Context context) {
        super.onAttach(context);
        ensureComponentManager();
        // injectionDone makes injection run once even though both onAttach overloads reach this.
        if (!this.injectionDone) {
            this.injectionDone = true;
            FragmentComponent component = (FragmentComponent) a();
            // Cast throws ClassCastException for any subclass other than BrouteConfigFragment.
            BrouteConfigFragment fragment = (BrouteConfigFragment) this;
            component.getClass();
        }
    }

    @Override
    public final LayoutInflater onGetLayoutInflater(Bundle bundle) {
        LayoutInflater inflater = super.onGetLayoutInflater(bundle);
        // The inflater is cloned around a wrapper so inflated views see this fragment's context.
        return inflater.cloneInContext(new l_2(inflater, this));
    }

    @Override
    public final void onAttach(Activity activity) {
        super.onAttach(activity);
        l_2 contextWrapper = this.contextWrapper;
        // Rejects reattaching to a different activity than the one the existing wrapper was built
        // from.
        m.f(contextWrapper == null || dagger.hilt.android.internal.managers.g_2.c(contextWrapper) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        ensureComponentManager();
        if (!this.injectionDone) {
            this.injectionDone = true;
            FragmentComponent component = (FragmentComponent) a();
            BrouteConfigFragment fragment = (BrouteConfigFragment) this;
            component.getClass();
        }
    }
}
