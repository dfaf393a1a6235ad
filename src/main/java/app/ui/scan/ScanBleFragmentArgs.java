/*
 * Typed navigation arguments holding one required, non-null device model, read from a Bundle under
 * the key "model".
 */
package app.ui.scan;

import android.os.Bundle;
import android.os.Parcelable;

import androidx.navigation.NavArgs;

import io.mirilin.product.dalretia.services.device.model.v1.enums.NDDeviceModel;

import java.io.Serializable;

public final class ScanBleFragmentArgs implements NavArgs {
  public final NDDeviceModel model;

  public ScanBleFragmentArgs(NDDeviceModel model) {
    this.model = model;
  }

  public static ScanBleFragmentArgs fromBundle(Bundle bundle) {
    // The class loader must be set before reading so the stored model value can be restored into
    // its class.
    bundle.setClassLoader(ScanBleFragmentArgs.class.getClassLoader());
    if (!bundle.containsKey("model")) {
      throw new IllegalArgumentException("Required argument \"model\" is missing and does not have an android:defaultValue");
    }
    // Checks the declared type, not the bundle's contents; it throws only if NDDeviceModel is
    // neither Parcelable nor Serializable.
    if (!Parcelable.class.isAssignableFrom(NDDeviceModel.class) && !Serializable.class.isAssignableFrom(NDDeviceModel.class)) {
      throw new UnsupportedOperationException(NDDeviceModel.class.getName() + " must implement Parcelable or Serializable or must be an Enum.");
    }
    // A value of another type stored under this key makes the cast throw ClassCastException.
    NDDeviceModel model = (NDDeviceModel) bundle.get("model");
    if (model == null) {
      throw new IllegalArgumentException("Argument \"model\" is marked as non-null but was passed a null value.");
    }
    return new ScanBleFragmentArgs(model);
  }

  @Override
  public boolean equals(Object object) {
    if (this == object) {
        return true;
    }
    if (object == null || getClass() != object.getClass()) {
        return false;
    }
    ScanBleFragmentArgs that = (ScanBleFragmentArgs) object;
    return model == that.model;
  }

  @Override
  public int hashCode() {
    // The constructor does not check for null, so an instance built with a null model throws
    // NullPointerException here; fromBundle never builds one.
    int result = model.hashCode();
    return result;
  }

  @Override
  public String toString() {
    return "GDPScanBleFragmentArgs("
        + "model=" + model
        + ")";
  }
}
