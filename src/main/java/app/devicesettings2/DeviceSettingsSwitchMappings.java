/*
 * Builds lookup tables once, at class load, that turn an enum constant's ordinal into a small case
 * number. There are tables for NDDevice.OnlineStatus, NDGateway.PortType, Status and
 * NDGateway.DHCPMode. Each table has one slot per constant and starts all zeros. The listed
 * constants get 1, 2, 3 in the order written, and unlisted constants keep 0. The OnlineStatus and
 * Status tables hold the same values as those in SettingsSwitchMappings.
 */
package app.devicesettings2;

import io.mirilin.dalretia.architecture.util.Status;
import io.mirilin.product.dalretia.services.device.model.v1.NDDevice;
import io.mirilin.product.dalretia.services.device.model.v1.gateway.NDGateway;

public abstract class DeviceSettingsSwitchMappings {
    public static final int[] $SwitchMap$io$mirilin$product$dalretia$services$device$model$v1$NDDevice$OnlineStatus;
    public static final int[] $SwitchMap$io$mirilin$product$dalretia$services$device$model$v1$gateway$NDGateway$PortType;
    public static final int[] $SwitchMap$io$mirilin$dalretia$architecture$util$Status;
    public static final int[] $SwitchMap$io$mirilin$product$dalretia$services$device$model$v1$gateway$NDGateway$DHCPMode;

    static {
        int[] onlineStatusMap = new int[NDDevice.OnlineStatus.values().length];
        // Each store has its own try block, so a constant missing from the enum at run time leaves
        // only its own slot at 0. The rest of the table and the class initialization still
        // complete.
        try {
            onlineStatusMap[NDDevice.OnlineStatus.ONLINE.ordinal()] = 1;
        } catch (NoSuchFieldError ignored) {}
        $SwitchMap$io$mirilin$product$dalretia$services$device$model$v1$NDDevice$OnlineStatus = onlineStatusMap;
        int[] portTypeMap = new int[NDGateway.PortType.values().length];
        try {
            portTypeMap[NDGateway.PortType.Ethernet.ordinal()] = 1;
        } catch (NoSuchFieldError ignored) {}
        $SwitchMap$io$mirilin$product$dalretia$services$device$model$v1$gateway$NDGateway$PortType = portTypeMap;
        // Example: LOADING's slot becomes 1, SUCCESS's 2 and ERROR's 3; any other Status constant
        // reads 0.
        int[] statusMap = new int[Status.values().length];
        try {
            statusMap[Status.LOADING.ordinal()] = 1;
        } catch (NoSuchFieldError ignored) {}
        try {
            statusMap[Status.SUCCESS.ordinal()] = 2;
        } catch (NoSuchFieldError ignored) {}
        try {
            statusMap[Status.ERROR.ordinal()] = 3;
        } catch (NoSuchFieldError ignored) {}
        $SwitchMap$io$mirilin$dalretia$architecture$util$Status = statusMap;
        // The case numbers follow the order written here, not the enum's ordinals: DHCP 1, STATIC
        // 2, ROUTER 3.
        int[] dhcpModeMap = new int[NDGateway.DHCPMode.values().length];
        try {
            dhcpModeMap[NDGateway.DHCPMode.DHCP.ordinal()] = 1;
        } catch (NoSuchFieldError ignored) {}
        try {
            dhcpModeMap[NDGateway.DHCPMode.STATIC.ordinal()] = 2;
        } catch (NoSuchFieldError ignored) {}
        try {
            dhcpModeMap[NDGateway.DHCPMode.ROUTER.ordinal()] = 3;
        } catch (NoSuchFieldError ignored) {}
        $SwitchMap$io$mirilin$product$dalretia$services$device$model$v1$gateway$NDGateway$DHCPMode = dhcpModeMap;
    }
}
