/*
 * Fills three ordinal-to-case tables once, at class initialization: Status, ModbusTransport and
 * NDDeviceModel. Each table is sized by its enum's values() and starts at zero, so an entry
 * becomes non-zero only when its constant is listed here. The NoSuchFieldError catches let a
 * missing constant be skipped while the rest of the table is still built.
 */
package app.modbus;

import io.mirilin.dalretia.architecture.util.Status;
import io.mirilin.product.dalretia.services.device.model.v1.enums.NDDeviceModel;

public abstract class StatusSwitchMaps {
    public static final int[] $SwitchMap$io$mirilin$dalretia$architecture$util$Status;
    public static final int[] $SwitchMap$io$mirilin$product$dalretia$services$device$model$v1$enums$NDDeviceModel$ModbusTransport;
    public static final int[] $SwitchMap$io$mirilin$product$dalretia$services$device$model$v1$enums$NDDeviceModel;

    static {
        // LOADING, SUCCESS and ERROR become 1, 2 and 3 in that order; any further Status keeps 0.
        int[] statusMapping = new int[Status.values().length];
        try {
            statusMapping[Status.LOADING.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            statusMapping[Status.SUCCESS.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            statusMapping[Status.ERROR.ordinal()] = 3;
        } catch (NoSuchFieldError e) {}
        $SwitchMap$io$mirilin$dalretia$architecture$util$Status = statusMapping;
        // Same RTU 1, TCP 2 layout as ModbusTransportSwitchMap, built here as a separate array.
        int[] transportMapping = new int[NDDeviceModel.ModbusTransport.values().length];
        try {
            transportMapping[NDDeviceModel.ModbusTransport.RTU.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            transportMapping[NDDeviceModel.ModbusTransport.TCP.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        $SwitchMap$io$mirilin$product$dalretia$services$device$model$v1$enums$NDDeviceModel$ModbusTransport = transportMapping;
        // Five models get 1 to 5, EDGE_US first and ATTO last; every other NDDeviceModel stays 0,
        // so it matches none of these case numbers.
        int[] modelMapping = new int[NDDeviceModel.values().length];
        try {
            modelMapping[NDDeviceModel.EDGE_US.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            modelMapping[NDDeviceModel.EDGE_1_WIFI.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            modelMapping[NDDeviceModel.EDGE_X1_LTE.ordinal()] = 3;
        } catch (NoSuchFieldError e) {}
        try {
            modelMapping[NDDeviceModel.EDGE_MX1_LTE.ordinal()] = 4;
        } catch (NoSuchFieldError e) {}
        try {
            modelMapping[NDDeviceModel.ATTO.ordinal()] = 5;
        } catch (NoSuchFieldError e) {}
        $SwitchMap$io$mirilin$product$dalretia$services$device$model$v1$enums$NDDeviceModel = modelMapping;
    }
}
