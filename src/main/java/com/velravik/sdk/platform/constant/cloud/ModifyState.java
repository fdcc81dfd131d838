/*
 * Reports the outcome of a file modification, where 0 is success and 1 and 2 are the rename and
 * move failures.
 */
package com.velravik.sdk.platform.constant.cloud;

public enum ModifyState {
	MODIFY_SUCCESS(0),//修改成功
	RENAME_FAILED(1),//重命名失败
	MOVE_FAILED(2);//移动文件失败

	private int state;

	ModifyState(int state) {
		this.state = state;
	}

	public int getState() {
		return state;
	}
	
	/**
	 * Codes outside 0 to 2 return null rather than a failure state, so null must not be treated as
	 * success.
	 */
	public static ModifyState getModifyState(int state){
	    if (MODIFY_SUCCESS.state == state) {
            return MODIFY_SUCCESS;
        }else if (RENAME_FAILED.state == state) {
            return RENAME_FAILED;
        }else if (MOVE_FAILED.state == state) {
            return MOVE_FAILED;
        }else {
            return null;
        }
	}
}
