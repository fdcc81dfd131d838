/*
 * Answers feature-flag queries with false for every flag name, so all flagged features stay off.
 */
package app.flags;

public class FeatureFlags {

    /**
     * 所有功能开关当前均关闭
     */
    public static boolean isEnabled(String flagName) {
        return false;
    }
}
