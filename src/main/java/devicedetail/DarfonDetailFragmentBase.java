/*
 * Adds Hilt injection for DarfonT2msFragment on top of BaseDetailFragment. A
 * FragmentComponentManager is created lazily with double-checked locking. ensureComponentManager
 * wraps the host context once for getContext and the layout inflater. On attach, the component is
 * cast to DetailFragmentComponent and injectDarfonT2msFragment runs at most once because of the
 * injected flag. The Activity overload also verifies that a reused wrapper points at the same
 * activity.
 */
package devicedetail;

import dagger.hilt.internal.Preconditions;

import dagger.hilt.android.flags.FragmentGetContextFix;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.lifecycle.ViewModelProvider;

import dagger.hilt.android.internal.managers.FragmentComponentManager;
import android.content.ContextWrapper;

import io.mirilin.dalretia.ui.main.device.detail.BaseDetailFragment;
import io.mirilin.dalretia.ui.main.device.detail.darfonpoc.t2ms.DarfonT2msFragment;
import dagger.hilt.internal.GeneratedComponentManager;

public abstract class DarfonDetailFragmentBase
        extends BaseDetailFragment
        implements GeneratedComponentManager {

    /**
     * Wrapped host context, null until ensureComponentManager first runs from either onAttach
     * overload or getContext.
     */
    public ContextWrapper componentManager;

    /**
     * getContext reads this to decide whether a missing host context returns null. It stays false
     * until ensureComponentManager sets it.
     */
    public boolean disableGetContextFix;

    public volatile FragmentComponentManager
            fragmentComponentManager;

    public final Object componentLock = new Object();

    public boolean injected = false;

    public final void ensureComponentManager() {

        if (componentManager == null) {

            Context context =
                    super.getContext();

            componentManager =
                    FragmentComponentManager.createContextWrapper(context, this);

            // Uses the superclass context rather than this class's getContext, which would return
            // the wrapper just built.
            disableGetContextFix =
                    FragmentGetContextFix.isFragmentGetContextFixDisabled(
                            super.getContext());
        }
    }

    @Override
    public final ViewModelProvider.Factory
    getDefaultViewModelProviderFactory() {

        // DefaultViewModelFactories receives the superclass factory as its delegate argument, and
        // this fragment reports the result as its default ViewModel factory.
        return dagger.hilt.android.internal.lifecycle
                .DefaultViewModelFactories
                .getFragmentFactory(this,
                        super.getDefaultViewModelProviderFactory());
    }

    @Override
    public final void onAttach(Activity activity) {

        super.onAttach(activity);

        ContextWrapper manager =
                componentManager;

        // Fails with IllegalStateException when a wrapper exists and
        // FragmentComponentManager.findActivity finds a different activity behind it.
        Preconditions.checkState(
                manager == null
                        || FragmentComponentManager.findActivity(manager) == activity,

                "onAttach called multiple times with different Context! "
                        + "Hilt Fragments should not be retained.");

        ensureComponentManager();

        // Both overloads share this flag, so injection happens only on the first attach path that
        // reaches here.
        if (!injected) {

            injected = true;

            DetailFragmentComponent component =
                    (DetailFragmentComponent) generatedComponent();

            // This cast throws ClassCastException when the concrete class is not a
            // DarfonT2msFragment.
            DarfonT2msFragment fragment =
                    (DarfonT2msFragment) this;

            component.injectDarfonT2msFragment(dagger.hilt.internal.UnsafeCasts.unsafeCast(this));
        }
    }

    @Override
    public final Object generatedComponent() {

        // The fast path skips the lock once the volatile manager is set. The recheck inside the
        // lock stops a second construction.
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

        // Before attach, this returns null unless disableGetContextFix was set.
        if (super.getContext() == null
                && !disableGetContextFix) {

            return null;
        }

        ensureComponentManager();

        return componentManager;
    }

    @Override
    public final void onAttach(Context context) {

        super.onAttach(context);

        ensureComponentManager();

        if (!injected) {

            injected = true;

            DetailFragmentComponent component =
                    (DetailFragmentComponent) generatedComponent();

            DarfonT2msFragment fragment =
                    (DarfonT2msFragment) this;

            component.injectDarfonT2msFragment(dagger.hilt.internal.UnsafeCasts.unsafeCast(this));
        }
    }

    @Override
    public final LayoutInflater
    onGetLayoutInflater(Bundle savedInstanceState) {

        LayoutInflater inflater =
                super.onGetLayoutInflater(savedInstanceState);

        return inflater.cloneInContext(
                FragmentComponentManager.createContextWrapper(inflater, this));
    }
}
