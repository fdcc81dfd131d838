/*
 * Returns the MD5 digest of a string as 32 uppercase hex characters, two per digest byte.
 */
package com.veldavio.common.utils;

import java.security.MessageDigest;

public class MD5Util {
    private static final String TAG = "MD5Util";

    public final static String MD5(String string) {
        char HEX_DIGITS[] = {'0', '1', '2', '3', '4', '5', '6', '7', '8', '9',
                'A', 'B', 'C', 'D', 'E', 'F'};
        try {
            // getBytes uses the platform default charset; a null string throws here and the catch
            // returns null.
            byte[] btInput = string.getBytes();
            // 获得MD5摘要算法的 MessageDigest 对象
            MessageDigest mdInst = MessageDigest.getInstance("MD5");
            // 使用指定的字节更新摘要
            mdInst.update(btInput);
            // 获得密文
            byte[] md = mdInst.digest();
            // 把密文转换成十六进制的字符串形式
            int j = md.length;
            char hexChars[] = new char[j * 2];
            int k = 0;
            for (int i = 0; i < j; i++) {
                byte digestByte = md[i];
                // The byte is sign-extended to int before the shift, and the mask keeps only the
                // high nibble. For example, 0xAB (-85) becomes 0xFFFFFFAB, shifts to 0x0FFFFFFA
                // and masks to 0xA, giving 'A'; the next line's low nibble then gives 'B'.
                hexChars[k++] = HEX_DIGITS[digestByte >>> 4 & 0xf];
                hexChars[k++] = HEX_DIGITS[digestByte & 0xf];
            }
            return new String(hexChars);
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }
}
