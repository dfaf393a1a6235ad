/*
 * Inflates or binds a layout whose root is a LinearLayout and holds typed, final references to its
 * amp and watt radio buttons, their value texts, a SwitchCompat and a ConstraintLayout group. Both
 * inflate overloads end in bind. bind looks up each view by id in a fixed order and either returns
 * a fully populated binding or throws, naming the first id it could not find. The fields are set
 * once in the constructor and never change, so a binding stays tied to the one view tree it was
 * built from.
 */
package io.mirilin.dalretia.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatRadioButton;
import androidx.appcompat.widget.SwitchCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import io.mirilin.dalretia.R;

// View binding for the fragment_setting_smart_meter_rule layout.
public final class FragmentSettingSmartMeterRuleBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final AppCompatRadioButton ampButton;

  @NonNull
  public final TextView ampValue;

  @NonNull
  public final AppCompatRadioButton wattButton;

  @NonNull
  public final TextView wattValue;

  @NonNull
  public final SwitchCompat functionSwitch;

  @NonNull
  public final ConstraintLayout settingsGroup;

  /**
   * Stores the views exactly as given and does no lookups or checks of its own; bind is the path
   * that verifies every view exists first.
   */
  public FragmentSettingSmartMeterRuleBinding(@NonNull LinearLayout rootView,
      @NonNull AppCompatRadioButton ampButton,
      @NonNull TextView ampValue,
      @NonNull AppCompatRadioButton wattButton,
      @NonNull TextView wattValue,
      @NonNull SwitchCompat functionSwitch,
      @NonNull ConstraintLayout settingsGroup) {
    this.rootView = rootView;
    this.ampButton = ampButton;
    this.ampValue = ampValue;
    this.wattButton = wattButton;
    this.wattValue = wattValue;
    this.functionSwitch = functionSwitch;
    this.settingsGroup = settingsGroup;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentSettingSmartMeterRuleBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentSettingSmartMeterRuleBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Passing parent lets the inflater build layout params for it, while false keeps the root
    // detached until the step below. With the one-argument overload parent is null and the root is
    // never attached.
    View root = inflater.inflate(R.layout.fragment_setting_smart_meter_rule, parent, false);
    if (attachToParent) {
      // parent must be non-null here: attachToParent true with a null parent fails on this call
      // with a NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentSettingSmartMeterRuleBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup writes its id into id before searching, so a break leaves id holding the first
    // missing view. For example, if amp_value is absent, the search never reaches watt_button and
    // the message names amp_value.
    missingId: {
      id = R.id.amp_button;
      AppCompatRadioButton ampButton = ViewBindings.findChildViewById(rootView, id);
      if (ampButton == null) {
        break missingId;
      }

      id = R.id.amp_value;
      TextView ampValue = ViewBindings.findChildViewById(rootView, id);
      if (ampValue == null) {
        break missingId;
      }

      id = R.id.watt_button;
      AppCompatRadioButton wattButton = ViewBindings.findChildViewById(rootView, id);
      if (wattButton == null) {
        break missingId;
      }

      id = R.id.watt_value;
      TextView wattValue = ViewBindings.findChildViewById(rootView, id);
      if (wattValue == null) {
        break missingId;
      }

      id = R.id.functionSwitch;
      SwitchCompat functionSwitch = ViewBindings.findChildViewById(rootView, id);
      if (functionSwitch == null) {
        break missingId;
      }

      id = R.id.settings_group;
      ConstraintLayout settingsGroup = ViewBindings.findChildViewById(rootView, id);
      if (settingsGroup == null) {
        break missingId;
      }

      // The cast requires the layout root to be a LinearLayout; any other root type throws
      // ClassCastException here.
      return new FragmentSettingSmartMeterRuleBinding((LinearLayout) rootView, ampButton, ampValue, wattButton, wattValue, functionSwitch, settingsGroup);
    }
    // getResourceName turns the numeric id into its full package:type/name form for the exception
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
