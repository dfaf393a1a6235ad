/*
 * Carries the delete-account screen's single hasPwd flag. fromBundle rebuilds it from the bundle
 * written by ActionProfileFragmentToDeleteAccount.getArguments, and equals, hashCode and toString
 * all use that flag alone.
 */
package account;

import android.os.Bundle;

import androidx.navigation.NavArgs;

public final class DeleteAccountFragmentArgs implements NavArgs {
    public final boolean hasPwd;

    public DeleteAccountFragmentArgs(boolean hasPwd) {
        this.hasPwd = hasPwd;
    }

    /**
     * The bundle must be non-null, since setClassLoader is called on it before any key is checked.
     */
    public static final DeleteAccountFragmentArgs fromBundle(Bundle bundle) {
        // the shared helper decides whether "hasPwd" can be read from the bundle
        bundle.setClassLoader(DeleteAccountFragmentArgs.class.getClassLoader());
        // An absent "hasPwd" key gives false instead of throwing, so an empty bundle yields
        // hasPwd=false.
        boolean hasPwd = bundle.containsKey("hasPwd")
                ? bundle.getBoolean("hasPwd") : false;
        return new DeleteAccountFragmentArgs(hasPwd);
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof DeleteAccountFragmentArgs)) {
            return false;
        }
        DeleteAccountFragmentArgs other = (DeleteAccountFragmentArgs) obj;
        return this.hasPwd == other.hasPwd;
    }

    @Override
    public final int hashCode() {
        if (this.hasPwd) {
            return 1231;
        }
        return 1237;
    }

    @Override
    public final String toString() {
        return "DeleteAccountFragmentArgs(hasPwd=" + this.hasPwd + ")";
    }
}
