/*
 * Maps the code for how a lock was opened to a constant: 1 to 7 for the listed methods and 0 for
 * OTHER.
 */
package com.velravik.sdk.platform.constant.device;

public enum LockOpenType {
    OTHER(0),FINGER_PRINT(1),PASSWORD(2),CREDIT_CARD(3),REMOTE(4),IRIS(5),FACE(6),KEY(7);

    public int type;


    LockOpenType(int type) {
        this.type = type;
    }

    /**
     * Tests codes 1 to 7 only; 0 is not checked but reaches OTHER through the fallback, as do
     * unknown values like 8 or -1, so the result is never null.
     */
    public static LockOpenType getLockOpenType(int num) {
        if (num == FINGER_PRINT.type) {
            return FINGER_PRINT;
        } else if (num == PASSWORD.type) {
            return PASSWORD;
        } else if (num == CREDIT_CARD.type) {
            return CREDIT_CARD;
        } else if (num == REMOTE.type) {
            return REMOTE;
        } else if (num == IRIS.type) {
            return IRIS;
        } else if (num == FACE.type) {
            return FACE;
        } else if (num == KEY.type) {
            return KEY;
        }
        return OTHER;
    }

    public int getType() {
        return this.type;
    }

}
