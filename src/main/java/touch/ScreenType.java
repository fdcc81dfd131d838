/*
 * Screen layouts, each tagged with a number: 1 or 4 for screen counts, and 100, 101 or 200 for the
 * other layouts.
 */
package touch;

public enum ScreenType {
    One(1), Four(4), Channel(100), MultiChannel(101),LocalRecord(200);

    private int mScreenNum;

    ScreenType(int mScreenNum) {
        this.mScreenNum = mScreenNum;
    }

    public int getScreenNum() {
        return mScreenNum;
    }

    /**
     * This is an instance method, so it needs some constant to call it on. Codes without a match
     * fall back to One; for example, 2 returns One.
     */
    public ScreenType getScreenType(int value) {
        switch (value) {
            case 1:
                return One;
            case 4:
                return Four;
            case 100:
                return Channel;
            case 101:
                return MultiChannel;
            case 200:
                return LocalRecord;
            default:
                return One;
        }
    }
}
