/*
 * Lets a type hand back a View; HeaderItemView returns itself.
 */
package app.view.titlesubtitle;

import android.view.View;

public interface ViewProvider {

    View getView();
}
