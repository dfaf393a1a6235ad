/*
 * Handles taps for an air conditioner list screen, with the behavior fixed by actionId at
 * construction. Id 0 hands an AirConListActionLambda built with id 1 to
 * ErrorHandler.runIfConnected, using connectivity type BOTH and the argument 3. Any other id logs
 * the beep-not-supported FAQ event and opens that page's URL.
 */
package app.aircon.nav;

import android.content.Context;
import android.view.View;

import ui.helpers.ErrorHandler;
import io.mirilin.dalretia.architecture.util.ConnectivityUtil;
import app.util.ContextUtils;
import io.mirilin.dalretia.ui.devicesettings.beepsetting.fragment.AirConListFragment;
import io.mirilin.dalretia.url.LinkPageURL;

public final class AirConListClickListener implements View.OnClickListener {

    public final int actionId;
    public final AirConListFragment fragment;

    public AirConListClickListener(AirConListFragment fragment, int actionId) {
        this.actionId = actionId;
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View view) {
        switch (this.actionId) {
            case 0:
                ErrorHandler.INSTANCE.runIfConnected(fragment, ConnectivityUtil.Type.BOTH, new AirConListActionLambda(fragment, 1), 3);
                return;
            default:
                LinkPageURL linkPageURL = LinkPageURL.BEEP_NOT_SUPPORT;
                linkPageURL.logFAQEvent();
                Context context = fragment.getContext();
                // With no context the page is not opened, though the FAQ event above has already
                // been logged.
                if (context != null) {
                    ContextUtils.openUrl(context, linkPageURL.getURL());
                    return;
                }
                return;
        }
    }
}
