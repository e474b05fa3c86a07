// Stand-in for crypto.util.encryption.Encryption (not served by Maven Central): only the members the
// program calls, getDefault and encrypt, with real AES from javax.crypto. The key is the SHA-1 of
// the given key (Base64) stretched by PBKDF2WithHmacSHA1 over the salt (1 iteration, 128 bits);
// the text is encrypted with AES/CBC/PKCS5Padding under the given IV and returned as Base64. The
// same key, salt, IV and text always give the same result. No decryption is offered.
package crypto.util.encryption;

import android.util.Base64;

import java.nio.charset.StandardCharsets;
import java.security.GeneralSecurityException;
import java.security.MessageDigest;

import javax.crypto.Cipher;
import javax.crypto.SecretKey;
import javax.crypto.SecretKeyFactory;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.PBEKeySpec;
import javax.crypto.spec.SecretKeySpec;

public class Encryption {

    private final String key;
    private final String salt;
    private final byte[] iv;

    private Encryption(String key, String salt, byte[] iv) {
        this.key = key;
        this.salt = salt;
        this.iv = iv.clone();
    }

    public static Encryption getDefault(String key, String salt, byte[] iv) {
        return new Encryption(key, salt, iv);
    }

    /** The Base64 of the AES encryption of data, or null for null data. */
    public String encrypt(String data) throws GeneralSecurityException {
        if (data == null) return null;
        Cipher cipher = Cipher.getInstance("AES/CBC/PKCS5Padding");
        cipher.init(Cipher.ENCRYPT_MODE, secretKey(), new IvParameterSpec(iv));
        byte[] encrypted = cipher.doFinal(data.getBytes(StandardCharsets.UTF_8));
        return Base64.encodeToString(encrypted, Base64.DEFAULT);
    }

    private SecretKey secretKey() throws GeneralSecurityException {
        byte[] keyHash = MessageDigest.getInstance("SHA1").digest(key.getBytes(StandardCharsets.UTF_8));
        char[] hashedKey = Base64.encodeToString(keyHash, Base64.DEFAULT).toCharArray();
        PBEKeySpec spec = new PBEKeySpec(hashedKey, salt.getBytes(StandardCharsets.UTF_8), 1, 128);
        byte[] derived = SecretKeyFactory.getInstance("PBKDF2WithHmacSHA1").generateSecret(spec).getEncoded();
        return new SecretKeySpec(derived, "AES");
    }
}
