package app.selvevio;

import io.mirilin.product.dalretia.services.device.model.v1.enums.NDDeviceModel;

// Ordinal lookup table for the switch over NDDeviceModel that picks an EV charger's status adapter.
public final class DeviceModelMapping {
    /**
     * Indexed by ordinal: 1 and 2 are the two chargers, 3 the Moritec station; others read 0.
     */
    public static final int[] INDEX;

    static {
        int[] is = new int[NDDeviceModel.values().length];
        try {
            is[NDDeviceModel.EV_CHARGER.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            is[NDDeviceModel.EV_MONO_CHARGER.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            is[NDDeviceModel.MORITEC_MEVS.ordinal()] = 3;
        } catch (NoSuchFieldError e) {}
        INDEX = is;
    }
}
