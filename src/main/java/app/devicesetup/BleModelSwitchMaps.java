/*
 * Builds arrays once, at class load, that turn enum ordinals into dense case numbers for switch
 * statements. Gateway models CubeJ, Edge and Atto map to 1, 2 and 3, and statuses SUCCESS and
 * ERROR map to 1 and 2. Every other constant keeps 0.
 */
package app.devicesetup;

import io.mirilin.dalretia.architecture.util.Status;
import io.mirilin.product.libraryshared.gateway.ble.data.BleGatewayInfo;

/**
 * Ordinal lookup tables for switches over gateway models and statuses.
 */
public abstract class BleModelSwitchMaps {
    public static final int[] $SwitchMap$io$mirilin$product$libraryshared$gateway$ble$data$BleGatewayInfo$BleGatewayModel;
    public static final int[] $SwitchMap$io$mirilin$dalretia$architecture$util$Status;

    static {
        int[] models = new int[BleGatewayInfo.BleGatewayModel.values().length];
        try {
            // Each store sits in its own try, so a constant absent at run time raises
            // NoSuchFieldError only for that slot. That slot stays 0 instead of failing class
            // initialization.
            models[BleGatewayInfo.BleGatewayModel.CubeJ.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            models[BleGatewayInfo.BleGatewayModel.Edge.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            models[BleGatewayInfo.BleGatewayModel.Atto.ordinal()] = 3;
        } catch (NoSuchFieldError e) {}
        $SwitchMap$io$mirilin$product$libraryshared$gateway$ble$data$BleGatewayInfo$BleGatewayModel = models;
        int[] statuses = new int[Status.values().length];
        try {
            statuses[Status.SUCCESS.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            statuses[Status.ERROR.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        $SwitchMap$io$mirilin$dalretia$architecture$util$Status = statuses;
    }
}
