package listener;

import android.view.View;

/**
 * Hears a click on one list row: the clicked view, the row's adapter position and the item bound
 * to it (either may be null when the holder is clicked while it is being recycled).
 */
public interface ItemClickListener {
    void onItemClick(View view, int position, Object item);
}
