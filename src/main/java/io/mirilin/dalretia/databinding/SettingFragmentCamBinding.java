/*
 * Wraps a layout that has a device-name TextInput above an included LayoutProductItemsBinding
 * block, and holds both in final fields. Inflation creates the root without attaching it and
 * attaches it to parent only when asked. Binding then resolves device_name_text_input, then
 * included_binding, then item_product_id and item_product_code through the nested bind. It stops
 * with a NullPointerException at the first of these that is absent.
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

// View binding for the setting_fragment_cam layout.
public final class SettingFragmentCamBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final TextInput deviceNameTextInput;

  /**
   * Nested binding: its two product cells come from the include's own children, not from ids in
   * this layout.
   */
  @NonNull
  public final LayoutProductItemsBinding includedBinding;

  public SettingFragmentCamBinding(@NonNull LinearLayout rootView,
      @NonNull TextInput deviceNameTextInput,
      @NonNull LayoutProductItemsBinding includedBinding) {
    this.rootView = rootView;
    this.deviceNameTextInput = deviceNameTextInput;
    this.includedBinding = includedBinding;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SettingFragmentCamBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SettingFragmentCamBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Inflated with attachToParent false so that the root is attached, at most once, by the
    // addView below.
    View root = inflater.inflate(R.layout.setting_fragment_cam, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SettingFragmentCamBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.device_name_text_input;
      TextInput deviceNameTextInput = ViewBindings.findChildViewById(rootView, id);
      if (deviceNameTextInput == null) {
        break missingId;
      }

      id = R.id.included_binding;
      // The include is found as a plain View, since only the nested binding knows what it
      // contains.
      View includedBindingView = ViewBindings.findChildViewById(rootView, id);
      if (includedBindingView == null) {
        break missingId;
      }
      // If the include lacks either product cell, this throws naming that cell, and the outer
      // constructor is never reached.
      LayoutProductItemsBinding includedBinding = LayoutProductItemsBinding.bind(includedBindingView);

      // Throws ClassCastException if the layout root is not a LinearLayout.
      return new SettingFragmentCamBinding((LinearLayout) rootView, deviceNameTextInput, includedBinding);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
