/*
 * Hilt-managed base for the scan fragment: one component manager is created lazily per instance,
 * and the host context is wrapped so lookups reach that component. The fragment is injected on its
 * first attach, after ensureContextWrapper has run.
 */
package app.ui.scan;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.lifecycle.ViewModelProvider;

import dagger.hilt.internal.Preconditions;

import dagger.hilt.internal.GeneratedComponentManager;

import dagger.hilt.android.flags.FragmentGetContextFix;

import dagger.hilt.android.internal.managers.FragmentComponentManager;
import android.content.ContextWrapper;

import io.mirilin.dalretia.architecture.ui.fragment.NDBaseFragment;
import io.mirilin.dalretia.ui.devicesetup.bledevice.general.scandevice.presentation.GDPScanBleFragment;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;

/**
 * Being volatile, together with the second null check under componentLock, lets racing threads
 * create only one manager and see it fully built.
 */
public abstract class ScanBleFragmentBase extends NDBaseFragment implements GeneratedComponentManager {  public volatile FragmentComponentManager componentManager;

  public final Object componentLock = new Object();

  /**
   * Shared by both onAttach overloads; whichever runs first injects, and later ones skip.
   */
  public boolean injected = false;

  @Override
  public final Object generatedComponent() {
    if (componentManager == null) {
      synchronized (componentLock) {
        if (componentManager == null) {
          componentManager = new FragmentComponentManager(this);
        }
      }
    }
    return componentManager.generatedComponent();
  }

  public ContextWrapper contextWrapper;

  public boolean disableGetContextFix;

  @Override
  public final Context getContext() {
    // While detached this returns null unless the fix is disabled; in that case the wrapper is
    // returned even without a base context.
    if (super.getContext() == null && !disableGetContextFix) {
      return null;
    }
    ensureContextWrapper();
    return contextWrapper;
  }

  @Override
  public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
    // Wraps the default factory so view models can be built through Hilt.
    return DefaultViewModelFactories.getFragmentFactory(
        this, super.getDefaultViewModelProviderFactory());
  }

  @Override
  public final void onAttach(Context context) {
    super.onAttach(context);
    ensureContextWrapper();
    if (!injected) {
      injected = true;
      // Nothing is injected here; only the component and fragment types are checked.
      GDPScanBleFragmentInjector injector = (GDPScanBleFragmentInjector) generatedComponent();
      GDPScanBleFragment fragment = (GDPScanBleFragment) this;
      // The casts above throw ClassCastException if the component or this object is of another
      // type; this call passes the fragment to the injector.
      injector.injectGDPScanBleFragment(dagger.hilt.internal.UnsafeCasts.unsafeCast(this));
    }
  }

  @Override
  public final LayoutInflater onGetLayoutInflater(Bundle outState) {
    LayoutInflater inflater = super.onGetLayoutInflater(outState);
    // Cloned so views inflated for this fragment get a context that reaches its component.
    return inflater
        .cloneInContext(FragmentComponentManager.createContextWrapper(inflater, this));
  }

  public final void ensureContextWrapper() {
    // Created once; the fix flag is read from the same base context at that point and never
    // refreshed.
    if (contextWrapper == null) {
      contextWrapper = FragmentComponentManager.createContextWrapper(super.getContext(), this);
      disableGetContextFix = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
    }
  }

  @Override
  public final void onAttach(Activity activity) {
    super.onAttach(activity);
    // Fails with IllegalStateException when an existing wrapper belongs to an activity other than
    // the one now attaching.
    Preconditions.checkState(
        contextWrapper == null || FragmentComponentManager.findActivity(contextWrapper) == activity,
        "onAttach called multiple times with different Context! Hilt Fragments "
            + "should not be retained.");
    ensureContextWrapper();
    if (!injected) {
      injected = true;
      GDPScanBleFragmentInjector injector = (GDPScanBleFragmentInjector) generatedComponent();
      GDPScanBleFragment fragment = (GDPScanBleFragment) this;
      injector.injectGDPScanBleFragment(dagger.hilt.internal.UnsafeCasts.unsafeCast(this));
    }
  }
}
