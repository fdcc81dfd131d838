/*
 * Maps cloud recording availability, which is not opened, opened or not supported by the device,
 * to the codes 0 to 2.
 */
package com.velravik.sdk.platform.constant.cloud;

public enum CloudState {
	NOT_OPEN(0),//未开通云录制
	OPENED(1),//已开通云录制
	NOT_SUPPERT(2);//设备不支持云录制

	private int num;

	CloudState(int num) {
		this.num = num;
	}

	public int getNum() {
		return num;
	}
    
    /**
     * Any code outside 0 to 2 returns null, so callers must handle null.
     */
    public static CloudState getCloudState(int num){
        if (NOT_OPEN.num == num) {
            return CloudState.NOT_OPEN;
        }else if (OPENED.num == num) {
            return CloudState.OPENED;
        }else if (NOT_SUPPERT.num == num) {
            return CloudState.NOT_SUPPERT;
        }else {
            return null;
        }
    }
}
