/*
 * Maps web page action codes, the strings "100" to "104", to enum constants and back.
 */
package app.util;

public enum WebAction {
    NORMAL("100"),

    RETURN_APP_IMMEDIATELY("101"),

    MODIFY_BACK_BUTTON_TO_BACK_APP("102"),

    NO_ACTION("103"),

    MODIFY_BACK_BUTTON_TO_RELOAD("104"),
    ;

    private String action;

    WebAction(String action) {
        this.action = action;
    }

    /**
     * Maps a code such as "102" to its constant; an unknown code like "105" falls back to NORMAL,
     * while a null action throws NullPointerException because equals is called on it.
     */
    public static WebAction getWebAction(String action) {

        WebAction res = NORMAL;
        if (action.equals(NORMAL.action)) {
            res = NORMAL;
        }else if (action.equals(RETURN_APP_IMMEDIATELY.action)) {
            res = RETURN_APP_IMMEDIATELY;
        }else if (action.equals(MODIFY_BACK_BUTTON_TO_BACK_APP.action)) {
            res = MODIFY_BACK_BUTTON_TO_BACK_APP;
        }else if (action.equals(NO_ACTION.action)) {
            res = NO_ACTION;
        }else if (action.equals(MODIFY_BACK_BUTTON_TO_RELOAD.action)) {
            res = MODIFY_BACK_BUTTON_TO_RELOAD;
        }

        return res;
    }

    public String getAction() {
        return action;
    }
}
