/*
 * Click handler for DeviceSetupCheckFragment whose behaviour is fixed by the kind given at
 * construction. Kind 0 passes a CheckFragmentAction to ErrorHandler.runIfConnected with the BOTH
 * connectivity type. Any other kind opens the CANT_FIND_CAM link page URL through
 * ContextUtils.openUrl.
 */
package app.devicesetup3;

import android.content.Context;
import android.view.View;

import ui.helpers.ErrorHandler;
import io.mirilin.dalretia.architecture.util.ConnectivityUtil;
import app.util.ContextUtils;
import io.mirilin.dalretia.ui.devicesetup.general.DeviceSetupCheckFragment;
import io.mirilin.dalretia.url.LinkPageURL;

public final class DeviceSetupClickListener implements View.OnClickListener {
    public final DeviceSetupCheckFragment fragment;
    public final int kind;

    public DeviceSetupClickListener(DeviceSetupCheckFragment deviceSetupCheckFragment, int kind) {
        this.kind = kind;
        this.fragment = deviceSetupCheckFragment;
    }

    @Override
    public final void onClick(View view) {
        switch (this.kind) {
            case 0:
                CheckFragmentAction task = new CheckFragmentAction(fragment, 0);
                ErrorHandler.INSTANCE.runIfConnected(fragment, ConnectivityUtil.Type.BOTH, task, 1);
                return;
            default:
                // getContext is null when the fragment is not attached; the click is then ignored
                // rather than opening the page.
                Context context = fragment.getContext();
                if (context != null) {
                    String url = LinkPageURL.CANT_FIND_CAM.getURL();
                    ContextUtils.openUrl(context, url);
                }
        }
    }
}
