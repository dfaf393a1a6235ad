/*
 * Binds the general settings layout: a device-name text input plus an included product-items
 * section that gets its own nested binding. bind resolves the text input first, then finds the
 * include's root and delegates to LayoutProductItemsBinding.bind for the views inside it. One bind
 * call therefore builds both bindings.
 */
package io.mirilin.dalretia.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import io.mirilin.dalretia.R;
import io.mirilin.dalretia.architecture.ui.inputtext.TextInput;

// View binding for the fragment_general_settings layout.
public final class FragmentGeneralSettingsBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final TextInput deviceNameTextInput;

  /**
   * A nested binding rather than a view; its root is the view found under the product_items id.
   */
  @NonNull
  public final LayoutProductItemsBinding productItems;

  public FragmentGeneralSettingsBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextInput deviceNameTextInput,
      @NonNull LayoutProductItemsBinding productItems) {
    this.rootView = rootView;
    this.deviceNameTextInput = deviceNameTextInput;
    this.productItems = productItems;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentGeneralSettingsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentGeneralSettingsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Attaching is left to the check below, so this call returns the inflated root itself.
    View root = inflater.inflate(R.layout.fragment_general_settings, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentGeneralSettingsBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.device_name_text_input;
      TextInput deviceNameTextInput = ViewBindings.findChildViewById(rootView, id);
      if (deviceNameTextInput == null) {
        break missingId;
      }

      id = R.id.product_items;
      // Fetched as plain View because only its subtree matters here; the nested bind does the
      // typed lookups inside it.
      View productItemsView = ViewBindings.findChildViewById(rootView, id);
      if (productItemsView == null) {
        break missingId;
      }
      // Runs only after the include root is found; any failure inside the nested bind comes from
      // that class, not from the block here.
      LayoutProductItemsBinding productItems = LayoutProductItemsBinding.bind(productItemsView);

      return new FragmentGeneralSettingsBinding((ConstraintLayout) rootView, deviceNameTextInput, productItems);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
