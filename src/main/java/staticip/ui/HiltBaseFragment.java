/*
 * Supplies the Hilt component for StaticIPFragment, which this class casts itself to during
 * injection. generatedComponent lazily builds a single FragmentComponentManager, and both onAttach
 * overloads build a context wrapper around the base context before the one-time injection step.
 * getContext and onGetLayoutInflater hand out contexts wrapped by FragmentComponentManager, and
 * the default view-model factory is routed through DefaultViewModelFactories.
 */
package staticip.ui;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.lifecycle.ViewModelProvider;

import dagger.hilt.android.internal.managers.FragmentComponentManager;
import android.content.ContextWrapper;

import dagger.hilt.internal.Preconditions;
import dagger.hilt.android.flags.FragmentGetContextFix;
import io.mirilin.dalretia.architecture.ui.fragment.NDBaseFragment;
import io.mirilin.dalretia.ui.devicesettings.ethernet.staticip.StaticIPFragment;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.internal.GeneratedComponentManager;

public abstract class HiltBaseFragment extends NDBaseFragment implements GeneratedComponentManager {
    public ContextWrapper componentContextWrapper;
    /**
     * Volatile so the double-checked creation in generatedComponent publishes a fully built
     * manager to other threads.
     */
    public volatile FragmentComponentManager componentManager;
    public final Object componentLock = new Object();
    /**
     * Read from FragmentGetContextFix when the wrapper is first built; false until then.
     */
    public boolean disableGetContextFix;
    public boolean injected = false;

    @Override
    public final Object generatedComponent() {
        if (this.componentManager == null) {
            synchronized (this.componentLock) {
                if (this.componentManager == null) {
                    this.componentManager = new FragmentComponentManager(this);
                }
            }
        }
        return this.componentManager.generatedComponent();
    }

    @Override
    public final Context getContext() {
        // When the base context is gone and the flag is unset, returns null, matching the base
        // result, instead of the wrapper.
        if (super.getContext() == null && !disableGetContextFix) {
            return null;
        }
        initComponentWrapper();
        return componentContextWrapper;
    }

    @Override
    public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
    }

    public final void initComponentWrapper() {
        // Builds the wrapper and reads the flag only once; later calls keep both.
        if (componentContextWrapper == null) {
            Context baseContext = super.getContext();
            componentContextWrapper = FragmentComponentManager.createContextWrapper(baseContext, this);
            disableGetContextFix = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }
    }

    @Override
    public final void onAttach(Context context) {
        super.onAttach(context);
        initComponentWrapper();
        // The injected flag keeps this block to one run, whichever onAttach overload comes first.
        if (!injected) {
            injected = true;
            // The casts check the component and fragment types; there are no members to inject.
            StaticIPFragment_GeneratedInjector injector = (StaticIPFragment_GeneratedInjector) generatedComponent();
            StaticIPFragment fragment = (StaticIPFragment) this;
        }
    }

    @Override
    public final LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
        LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
        // Cloning the inflater with a wrapped context gives views inflated by this fragment the
        // component context.
        return inflater.cloneInContext(FragmentComponentManager.createContextWrapper(inflater, this));
    }

    @Override
    public final void onAttach(Activity activity) {
        super.onAttach(activity);
        ContextWrapper wrapper = componentContextWrapper;
        // A wrapper left from an earlier attach must belong to the activity now being attached;
        // otherwise checkState throws with the message below.
        Preconditions.checkState(wrapper == null || FragmentComponentManager.findActivity(wrapper) == activity,
                "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        initComponentWrapper();
        if (!injected) {
            injected = true;
            // The casts check the component and fragment types; there are no members to inject.
            StaticIPFragment_GeneratedInjector injector = (StaticIPFragment_GeneratedInjector) generatedComponent();
            StaticIPFragment fragment = (StaticIPFragment) this;
        }
    }
}
