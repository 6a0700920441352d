/* Part of the stand-in for the app's backend and upload host (see StubServer). */
package cn.melbelia.stub.server;

import javax.crypto.Mac;
import javax.crypto.spec.SecretKeySpec;

/** Qiniu-style upload tokens: ACCESS:urlsafe-base64(HMAC-SHA1(policy)):policy, the policy urlsafe-base64 JSON. */
class Tokens {

    static final String ACCESS_KEY = "stubAccessKey";
    /**
     * Signs with this one fixed secret, where Qiniu uses the secret key paired with the account's
     * access key.
     */
    private static final byte[] SECRET = "stub-server-secret".getBytes(StubServer.UTF8);

    static String uploadToken(String bucket, long validSeconds) {
        long deadline = System.currentTimeMillis() / 1000 + validSeconds;
        String policy = "{\"scope\":\"" + bucket + "\",\"deadline\":" + deadline + "}";
        String encoded = java.util.Base64.getUrlEncoder().encodeToString(policy.getBytes(StubServer.UTF8));
        return ACCESS_KEY + ":" + sign(encoded) + ":" + encoded;
    }

    static String sign(String data) {
        try {
            Mac mac = Mac.getInstance("HmacSHA1");
            mac.init(new SecretKeySpec(SECRET, "HmacSHA1"));
            return java.util.Base64.getUrlEncoder().encodeToString(mac.doFinal(data.getBytes(StubServer.UTF8)));
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }
}
