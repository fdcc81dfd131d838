/*
 * Callback that reports the outcome of a detection for an OkHttp Request, together with an int
 * cursor and a result enum that carries a label.
 */
package com.velravik.sdk.netport;

import okhttp3.Request;

public interface NetPortResult {
    public enum RESULT_TYPE {
        UNKNOWN("unknown"),
        FAILED("failed"),
        SUCCESS("success");
        private final String label;

        @Override
        public String toString() {
            // Returns the lowercase label, for example "success" for SUCCESS, while name() still
            // returns the constant name.
            return label;
        }

        private RESULT_TYPE(String label) {
            this.label = label;
        }
    }

    /**
     * Called with the result of a detection.
     */
    void onDetected(Request target, int cursor, RESULT_TYPE result);
}
