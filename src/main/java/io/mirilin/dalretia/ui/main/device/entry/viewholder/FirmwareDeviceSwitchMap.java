/*
 * Builds four ordinal-to-case tables so code can switch on ints for device online status, gateway
 * active network, device model and socket status code. Each array is sized by its enum's values(),
 * so every ordinal indexes it, and any constant not listed keeps 0. Each assignment sits in its
 * own try, so a constant the enum loaded at run time lacks leaves only its own slot at 0 and the
 * rest are still written.
 */
package io.mirilin.dalretia.ui.main.device.entry.viewholder;

import io.mirilin.product.dalretia.services.device.model.v1.NDDevice;
import io.mirilin.product.dalretia.services.device.model.v1.enums.NDDeviceModel;
import io.mirilin.product.dalretia.services.device.model.v1.gateway.NDGateway;
import io.mirilin.product.dalretia.socket.impl.websocket.enums.StatusCode;

public abstract class FirmwareDeviceSwitchMap {
    public static final int[] activeNetworkMap;
    public static final int[] deviceModelMap;
    public static final int[] onlineStatusMap;
    public static final int[] statusCodeMap;

    static {
        // Only UNFINISHED gets a case (1); every other online status reads 0.
        int[] iArr = new int[NDDevice.OnlineStatus.values().length];
        onlineStatusMap = iArr;
        try {
            iArr[NDDevice.OnlineStatus.UNFINISHED.ordinal()] = 1;
        } catch (NoSuchFieldError unused) {
        }
        // Network cases: LTE 1, WIFI 2, ETHERNET 3; any other network reads 0.
        int[] iArr2 = new int[NDGateway.ActiveNetwork.values().length];
        activeNetworkMap = iArr2;
        try {
            iArr2[NDGateway.ActiveNetwork.LTE.ordinal()] = 1;
        } catch (NoSuchFieldError unused4) {
        }
        try {
            activeNetworkMap[NDGateway.ActiveNetwork.WIFI.ordinal()] = 2;
        } catch (NoSuchFieldError unused5) {
        }
        try {
            activeNetworkMap[NDGateway.ActiveNetwork.ETHERNET.ordinal()] = 3;
        } catch (NoSuchFieldError unused6) {
        }
        // Model cases: VirtualGateway 1, ATTO 2; every other model reads 0.
        int[] iArr3 = new int[NDDeviceModel.values().length];
        deviceModelMap = iArr3;
        try {
            iArr3[NDDeviceModel.VirtualGateway.ordinal()] = 1;
        } catch (NoSuchFieldError unused7) {
        }
        try {
            deviceModelMap[NDDeviceModel.ATTO.ordinal()] = 2;
        } catch (NoSuchFieldError unused8) {
        }
        // Status codes get cases 1 to 9 in this order: the failures first (get firmware info,
        // download, patch download, validate, install), then updating, then download, patch
        // download and validate success; any other status code reads 0.
        int[] iArr4 = new int[StatusCode.values().length];
        statusCodeMap = iArr4;
        try {
            StatusCode statusCode = StatusCode.FailToGetFirmwareInfo;
            iArr4[statusCode.ordinal()] = 1;
        } catch (NoSuchFieldError unused9) {
        }
        // Later entries keep writing through the local iArr4, which is the same array object as
        // statusCodeMap.
        try {
            StatusCode statusCode2 = StatusCode.FirmwareDownloadFailed;
            iArr4[statusCode2.ordinal()] = 2;
        } catch (NoSuchFieldError unused10) {
        }
        try {
            StatusCode statusCode3 = StatusCode.FirmwarePatchDownloadFailed;
            iArr4[statusCode3.ordinal()] = 3;
        } catch (NoSuchFieldError unused11) {
        }
        try {
            StatusCode statusCode4 = StatusCode.FirmwareValidateFailed;
            iArr4[statusCode4.ordinal()] = 4;
        } catch (NoSuchFieldError unused12) {
        }
        try {
            StatusCode statusCode5 = StatusCode.FirmwareInstallFailed;
            iArr4[statusCode5.ordinal()] = 5;
        } catch (NoSuchFieldError unused13) {
        }
        try {
            StatusCode statusCode6 = StatusCode.FirmwareUpdating;
            iArr4[statusCode6.ordinal()] = 6;
        } catch (NoSuchFieldError unused14) {
        }
        try {
            StatusCode statusCode7 = StatusCode.FirmwareDownloadSuccess;
            iArr4[statusCode7.ordinal()] = 7;
        } catch (NoSuchFieldError unused15) {
        }
        try {
            StatusCode statusCode8 = StatusCode.FirmwarePatchDownloadSuccess;
            iArr4[statusCode8.ordinal()] = 8;
        } catch (NoSuchFieldError unused16) {
        }
        try {
            StatusCode statusCode9 = StatusCode.FirmwareValidateSuccess;
            iArr4[statusCode9.ordinal()] = 9;
        } catch (NoSuchFieldError unused17) {
        }
    }
}
