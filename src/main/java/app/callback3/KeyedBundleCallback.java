/*
 * Callback that takes a String key together with a Bundle and returns nothing.
 */
package app.callback3;

import android.os.Bundle;

public interface KeyedBundleCallback {
	void acceptKeyed(String key, Bundle bundle);
}
