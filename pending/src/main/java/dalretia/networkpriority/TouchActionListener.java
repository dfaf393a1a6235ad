package dalretia.networkpriority;

import android.view.MotionEvent;
import android.view.View;

/**
 * Reports a touch on its view to the owner, tagged with the action it was created for.
 */
public final class TouchActionListener implements View.OnTouchListener {
    public final DialogAction action;
    public final InputConfig owner;

    public TouchActionListener(InputConfig owner, DialogAction dialogAction) {
        this.owner = owner;
        this.action = dialogAction;
    }

    @Override
    public final boolean onTouch(View view, MotionEvent motionEvent) {
        // 0 is MotionEvent.ACTION_DOWN
        if (motionEvent.getActionMasked() == 0) {
            this.owner.onActionTouched.invoke(this.action);
        }
        // Returning false leaves the event unconsumed, so the view still handles clicks and other
        // gestures.
        return false;
    }
}
