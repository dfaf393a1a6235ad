/*
 * On a contact-us click, records an analytics content-select event when an account ID is
 * available, then asks the fragment to open contact-us.
 */
package io.mirilin.dalretia.ui.main.account.entry;

import android.view.View;

import androidx.lifecycle.LifecycleOwnerKt;

import app.analytics.Analytics;

import io.mirilin.dalretia.data.agent.UserAgent;
import io.mirilin.dalretia.storage.db.data.AccountInfo;



public final class ContactUsClickListener implements View.OnClickListener {

    public final AccountEntryFragment fragment;

    public ContactUsClickListener(final AccountEntryFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onClick(final View view) {
        final AccountInfo accountInfo = UserAgent.accountInfo;
        // The event is logged only when both the account info and its ID are non-null. Without
        // them the click still opens contact-us.
        if (accountInfo != null) {
            final String id = accountInfo.getId();
            if (id != null) {
                Analytics.logContentSelect(id, "contact_us");
            }
        }
        this.fragment.launchContactUs();
    }
}
