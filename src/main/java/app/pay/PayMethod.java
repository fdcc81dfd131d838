/*
 * Maps payment methods to the integer codes 1 to 5 and back.
 */
package app.pay;

public enum PayMethod {
    ALIPAY(1),
    WEIXIN(2),
    PAYPAL(3),
    AUTHERIZE(4),
    BRAINTREE(5),
    ;

    private int code;

    PayMethod(int code) {
        this.code = code;
    }

    /**
     * Linear search over the constants; an unknown code such as 0 or 6 returns null, so callers
     * must check.
     */
    public static PayMethod payMethod(int code) {
        for (PayMethod payMethod : PayMethod.values()) {
            if (code == payMethod.getCode()) {
                return payMethod;
            }
        }

        return null;
    }

    public int getCode() {
        return code;
    }
}
