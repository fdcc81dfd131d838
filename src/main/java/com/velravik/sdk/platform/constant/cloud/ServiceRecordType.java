/*
 * Maps the integer record-mode codes 0, 1, 2, 3 and 10 to constants, and getNum turns them back
 * into codes; getType returns null for any other code, such as 4.
 */
package com.velravik.sdk.platform.constant.cloud;

public enum ServiceRecordType {

	//没有录像
	STATELESS(0),
	//一直录像
	ALWAYS_RECORD(1),
	//开启移动侦测后有报警后有录像
	ALERT_RECORD(2),
	//保障服务
	ASSURANCE_SERVICE(3),
	//门铃有事件就有录像
    DOORBELL_RECORD(10);

	private int num;

	ServiceRecordType(int i) {
		this.num = i;
	}

	/**
	 * Compares the code against each constant in turn; since every code is distinct, the order of
	 * the checks does not change the result.
	 */
	public static ServiceRecordType getType(int num) {

		if (num == STATELESS.num) {
			return STATELESS;
		} else if (num == ALERT_RECORD.num) {
			return ALERT_RECORD;
		}  else if (num == DOORBELL_RECORD.num) {
            return DOORBELL_RECORD;
        } else if (num == ALWAYS_RECORD.num) {
			return ALWAYS_RECORD;
		}else if (num == ASSURANCE_SERVICE.num) {
			return ASSURANCE_SERVICE;
		}
		return null;
	}

	public int getNum() {
		return num;
	}
}
