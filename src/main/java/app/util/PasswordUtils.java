package app.util;

import com.veldavio.common.utils.MD5Util;

/**
 * Password hashing for the account calls and the weak-password checks of the device settings.
 */
public class PasswordUtils {

    /** The form the account server takes: the MD5 hex of the password. */
    public static String encrypt(String password) {
        return MD5Util.MD5(password);
    }

    /** A run of consecutive characters, rising or falling (e.g. 123456, 654321, abcdef). */
    public static boolean isSimplePassword(String password) {
        if (password == null || password.length() < 2) {
            return false;
        }
        int step = password.charAt(1) - password.charAt(0);
        if (step != 1 && step != -1) {
            return false;
        }
        for (int i = 2; i < password.length(); i++) {
            if (password.charAt(i) - password.charAt(i - 1) != step) {
                return false;
            }
        }
        return true;
    }

    public static boolean isWeakPassword(String password) {
        return isSimplePassword(password);
    }

    /** One character repeated (e.g. 000000, aaaa). */
    public static boolean isRepeatedPassword(String password) {
        if (password == null || password.length() < 2) {
            return false;
        }
        for (int i = 1; i < password.length(); i++) {
            if (password.charAt(i) != password.charAt(0)) {
                return false;
            }
        }
        return true;
    }
}
