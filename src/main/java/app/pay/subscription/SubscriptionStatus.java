/*
 * Maps subscription states to integer codes and back.
 */
package app.pay.subscription;

public enum SubscriptionStatus {
    CANCELED(0),
    ACTIVE(1),
    PENDING(2),
    PAST_DUE(3),
    EXPIRED(4),
    NO_SUBSCRIBE(9450); // 表示没有订阅

    private int code;

    SubscriptionStatus(int code) {
        this.code = code;
    }

    /**
     * Linear search by code; 0 to 4 and 9450 map to constants, and any other code, such as 5,
     * returns null.
     */
    public static SubscriptionStatus type(int code) {
        for (SubscriptionStatus status : SubscriptionStatus.values()) {
            if (code == status.getCode()) {
                return status;
            }
        }

        return null;
    }

    public int getCode() {
        return code;
    }
}
