package dalretia.networkpriority;

import android.view.MotionEvent;
import android.view.View;

/**
 * Reports a touch on its view to the owner, tagged with the view holder it was created for.
 */
public final class TouchActionListener implements View.OnTouchListener {
    public final NetworkInterfaceViewHolder holder;
    public final NetworkInterfaceAdapter owner;

    public TouchActionListener(NetworkInterfaceAdapter owner, NetworkInterfaceViewHolder holder) {
        this.owner = owner;
        this.holder = holder;
    }

    @Override
    public final boolean onTouch(View view, MotionEvent motionEvent) {
        if (motionEvent.getActionMasked() == MotionEvent.ACTION_DOWN) {
            this.owner.getDragListener().invoke(this.holder);
        }
        // Returning false leaves the event unconsumed, so the view still handles clicks and other
        // gestures.
        return false;
    }
}
