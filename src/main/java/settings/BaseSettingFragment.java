/*
 * Generic settings fragment base wired to Hilt: the component manager is created lazily under a
 * lock, and the host context and layout inflater are wrapped in component-aware contexts. The
 * first onAttach call injects this instance as a KpGwbpASettingsFragment.
 */
package settings;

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


import io.mirilin.dalretia.ui.devicesettings.base.SettingBaseViewModel;
import io.mirilin.dalretia.ui.devicesettings.ecnsetting.battery.kp_gwbp_a.KpGwbpASettingsFragment;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;

/**
 * Volatile so threads outside componentLock see the manager only once it is fully constructed.
 */
public abstract class BaseSettingFragment<T, VM extends SettingBaseViewModel<T>> extends devicesettings.BaseSettingFragment<T, VM> implements GeneratedComponentManager {  public volatile FragmentComponentManager componentManager;

  public final Object componentLock = new Object();

  /**
   * Set before injecting, so whichever onAttach overload runs first injects and later calls skip
   * it.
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
    // Returns null after detach unless the get-context fix is disabled; otherwise the wrapper is
    // created if needed and returned.
    if (super.getContext() == null && !disableGetContextFix) {
      return null;
    }
    ensureContextWrapper();
    return contextWrapper;
  }

  @Override
  public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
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
      KpGwbpASettingsInjector injector = (KpGwbpASettingsInjector) generatedComponent();
      // The step through Object lets the cast compile whatever the type relationship; at run time
      // it throws ClassCastException unless this object is a KpGwbpASettingsFragment.
      KpGwbpASettingsFragment fragment = (KpGwbpASettingsFragment) (Object) this;
      // Passes this fragment to the component's injection method.
      injector.injectKpGwbpASettingsFragment(dagger.hilt.internal.UnsafeCasts.unsafeCast(this));
    }
  }

  @Override
  public final LayoutInflater onGetLayoutInflater(Bundle outState) {
    LayoutInflater inflater = super.onGetLayoutInflater(outState);
    // Views inflated through the cloned inflater see a context that leads back to this fragment's
    // component.
    return inflater
        .cloneInContext(FragmentComponentManager.createContextWrapper(inflater, this));
  }

  public final void ensureContextWrapper() {
    // Runs its body once; later calls reuse the first wrapper and fix flag.
    if (contextWrapper == null) {
      contextWrapper = FragmentComponentManager.createContextWrapper(super.getContext(), this);
      disableGetContextFix = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
    }
  }

  @Override
  public final void onAttach(Activity activity) {
    super.onAttach(activity);
    // Throws IllegalStateException if a wrapper already exists for an activity other than the one
    // now attaching.
    Preconditions.checkState(
        contextWrapper == null || FragmentComponentManager.findActivity(contextWrapper) == activity,
        "onAttach called multiple times with different Context! Hilt Fragments "
            + "should not be retained.");
    ensureContextWrapper();
    if (!injected) {
      injected = true;
      KpGwbpASettingsInjector injector = (KpGwbpASettingsInjector) generatedComponent();
      KpGwbpASettingsFragment fragment = (KpGwbpASettingsFragment) (Object) this;
      injector.injectKpGwbpASettingsFragment(dagger.hilt.internal.UnsafeCasts.unsafeCast(this));
    }
  }
}
