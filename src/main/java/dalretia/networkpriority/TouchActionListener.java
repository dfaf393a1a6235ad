package dalretia.networkpriority;

import android.view.MotionEvent;
import android.view.View;

/**
 * Reports a touch on its view to the owner, tagged with the action it was created for.
 */
public final class TouchActionListener implements View.OnTouchListener {
    public final NetworkInterfaceViewHolder action;
    public final NetworkInterfaceAdapter owner;

    public TouchActionListener(NetworkInterfaceAdapter owner, NetworkInterfaceViewHolder dialogAction) {
        this.owner = owner;
        this.action = dialogAction;
    }

    @Override
    public final boolean onTouch(View view, MotionEvent motionEvent) {
        if (motionEvent.getActionMasked() == MotionEvent.ACTION_DOWN) {
            this.owner.getDragListener().invoke(this.action);
        }
        // Returning false leaves the event unconsumed, so the view still handles clicks and other
        // gestures.
        return false;
    }
}
