/*
 * Serializable holder that pairs a platform Device, a LocalDevice record and an optional TDevice
 * with an integer device type, plus per-device push and heartbeat flags and a heat counter. The
 * two constructors differ only in whether TDevice is set. Every field is mutable through a plain
 * setter, and nothing is validated.
 */
package com.elneren.tools;

import com.velravik.sdk.platform.entity.device.Device;
import com.veldavio.microshare.db.TDevice;
import com.veldavio.microshare.module.device.model.entity.LocalDevice;

import java.io.Serializable;

public class SHIXDeviceBean implements Serializable {
	 /**
	  * Serializing this bean also writes the three device references, so any non-null one whose
	  * class is not Serializable makes serialization throw.
	  */
	 private static final long serialVersionUID = 1L;
	private Device dnDevice;
	private LocalDevice localDevice;     //本地设备信息
	private TDevice mTDevice;
	private boolean isSendPush = false;
	private boolean isSendPush1 = false;
	private int deviceType = 0;//设备类型
	
	private boolean isSendHeat = false;
	/**
	 * Starts at 0, and the setter stores any int unchanged, including negatives.
	 */
	private int heatCount = 0;
	
	/**
	 * mTDevice is not assigned here, so getTDevice returns null until setTDevice is called.
	 */
	public SHIXDeviceBean(Device dnDevice,LocalDevice localDevice,int deviceType){
		super();
		this.dnDevice =  dnDevice;
		this.localDevice = localDevice;
		this.deviceType = deviceType;
	}
	
	/**
	 * The flags and heatCount keep their field defaults (false and 0) in both constructors.
	 */
	public SHIXDeviceBean( Device dnDevice,LocalDevice localDevice,TDevice mTDevice,int deviceType) {
		super();
		this.dnDevice = dnDevice;
		this.localDevice = localDevice;
		this.mTDevice = mTDevice;
		this.deviceType = deviceType;
	}

	public boolean isSendPush() {
		return isSendPush;
	}

	public void setSendPush(boolean isSendPush) {
		this.isSendPush = isSendPush;
	}
	
	public boolean isSendPush1() {
		return isSendPush1;
	}

	public void setSendPush1(boolean isSendPush1) {
		this.isSendPush1 = isSendPush1;
	}

	public int getDeviceType() {
		return deviceType;
	}

	public void setDeviceType(int deviceType) {
		this.deviceType = deviceType;
	}

	public Device getDnDevice() {
		return dnDevice;
	}

	public void setDnDevice(Device dnDevice) {
		this.dnDevice = dnDevice;
	}

	public LocalDevice getLocalDevice() {
		return localDevice;
	}

	public void setLocalDevice(LocalDevice localDevice) {
		this.localDevice = localDevice;
	}

	public TDevice getTDevice() {
		return mTDevice;
	}

	public void setTDevice(TDevice mTDevice) {
		this.mTDevice = mTDevice;
	}

	public boolean isSendHeat() {
		return isSendHeat;
	}

	public void setSendHeat(boolean isSendHeat) {
		this.isSendHeat = isSendHeat;
	}

	public int getHeatCount() {
		return heatCount;
	}

	public void setHeatCount(int heatCount) {
		this.heatCount = heatCount;
	}

	

	
}
