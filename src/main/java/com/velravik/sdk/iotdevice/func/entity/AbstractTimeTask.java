/*
 * Base for scheduled device tasks that are stored as fixed-length byte records holding a time of
 * day in minutes, the days the task repeats on, and an enabled flag. Subclasses lay out their own
 * bytes in convertThisToBytes and parseBytesToTask. They reuse handleByteTime, handleByteRepeat
 * and repeatToByte for the shared time and repeat fields.
 */
package com.velravik.sdk.iotdevice.func.entity;

import com.velravik.sdk.device.constant.Weekday;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * 定义一个抽象的时间控制任务
 *
 */
public abstract class AbstractTimeTask implements Serializable {

	/**星期几（重复）*/
	public List<Weekday> weekdays = new ArrayList<Weekday>();
	/**时间*/
	public int minutesOfDay;
	/**任务是否启用（与是否是重复任务不同）*/
	public boolean taskEnable;
	
	public List<Weekday> getWeekdays() {
		return weekdays;
	}

	public int getMinutesOfDay() {
		return minutesOfDay;
	}
	
	public boolean isTaskEnable() {
		return taskEnable;
	}

	/** 任务是否只执行一次（只要设置了重复周期，就不是只是一次了 */
	public boolean isExcuteOnce() {
		return Weekday.isOnce(weekdays);
	}

	/**
	 * 重设任务重复周期
	 */
	public void setWeekdays(List<Weekday> taskRepeatWeekday) {
		weekdays = taskRepeatWeekday;
	}

	/**
	 * 将任务转化为byte数组
	 */
	public abstract byte[] convertThisToBytes();

	/**
	 * 是否只执行一次
	 */
	public void setExcuteOnce(boolean setOnce) {
		// Passing false changes nothing. Passing true empties the current list in place, which
		// also empties any list the caller handed to setWeekdays.
		if (setOnce) {
			if (weekdays != null) {
				weekdays.clear();
			}
		}
	}

	/**
	 * 设置任务是否启用
	 */
	public void setTaskEnable(boolean taskEnable) {
		this.taskEnable = taskEnable;
	}

	/**
	 * 获取核心数据的长度
	 */
	public abstract int lengthOfData();

	public void setMinutesOfDay(int minutesOfDay) {
		this.minutesOfDay = minutesOfDay;
	}

	/**
	 * 将byte数据转换为任务的数据和时间，必须被实现
	 */
	abstract public void parseBytesToTask(byte[] data);

	/**
	 * 将启用状态（第0位）和重复周期（第1~7位）转化为一个byte
	 */
	public byte repeatToByte() {
		// Example: an enabled task with weekdays whose day values are 1 and 3 gives 0b00001011
		// (0x0B); when isExcuteOnce is true the day bits are skipped and only bit 0 can be set.
		byte result = 0;
		if (isTaskEnable()) {
			result |= 1 << 0;
		}
		if (!isExcuteOnce()) {
			for (Weekday weekday : weekdays) {
				result |= (1 << weekday.getDayValue());
			}
		}

		return result;

	}

	public void handleByteTime(byte high, byte low) {
		// 由两个byte复合成分钟数
		int hightByte = high & 0xff;
		int lowByte = low & 0xff;

		// Example: high 0x02 and low 0x1C give 512 + 28 = 540, which is 9:00.
		int result = (hightByte << 8) & 0xFF00 | (lowByte & 0xFF);
		setMinutesOfDay(result);
	}

	/** 解析启用状态和重复周期 */
	public void handleByteRepeat(byte data) {
		// 取任务开启
		setTaskEnable((data & (1 << 0)) != 0);
		// Builds a fresh list instead of clearing the current one.
		List<Weekday> weekdays = new ArrayList<Weekday>();
		for (int i = 1; i <= 7; i++) {
			Weekday weekday = Weekday.getWeekday(i);
			if (weekday == null) {
				continue;
			}
			boolean exist = (data & (1 << i)) != 0;
			if (exist) {
				weekdays.add(weekday);
			}
		}
		setWeekdays(weekdays);
	}


	@Override
	public String toString() {
		return "AbstractTimeTask{weekdays=" + weekdays + ", minutesOfDay=" + minutesOfDay + ", taskEnable=" + taskEnable
				+ "}";
	}
	
	

}
