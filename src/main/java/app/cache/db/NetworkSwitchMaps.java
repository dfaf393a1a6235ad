/*
 * Builds two tables that map NDGateway.ActiveNetwork and NDGateway.NetworkPriority ordinals to
 * fixed case numbers for switch statements, so the case numbers stay stable even if the enums are
 * reordered.
 */
package app.cache.db;

import io.mirilin.product.dalretia.services.device.model.v1.gateway.NDGateway;

public abstract class NetworkSwitchMaps {
    public static final int[] $SwitchMap$io$mirilin$product$dalretia$services$device$model$v1$gateway$NDGateway$ActiveNetwork;
    public static final int[] $SwitchMap$io$mirilin$product$dalretia$services$device$model$v1$gateway$NDGateway$NetworkPriority;

    static {
        // The array has one slot per constant; unlisted constants keep 0. For example, with the
        // order WIFI, LTE, ETHERNET the table is {1, 2, 3}.
        int[] is = new int[NDGateway.ActiveNetwork.values().length];
        // A constant missing at runtime throws NoSuchFieldError, which is swallowed so its slot
        // stays 0 and class initialization still succeeds.
        try {
            is[NDGateway.ActiveNetwork.WIFI.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            is[NDGateway.ActiveNetwork.LTE.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            is[NDGateway.ActiveNetwork.ETHERNET.ordinal()] = 3;
        } catch (NoSuchFieldError e) {}
        $SwitchMap$io$mirilin$product$dalretia$services$device$model$v1$gateway$NDGateway$ActiveNetwork = is;
        // Priorities follow the same scheme: LTE_ONLY through WIFI_FIRST become 1 to 4.
        int[] is1 = new int[NDGateway.NetworkPriority.values().length];
        try {
            is1[NDGateway.NetworkPriority.LTE_ONLY.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            is1[NDGateway.NetworkPriority.WIFI_ONLY.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            is1[NDGateway.NetworkPriority.LTE_FIRST.ordinal()] = 3;
        } catch (NoSuchFieldError e) {}
        try {
            is1[NDGateway.NetworkPriority.WIFI_FIRST.ordinal()] = 4;
        } catch (NoSuchFieldError e) {}
        $SwitchMap$io$mirilin$product$dalretia$services$device$model$v1$gateway$NDGateway$NetworkPriority = is1;
    }
}
