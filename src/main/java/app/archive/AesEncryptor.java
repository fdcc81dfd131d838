/*
 * Encrypts bytes with AES in CBC mode under a caller-supplied key and a fresh random IV, returning
 * one array of IV then ciphertext, so a reader splits off the first 16 bytes to decrypt.
 */
package app.archive;

import java.security.GeneralSecurityException;
import java.security.SecureRandom;
import java.util.Random;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

public class AesEncryptor {
    public static byte[] encrypt(byte[] keyBytes, byte[] input) throws GeneralSecurityException {
        final Random random = new SecureRandom();
        final byte ivBytes[] = new byte[16];
        // Sixteen random bytes, one AES block, so each call uses a new IV.
        for (int index = 0; index < 16; ++index) {
            ivBytes[index] = (byte) random.nextInt(256);
        }

        final Cipher cipher = Cipher.getInstance("AES/CBC/PKCS5Padding");
        SecretKeySpec newKey = new SecretKeySpec(keyBytes, "AES");
        cipher.init(Cipher.ENCRYPT_MODE, newKey, new IvParameterSpec(ivBytes));
        // PKCS5 padding rounds up to whole 16-byte blocks: 20 input bytes give 32.
        final byte[] enc = cipher.doFinal(input);

        // result layout: IV followed by the ciphertext
        final byte[] encryptedData = new byte[ivBytes.length + enc.length];
        System.arraycopy(ivBytes, 0, encryptedData, 0, ivBytes.length);
        System.arraycopy(enc, 0, encryptedData, ivBytes.length, enc.length);
        return encryptedData;
    }
}
