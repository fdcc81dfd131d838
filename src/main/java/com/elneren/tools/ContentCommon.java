/*
 * Holds the app's shared constants and a table of feature checks keyed by a numeric hardware
 * product code. The constants are device command codes, CGI request strings, product and status
 * enums, push-service settings and storage key names. All of them are static and nothing is ever
 * instantiated. The methods take one product code, matching the HSL_PRODUCT_* values, and decide
 * the code's device category or whether a feature applies, each by plain equality tests with no
 * shared state. The non-final static Strings are process-wide mutable state that any caller can
 * overwrite.
 */
package com.elneren.tools;



public class ContentCommon
{
	
 /**
  * Not final, so this value can be reassigned anywhere in the process, unlike the constants below.
  */
 public static String DNCON ="CONDDDD";
	
	
	
	public final static String DEV_SAVE = "DEV_SAVE";
	/**
	 * Numeric request codes in the 0x6000 range, with CGI_IESET_PUSH at 0x8109 as the exception;
	 * they are plain ints, so a typo in a value is not caught at compile time.
	 */
	public static final int CGI_IEGET_STATUS = 0x6001;
	
	public static final int CGI_IEGET_PARAM = 0x6002;
	
	public static final int CGI_IEGET_RECORD = 0x6006;
	
	public static final int CGI_IEGET_CAMERA = 0x6101;
	
	public static final int CGI_IEGET_SDFILES = 0x6109;
	
	public static final int CGI_IEGET_LOGS = 0x6033;
	
	public static final int CGI_IEGET_WIFI_SCAN = 0x6008;
	
	public static final int CGI_IESET_PUSH_PARMS = 0x6121;
	/**
	 * Has the same value 0x6121 as CGI_IESET_PUSH_PARMS, so the two cannot both be case labels in
	 * one switch.
	 */
	public static final int CGI_IESET_PUSH_PARMS_IPC = 0x6121;
	
	public static final int CGI_IESET_PUSH_CONTROLLER = 0x6125;
	
	
	public static final int CGI_IESET_SOLAR = 0x6123;

	
	/**
	 * Equal to CGI_IEGET_CAMERA (0x6101), so code that receives 0x6101 cannot tell the two
	 * requests apart by value alone.
	 */
	public static final int CGI_IEGET_BAT_PARAM = 0x6101;


	
	public static final int CGI_PUSH_BATSTATUS= 0x6050;
	
	
	public static final int CGI_IESET_CAMERA_ALARM_PARMS = 0x6038;
	public static final int CGI_IESET_PUSH= 0x8109;
	
	 
	
	/**
	 * Request paths with the user and pwd query parameters built in; those ending in "&" let a
	 * caller append further key=value pairs directly, while those without it end the query.
	 */
	public static final String CGI_GET_STATUS = "get_status.cgi?user=admin&pwd=a123";
	public static final String CGI_GET_PARMS= "get_params.cgi?user=admin&pwd=a123";
	public static final String CGI_GET_RECORD="get_record.cgi?user=admin&pwd=a123"; 
	public static final String CGI_GET_CAMERA="get_camera_params.cgi?user=admin&pwd=a123&";
	public static final String CGI_GET_LOGS="get_alarmlog.cgi?user=admin&pwd=a123";
	public static final String CGI_CLRLOGS="set_alarmlogclr.cgi?user=admin&pwd=a123&";
	public static final String CGI_GET_WIFI_LIST="get_wifi_scan_result.cgi?user=admin&pwd=a123";
	public static final String CGI_SET_BATDOOR_CONTROL="bat_door_control.cgi?user=admin&pwd=a123&";
	public static final String CGI_SET_VIDEO_QUALITY="bat_door_control.cgi?user=admin&pwd=a123&";
	public static final String CGI_SEND_AUDIO="send_data.cgi?user=admin&pwd=a123&";
	public static final String CGI_SET_SDFORMAT="set_formatsd.cgi?user=admin&pwd=a123&";
	public static final String CGI_SET_DECORD_CONTROL="decoder_control.cgi?user=admin&pwd=a123&";
	public static final String CGI_SET_WIFI="set_wifi.cgi?user=admin&pwd=a123&";
	public static final String CGI_SET_RECORD="set_recordsch.cgi?user=admin&pwd=a123&";
	public static final String CGI_SET_CAMERA_CONTROL="camera_control.cgi?user=admin&pwd=a123&";
	public static final String CGI_SET_DATATIME="set_datetime.cgi?user=admin&pwd=a123&";
	public static final String CGI_SET_PUST="set_push_param.cgi?user=admin&pwd=a123&";
	public static final String CGI_GET_PUST="get_push_param.cgi?user=admin&pwd=a123&";
	public static final String CGI_SET_PUST_CONTROLLER="push_user_switch.cgi?user=admin&pwd=a123&";
	public static final String CGI_SET_SOLAR="set_solar_led.cgi?user=admin&pwd=a123&";
	public static final String CGI_GET_SOLAR="get_solar_led.cgi?user=admin&pwd=a123&";
	public static final String CGI_SET_CAMERA_ALARM_PARMS="set_alarm_v1.cgi?user=admin&pwd=a123&";
	public static final String CGI_GET_CAMERA_ALARM_PARMS="get_alarm_v1.cgi?user=admin&pwd=a123&";
	
	
	public static final String CGI_RESET_DEVICE_STEP1="restore_factory.cgi?user=admin&pwd=a123&";
	
	public static final String CGI_RESET_DEVICE_STEP2="reboot_first.cgi?user=admin&pwd=a123&";
	
	
	public static final String CGI_SET_BAT_DOORBELL_PARMS="set_bat_doorbell_param.cgi?user=admin&pwd=a123&";
	public static final String CGI_GET_BAT_DOORBELL_PARMS="get_bat_doorbell_param.cgi?user=admin&pwd=a123";
	
	public static final String APSSID="APSSID1";
	public static final String WIFISSID="WIFISSID1";
	public static final String WIFIPWD="WIFIPWD1";
	public static final String AP_NOW_SSID="apnowssid";
	
	/**
	 * Product family codes run 0x00 to 0x09 with no gaps.
	 */
	public static final int PRODUCT_TYPE_PTZIPC = 0x00;

	public static final int PRODUCT_TYPE_BAT_SERIAL = 0x01;
	
	public static final int PRODUCT_TYPE_SOLAR = 0x02;
	
	public static final int PRODUCT_TYPE_PANORAMA = 0x03;
	
	public static final int PRODUCT_TYPE_MINIDV = 0x04;
	
	public static final int PRODUCT_TYPE_DOORBELL = 0x05;
	
	public static final int PRODUCT_TYPE_WVR = 0x06;
	
	public static final int PRODUCT_TYPE_SMARTHOME = 0x07;
	
	public static final String DNUUID = "DNUUID";
	public static final int PRODUCT_TYPE_DANAIPC = 0x08;
	public static final int PRODUCT_TYPE_BAT = 0x09;
	
	
	/**
	 * One past the last family code (0x09), used as an "all types" value rather than a real
	 * family.
	 */
	public static final int PRODUCT_ALL_DEV_TYPE = 0x0A;
	
	/**
	 * Lies outside the 0x00 to 0x0A family range, so it cannot collide with a real family code.
	 */
	public static final int PRODUCT_TYPE_MODE_UNKNOW = 0x6E;
	
	
	public static final int SHIX_DEVICE_TYPE_DN = 1;
	public static final int SHIX_DEVICE_TYPE_OLD = 10;
	public static final int SHIX_DEVICE_TYPE_T11 = 15;

	
	public static final int MAX_WORK = 300;
	
	/**
	 * Mutable, empty-initialised statics shared by the whole process; nothing in this class sets
	 * them.
	 */
	public static String HW_STRING = "";
	public static String XM_REGISTID = "";
	public static String VIVO_REGISTID = "";
	public static String OPPO_REGISTID = "";
	public static String MZ_STRING = "";
	public static String FCM_REGISTID = "";
	public static final int VERSIONDEVLORP = 0;
	public static final int VERSIONDEVLORP1 = 1;
	
	
	
	
	
	/**
	 * Phone type codes run 0 to 4 but are declared interleaved with other constants.
	 */
	public static final int PHONE_TYPE_OTHER = 0x00;

	
	public static final String SHIX_BRO_PUSH="shix.push.bro";

	
	public static final int PHONE_TYPE_XM = 0x01;
	
	/**
	 * Not final, so these two can be replaced at runtime.
	 */
	public static String HW_APP_ID = "YOUR_HW_APP_ID";
	public static String HW_APP_KEY = "YOUR_HW_APP_KEY";
	
	public static final int PHONE_TYPE_HW = 0x02;
	
	public static final int PHONE_TYPE_OPPO = 3;
	
	public static final int PHONE_TYPE_VIVO = 4;
	
	public final static String MYCAMAP ="Mycam_AP" ;
	public final static String MYCAMAPDEVPWD ="" ;

	
	/**
	 * Key names, kept together so that writers and readers of a value use the same string.
	 */
	public final static String SAVE_PRODUCT_MODE ="PRODUCT_MODE" ;
	public final static String SAVE_PRODUCT_TYPE_MODE ="PRODUCT_TYPE_MODE" ;
	
	public final static String SAVE_PRODUCT_TYPE ="PRODUCT_TYPE" ;
	public final static String SAVE_PRODUCT_APCAMERAPWD="PRODUCT_PWD";
	public final static String SAVE_PRODUCT_ISLOG="SAVE_PRODUCT_ISLOG";
	
	public static final int PTZIPC_DEV_PRODUCT_WVR = 0x01;
	public static final int PTZIPC_DEV_PRODUCT_SWITCH = 0x02;
	public static final int PTZIPC_DEV_PRODUCT_ALARM_PTZ = 0x03;
	public static final int PTZIPC_DEV_PRODUCT_ALARM = 0x04;
	public static final int PTZIPC_DEV_PRODUCT_ZOOM = 0x05;
	public static final int PTZIPC_DEV_PRODUCT_PANORAMA = 0x06;
	public static final int PTZIPC_DEV_PRODUCT_PTZ_IPC = 0x00;

	
	/**
	 * Each direction comes as a start and stop pair, where the stop code is the start code plus
	 * one (UP 0x00, UP_STOP 0x01).
	 */
	public static final int CMD_PTZ_UP = 0x00;
	public static final int CMD_PTZ_UP_STOP = 0x01;
	public static final int CMD_PTZ_DOWN = 0x02;
	public static final int CMD_PTZ_DOWN_STOP = 0x03;
	public static final int CMD_PTZ_LEFT = 0x04;
	public static final int CMD_PTZ_LEFT_STOP = 0x05;
	public static final int CMD_PTZ_RIGHT = 0x06;
	public static final int CMD_PTZ_RIGHT_STOP = 0x07;
	
	/**
	 * Reset and the two scale codes sit at 0x82 to 0x84, above the 0x00 to 0x07 direction block.
	 */
	public static final int CMD_PTZ_RESET = 0x84;
	

	public static final int MOTO_PTZ_SCALE_ADD = 0x82;
	public static final int MOTO_PTZ_SCALE_SUB = 0x83;
	public static final int LONGIN_FOR_AP = 300;
	public static final String LONGIN_FOR_AP_KEY = "LONGIN_FOR_AP";
	
	/**
	 * Categories 0 to 9 are declared out of numeric order; getDevType returns one of them.
	 */
	public static final int DEV_PRODUCT_PTZ = 0x00;
	public static final int DEV_PRODUCT_KAPIANJIA = 0x01;
	public static final int DEV_PRODUCT_CAT_EYE = 0x04;
	public static final int DEV_PRODUCT_MINI_DV = 0x03;
	public static final int DEV_PRODUCT_BAT_WIFI_PIR = 0x05;
	public static final int DEV_PRODUCT_BAT_WIFI = 0x06;
	public static final int DEV_PRODUCT_38_WIFI  = 0x02;
	public static final int DEV_PRODUCT_SOLAR_WIFI  = 0x07;
	public static final int DEV_PRODUCT_SOLAR_4G = 0x08;
	public static final int DEV_PRODUCT_38_4G = 0x09;
	
	public static final String PLAY_TYPE = "playType";
	public static final String PLAY_RECORD_FILE = "playRecordFile";
	
	
	public static final int VERSIONDEVLORP2 = 1;
	public static final int VERSIONDEVLORP3 = 1;
	
	public final static String AP_PRE1 ="Mycam" ;
	public static final String AP_DEFAULT_P2PID="HSL-536863-NPHTG";
	/**
	 * Connection status codes 0 to 10 with no gaps, compared by value.
	 */
	public static final int PPPP_STATUS_CONNECTING = 0;
	public static final int PPPP_STATUS_INITIALING = 1;
	public static final int PPPP_STATUS_ON_LINE = 2;
	public static final int PPPP_STATUS_CONNECT_FAILED = 3;
	public static final int PPPP_STATUS_DISCONNECT = 4;
	public static final int PPPP_STATUS_INVALID_ID = 5;
	public static final int PPPP_STATUS_DEVICE_NOT_ON_LINE = 6;
	public static final int PPPP_STATUS_CONNECT_TIMEOUT = 7;
	public static final int PPPP_STATUS_CONNECT_ERRER = 8;
	public static final int PPPP_STATUS_USER_LOGIN = 9;
	public static final int PPPP_STATUS_PWD_CUO = 10;
	
	
	
	public static final int DEV_DN = 0x01;
	public static final int DEV_AP = 0x02;
	
	
	/**
	 * Hardware product codes; these are the values passed as i to getDevType and the is* methods
	 * below, and they are not declared in numeric order.
	 */
	public static  final int HSL_PRODUCT_T10_PTZ_7601_OV9732 = 0;
	public static  final int HSL_PRODUCT_T10_PTZ_7601_H62 = 1;
	public static  final int HSL_PRODUCT_T10_PTZ_8188_OV9732 = 2;
	public static  final int HSL_PRODUCT_T10_PTZ_7601_H42 = 3;
	public static  final int HSL_PRODUCT_T10_MODULE_38_8188 = 4;
	public static  final int HSL_PRODUCT_T10_MODULE_38_7601 = 5;
	public static  final int HSL_PRODUCT_T10_7601_H62 = 6;
	public static  final int HSL_PRODUCT_T10_8188_H62 = 7;
	public static  final int HSL_PRODUCT_T10_7601_H42 = 8;
	
	
	public static  final int HSL_PRODUCT_T20_PTZ_7601 = 9;
	public static  final int HSL_PRODUCT_T20_BAT_8188_2235 = 10;
	public static  final int HSL_PRODUCT_T20_MODULE_38_8188 = 11;
	public static  final int HSL_PRODUCT_T20_MODULE_38_7601 = 12;
	/**
	 * Declared before 15 even though its value is 16, so the declaration order does not reflect
	 * the numbering.
	 */
	public static  final int HSL_PRODUCT_T20_PTZ_7601_2235 = 16;
	public static  final int HSL_PRODUCT_T20_PTZ_8188_2135 = 15;
	public static  final int HSL_PRODUCT_T20_BAT_2235_4G = 13;
	public static  final int HSL_PRODUCT_T20_BAT_1135_4G = 14;
	
	public static  final int HSL_PRODUCT_T21_8188_H62 = 17;
	public static  final int HSL_PRODUCT_T21_7601_H62 = 18;
	public static  final int HSL_PRODUCT_T21_7601_SC2235_ADC = 33;
	public static  final int HSL_PRODUCT_T21_7601_H62_ADC = 31;

	public static  final int HSL_PRODUCT_T21_PTZ_8188 = 19;
	public static  final int HSL_PRODUCT_T21_MODULE_38_8188 = 20;
	
	public static  final int HSL_PRODUCT_T21_8188_F28 = 21;
	public static  final int HSL_PRODUCT_T21_7601_F28 = 22;
	public static  final int HSL_PRODUCT_T21_BAT_2235_4G = 23;
	public static  final int HSL_PRODUCT_T21_BAT_6212_F28 = 40;
	public static  final int HSL_PRODUCT_T21_BAT_F23_4G = 24;
	public static  final int HSL_PRODUCT_T21_7601_F23S = 25;
	public static  final int HSL_PRODUCT_T21_7601_F23 = 26;
	public static  final int HSL_PRODUCT_T21_7601_F23_ADC = 32;
	public static  final int HSL_PRODUCT_T21_7601_F23_PTZ = 42;
	public static  final int HSL_PRODUCT_T21_A90_4G_JXF23 = 73;

	public static  final int HSL_PRODUCT_T21_7601_GC2053 = 29;
	public static  final int HSL_PRODUCT_T21_BAT_6212_SC2235 = 30;
	public static  final int HSL_PRODUCT_T21_7601_SC2235 = 27;
	public static  final int HSL_PRODUCT_T21_BAT_7601_SC2235 = 28;
	
	public static  final int HSL_PRODUCT_T21_BAT_6212_JXF23 = 36;
	public static  final int HSL_PRODUCT_T21_BAT_9083_SC2235 = 35;
	public static  final int HSL_PRODUCT_T21_BAT_8188_SC2235 = 37;
	public static  final int HSL_PRODUCT_T21_ETH_9083_F23 = 39;
	public static  final int HSL_PRODUCT_T21_ETH_F23_4G = 38;
	public static  final int HSL_PRODUCT_T21_BAT_6212_JXF23_A95 = 41;
	
	public static  final int HSL_PRODUCT_T21_BAT_2235_4G_ARRAY = 50;
	public static  final int HSL_PRODUCT_T21_BAT_2235_4G_PTZ = 51;
	public static  final int HSL_PRODUCT_T21_BAT_6212_JXF23_ARRAY = 52;
	public static  final int HSL_PRODUCT_T21_BAT_6212_JXF23_DC = 53;
	public static  final int HSL_PRODUCT_T21_PTZ_9083_SC3235= 46;
	public static  final int HSL_PRODUCT_T21_PTZ_9083_JXF23 = 47;
	public static  final int HSL_PRODUCT_T21_BAT_6212_JXF23_PTZ = 59;
	
	
	public static  final int HSL_PRODUCT_T21_BAT_A90_DC = 54;
	public static  final int HSL_PRODUCT_T21_BAT_6212_JXF23_DC_YN = 55;

	public static  final int HSL_PRODUCT_T21_BAT_6212_JXF23_LCD = 34;
	
	
	public static  final int HSL_PRODUCT_T21_BAT_F23_4G_HK = 56;
	
	
	 /**
	  * Of this block, 70, 71, 72, 74, 75 and 76 match no test in getDevType and so fall through to
	  * DEV_PRODUCT_PTZ.
	  */
	 public static  final int HSL_PRODUCT_T31_7601_SC3235 = 70;
	 public static  final int HSL_PRODUCT_T31_8189_GC2053 = 71;
	 public static  final int HSL_PRODUCT_T31_7601_GC2053 = 72;
	 public static  final int HSL_PRODUCT_T31_7601_H62 = 74;
	 public static  final int HSL_PRODUCT_T31_7601_SC2310 = 75;
	 public static  final int HSL_PRODUCT_T31_4G_SC3235 = 76;
	 public static  final int HSL_PRODUCT_T31_BAT_7682_SC3235 = 77;
	 public static  final int HSL_PRODUCT_T31_BAT_4G_GC2063 = 80;
	 public static  final int HSL_PRODUCT_T31_BAT_7682_GC2063 = 81;
	 public static  final int HSL_PRODUCT_T21_BAT_F23_4G_YN = 84;
	 public static  final int HSL_PRODUCT_T21_BAT_SC2310_4G = 57;
	 public static  final int HSL_PRODUCT_T21_BAT_JXF23_4G_IPC = 58;
	 public static  final int HSL_PRODUCT_T21_BAT_SC2310_4G_BY_ASR = 61;
	 public static  final int HSL_PRODUCT_T31_BAT_4G_GC2063_MINI = 86;
	 public static  final int HSL_PRODUCT_T31_BAT_7682_GC2063_HK = 87;
	
	
	 /**
	  * Solar sub-product codes 0x00 to 0x08; this numbering is separate from the other families,
	  * so equal values in other blocks do not mean the same product.
	  */
	 public static final int SOLAR_DEV_PRODUCT_SOLAR_LED_101 = 0x01;
	 public static final int SOLAR_DEV_PRODUCT_SOLAR_LED_100 = 0x00;
	 public static final int SOLAR_DEV_PRODUCT_SOLAR_LED_102 = 0x02;
	 public static final int SOLAR_DEV_PRODUCT_SOLAR_LED_103 = 0x03;
     
	 public static final int SOLAR_DEV_PRODUCT_BAT310_9732 = 0x04;
	 public static final int SOLAR_DEV_PRODUCT_BAT310_5250 = 0x05;
	 public static final int SOLAR_DEV_PRODUCT_BAT310_291 = 0x06;
	 public static final int SOLAR_DEV_PRODUCT_BAT310_1020 = 0x07;
	 public static final int SOLAR_DEV_PRODUCT_BAT310_2235 = 0x08;
	 
	 
	 public static final int BAT_DEV_PRODUCT_NEWALRM = 0x07;
	
	
	 public static final int SERIAL_DEV_PRODUCT_BC101 = 0x00;
	 public static final int SERIAL_DEV_PRODUCT_BC102 = 0x01;
	 public static final int SERIAL_DEV_PRODUCT_BC103 = 0x02;
     public static final int SERIAL_DEV_PRODUCT_DB309_HKCAM = 0x03;
	 
	 
	 public static final int MINIDV_DEV_PRODUCT_DV101 = 0x00;
	 public static final int MINIDV_DEV_PRODUCT_DV102 = 0x01;
	 public static final int MINIDV_DEV_PRODUCT_DV103 = 0x02;
	 
	 public static final int DOORBELL_DEV_PRODUCT_DB309 = 0x00;
	 public static final int DOORBELL_DEV_PRODUCT_DB308 = 0x01;
	 public static final int DOORBELL_DEV_PRODUCT_DB305 = 0x02;
	 public static final int DOORBELL_DEV_PRODUCT_DB306 = 0x03;
	 public static final int DOORBELL_DEV_PRODUCT_DB309_SC2135 = 0x04;
	 /**
	  * Has the same value 0x06 as DOORBELL_DEV_PRODUCT_DB309_ADC just below, so the two cannot be
	  * told apart by value.
	  */
	 public static final int DOORBELL_DEV_PRODUCT_DB309_HKDOOR = 0x06;
	 public static final int DOORBELL_DEV_PRODUCT_DB309_ADC = 0x06;


	 
	 public static final int DANAIPC_DEV_PRODUCT_DL800 = 0x00;
	 public static final int DANAIPC_DEV_PRODUCT_DL801 = 0x01;
	 public static final int DANAIPC_DEV_PRODUCT_DL802 = 0x02;
	 public static final int DANAIPC_DEV_PRODUCT_DL803 = 0x03;
	 
	 public static final int DANAIPC_DEV_PRODUCT_PTZIPC = 0x05;
	 public static final int DANAIPC_DEV_PRODUCT_LAMP = 0x06;
	 public static final int DANAIPC_DEV_PRODUCT_DXL = 0x07;
	 
	
	/**
	 * Push-service settings grouped by prefix; the final ones here cannot change at runtime.
	 */
	public static final String FCM_APP_ID = "";
	public static final String FCM_APPSECRET = "YOUR_FCM_APP_SECRET";
	
	
	/**
	 * Key names grouped under the SHIX_SHARE_COMMON string, followed by login keys.
	 */
	public static final String SHIX_SHARE_COMMON_KEY_ICCI = "commonICCI";
	public static final String SHIX_SHARE_COMMON_KEY_TZ = "common.tz";
	public static final String SHIX_SHARE_COMMON_KEY_NET = "isgoole";
	public static final String SHIX_SHARE_COMMON_KEY_SYSVER = "commonSYSVER";
	public static final String SHIX_SHARE_COMMON = "shix.share.common";
	public static final String SHIX_LONGIN_USER = "loginuser";
	public static final String SHIX_LONGIN_PWD = "loginpwd";
	public static final String SHIX_LONGIN_ISLONGIN = "loginislogin";
	
	
	/**
	 * A second group of key names under SHIX_SHARE_BAT for capacity and status.
	 */
	public static final String SHIX_SHARE_BAT = "shix.bat";
	public static final String SHIX_SHARE_BAT_CAPACITY = "capacity";
	public static final String SHIX_SHARE_BAT_STATUS = "status";
	
	public final static String FCM_APP_KEY = "";
	/**
	 * The *_SAVE_TOKEN_KEY names are distinct, so a stored value for one push service does not
	 * overwrite another's.
	 */
	public final static String FCM_SAVE_TOKEN_KEY = "FCMTOEKNSAVE";
	
	
	
	public final static String XM_SAVE_TOKEN_KEY = "XMTOEKNSAVE";
	
	public final static String XM_APPSECRET = "YOUR_XM_APP_SECRET";
	public final static String XM_APP_KEY = "YOUR_XM_APP_KEY"; 
	public final static String XM_APP_ID = "YOUR_XM_APP_ID";
	public final static String XM_PACKAGE_NAME = "com.mycam.cam";
	
	
	
	public final static String HW_SAVE_TOKEN_KEY = "HWTOEKNSAVE";
	
	
	
	public static final String APP_PAGE_NAME = "com.mycam.cam";
	
	public final static String OPPO_SAVE_TOKEN_KEY = "OPPOTOEKNSAVE";
	public final static String OPPO_MasterSecret = "YOUR_OPPO_MASTER_SECRET";
	
	
public final static String VIVO_SAVE_TOKEN_KEY = "VIVOTOEKNSAVE";
	
	
	
	public final static String XG_SAVE_TOKEN_KEY = "XGTOEKNSAVE";
	/**
	 * Mutable and shared process-wide, unlike the final XG_* values that follow.
	 */
	public static String XG_TOKEN = "";
public final static String VIVO_appId = "YOUR_VIVO_APP_ID"; 
public final static String VIVO_appKey = "YOUR_VIVO_APP_KEY";
public final static String VIVO_appSecret = "YOUR_VIVO_APP_SECRET";

public final static String OPPO_appId = "YOUR_OPPO_APP_ID";
public final static String OPPO_appKey = "YOUR_OPPO_APP_KEY";
public final static String OPPO_appSecret = "YOUR_OPPO_APP_SECRET";

/**
 * These three are not final, unlike the other push-service values nearby.
 */
public static String MZ_APP_ID = "YOUR_MZ_APP_ID";
public static String MZ_APPSECRET = "YOUR_MZ_APP_SECRET";
public static String   MZ_APP_KEY = "YOUR_MZ_APP_KEY";

public final static String XG_ACCESS_ID = "YOUR_XG_ACCESS_ID";
public final static String XG_ACCESS_KEY = "YOUR_XG_ACCESS_KEY";
public final static String XG_SECRET_KEY = "YOUR_XG_SECRET_KEY";


	// Maps a hardware product code to its DEV_PRODUCT_* category.
	public static int getDevType(int i) {
		// The category sets are disjoint, so the order of these tests does not change the result;
		// for example, i = 2 falls in 0..3 and returns DEV_PRODUCT_PTZ (0).
		if (i == 9 || i == 15 || i == 16 || i == 19 || (i >= 0 && i <= 3)) {
			return DEV_PRODUCT_PTZ;
		}
		// For example, i = 7 is in 6..8 and returns DEV_PRODUCT_38_WIFI (2).
		if (i == 11 || i == 4 || i == 5 || i == 20 || (i >= 6 && i <= 8) || i == 12) {
			return DEV_PRODUCT_38_WIFI;
		}
		// This set together with the 38/50/51 set below is exactly the set is4G accepts, so a new
		// 4G code must be added both here and there.
		if (i == 13 || i == 23 || i == 61 || i == 24 || i == 84 || i == 57 || i == 14 || i == 56 || i == 73
				|| i == 58 || i == 86 || i == 80) {
			return DEV_PRODUCT_SOLAR_4G;
		}
		if (i == 17 || i == 18 || i == 21 || i == 22) {
			return DEV_PRODUCT_KAPIANJIA;
		}
		// For example, i = 26 is in 25..27 and returns DEV_PRODUCT_MINI_DV (3).
		if (i == 29 || (i >= 25 && i <= 27)) {
			return DEV_PRODUCT_MINI_DV;
		}
		if (i == 34) {
			return DEV_PRODUCT_CAT_EYE;
		}
		// For example, i = 32 is in 31..33 and returns DEV_PRODUCT_BAT_WIFI (6).
		if (i == 36 || i == 52 || i == 53 || i == 30 || i == 55 || i == 40 || (i >= 31 && i <= 33)
				|| i == 54 || i == 77 || i == 81 || i == 87) {
			return DEV_PRODUCT_BAT_WIFI;
		}
		if (i == 38 || i == 50 || i == 51) {
			return DEV_PRODUCT_38_4G;
		}
		// Code 35, the one isAPCamera accepts, lands here as DEV_PRODUCT_BAT_WIFI_PIR (5).
		if (i == 39 || i == 10 || i == 28 || i == 35 || i == 37) {
			return DEV_PRODUCT_BAT_WIFI_PIR;
		}
		// Any unlisted code, including negatives and 41, 42, 46, 47, 59 and 70 to 76, gets
		// DEV_PRODUCT_PTZ, so an unknown code is never rejected.
		return DEV_PRODUCT_PTZ;
	}

	/**
	 * True for exactly the codes getDevType maps to DEV_PRODUCT_SOLAR_4G or DEV_PRODUCT_38_4G; for
	 * example, 50 is true here and maps to DEV_PRODUCT_38_4G.
	 */
	public static boolean is4G(int i) {
		return i == 13 || i == 14 || i == 23 || i == 24 || i == 84 || i == 38 || i == 56 || i == 50 || i == 73
				|| i == 51 || i == 57 || i == 58 || i == 61 || i == 86 || i == 80;
	}

	/**
	 * Only code 35 counts; it is also in the isSupportLowShowAndImg, isSupportWifiSig and
	 * isSupportWorkMode sets.
	 */
	public static boolean isAPCamera(int i) {
		return i == 35;
	}

	public static boolean isBatDoorBellAlamTimeLen(int i) {
		return i == 77;
	}

	/**
	 * Codes 57, 58 and 61 all also pass isSupportWorkMode, so for them a work mode exists but
	 * cannot be switched.
	 */
	public static boolean isNotAllowCutWorkMode(int i) {
		return i == 61 || i == 57 || i == 58;
	}

	/**
	 * Disjoint from isUnShowSDSize, so no code is both shown and hidden.
	 */
	public static boolean isShowFreeSDSize(int i) {
		return i == 18 || i == 26;
	}

	/**
	 * Default-true test: every code except 81 and 55 passes, a much wider set than isSupportPTZ
	 * accepts.
	 */
	public static boolean isShowPTZ(int i) {
		return i != 81 && i != 55;
	}

	/**
	 * Ignores its argument and returns false for every code.
	 */
	public static boolean isSupportAudio(int i) {
		return false;
	}

	public static boolean isSupportBatValueGone(int i) {
		return i == 54 || i == 73 || i == 77 || i == 86;
	}

	/**
	 * Uses the same exclusion as isSupportMessagePush, so for codes 57 and 58 both features are
	 * off together.
	 */
	public static boolean isSupportCloudStorage(int i) {
		return i != 57 && i != 58;
	}

	public static boolean isSupportIRAndLED(int i) {
		return i == 50 || i == 51 || i == 52 || i == 53 || i == 24 || i == 84 || i == 55 || i == 81 || i == 58
				|| i == 57 || i == 61 || i == 80;
	}

	public static boolean isSupportLED(int i) {
		return i == 38 || i == 39 || i == 46 || i == 47;
	}

	/**
	 * Every code here is also 4G by is4G; 56, 61, 73 and 86 are 4G but are left out.
	 */
	public static boolean isSupportLowShow(int i) {
		return i == 13 || i == 14 || i == 23 || i == 24 || i == 84 || i == 38 || i == 50 || i == 51 || i == 57
				|| i == 58 || i == 80;
	}

	/**
	 * The same set as isSupportLowShow with code 35 added, so the two differ only for 35.
	 */
	public static boolean isSupportLowShowAndImg(int i) {
		return i == 13 || i == 14 || i == 23 || i == 24 || i == 84 || i == 38 || i == 50 || i == 51 || i == 35
				|| i == 57 || i == 58 || i == 80;
	}

	/**
	 * Default-true test: every code except 57 and 58 passes.
	 */
	public static boolean isSupportMessagePush(int i) {
		return i != 57 && i != 58;
	}

	public static boolean isSupportNewBatImg(int i) {
		return i == 23 || i == 50 || i == 52 || i == 53;
	}

	public static boolean isSupportNewRecharge(int i) {
		return i == 51 || i == 57 || i == 58 || i == 84 || i == 80;
	}

	public static boolean isSupportOTA(int i) {
		return i == 34 || i == 36 || i == 87;
	}

	/**
	 * Every code except 51 falls through getDevType to DEV_PRODUCT_PTZ, while 51 maps to
	 * DEV_PRODUCT_38_4G.
	 */
	public static boolean isSupportPTZ(int i) {
		return i == 46 || i == 47 || i == 42 || i == 51 || i == 59;
	}

	/**
	 * A superset of isSupportRedLedGone: every code that passes that test also passes this one.
	 */
	public static boolean isSupportRedLedAuto(int i) {
		return i == 24 || i == 84 || i == 61 || i == 55 || i == 81 || i == 57 || i == 58 || i == 80;
	}

	/**
	 * Each code here (24, 55, 57, 58, 81) also passes isSupportRedLedAuto.
	 */
	public static boolean isSupportRedLedGone(int i) {
		return i == 24 || i == 58 || i == 55 || i == 81 || i == 57;
	}

	public static boolean isSupportTYNLap(int i) {
		return i == 41;
	}

	/**
	 * Explicit allow-list; a new code is false unless it is added here.
	 */
	public static boolean isSupportWifiSig(int i) {
		return i == 55 || i == 36 || i == 73 || i == 35 || i == 57 || i == 58 || i == 34 || i == 50 || i == 51
				|| i == 59 || i == 38 || i == 81 || i == 61 || i == 86 || i == 87;
	}

	/**
	 * The largest allow-list here at 22 codes; it includes all three codes that
	 * isNotAllowCutWorkMode blocks.
	 */
	public static boolean isSupportWorkMode(int i) {
		return i == 23 || i == 56 || i == 28 || i == 30 || i == 35 || i == 36 || i == 54 || i == 37 || i == 41
				|| i == 46 || i == 47 || i == 50 || i == 51 || i == 52 || i == 53 || i == 73 || i == 57 || i == 58
				|| i == 59 || i == 61 || i == 86 || i == 87;
	}

	/**
	 * Code 87 is here and in isSupportOTA, so it hides SD size while supporting OTA.
	 */
	public static boolean isUnShowSDSize(int i) {
		return i == 56 || i == 36 || i == 87;
	}

	/**
	 * Returns true where PIR sensitivity is not supported; the inverted name means callers show
	 * the setting only when this is false.
	 */
	public static boolean isUnSupportPirSensitivity(int i) {
		return i == 51 || i == 24 || i == 55 || i == 59 || i == 61 || i == 81 || i == 57;
	}

}
