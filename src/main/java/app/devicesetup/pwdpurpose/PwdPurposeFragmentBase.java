/*
 * Sets up Hilt injection for PwdPurposeFragment on top of NDBaseFragment. ensureComponentManager
 * wraps the host context once, and getContext and onGetLayoutInflater both hand out that wrapper.
 * Both onAttach overloads create the wrapper first, then cast the lazily built component to
 * FragmentEntryPoint and call injectPwdPurposeFragment; the injected flag stops this from running
 * twice. onAttach(Activity) also rejects a wrapper left over from a different activity.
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
import io.mirilin.dalretia.ui.devicesetup.pwdwhitelist.PwdPurposeFragment;
import dagger.hilt.internal.GeneratedComponentManager;

public abstract class PwdPurposeFragmentBase
        extends NDBaseFragment
        implements GeneratedComponentManager {

    /**
     * Wrapper around the host context, null until ensureComponentManager first runs from
     * getContext or either onAttach overload.
     */
    public ContextWrapper
            componentManager;

    /**
     * Set together with componentManager. When true, getContext skips its early null return for a
     * missing host context.
     */
    public boolean disableGetContextFix;

    public volatile FragmentComponentManager
            fragmentComponentManager;

    public final Object componentLock = new Object();

    public boolean injected = false;

    @Override
    public final Object generatedComponent() {

        // Double-checked locking. Because the field is volatile, the unlocked read sees either
        // null or a fully built manager. The second check inside the lock stops two threads from
        // each creating one.
        if (fragmentComponentManager == null) {

            synchronized (componentLock) {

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

        // With no host context, and disableGetContextFix false, this returns null instead of wrapping a
        // null context.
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

        // Runs its body only once, so the wrapper and the flag stay fixed afterwards. That is why
        // onAttach(Activity) checks an existing wrapper's activity before calling this.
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

        // The flag is set before the injection call, so whichever onAttach overload runs first
        // injects and any later pass skips it.
        if (!injected) {

            injected = true;

            FragmentEntryPoint component =
                    (FragmentEntryPoint) generatedComponent();

            // This cast throws ClassCastException unless the instance is a PwdPurposeFragment.
            PwdPurposeFragment fragment =
                    (PwdPurposeFragment) this;

            component.injectPwdPurposeFragment(dagger.hilt.internal.UnsafeCasts.unsafeCast(this));
        }
    }

    @Override
    public final LayoutInflater
    onGetLayoutInflater(Bundle savedInstanceState) {

        LayoutInflater inflater =
                super.onGetLayoutInflater(savedInstanceState);

        // Views inflated through the clone get a context wrapper built from the inflater and this
        // fragment, not the bare host context.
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

        ensureComponentManager();

        if (!injected) {

            injected = true;

            FragmentEntryPoint component =
                    (FragmentEntryPoint) generatedComponent();

            PwdPurposeFragment fragment =
                    (PwdPurposeFragment) this;

            component.injectPwdPurposeFragment(dagger.hilt.internal.UnsafeCasts.unsafeCast(this));
        }
    }
}
