/*
 * Binds the edge_network_setting_fragment layout into one object. It holds the LinearLayout root,
 * seven setting cells (Wi-Fi, AP mode switch, AP mode password, Ethernet, two USB ports and
 * network priority) and two plain views under the AP mode learn-more and password-mask ids. The
 * inflate overloads inflate the layout detached, optionally attach it, then hand the root to bind.
 * bind looks up the nine children one by one in a fixed order and builds the binding only when all
 * nine are present. Otherwise it throws a NullPointerException naming the first missing id.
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

// View binding for the edge_network_setting_fragment layout.
public final class EdgeNetworkSettingFragmentBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final SettingItemCellView wifiSettingItem;

  @NonNull
  public final SwitchWithBusyItemCellView apModeSwitchItem;

  @NonNull
  public final SettingItemCellView apModePasswordItem;

  @NonNull
  public final SettingItemCellView ethernetPortItem;

  @NonNull
  public final SettingItemCellView usb1PortItem;

  @NonNull
  public final SettingItemCellView usb2PortItem;

  @NonNull
  public final SettingItemCellView networkPriorityItem;

  /**
   * apModeLearnMore and apModePasswordMask are typed only as View, so a caller that needs a
   * subclass must cast them itself.
   */
  @NonNull
  public final View apModeLearnMore;

  @NonNull
  public final View apModePasswordMask;

  /**
   * The public constructor takes the ten views in the same order bind passes them and does no null
   * checks of its own.
   */
  public EdgeNetworkSettingFragmentBinding(@NonNull LinearLayout rootView,
      @NonNull SettingItemCellView wifiSettingItem,
      @NonNull SwitchWithBusyItemCellView apModeSwitchItem,
      @NonNull SettingItemCellView apModePasswordItem,
      @NonNull SettingItemCellView ethernetPortItem,
      @NonNull SettingItemCellView usb1PortItem,
      @NonNull SettingItemCellView usb2PortItem,
      @NonNull SettingItemCellView networkPriorityItem,
      @NonNull View apModeLearnMore,
      @NonNull View apModePasswordMask) {
    this.rootView = rootView;
    this.wifiSettingItem = wifiSettingItem;
    this.apModeSwitchItem = apModeSwitchItem;
    this.apModePasswordItem = apModePasswordItem;
    this.ethernetPortItem = ethernetPortItem;
    this.usb1PortItem = usb1PortItem;
    this.usb2PortItem = usb2PortItem;
    this.networkPriorityItem = networkPriorityItem;
    this.apModeLearnMore = apModeLearnMore;
    this.apModePasswordMask = apModePasswordMask;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static EdgeNetworkSettingFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static EdgeNetworkSettingFragmentBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // parent is passed only so the root gets layout parameters from it. With attachToParent true
    // the parent must be non-null, since addView is called on it.
    View root = inflater.inflate(R.layout.edge_network_setting_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static EdgeNetworkSettingFragmentBinding bind(@NonNull View rootView) {
    int id;
    // Each step sets id, looks the view up and breaks on null, so id ends up holding the lookup
    // that failed. For example, if the first seven children exist but ap_mode_learn_more does not,
    // the block stops there, ap_mode_password_mask is never searched for, and the message names
    // ap_mode_learn_more.
    missingId: {
      id = R.id.wifi_setting_item;
      SettingItemCellView wifiSettingItem = ViewBindings.findChildViewById(rootView, id);
      if (wifiSettingItem == null) {
        break missingId;
      }

      id = R.id.ap_mode_switch_item;
      SwitchWithBusyItemCellView apModeSwitchItem = ViewBindings.findChildViewById(rootView, id);
      if (apModeSwitchItem == null) {
        break missingId;
      }

      id = R.id.ap_mode_password_item;
      SettingItemCellView apModePasswordItem = ViewBindings.findChildViewById(rootView, id);
      if (apModePasswordItem == null) {
        break missingId;
      }

      id = R.id.ethernet_port_item;
      SettingItemCellView ethernetPortItem = ViewBindings.findChildViewById(rootView, id);
      if (ethernetPortItem == null) {
        break missingId;
      }

      id = R.id.usb1_port_item;
      SettingItemCellView usb1PortItem = ViewBindings.findChildViewById(rootView, id);
      if (usb1PortItem == null) {
        break missingId;
      }

      id = R.id.usb2_port_item;
      SettingItemCellView usb2PortItem = ViewBindings.findChildViewById(rootView, id);
      if (usb2PortItem == null) {
        break missingId;
      }

      id = R.id.network_priority_item;
      SettingItemCellView networkPriorityItem = ViewBindings.findChildViewById(rootView, id);
      if (networkPriorityItem == null) {
        break missingId;
      }

      id = R.id.ap_mode_learn_more;
      View apModeLearnMore = ViewBindings.findChildViewById(rootView, id);
      if (apModeLearnMore == null) {
        break missingId;
      }

      id = R.id.ap_mode_password_mask;
      View apModePasswordMask = ViewBindings.findChildViewById(rootView, id);
      if (apModePasswordMask == null) {
        break missingId;
      }

      // This is reached only when all nine lookups returned non-null. The cast throws
      // ClassCastException if the root is not a LinearLayout.
      return new EdgeNetworkSettingFragmentBinding((LinearLayout) rootView, wifiSettingItem, apModeSwitchItem, apModePasswordItem, ethernetPortItem, usb1PortItem, usb2PortItem, networkPriorityItem, apModeLearnMore, apModePasswordMask);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
