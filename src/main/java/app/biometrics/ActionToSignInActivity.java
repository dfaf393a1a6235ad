/*
 * Navigation directions for one fixed action whose only argument is showWalkThrough set to false,
 * so every instance is interchangeable.
 */
package app.biometrics;

import io.mirilin.dalretia.R;
import android.os.Bundle;

import androidx.navigation.NavDirections;

public final class ActionToSignInActivity implements NavDirections {

  @Override
  public final Bundle getArguments() {
    // A new Bundle is built on each call, so a caller that changes it never affects later calls.
    Bundle __outBundle = new Bundle();
    __outBundle.putBoolean("showWalkThrough", false);
    return __outBundle;
  }

  @Override
  public final int getActionId() {
    return R.id.action_to_sign_in_nav_directions;
  }

  @Override
  public final boolean equals(Object object) {
    if (this == object) {
        return true;
    }
    if (!(object instanceof ActionToSignInActivity)) {
        return false;
    }
    // Any two instances are equal, which matches the constant hash code below.
    return true;
  }

  @Override
  public final int hashCode() {
    // Boolean.hashCode(false)
    return 1237;
  }

  @Override
  public final String toString() {
    return "ActionSetBiometricFragmentToSignInActivity(showWalkThrough=false)";
  }
}
