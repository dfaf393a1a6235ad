/*
 * Maps ModbusTransport ordinals to case numbers, RTU to 1 and TCP to 2, with any other transport
 * left at 0; the array is sized from values(), so every ordinal has a slot.
 */
package app.modbus;

import io.mirilin.product.dalretia.services.device.model.v1.enums.NDDeviceModel;

public abstract class ModbusTransportSwitchMap {
    public static final int[] $SwitchMap$io$mirilin$product$dalretia$services$device$model$v1$enums$NDDeviceModel$ModbusTransport;

    static {
        int[] mapping = new int[NDDeviceModel.ModbusTransport.values().length];
        try {
            mapping[NDDeviceModel.ModbusTransport.RTU.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            mapping[NDDeviceModel.ModbusTransport.TCP.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        $SwitchMap$io$mirilin$product$dalretia$services$device$model$v1$enums$NDDeviceModel$ModbusTransport = mapping;
    }
}
