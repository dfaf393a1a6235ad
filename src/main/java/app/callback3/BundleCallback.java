/*
 * Callback that takes one Bundle and returns nothing.
 */
package app.callback3;

import android.os.Bundle;

public interface BundleCallback {
	void accept(Bundle bundle);
}
