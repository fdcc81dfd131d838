/*
 * Holds a power socket's timed task as five bytes. Bytes 0 and 1 hold the minutes of day
 * big-endian, followed by the enable and repeat byte, the power action and the outlet index.
 * parseBytesToTask reads the same layout back, ignoring arrays of other lengths and throwing on
 * null.
 */
package com.velravik.sdk.iotdevice.func.entity;

import com.velravik.sdk.platform.constant.device.PowerStatus;

/**
 * 插座设备的定时任务
 * 
 * 
 */
public class SmartSocketTimeTask extends AbstractTimeTask {

	public static final int BYTE_DATA_LENGTH = 5;
	private PowerStatus taskAction;
	// 插座的插孔位置
	private int whichItem;

	public PowerStatus getTaskAction() {
		return taskAction;
	}

	public int getWhichItem() {
		return whichItem;
	}

	@Override
	public byte[] convertThisToBytes() {
		byte[] result = new byte[lengthOfData()];

		int time = minutesOfDay;
		// 复合成两个byte
		result[0] = (byte) ((time >> 8) & 0xFF);
		result[1] = (byte) (time & 0xFF);

		result[2] = repeatToByte();

		// 任务当前执行的动作
		result[3] = (byte) (getTaskAction() != null ? getTaskAction().intValue() : 0);
		// Only the low byte of the outlet index is written, so values outside 0 to 255 do not
		// survive a round trip.
		result[4] = (byte) (whichItem & 0x000000ff);

		return result;
	}

	@Override
	public int lengthOfData() {
		return BYTE_DATA_LENGTH;
	}

	public void setTaskAction(PowerStatus taskAction) {
		this.taskAction = taskAction;
	}

	public void setWhichItem(int whichItem) {
		this.whichItem = whichItem;
	}

	/**
	 * Only bit 0 is read; a null action was written as 0 and so reads back as OFF.
	 */
	private void handleByteAction(byte data) {
		// 取状态
		if ((data & (1 << 0)) != 0) {
			setTaskAction(PowerStatus.ON);
		} else {
			setTaskAction(PowerStatus.OFF);
		}
	}

	/**
	 * The byte is widened with its sign, so 0xFF is read as -1. Writing -1 masks back to 0xFF.
	 */
	private void handleByteWhichItem(byte data) {
		setWhichItem(data);
	}

	@Override
	public void parseBytesToTask(byte[] data) {
		if (data==null) {
			throw new NullPointerException("get null bytes");
		}
		if (data.length==BYTE_DATA_LENGTH) {
			handleByteTime(data[0], data[1]);
			handleByteRepeat(data[2]);		
			handleByteAction(data[3]);
			handleByteWhichItem(data[4]);
		}
	}

	@Override
	public String toString() {
		return super.toString() + "\nSmartSocketTimeTask{taskAction=" + taskAction + ", whichItem=" + whichItem + "}";
	}

	

}
