/*
 * Returns an agent name for a given Android Context.
 */
package app.version;

import android.content.Context;

public interface NameProvider {
    String getAgentName(Context context);
}
