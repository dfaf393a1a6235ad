/*
 * Builds one navigation action to the location settings destination. The device uuid is the only
 * variable argument, and setupFinished is always sent as false, so equals, hashCode and toString
 * depend on uuid plus that fixed flag.
 */
package app.device.entry;

import android.os.Bundle;

import androidx.navigation.NavDirections;

import io.mirilin.dalretia.R;

public final class ActionDeviceEntryToLocationSettings implements NavDirections {
  public final String uuid;

  public ActionDeviceEntryToLocationSettings(String uuid) {
    this.uuid = uuid;
  }

  @Override
  public Bundle getArguments() {
    Bundle __outBundle = new Bundle();
    __outBundle.putString("uuid", this.uuid);
    __outBundle.putBoolean("setupFinished", false);
    return __outBundle;
  }

  @Override
  public int getActionId() {
    return R.id.action_deviceEntry_to_location_setting_activity;
  }

  @Override
  public boolean equals(Object object) {
    if (this == object) {
        return true;
    }
    if (object instanceof ActionDeviceEntryToLocationSettings) {
      ActionDeviceEntryToLocationSettings that = (ActionDeviceEntryToLocationSettings) object;
      // uuid must be non-null here or this throws NullPointerException. setupFinished needs no
      // comparison because it is the same constant on both sides.
      if (this.uuid.equals(that.uuid)) {
        return true;
      }
    }
    return false;
  }

  // 1237 is the hash code of the constant setupFinished = false.
  @Override
  public int hashCode() {
    // Example: uuid "a" hashes to 97, giving 97 * 31 + 1237 = 4244.
    return this.uuid.hashCode() * 31 + 1237;
  }

  @Override
  public String toString() {
    return "ActionDeviceEntryToLocationSettingActivity(uuid=" + uuid + ", setupFinished=false)";
  }
}
