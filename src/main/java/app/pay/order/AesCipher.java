/*
 * AES-CBC encryption and decryption with no cipher padding, using Base64 without '=' padding for
 * the text form. encrypt pads the input with zero bytes up to a whole block, and decrypt cuts the
 * output at the first zero byte to undo that. Any exception in either method prints a stack trace
 * and returns null.
 */
package app.pay.order;

import android.util.Base64;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

/**
 * AES 加密与解密
 */
public class AesCipher {
    /**
     * AES解密
     */
    public static String decrypt(String src, String secretKey, String ivParameter) {
        try {
            // The decoded length must be a multiple of 16, since NoPadding rejects partial blocks
            // and the method then returns null.
            byte[] dec = Base64.decode(src.getBytes(), Base64.NO_PADDING);
            Cipher cipher = Cipher.getInstance("AES/CBC/NoPadding");
            // Key and IV bytes come from String.getBytes in the default charset; the key must give
            // 16, 24 or 32 bytes and the IV 16, or init throws and null is returned.
            SecretKeySpec skeySpec = new SecretKeySpec(secretKey.getBytes(), "AES");
            IvParameterSpec ivSpec = new IvParameterSpec(ivParameter.getBytes());
            cipher.init(Cipher.DECRYPT_MODE, skeySpec, ivSpec);
            byte[] doFinalByte = cipher.doFinal(dec);

            // 去除数组末尾补齐的零字节
            int pos = 0;
            for (int i = 0; i < doFinalByte.length; i++) {
                if (doFinalByte[i] == 0) {
                    pos = i;
                    break;
                }
            }

            // pos stays 0 when no zero byte is found, so the whole buffer is kept; a plaintext
            // that itself holds a zero byte comes back cut at it.
            if (pos == 0) {
                pos = doFinalByte.length;
            }

            byte[] resultBytes = new byte[pos];
            System.arraycopy(doFinalByte, 0, resultBytes, 0, pos);

            return new String(resultBytes);
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * AES加密
     */
    public static String encrypt(String src, String secretKey, String ivParameter) {
        try {
            Cipher cipher = Cipher.getInstance("AES/CBC/NoPadding");

            // NoPadding 要求数据长度是块大小的倍数，不足部分补零
            int blocksize = cipher.getBlockSize();

            byte[] dataBytes = src.getBytes();
            int plaintextLength = dataBytes.length;
            if (plaintextLength % blocksize != 0) {
                // Example: 20 bytes with block size 16 gives 20 + (16 - 4) = 32; the extra bytes
                // of the new array are zero, which decrypt later strips.
                plaintextLength = plaintextLength + (blocksize - (plaintextLength % blocksize));
            }
            byte[] plaintext = new byte[plaintextLength];
            System.arraycopy(dataBytes, 0, plaintext, 0, dataBytes.length);

            SecretKeySpec skeySpec = new SecretKeySpec(secretKey.getBytes(), "AES");
            IvParameterSpec ivSpec = new IvParameterSpec(ivParameter.getBytes());

            cipher.init(Cipher.ENCRYPT_MODE, skeySpec, ivSpec);

            byte[] encrypted = cipher.doFinal(plaintext);

            // NO_PADDING leaves out trailing '=' characters, matching the flag decrypt uses.
            return new String(Base64.encode(encrypted, Base64.NO_PADDING));
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }
}
