/*
 * Push platforms, each with a fixed numeric code. value returns a constant's code and getPlatform
 * maps a code back to its constant.
 */
package push;

public enum PushPlatform {
    Velravik(1), FCM(2), XiaoMi(3), Huawei(4), Tencent_Xg(5), Baidu(6), Ali(7);

    private int value;

    PushPlatform(int value) {
        this.value = value;
    }


    public int value() {
        return value;
    }

    /**
     * Covers codes 1 to 7. Any other code, for example 0 or 8, returns null, so callers must
     * handle a null result.
     */
    public static PushPlatform getPlatform(int value) {

        switch (value) {
            case 1:
                return Velravik;
            case 2:
                return FCM;
            case 3:
                return XiaoMi;
            case 4:
                return Huawei;
            case 5:
                return Tencent_Xg;
            case 6:
                return Baidu;
            case 7:
                return Ali;
            default:
                return null;
        }
    }
}
