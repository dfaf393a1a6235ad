/*
 * Carries the single showButton navigation argument for the barcode capture screen. It is read
 * from a Bundle with fromBundle and compared by value in equals and hashCode.
 */
package app.devicesetup.actions;

import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.navigation.NavArgs;

public final class BarcodeCaptureFragmentArgs implements NavArgs {
    public final boolean showButton;

    public BarcodeCaptureFragmentArgs(final boolean showButton) {
        this.showButton = showButton;
    }

    @NonNull
    public static BarcodeCaptureFragmentArgs fromBundle(@NonNull Bundle bundle) {
        boolean showButton;
        bundle.setClassLoader(BarcodeCaptureFragmentArgs.class.getClassLoader());
        // A missing key falls back to false, so an empty Bundle yields showButton=false and not an
        // error.
        if (bundle.containsKey("showButton")) {
            showButton = bundle.getBoolean("showButton");
        } else {
            showButton = false;
        }
        return new BarcodeCaptureFragmentArgs(showButton);
    }

    public boolean equals(Object o) {
        boolean z = true;
        if (this == o) {
            return true;
        }
        if (!(o instanceof BarcodeCaptureFragmentArgs)) {
            return false;
        }
        // Instances are equal exactly when their showButton values match. Example: two args built
        // with true are equal.
        if (this.showButton != ((BarcodeCaptureFragmentArgs) o).showButton) {
            z = false;
        }
        return z;
    }

    public int hashCode() {
        // These are the same values Boolean.hashCode gives: 1231 for true and 1237 for false.
        // Equal args therefore always hash equally.
        return this.showButton ? 1231 : 1237;
    }

    @NonNull
    public String toString() {
        return "BarcodeCaptureFragmentArgs(showButton=" + this.showButton + ")";
    }
}
