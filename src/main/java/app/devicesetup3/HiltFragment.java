/*
 * Base for ScanDeviceFragment that wires it into Hilt. It lazily creates one
 * FragmentComponentManager and wraps the host context and layout inflater so they carry the
 * component. It also runs injection once on attach and routes default view models through Hilt's
 * factory. The context wrapper is built from the host context the first time getContext or an
 * attach callback needs it and is then kept. Both onAttach overloads share the injected flag, so
 * injection happens once even when both are called.
 */
package app.devicesetup3;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.lifecycle.ViewModelProvider;

import dagger.hilt.android.flags.FragmentGetContextFix;
import dagger.hilt.android.internal.managers.FragmentComponentManager;
import io.mirilin.dalretia.ui.devicesetup.general.ScanDeviceFragment;
import android.content.ContextWrapper;
import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.internal.Preconditions;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;

public abstract class HiltFragment extends ScanBaseFragment implements GeneratedComponentManager {
    public ContextWrapper componentContext;
    public volatile FragmentComponentManager componentManager;
    public final Object componentManagerLock = new Object();
    public boolean disableGetContextFix;
    public boolean injected = false;

    @Override
    public final Object generatedComponent() {
        // The volatile field lets this unsynchronized first check see a fully built manager, and
        // the second check under the lock stops two threads from each creating one.
        if (componentManager == null) {
            synchronized (componentManagerLock) {
                if (componentManager == null) {
                    componentManager = new FragmentComponentManager(this);
                }
            }
        }
        return componentManager.generatedComponent();
    }

    @Override
    public final Context getContext() {
        // Before attach the host context is null; return null then rather than wrap nothing,
        // unless an earlier wrap already set disableGetContextFix.
        if (super.getContext() == null && !disableGetContextFix) {
            return null;
        }
        ensureComponentContext();
        return componentContext;
    }

    @Override
    public final LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
        LayoutInflater layoutInflater = super.onGetLayoutInflater(savedInstanceState);
        // Cloning the inflater with the wrapped context means views this fragment inflates get a
        // context wrapped for this fragment.
        return layoutInflater.cloneInContext(FragmentComponentManager.createContextWrapper(layoutInflater, this));
    }

    public final void ensureComponentContext() {
        if (componentContext == null) {
            // Built only once; later calls keep the first wrapper even if the host context
            // changes, which the Activity overload of onAttach checks against.
            componentContext = FragmentComponentManager.createContextWrapper(super.getContext(), this);
            disableGetContextFix = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }
    }

    @Override
    public final void onAttach(Context context) {
        super.onAttach(context);
        ensureComponentContext();
        if (!injected) {
            injected = true;
            // Only the type casts remain; the component has nothing to inject here.
            FragmentComponent component = (FragmentComponent) generatedComponent();
            // The cast assumes the concrete subclass is ScanDeviceFragment; any other subclass
            // fails here with ClassCastException.
            ScanDeviceFragment fragment = (ScanDeviceFragment) this;
            component.injectScanDeviceFragment(fragment);
        }
    }

    @Override
    public final void onAttach(Activity activity) {
        super.onAttach(activity);
        ContextWrapper wrapper = componentContext;

        // Rejects a second attach to a different activity: if a wrapper already exists, its
        // activity must be the one now attaching, otherwise checkState throws an
        // IllegalStateException with this message.
        Preconditions.checkState(
                wrapper == null || FragmentComponentManager.findActivity(wrapper) == activity,
                "onAttach called multiple times with different Context! Hilt Fragments"
                        + " should not be retained.");
        ensureComponentContext();
        if (!injected) {
            injected = true;
            // Only the type casts remain; the component has nothing to inject here.
            FragmentComponent component = (FragmentComponent) generatedComponent();
            ScanDeviceFragment fragment = (ScanDeviceFragment) this;
            component.injectScanDeviceFragment(fragment);
        }
    }


    @Override
    public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
    }
}
