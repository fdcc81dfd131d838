/*
 * Orders DeviceCloudInfo entries first by the declaration order of their CloudDetailState. Entries
 * with equal states are then ordered by the expire time of their cloud info, earliest first. At
 * each level a null value sorts after a non-null one.
 */
package com.velravik.video.util;

import com.velravik.sdk.platform.entity.cloud.UserCloudInfo;
import com.velravik.video.cloud.model.CloudDetailState;
import com.velravik.video.cloud.model.DeviceCloudInfo;

import java.util.Comparator;

public class CloudComparator implements Comparator<DeviceCloudInfo> {

	@Override
	public int compare(DeviceCloudInfo first, DeviceCloudInfo second) {
		//当cloudDetailState状态相同时再比较cloudInfo
		int itemA = compareCloudState(first.getCloudState(), second.getCloudState());
		int itemB;
		if(itemA == 0){
			itemB = compareCloudInfo(first.getCloudInfo(), second.getCloudInfo());
		}else {
			return itemA;
		}
		return itemB;
	}

	private int compareCloudState(CloudDetailState first, CloudDetailState second) {
		if(first == null || second == null){
			return first == null ? 1:-1;
		}
		return first.ordinal()-second.ordinal();
	}

	private int compareCloudInfo(UserCloudInfo first, UserCloudInfo second) {
		if(first == null || second == null){
			return first == null ? 1:-1;
		}
		// The long difference is reduced to its sign instead of being cast to int, because a cast
		// could overflow or flip the sign when the times are far apart.
		long item = first.getExpireTime() - second.getExpireTime();
		if(item > 0){
			return 1;
		}else if(item < 0){
			return -1;
		}
		return 0;
	}

	private int compareUsed(boolean first, boolean second) {
		if(first == second){
			return 0;
		}else{
			if(first == true && second == false){
				return 1;
			}
			return -1;
		}
	}

}
