/*
 * Concrete holder that uses the base binding, which ignores items by default.
 */
package app.cam.list;

import android.view.View;

public final class ViewHolder extends BaseViewHolder {
    public ViewHolder(View view) {
        super(view);
    }
}
