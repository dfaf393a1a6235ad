/*
 * Typed navigation arguments for the sign-in activity, holding one flag that says whether to show
 * the walkthrough. fromBundle reads it from a Bundle, and value equality and hashing depend on
 * that flag alone.
 */
package app.signin;

import android.os.Bundle;

import androidx.navigation.NavArgs;

public final class SignInActivityArgs implements NavArgs {
  public final boolean showWalkThrough;

  public SignInActivityArgs(boolean showWalkThrough) {
    this.showWalkThrough = showWalkThrough;
  }

  @SuppressWarnings("unchecked")
  public static final SignInActivityArgs fromBundle(Bundle bundle) {
    boolean __showWalkThrough;
    // The bundle is given this class's loader before any key is read.
    bundle.setClassLoader(SignInActivityArgs.class.getClassLoader());
    // If the key is missing, the flag defaults to false, so an empty bundle yields
    // showWalkThrough=false.
    if (bundle.containsKey("showWalkThrough")) {
      __showWalkThrough = bundle.getBoolean("showWalkThrough");
    } else {
      __showWalkThrough = false;
    }
    return new SignInActivityArgs(__showWalkThrough);
  }

  @Override
  public boolean equals(Object object) {
    if (this == object) {
      return true;
    }
    // Comparing exact classes means that a subclass instance never equals this one.
    if (object == null || getClass() != object.getClass()) {
      return false;
    }
    SignInActivityArgs that = (SignInActivityArgs) object;
    if (showWalkThrough != that.showWalkThrough) {
      return false;
    }
    return true;
  }

  @Override
  public int hashCode() {
    // These are the same constants that Boolean.hashCode uses, so true gives 1231 and false gives
    // 1237.
    return showWalkThrough ? 1231 : 1237;
  }

  @Override
  public String toString() {
    return "SignInActivityArgs(" +
        "showWalkThrough=" + showWalkThrough +
        ")";
  }
}
