// Stand-in for the app's cloud service (REST): issues and checks the HS256 JWTs it hands out at
// sign-in and refresh. The signing key lives in memory for the life of one stand-in.
package cloud;

import com.squareup.moshi.JsonAdapter;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.SecureRandom;
import java.util.Base64;
import java.util.LinkedHashMap;
import java.util.Map;
import javax.crypto.Mac;
import javax.crypto.spec.SecretKeySpec;

final class Jwt {
    static final long ACCESS_SECONDS = 3600;
    static final long REFRESH_SECONDS = 30L * 24 * 3600;

    private final byte[] key = new byte[32];
    private final JsonAdapter<Object> json;

    Jwt(JsonAdapter<Object> json) {
        this.json = json;
        new SecureRandom().nextBytes(key);
    }

    /** A token for userUuid of the given type ("access" or "refresh"). */
    String issue(String userUuid, String email, String type, long seconds) {
        long now = System.currentTimeMillis() / 1000;
        Map<String, Object> payload = new LinkedHashMap<>();
        payload.put("sub", userUuid);
        payload.put("email", email);
        payload.put("token_use", type);
        payload.put("iat", now);
        payload.put("exp", now + seconds);
        String body = b64(json.toJson(Map.of("alg", "HS256", "typ", "JWT"))) + "." + b64(json.toJson(payload));
        return body + "." + Base64.getUrlEncoder().withoutPadding().encodeToString(sign(body));
    }

    /** The user uuid of a correctly signed, unexpired token of the given type, or null. */
    String verify(String token, String type) {
        if (token == null) return null;
        String[] parts = token.split("\\.");
        if (parts.length != 3) return null;
        try {
            byte[] signature = Base64.getUrlDecoder().decode(parts[2]);
            if (!MessageDigest.isEqual(signature, sign(parts[0] + "." + parts[1]))) return null;
            Map<?, ?> payload = (Map<?, ?>) json.fromJson(new String(Base64.getUrlDecoder().decode(parts[1]), StandardCharsets.UTF_8));
            long exp = ((Number) payload.get("exp")).longValue();
            if (!type.equals(payload.get("token_use")) || exp <= System.currentTimeMillis() / 1000) return null;
            return (String) payload.get("sub");
        } catch (Exception e) {
            return null;
        }
    }

    private byte[] sign(String data) {
        try {
            Mac mac = Mac.getInstance("HmacSHA256");
            mac.init(new SecretKeySpec(key, "HmacSHA256"));
            return mac.doFinal(data.getBytes(StandardCharsets.UTF_8));
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    private static String b64(String s) {
        return Base64.getUrlEncoder().withoutPadding().encodeToString(s.getBytes(StandardCharsets.UTF_8));
    }
}
