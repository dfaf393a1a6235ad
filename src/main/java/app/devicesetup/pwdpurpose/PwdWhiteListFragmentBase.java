/*
 * Sets up Hilt injection for PwdWhiteListFragment on top of NDBaseFragment. ensureComponentManager
 * wraps the host context once, and getContext returns that wrapper. generatedComponent builds the
 * FragmentComponentManager lazily under componentLock. On the first pass only, each onAttach
 * overload makes sure the wrapper exists, casts the component to ChildFragmentEntryPoint and calls
 * injectPwdWhiteListFragment. Before that, onAttach(Activity) checks that any existing wrapper
 * belongs to the activity now attaching.
 */
package app.devicesetup.pwdpurpose;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.lifecycle.ViewModelProvider;

import dagger.hilt.internal.Preconditions;
import dagger.hilt.android.flags.FragmentGetContextFix;
import dagger.hilt.android.internal.managers.FragmentComponentManager;
import android.content.ContextWrapper;
import io.mirilin.dalretia.architecture.ui.fragment.NDBaseFragment;
import io.mirilin.dalretia.ui.devicesetup.pwdwhitelist.PwdWhiteListFragment;
import dagger.hilt.internal.GeneratedComponentManager;

public abstract class PwdWhiteListFragmentBase
        extends NDBaseFragment
        implements GeneratedComponentManager {

    public ContextWrapper componentManager;

    public boolean disableGetContextFix;

    /**
     * volatile so that a thread reading this outside the lock in generatedComponent sees either
     * null or a fully constructed manager.
     */
    public volatile FragmentComponentManager
            fragmentComponentManager;

    public final Object componentLock = new Object();

    public boolean injected = false;

    @Override
    public final Object generatedComponent() {

        if (fragmentComponentManager == null) {

            synchronized (componentLock) {

                // Checked again under componentLock so that concurrent callers create only one
                // manager, and every later call shares its component.
                if (fragmentComponentManager == null) {

                    fragmentComponentManager =
                            new FragmentComponentManager(this);
                }
            }
        }

        return fragmentComponentManager.generatedComponent();
    }

    @Override
    public final Context getContext() {

        // With no host context and disableGetContextFix false, this returns null, as a plain fragment
        // would.
        if (super.getContext() == null
                && !disableGetContextFix) {

            return null;
        }

        ensureComponentManager();

        return componentManager;
    }

    @Override
    public final ViewModelProvider.Factory
    getDefaultViewModelProviderFactory() {

        return dagger.hilt.android.internal.lifecycle
                .DefaultViewModelFactories
                .getFragmentFactory(this,
                        super.getDefaultViewModelProviderFactory());
    }

    public final void ensureComponentManager() {

        // Because of this null check, the wrapper and disableGetContextFix are computed once. A
        // later attach to another activity would keep the old wrapper, which onAttach(Activity)
        // detects.
        if (componentManager == null) {

            Context context =
                    super.getContext();

            componentManager =
                    FragmentComponentManager.createContextWrapper(context, this);

            disableGetContextFix =
                    FragmentGetContextFix.isFragmentGetContextFixDisabled(
                            super.getContext());
        }
    }

    @Override
    public final void onAttach(Context context) {

        super.onAttach(context);

        ensureComponentManager();

        if (!injected) {

            // The flag flips before injection, so whichever onAttach overload runs first injects
            // and the other finds it already set.
            injected = true;

           Object fragmentComponent = generatedComponent();

            // This throws ClassCastException if the component is not a ChildFragmentEntryPoint.
            ChildFragmentEntryPoint component =
                    (ChildFragmentEntryPoint) fragmentComponent;

            // This cast throws ClassCastException unless the concrete class is
            // PwdWhiteListFragment.
            PwdWhiteListFragment fragment =
                    (PwdWhiteListFragment) this;

            component.injectPwdWhiteListFragment(dagger.hilt.internal.UnsafeCasts.unsafeCast(this));
        }
    }

    @Override
    public final LayoutInflater
    onGetLayoutInflater(Bundle savedInstanceState) {

        LayoutInflater inflater =
                super.onGetLayoutInflater(savedInstanceState);

        // The clone uses a context wrapper built from the inflater and this fragment, so views it
        // inflates don't receive the plain host context.
        return inflater.cloneInContext(
                FragmentComponentManager.createContextWrapper(inflater, this));
    }

    @Override
    public final void onAttach(Activity activity) {

        super.onAttach(activity);

        ContextWrapper manager =
                componentManager;

        // Passes when no wrapper exists yet or the existing one resolves to this activity.
        // Otherwise checkState throws IllegalStateException with the message below.
        Preconditions.checkState(
                manager == null
                        || FragmentComponentManager.findActivity(manager) == activity,

                "onAttach called multiple times with different Context! "
                        + "Hilt Fragments should not be retained.");

        // This comes after the check because ensureComponentManager never replaces a wrapper that
        // already exists.
        ensureComponentManager();

        if (!injected) {

            injected = true;

            Object fragmentComponent = generatedComponent();

            ChildFragmentEntryPoint component =
                    (ChildFragmentEntryPoint) fragmentComponent;

            PwdWhiteListFragment fragment =
                    (PwdWhiteListFragment) this;

            component.injectPwdWhiteListFragment(dagger.hilt.internal.UnsafeCasts.unsafeCast(this));
        }
    }
}
