/*
 * Holds the navigation arguments for one destination: a single required NDDeviceModel read from a
 * Bundle under the key "model". fromBundle checks that the key is present, that the type can be
 * stored in a Bundle and that the value is non-null before building the object. Equality and
 * hashing depend only on that model.
 */
package app.devicedetail;

import android.os.Bundle;
import android.os.Parcelable;

import androidx.navigation.NavArgs;

import io.mirilin.product.dalretia.services.device.model.v1.enums.NDDeviceModel;

import java.io.Serializable;

public final class EmptyDetailFragmentArgs implements NavArgs {
    public final NDDeviceModel model;

    public EmptyDetailFragmentArgs(NDDeviceModel nDDeviceModel) {
        this.model = nDDeviceModel;
    }

    public static final EmptyDetailFragmentArgs fromBundle(Bundle bundle) {
        // Setting the class loader lets the Bundle unmarshal the app's own model class.
        bundle.setClassLoader(EmptyDetailFragmentArgs.class.getClassLoader());
        if (!bundle.containsKey("model")) {
            throw new IllegalArgumentException("Required argument \"model\" is missing and does not have an android:defaultValue");
        }
        // Enums are Serializable, so an enum model passes this check.
        if (!Parcelable.class.isAssignableFrom(NDDeviceModel.class)
                && !Serializable.class.isAssignableFrom(NDDeviceModel.class)) {
            throw new UnsupportedOperationException(NDDeviceModel.class.getName()
                    .concat(" must implement Parcelable or Serializable or must be an Enum."));
        }
        // A stored value of another type throws ClassCastException here.
        NDDeviceModel model = (NDDeviceModel) bundle.get("model");
        if (model == null) {
            throw new IllegalArgumentException("Argument \"model\" is marked as non-null but was passed a null value.");
        }
        return new EmptyDetailFragmentArgs(model);
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof EmptyDetailFragmentArgs)) {
            return false;
        }
        EmptyDetailFragmentArgs emptyDetailFragmentArgs = (EmptyDetailFragmentArgs) obj;
        // Compares by reference, so two args are equal only when they hold the same model
        // instance.
        return this.model == emptyDetailFragmentArgs.model;
    }

    @Override
    public final int hashCode() {
        return this.model.hashCode();
    }

    @Override
    public final String toString() {
        return "EmptyDetailFragmentArgs(model=" + this.model + ")";
    }
}
