/*
 * Produces lowercase hexadecimal MD5 digests of strings and files; both paths pass their 16-byte
 * digest through md5SumToString. checkMD5 compares a file's digest with an expected value,
 * ignoring case. The file methods report failures as null or false instead of throwing.
 */
package com.velravik.sdk.utils;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

public class MD5Util {

    public static String MD5Hash(String s) {
        if (s == null) {
            return null;
        }
        MessageDigest m = null;
        try {
            m = MessageDigest.getInstance("MD5");
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        // getBytes uses the platform default charset, so the hash of non-ASCII text depends on
        // that encoding.
        byte[] md5sum = m.digest(s.getBytes());
        return md5SumToString(md5sum);
    }
    
    public static String calculateMD5(File updateFile) {
        MessageDigest digest;
        try {
            digest = MessageDigest.getInstance("MD5");
        } catch (NoSuchAlgorithmException e) {
            return null;
        }
        InputStream is;
        try {
            is = new FileInputStream(updateFile);
        } catch (FileNotFoundException e) {
            return null;
        }
        byte[] buffer = new byte[8192];
        int read;
        try {
            // read returns -1 at end of stream, which ends the loop. The fixed 8192-byte buffer
            // keeps memory use constant for any file size.
            while ((read = is.read(buffer)) > 0) {
                digest.update(buffer, 0, read);
            }
            byte[] md5sum = digest.digest();
            return md5SumToString(md5sum);
        } catch (IOException e) {
            return null;
        } finally {
            try {
                is.close();
            } catch (IOException e) {
                // a failed close discards the result
                return null;
            }
        }
    }

    /**
     * 验证MD5
     */
    public static boolean checkMD5(String md5, File file) throws IOException {
        if (md5 == null || md5 == "" || file == null) {
            return false;
        }
        String fileMd5 = calculateMD5(file);
        if (fileMd5 == null) {
            return false;
        }
        // Case is ignored, so an expected value written in upper-case hex still matches the
        // lowercase output.
        return fileMd5.equalsIgnoreCase(md5);
    }

    private static String md5SumToString(byte[] hash) {
        StringBuilder ret = new StringBuilder();
        int b;
        for (int i = 0; i < hash.length; ++i) {
            // Masking turns the signed byte into 0–255, and values below 16 get a leading zero. So
            // -1 becomes "ff", 10 becomes "0a", and a 16-byte digest always yields 32 chars.
            b = hash[i] & 0xFF;
            if (b < 16) {
                ret.append("0");
            }
            ret.append(Integer.toHexString(b));
        }
        return ret.toString();
    }
}
