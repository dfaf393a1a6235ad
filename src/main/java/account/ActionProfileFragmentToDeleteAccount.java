/*
 * Navigation directions for the profile-to-delete-account action. getArguments packs hasPwd into a
 * new Bundle under "hasPwd", the key DeleteAccountFragmentArgs.fromBundle reads back. Equality and
 * hashing depend on hasPwd alone.
 */
package account;

import android.os.Bundle;

import androidx.navigation.NavDirections;

import io.mirilin.dalretia.R;

public final class ActionProfileFragmentToDeleteAccount implements NavDirections {
    public final boolean hasPwd;

    public ActionProfileFragmentToDeleteAccount(boolean hasPwd) {
        this.hasPwd = hasPwd;
    }

    @Override // androidx.navigation.NavDirections
    public final int getActionId() {
        return R.id.action_profileFragment_to_deleteAccountFragment;
    }

    @Override // androidx.navigation.NavDirections
    public final Bundle getArguments() {
        Bundle bundle = new Bundle();
        bundle.putBoolean("hasPwd", this.hasPwd);
        return bundle;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        return (obj instanceof ActionProfileFragmentToDeleteAccount) && this.hasPwd == ((ActionProfileFragmentToDeleteAccount) obj).hasPwd;
    }

    @Override
    public final int hashCode() {
        // 1231 and 1237 are the values Boolean.hashCode gives for true and false, so this matches
        // hashing the flag directly.
        if (this.hasPwd) {
            return 1231;
        }
        return 1237;
    }

    @Override
    public final String toString() {
        return "ActionProfileFragmentToDeleteAccountFragment(hasPwd=" + this.hasPwd + ')';
    }
}
