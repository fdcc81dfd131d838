/*
 * Schedules arming and disarming with a start and an end time, exchanged with the device as five
 * bytes. Bytes 0 and 1 hold the start minutes big-endian and bytes 2 and 3 the end minutes. Byte 4
 * holds the enable and repeat byte from repeatToByte. The inherited minutesOfDay is neither
 * written nor read here.
 */
package com.velravik.sdk.iotdevice.func.entity;

import java.util.ArrayList;

/**
 * 一个关于布撤防的任务具体定义<br/>
 * 包含开始和结束两个时间
 */
public class HubDefenceTimeTask extends AbstractTimeTask {

	public static final int BYTE_DATA_LENGTH = 5;
	public int startMinutes;
	public int endMinutes;

	/**
	 *  解析开始时间
	 */
	public void handleByteStartTime(byte high, byte low) {
		int hightByte = high & 0xff;
		int lowByte = low & 0xff;
		int minute_start = (hightByte<<8) & 0xFF00 | (lowByte & 0xFF);
		setStartMinutes(minute_start);
	}
	
	/**
	 *  解析结束时间
	 */
	private void handleByteEndTime(byte high, byte low) {
		int hightByte = high & 0xff;
		int lowByte = low & 0xff;

		int minute_end =   (hightByte<<8) & 0xFF00 | (lowByte & 0xFF);
		setEndMinutes(minute_end);
	}
	
	public int getStartMinutes() {
		return startMinutes;
	}

	public int getEndMinutes() {
		return endMinutes;
	}

	@Override
	public byte[] convertThisToBytes() {
		byte[] result = new byte [lengthOfData()];
		// Only the low 16 bits of each minute count are kept, e.g. 1439 becomes 0x05 0x9F.
		int startTime = startMinutes;
		// 复合成两个byte
		result[0] = (byte) ((startTime >> 8) & 0xFF);
		result[1] = (byte) (startTime & 0xFF);

		int endTime = endMinutes;
		// 复合成两个byte
		result[2] = (byte) ((endTime >> 8) & 0xFF);
		result[3] = (byte) (endTime & 0xFF);

		result[4] = repeatToByte();
		return result;
	}

	@Override
	public int lengthOfData() {
		return BYTE_DATA_LENGTH;
	}
	
	public void setStartMinutes(int startMinutes) {
		this.startMinutes = startMinutes;
	}

	public void setEndMinutes(int endMinutes) {
		this.endMinutes = endMinutes;
	}

	@Override
	public void parseBytesToTask(byte[] data) {
		if (data==null) {
			throw new NullPointerException("get null bytes");
		}
		// Arrays of any other length are ignored and leave the task unchanged, while null throws.
		if (data.length==BYTE_DATA_LENGTH) {
			handleByteStartTime(data[0], data[1]);
			handleByteEndTime(data[2], data[3]);
			handleByteRepeat(data[4]);
		}
	}

	
	/**
	 * The weekday list is copied, so clearing it on one task leaves the other's unchanged.
	 */
	public HubDefenceTimeTask copy() {
		HubDefenceTimeTask copyObj = new HubDefenceTimeTask();
		// A null weekday list stays null instead of becoming an empty list.
		copyObj.setWeekdays(getWeekdays() == null ? null : new ArrayList<>(getWeekdays()));
		copyObj.setTaskEnable(isTaskEnable());
		copyObj.setStartMinutes(getStartMinutes());
		copyObj.setEndMinutes(getEndMinutes());
		return copyObj;
	}
	
}
