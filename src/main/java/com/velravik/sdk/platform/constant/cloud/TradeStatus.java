/*
 * Wraps the text status code; getType matches only the exact, case-sensitive string success and
 * returns null otherwise.
 */
package com.velravik.sdk.platform.constant.cloud;

public enum TradeStatus {

	/**成功状态*/
	SUCCESS("success"),

    ;

    private String status;

    private TradeStatus(String num) {
        this.status = num;
    }
	
	public TradeStatus getType(String num) {
		// equals is called on the constant's value, so a null argument gives null instead of
		// throwing.
		if (SUCCESS.getValue().equals(num)) {
			return SUCCESS;
		}
		return null;
	}

    public String getValue() {
        return status;
    }
}
