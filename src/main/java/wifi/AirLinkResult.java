package wifi;

public enum AirLinkResult {
    SUCCESS(0),
    TIMEOUT(1),
    ERROR(2);
    
    private int num;

    private AirLinkResult(int num2) {
        this.num = num2;
    }

    /**
     * Reverse lookup by code; any code other than 0, 1 or 2 gives null, so callers must handle
     * null.
     */
    public static AirLinkResult valueOf(int num2) {
        if (SUCCESS.num == num2) {
            return SUCCESS;
        }
        if (TIMEOUT.num == num2) {
            return TIMEOUT;
        }
        if (ERROR.num == num2) {
            return ERROR;
        }
        return null;
    }
}
