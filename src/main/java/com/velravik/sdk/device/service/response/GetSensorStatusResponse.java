package com.velravik.sdk.device.service.response;

import com.velravik.sdk.device.bean.SensorStatus;
import com.velravik.sdk.device.service.BaseCmdResponse;

/**
 *
 * <p>
 * 结构体如下：GetSensorStatus_resp
{
	required int	 status;		//0-正常,1-停用,2-电池电量低,	3-电池电量没电,4-因为设备的原因而离线, 5-由于设备之外的原因（例如传感器溢出）而离线
	required int	alarm_cfg_len;
	required int	alarm_cfg;		//8 bit, 各位用法见下面mask，出现非0值则说明该bit位本身对应的功能在该传感器是支持的
	optional int	temperature;	//摄氏度，如-20为零下20 度
	optional int	battery_cap;	// 电池剩余百分比，0 到100，如zero-zon-line可以上报0 到4
	optional int	signal_strength;// zingbee信号强度
	optional int	last_check_time;//tadaManager端距离上次轮询过了多少秒（因为可能网络断开，无法实时获知状态,只可间接计算）
	optional int	parent_id; 		//表示注册这个子设备的点所对应的 sensor Id（如果是摄像机，是摄像机的STUN，如果是网关,是网关的CMD port），应该是Prism 弄不好
	optional int	send_in_total;
	optional int    open_amount;	//开启次数
}
	//用法举例
	if(cfg & 2)//代表支持第二位所代表的功能
	...
	#define SENSOR_RESIGN_ME			1		//上报重新注册
	#define SENSOR_SERVICE_SPECIFIC		2		//服务相关，比如门磁传感器开启和关闭的灵敏度
	#define SENSOR_OPEN_ALARM			4		//开启时候是否需上报
	#define SENSOR_CLOSED_ALARM		8		//关闭时候是否需上报
	#define SENSOR_TEMPERATURE			0x10	//是否支持温度测量
	#define SENSOR_BATTERY_AMOUNT		0x20	//是否支持电池剩余电量检测
	#define SENSOR_OVERFLOW_ALARM		0x40
	#define SENSOR_LOW_BATTERY_ALARM	0x80	//低电量上报
	#define SENSOR_BATTERY_POWER		0x100	//供电照e上报
	#define SENSOR_KEEP_ALIVE			0x200	//保活机制
	#define SENSOR_SUPPORT_BINOCULAR	0x400	//是否支持双目物理次数开启上报
</p>
 *
 *
 */
public class GetSensorStatusResponse extends BaseCmdResponse {
	/**
	 * All fields from the struct above, including the alarm_cfg bit mask, are carried inside
	 * SensorStatus.
	 */
	public SensorStatus status;

	public SensorStatus getStatus() {
		return status;
	}

	public void setStatus(SensorStatus status) {
		this.status = status;
	}

}
