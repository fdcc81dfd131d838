/*
 * Maps the integer result codes of a configuration run to outcomes; valueOf returns null for a
 * code that matches none of them.
 */
package wifi;

public enum AirLinkResult {
    SUCCESS(0),
    TIMEOUT(1),
    ERROR(2);
    
    private int num;

    private AirLinkResult(int num) {
        this.num = num;
    }

    public static AirLinkResult valueOf(int num) {
        if (SUCCESS.num == num) {
            return SUCCESS;
        }
        if (TIMEOUT.num == num) {
            return TIMEOUT;
        }
        if (ERROR.num == num) {
            return ERROR;
        }
        return null;
    }
}
