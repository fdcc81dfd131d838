package app.constants;

import com.veldavio.microshare.R;

/**
 * Message text for an error code a request reported. The app holds no per-code texts, so every
 * code gets the one "request failed" text.
 */
public class ErrorCodeMapper {

    public static int getErrorMessageRes(String errorCode) {
        return R.string.errorcode_request_failed;
    }
}
