package app.ui.accountentry;

import app.core.Preconditions;
import app.loader.ContextUtils;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.lifecycle.ViewModelProvider;

import dagger.hilt.android.internal.managers.g_2;
import dagger.hilt.android.internal.managers.l_2;

import injection.GeneratedComponentManager;

import io.mirilin.dalretia.architecture.ui.fragment.NDBaseFragment;
import io.mirilin.dalretia.ui.main.account.entry.AccountEntryFragment;

public abstract class HiltInjectedFragment extends NDBaseFragment implements GeneratedComponentManager {
    public volatile g_2 componentCache;
    public final Object componentLock = new Object();
    public boolean injected = false;
    public l_2 componentManager;
    public boolean disableGetContextFix;

    @Override
    public final Object generatedComponent() {
        if (this.componentCache == null) {
            synchronized (this.componentLock) {
                if (this.componentCache == null) {
                    this.componentCache = new g_2(this);
                }
            }
        }
        return this.componentCache.a();
    }

    @Override
    public final Context getContext() {
        // Returns null once there is no host context, unless disableGetContextFix is set. In that
        // case the existing wrapper is returned even after detach.
        if (super.getContext() == null && !this.disableGetContextFix) {
            return null;
        } else {
            this.ensureComponentManager();
            return this.componentManager;
        }
    }

    @Override
    public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        return viewmodel.HiltViewModelFactory.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
    }


    /**
     * Only the first call builds the wrapper and reads the flag. Later calls keep both, even if
     * the base context has changed.
     */
    public final void ensureComponentManager() {
        if (this.componentManager == null) {
            this.componentManager = new l_2(super.getContext(), this);
            this.disableGetContextFix = ContextUtils.isGetContextFixDisabled(super.getContext());
        }

    }

    protected void inject() {
        // The flag makes injection run once, although both onAttach overloads call it.
        if (!this.injected) {
            this.injected = true;
            // the injector needs nothing more than the casts
            DialogAction injector = (DialogAction) this.generatedComponent();
            AccountEntryFragment fragment = (AccountEntryFragment) this;
        }
    }

    @Override
    public final void onAttach(Context context) {
        super.onAttach(context);
        this.ensureComponentManager();
        this.inject();
    }

    @Override
    public final LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
        LayoutInflater layoutInflater = super.onGetLayoutInflater(savedInstanceState);
        return layoutInflater.cloneInContext(new l_2(layoutInflater, this));
    }

    @Override
    public final void onAttach(Activity activity) {
        super.onAttach(activity);
        l_2 contextWrapper = this.componentManager;
        // A repeat attach must target the activity the wrapper was built on, otherwise checkState
        // throws. This is why the fragment must not be retained.
        Preconditions.checkState(contextWrapper == null || g_2.c(contextWrapper) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        this.ensureComponentManager();
        this.inject();
    }
}
