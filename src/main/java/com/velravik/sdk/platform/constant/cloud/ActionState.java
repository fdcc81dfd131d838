/*
 * Pairs the bind states with their codes, where 0 is unbound and 1 is bound.
 */
package com.velravik.sdk.platform.constant.cloud;

public enum ActionState {
	UNBIND(0),//未绑定
	BIND(1);//绑定
	ActionState(int num) {
		this.num = num;
	}
	private int num;
	public int getNum() {
		return num;
	}
	/**
	 * This lookup is an instance method, so it must be called on an existing constant, and unknown
	 * codes return null.
	 */
	public ActionState getType(int type) {
		if(type == UNBIND.num) {
			return UNBIND;
		} else if (type == BIND.num) {
			return BIND;
		} else {
			return null;
		}
	}
}
