/*
 * Builds two lookup tables once, when the class loads, for switch statements elsewhere. One gives
 * DHCPMode DHCP, ROUTER and STATIC the case numbers 1, 2 and 3. The other gives Status SUCCESS,
 * LOADING and ERROR the case numbers 1, 2 and 3, and EthernetModeHandler reads it. Any ordinal not
 * listed keeps 0, which matches no case.
 */
package app.devicesettings.ethernet;

import io.mirilin.dalretia.architecture.util.Status;
import io.mirilin.product.dalretia.services.device.model.v1.gateway.NDGateway;

// Maps enum ordinals to switch case labels.
public abstract class DhcpModeSwitchMap {
    public static final int[] $SwitchMap$io$mirilin$product$dalretia$services$device$model$v1$gateway$NDGateway$DHCPMode;
    public static final int[] $SwitchMap$io$mirilin$dalretia$architecture$util$Status;

    static {
        // Sized to the constant count so every ordinal is a valid index; entries never assigned
        // stay 0.
        int[] modes = new int[NDGateway.DHCPMode.values().length];
        // Each assignment has its own try, so a NoSuchFieldError for one constant skips only that
        // entry.
        try {
            modes[NDGateway.DHCPMode.DHCP.ordinal()] = 1;
        } catch (NoSuchFieldError e) {
        }
        try {
            modes[NDGateway.DHCPMode.ROUTER.ordinal()] = 2;
        } catch (NoSuchFieldError e) {
        }
        try {
            modes[NDGateway.DHCPMode.STATIC.ordinal()] = 3;
        } catch (NoSuchFieldError e) {
        }
        $SwitchMap$io$mirilin$product$dalretia$services$device$model$v1$gateway$NDGateway$DHCPMode = modes;
        // For example, LOADING gets 2, which EthernetModeHandler turns into the loading dialog.
        int[] statuses = new int[Status.values().length];
        try {
            statuses[Status.SUCCESS.ordinal()] = 1;
        } catch (NoSuchFieldError e) {
        }
        try {
            statuses[Status.LOADING.ordinal()] = 2;
        } catch (NoSuchFieldError e) {
        }
        try {
            statuses[Status.ERROR.ordinal()] = 3;
        } catch (NoSuchFieldError e) {
        }
        $SwitchMap$io$mirilin$dalretia$architecture$util$Status = statuses;
    }
}
