package settings;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.lifecycle.ViewModelProvider;

import checks.Checks;

import component.ComponentHolder;

import contexts.ContextUtils;

import dagger.hilt.android.internal.managers.g_2;
import dagger.hilt.android.internal.managers.l_2;

import devicesettings.SettingFragment;

import io.mirilin.dalretia.ui.devicesettings.base.SettingBaseViewModel;
import io.mirilin.dalretia.ui.devicesettings.ecnsetting.battery.kp_gwbp_a.KpGwbpASettingsFragment;

import viewmodel.ViewModelFactoryProvider;

/**
 * Holds the component lazily and wraps the fragment's context so lookups go through it.
 */
public abstract class BaseSettingFragment<T, VM extends SettingBaseViewModel<T>> extends SettingFragment<T, VM> implements ComponentHolder {  public volatile g_2 componentManager;

  public final Object componentLock = new Object();

  public boolean injected = false;

  @Override
  public final Object generatedComponent() {
    // Double-checked locking: the volatile field lets readers skip the lock once set, and the
    // inner check keeps a second thread from building another manager.
    if (componentManager == null) {
      synchronized (componentLock) {
        if (componentManager == null) {
          componentManager = new g_2(this);
        }
      }
    }
    return componentManager.a();
  }

  public l_2 contextWrapper;

  public boolean contextWrapperReady;

  @Override
  public final Context getContext() {
    // Returns null before attach unless the wrapper was flagged ready, so callers see the plain
    // fragment behaviour while detached.
    if (super.getContext() == null && !contextWrapperReady) {
      return null;
    }
    ensureContextWrapper();
    return contextWrapper;
  }

  @Override
  public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
    return ViewModelFactoryProvider.getFragmentFactory(
        this, super.getDefaultViewModelProviderFactory());
  }

  @Override
  public final void onAttach(Context context) {
    super.onAttach(context);
    ensureContextWrapper();
    // The flag makes the casts run once even though both onAttach overloads may be called.
    if (!injected) {
      injected = true;
      // Nothing is injected here; only the component and fragment types are checked.
      KpGwbpASettingsInjector injector = (KpGwbpASettingsInjector) generatedComponent();
      // The cast fails with ClassCastException if a subclass other than KpGwbpASettingsFragment
      // extends this base.
      KpGwbpASettingsFragment fragment = (KpGwbpASettingsFragment) this;
      injector.getClass();
    }
  }

  @Override
  public final LayoutInflater onGetLayoutInflater(Bundle outState) {
    LayoutInflater inflater = super.onGetLayoutInflater(outState);
    // Inflated views get a context wrapped around this fragment rather than the bare activity.
    return inflater
        .cloneInContext(new l_2(inflater, this));
  }

  public final void ensureContextWrapper() {
    if (contextWrapper == null) {
      contextWrapper = new l_2(super.getContext(), this);
      // Computed only when the wrapper is first created; later attaches keep the first value.
      contextWrapperReady = ContextUtils.isGetContextFixDisabled(super.getContext());
    }
  }

  @Override
  public final void onAttach(Activity activity) {
    super.onAttach(activity);
    // Re-attaching to a different activity fails here, since the cached wrapper would still point
    // at the old one.
    Checks.checkState(
        contextWrapper == null || g_2.c(contextWrapper) == activity,
        "onAttach called multiple times with different Context! Hilt Fragments "
            + "should not be retained.");
    ensureContextWrapper();
    if (!injected) {
      injected = true;
      KpGwbpASettingsInjector injector = (KpGwbpASettingsInjector) generatedComponent();
      KpGwbpASettingsFragment fragment = (KpGwbpASettingsFragment) this;
      injector.getClass();
    }
  }
}
