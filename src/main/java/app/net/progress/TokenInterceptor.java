package app.net.progress;

import android.text.TextUtils;

import java.io.IOException;

import p.f0;
import p.w;

/**
 * Adds an access_token header to every request when a token is present.
 */
public class TokenInterceptor implements w {
    private static final String TAG = "----TokenHeaderInterceptor";

    @Override
    public f0 a(w.a chain) throws IOException {
        // The token is always empty here, so only the first branch currently runs and requests
        // pass through unchanged.
        String access_token = "";
        if (TextUtils.isEmpty(access_token)) {
            return chain.e(chain.request().n().b());
        } else {
            return chain.e(
                    chain.request().n()
                            .n("access_token", access_token)
                            .b()
            );
        }
    }
}
