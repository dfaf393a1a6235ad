/*
 * Adds Hilt injection to BaseDetailFragment for a RealTimeFragment subclass. On attach it wraps
 * the host context in a FragmentComponentManager wrapper, then on the first attach casts the
 * generated component to RealTimeFragmentInjector and injects this fragment through
 * injectRealTimeFragment. getContext and onGetLayoutInflater supply the wrapper rather than the
 * raw context, and view models come from Hilt's fragment factory wrapping the parent's. The
 * manager behind generatedComponent is created lazily under a lock and reused.
 */
package app.smartmeter.ui;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.lifecycle.ViewModelProvider;

import dagger.hilt.android.flags.FragmentGetContextFix;
import io.mirilin.dalretia.ui.main.device.detail.BaseDetailFragment;
import io.mirilin.dalretia.ui.main.device.detail.smartmeter.fragment.RealTimeFragment;
import android.content.ContextWrapper;
import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.internal.Preconditions;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;

public abstract class HiltRealTimeDetailFragment extends BaseDetailFragment implements GeneratedComponentManager {
    public ContextWrapper componentManager;
    public boolean disableGetContextFix;
    /**
     * Volatile so a manager created inside the lock is seen fully built by threads that read it
     * without locking.
     */
    public volatile FragmentComponentManager generatedComponentManager;
    public final Object lock = new Object();
    /**
     * Flipped to true before injecting, which limits injection to one time per instance across
     * both onAttach overloads.
     */
    public boolean injected = false;

    /**
     * Created once; disableGetContextFix is captured from the host context of that moment.
     */
    public final void ensureComponentManager() {
        if (this.componentManager == null) {
            this.componentManager = FragmentComponentManager.createContextWrapper(super.getContext(), this);
            this.disableGetContextFix = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }
    }

    @Override
    public final Object generatedComponent() {
        if (this.generatedComponentManager == null) {
            synchronized (this.lock) {
                if (this.generatedComponentManager == null) {
                    this.generatedComponentManager = new FragmentComponentManager(this);
                }
            }
        }
        return this.generatedComponentManager.generatedComponent();
    }

    @Override
    public final Context getContext() {
        // Before attach the host context is null, so null is returned unless disableGetContextFix
        // was set when the wrapper was built.
        if (super.getContext() == null && !this.disableGetContextFix) {
            return null;
        }
        ensureComponentManager();
        return this.componentManager;
    }

    @Override
    public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
    }

    @Override
    public final void onAttach(Context context) {
        super.onAttach(context);
        ensureComponentManager();
        if (!this.injected) {
            // The flag is set first, so a failing cast below still leaves the fragment marked as
            // injected.
            this.injected = true;
            RealTimeFragmentInjector component = (RealTimeFragmentInjector) generatedComponent();
            // Precondition: the concrete subclass must be a RealTimeFragment, or this cast throws
            // ClassCastException.
            RealTimeFragment fragment = (RealTimeFragment) this;
            component.injectRealTimeFragment(dagger.hilt.internal.UnsafeCasts.unsafeCast(this));
        }
    }

    @Override
    public final LayoutInflater onGetLayoutInflater(Bundle bundle) {
        LayoutInflater onGetLayoutInflater = super.onGetLayoutInflater(bundle);
        return onGetLayoutInflater.cloneInContext(FragmentComponentManager.createContextWrapper(onGetLayoutInflater, this));
    }

    @Override
    public final void onAttach(Activity activity) {
        super.onAttach(activity);
        ContextWrapper viewComponentManager = this.componentManager;
        boolean sameActivity = true;
        // Passes when no wrapper exists yet or it wraps this same activity; otherwise checkState
        // throws with the retained-fragment message.
        if (!(viewComponentManager == null || FragmentComponentManager.findActivity(viewComponentManager) == activity)) {
            sameActivity = false;
        }
        Preconditions.checkState(sameActivity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        ensureComponentManager();
        if (!this.injected) {
            this.injected = true;
            RealTimeFragmentInjector component = (RealTimeFragmentInjector) generatedComponent();
            RealTimeFragment fragment = (RealTimeFragment) this;
            component.injectRealTimeFragment(dagger.hilt.internal.UnsafeCasts.unsafeCast(this));
        }
    }
}
