/*
 * Handles a click on the stable-connection screen by asking the fragment's ViewModel to load a
 * gateway. The resulting LiveData is observed for as long as the fragment's view lives. When
 * clickAction is 0, it calls loadGatewayWithPriority(true) and passes results to a
 * ViewStateConsumer bound to the fragment. Any other value calls it with false, observes through a
 * ValueMapper, and navigates to stable_connection_click_item.
 */
package app.devicesetup.actions;

import io.mirilin.dalretia.R;
import android.view.View;

import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.LiveData;
import androidx.navigation.fragment.FragmentKt;

import io.mirilin.dalretia.ui.devicesetup.atto.StableConnectionFragment;

public final class StableConnectionClickListener implements View.OnClickListener {
    public final int clickAction;
    public final StableConnectionFragment fragment;

    public StableConnectionClickListener(final StableConnectionFragment fragment, final int clickAction) {
        this.clickAction = clickAction;
        this.fragment = fragment;
    }

    @Override
    public final void onClick(final View view) {
        switch (this.clickAction) {
            default: {
                // The navigate call below follows at once and does not wait for this LiveData to
                // emit a value.
                final LiveData loadGatewayWithPriority = fragment.getViewModel().loadGatewayWithPriority(false);
                // Observers are tied to the view's lifecycle owner, so they are removed
                // automatically when the fragment's view is destroyed.
                final LifecycleOwner viewLifecycleOwner = fragment.getViewLifecycleOwner();

                final ValueMapper valueMapper = new ValueMapper(0);
                loadGatewayWithPriority.observe(viewLifecycleOwner, new FunctionObserver(0, valueMapper));

                FragmentKt.findNavController(fragment).navigate(R.id.stable_connection_click_item);
                break;
            }
            case 0: {
                final LiveData liveData = fragment.getViewModel().loadGatewayWithPriority(true);
                final LifecycleOwner viewLifecycleOwner = fragment.getViewLifecycleOwner();

                final androidx.room.ViewStateConsumer callback = new androidx.room.ViewStateConsumer(fragment, 13);
                liveData.observe(viewLifecycleOwner, new FunctionObserver(0, callback));
                break;
            }
        }
    }
}
