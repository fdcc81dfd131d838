/*
 * Numbers the sort orders for file listings from 0 to 4: system order, creation time in both
 * directions, and first letter of the name in both directions.
 */
package com.velravik.sdk.platform.constant.cloud;

public enum  FileObjectSortMethod {
	SORT_BY_SYS(0),//按系统排序
	SORT_BY_TIME_DSCE(1),//按资源创建时间降序
	SORT_BY_TIME_ASCE(2),//按资源创建时间升序
	SORT_BY_CHARACTER_ASCE(3),//按名称首字母升序
	SORT_BY_CHARACTER_DSCE(4);//按名称首字母降序

	FileObjectSortMethod(int num) {
		this.num = num;
	}

	private int num;
	
	public int getNum() {
		return num;
	}
	
	/**
	 * Unknown codes fall back to SORT_BY_SYS rather than null; for example, 8 gives system
	 * ordering.
	 */
	public static FileObjectSortMethod getMethod(int num) {
		if (SORT_BY_SYS.num == num) {
            return SORT_BY_SYS;
        }else if (SORT_BY_TIME_DSCE.num == num) {
            return SORT_BY_TIME_DSCE;
        }else if (SORT_BY_TIME_ASCE.num == num) {
            return SORT_BY_TIME_ASCE;
        }else if (SORT_BY_CHARACTER_ASCE.num == num) {
            return SORT_BY_CHARACTER_ASCE;
        }else if (SORT_BY_CHARACTER_DSCE.num == num) {
            return SORT_BY_CHARACTER_DSCE;
        }else {
            return SORT_BY_SYS;
        }
	}

}
