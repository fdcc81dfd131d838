/*
 * Encrypts bytes with AES-CBC under a fresh random IV and returns the IV followed by the
 * ciphertext, so a decryptor must split off the first 16 bytes.
 */
package com.velravik.libanalytics.http.net.upload.utils;

import java.security.GeneralSecurityException;
import java.security.SecureRandom;
import java.util.Random;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

public class AESUtils {
    public static byte[] encrypt(byte[] key, byte[] plaintext) throws GeneralSecurityException {
        Random rnd = new SecureRandom();
        byte[]  iv=new byte[16];
        for(int index=0;index <iv.length; index++)
        {
            //随机向量
            iv[index] =(byte)rnd.nextInt(256);
        }
        Cipher c = Cipher.getInstance("AES/CBC/PKCS5Padding");  //定义用cbc 的填充方式
        // The key must be 16, 24 or 32 bytes, or init throws.
        SecretKeySpec keys = new SecretKeySpec(key, "AES");  //定义加密算法
        c.init(Cipher.ENCRYPT_MODE, keys, new IvParameterSpec(iv));
        byte[] ciphertext = c.doFinal(plaintext);
        // PKCS5 pads to the next 16-byte multiple, so 20 plaintext bytes give 32 ciphertext bytes
        // and 48 bytes in total.
        byte[]ciphertext0=new byte[ciphertext.length+iv.length];
        //拼接新的字节数组
        System.arraycopy(iv,0,ciphertext0,0,iv.length);
        System.arraycopy(ciphertext,0,ciphertext0,iv.length,ciphertext.length);
        return ciphertext0;
    }
}
