/*
 * Provides AES/CBC string encryption and decryption, hex and Base64 conversions, and random hex
 * tokens. It uses two key schemes. decryptWithFixedKey takes the raw bytes of KEY_VALUE as the AES
 * key and IV_VALUE as the IV. encryptString, decryptString and the byte methods turn a password
 * into a 128-bit key through deriveAesKey and use a zero-filled IV. The encrypted side of each
 * string method is Base64 text, and failures are printed and become null.
 */
package app.sdk.core;

import android.os.Build;
import android.text.TextUtils;
import android.util.Base64;

import java.security.NoSuchAlgorithmException;
import java.security.SecureRandom;

import javax.crypto.Cipher;
import javax.crypto.KeyGenerator;
import javax.crypto.SecretKey;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

public class CryptoUtil {

    private static final String IV_VALUE = "vistapanoInitVec";
    private static final String KEY_VALUE = "KEY_PLACEHOLDER_";

    /**
     * 使用固定密钥和向量解密Base64字符串
     * @param encryptedText
     * @return 解密失败时返回null
     */
    public static String decryptWithFixedKey(String encryptedText) {
        String outputText = null;
        try {
            // Both strings go through the platform default charset. The IV must come to 16 bytes
            // and the key to 16, 24 or 32 bytes, or init throws and null is returned.
            IvParameterSpec ivSpec = new IvParameterSpec(IV_VALUE.getBytes());
            SecretKeySpec skeySpec = new SecretKeySpec(KEY_VALUE.getBytes(), AES_ALGORITHM);

            Cipher cipher = Cipher.getInstance(AES_TRANSFORMATION);
            cipher.init(Cipher.DECRYPT_MODE, skeySpec, ivSpec);

            byte[] original = cipher.doFinal(Base64.decode(encryptedText, Base64.DEFAULT));
            outputText = new String(original,"utf-8");
        } catch (Exception e) {
            e.printStackTrace();
        }
        return outputText;
    }


    private static final String PRNG_ALGORITHM = "SHA1PRNG";
    private static final String AES_ALGORITHM = "AES";
    /**
     * PKCS5 padding always adds at least one byte, so ciphertext length is the next multiple of 16
     * above the plaintext length: 20 bytes in gives 32 out, and 16 in gives 32.
     */
    private static final String AES_TRANSFORMATION = "AES/CBC/PKCS5Padding";

    // 以向量字符串的字符作为字符表，输出字节的高4位和低4位
    private static void appendHexByte(StringBuffer buffer, byte b) {
        // The first 16 characters of IV_VALUE serve as the digit alphabet, indexed first by the
        // high nibble and then by the low nibble. A byte 0x3A picks positions 3 and 10. The mask
        // after the shift keeps negative bytes in 0..15.
        buffer.append(IV_VALUE.charAt((b >> 4) & 0x0f));
        buffer.append(IV_VALUE.charAt(b & 0x0f));
    }

    public static String decryptString(String plainText) {

        // Null or empty input gives null without trying to decrypt.
        if (!TextUtils.isEmpty(plainText)) {
            try {
                byte[] decryped = decryptBytes(KEY_VALUE,
                        Base64.decode(plainText.getBytes(), Base64.DEFAULT));
                // Uses the platform default charset, matching getBytes in encryptString.
                return new String(decryped);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        return null;
    }

    public static byte[] decryptBytes(String password, byte[] cipherText) throws Exception {

        // The key is rebuilt from the password on every call.
        byte[] keyBytes = deriveAesKey(password.getBytes());

        SecretKeySpec skeySpec = new SecretKeySpec(keyBytes, AES_ALGORITHM);
        Cipher cipher = Cipher.getInstance(AES_TRANSFORMATION);
        cipher.init(Cipher.DECRYPT_MODE, skeySpec,
                new IvParameterSpec(new byte[cipher.getBlockSize()]));

        return cipher.doFinal(cipherText);
    }

    public static String encryptString(String plainText) {
        // Null and empty strings come back unchanged. A failure during encryption yields null.
        if (!TextUtils.isEmpty(plainText)) {
            try {
                // Base64.DEFAULT wraps long output with line breaks, which Base64.decode in
                // decryptString accepts.
                return Base64.encodeToString(
                        encryptBytes(KEY_VALUE, plainText.getBytes()), Base64.DEFAULT);
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else {
            return plainText;
        }
        return null;
    }

    public static byte[] encryptBytes(String password, byte[] plainBytes) throws Exception {

        byte[] keyBytes = deriveAesKey(password.getBytes());
        SecretKeySpec skeySpec = new SecretKeySpec(keyBytes, AES_ALGORITHM);
        Cipher cipher = Cipher.getInstance(AES_TRANSFORMATION);
        cipher.init(Cipher.ENCRYPT_MODE, skeySpec,
                new IvParameterSpec(new byte[cipher.getBlockSize()]));

        return cipher.doFinal(plainBytes);

    }


    public static String generateRandomHex() {
        try {
            SecureRandom random = SecureRandom.getInstance(PRNG_ALGORITHM);
            // 20 random bytes become 40 characters from the IV_VALUE alphabet.
            byte[] randomBytes = new byte[20];
            random.nextBytes(randomBytes);
            return bytesToCustomHex(randomBytes);
        } catch (NoSuchAlgorithmException e) {
            e.printStackTrace();
        }
        return null;

    }

    // 以口令为种子初始化SHA1PRNG，再由其生成128位AES密钥
    public static byte[] deriveAesKey(byte[] seed) throws Exception {
        KeyGenerator keyGen = KeyGenerator.getInstance(AES_ALGORITHM);
        SecureRandom random;
        // From API 17 the SHA1PRNG comes from CryptoProvider explicitly. Earlier versions take the
        // platform default provider.
        if (Build.VERSION.SDK_INT >= 17) {
            random = SecureRandom.getInstance(PRNG_ALGORITHM, new CryptoProvider());
        } else {
            random = SecureRandom.getInstance(PRNG_ALGORITHM);
        }
        // Seeded before any output is drawn. Encryption and decryption stay compatible only while
        // this generator yields the same key for the same password seed.
        random.setSeed(seed);
        keyGen.init(128, random);
        SecretKey key = keyGen.generateKey();
        return key.getEncoded();
    }

    public static String bytesToHex(byte[] buf) {
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < buf.length; i++) {
            // Masking with 0xFF gives 0..255 so negative bytes don't sign-extend. Single digits
            // get a leading zero and letters are uppercased, so 0x0a becomes 0A and -1 becomes FF.
            String item = Integer.toHexString(buf[i] & 0xFF);
            if (item.length() == 1) {
                final String head = "0";
                item = head + item;
            }
            item = item.toUpperCase();
            sb.append(item);
        }
        return sb.toString();
    }

    /**
     * 将一个十六进制字符串转换成字节数组
     */
    public static byte[] hexToBytes(String s) {

        // Empty input gives null. The string must not be null.
        if (s.length() < 1) {
            return null;
        }

        // Two hex digits make one byte, so with an odd length the last character is not read. For
        // example, 0aFF gives {10, -1}, because 15*16+15 = 255 casts to -1.
        byte[] rawKeyData = new byte[s.length() / 2];

        for (int i = 0; i < s.length() / 2; i++) {
            int high = Integer.parseInt(s.substring(i * 2, i * 2 + 1), 16);
            int low = Integer.parseInt(s.substring(i * 2 + 1, i * 2 + 2), 16);
            rawKeyData[i] = (byte) (high * 16 + low);
        }

        return rawKeyData;
    }

    public static String bytesToCustomHex(byte[] buf) {
        // Null gives an empty string rather than null.
        if (buf == null)
            return "";
        StringBuffer result = new StringBuffer(2 * buf.length);
        for (int i = 0; i < buf.length; i++) {
            appendHexByte(result, buf[i]);
        }
        return result.toString();
    }

}
