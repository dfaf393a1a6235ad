/*
 * Builds lookup tables that turn a websocket protocol constant or a gateway app constant into a
 * small case number for switch statements. Each array is indexed by the constant's ordinal; it
 * holds 1, 2 or 3 for the listed constants and 0 for any other. Each store sits in its own try
 * that catches NoSuchFieldError. If a named constant is absent at run time, the rest of the table
 * is still filled and that entry stays 0.
 */
package app.device.socket;

import io.mirilin.product.dalretia.socket.impl.websocket.enums.GatewayApp;
import io.mirilin.product.dalretia.socket.impl.websocket.enums.NDWebSocketProtocol;

public abstract class WebSocketEnumMaps {
    public static final int[] $SwitchMap$io$mirilin$product$dalretia$socket$impl$websocket$enums$NDWebSocketProtocol;
    public static final int[] $SwitchMap$io$mirilin$product$dalretia$socket$impl$websocket$enums$GatewayApp;

    static {
        int[] protocolMap = new int[NDWebSocketProtocol.values().length];
        try {
            // The stored numbers follow the order listed here, not the ordinals: REQUEST maps to 1
            // wherever it sits in the enum.
            protocolMap[NDWebSocketProtocol.REQUEST.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            protocolMap[NDWebSocketProtocol.RESPONSE.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            protocolMap[NDWebSocketProtocol.PUBLISH.ordinal()] = 3;
        } catch (NoSuchFieldError e) {}
        $SwitchMap$io$mirilin$product$dalretia$socket$impl$websocket$enums$NDWebSocketProtocol = protocolMap;
        int[] gatewayAppMap = new int[GatewayApp.values().length];
        try {
            gatewayAppMap[GatewayApp.STATUS_MGMT.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            gatewayAppMap[GatewayApp.DDU.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        $SwitchMap$io$mirilin$product$dalretia$socket$impl$websocket$enums$GatewayApp = gatewayAppMap;
    }
}
