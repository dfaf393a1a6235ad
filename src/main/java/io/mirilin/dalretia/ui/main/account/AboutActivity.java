package io.mirilin.dalretia.ui.main.account;

import android.os.Bundle;

import androidx.appcompat.widget.Toolbar;

import app.signup.DispatchClickListener;
import io.mirilin.dalretia.R;
import ui.base.ObservingActivity;

/**
 * Hosts the about-us screen; the toolbar's up arrow leaves as a back press
 * (DispatchClickListener kind 6).
 */
public final class AboutActivity extends ObservingActivity {

    @Override
    public int getLayoutId() {
        return R.layout.activity_about;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        toolbar.setNavigationOnClickListener(new DispatchClickListener(this, 6));
        // A recreated activity gets its fragment back from the fragment manager.
        if (savedInstanceState == null) {
            getSupportFragmentManager().beginTransaction()
                    .replace(R.id.fragment_container, new AboutUsFragment())
                    .commit();
        }
    }
}
