/*
 * Base fragment, extending Fragment directly, that ties a Hilt fragment component to the
 * lifecycle. On attach it wraps the host context, gets the lazily created component, casts it to
 * GuidingPageEntryPoint and injects this instance once. getContext and onGetLayoutInflater return
 * the wrapped context. The default ViewModel factory is routed through Hilt.
 */
package ui.guiding;

import dagger.hilt.internal.Preconditions;

import dagger.hilt.android.flags.FragmentGetContextFix;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;

import dagger.hilt.android.internal.managers.FragmentComponentManager;
import android.content.ContextWrapper;

import io.mirilin.dalretia.ui.devicesettings.network.guidingpage.GuidingPageFragment;

import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;

public abstract class HiltGuidingPageFragment extends Fragment implements GeneratedComponentManager {


  /**
   * Volatile for the double-checked creation in generatedComponent.
   */
  public volatile FragmentComponentManager generatedComponent;
  public final Object componentLock = new Object();
  /**
   * Built lazily by initComponentManager and reused; it is null before attach.
   */
  public ContextWrapper componentManager;
  /**
   * Cached with the wrapper; when true, getContext returns the wrapper even after detach.
   */
  public boolean disableGetContextFix;
  /**
   * Turned on before injecting and never turned off, so at most one onAttach call injects.
   */
  public boolean injected = false;

  @Override
  public final Object generatedComponent() {
    if (this.generatedComponent == null) {
      synchronized (this.componentLock) {
        if (this.generatedComponent == null) {
          this.generatedComponent = new FragmentComponentManager(this);
        }
      }
    }

    return this.generatedComponent.generatedComponent();
  }

  public final void initComponentManager() {
    if (this.componentManager == null) {
      Context baseContext = super.getContext();
      this.componentManager = FragmentComponentManager.createContextWrapper(baseContext, this);
      // The flag is looked up once, together with building the wrapper.
      this.disableGetContextFix = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
    }
  }

  @Override
  public final Context getContext() {
    Context context;
    // Null only when detached and disableGetContextFix is false. Otherwise the wrapper is created
    // on demand and returned.
    if (super.getContext() == null && !this.disableGetContextFix) {
      context = null;
    } else {
      this.initComponentManager();
      context = this.componentManager;
    }

    return context;
  }

  @Override
  public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
    return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
  }

  @Override
  public final void onAttach(Context context) {
    // The superclass runs first so that super.getContext() is the new host when the wrapper is
    // built.
    super.onAttach(context);
    this.initComponentManager();
    if (!this.injected) {
      this.injected = true;
      // The component must implement GuidingPageEntryPoint; if it doesn't, this cast throws
      // ClassCastException.
      GuidingPageEntryPoint entryPoint = (GuidingPageEntryPoint) this.generatedComponent();
      GuidingPageFragment fragment = (GuidingPageFragment) this;
      entryPoint.injectGuidingPageFragment(dagger.hilt.internal.UnsafeCasts.unsafeCast(this));
    }
  }

  @Override
  public final LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
    LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
    Context wrapper = FragmentComponentManager.createContextWrapper(inflater, this);
    // The cloned inflater uses the wrapper, so inflated views see the component-aware context.
    return inflater.cloneInContext(wrapper);
  }

  @Override
  public final void onAttach(Activity activity) {
    super.onAttach(activity);
    ContextWrapper manager = this.componentManager;
    // Fails if a wrapper already exists for a different activity than this one.
    Preconditions.checkState(manager == null || FragmentComponentManager.findActivity(manager) == activity,
        "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
    this.initComponentManager();
    if (!this.injected) {
      this.injected = true;
      GuidingPageEntryPoint entryPoint = (GuidingPageEntryPoint) this.generatedComponent();
      GuidingPageFragment fragment = (GuidingPageFragment) this;
      entryPoint.injectGuidingPageFragment(dagger.hilt.internal.UnsafeCasts.unsafeCast(this));
    }
  }
}
