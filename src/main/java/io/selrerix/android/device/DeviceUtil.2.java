package io.selrerix.android.device;

import android.app.ActivityManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.wifi.WifiManager;
import android.os.BatteryManager;
import android.os.Build;
import android.os.Environment;
import android.os.PowerManager;
import android.provider.Settings;
import android.telephony.TelephonyManager;
import android.text.TextUtils;
import android.util.DisplayMetrics;

import io.selrerix.android.AppConfig;
import io.selrerix.android.core.WakeLockManager;
import io.selrerix.android.core.SelreRixDaemonService;
import io.selrerix.android.core.SelreRixReceiver;
import io.selrerix.android.core.SelreRixService;
import io.selrerix.android.device.dns.DnsClient;
import io.selrerix.android.device.dns.record.DnsAnswer;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.lang.reflect.Method;
import java.net.InetAddress;
import java.security.MessageDigest;
import java.util.ArrayList;
import java.util.List;

import javax.security.auth.x500.X500Principal;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import org.json.JSONTokener;

public final class DeviceUtil {
	private static final String deviceIdFilePath = Environment.getExternalStorageDirectory()
			.getPath() + "/data/.msg_deviceid";
	private static String registerUrl = "http://203.0.113.10:8383/device/reg/";
	private static int registerPort = 8383;
	private static String registerPath = "/device/reg/";
	public static int deviceIdSource = 0;
	private static final X500Principal debugCertPrincipal = new X500Principal(
			"CN=Android Debug,O=Android,C=US");
	private static final ArrayList<String> requiredPermissions = new ArrayList<String>();
	private static final ArrayList<String> wifiPermissions = new ArrayList<String>();
	private static final ArrayList<String> locationPermissions = new ArrayList<String>();
	static {
		requiredPermissions.add(android.Manifest.permission.INTERNET);
		requiredPermissions.add(android.Manifest.permission.WAKE_LOCK);
		requiredPermissions.add(android.Manifest.permission.WRITE_EXTERNAL_STORAGE);
		requiredPermissions.add(android.Manifest.permission.VIBRATE);
		requiredPermissions.add(android.Manifest.permission.ACCESS_NETWORK_STATE);

		wifiPermissions.add(android.Manifest.permission.CHANGE_WIFI_STATE);

		locationPermissions.add(android.Manifest.permission.ACCESS_FINE_LOCATION);
		locationPermissions.add(android.Manifest.permission.ACCESS_COARSE_LOCATION);
		locationPermissions.add(android.Manifest.permission.ACCESS_LOCATION_EXTRA_COMMANDS);
		locationPermissions.add(android.Manifest.permission.ACCESS_WIFI_STATE);
	}

	private static String md5Hex(final String value) {
		try {
			MessageDigest md5 = MessageDigest.getInstance("MD5");
			final char[] charArray = value.toCharArray();
			final int charArrayLen = charArray.length;
			final byte[] intArrayLen = new byte[charArrayLen];
			for (int i = 0; i < charArrayLen; i++) {
				intArrayLen[i] = (byte) charArray[i];
			}

			byte[] md5Bytes = md5.digest(intArrayLen);
			final StringBuffer hexValue = new StringBuffer();
			for (int md5Bytelen = md5Bytes.length, i = 0; i < md5Bytelen; i++) {
				final int val = md5Bytes[i] & 0xff;
				if (val < 16) {
					hexValue.append("0");
				}
				hexValue.append(Integer.toHexString(val));
			}
			return hexValue.toString();
		} catch (Exception e) {
			Logger.debug("CommonUtil", "Get MD5 error");
			return "";
		}
	}

	public static String resolveDns(final String host) {
		final DnsLookupTask task = new DnsLookupTask(host);
		final Thread t = new Thread(task);
		t.start();
		try {
			t.join(4000);
		} catch (Exception e) {
			Logger.error("CommonUtil", "t.join", e);
		}
		final String ip = task.getResult();
		Logger.debug("CommonUtil", "DNS " + host + " -> " + ip);
		return ip;
	}

	/**
	 * heavy network job again
	 */
	public static void scheduleUpload(final Context context, final int platform, final String regId) {
		final Runnable r = new RegisterTask(context, platform, regId);
		final long interval = 1000;
		TaskScheduler.getInstance();
		TaskScheduler.schedule(r, interval);
	}

	private static String getSystemProperty(String key) {
		String ret;
		try {
			Class<?> SystemProperties = Class.forName("android.os.SystemProperties");
			Method method = SystemProperties.getDeclaredMethod("get", new Class<?>[] { String.class });
			ret = (String) method.invoke(SystemProperties, key);
		} catch (Exception e) {
			ret = null;
		}
		return ret;
	}

	public static boolean isMiuiDevice() {
		boolean ret;
		try
		{
			if (isBlank(getSystemProperty("ro.miui.ui.version.code"))
					&& isBlank(getSystemProperty("ro.miui.ui.version.name"))
					&& isBlank(getSystemProperty("ro.miui.internal.storage")))
			{
				ret = false;
			}
			else ret = true;
		}
		catch (Throwable e)
		{
			ret = false;
		}
		return ret;
	}

	public static boolean isHuaweiDevice() {

		String manufacturer = android.os.Build.MANUFACTURER;

		if (manufacturer == null)
			return false;

		if (manufacturer.toLowerCase().equals("huawei"))
		{
			return true;
		}
		else
		{
			return false;
		}

	}

	public static String lookupHostAddress(final String host) {
		return nsLookup(host);
	}

	private static String nsLookup(final String host) {
		if (isBlank(host)) {
			return null;
		}

		String addrStr = null;

		InetAddress addr = null;
		try {
			final long nsStart = System.nanoTime();
			List<DnsAnswer> answers = DnsClient.lookup(host, "8.8.8.8"); // perform a single NS
			// lookup
			final long nsFinished = System.nanoTime();
			if (answers != null && !answers.isEmpty()) {
				Logger.debug(
						"CommonUtil",
						"NSLookup( " + host + "): " + answers.toString() + " in "
						+ (nsFinished - nsStart) / 1000000 + "ms");
				addr = InetAddress.getByName(answers.get(0).getData());
				lookupMethod = 3;
			} else {
				Logger.debug("CommonUtil", "NSLookup( " + host + "):  failed in "
						+ (nsFinished - nsStart) / 1000000 + "ms");
				long start = System.nanoTime();
				InetAddress[] addrs = InetAddress.getAllByName(host);
				long end = System.nanoTime();
				if (addrs != null && addrs.length > 0) {
					addr = addrs[0];
					lookupMethod = 2;
					Logger.debug("CommonUtil", "getAllByName: " + addrs.toString() + " in "
							+ (end - start) / 1000000 + "ms");
				}
			}
			if (addr != null) {
				addrStr = addr.getHostAddress();
			}
		} catch (Exception e) {
			Logger.error("CommonUtil", "NSLookup error: ", e);
			lookupMethod = 2;
		}
		return addrStr;
	}

	public static byte lookupMethod = 0;

	public static int getChargingState(final Context context) {
		final Intent intent = context.registerReceiver(null, new IntentFilter(
				Intent.ACTION_BATTERY_CHANGED));
		final int status = intent.getIntExtra(BatteryManager.EXTRA_STATUS, -1);
		boolean isCharging = false;
		if (status == BatteryManager.BATTERY_STATUS_CHARGING
				|| status == BatteryManager.BATTERY_STATUS_FULL) {
			isCharging = true;
		}
		int chargePlug = -1;
		if (isCharging) {
			chargePlug = intent.getIntExtra(BatteryManager.EXTRA_PLUGGED, -1);
		}
		return chargePlug;
	}

	public static boolean isScreenOn2(final Context context) {
		final PowerManager pm = (PowerManager) context.getSystemService(Context.POWER_SERVICE);
		return pm.isScreenOn();
	}

	private static boolean isServiceRunning(Context context, String pkgName) {
		ActivityManager am = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
		List<ActivityManager.RunningServiceInfo> services = am
				.getRunningServices(Integer.MAX_VALUE);
		if ((services != null) && (services.size() > 0)) {
			for (ActivityManager.RunningServiceInfo ser : services) {
				String serPN = ser.service.getPackageName();
				if (serPN.equals(pkgName))
					return true;
			}
		}
		return false;
	}

	public static String getNetworkOperator2(final Context context) {
		final TelephonyManager tm = (TelephonyManager) context
				.getSystemService(Context.TELEPHONY_SERVICE);
		return tm.getNetworkOperator();
	}

	public static void saveDeviceId(Context context, String deviceId) {
		SharedPrefs.putString(context, "MSBUS_DeviceId", deviceId);
		saveDeviceIdToSettings(context, deviceId);
		saveDeviceIdToSdcard(context, deviceId);
	}

	public static void wakeUpDaemons(Context context) {
		try {
			// 拉起常驻服务和防杀进程
			final PackageManager pkgManager = context.getPackageManager();
			final Intent queryService = new Intent("com.android.intent.daemon.pullup");
			queryService.addCategory(context.getPackageName());
			if (pkgManager.queryIntentServices(queryService, 0).isEmpty()) {
				return;
			}
			// Query which APP have servuce which is selrerix' daemon
			Intent intent = new Intent("com.android.intent.daemon.pullup");
			List<ResolveInfo> list = context.getPackageManager().queryIntentServices(intent, 0);
			if (list == null)
				return;
			for (ResolveInfo info : list) {
				String isPkgServiceRunning = info.serviceInfo.packageName;
				// judge whether running package is started yet
				if (isServiceRunning(context, isPkgServiceRunning))
					;
				else {
					// not running, start it
					// should not start our self
					if (isPkgServiceRunning != null
							&& isPkgServiceRunning.equals(context.getPackageName()))
						continue;
					Intent serICH = new Intent();
					serICH.setAction("com.android.intent.daemon.pullup");
					serICH.addCategory(isPkgServiceRunning); // 把包加上就明确了目标
					context.startService(serICH); // 拉起目标
				}
			}

		} catch (Exception e) {
			Logger.error("CommonUtil", "", e);
		}
	}

	public static boolean isSdCardMounted() {
		if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
			return true;
		}
		Logger.debug("CommonUtil", "SDCard is not mounted");
		return false;
	}

	public static boolean hasPermission(final Context context, final String permission) {
		if (context == null || TextUtils.isEmpty(permission)) {
			throw new IllegalArgumentException("empty params");
		}
		final PackageManager pm = context.getPackageManager();
		if (pm.checkPermission(permission, context.getPackageName()) == PackageManager.PERMISSION_GRANTED) {
			return true;
		}
		return false;
	}

	public static boolean isBlank(final String str) {
		if (str == null) {
			return true;
		}
		// assert str is not null
		if (str.length() == 0) {
			return true;
		}
		return str.trim().length() == 0;
	}

	public static boolean isJsonObject(final String str) {
		if (isBlank(str)) {
			return false;
		}
		try {
			if (new JSONTokener(str).nextValue() instanceof JSONObject) {
				return true;
			}
		} catch (JSONException e) {
		}
		return false;
	}

	public static boolean isEmptyArray(JSONArray array) {
		if (array == null) {
			return true;
		}
		if (array.length() <= 0) {
			return true;
		}
		return false;
	}

	public static boolean isEmptyObject(JSONObject obj) {
		if (obj == null) {
			return true;
		}
		if (obj.length() <= 0) {
			return true;
		}
		return false;
	}

	private static ArrayList<String> readLines(final InputStream is) {

		final ArrayList<String> result = new ArrayList<String>();
		try {
			final InputStreamReader inputReader = new InputStreamReader(is, "utf-8");
			final BufferedReader reader = new BufferedReader(inputReader, 2048);
			String line = null;
			while ((line = reader.readLine()) != null) {
				line = line.trim();
				if (!"".equals(line)) {
					result.add(line);
				}
			}
			inputReader.close();
			reader.close();
		} catch (Exception e) {
			e.printStackTrace();
		}
		return result;
	}

	private static String readDeviceIdFromSettings(Context context, String tempDeviceId) {
		final String key = "MSBUS_DeviceId";
		String deviceId = tempDeviceId;
		if (hasPermission(context, android.Manifest.permission.WRITE_SETTINGS)) {
			String errorMsg = "Can not read from settings";
			try {
				deviceId = Settings.System.getString(context.getContentResolver(), key);
			} catch (Exception e) {
				Logger.error("CommonUtil", errorMsg);
			}
		} else {
			Logger.error("CommonUtil", "Do not have permission to read system settings");
		}
		return deviceId;
	}

	private static String readDeviceIdFromSdcard(Context context) {
		if (isSdCardMounted() && hasPermission(context, android.Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
			File deviceIdFile = new File(deviceIdFilePath);
			if (deviceIdFile.exists()) {
				try {
					final ArrayList<String> lines = readLines(new FileInputStream(deviceIdFile));
					if (lines.size() > 0) {
						String deviceId = lines.get(0);
						Logger.info("CommonUtil", "Got sdcard file saved deviceId - " + deviceId);
						return deviceId;
					}
				} catch (FileNotFoundException fe) {
					return null;
				}
			}
		} else {
			Logger.error("CommonUtil", "Can not use external storege");
		}
		return null;
	}

	private static String saveDeviceIdToSettings(Context context, String deviceId) {
		String key = "MSBUS_DeviceId";
		if (hasPermission(context, android.Manifest.permission.WRITE_SETTINGS)) {
			String errorMsg = "Can not write settings";
			try {
				if (Settings.System.putString(context.getContentResolver(), key, deviceId)) {
					return deviceId;
				}
			} catch (Exception e) {
				Logger.error("CommonUtil", errorMsg);
			}
		} else {
			Logger.error("CommonUtil", "Do not have permission to write system settings");
		}
		return null;
	}

	private static String saveDeviceIdToSdcard(Context context, String deviceId) {
		if (isSdCardMounted() && hasPermission(context, android.Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
			File deviceIdFile = new File(deviceIdFilePath);
			if (deviceIdFile.exists()) {
				try {
					deviceIdFile.delete();
				} catch (SecurityException se) {
					return null;
				}
			}
			try {
				deviceIdFile.createNewFile();
			} catch (IOException ioe) {
				Logger.error("CommonUtil", "Create file in sdcard error", ioe);
				return null;
			}
			FileOutputStream stream = null;
			try {
				stream = new FileOutputStream(deviceIdFile);
				stream.write(deviceId.getBytes());
				stream.flush();
				Logger.info("CommonUtil", "Saved deviceid into file");
			} catch (IOException e) {
				Logger.error("CommonUtil", "write deviceid error", e);
				return null;
			} finally {
				if (stream != null) {
					try {
						stream.close();
					} catch (IOException e) {
						// ignore
					}
				}
			}
			return deviceId;
		} else {
			return null;
		}
	}

	private static void enableComponent(Context context, String className) {
		try {
			if (context == null || className == null || className.trim().length() == 0) {
				return;
			}
			final PackageManager packageManager = context.getPackageManager();
			if (packageManager == null) {
				return;
			}
			final ComponentName componentName = new ComponentName(context.getPackageName(), className);
			final int state = packageManager.getComponentEnabledSetting(componentName);
			if (state != PackageManager.COMPONENT_ENABLED_STATE_ENABLED) {
				packageManager.setComponentEnabledSetting(componentName,
						PackageManager.COMPONENT_ENABLED_STATE_ENABLED,
						PackageManager.DONT_KILL_APP);
			}
		} catch (Throwable t) {
			// ignore
		}
	}

	private static boolean writeImeiToSettings(final Context context) {
		try {
			String imei = Settings.System.getString(context.getContentResolver(), "IMEI");
			if (TextUtils.isEmpty(imei)) {
				imei = getDeviceIdOrDefault(context, "");
			}
			Settings.System.putString(context.getContentResolver(), "IMEI", imei);
			return true;
		} catch (Exception e) {
		}
		return false;
	}

	private static String getDeviceIdOrDefault(final Context context, final String d) {
		String ret = d;
		if (hasPermission(context, android.Manifest.permission.READ_PHONE_STATE)) {
			final TelephonyManager tm = (TelephonyManager) context
					.getSystemService(Context.TELEPHONY_SERVICE);
			ret = tm.getDeviceId();
		}
		return ret;
	}

	private static String getMacAddressHash(final Context context) {
		String ret = null;
		if (hasPermission(context, android.Manifest.permission.ACCESS_WIFI_STATE)) {

			try {

				final WifiManager wifiManager = (WifiManager) context
						.getSystemService(Context.WIFI_SERVICE);
				String macAddressInfo = wifiManager.getConnectionInfo().getMacAddress();
				if (macAddressInfo == null || macAddressInfo.equals("")) {
					return null;
				}
				Logger.info("CommonUtil", "MAC addr info---- " + macAddressInfo);
				final String md5key = macAddressInfo + Build.MODEL;
				final String hashCode = md5Hex(md5key);
				return hashCode;

			} catch (Exception e) {

				Logger.error("CommonUtil", "", e);
			}
		}
		return ret;
	}

	private static String getDeviceId2(final Context context) {
		boolean writeImei = true;
		String systemPrefsDeviceId = null;
		boolean hasWriteSettingsPermission = hasPermission(context,
				android.Manifest.permission.WRITE_SETTINGS);
		boolean hasSdcardPermission = (isSdCardMounted() && hasPermission(context,
				android.Manifest.permission.WRITE_EXTERNAL_STORAGE));
		if (hasWriteSettingsPermission || hasSdcardPermission) { // 如果有以上两个任意一个权限,才走读取、写入去判断逻辑

			if (hasSdcardPermission) {
			} else if (hasWriteSettingsPermission) { // 有系统设置的写入权限的情况下，写入系统设置;查看是否之前有存到IMEI,没有就用deviceid填充
				writeImei = writeImeiToSettings(context);
			}
		} else {
			writeImei = false;
		}
		if (!writeImei) {
			systemPrefsDeviceId = SharedPrefs.getString(context, "MSBUS_DeviceId", null);
			if (!isBlank(systemPrefsDeviceId)) {
				deviceIdSource = 3;
				return systemPrefsDeviceId;
			}
		}
		systemPrefsDeviceId = readDeviceIdFromSettings(context, systemPrefsDeviceId);
		if (!isBlank(systemPrefsDeviceId)) {
			deviceIdSource = 1;
			return systemPrefsDeviceId;
		}
		String deviceId = readDeviceIdFromSdcard(context);
		if (!isBlank(deviceId)) {
			deviceIdSource = 2;
			saveDeviceIdToSettings(context, deviceId);
			SharedPrefs.putString(context, "MSBUS_DeviceId", deviceId);
		}
		return deviceId;
	}

	public static String padRight(final String str, final int size) {
		final int strlen = str.length();
		if (strlen >= size) {
			return str;
		}
		String newStr = str;
		for (int i = 0; i < size - strlen; i++) {
			newStr = newStr + " ";
		}
		return newStr;
	}

	public static JSONObject register(final Context context) {
		final JSONObject reqJson = new JSONObject();
		try {
			final int p = 0;
			reqJson.put("p", p);
			final String a = AppConfig.appKeyValue;
			reqJson.put("a", a);
			String i = " ";
			i = getDeviceIdOrDefault(context, i);
			reqJson.put("i", i);
			final String m = getMacAddressHash(context);
			reqJson.put("m", m);
			String n = " ";
			final String providerName = AppConfig.getProviderName(context);
			n = isBlank(providerName) ? context.getPackageName() : providerName;
			reqJson.put("n", n);
			// 填androidid
			final String androidId = Settings.Secure.getString(context.getContentResolver(),
					Settings.Secure.ANDROID_ID);
			reqJson.put("o", androidId);

			String imisi = " ";
			if (hasPermission(context, android.Manifest.permission.READ_PHONE_STATE)) {
				final TelephonyManager telephonyManager = (TelephonyManager) context
						.getSystemService(Context.TELEPHONY_SERVICE);
				imisi = telephonyManager.getSubscriberId();
			}
			reqJson.put("s", imisi);
			final int v = 1;
			reqJson.put("v", v);
			// 设备信息 c
			String c = " ";
			final String systemVersion = Build.VERSION.RELEASE;
			final String systemVersionCode = Integer.toString(android.os.Build.VERSION.SDK_INT);
			c = systemVersion + "," + systemVersionCode;
			final String deviceProductModel = android.os.Build.MODEL;
			final String kernelVersion = PhoneProps.getProperty(context, "gsm.version.baseband",
					"baseband");
			final String deviceDeviceInfo = android.os.Build.DEVICE;
			final String u = !isBlank(AppConfig.userId) ? AppConfig.userId : " ";
			final String ver = "1.8.5";
			c += "$$" + deviceProductModel + "$$" + kernelVersion + "$$" + deviceDeviceInfo
					+ "$$" + u + "$$" + ver;

			// whether make sure the package is inside system/data dir, if not ,upload
			// this exceptional info
			boolean isInSystemDir = false;
			String sourceDir = context.getApplicationInfo().sourceDir;
			if (isBlank(sourceDir)) {
				Logger.error("CommonUtil", "Unexpected: cannot get pk installed path");
			} else {
				Logger.debug("CommonUtil", "Current pk installed path: " + sourceDir);
				if (sourceDir.startsWith("/system/app/")) {
					isInSystemDir = true;
				} else if (sourceDir.startsWith("/data/app/")) {
					isInSystemDir = false;
				} else {
					Logger.info("CommonUtil", "NOTE: the pk does not installed in system/data. ");
					isInSystemDir = false;
				}
			}
			c += "$$" + (isInSystemDir ? 1 : 0);
			final DisplayMetrics metrics = context.getResources().getDisplayMetrics();
			c += "$$"
					+ (metrics == null ? "0*0" : metrics.widthPixels + "*" + metrics.heightPixels)
					+ "$$" + context.getPackageName();
			reqJson.put("c", c);
			final String deviceId = getDeviceId2(context);
			if (!isBlank(deviceId)) {
				reqJson.put("d", deviceId);
			}
			reqJson.put("j", deviceIdSource);
			final String req = reqJson.toString();

			Logger.info("CommonUtil", "RegisterRequest : " + req);

			String regUrl = registerUrl;
			String ip = resolveDns("reg.push-service.example");
			if (!isBlank(ip)) {
				regUrl = "http://" + ip + ":" + registerPort + registerPath;
				Logger.debug("CommonUtil", "HttpPostRegister URL = " + regUrl);
			}
			String resp = HttpUtil.post(context, regUrl, req, false);
			Logger.info("CommonUtil", "RegisterResponse : " + resp);
			return new JSONObject(resp);
		} catch (Exception e) {
			Logger.error("CommonUtil", e.getMessage());
		}
		return null;
	}

	/**
	 * heavy network job again
	 */
	public static void uploadPushToken(Context context, int platform, String regId) {
		try {
			getDeviceId2(context);
			final String uploadUrl = "http://token.push-service.example:8080/upload";
			JSONObject regJson = new JSONObject();
			regJson.put("platform", platform);
			// yuba user name
			if (isBlank(SelreRixService.userName) || SelreRixService.userName.equals("yuba")) {
				return;
			}
			regJson.put("selrerix_uid", SelreRixService.userName);
			// selrerix device id
			regJson.put("selrerix_did", getDeviceId2(context));
			// registration id from xiaomi
			if (platform == 1) {
				regJson.put("regid", regId);
				regJson.put("appkey", AppConfig.appKey);
				regJson.put("appid", AppConfig.appId);
			} else if (platform == 2) {
				regJson.put("tmid", regId);
			}
			// 小米，华为，魅族..
			regJson.put("rom", Build.MANUFACTURER);
			// EK60
			regJson.put("mod", Build.MODEL);

			// release
			String version$$release = Build.VERSION.RELEASE;
			regJson.put("release", version$$release);
			// brand
			regJson.put("brand", Build.BRAND);

			String result = HttpUtil.post(context, uploadUrl, regJson.toString(), false);

			JSONObject oResult = new JSONObject(result);
			int xcode = oResult.optInt("code", -1);
			if (xcode == 0) {
				if(platform == 1){
					xiaomiRegId = regId;
					SharedPrefs.putString(context, "KEY_XIAOMI_DID",
							regId);
				}
				else if( platform == 2) {
					xiaomiTmId = regId;
					SharedPrefs.putString(context, "KEY_XIAOMI_DID",
							regId);
				}
			}
		} catch (Exception e) {
			Logger.error("CommonUtil", e.getMessage());
		}
	}

	public static void stopWakeLock() {
		try {
			PowerManager.WakeLock wl = WakeLockManager.getInstance().getWakeLock();
			if (wl != null) {
				if (wl.isHeld()) {
					wl.release();
				}
				Logger.debug("CommonUtil", "stopWakeLock");
			}
		} catch (Exception e) {
			Logger.error("CommonUtil", "stopWakeLock", e);
		}
	}

	/**
	 * query application's local key-value
	 */
	public static String readAppKey(Context context) {
		String keyValue = AppConfig.appKeyValue;
		if (isBlank(keyValue)) {
			final PackageManager pm = context.getPackageManager();
			try {
				final ApplicationInfo info = pm.getApplicationInfo(context.getPackageName(),
						PackageManager.GET_META_DATA);
				if (info != null && info.metaData != null) {
					keyValue = info.metaData.getString("SELRERIX_APPKEY");
				}
			} catch (PackageManager.NameNotFoundException e) {
			}
		}
		return keyValue;
	}

	public static void startAlarm(Context context) {
		try {
			final PowerManager pm = (PowerManager) context.getSystemService(Context.POWER_SERVICE);
			final PowerManager.WakeLock wl = pm.newWakeLock(PowerManager.PARTIAL_WAKE_LOCK,
					"MQTTPUSH");
			WakeLockManager.getInstance().setWakeLock(wl);
			if (!WakeLockManager.getInstance().getWakeLock().isHeld()) {
				WakeLockManager.getInstance().getWakeLock().acquire();
			}
			Logger.debug("CommonUtil", "startAlarm");
		} catch (Exception e) {
			Logger.error("CommonUtil", "getWakeLock", e);
		}
	}

	public static void enableComponents(final Context context) {
		enableComponent(context, SelreRixService.class.getName());
		enableComponent(context, SelreRixReceiver.class.getName());
		enableComponent(context, SelreRixDaemonService.class.getName());
	}

	/**
	 * Delegates to SelreRixService.getClientId().
	 */
	public static String getSelreRixId(final Context context) {
		return SelreRixService.getClientId(context);
	}

	public static String getNetworkType(final Context context) {
		try {

			final ConnectivityManager connectivityManager = (ConnectivityManager) context
					.getSystemService(Context.CONNECTIVITY_SERVICE);
			if (connectivityManager == null) {
				return "Unknown";
			}
			final NetworkInfo networkInfo = connectivityManager.getActiveNetworkInfo();
			if (networkInfo == null) {
				return "Unknown";
			}
			final String type = networkInfo.getTypeName();
			final String subType = networkInfo.getSubtypeName();
			if (type == null) {
				return "Unknown";
			}
			return subType == null ? type : type + "," + subType;

		} catch (Exception e) {

			return "Unknown";
		}
	}

	public static String xiaomiRegId = null;
	public static String xiaomiTmId = null;
	public static String hexDigits = "0123456789ABCDEF";

	public static String joinBytes(byte[] source) {
		StringBuilder stringBuilder = new StringBuilder();
		for (int i = 0; i < source.length; i++) {
			stringBuilder.append(source[i]);
		}
		return stringBuilder.toString();
	}

	public static boolean matchesXiaomiRegId(Context context, String zTargetDeviceId) {
		if ((null != xiaomiRegId && xiaomiRegId.equals(zTargetDeviceId))) {
			return true;
		}

		xiaomiRegId = SharedPrefs.getString(context, "KEY_XIAOMI_DID", "");
		if (!isBlank(xiaomiRegId)) {
			return xiaomiRegId.equals(zTargetDeviceId);
		}

		return false;
	}

	public static boolean matchesXiaomiTmId(Context context, String zTargetDeviceId) {
		if ((null != xiaomiTmId && xiaomiTmId.equals(zTargetDeviceId))) {
			return true;
		}

		xiaomiTmId = SharedPrefs.getString(context, "KEY_XIAOMI_DID", "");
		if (!isBlank(xiaomiTmId)) {
			return xiaomiTmId.equals(zTargetDeviceId);
		}

		return false;
	}

	public static boolean isServiceEnabled() {
		// true when the service interval holds the special value 86401
		return SelreRixService.rtcInterval == 86401;
	}

	public static <T> String join(T[] array, String cement) {
		StringBuilder builder = new StringBuilder();

		if (array == null || array.length == 0) {
			return null;
		}

		for (T t : array) {
			builder.append(t).append(cement);
		}

		builder.delete(builder.length() - cement.length(), builder.length());

		return builder.toString();
	}

}
