// Stand-in for the OPPO (heytap mcssdk) push message base (com.heytap.mcssdk.mode.BaseMode).
package com.heytap.mcssdk.mode;

public class BaseMode {
    private String content;

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    @Override
    public String toString() {
        return getClass().getSimpleName() + "{content=" + content + "}";
    }
}
