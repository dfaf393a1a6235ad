/*
 * Serves as a Hilt base for BrouteConfigFragment. It lazily builds one FragmentComponentManager
 * per fragment, hands out a context wrapper in place of the base context, and runs its injection
 * step once on attach. Either onAttach overload first calls ensureComponentManager, which makes
 * the wrapper from the base context, then checks injectionDone so the injection step runs at most
 * once across both overloads. getContext and onGetLayoutInflater both go through wrappers made by
 * FragmentComponentManager. The default ViewModel factory is wrapped by DefaultViewModelFactories.
 */
package dalretia.brouteconfig;

import dagger.hilt.internal.Preconditions;
import dagger.hilt.android.flags.FragmentGetContextFix;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.internal.GeneratedComponentManager;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.lifecycle.ViewModelProvider;

import android.content.ContextWrapper;

import io.mirilin.dalretia.architecture.ui.fragment.NDBaseFragment;
import io.mirilin.dalretia.ui.devicesetup.smartmetersetup.BrouteConfigFragment;
import dagger.hilt.android.internal.managers.FragmentComponentManager;

public abstract class HiltBaseFragment extends NDBaseFragment implements GeneratedComponentManager {

    public ContextWrapper contextWrapper;

    public boolean disableGetContextFix;

    /**
     * volatile lets the unlocked null check in generatedComponent see a fully published manager.
     */
    public volatile FragmentComponentManager componentCache;

    public final Object componentLock = new Object();

    public boolean injectionDone = false;

    public HiltBaseFragment() {
    }

    @Override
    public final Object generatedComponent() {
        // Double-checked locking: the inner check stops two threads that both saw null from
        // building two managers.
        if (this.componentCache == null) {
            synchronized (this.componentLock) {
                if (this.componentCache == null) {
                    this.componentCache = new FragmentComponentManager(this);
                }
            }
        }
        return this.componentCache.generatedComponent();
    }

    @Override
    public final Context getContext() {
        // With no base context the fragment is detached and null is returned, unless the flag read
        // when the wrapper was built says to skip this check.
        if (super.getContext() == null && !this.disableGetContextFix) {
            return null;
        }
        ensureComponentManager();
        return this.contextWrapper;
    }

    @Override // androidx.lifecycle.HasDefaultViewModelProviderFactory
    public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        // Hilt's fragment factory wraps the default factory from the superclass rather than
        // replacing it.
        return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
    }

    /**
     * Built once; later calls keep the first wrapper and the flag read alongside it, even if the
     * base context has since changed.
     */
    public final void ensureComponentManager() {
        if (this.contextWrapper == null) {
            this.contextWrapper = FragmentComponentManager.createContextWrapper(super.getContext(), this);
            this.disableGetContextFix = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }
    }

    @Override
    public final void onAttach(Context context) {
        super.onAttach(context);
        ensureComponentManager();
        if (!this.injectionDone) {
            this.injectionDone = true;
            FragmentComponent component = (FragmentComponent) generatedComponent();
            BrouteConfigFragment fragment = (BrouteConfigFragment) this;
            component.getClass();
        }
    }

    @Override
    public final LayoutInflater onGetLayoutInflater(Bundle bundle) {
        LayoutInflater inflater = super.onGetLayoutInflater(bundle);
        // The cloned inflater carries the wrapped context, so views it inflates see the wrapper
        // rather than the plain context.
        return inflater.cloneInContext(FragmentComponentManager.createContextWrapper(inflater, this));
    }

    @Override
    public final void onAttach(Activity activity) {
        super.onAttach(activity);
        ContextWrapper contextWrapper = this.contextWrapper;
        // A fragment reattached to a different activity fails this check, since its first wrapper
        // still resolves to the old activity.
        Preconditions.checkState(contextWrapper == null || FragmentComponentManager.findActivity(contextWrapper) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        ensureComponentManager();
        if (!this.injectionDone) {
            this.injectionDone = true;
            FragmentComponent component = (FragmentComponent) generatedComponent();
            BrouteConfigFragment fragment = (BrouteConfigFragment) this;
            component.getClass();
        }
    }
}
