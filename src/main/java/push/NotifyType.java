/*
 * Two notification kinds, each carrying an integer code read through getType.
 */
package push;

public enum NotifyType {

    SYS_NOTIFYCATION(1),
    PASS_BY(2);
    public int type;

    NotifyType(int t) {
        this.type = t;
    }

    public int getType() {
        return type;
    }
}
