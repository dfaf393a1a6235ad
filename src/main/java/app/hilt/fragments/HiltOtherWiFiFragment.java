/*
 * Hilt-style base for OtherWiFiFragment that builds its dependency component lazily and hands the
 * fragment a wrapped context. Whichever onAttach overload runs first creates the context wrapper,
 * then casts the component from generatedComponent to FragmentEntryPoint and this object to
 * OtherWiFiFragment, once per instance as guarded by injected. getContext, onGetLayoutInflater and
 * the default view model factory all go through Hilt helpers, so callers see the wrapper rather
 * than the raw host context.
 */
package app.hilt.fragments;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.lifecycle.ViewModelProvider;

import io.mirilin.dalretia.architecture.ui.fragment.NDBaseFragment;
import io.mirilin.dalretia.ui.devicesetup.wifiscan.cloud.OtherWiFiFragment;
import dagger.hilt.android.flags.FragmentGetContextFix;
import android.content.ContextWrapper;
import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.internal.Preconditions;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;

public abstract class HiltOtherWiFiFragment extends NDBaseFragment
    implements GeneratedComponentManager {
  /**
   * Created on the first generatedComponent call; volatile so the double-checked read outside the
   * lock sees a fully built manager.
   */
  public volatile dagger.hilt.android.internal.managers.FragmentComponentManager componentManager;
  public ContextWrapper contextManager;
  /**
   * Set alongside contextManager from the host context; when true, getContext keeps returning the
   * existing wrapper even after the fragment loses its host.
   */
  public boolean disableGetContextFix;
  public final Object componentLock = new Object();
  public boolean injected = false;

  @Override
  public final Object generatedComponent() {
    if (componentManager == null) {
      synchronized (componentLock) {
        if (componentManager == null) {
          componentManager = new dagger.hilt.android.internal.managers.FragmentComponentManager(this);
        }
      }
    }
    return componentManager.generatedComponent();
  }

  @Override
  public final Context getContext() {
    // A null host context with the fix left enabled means the fragment is detached, so null is
    // returned instead of a stale wrapper.
    if (super.getContext() == null && !disableGetContextFix) {
      return null;
    } else {
      ensureContextManager();
      return contextManager;
    }
  }

  @Override
  public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
    return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
  }

  public final void ensureContextManager() {
    if (contextManager == null) {
      contextManager = FragmentComponentManager.createContextWrapper(super.getContext(), this);
      disableGetContextFix = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
    }
  }

  @Override
  public final void onAttach(Context context) {
    super.onAttach(context);
    ensureContextManager();
    // Both overloads can run for one attach; the flag limits the casts to the first one.
    if (!injected) {
      injected = true;
      // nothing to inject: only the component and fragment types are checked
      FragmentEntryPoint component = (FragmentEntryPoint) generatedComponent();
      OtherWiFiFragment fragment = (OtherWiFiFragment) this;
      component.getClass();
    }
  }

  @Override
  public final LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
    LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
    return inflater.cloneInContext(FragmentComponentManager.createContextWrapper(inflater, this));
  }

  @Override
  public final void onAttach(Activity activity) {
    super.onAttach(activity);
    ContextWrapper contextManager = this.contextManager;
    // Re-attaching to a different activity while an old wrapper exists fails this check, since the
    // wrapper is built once and never replaced.
    Preconditions.checkState(contextManager == null || dagger.hilt.android.internal.managers.FragmentComponentManager.findActivity(contextManager) == activity,
        "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
    ensureContextManager();
    if (!injected) {
      injected = true;
      // nothing to inject: only the component and fragment types are checked
      FragmentEntryPoint component = (FragmentEntryPoint) generatedComponent();
      OtherWiFiFragment fragment = (OtherWiFiFragment) this;
      component.getClass();
    }
  }
}
