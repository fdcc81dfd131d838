/*
 * Carries a reply as a numeric code, a message and at most one key/value item; unlike the other
 * report classes here, it does not implement Serializable.
 */
package app.report;

public class Reply {

    private int code;

    private String message;

    /**
     * Holds a single ReplyItem rather than a list, and stays null until setItem is called.
     */
    private ReplyItem item;

    public ReplyItem getItem() {
        return this.item;
    }

    public int getCode() {
        return this.code;
    }

    public String getMessage() {
        return this.message;
    }

    public void setItem(ReplyItem replyItem) {
        this.item = replyItem;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    /**
     * It is a static nested class, so an item can be built without a Reply instance.
     */
    public static class ReplyItem {
        private String value;

        private String key;

        public String getValue() {
            return this.value;
        }

        public String getKey() {
            return this.key;
        }

        public void setValue(String value) {
            this.value = value;
        }

        public void setKey(String key) {
            this.key = key;
        }
    }
}
