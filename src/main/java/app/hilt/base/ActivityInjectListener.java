/*
 * Runs member injection for one of seventeen activity types once that activity's context becomes
 * available, with the type chosen by an integer id fixed at construction. Each branch casts the
 * stored activity to its concrete class and checks that activity's own one-shot flag. It then sets
 * the flag, casts the activity's generated component to the matching entry-point type and injects
 * through it. An id whose branch names a class other than the stored activity's fails with
 * ClassCastException; InjectableActivity registers this listener with id 0.
 */
package app.hilt.base;

import android.content.Context;

import androidx.activity.contextaware.OnContextAvailableListener;

import ui.base.ObservingActivity;

import dashboard.DeviceEntryPoint;
import linkdevice.NavEntryPoint;
import location.LocationEntryPoint;
import network.NetworkSettingEntryPoint;
import login.LoginCallbackEntryPoint;
import signin.SignInEntryPoint;
import battery.IntegratedBatteryEntryPoint;
import bratelin.BrateLinEntryPoint;
import main.MainEntryPoint;
import account.AccountEntryPoint;
import dealers.DealerEntryPoint;
import devicesetup.DeviceSetupEntryPoint;
import smartmeter.LandInstantPowerEntryPoint;
import devicesettings.DeviceSettingsEntryPoint;
import selretia.SelreTiaEntryPoint;
import devicedetail.DeviceDetailEntryPoint;

import io.mirilin.dalretia.ui.devicesettings.base.DeviceSettingsActivity;
import io.mirilin.dalretia.ui.devicesettings.selreTia.SelreTiaActivity;
import io.mirilin.dalretia.ui.devicesettings.linkdevice.LinkDeviceSettingActivity;
import io.mirilin.dalretia.ui.devicesettings.location.view.DeviceLocationActivity;
import io.mirilin.dalretia.ui.devicesettings.network.NetworkSettingActivity;
import io.mirilin.dalretia.ui.devicesettings.bratelin.BrateLinActivity;
import io.mirilin.dalretia.ui.devicesetup.DeviceSetupActivity;
import io.mirilin.dalretia.ui.devicesetup.ratoc_pellevio.login.LogInCallbackActivity;
import io.mirilin.dalretia.ui.main.MainActivity;
import io.mirilin.dalretia.ui.main.account.ProfileActivity;
import io.mirilin.dalretia.ui.main.account.dealers.DealerActivity;
import io.mirilin.dalretia.ui.main.device.detail.DeviceDetailActivity;
import io.mirilin.dalretia.ui.main.device.detail.darfonpoc.DarfonPOCActivity;
import io.mirilin.dalretia.ui.main.device.detail.intergrated_battery.IntegratedBatteryActivity;
import io.mirilin.dalretia.ui.main.device.detail.smartmeter.activity.AlneRixActivity;
import io.mirilin.dalretia.ui.main.home.search.SearchPostActivity;
import io.mirilin.dalretia.ui.signin.SignInActivity;

public final class ActivityInjectListener implements OnContextAvailableListener {

    /**
     * Picks the branch in onContextAvailable: 0 to 15 each name one activity, and any other value,
     * negatives included, falls to the DeviceDetailActivity branch.
     */
    public final int id;
    /**
     * The activity whose context this listener waits for; its runtime class must match the branch
     * that id selects.
     */
    public final ObservingActivity target;

    /**
     * Only stores the arguments; nothing runs until the owning activity delivers its context to
     * this listener.
     */
    public ActivityInjectListener(ObservingActivity target, int id) {

        this.id = id;
        this.target = target;
    }

    @Override
    public final void onContextAvailable(Context context) {
        // The branches differ only in the cast types and the inject call, so adding an activity
        // means a new id here and the same id where the listener is registered.
        switch (id) {
            // Id 0 is the branch InjectableActivity uses, so its component must implement
            // ComponentEntryPoint from this package.
            case 0:
                // The cast comes before the flag check, so a mismatched target fails before its
                // flag is touched.
                final SearchPostActivity target0 = (SearchPostActivity) target;
                // The flag check turns a repeated context callback into a no-op, so fields are
                // injected at most once per activity instance.
                if (!target0.injected) {
                    // The flag is set before injecting, so if the inject call throws, later
                    // callbacks will not retry it.
                    target0.injected = true;
                    ((ComponentEntryPoint) target0.generatedComponent()).injectSearchPostActivity(target0);
                }
                // Each case ends in break; without it control would fall into the next case and
                // cast the same target to another class.
                break;
            case 1:
                final DarfonPOCActivity target1 = (DarfonPOCActivity) target;
                if (!target1.injected) {
                    target1.injected = true;
                    ((DeviceEntryPoint) target1.generatedComponent()).injectDarfonPOCActivity(target1);
                }
                break;
            case 2:
                final LinkDeviceSettingActivity target2 = (LinkDeviceSettingActivity) target;
                if (!target2.injected) {
                    target2.injected = true;
                    ((NavEntryPoint) target2.generatedComponent()).injectLinkDeviceSettingActivity(target2);
                }
                break;
            case 3:
                final DeviceLocationActivity target3 = (DeviceLocationActivity) target;
                if (!target3.injected) {
                    target3.injected = true;
                    ((LocationEntryPoint) target3.generatedComponent()).injectDeviceLocationActivity(target3);
                }
                break;
            case 4:
                final NetworkSettingActivity target4 = (NetworkSettingActivity) target;
                if (!target4.injected) {
                    target4.injected = true;
                    ((NetworkSettingEntryPoint) target4.generatedComponent()).injectNetworkSettingActivity(target4);
                }
                break;
            case 5:
                final LogInCallbackActivity target5 = (LogInCallbackActivity) target;
                if (!target5.injected) {
                    // Here the component is cast to LoginCallbackEntryPoint and only getClass() is
                    // called on it, so this branch checks the component type and injects no
                    // members; cases 11, 13 and 15 do the same with their entry points.
                    target5.injected = true;
                    ((LoginCallbackEntryPoint) target5.generatedComponent()).getClass();
                }
                break;
            case 6:
                final SignInActivity target6 = (SignInActivity) target;
                if (!target6.injected) {
                    target6.injected = true;
                    ((SignInEntryPoint) target6.generatedComponent()).injectSignInActivity(target6);
                }
                break;
            case 7:
                final IntegratedBatteryActivity target7 = (IntegratedBatteryActivity) target;
                if (!target7.injected) {
                    target7.injected = true;
                    ((IntegratedBatteryEntryPoint) target7.generatedComponent()).injectIntegratedBatteryActivity(target7);
                }
                break;
            case 8:
                final BrateLinActivity target8 = (BrateLinActivity) target;
                if (!target8.injected) {
                    target8.injected = true;
                    ((BrateLinEntryPoint) target8.generatedComponent()).injectBrateLinActivity(target8);
                }
                break;
            case 9:
                final MainActivity target9 = (MainActivity) target;
                if (!target9.injected) {
                    target9.injected = true;
                    ((MainEntryPoint) target9.generatedComponent()).injectMainActivity(target9);
                }
                break;
            case 10:
                final ProfileActivity target10 = (ProfileActivity) target;
                // ProfileActivity keeps its one-shot state in injectionDone instead of injected,
                // so this branch reads and sets that field.
                if (!target10.injectionDone) {
                    target10.injectionDone = true;
                    ((AccountEntryPoint) target10.generatedComponent()).injectProfileActivity(target10);
                }
                break;
            case 11:
                final DealerActivity target11 = (DealerActivity) target;
                if (!target11.injected) {
                    target11.injected = true;
                    ((DealerEntryPoint) target11.generatedComponent()).getClass();
                }
                break;
            case 12:
                final DeviceSetupActivity target12 = (DeviceSetupActivity) target;
                if (!target12.injected) {
                    target12.injected = true;
                    ((DeviceSetupEntryPoint) target12.generatedComponent()).injectDeviceSetupActivity(target12);
                }
                break;
            case 13:
                final AlneRixActivity target13 = (AlneRixActivity) target;
                if (!target13.injected) {
                    target13.injected = true;
                    ((LandInstantPowerEntryPoint) target13.generatedComponent()).getClass();
                }
                break;
            case 14:
                final DeviceSettingsActivity target14 = (DeviceSettingsActivity) target;
                if (!target14.injected) {
                    target14.injected = true;
                    ((DeviceSettingsEntryPoint) target14.generatedComponent()).injectDeviceSettingsActivity(target14);
                }
                break;
            case 15:
                final SelreTiaActivity target15 = (SelreTiaActivity) target;
                if (!target15.injected) {
                    target15.injected = true;
                    ((SelreTiaEntryPoint) target15.generatedComponent()).getClass();
                }
                break;
            // Reached for every id outside 0 to 15, so a wrong id on any other activity shows up
            // here as a ClassCastException to DeviceDetailActivity.
            default:
                final DeviceDetailActivity target16 = (DeviceDetailActivity) target;
                if (!target16.injected) {
                    target16.injected = true;
                    ((DeviceDetailEntryPoint) target16.generatedComponent()).injectDeviceDetailActivity(target16);
                }
                break;
        }
    }
}
