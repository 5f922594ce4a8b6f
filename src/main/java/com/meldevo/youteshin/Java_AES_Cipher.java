package com.meldevo.youteshin;

import android.util.Base64;

import java.nio.charset.StandardCharsets;
import java.security.GeneralSecurityException;
import java.util.Arrays;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

/**
 * Decrypts the fields the back end sends: Base64 of a random 16-byte IV followed by the
 * AES/CBC/PKCS5Padding cipher text, under the key's UTF-8 bytes zero-padded or cut to 16.
 */
class Java_AES_Cipher {

    /**
     * Returns the plain text, or null when data cannot be decrypted with key.
     */
    static String decrypt(String key, String data) {
        try {
            byte[] bytes = Base64.decode(data, Base64.DEFAULT);
            SecretKeySpec keySpec = new SecretKeySpec(Arrays.copyOf(key.getBytes(StandardCharsets.UTF_8), 16), "AES");
            Cipher cipher = Cipher.getInstance("AES/CBC/PKCS5Padding");
            cipher.init(Cipher.DECRYPT_MODE, keySpec, new IvParameterSpec(bytes, 0, 16));
            return new String(cipher.doFinal(bytes, 16, bytes.length - 16), StandardCharsets.UTF_8);
        } catch (GeneralSecurityException | IllegalArgumentException e) {
            return null;
        }
    }
}
