/*
 * Binds a meter settings layout made of a device-name TextInput and an included block. The
 * included block's own binding, LayoutMeterItemsBinding, exposes a single setting cell. Inflation,
 * optional attachment and binding run in that order. bind checks ids in a fixed order:
 * device_name_text_input, then included_settings, then the include's meter_cell through the nested
 * bind.
 */
package io.mirilin.dalretia.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import io.mirilin.dalretia.R;
import io.mirilin.dalretia.architecture.ui.inputtext.TextInput;

// View binding for the fragment_taimeter_settings layout.
public final class FragmentTaimeterSettingsBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final TextInput deviceNameTextInput;

  /**
   * Nested binding; the meter cell is reached as includedSettings.meterCell.
   */
  @NonNull
  public final LayoutMeterItemsBinding includedSettings;

  public FragmentTaimeterSettingsBinding(@NonNull LinearLayout rootView,
      @NonNull TextInput deviceNameTextInput,
      @NonNull LayoutMeterItemsBinding includedSettings) {
    this.rootView = rootView;
    this.deviceNameTextInput = deviceNameTextInput;
    this.includedSettings = includedSettings;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentTaimeterSettingsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentTaimeterSettingsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // false leaves attachment to the addView below; with a null parent the root simply stays
    // detached.
    View root = inflater.inflate(R.layout.fragment_taimeter_settings, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentTaimeterSettingsBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.device_name_text_input;
      TextInput deviceNameTextInput = ViewBindings.findChildViewById(rootView, id);
      if (deviceNameTextInput == null) {
        break missingId;
      }

      id = R.id.included_settings;
      // Looked up as a plain View and passed to the nested bind, which needs the include's root to
      // be a LinearLayout.
      View includedSettingsView = ViewBindings.findChildViewById(rootView, id);
      if (includedSettingsView == null) {
        break missingId;
      }
      // If meter_cell is missing inside the include, this call throws naming meter_cell before the
      // outer constructor ever runs.
      LayoutMeterItemsBinding includedSettings = LayoutMeterItemsBinding.bind(includedSettingsView);

      return new FragmentTaimeterSettingsBinding((LinearLayout) rootView, deviceNameTextInput, includedSettings);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // Reached only by a break, after id has been set to the absent view's id.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
