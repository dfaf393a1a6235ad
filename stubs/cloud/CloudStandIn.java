// Stand-in for the app's cloud service (REST) on 127.0.0.1: serves the endpoints of the app's Retrofit
// interfaces (account, app settings, devices and their controls, associations, dealers, aircon, modbus, ratoc,
// posts, notifications, store, BLE brands, historical data, PWD channels) and the files cameras upload
// (clips, encrypted with the gateway key its websocket exchanges); state in memory.
// Its websocket (wsEndpoint) is CloudWebSocket, started with it.
package cloud;

import com.squareup.moshi.JsonAdapter;
import com.squareup.moshi.Moshi;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.time.Instant;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ThreadLocalRandom;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public final class CloudStandIn {
    static final String CONTROLLER = "RATOC_Pellevio-Controller";

    private final JsonAdapter<Object> json = new Moshi.Builder().build().adapter(Object.class);
    final Jwt jwt = new Jwt(json);
    private final HttpServer server;
    CloudWebSocket ws;
    private final List<Route> routes = new ArrayList<>();

    final Map<String, Account> accounts = new LinkedHashMap<>();      // by e-mail
    final Map<String, Gateway> gateways = new LinkedHashMap<>();      // by gateway uuid
    final Map<String, Object> dashboards = new HashMap<>();           // device uuid -> dashboard "info"
    final Map<String, Object> videos = new HashMap<>();               // device uuid -> list of videos
    final Map<String, Object> catalog = new HashMap<>();              // aircon / modbus / ble brand lists
    final List<Object> posts = new ArrayList<>();                     // Post JSON, newest first
    final List<Object> events = new ArrayList<>();                    // NDEvent JSON
    final List<Object> services = new ArrayList<>();                  // store service JSON, by "uuid"
    final Map<String, Object> rules = new HashMap<>();                // device uuid -> notification rule
    final Map<String, String> dealerNames = new HashMap<>();          // dealer id -> dealer name
    final Map<String, Object> history = new HashMap<>();              // device uuid -> list of HistoricalData
    final Map<String, List<Object>> pwdChannels = new HashMap<>();    // device uuid -> PwdChannel JSON
    static final int PWD_CHANNELS = 8;
    Map<String, Object> appVersion = obj("android", obj("latestVer", "1.4.9603", "minVer", "1.4.9603"));
    Map<String, Object> contact = obj("type", "email", "link", "support@localhost");
    Map<String, Object> attributes = obj("availableDevices", new ArrayList<>(List.of("Cube", "Atto", "EDGE",
            "Smart Meter", "TaipowerMeter", "ECHONET Lite", "Motion Pixi", "Thermo Pixi", "Beep", "Cam", "Modbus",
            "General BLE", "RATOC Systems BTTHM", "RATOC pellevio Controller")), "ioeServiceSolutions", new ArrayList<>());

    static final class Account {
        String uuid = UUID.randomUUID().toString(), email, password, code;
        boolean confirmed;
        Map<String, Object> config = obj("name", "");
        List<Object> extraData = new ArrayList<>();
        List<String> subscriptions = new ArrayList<>();
        Map<String, Object> pushSubscription;                           // the app's push token payload
    }

    static final class Gateway {
        String owner, registeredAt, dealerId, dealerRegisteredAt, latestFirmware;
        boolean upgrading;                                              // a firmware install under way
        Map<String, Object> json;
    }

    /** One request: the signed-in user (for routes that need one), path parameters, body, query. */
    static final class Call {
        Account user;
        List<String> params = new ArrayList<>();
        Map<String, Object> body;
        Map<String, String> query = new HashMap<>();
        HttpExchange exchange;
        String param(int i) { return params.get(i); }
    }

    interface Handler { Object handle(Call c) throws Exception; }

    record Route(String method, Pattern path, boolean auth, Handler handler) {}

    /** A failed request: HTTP status plus the NDError code and message. */
    static final class Fail extends RuntimeException {
        final int status, code;
        Fail(int status, int code, String message) { super(message); this.status = status; this.code = code; }
    }

    private CloudStandIn() throws IOException {
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/", this::serve);
        catalog.put("aircon", obj("brands", new ArrayList<>()));
        catalog.put("modbus", obj("brands", new ArrayList<>()));
        catalog.put("ble", obj("brands", new ArrayList<>()));

        // AccountApi
        route("POST", "account/v1/users/app/login", false, this::signIn);
        route("POST", "account/v1/users", false, this::signUp);
        route("GET", "account/v1/users/refresh-token", false, this::refreshToken);
        route("POST", "account/v1/users/confirm-signup", false, this::confirmSignUp);
        route("POST", "account/v1/users/forgot-password", false, this::forgotPassword);
        route("POST", "account/v1/users/confirm-password", false, this::confirmNewPassword);
        route("PUT", "account/v1/users/reset-password", true, this::changePassword);
        route("POST", "account/v1/users/delete", true, this::deleteAccount);
        route("DELETE", "account/v1/users/{userId}", true, this::forceDeleteAccount);
        route("GET", "v1/users", true, c -> c.user.config);
        route("PUT", "v1/users", true, c -> { req(c.body, "name"); c.user.config = c.body; return null; });
        // AppSettingApi
        route("GET", "v1/app/nxd-prod-app-version/{packageName}", false, c -> appVersion);
        route("GET", "v1/app/contact-url", true, c -> contact);
        route("GET", "v1/app/available-attributes", true, c -> attributes);
        route("GET", "v1/app/extraData", true, c -> obj("data", c.user.extraData));
        route("POST", "v1/app/extraData", true, this::updateExtraData);
        // ModbusApi, AirconApi
        route("GET", "v1/app/modbus-brands", true, c -> catalog.get("modbus"));
        route("GET", "v1/app/modbus-brands/{brandId}", true, c -> entry(catalog, "modbus/" + c.param(0)));
        route("GET", "v1/aircon/brands", true, c -> catalog.get("aircon"));
        route("GET", "v1/aircon/brands/{brandId}", true, c -> entry(catalog, "aircon/" + c.param(0)));
        // GatewayDealerApi (before v1/gateways/{uuid})
        route("GET", "v1/gateways/dealers", true, c -> obj("gateways", owned(c.user).stream().map(this::dealer).toList()));
        route("PUT", "v1/gateways/{gatewayId}/dealer", true, this::assignDealer);
        // DeviceApiService
        route("GET", "v1/gateways", true, c -> obj("gateways", owned(c.user).stream().map(g -> g.json).toList()));
        route("GET", "v1/gateways/{uuid}", true, c -> gateway(c.user, c.param(0)).json);
        route("PUT", "v1/gateways/{uuid}", true, c -> { c.body.remove("wifiPassword"); Gateway g = gateway(c.user, c.param(0)); merge(g.json, c.body); ws.gatewayChanged(g, c.body); return null; });
        route("GET", "v1/gateways/{uuid}/firmwares/latests", true, this::firmware);
        route("PUT", "v1/gateways/{uuid}/firmwares/upgrade", true, this::upgradeFirmware);
        route("GET", "v1/gateways/{uuid}/weathers", true, this::weathers);
        route("GET", "v1/gateways/{uuid}/weathers/today", true, this::weathers);
        route("GET", "v1/gateways/{uuid}/locations", true, this::locations);
        route("PUT", "v1/gateways/{uuid}/geo-info", true, c -> { merge(gateway(c.user, c.param(0)).json, c.body); return null; });
        route("PUT", "v1/gateways/{uuid}/network-priority", true, c -> { merge(gateway(c.user, c.param(0)).json, c.body); return null; });
        route("PUT", "v1/gateways/{uuid}/ethernet", true, c -> { gateway(c.user, c.param(0)).json.put("ethernet", c.body.get("settings")); return null; });
        route("GET", "v1/devices/{uuid}", true, c -> device(c.user, c.param(0)));
        route("PUT", "v1/devices/{uuid}", true, c -> { Map<String, Object> d = device(c.user, c.param(0)); merge(d, c.body); ws.deviceChanged(c.user, d, c.body); return null; });
        route("GET", "v1/devices/{uuid}/dashboards", true, this::dashboard);
        route("GET", "v1/devices/{uuid}/videos", true, c -> { device(c.user, c.param(0)); return withNulls(obj("videos", videos.getOrDefault(c.param(0), List.of()))); });
        route("GET", "files/{name}", false, c -> { byte[] f = files.get(c.param(0)); if (f == null) throw new Fail(404, 40400, "Not found."); return f; });
        // DeviceAssociationApi
        route("POST", "v1/associations/gateways", true, this::associateGateway);
        route("DELETE", "v1/associations/gateways/{uuid}", true, this::disassociateGateway);
        route("POST", "v1/associations/devices", true, c -> obj("uuid", addDevice(c.user, c.body), "hostUuid", c.body.get("gatewayUuid")));
        route("POST", "v1/associations/taipower-meter", true, this::associateTaipowerMeter);
        route("DELETE", "v1/associations/devices/{uuid}", true, this::disassociateDevice);
        route("POST", "v2/associations/devices", true, this::associateEcnDevices);
        // PellevioApi: IR controllers are gateways of model CONTROLLER, their appliances its devices
        route("GET", "v1/ratoc/devices", true, this::ratocDevices);
        route("POST", "v1/ratoc/devices", true, this::addRatocDevices);
        route("GET", "v1/ratoc/sync_devices", true, this::syncRatocDevices);
        route("GET", "v1/ratoc/ir/{gatewayId}/devices", true, this::ecDevices);
        route("GET", "v1/ratoc/ir/{gatewayId}/info", true, this::controllerInfo);
        route("PATCH", "v1/ratoc/ir/{gatewayId}", true, c -> { gateway(c.user, c.param(0)).json.put("name", req(c.body, "name")); return null; });
        route("PATCH", "v1/ratoc/ec/{deviceId}", true, c -> { device(c.user, c.param(0)).put("name", req(c.body, "name")); return null; });
        route("POST", "v1/ratoc/ec/{deviceId}/commands", true, this::ecCommands);
        // DeviceControlRemoteService: a control changes the dashboard the next status read returns, pushed to the owner's apps
        route("POST", "v1/devices/{uuid}/controls", true, this::control);
        // PostApi
        route("GET", "v2/posts/search", true, c -> obj("posts", posts.stream().filter(p -> json.toJson(p).contains(c.query.getOrDefault("keyword", ""))).toList()));
        route("GET", "v2/posts", true, this::feedPage);
        // NotificationApi
        route("GET", "v1/events/latests", true, c -> obj("events", events));
        route("GET", "v1/devices/{uuid}/notification-rules", true, c -> { device(c.user, c.param(0)); return rules.getOrDefault(c.param(0), obj()); });
        route("PUT", "v1/devices/{uuid}/notification-rules", true, c -> { device(c.user, c.param(0)); rules.put(c.param(0), c.body); return null; });
        route("POST", "v1/notifications/subscription", true, c -> { req(c.body, "token"); c.user.pushSubscription = c.body; return null; });
        route("DELETE", "v1/notifications/subscription", true, c -> { c.user.pushSubscription = null; return null; });
        // StoreApi: a service is "subscribed" when its uuid is in the user's subscriptions
        // and then shows its stored "status" (ENABLED when that is UNSUBSCRIBED); otherwise UNSUBSCRIBED (0)
        route("GET", "v1/services", true, c -> obj("services", services));
        route("GET", "v2/services", true, c -> obj("services", services.stream().filter(x -> !c.query.containsKey("uuids") || queryValues(c, "uuids").contains(map(x).get("uuid"))).map(x -> forUser(c.user, x)).toList()));
        route("GET", "v2/services/subscribed", true, c -> obj("services", services.stream().filter(x -> c.user.subscriptions.contains(map(x).get("uuid"))).map(x -> forUser(c.user, x)).toList()));
        route("GET", "v1/services/{uuid}", true, c -> forUser(c.user, service(c.param(0))));
        route("POST", "v1/services/{uuid}/subscription", true, c -> { service(c.param(0)); if (!c.user.subscriptions.contains(c.param(0))) c.user.subscriptions.add(c.param(0)); return null; });
        route("DELETE", "v1/services/{uuid}/subscription", true, c -> { c.user.subscriptions.remove(c.param(0)); return null; });
        // BeepApi (BLE brand and model catalogue)
        route("GET", "v1/app/ble-brands", true, c -> catalog.get("ble"));
        route("GET", "v1/app/ble-brands/{brandId}", true, c -> entry(catalog, "ble/" + c.param(0)));
        // DeviceHistoricalApi: the device's stored "history" in the asked range (aggregated: summed by interval)
        route("GET", "v1/devices/{uuid}/aggregated-data", true, c -> historical(c, true));
        route("GET", "v1/devices/{uuid}/historical-data", true, c -> historical(c, false));
        // PwdChannelApi
        route("GET", "v1/devices/{uuid}/pwd-channels", true, c -> { List<Object> l = channels(c); return obj("availableChannelNumber", (long) (PWD_CHANNELS - l.size()), "maxChannelNumber", (long) PWD_CHANNELS, "channels", l); });
        route("GET", "v1/devices/{uuid}/pwd-whitelist", true, c -> { device(c.user, c.param(0)); return obj(); });
        route("POST", "v1/devices/{uuid}/pwd-channels", true, this::addPwdChannel);
        route("PUT", "v1/devices/{uuid}/pwd-channels/{channelId}", true, c -> { merge(pwdChannel(c), c.body); return null; });
        route("DELETE", "v1/devices/{uuid}/pwd-channels/{channelId}", true, c -> { channels(c).remove(pwdChannel(c)); return null; });
    }

    /** Adds a route; "{name}" segments match one path segment and reach the handler as params. */
    void route(String method, String path, boolean auth, Handler handler) {
        routes.add(new Route(method, Pattern.compile(path.replaceAll("\\{[^/]+}", "([^/]+)")), auth, handler));
    }

    // ---- API for tests and the start command ----

    public static CloudStandIn start() throws IOException {
        CloudStandIn cloud = new CloudStandIn();
        cloud.server.start();
        cloud.ws = new CloudWebSocket(cloud);
        return cloud;
    }

    public String baseUrl() { return "http://127.0.0.1:" + server.getAddress().getPort() + "/api/"; }

    /** The websocket stand-in (the app's wsEndpoint). */
    public CloudWebSocket webSocket() { return ws; }

    public void stop() { server.stop(0); ws.stop(); }

    /** A confirmed account, as one signed up earlier. */
    public synchronized void addAccount(String email, String password) {
        Account a = new Account();
        a.email = email;
        a.password = password;
        a.confirmed = true;
        a.config.put("name", email.substring(0, email.indexOf('@') < 0 ? email.length() : email.indexOf('@')));
        accounts.put(email, a);
    }

    /**
     * A gateway the cloud knows, as NDGateway JSON with its "devices"; a device may carry its
     * dashboard as "info" and its "videos", the gateway a "latestFirmwareVersion". ownerEmail null
     * leaves it unassociated (POST v1/associations/gateways with its pid binds it). Returns its uuid.
     */
    public synchronized String addGateway(String ownerEmail, String gatewayJson) throws IOException {
        Gateway g = new Gateway();
        g.json = map(normalize(json.fromJson(gatewayJson)));
        g.json.putIfAbsent("uuid", UUID.randomUUID().toString());
        g.json.putIfAbsent("onlineStatus", 1L);
        g.latestFirmware = (String) g.json.remove("latestFirmwareVersion");
        for (Object d : devices(g)) {
            Map<String, Object> device = map(d);
            device.putIfAbsent("uuid", UUID.randomUUID().toString());
            if (device.containsKey("info")) dashboards.put((String) device.get("uuid"), device.remove("info"));
            if (device.containsKey("videos")) videos.put((String) device.get("uuid"), device.remove("videos"));
            if (device.containsKey("history")) history.put((String) device.get("uuid"), device.remove("history"));
        }
        if (ownerEmail != null) {
            g.owner = accounts.get(ownerEmail).uuid;
            g.registeredAt = Instant.now().toString();
        }
        gateways.put((String) g.json.get("uuid"), g);
        return (String) g.json.get("uuid");
    }

    /** An IoE service solution (its uuid) turned on: the app attributes list it activated. */
    public synchronized void activateSolution(String uuid, String name) {
        list(attributes.get("ioeServiceSolutions")).add(obj("uuid", uuid, "serviceName", name, "isActivated", true));
    }

    /** The dealer id assigned to the gateway, or null. */
    public synchronized String dealer(String gatewayUuid) { return gateways.get(gatewayUuid).dealerId; }

    /** A dealer the cloud knows by its code: a gateway assigned to it answers with its name. */
    public synchronized void addDealer(String id, String name) { dealerNames.put(id, name); }

    /** What GET v1/gateways answers the account now. */
    public synchronized Object gateways(String email) { return obj("gateways", owned(accounts.get(email)).stream().map(g -> g.json.get("name")).toList()); }

    /** What GET .../firmwares/latests answers for the gateway now. */
    public synchronized Object firmware(String uuid) {
        Gateway g = gateways.get(uuid);
        Object current = g.json.getOrDefault("firmwareVersion", "0.0.0");
        return obj("currentFwVersion", current, "latestFwVersion", g.latestFirmware != null ? g.latestFirmware : current);
    }

    /** Files cameras uploaded (clips, snapshots), by name; GET files/{name} serves them as they are. */
    final Map<String, byte[]> files = new HashMap<>();

    /**
     * A file (a clip, a snapshot) a camera behind the gateway uploads, encrypted as the app's NDCamDataParser reads it: the
     * 512-byte NDKE header (RSA key exchange, AES-CTR, the 20-byte key id, one IV field), then the content
     * under AES-CTR with the gateway's key of that id, the key the websocket's key exchange hands out.
     * Returns the URL a video's "videoUrl" or "thumbnailUrl" gives.
     */
    public synchronized String upload(String gatewayUuid, String keyIdHex, byte[] content) throws Exception {
        byte[] iv = new byte[16];
        new java.security.SecureRandom().nextBytes(iv);
        javax.crypto.Cipher aes = javax.crypto.Cipher.getInstance("AES/CTR/NoPadding");
        aes.init(javax.crypto.Cipher.ENCRYPT_MODE, new javax.crypto.spec.SecretKeySpec(ws.key(gatewayUuid, keyIdHex), "AES"),
                new javax.crypto.spec.IvParameterSpec(iv));
        java.nio.ByteBuffer b = java.nio.ByteBuffer.allocate(512 + content.length);
        b.put("NDKE".getBytes(StandardCharsets.US_ASCII)).putShort((short) 1).put((byte) 1).put((byte) 1)
                .put(java.util.HexFormat.of().parseHex(keyIdHex)).put((byte) 1);
        b.position(64).put((byte) 1).put((byte) 16).put(iv);
        b.position(512).put(aes.doFinal(content));
        String name = UUID.randomUUID() + ".enc";
        files.put(name, b.array());
        return baseUrl() + "files/" + name;
    }

    /** The devices the cloud holds under a gateway (NDDevice JSON). */
    public synchronized List<Object> devices(String gatewayUuid) { return new ArrayList<>(devices(gateways.get(gatewayUuid))); }

    /** A brand (JSON with "id") of the "aircon", "modbus" or "ble" catalogue, and what GET .../brands/{id} answers for it. */
    public synchronized void addBrand(String catalogue, String brandJson, String detailJson) throws IOException {
        Object brand = normalize(json.fromJson(brandJson));
        list(map(catalog.get(catalogue)).get("brands")).add(brand);
        catalog.put(catalogue + "/" + map(brand).get("id"), normalize(json.fromJson(detailJson)));
    }

    /** The gateway taken off its account elsewhere (another phone removed it): the account's requests for it answer 404. */
    public synchronized void releaseGateway(String uuid) { release(gateways.get(uuid)); }

    /** The gateway goes on or offline, as the cloud sees it: its apps get the change on the websocket. */
    public synchronized void setGatewayOnline(String uuid, boolean online) {
        Gateway g = gateways.get(uuid);
        Map<String, Object> change = obj("onlineStatus", online ? 1L : 2L);
        merge(g.json, change);
        ws.gatewayChanged(g, change);
    }

    /** A post (Post JSON) on everyone's home feed, newest first; an event (NDEvent JSON); a store service (JSON with "uuid"). */
    public synchronized void addPost(String postJson) throws IOException { posts.add(0, normalize(json.fromJson(postJson))); }

    public synchronized void addEvent(String eventJson) throws IOException { events.add(0, normalize(json.fromJson(eventJson))); }

    public synchronized void addService(String serviceJson) throws IOException { services.add(normalize(json.fromJson(serviceJson))); }

    /** The push subscription (token, app and OS version) the account's app registered last; null when none. */
    public synchronized Map<String, Object> pushSubscription(String email) { return accounts.get(email).pushSubscription; }

    /** What the device's controls have set so far (merged control bodies), or null. */
    public synchronized Object dashboard(String deviceUuid) { return dashboards.get(deviceUuid); }

    /** The app versions the cloud offers (v1/app/nxd-prod-app-version): the latest and the minimum, as "1.4.9603". */
    public synchronized void setAppVersion(String latest, String min) { appVersion = obj("android", obj("latestVer", latest, "minVer", min)); }

    /**
     * The device reports a new dashboard "info" (a reading, a control error in its "status"): what the
     * next dashboard read returns, pushed to the owner's apps as DDU 202 like that read's answer.
     */
    public synchronized void reportDashboard(String email, String deviceUuid, String infoJson) throws IOException {
        Account owner = accounts.get(email);
        Map<String, Object> d = device(owner, deviceUuid);
        dashboards.put(deviceUuid, normalize(json.fromJson(infoJson)));
        ws.dashboardChanged(owner, obj("uuid", deviceUuid, "name", d.get("name"), "model", d.get("model"),
                "onlineStatus", d.get("onlineStatus"), "info", dashboards.get(deviceUuid)));
    }

    /** The code the cloud would have e-mailed after sign-up or forgot-password. */
    public synchronized String confirmationCode(String email) {
        Account a = accounts.get(email);
        return a == null ? null : a.code;
    }

    // ---- account ----

    private Object signIn(Call c) {
        Account a = accounts.get(req(c.body, "email"));
        if (a == null) throw new Fail(403, 40302, "User not found.");
        if (!a.password.equals(req(c.body, "password"))) throw new Fail(403, 40301, "Incorrect username or password.");
        if (!a.confirmed) throw new Fail(403, 40300, "User is not confirmed.");
        return obj("data", obj("userUuid", a.uuid,
                "accessToken", jwt.issue(a.uuid, a.email, "access", Jwt.ACCESS_SECONDS),
                "refreshToken", jwt.issue(a.uuid, a.email, "refresh", Jwt.REFRESH_SECONDS)));
    }

    /** Signing up again before confirming sends a new code (the app's "resend"). */
    private Object signUp(Call c) {
        String email = req(c.body, "email");
        Account a = accounts.get(email);
        if (a != null && a.confirmed) throw new Fail(403, 40305, "An account with the given email already exists.");
        if (a == null) a = new Account();
        a.email = email;
        a.password = req(c.body, "password");
        a.code = newCode();
        accounts.put(email, a);
        return null;
    }

    private Object confirmSignUp(Call c) {
        Account a = account(req(c.body, "email"));
        if (!req(c.body, "confirmationCode").equals(a.code)) throw new Fail(403, 40306, "Invalid verification code provided.");
        a.confirmed = true;
        a.code = null;
        return null;
    }

    private Object forgotPassword(Call c) {
        account(req(c.body, "email")).code = newCode();
        return null;
    }

    private Object confirmNewPassword(Call c) {
        Account a = account(req(c.body, "email"));
        if (a.code == null || !a.code.equals(req(c.body, "confirmationCode"))) throw new Fail(403, 40306, "Invalid verification code provided.");
        a.password = req(c.body, "password");
        a.code = null;
        return null;
    }

    private Object changePassword(Call c) {
        if (!c.user.password.equals(req(c.body, "previousPassword"))) throw new Fail(403, 40301, "Incorrect password.");
        c.user.password = req(c.body, "proposedPassword");
        return null;
    }

    private Object refreshToken(Call c) {
        String uuid = jwt.verify(c.exchange.getRequestHeaders().getFirst("x-nd-refresh-token"), "refresh");
        Account a = uuid == null ? null : byUuid(uuid);
        if (a == null) throw new Fail(401, 40100, "Unauthorized");
        return obj("data", obj("accessToken", jwt.issue(a.uuid, a.email, "access", Jwt.ACCESS_SECONDS)));
    }

    private Object deleteAccount(Call c) {
        if (!c.user.password.equals(req(c.body, "password"))) throw new Fail(403, 40301, "Incorrect password.");
        return removeAccount(c.user);
    }

    private Object forceDeleteAccount(Call c) {
        if (!c.user.uuid.equals(c.param(0))) throw new Fail(403, 40300, "Forbidden");
        return removeAccount(c.user);
    }

    private Object removeAccount(Account a) {
        for (Gateway g : owned(a)) release(g);
        accounts.remove(a.email);
        return obj("data", obj());
    }

    private Object updateExtraData(Call c) {
        String uuid = req(c.body, "deviceUuid");
        Map<String, Object> entry = c.user.extraData.stream().map(CloudStandIn::map)
                .filter(e -> uuid.equals(e.get("deviceUuid"))).findFirst().orElse(null);
        if (entry == null) c.user.extraData.add(entry = obj("deviceUuid", uuid, "attributes", new ArrayList<>()));
        List<Object> attrs = list(entry.get("attributes"));
        for (Object o : list(c.body.getOrDefault("attributes", List.of()))) {
            attrs.removeIf(old -> map(old).get("attribute") != null && map(old).get("attribute").equals(map(o).get("attribute")));
            attrs.add(o);
        }
        return null;
    }

    // ---- gateways and devices ----

    private Object assignDealer(Call c) {
        Gateway g = gateway(c.user, c.param(0));
        g.dealerId = c.body == null ? null : (String) c.body.get("dealerId");
        g.dealerRegisteredAt = g.dealerId == null ? null : Instant.now().toString();
        return dealer(g);
    }

    private Map<String, Object> dealer(Gateway g) {
        return obj("dealerId", g.dealerId, "dealerName", dealerNames.get(g.dealerId), "dealerRegisteredAt", g.dealerRegisteredAt, "gatewayRegisteredAt", g.registeredAt,
                "gatewayUuid", g.json.get("uuid"), "name", g.json.get("name"), "pid", g.json.getOrDefault("pid", ""));
    }

    private Object firmware(Call c) {
        return withNulls(firmware((String) gateway(c.user, c.param(0)).json.get("uuid")));
    }

    /** The answer with its nulls written out, as the cloud sends a field it holds no value for: "key":null, not left out. */
    private byte[] withNulls(Object answer) {
        return json.serializeNulls().toJson(answer).getBytes(StandardCharsets.UTF_8);
    }

    private Object upgradeFirmware(Call c) {
        startFirmwareUpgrade((String) gateway(c.user, c.param(0)).json.get("uuid"));
        return null;
    }

    /**
     * The gateway starts installing the latest firmware, if it has one it runs not yet: its apps get
     * "updating" (OTA status 1010000) on the websocket.
     */
    public synchronized void startFirmwareUpgrade(String uuid) {
        Gateway g = gateways.get(uuid);
        if (g.latestFirmware == null || g.latestFirmware.equals(g.json.get("firmwareVersion"))) return;
        g.upgrading = true;
        ws.firmwareStatus(g, 1010000);
    }

    /**
     * The gateway ends the install it started: done moves its firmware version on (1010008, and the
     * changed gateway as DDU 102), a failed install keeps the old one (1010009).
     */
    public synchronized void finishFirmwareUpgrade(String uuid, boolean done) {
        Gateway g = gateways.get(uuid);
        if (!g.upgrading) return;
        g.upgrading = false;
        if (!done) { ws.firmwareStatus(g, 1010009); return; }
        g.json.put("firmwareVersion", g.latestFirmware);
        ws.firmwareStatus(g, 1010008);
        ws.gatewayChanged(g, obj("firmwareVersion", g.latestFirmware));
    }

    /** The gateway's stored weather, as the one entry of the list. */
    private Object weathers(Call c) {
        Object w = gateway(c.user, c.param(0)).json.get("weather");
        List<Object> list = new ArrayList<>();
        if (w != null) list.add(obj("time", map(w).get("time"), "icon", map(w).get("icon"), "text", map(w).get("text")));
        return obj("weathers", list);
    }

    /** No postal-code directory is held: the code itself is the one location found. */
    private Object locations(Call c) {
        gateway(c.user, c.param(0));
        String postalCode = c.query.get("postalCode");
        return obj("locations", postalCode == null ? List.of() : List.of(obj("city", postalCode, "locationKey", postalCode)));
    }

    private Object dashboard(Call c) {
        Map<String, Object> d = device(c.user, c.param(0));
        return obj("uuid", d.get("uuid"), "name", d.get("name"), "model", d.get("model"),
                "onlineStatus", d.get("onlineStatus"), "info", dashboards.get(c.param(0)));
    }

    private Object control(Call c) {
        device(c.user, c.param(0));
        if (!(dashboards.get(c.param(0)) instanceof Map)) dashboards.put(c.param(0), obj());
        merge(map(dashboards.get(c.param(0))), c.body);
        ws.dashboardChanged(c.user, map(dashboard(c)));
        return null;
    }

    /**
     * The stored points from..to (aggregated: "interval" minutes a slot, each slot the sum of its points at
     * the slot's start) or startTime for periodLength days or minutes (historical: the points as stored).
     */
    private Object historical(Call c, boolean aggregated) {
        Map<String, Object> d = device(c.user, c.param(0));
        Object data = history.getOrDefault(c.param(0), List.of());
        // A device's "history" may also be an object of lists by scope (temperature, humidity ...).
        if (data instanceof Map<?, ?> byScope) data = byScope.entrySet().stream().filter(e -> String.valueOf(e.getKey()).equalsIgnoreCase(c.query.getOrDefault("scope", "")))
                .map(e -> (Object) e.getValue()).findFirst().orElse(List.of());
        long from = Long.parseLong(c.query.get(aggregated ? "from" : "startTime"));
        long to = aggregated ? Long.parseLong(c.query.get("to"))
                : from + Long.parseLong(c.query.get("periodLength")) * ("minute".equals(c.query.get("periodType")) ? 60_000L : 86_400_000L);
        long slot = aggregated ? Long.parseLong(c.query.get("interval")) * 60_000L : 1;
        Map<Long, Map<String, Object>> points = new java.util.TreeMap<>();
        for (Object p : list(data)) {
            long time = (long) number(map(p).get("time"));
            if (time < from || time >= to) continue;
            Map<String, Object> point = new LinkedHashMap<>(map(p));
            long at = aggregated ? from + (time - from) / slot * slot : time;
            point.put("time", at);
            points.merge(at, point, (a, b) -> { a.put("value", new java.math.BigDecimal(String.valueOf(a.get("value")))
                    .add(new java.math.BigDecimal(String.valueOf(b.get("value")))).toPlainString()); return a; });
        }
        return obj("gatewayUuid", d.getOrDefault("gatewayUuid", ""), "deviceUuid", c.param(0), "data", new ArrayList<>(points.values()));
    }

    static final int FEED_PAGE = 5;

    /** One page of the feed, newest first: after the post the cursor names (lastPostId, else posts older than nextStartTime), and the next page's cursor while posts are left. */
    private Object feedPage(Call c) {
        List<Object> feed = new ArrayList<>(posts);
        feed.sort(java.util.Comparator.comparingDouble(p -> -number(map(p).get("publishedAt"))));
        int start = 0;
        if (c.query.containsKey("nextStartTime")) {
            long after = Long.parseLong(c.query.get("nextStartTime"));
            while (start < feed.size() && number(map(feed.get(start)).get("publishedAt")) >= after
                    && !map(feed.get(start)).get("id").equals(c.query.get("lastPostId"))) start++;
            if (start < feed.size() && map(feed.get(start)).get("id").equals(c.query.get("lastPostId"))) start++;
        }
        List<Object> page = feed.subList(start, Math.min(feed.size(), start + FEED_PAGE));
        if (start + page.size() >= feed.size()) return obj("posts", page);
        Map<String, Object> last = map(page.get(page.size() - 1));
        return obj("posts", page, "nextStartTime", last.get("publishedAt"), "lastPostId", last.get("id"));
    }

    private List<Object> channels(Call c) {
        device(c.user, c.param(0));
        return pwdChannels.computeIfAbsent(c.param(0), k -> new ArrayList<>());
    }

    private Map<String, Object> pwdChannel(Call c) {
        return channels(c).stream().map(CloudStandIn::map).filter(x -> String.valueOf(x.get("channelId")).equals(c.param(1))).findFirst()
                .orElseThrow(() -> new Fail(404, 40400, "Channel not found."));
    }

    private Object addPwdChannel(Call c) {
        List<Object> l = channels(c);
        if (l.size() >= PWD_CHANNELS) throw new Fail(400, 40000, "No channel available.");
        long id = l.stream().mapToLong(x -> (long) number(map(x).get("channelId"))).max().orElse(0) + 1;
        Map<String, Object> channel = obj("channelId", id);
        channel.putAll(c.body);
        l.add(channel);
        return channel;
    }

    private static Object forUser(Account user, Object service) {
        Map<String, Object> out = new LinkedHashMap<>(map(service));
        long stored = (long) number(out.get("status"));
        out.put("status", !user.subscriptions.contains(out.get("uuid")) ? 0L : stored == 0 ? 3L : stored);
        return out;
    }

    /** Every value of a query parameter given more than once (Retrofit's @Query list). */
    private static List<String> queryValues(Call c, String name) {
        List<String> out = new ArrayList<>();
        for (String kv : c.exchange.getRequestURI().getRawQuery().split("&")) {
            String[] p = kv.split("=", 2);
            if (p.length > 1 && name.equals(URLDecoder.decode(p[0], StandardCharsets.UTF_8))) out.add(URLDecoder.decode(p[1], StandardCharsets.UTF_8));
        }
        return out;
    }

    private Object service(String uuid) {
        return services.stream().filter(x -> uuid.equals(map(x).get("uuid"))).findFirst()
                .orElseThrow(() -> new Fail(404, 40400, "Service not found."));
    }

    private Object associateGateway(Call c) {
        Object pid = c.body.get("pid"), profileId = c.body.get("profileId");
        Gateway g = gateways.values().stream().filter(x -> pid != null && pid.equals(x.json.get("pid"))
                || profileId != null && profileId.equals(x.json.get("profileId"))).findFirst()
                .orElseThrow(() -> new Fail(404, 40400, "Gateway not found."));
        if (g.owner != null && !g.owner.equals(c.user.uuid)) throw new Fail(409, 409, "Gateway is associated with another account.");
        g.owner = c.user.uuid;
        g.registeredAt = Instant.now().toString();
        g.json.put("name", req(c.body, "name"));
        return obj("uuid", g.json.get("uuid"));
    }

    private Object disassociateGateway(Call c) {
        release(gateway(c.user, c.param(0)));
        return null;
    }

    private void release(Gateway g) {
        g.owner = null;
        g.dealerId = null;
        g.dealerRegisteredAt = null;
        devices(g).clear();
    }

    private String addDevice(Account user, Map<String, Object> config) {
        Gateway g = gateway(user, req(config, "gatewayUuid"));
        String uuid = UUID.randomUUID().toString();
        Object model = req(config, "model");
        Object attributes = config.containsKey("attributes") ? config.get("attributes") : obj();
        // A Modbus device reads back with the settings it was associated with under "setting".
        if ("modbus".equals(config.get("service"))) attributes = obj("setting", attributes);
        // A device the gateway already has (its uuid sent) is associated again: it takes the attributes sent.
        if (config.get("uuid") != null) {
            Map<String, Object> known = devices(g).stream().map(CloudStandIn::map).filter(d -> config.get("uuid").equals(d.get("uuid")))
                    .findFirst().orElseThrow(() -> new Fail(404, 40400, "Device not found."));
            merge(known, obj("attributes", attributes));
            return (String) known.get("uuid");
        }
        devices(g).add(obj("uuid", uuid, "name", config.getOrDefault("name", model), "model", model, "onlineStatus", 1L,
                "attributes", attributes));
        return uuid;
    }

    /** Taipower meters are read from the utility, so they hang off the user's virtual gateway. */
    private Object associateTaipowerMeter(Call c) {
        Gateway virtual = owned(c.user).stream().filter(g -> "VirtualGateway".equals(g.json.get("model"))).findFirst().orElse(null);
        if (virtual == null) {
            virtual = new Gateway();
            virtual.json = obj("uuid", UUID.randomUUID().toString(), "name", "VirtualGateway", "model", "VirtualGateway",
                    "onlineStatus", 1L, "devices", new ArrayList<>());
            virtual.owner = c.user.uuid;
            virtual.registeredAt = Instant.now().toString();
            gateways.put((String) virtual.json.get("uuid"), virtual);
        }
        return obj("uuid", addDevice(c.user, obj("gatewayUuid", virtual.json.get("uuid"), "model", "TaipowerMeter",
                "attributes", obj("meterId", req(c.body, "meterId")))));
    }

    private Object associateEcnDevices(Call c) {
        List<Object> results = new ArrayList<>();
        for (Object d : list(c.body.get("devices"))) {
            // The request carries the appliance's associateId and productCode; its instance code and maker come from
            // what the gateway reported of that appliance on its LAN.
            Map<String, Object> attrs = map(map(d).get("attributes"));
            for (Object n : list(gateway(c.user, req(map(d), "gatewayUuid")).json.getOrDefault("echonetLiteNearby", List.of())))
                if (attrs.get("associateId").equals(map(n).get("associate_id")))
                    merge(attrs, obj("instanceCode", map(n).get("instance_code"), "manufacturerName", map(n).get("manufacturer_name")));
            results.add(obj("sn", map(d).get("sn"), "uuid", addDevice(c.user, map(d))));
        }
        return obj("devices", results);
    }

    private Object disassociateDevice(Call c) {
        for (Gateway g : owned(c.user)) if (devices(g).removeIf(d -> c.param(0).equals(map(d).get("uuid")))) return null;
        throw new Fail(404, 40400, "Device not found.");
    }

    // ---- ratoc (Pellevio) ----

    private Object ratocDevices(Call c) {
        List<Object> controllers = new ArrayList<>();
        for (Gateway g : owned(c.user)) {
            if (!CONTROLLER.equals(g.json.get("model"))) continue;
            List<Object> ec = new ArrayList<>();
            for (Object d : devices(g)) {
                Map<String, Object> a = map(map(d).getOrDefault("attributes", obj()));
                ec.add(obj("name", map(d).get("name"), "ecModel", a.get("modelNumber"), "ecBrand", a.get("brand")));
            }
            controllers.add(obj("model", CONTROLLER, "mac", g.json.getOrDefault("mac", ""), "name", g.json.get("name"), "ecDevices", ec));
        }
        ratocAccount.getOrDefault(c.user.email, Map.of()).forEach((mac, name) -> {
            if (owned(c.user).stream().noneMatch(g -> mac.equals(g.json.get("mac"))))
                controllers.add(obj("model", CONTROLLER, "mac", mac, "name", name, "ecDevices", new ArrayList<>()));
        });
        return obj("irDevices", controllers);
    }

    /** Adds a controller for each MAC address the user does not hold yet. */
    private Object addRatocDevices(Call c) {
        for (Object mac : list(c.body.get("macList"))) {
            if (owned(c.user).stream().anyMatch(g -> mac.equals(g.json.get("mac")))) continue;
            Gateway g = new Gateway();
            g.json = obj("uuid", UUID.randomUUID().toString(), "name", ratocAccount.getOrDefault(c.user.email, Map.of()).getOrDefault(mac, CONTROLLER), "model", CONTROLLER, "mac", mac,
                    "onlineStatus", 1L, "devices", new ArrayList<>());
            g.owner = c.user.uuid;
            g.registeredAt = Instant.now().toString();
            gateways.put((String) g.json.get("uuid"), g);
        }
        return null;
    }

    private Object ecDevices(Call c) {
        List<Object> out = new ArrayList<>();
        for (Object o : devices(gateway(c.user, c.param(0)))) {
            Map<String, Object> d = map(o), a = map(d.getOrDefault("attributes", obj()));
            out.add(obj("deviceUuid", d.get("uuid"), "name", d.get("name"), "model", d.get("model"),
                    "ecModel", a.getOrDefault("modelNumber", ""), "ecBrand", a.getOrDefault("brand", ""),
                    "ecButtons", a.getOrDefault("ecButtons", List.of())));
        }
        return obj("ecDevices", out);
    }

    private Object controllerInfo(Call c) {
        Gateway g = gateway(c.user, c.param(0));
        Map<String, Object> w = map(g.json.getOrDefault("weather", obj()));
        return obj("uuid", g.json.get("uuid"), "temperature", number(w.get("temperature")), "humidity", number(w.get("humidity")),
                "illum", number(w.get("illumination")), "firmwareVersion", g.json.getOrDefault("firmwareVersion", ""),
                "userEmail", c.user.email, "updateTime", w.getOrDefault("time", 0L));
    }

    /** Keeps the IR codes last sent to the appliance. */
    private Object ecCommands(Call c) {
        device(c.user, c.param(0)).put("lastCommands", list(c.body.get("code")));
        return null;
    }

    // ---- HTTP ----

    private void serve(HttpExchange ex) throws IOException {
        int status = 200;
        Object out;
        try {
            out = dispatch(ex);
        } catch (Fail f) {
            status = f.status;
            out = obj("code", (long) f.code, "message", f.getMessage(), "requestId", UUID.randomUUID().toString());
        } catch (Exception e) {
            status = 500;
            out = obj("code", 50000L, "message", String.valueOf(e), "requestId", UUID.randomUUID().toString());
        }
        byte[] bytes = out instanceof byte[] raw ? raw : (out == null ? "{}" : json.toJson(out)).getBytes(StandardCharsets.UTF_8);
        ex.getResponseHeaders().set("Content-Type", out instanceof byte[] ? "application/octet-stream" : "application/json; charset=utf-8");
        ex.sendResponseHeaders(status, bytes.length);
        try (OutputStream os = ex.getResponseBody()) {
            os.write(bytes);
        }
    }

    private synchronized Object dispatch(HttpExchange ex) throws Exception {
        String path = ex.getRequestURI().getPath();
        if (!path.startsWith("/api/")) throw new Fail(404, 40400, "Not found.");
        path = path.substring(5);
        for (Route r : routes) {
            Matcher m = r.path.matcher(path);
            if (!r.method.equals(ex.getRequestMethod()) || !m.matches()) continue;
            Call c = new Call();
            c.exchange = ex;
            for (int i = 1; i <= m.groupCount(); i++) c.params.add(URLDecoder.decode(m.group(i), StandardCharsets.UTF_8));
            if (ex.getRequestURI().getRawQuery() != null) {
                for (String kv : ex.getRequestURI().getRawQuery().split("&")) {
                    String[] p = kv.split("=", 2);
                    c.query.put(URLDecoder.decode(p[0], StandardCharsets.UTF_8), p.length > 1 ? URLDecoder.decode(p[1], StandardCharsets.UTF_8) : "");
                }
            }
            try (InputStream in = ex.getRequestBody()) {
                String text = new String(in.readAllBytes(), StandardCharsets.UTF_8);
                try {
                    c.body = text.isBlank() ? obj() : map(normalize(json.fromJson(text)));
                } catch (IOException | RuntimeException e) {
                    throw new Fail(400, 40001, "Invalid request body.");
                }
            }
            if (r.auth) {
                String uuid = jwt.verify(ex.getRequestHeaders().getFirst("Authorization"), "access");
                c.user = uuid == null ? null : byUuid(uuid);
                if (c.user == null) throw new Fail(401, 40100, "Unauthorized");
            }
            return r.handler.handle(c);
        }
        throw new Fail(404, 40400, "Not found.");
    }

    // ---- lookups and helpers ----

    private Account account(String email) {
        Account a = accounts.get(email);
        if (a == null) throw new Fail(403, 40302, "User not found.");
        return a;
    }

    private Account byUuid(String uuid) {
        return accounts.values().stream().filter(a -> a.uuid.equals(uuid)).findFirst().orElse(null);
    }

    private List<Gateway> owned(Account user) {
        return gateways.values().stream().filter(g -> user.uuid.equals(g.owner)).toList();
    }

    private Gateway gateway(Account user, String uuid) {
        Gateway g = gateways.get(uuid);
        if (g == null || !user.uuid.equals(g.owner)) throw new Fail(404, 40400, "Gateway not found.");
        return g;
    }

    private Map<String, Object> device(Account user, String uuid) {
        for (Gateway g : owned(user)) {
            for (Object d : devices(g)) if (uuid.equals(map(d).get("uuid"))) return map(d);
        }
        throw new Fail(404, 40400, "Device not found.");
    }

    private static List<Object> devices(Gateway g) {
        if (!(g.json.get("devices") instanceof List)) g.json.put("devices", new ArrayList<>());
        return list(g.json.get("devices"));
    }

    private static Object entry(Map<String, Object> from, String key) {
        if (!from.containsKey(key)) throw new Fail(404, 40400, "Not found.");
        return from.get(key);
    }

    private static String req(Map<String, Object> body, String key) {
        Object v = body == null ? null : body.get(key);
        if (v == null) throw new Fail(400, 40000, "Missing parameter: " + key);
        return v.toString();
    }

    private static String newCode() {
        return String.format("%06d", ThreadLocalRandom.current().nextInt(1_000_000));
    }

    static double number(Object v) {
        try {
            return v == null ? 0 : Double.parseDouble(v.toString());
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    /** Deep merge of a PUT body: nested objects (e.g. "attributes") merge, other values replace. */
    static void merge(Map<String, Object> into, Map<String, Object> from) {
        for (Map.Entry<String, Object> e : from.entrySet()) {
            if (e.getValue() instanceof Map && into.get(e.getKey()) instanceof Map) merge(map(into.get(e.getKey())), map(e.getValue()));
            else into.put(e.getKey(), e.getValue());
        }
    }

    /** Moshi reads every number as Double; whole ones become Long so they are written back as integers. */
    static Object normalize(Object v) {
        if (v instanceof Double d && d == Math.rint(d) && Math.abs(d) < 1e15) return d.longValue();
        if (v instanceof Map<?, ?> m) {
            Map<String, Object> out = new LinkedHashMap<>();
            m.forEach((k, x) -> out.put((String) k, normalize(x)));
            return out;
        }
        if (v instanceof List<?> l) {
            List<Object> out = new ArrayList<>();
            l.forEach(x -> out.add(normalize(x)));
            return out;
        }
        return v;
    }

    // ---- the controllers on the user's RATOC account, listed until added ----

    private final Map<String, Map<String, String>> ratocAccount = new HashMap<>();   // email -> mac -> name

    /** A Pellevio controller the user's RATOC account holds: listed for setup, added as a gateway by POST v1/ratoc/devices. */
    public synchronized void addRatocController(String email, String mac, String name) {
        ratocAccount.computeIfAbsent(email, e -> new LinkedHashMap<>()).put(mac, name);
    }

    static Map<String, Object> obj(Object... kv) {
        Map<String, Object> m = new LinkedHashMap<>();
        for (int i = 0; i < kv.length; i += 2) m.put((String) kv[i], kv[i + 1]);
        return m;
    }

    @SuppressWarnings("unchecked")
    static Map<String, Object> map(Object o) { return (Map<String, Object>) o; }

    @SuppressWarnings("unchecked")
    static List<Object> list(Object o) { return (List<Object>) o; }

    // ---- the gateway's own firmware check ----

    /** The gateway fails to fetch its firmware info: its apps get OTA status 1010001 on the websocket; its firmware stays. */
    public synchronized void failFirmwareCheck(String uuid) { ws.firmwareStatus(gateways.get(uuid), 1010001); }

    // Gateway setup: a copy of one gateway's record as the requests left it.
    public synchronized Map<String, Object> gatewayRecord(String uuid) { return new LinkedHashMap<>(gateways.get(uuid).json); }

    // ---- appliances learned on the RATOC account, joined to their controllers by GET v1/ratoc/sync_devices ----

    private final Map<String, Map<String, List<Map<String, Object>>>> ratocAppliances = new HashMap<>();   // email -> controller mac -> appliances

    /** An appliance (device JSON) the user's RATOC account learned on the controller [mac]; its gateway lists it only after a sync. */
    public synchronized void addRatocAppliance(String email, String mac, String deviceJson) throws IOException {
        ratocAppliances.computeIfAbsent(email, e -> new HashMap<>()).computeIfAbsent(mac, m -> new ArrayList<>()).add(map(normalize(json.fromJson(deviceJson))));
    }

    /** Each owned controller takes the appliances its MAC holds on the RATOC account that it does not list yet. */
    private Object syncRatocDevices(Call c) {
        Map<String, List<Map<String, Object>>> byMac = ratocAppliances.getOrDefault(c.user.email, Map.of());
        for (Gateway g : owned(c.user)) {
            if (!CONTROLLER.equals(g.json.get("model"))) continue;
            for (Map<String, Object> d : byMac.getOrDefault(g.json.get("mac"), List.of()))
                if (devices(g).stream().noneMatch(o -> d.get("uuid").equals(map(o).get("uuid")))) devices(g).add(new LinkedHashMap<>(d));
        }
        return null;
    }
}
