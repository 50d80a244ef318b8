/*
 * Verifies purchase signatures and runs a network-based tamper check. verifyPurchase rejects empty
 * input, turns a Base64 X.509 key into an RSA PublicKey, and passes it to verify, which checks a
 * SHA1withRSA signature over the signed data. cheatingDetected resolves stored host names and
 * compares each resolved address with stored prefixes.
 */
package skyscraper.iap;

import android.text.TextUtils;
import android.util.Base64;

import c.a.a.a.a_2;

import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.net.InetAddress;
import java.security.InvalidKeyException;
import java.security.KeyFactory;
import java.security.NoSuchAlgorithmException;
import java.security.PublicKey;
import java.security.Signature;
import java.security.SignatureException;
import java.security.spec.InvalidKeySpecException;
import java.security.spec.X509EncodedKeySpec;
import java.util.ArrayList;
import java.util.List;

public class Security {

    private static final String TAG = "IAPStore/Security";
    private static final String KEY_FACTORY_ALGORITHM = "RSA";
    private static final String SIGNATURE_ALGORITHM = "SHA1withRSA";
    /**
     * These entries and badPrefixes are stored in Base64 and pass through decode before use.
     */
    private static final List<String> hostsToVerify = new ArrayList<String>() {
        {
            add("YW5kcm9pZC5jbGllbnRzLmdvb2dsZS5jb20=");
            add("bXRhbGsuZ29vZ2xlLmNvbQ==");
        }
    };
    private static final List<String> badPrefixes = new ArrayList<String>() {
        {
            add("MTI3Lg==");
        }
    };

    /**
     * Returns true at the first resolved address that starts with any decoded prefix. It also
     * returns true when any lookup or decode throws, so a failed name lookup counts as detected.
     * It returns false only when every host resolves outside all the prefixes.
     */
    public static boolean cheatingDetected() {
        try {
            for (String host : hostsToVerify) {
                InetAddress address = InetAddress.getByName(decode(host));
                String hostAddress = address.getHostAddress();

                for (String prefix : badPrefixes) {
                    if (hostAddress.startsWith(decode(prefix))) {
                        return true;
                    }
                }
            }
        } catch (Exception e) {
            return true;
        }

        return false;
    }

    private static String decode(String value) throws UnsupportedEncodingException {
        byte[] encoded = Base64.decode(value, Base64.DEFAULT);

        return new String(encoded, "UTF-8");
    }

    /**
     * A missing RSA provider is rethrown as unchecked. A malformed key becomes an IOException,
     * which IAPStore.verifyValidSignature treats as an invalid purchase.
     */
    public static PublicKey generatePublicKey(String encodedPublicKey) throws IOException {
        try {
            byte[] decodedKey = Base64.decode(encodedPublicKey, Base64.DEFAULT);
            KeyFactory keyFactory = KeyFactory.getInstance(KEY_FACTORY_ALGORITHM);

            return keyFactory.generatePublic(new X509EncodedKeySpec(decodedKey));
        } catch (NoSuchAlgorithmException e) {
            throw new RuntimeException(e);
        } catch (InvalidKeySpecException e) {
            String msg = "Invalid key specification: " + e;

            a_2.f(TAG, msg);

            throw new IOException(msg);
        }
    }

    /**
     * Bad Base64 in the signature, a mismatch, an invalid key or a signature error all return
     * false. Only a missing SHA1withRSA algorithm throws.
     */
    public static boolean verify(PublicKey publicKey, String signedData, String signature) {
        byte[] signatureBytes;

        try {
            signatureBytes = Base64.decode(signature, Base64.DEFAULT);
        } catch (IllegalArgumentException e) {
            a_2.f(TAG, "Base64 decoding failed.");

            return false;
        }

        try {
            Signature sig = Signature.getInstance(SIGNATURE_ALGORITHM);

            sig.initVerify(publicKey);
            // getBytes uses the platform default charset, which is UTF-8 on Android, so the signed
            // bytes must match that encoding.
            sig.update(signedData.getBytes());

            if (!sig.verify(signatureBytes)) {
                a_2.f(TAG, "Signature verification failed.");

                return false;
            }

            return true;
        } catch (NoSuchAlgorithmException e) {
            throw new RuntimeException(e);
        } catch (InvalidKeyException e) {
            a_2.f(TAG, "Invalid key specification.");
        } catch (SignatureException e) {
            a_2.f(TAG, "Signature exception.");
        }

        return false;
    }

    /**
     * Null or empty data, key or signature returns false before any key parsing.
     */
    public static boolean verifyPurchase(String base64PublicKey, String signedData, String signature) throws IOException {
        if (TextUtils.isEmpty(signedData) || TextUtils.isEmpty(base64PublicKey) ||
                TextUtils.isEmpty(signature)) {

            a_2.f(TAG, "Purchase verification failed: missing data.");

            return false;
        }

        PublicKey key = generatePublicKey(base64PublicKey);

        return verify(key, signedData, signature);
    }
}
