/*
 * Handles one-shot results of network-setting operations for an AttoNetworkSettingFragment, acting
 * as a single-argument Kotlin callback. Each call takes the pending Resource out of the OneShot
 * and reads its Status. It turns that Status into a case number through SettingsSwitchMappings and
 * uses it to show the fragment's loading dialog or queue an action. The kind field picks one of
 * two reaction sets, and retryable is passed on unchanged to the actions that are queued.
 */
package app.devicesettings2;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import app.customtabs.OneShot;
import app.customtabs.Resource;
import io.mirilin.dalretia.architecture.ui.fragment.NDBaseFragment;
import io.mirilin.dalretia.architecture.util.Status;
import io.mirilin.dalretia.ui.devicesettings.network.AttoNetworkSettingFragment;

public final class AttoNetworkSettingObserver implements Function1 {
    /**
     * 0 selects the first branch of invoke; every other value falls to the default branch.
     */
    public final int kind;
    public final AttoNetworkSettingFragment fragment;
    public final boolean retryable;

    public AttoNetworkSettingObserver(AttoNetworkSettingFragment attoNetworkSettingFragment, boolean retryable, int kind) {
        this.kind = kind;
        this.fragment = attoNetworkSettingFragment;
        this.retryable = retryable;
    }

    // loading shows a progress dialog; kind 0 refreshes on success, both kinds report errors
    @Override // kotlin.jvm.functions.Function1
    public final Object invoke(Object value) {
        switch (this.kind) {
            case 0:
                OneShot oneShot = (OneShot) value;
                Status status = null;
                // If take returns null, status stays null, no dialog is touched and the call just
                // returns Unit.
                Resource resource = (Resource) oneShot.take();
                if (resource != null) {
                    status = resource.getStatus();
                }
                if (status != null) {
                    // Table lookup: LOADING gives 1, SUCCESS 2, ERROR 3. Any other Status constant
                    // reads 0 and matches no branch. Example: an ERROR resource gives 3 and queues
                    // a NetworkSettingSwitchAction carrying that resource.
                    int switchIndex = SettingsSwitchMappings.$SwitchMap$io$mirilin$dalretia$architecture$util$Status[status.ordinal()];
                    if (switchIndex == 1) {
                        fragment.showLoadingDialog(1002, false, 60000L, null, null, null);
                    } else if (switchIndex == 2) {
                        fragment.enqueueDialog(new NetworkInfoRefreshAction(fragment, retryable));
                    } else if (switchIndex == 3) {
                        fragment.enqueueDialog(new NetworkSettingSwitchAction(fragment, retryable, resource, NetworkSettingSwitchAction.STABLE_SWITCH));
                    }
                }
                // Unit is returned on every path so the object satisfies Function1 whichever
                // branch ran.
                return Unit.INSTANCE;
            default:
                OneShot oneShot2 = (OneShot) value;
                Resource resource2 = (Resource) oneShot2.take();
                // Same null handling as kind 0: with no resource there is no status and nothing
                // happens.
                Status status2 = resource2 != null ? resource2.getStatus() : null;
                if (status2 != null) {
                    int switchIndex2 = SettingsSwitchMappings.$SwitchMap$io$mirilin$dalretia$architecture$util$Status[status2.ordinal()];
                    if (switchIndex2 == 1) {
                        fragment.showLoadingDialog(1002, false, 60000L, null, null, null);
                    } else if (switchIndex2 == 2) {
                        // On success this kind passes null to enqueueDialog rather than an action;
                        // the fragment decides what null means.
                        fragment.enqueueDialog(null);
                    } else if (switchIndex2 == 3) {
                        // The last argument tells the error action which switch failed:
                        // STABLE_SWITCH or AP_MODE_SWITCH.
                        fragment.enqueueDialog(new NetworkSettingSwitchAction(fragment, retryable, resource2, NetworkSettingSwitchAction.AP_MODE_SWITCH));
                    }
                }
                return Unit.INSTANCE;
        }
    }
}
