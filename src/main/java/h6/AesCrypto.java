/*
 * Encrypts and decrypts strings with AES in CBC mode with PKCS7 padding, Base64 encoding the
 * ciphertext. The key and IV are derived once in the static initializer from a fixed seed. Both
 * methods use that same pair, so text encrypted here can be decrypted here. Either method reports
 * an exception through the SDK logger and returns null.
 */
package h6;

import android.text.TextUtils;
import android.util.Base64;

import core.Sdk;

import java.security.MessageDigest;
import java.security.Security;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

public abstract class AesCrypto {
    /**
     * 32 bytes, so the cipher runs as AES-256.
     */
    public static final byte[] aesKey;
    /**
     * 16 bytes, the AES block size that CBC needs for its IV.
     */
    public static final byte[] iv;

    static {
        String seed = "KEY_PLACEHOLDER";
        aesKey = new byte[32];
        iv = new byte[16];
        if (!TextUtils.isEmpty(seed)) {
            try {
                // key and iv are both taken from the SHA-384 digest of the seed
                byte[] hashKey = MessageDigest.getInstance("sha-384").digest(seed.getBytes());
                // SHA-384 yields 48 bytes: bytes 0 to 31 become the key and bytes 32 to 47 the IV,
                // using every byte exactly once.
                System.arraycopy(hashKey, 0, aesKey, 0, 32);
                System.arraycopy(hashKey, 32, iv, 0, 16);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    public static String decrypt(String str) {
        byte[] key = aesKey;
        byte[] iv2 = iv;
        try {
            IvParameterSpec ivParameterSpec = new IvParameterSpec(iv2);
            SecretKeySpec secretKeySpec = new SecretKeySpec(key, "AES");
            Cipher cipher = Cipher.getInstance("AES/CBC/PKCS7PADDING");
            // Mode 2 is Cipher.DECRYPT_MODE.
            cipher.init(2, secretKeySpec, ivParameterSpec);
            // Flag 0 is Base64.DEFAULT; the decrypted bytes become a String using the platform
            // default charset.
            return new String(cipher.doFinal(Base64.decode(str, 0)));
        } catch (Exception e) {
            Sdk.state.logger().report(e);
            return null;
        }
    }

    public static String encrypt(String str) {
        byte[] key = aesKey;
        byte[] iv2 = iv;
        try {
            IvParameterSpec ivParameterSpec = new IvParameterSpec(iv2);
            SecretKeySpec secretKeySpec = new SecretKeySpec(key, "AES");
            // Registers the provider before the cipher lookup; addProvider leaves the list
            // unchanged if a provider of that name is already installed.
            Security.addProvider(new ContentSetupBlock());
            Cipher cipher = Cipher.getInstance("AES/CBC/PKCS7PADDING");
            // Mode 1 is Cipher.ENCRYPT_MODE.
            cipher.init(1, secretKeySpec, ivParameterSpec);
            // Base64.DEFAULT output includes line breaks, so decrypt must use the same flag to
            // read it back.
            return new String(Base64.encode(cipher.doFinal(str.getBytes()), 0));
        } catch (Exception e) {
            Sdk.state.logger().report(e);
            return null;
        }
    }
}
