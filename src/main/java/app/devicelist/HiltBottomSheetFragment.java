/*
 * Bottom sheet base that builds a FragmentComponentManager on demand, wraps the fragment's context
 * in a component-bound ContextWrapper and injects once when attached. Either onAttach overload
 * calls initComponentContext and then inject; getContext and onGetLayoutInflater hand out the
 * wrapped context, so inflated views and callers of getContext see it. Shared state is
 * componentManager, guarded by componentLock, plus the cached componentContext and the injected
 * flag.
 */
package app.devicelist;

import dagger.hilt.internal.Preconditions;
import dagger.hilt.android.flags.FragmentGetContextFix;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.internal.GeneratedComponentManager;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.lifecycle.ViewModelProvider;

import dagger.hilt.android.internal.managers.FragmentComponentManager;
import android.content.ContextWrapper;

import io.mirilin.dalretia.architecture.ui.fragment.BottomSheetDialogFragment;
import io.mirilin.dalretia.ui.devicesetup.ratoc_pellevio.devicelist.PellevioDeviceFragment;

public abstract class HiltBottomSheetFragment extends BottomSheetDialogFragment implements GeneratedComponentManager {
  /**
   * Volatile so the double-checked creation in generatedComponent publishes a fully built manager
   * to other threads.
   */
  public volatile FragmentComponentManager componentManager;
  public final Object componentLock = new Object();
  /**
   * Set on the first inject call so that a second attach does not run injection again.
   */
  public boolean injected = false;

  @Override
  public final Object generatedComponent() {
    // The unlocked check is a fast path; the repeat check inside the lock stops two threads from
    // each creating a manager.
    if (componentManager == null) {
      synchronized (componentLock) {
        if (componentManager == null) {
          componentManager = new FragmentComponentManager(/* fragment= */ this);
        }
      }
    }
    return componentManager.generatedComponent();
  }
  
  public ContextWrapper componentContext;

  /**
   * Filled in by initComponentContext from FragmentGetContextFix; when true, getContext skips the
   * null return below and hands out the wrapper even when super.getContext() is null.
   */
  public boolean disableGetContextFix;

  @Override
  public final Context getContext() {
    // Returns null before attach unless disableGetContextFix was set, matching the usual fragment contract
    // of a null context when detached.
    if (super.getContext() == null && !disableGetContextFix) {
      return null;
    }
    initComponentContext();
    return componentContext;
  }

  @Override
  public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
    // The fragment factory wraps the default one that super provides, so view models go through
    // DefaultViewModelFactories.
    return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
  }

  @Override
  public final void onAttach(Context context) {
    super.onAttach(context);
    initComponentContext();
    inject();
  }

  @Override
  public final LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
    LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
    // The inflater is cloned with a wrapped context so views it inflates get the component-bound
    // context, not the raw one.
    return inflater.cloneInContext(FragmentComponentManager.createContextWrapper(inflater, this));
  }

  public final void initComponentContext() {
    // Only the first call builds the wrapper; later calls keep it, which is why onAttach(Activity)
    // checks that the activity has not changed.
    if (componentContext == null) {
      Context parentContext = super.getContext();
      componentContext = FragmentComponentManager.createContextWrapper(parentContext, this);
      // The flag is read from the unwrapped super context, not from the new wrapper.
      disableGetContextFix = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
    }
  }

  @Override
  public final void onAttach(Activity activity) {
    super.onAttach(activity);
    ContextWrapper componentContext = this.componentContext;
    // A cached wrapper tied to another activity fails this check, so re-attaching to a different
    // activity throws instead of reusing a stale context.
    Preconditions.checkState(
        componentContext == null || FragmentComponentManager.findActivity(componentContext) == activity,
        "onAttach called multiple times with different Context! Hilt Fragments"
            + " should not be retained.");
    initComponentContext();
    inject();
  }

  private void inject() {
    if (!injected) {
      // The flag is set before the component is fetched, so if the cast or call throws, later
      // attaches do not retry.
      injected = true;
      FragmentComponent component = (FragmentComponent) generatedComponent();
      // The cast throws ClassCastException for any subclass other than PellevioDeviceFragment.
      PellevioDeviceFragment fragment = (PellevioDeviceFragment) this;
      // Nothing is injected here; only the component is checked for null.
      component.injectPellevioDeviceFragment(dagger.hilt.internal.UnsafeCasts.unsafeCast(this));
    }
  }
}
