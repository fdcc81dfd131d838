/*
 * Encrypts and decrypts byte arrays with AES-GCM through Tink's AesGcmJce, using one static key
 * and one static byte array passed as the second argument to both encrypt and decrypt.
 * readAssetDecrypted loads an asset's bytes through readAsset, decrypts them and builds a String;
 * decryptString and dumpConfigFile follow the same decrypt path, starting from a String or from a
 * file on disk. Each crypto call builds a new AesGcmJce and keeps no other state.
 */
package app.config;

import android.content.Context;
import android.content.res.AssetFileDescriptor;
import android.content.res.AssetManager;

import android.support.annotation.NonNull;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.security.GeneralSecurityException;

import com.google.crypto.tink.subtle.AesGcmJce;

public class CipherUtil {

    private static final String tag = "a";

    /**
     * Tink treats the second argument of encrypt and decrypt as AES-GCM associated data: it is
     * authenticated but not written into the output, so decryption fails unless exactly the same
     * bytes are supplied.
     */
    private static final byte[] iv = "<CONFIG_CIPHER_IV_PLACEHOLDER>".getBytes();
    /**
     * Both arrays come from String.getBytes() with the platform default charset; Tink's AesGcmJce
     * accepts only 16- or 32-byte keys, so the encoded key must have one of those lengths.
     */
    private static final byte[] key = "<CONFIG_CIPHER_KEY_PLACEHOLDER>".getBytes();

    /**
     * 读取assets中的加密文件并返回解密后的字符串
     */
    public static String readAssetDecrypted(Context context, @NonNull String path) {
        byte[] content = new byte[0];
        try {
            content = readAsset(context, path);
        } catch (IOException e) {
            e.printStackTrace();
        }
        byte[] decryptedBytes = decrypt(content);
        // new String uses the platform default charset, so the plaintext must have been encoded in
        // that charset to come back unchanged.
        String decrypted = new String(decryptedBytes);
        return decrypted;
    }

    /**
     * 尝试解密字符串
     *
     * @param encryptedString 加过密的字符串
     * @return 解密后的字符串
     */
    public static String decryptString(String encryptedString) {
        byte[] encryptedBytes = encryptedString.getBytes();
        byte[] decryptedBytes = decrypt(encryptedBytes);
        String decryptedString = new String(decryptedBytes);
        return decryptedString;
    }

    /**
     * 解密byte数组
     *
     * @param encryptedBytes 待解密的数据
     * @return 解密结果
     */
    public static byte[] decrypt(byte[] encryptedBytes) {
        return decryptWith(encryptedBytes, key, iv);
    }

    /**
     * A GeneralSecurityException is printed and null is returned instead of thrown. It can come
     * from the constructor rejecting the key size, or from a failed tag check on altered data or a
     * wrong key.
     */
    private static byte[] decryptWith(byte[] encryptedBytes, byte[] key, byte[] iv) {
        byte[] decryptedBytes = null;
        try {
            AesGcmJce de = new AesGcmJce(key);
            decryptedBytes = de.decrypt(encryptedBytes, iv);

        } catch (GeneralSecurityException e) {
            e.printStackTrace();
        }
        return decryptedBytes;
    }

    public static byte[] encrypt(byte[] decryptedBytes) {
        return encryptWith(decryptedBytes, key, iv);
    }

    /**
     * Mirrors decryptWith: each call makes a fresh AesGcmJce, and any GeneralSecurityException is
     * printed and becomes a null result.
     */
    private static byte[] encryptWith(byte[] decryptedBytes, byte[] key, byte[] iv) {
        byte[] encryptedBytes = null;
        try {
            AesGcmJce encrypter = new AesGcmJce(key);
            encryptedBytes = encrypter.encrypt(decryptedBytes, iv);
        } catch (GeneralSecurityException e) {
            e.printStackTrace();
        }
        return encryptedBytes;
    }


    /**
     * 尝试解密配置文件
     */
    public static void dumpConfigFile(String[] args) {
        // Reads a fixed absolute path from the local file system through readFile rather than an
        // asset, so it needs no Android Context. It prints the decrypted text to standard output
        // and does not read args.
        byte[] content = new byte[0];
        try {
            content = readFile("E:\\AcmeProject\\D\\AcmeDemo\\AcmeDemo\\Acme\\src\\main\\assets\\conf\\client_cipher_e5a54a16b9ee75db340a511b7b0484b4_2.conf");
        } catch (IOException e) {
            e.printStackTrace();
        }
        byte[] decryptedBytes = decrypt(content);
        String decryptedString = new String(decryptedBytes);

        System.out.println(decryptedString);
    }

    /**
     * 读取assets数据
     */
    private static byte[] readAsset(Context filesDir, String assetPath) throws IOException {
        // filesDir is a Context; only its AssetManager is used.
        AssetManager assets = filesDir.getAssets();

        InputStream file = assets.open(assetPath);

        // The length comes from openFd, which only works for assets stored uncompressed in the
        // package; for a compressed asset it throws an IOException that propagates to the caller.
        AssetFileDescriptor assetFileDescriptor = assets.openFd(assetPath);
        long length = assetFileDescriptor.getLength();
        // Arrays are int-indexed, so a length over Integer.MAX_VALUE returns null instead of a
        // buffer.
        if (length > Integer.MAX_VALUE) {
            System.out.println("file too big...");
            return null;
        }
        byte[] bytes = new byte[(int) length];

        // Read in the bytes
        int offset = 0;
        int numRead = 0;
        // read may return fewer bytes than asked, so offset advances until the buffer is full or
        // read returns -1 at end of stream; a 10-byte asset read as 6 then 4 bytes ends with
        // offset 10.
        while (offset < bytes.length && (numRead = file.read(bytes, offset, bytes.length - offset)) >= 0) {
            offset += numRead;
        }
        // Ensure all the bytes have been read in
        if (offset < bytes.length) {
            // Reaching end of stream before the buffer is full is reported as an IOException
            // rather than returning a partly filled array.
            throw new IOException("Could not completely read file ");
        }

        // Close the input stream and return bytes
        file.close();
        return bytes;
    }

    /**
     * 读取文件内容
     */
    private static byte[] readFile(String filePath) throws IOException {
        File file = new File(filePath);
        // File.length() returns 0 for a missing file; FileInputStream below then throws
        // FileNotFoundException for that path.
        long length = file.length();
        // You cannot create an array using a long type.
        // It needs to be an int type.
        // Before converting to an int type, check
        // to ensure that file is not larger than Integer.MAX_VALUE.
        if (length > Integer.MAX_VALUE) {
            System.out.println("file too big...");
            return null;
        }
        InputStream is = new FileInputStream(file);
        // Create the byte array to hold the data
        byte[] bytes = new byte[(int) length];

        // Read in the bytes
        int offset = 0;
        int numRead = 0;
        // Same short-read loop as readAsset, bounded by the length taken before the stream was
        // opened.
        while (offset < bytes.length && (numRead = is.read(bytes, offset, bytes.length - offset)) >= 0) {
            offset += numRead;
        }
        // Ensure all the bytes have been read in
        if (offset < bytes.length) {
            throw new IOException("Could not completely read file " + file.getName());
        }

        // Close the input stream and return bytes
        is.close();
        return bytes;
    }

}
