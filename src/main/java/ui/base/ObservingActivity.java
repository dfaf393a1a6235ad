/*
 * Base activity that sets the subclass's layout on creation, then observes the account LiveData
 * from UserRepository with this activity as lifecycle owner. Changes go through an ObserverAdapter
 * to a UiActionHandler.
 */
package ui.base;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;
import androidx.lifecycle.LiveData;

import app.click.ObserverAdapter;
import app.ui.callbacks2.UiActionHandler;

import io.mirilin.dalretia.data.repository.UserRepository;

public abstract class ObservingActivity extends AppCompatActivity {
    public boolean isEnabled() {
        return enabled;
    }

    /**
     * Always true; nothing here changes it.
     */
    public final boolean enabled = true;

    public abstract int getLayoutId();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout is set before observing starts, so the handler can act on a built view.
        setContentView(getLayoutId());
        LiveData currentAccountLiveData = UserRepository.INSTANCE.getAccountLiveData();
        UiActionHandler handler = new UiActionHandler(this, 3);
        currentAccountLiveData.observe(this, new ObserverAdapter(2, handler));
    }
}
