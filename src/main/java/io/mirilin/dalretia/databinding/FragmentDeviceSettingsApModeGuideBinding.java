/*
 * Inflates or wraps the AP-mode guide layout and resolves its four required children into final
 * fields. Both inflate overloads end in bind, the only place views are looked up. bind returns an
 * instance only after every child is found and otherwise throws, so callers never get a partly
 * filled binding.
 */
package io.mirilin.dalretia.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.airbnb.lottie.LottieAnimationView;
import io.mirilin.dalretia.R;
import io.mirilin.dalretia.architecture.ui.button.FilledButton;
import io.mirilin.dalretia.architecture.ui.button.OutlinedButton;

// View binding for the fragment_device_settings_ap_mode_guide layout.
public final class FragmentDeviceSettingsApModeGuideBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final TextView setupsteps;

  @NonNull
  public final LottieAnimationView animationview;

  @NonNull
  public final FilledButton primary;

  @NonNull
  public final OutlinedButton secondary;

  public FragmentDeviceSettingsApModeGuideBinding(@NonNull LinearLayout rootView,
      @NonNull TextView setupsteps,
      @NonNull LottieAnimationView animationview,
      @NonNull FilledButton primary,
      @NonNull OutlinedButton secondary) {
    this.rootView = rootView;
    this.setupsteps = setupsteps;
    this.animationview = animationview;
    this.primary = primary;
    this.secondary = secondary;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentDeviceSettingsApModeGuideBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the root gets no layout params from a container and is not attached
    // anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentDeviceSettingsApModeGuideBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // The inflater is always told not to attach, so it returns the layout root rather than the
    // parent; passing parent still lets it build matching layout params.
    View root = inflater.inflate(R.layout.fragment_device_settings_ap_mode_guide, parent, false);
    // Attachment happens here instead, and a null parent with attachToParent true fails on this
    // call.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentDeviceSettingsApModeGuideBinding bind(@NonNull View rootView) {
    int id;
    // Each step stores id before searching, so a break leaves id naming the first child not found;
    // the search order is setupsteps, animationview, primary, secondary.
    missingId: {
      id = R.id.setupsteps;
      TextView setupsteps = ViewBindings.findChildViewById(rootView, id);
      if (setupsteps == null) {
        break missingId;
      }

      id = R.id.animationview;
      LottieAnimationView animationview = ViewBindings.findChildViewById(rootView, id);
      if (animationview == null) {
        break missingId;
      }

      id = R.id.primary;
      FilledButton primary = ViewBindings.findChildViewById(rootView, id);
      if (primary == null) {
        break missingId;
      }

      id = R.id.secondary;
      OutlinedButton secondary = ViewBindings.findChildViewById(rootView, id);
      if (secondary == null) {
        break missingId;
      }

      // The cast assumes the layout root is a LinearLayout; any other view passed to bind throws
      // ClassCastException here.
      return new FragmentDeviceSettingsApModeGuideBinding((LinearLayout) rootView, setupsteps, animationview, primary, secondary);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
