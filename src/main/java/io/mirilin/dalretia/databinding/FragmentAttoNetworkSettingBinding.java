/*
 * Binds the fragment_atto_network_setting layout: a LinearLayout root holding a Wi-Fi setting
 * cell, two switch-with-busy cells for stable connection and AP mode, and a cell for the Wi-Fi AP
 * password. inflate creates the view tree detached, adds it to the parent on request and calls
 * bind. bind resolves the four children in order and either returns the binding or throws a
 * NullPointerException naming the first absent id.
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
import io.mirilin.dalretia.ui.component.SettingItemCellView;
import io.mirilin.dalretia.ui.component.SwitchWithBusyItemCellView;

// View binding for the fragment_atto_network_setting layout.
public final class FragmentAttoNetworkSettingBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final SettingItemCellView wifiItem;

  @NonNull
  public final SwitchWithBusyItemCellView stableConnectionSwitch;

  @NonNull
  public final SwitchWithBusyItemCellView apModeSwitch;

  @NonNull
  public final SettingItemCellView wifiApPasswdItem;

  public FragmentAttoNetworkSettingBinding(@NonNull LinearLayout rootView,
      @NonNull SettingItemCellView wifiItem,
      @NonNull SwitchWithBusyItemCellView stableConnectionSwitch,
      @NonNull SwitchWithBusyItemCellView apModeSwitch,
      @NonNull SettingItemCellView wifiApPasswdItem) {
    this.rootView = rootView;
    this.wifiItem = wifiItem;
    this.stableConnectionSwitch = stableConnectionSwitch;
    this.apModeSwitch = apModeSwitch;
    this.wifiApPasswdItem = wifiApPasswdItem;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentAttoNetworkSettingBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent and false, so the root gets no layout parameters from a parent and is
    // never attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentAttoNetworkSettingBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_atto_network_setting, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentAttoNetworkSettingBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.wifi_item;
      SettingItemCellView wifiItem = ViewBindings.findChildViewById(rootView, id);
      if (wifiItem == null) {
        break missingId;
      }

      // If wifi_item is present but stable_connection_switch is missing, the block breaks here and
      // ap_mode_switch and wifi_ap_passwd_item are never looked up. The exception names
      // stable_connection_switch.
      id = R.id.stable_connection_switch;
      SwitchWithBusyItemCellView stableConnectionSwitch = ViewBindings.findChildViewById(rootView, id);
      if (stableConnectionSwitch == null) {
        break missingId;
      }

      id = R.id.ap_mode_switch;
      SwitchWithBusyItemCellView apModeSwitch = ViewBindings.findChildViewById(rootView, id);
      if (apModeSwitch == null) {
        break missingId;
      }

      id = R.id.wifi_ap_passwd_item;
      SettingItemCellView wifiApPasswdItem = ViewBindings.findChildViewById(rootView, id);
      if (wifiApPasswdItem == null) {
        break missingId;
      }

      // The binding is built only after all four lookups succeed, so every NonNull field is
      // filled. The LinearLayout cast fails with ClassCastException on any other root type.
      return new FragmentAttoNetworkSettingBinding((LinearLayout) rootView, wifiItem, stableConnectionSwitch, apModeSwitch, wifiApPasswdItem);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
