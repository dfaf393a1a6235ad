/*
 * Binds a settings layout made of a device-name TextInput and an included product block, which is
 * wrapped in a LayoutProductItemsBinding. inflate creates the tree detached, optionally attaches
 * it, then binds it. bind checks device_name_text_input, then detail_binding, then the two product
 * cells through the nested bind, and throws on the first id that is absent.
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

// View binding for the nx_api_level_name_settings layout.
public final class NxApiLevelNameSettingsBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final TextInput deviceNameTextInput;

  /**
   * The product cells are reached as detailBinding.itemProductId and
   * detailBinding.itemProductCode.
   */
  @NonNull
  public final LayoutProductItemsBinding detailBinding;

  public NxApiLevelNameSettingsBinding(@NonNull LinearLayout rootView,
      @NonNull TextInput deviceNameTextInput,
      @NonNull LayoutProductItemsBinding detailBinding) {
    this.rootView = rootView;
    this.deviceNameTextInput = deviceNameTextInput;
    this.detailBinding = detailBinding;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static NxApiLevelNameSettingsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NxApiLevelNameSettingsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // parent only lends layout params here; whether the root is attached is decided by the flag
    // below.
    View root = inflater.inflate(R.layout.nx_api_level_name_settings, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NxApiLevelNameSettingsBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.device_name_text_input;
      TextInput deviceNameTextInput = ViewBindings.findChildViewById(rootView, id);
      if (deviceNameTextInput == null) {
        break missingId;
      }

      id = R.id.detail_binding;
      // Fetched as a plain View; its children are resolved by the nested bind, not here.
      View detailBindingView = ViewBindings.findChildViewById(rootView, id);
      if (detailBindingView == null) {
        break missingId;
      }
      // Throws for a missing inner cell using that cell's id, which differs from the outer id
      // reported below.
      LayoutProductItemsBinding detailBinding = LayoutProductItemsBinding.bind(detailBindingView);

      // The root must be a LinearLayout for this cast to succeed.
      return new NxApiLevelNameSettingsBinding((LinearLayout) rootView, deviceNameTextInput, detailBinding);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
