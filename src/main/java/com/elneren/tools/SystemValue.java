/*
 * Process-wide static state shared across the app: login and push flags, the device lists, AP
 * configuration progress codes, a shared MediaPlayer and a country code. The query methods scan
 * mDNDeviceList, skip entries whose Device is null and build a new list on each call. Fields are
 * read and written directly, with no synchronization.
 */
package com.elneren.tools;

import android.media.MediaPlayer;

import com.velravik.sdk.device.constant.DeviceType;
import com.velravik.sdk.platform.constant.device.OnlineType;
import com.velravik.sdk.platform.constant.device.ProductType;
import com.velravik.sdk.platform.entity.countrycode.CountryCode;
import com.velravik.sdk.platform.entity.device.Device;
import com.velravik.sdk.utils.device.DeviceHelper;
import com.velravik.video.mainpage.main.presenter.MainPresenter;
import com.veldavio.microshare.module.device.model.entity.LocalDevice;

import java.util.ArrayList;
import java.util.List;

public class SystemValue {

	public static MainPresenter mainPresenter;
	public static boolean isLoginSucess = false;//是否登录成功
	public static int phoneType = 0; //[0:未定义，1：安卓，2：苹果]
	public static boolean isPushOpen = true;//是否打开推送
	public static String RecivePushId = "";  //推送的ID
	public static ArrayList<LocalDevice> shixDevicesArray = new ArrayList<LocalDevice>();//当前加入的设备数组
	public static boolean isInfoChange = false; //是否修改个人信息
	public static boolean isAddT11 = false;  //是否添加了百叶窗
	public static boolean isGoToAPView = false; //跳转到配置页面
	/**
	 * Source list for both query methods; an entry contributes only through its getDnDevice value.
	 */
	public static List< SHIXDeviceBean> mDNDeviceList= new ArrayList<SHIXDeviceBean>();
	public static String ReciveMessage = "";  //推送的message 
	public static boolean isRecivePush = false; //收到推送
	public static int shix_position = 0;   //百叶窗角度
	public static int shix_devicetype = 10;  //类型  
	public static boolean isNewAp = false;    //是否是新的ap 需要重新设置
	public static boolean isRefreshAP = false;            //刷新ap是否是用户自己点击
	public static int iTimeCountMaxWork = 0;   //倒计时
	public static int isLonginForAP = 0;      //ap登录是否成功 0 继续 1 成功 停止 -1 密码错误 停止
	public static int isSuspend =0;            //蜂鸣器是否暂停工作  0 继续 1 暂停
	public static boolean isAddOrApConfig= false;   //是否正在添加或配置页面
	
	public static int isHeartBeatSend =0;   //是否发送心跳包
	
	public static boolean isWaitRefresh = false;
	public static int finishCount = 0;    //计数器
	
	/**
	 * Delegates with isWifi and hardware both false, so online state and product-type count do not
	 * filter the result.
	 */
	public static List<Device> getDeviceByProductType(ProductType pType,
			boolean isMyDevice) {
		return getDeviceByProductType(pType, isMyDevice, false);
	}
	
	/**
	 * Delegates with hardware false, so devices with several product types still qualify.
	 */
	public static List<Device> getDeviceByProductType(ProductType pType,
			boolean isMyDevice,boolean  isWifi) {
	
		return getDeviceByProductType(pType, isMyDevice, isWifi, false);
	}
	
	/**
	 * A device is kept only if it is online (when isWifi), has at most one product type (when
	 * hardware), and has a non-null product type list containing pType. For example, with hardware
	 * true, a device listing two product types is skipped even if one of them is pType.
	 */
	public static List<Device> getDeviceByProductType(ProductType pType,
			boolean isMyDevice, boolean isWifi, boolean hardware) {
		// A fresh list, so callers can change it without touching mDNDeviceList.
		ArrayList<Device> dnDevices = new ArrayList<Device>();
		for (int i = 0; i < mDNDeviceList.size(); i++) {
			Device item = mDNDeviceList.get(i).getDnDevice();
			if (item != null) {
				if (isWifi && item.getOnlineType() != OnlineType.ONLINE) {
					continue;
				}
				List<ProductType> productTypes = item.getProductTypes();
				if (hardware && productTypes != null && productTypes.size() > 1) {
					continue;
				}
				if (productTypes != null) {
					if (productTypes.contains(pType)) {
						dnDevices.add(item);
					}
				}
			}
		}
		return dnDevices;
	}
	
	/**
	 * Unlike the product-type query, this one applies isMyDevice, keeping only devices
	 * DeviceHelper.isMyDevice accepts.
	 */
	public static List<Device> getDeviceByDeviceType(DeviceType type, boolean isMyDevice, boolean isWifi) {
		ArrayList<Device> dnDevices = new ArrayList<Device>();
		for (int i=0; i < mDNDeviceList.size() ;i++) {
			Device item = mDNDeviceList.get(i).getDnDevice();
			if (item == null)
				continue;
			if (isMyDevice) {
				if (!DeviceHelper.isMyDevice(item))
					continue;
			}
			if (isWifi){
				if (item.getOnlineType() != OnlineType.ONLINE)
					continue;
			}
			if (type == item.getDeviceType()) {
				dnDevices.add(item);
			}
		}
		return dnDevices;
	}
	
	/**
	 * Starts null, so callers must check it before use.
	 */
	public static MediaPlayer mPlayer= null;
	
	public static String BELL_UDID = "";  //门铃设备ID
	
	public static boolean isInGroud = true; //是否在后台
	
	public static boolean isInListingOrPlay = false;

	
    public static CountryCode countryCode = new CountryCode();   // 区号
}
