/*
 * Static helpers with no instance state: byte-order conversions between ints, shorts, longs and
 * byte arrays, permission checks and requests, SharedPreferences storage, network reachability
 * probes, vendor build detection and vibration. Preferences live in three stores: a private common
 * file, a private file whose keys carry a device id for product type, mode and password, and the
 * default preferences holding Base64-encoded serialized objects. Reachability probes either run
 * the system ping command and read its exit code or resolve a host through DNS, and both block the
 * caller. Logging helpers build strings but emit nothing, and the short wrappers at the end
 * forward to the main methods under other names.
 */
package app.camera;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.ActivityManager;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.content.res.TypedArray;
import android.os.Build;
import android.os.Vibrator;
import android.preference.PreferenceManager;
import android.support.v4.app.ActivityCompat;
import android.telephony.TelephonyManager;
import android.text.TextUtils;
import android.util.Base64;

import android.support.v4.content.ContextCompat;

import java.io.BufferedReader;
import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.net.Inet4Address;
import java.net.InetAddress;
import java.text.DecimalFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;

/**
 * Suppresses the lint warning about the new Integer and new Long boxing used in the byte
 * conversion helpers.
 */
@SuppressLint({ "UseValueOf", "ShowToast" })
public class CommonUtil
{
  private static final String TAG = "----CommonUtil";
  private static final String KEY_MIUI_VERSION_CODE = "ro.miui.ui.version.code";
  private static final String KEY_MIUI_VERSION_NAME = "ro.miui.ui.version.name";
  private static final String KEY_MIUI_INTERNAL_STORAGE = "ro.miui.internal.storage";
  // Always true; logInternal and logDxs test it, yet neither writes anything either way.
  private static final Boolean DEBUG = Boolean.valueOf(true);

  // Collects only the permissions not yet granted and requests them in one batch with request code
  // 0; when all are granted, no request is made. The result arrives in the activity's
  // onRequestPermissionsResult.
  public static void requestAppPermissions(Activity activity)
  {
    List<String> missing = new ArrayList<String>();
    if (!checkPermission(activity, "android.permission.WRITE_EXTERNAL_STORAGE"))
      missing.add("android.permission.WRITE_EXTERNAL_STORAGE");
    if (!checkPermission(activity, "android.permission.RECORD_AUDIO"))
      missing.add("android.permission.RECORD_AUDIO");
    if (!checkPermission(activity, "android.permission.CAMERA"))
      missing.add("android.permission.CAMERA");
    if (!checkPermission(activity, "android.permission.ACCESS_WIFI_STATE"))
      missing.add("android.permission.ACCESS_WIFI_STATE");
    if (!checkPermission(activity, "android.permission.ACCESS_WIFI_STATE"))
      missing.add("android.permission.ACCESS_WIFI_STATE");
    if (!checkPermission(activity, "android.permission.ACCESS_NETWORK_STATE"))
      missing.add("android.permission.ACCESS_NETWORK_STATE");
    if (!checkPermission(activity, "android.permission.ACCESS_FINE_LOCATION"))
      missing.add("android.permission.ACCESS_FINE_LOCATION");
    if (!checkPermission(activity, "android.permission.ACCESS_COARSE_LOCATION"))
      missing.add("android.permission.ACCESS_COARSE_LOCATION");
    if (!checkPermission(activity, "android.permission.CHANGE_WIFI_STATE"))
      missing.add("android.permission.CHANGE_WIFI_STATE");
    if (!checkPermission(activity, "android.permission.READ_PHONE_STATE"))
      missing.add("android.permission.READ_PHONE_STATE");
    if (missing.size() > 0)
    {
      String[] permissions = new String[missing.size()];
      for (int i = 0; i < missing.size(); i++)
        permissions[i] = missing.get(i);
      ActivityCompat.requestPermissions(activity, permissions, 0);
    }
  }

  // Uses reflection to write SCREEN_ORIENTATION_UNSPECIFIED into the activity's private
  // mActivityInfo; returns false when the field is missing or cannot be accessed on this platform
  // build.
  public static boolean unlockOrientation(Activity activity)
  {
    try
    {
      Field field = Activity.class.getDeclaredField("mActivityInfo");
      field.setAccessible(true);
      ActivityInfo activityInfo = (ActivityInfo)field.get(activity);
      activityInfo.screenOrientation = ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED;
      field.setAccessible(false);
      return true;
    }
    catch (Exception e)
    {
      e.printStackTrace();
      return false;
    }
  }

  // Reads bytes[0..3] as a big-endian unsigned 32-bit value and needs at least four bytes. Only
  // the top byte is widened to long before shifting, which keeps results above 2^31 positive:
  // {0xFF,0,0,0} gives 4278190080.
  public static final long bytesToLong(byte[] bytes)
  {
    return (long)(bytes[0] & 0xFF) << 24 | (bytes[1] & 0xFF) << 16 | (bytes[2] & 0xFF) << 8 | bytes[3] & 0xFF;
  }

  // Uses the leading digits of the release string, so "10" yields 10. A non-digit first
  // character makes Integer.valueOf throw NumberFormatException.
  public static int getAndroidMajorVersion()
  {
    String major = null;
    char[] release = Build.VERSION.RELEASE.toCharArray();
    if ((release != null) && (release.length >= 1))
    {
      // Starting at 1 always keeps the first character, so "8.1.0" stops at the dot and yields
      // "8".
      int end = 1;
      while ((end < release.length) && Character.isDigit(release[end]))
        end++;
      major = String.valueOf(release, 0, end);
    }
    // An empty release string skips the scan above and falls back to 0.
    if (major == null)
      major = "0";
    return Integer.valueOf(major).intValue();
  }

  // Formats with the default locale and time zone; a null argument throws when it is unboxed.
  public static String formatDate(Long time)
  {
    return new SimpleDateFormat("yyyy-MM-dd").format(new Date(time.longValue()));
  }

  // Minutes are not wrapped into hours: 125 gives "02:05" and 3725 gives "62:05". The "00" pattern
  // pads each part to two digits.
  public static String formatDuration(long seconds)
  {
    DecimalFormat format = new DecimalFormat("00");
    return format.format(seconds / 60L) + ":" + format.format(seconds % 60L);
  }

  // Reverses saveSerializedPreference: decodes the Base64 string stored under key and deserializes
  // it with Java serialization. Returns null when the key is absent or empty, and also when
  // decoding or deserializing fails, so callers cannot tell a missing value from a corrupt one.
  public static Object getSerializedPreference(Context context, String key)
  {
    SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(context);
    try
    {
      String encoded = preferences.getString(key, "");
      if ((encoded != null) && (!encoded.equals("")))
      {
        byte[] bytes = Base64.decode(encoded.getBytes(), Base64.DEFAULT);
        ByteArrayInputStream byteStream = new ByteArrayInputStream(bytes);
        ObjectInputStream objectStream = new ObjectInputStream(byteStream);
        Object value = objectStream.readObject();
        byteStream.close();
        objectStream.close();
        return value;
      }
      return null;
    }
    catch (Exception e)
    {
      e.printStackTrace();
    }
    return null;
  }

  // Puts the least significant byte first: 0x01020304 gives {0x04, 0x03, 0x02, 0x01}, which
  // bytesToIntLittleEndian reads back. The arithmetic shift does no harm because each step keeps
  // only the low eight bits.
  public static final byte[] intToLittleEndianBytes(int value)
  {
    byte[] bytes = new byte[4];
    for (int i = 0; i < 4; i++)
    {
      bytes[i] = new Integer(value & 0xFF).byteValue();
      value >>= 8;
    }
    return bytes;
  }

  // Puts the most significant byte first: 0x01020304 gives {0x01, 0x02, 0x03, 0x04}, the layout
  // bytesToLong reads back as an unsigned value.
  public static final byte[] intToBigEndianBytes(int value)
  {
    byte[] bytes = new byte[4];
    bytes[3] = new Integer(0xFF & value).byteValue();
    bytes[2] = new Integer(0xFF & value >>> 8).byteValue();
    bytes[1] = new Integer(0xFF & value >>> 16).byteValue();
    bytes[0] = new Integer(0xFF & value >>> 24).byteValue();
    return bytes;
  }

  // Keeps the low eight bits, so 300 becomes 44 and 255 becomes the byte -1.
  public static final byte intToByte(int value)
  {
    return new Integer(value & 0xFF).byteValue();
  }

  // Keeps only the low 16 bits, high byte first: 0x1234 gives {0x12, 0x34}, and bytesToShort
  // reverses it.
  public static final byte[] shortToBigEndianBytes(int value)
  {
    byte[] bytes = new byte[2];
    bytes[1] = new Integer(0xFF & value).byteValue();
    bytes[0] = new Integer(0xFF & value >>> 8).byteValue();
    return bytes;
  }

  // Matches when the upper-cased SIM country code contains "CN"; an empty or null code returns
  // false.
  public static boolean isSimInChina(Context context)
  {
    String countryIso = ((TelephonyManager)context.getSystemService("phone")).getSimCountryIso();
    if (!TextUtils.isEmpty(countryIso))
    {
      String upperIso = countryIso.toUpperCase(Locale.US);
      if (upperIso.contains("CN"))
        return true;
    }
    return false;
  }

  // Scans running processes for one fixed process name and returns true only when its importance
  // is FOREGROUND or VISIBLE. A process absent from the list counts as background.
  public static final boolean isAppForeground(Context context)
  {
    List<ActivityManager.RunningAppProcessInfo> processes = ((ActivityManager)context.getSystemService("activity")).getRunningAppProcesses();
    for (ActivityManager.RunningAppProcessInfo processInfo : processes)
    {
      if (processInfo.processName.equals("com.mycam.cam"))
      {
        int importance = processInfo.importance;
        if ((importance != ActivityManager.RunningAppProcessInfo.IMPORTANCE_FOREGROUND) && (importance != ActivityManager.RunningAppProcessInfo.IMPORTANCE_VISIBLE))
        {
          logWithTag("CheckFourGroud", "后台显示");
          return false;
        }
        logWithTag("CheckFourGroud", "前台显示");
        return true;
      }
    }
    return false;
  }

  // Calls the hidden SystemProperties.get through reflection for one vendor build property. A
  // value longer than two characters counts as a match, and any reflection failure, including a
  // LinkageError, yields false.
  public static boolean isEmui()
  {
    Class[] parameterTypes = { String.class };
    Object[] arguments = { "ro.build.version.emui" };
    try
    {
      Class<?> systemProperties = Class.forName("android.os.SystemProperties");
      String version = (String)systemProperties.getDeclaredMethod("get", parameterTypes).invoke(systemProperties, arguments);
      String message = "HW_get EMUI version is:" + version;
      if ((!TextUtils.isEmpty(version)) && (version.length() > 2))
        return true;
    }
    catch (LinkageError e)
    {
    }
    catch (Exception e)
    {
    }
    return false;
  }

  // Tries one public host, then a second only if the first fails. Each ping can block up to its
  // 3-second deadline, so the worst case is about six seconds, and callers should stay off the UI
  // thread.
  public static final boolean isInternetReachable()
  {
    if (pingBaidu())
      return true;
    if (pingQq())
      return true;
    return false;
  }

  // Runs the same two-host ping sequence as isInternetReachable and gives identical results.
  public static final boolean isNetworkConnected()
  {
    if (pingBaidu())
      return true;
    if (pingQq())
      return true;
    return false;
  }

  // Returns true when any of three vendor build properties is present; an IOException from
  // BuildProperties.newInstance leaves the result false.
  public static boolean isMiui()
  {
    boolean result = false;
    try
    {
      BuildProperties properties = BuildProperties.newInstance();
      if ((properties.getProperty("ro.miui.ui.version.code", null) == null) && (properties.getProperty("ro.miui.ui.version.name", null) == null) && (properties.getProperty("ro.miui.internal.storage", null) == null))
        return result;
      result = true;
    }
    catch (IOException e)
    {
    }
    return result;
  }

  // Uses reflection on the internal Window styleable array and the hidden static
  // ActivityInfo.isTranslucentOrFloating to test the activity's theme. Any reflection failure is
  // printed and reported as false.
  public static boolean isTranslucentOrFloating(Activity activity)
  {
    boolean result = false;
    try
    {
      Object styleable = Class.forName("com.android.internal.R$styleable").getField("Window").get(null);
      TypedArray attributes = activity.obtainStyledAttributes((int[])styleable);
      Method method = ActivityInfo.class.getMethod("isTranslucentOrFloating", new Class[] { TypedArray.class });
      method.setAccessible(true);
      Object[] arguments = new Object[1];
      arguments[0] = attributes;
      result = ((Boolean)method.invoke(null, arguments)).booleanValue();
      method.setAccessible(false);
    }
    catch (Exception e)
    {
      e.printStackTrace();
    }
    return result;
  }

  // Writes all eight bytes little-endian: 0x0102L gives {0x02, 0x01, 0, 0, 0, 0, 0, 0}. This is
  // the opposite order and a different width from what bytesToLong reads.
  public static final byte[] longToBytes(long value)
  {
    byte[] bytes = new byte[8];
    for (int i = 0; i < 8; i++)
    {
      bytes[i] = new Long(0xFF & value).byteValue();
      value >>= 8;
    }
    return bytes;
  }

  // Runs one ping with a 2-second deadline to a fixed LAN address and returns true only when ping
  // exits with status 0. Standard output is read to its end before waitFor, so a full pipe cannot
  // stall the process. An IOException from exec, or an interrupt, yields false.
  public static final boolean pingLocalGateway()
  {
    String prefix = "result = ";
    String command = "ping -c 1 -w 2 " + "192.168.88.1";
    try
    {
      Process process = Runtime.getRuntime().exec(command);
      InputStream inputStream = process.getInputStream();
      BufferedReader reader = new BufferedReader(new InputStreamReader(inputStream));
      StringBuffer output = new StringBuffer();
      while (true)
      {
        String line = reader.readLine();
        if (line == null)
        {
          // The collected output goes only to logDebug, which writes nothing.
          logDebug(1, "ACMEPINGAP------ping-----result:" + output.toString());
          if (process.waitFor() != 0)
            break;
          String message = prefix + "success";
          return true;
        }
        output.append(line);
      }
      String message = prefix + "failed";
      return false;
    }
    catch (IOException e)
    {
      String message = prefix + "IOException";
      return false;
    }
    catch (InterruptedException e)
    {
      String message = prefix + "InterruptedException";
      return false;
    }
  }

  // Follows the same read-then-wait pattern as pingLocalGateway against a public host name, with a
  // 3-second deadline; any non-zero exit, including an unresolved name, returns false.
  public static final boolean pingBaidu()
  {
    String prefix = "result = ";
    String command = "ping -c 1 -w 3 " + "www.baidu.com";
    try
    {
      Process process = Runtime.getRuntime().exec(command);
      InputStream inputStream = process.getInputStream();
      BufferedReader reader = new BufferedReader(new InputStreamReader(inputStream));
      StringBuffer output = new StringBuffer();
      while (true)
      {
        String line = reader.readLine();
        if (line == null)
        {
          String content = "result content : " + output.toString();
          if (process.waitFor() != 0)
            break;
          String message = prefix + "success";
          return true;
        }
        output.append(line);
      }
      String message = prefix + "failed";
      return false;
    }
    catch (IOException e)
    {
      String message = prefix + "IOException";
      return false;
    }
    catch (InterruptedException e)
    {
      String message = prefix + "InterruptedException";
      return false;
    }
  }

  // Pings a public host with a 5-second deadline, then stores and returns the outcome: 1 when ping
  // exits 0, and 2 on any other exit, an IOException or an interrupt. The code is saved in the
  // common preferences under key "isgoole" and can be read with getCommonInt.
  public static final int checkGoogleReachable(Context context)
  {
    try
    {
      String command = "ping -c 1 -w 5 " + "www.google.com";
      Process process = Runtime.getRuntime().exec(command);
      InputStream inputStream = process.getInputStream();
      BufferedReader reader = new BufferedReader(new InputStreamReader(inputStream));
      StringBuffer output = new StringBuffer();
      while (true)
      {
        String line = reader.readLine();
        if (line == null)
          break;
        output.append(line);
      }
      String content = "result content : " + output.toString();
      if (process.waitFor() == 0)
      {
        saveCommonValues(context, "isgoole", null, 1);
        return 1;
      }
    }
    catch (IOException e)
    {
    }
    catch (InterruptedException e)
    {
    }
    saveCommonValues(context, "isgoole", null, 2);
    return 2;
  }

  // Second host for isInternetReachable, with the same pattern and 3-second deadline as pingBaidu.
  public static final boolean pingQq()
  {
    String prefix = "result = ";
    String command = "ping -c 1 -w 3 " + "www.qq.com";
    try
    {
      Process process = Runtime.getRuntime().exec(command);
      InputStream inputStream = process.getInputStream();
      BufferedReader reader = new BufferedReader(new InputStreamReader(inputStream));
      StringBuffer output = new StringBuffer();
      while (true)
      {
        String line = reader.readLine();
        if (line == null)
        {
          String content = "result content : " + output.toString();
          if (process.waitFor() != 0)
            break;
          String message = prefix + "success";
          return true;
        }
        output.append(line);
      }
      String message = prefix + "failed";
      return false;
    }
    catch (IOException e)
    {
      String message = prefix + "IOException";
      return false;
    }
    catch (InterruptedException e)
    {
      String message = prefix + "InterruptedException";
      return false;
    }
  }

  // Stops at the first permission not granted; an empty array returns true.
  public static boolean hasAllPermissions(Context context, String[] permissions)
  {
    for (int i = 0; ; i++)
    {
      if (i >= permissions.length)
        return true;
      if (ContextCompat.checkSelfPermission(context, permissions[i]) != PackageManager.PERMISSION_GRANTED)
        return false;
    }
  }

  // Reads from the private "shix.share.common" file that saveCommonValues and saveCommonInt write.
  public static int getCommonInt(Context context, String key, int defaultValue)
  {
    return context.getSharedPreferences("shix.share.common", Context.MODE_PRIVATE).getInt(key, defaultValue);
  }

  // Serializes value with Java serialization, Base64-encodes it and commits it under key in the
  // default preferences. A value that is not Serializable fails the write, returning false with
  // nothing stored. A null value removes the key instead, and the boolean returned is commit's
  // result.
  public static boolean saveSerializedPreference(Context context, Object value, String key)
  {
    SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(context);
    if (value == null)
      return preferences.edit().remove(key).commit();
    ByteArrayOutputStream byteStream = new ByteArrayOutputStream();
    ObjectOutputStream objectStream;
    try
    {
      objectStream = new ObjectOutputStream(byteStream);
      objectStream.writeObject(value);
    }
    catch (IOException e)
    {
      e.printStackTrace();
      return false;
    }
    String encoded = new String(Base64.encode(byteStream.toByteArray(), Base64.DEFAULT));
    try
    {
      byteStream.close();
      objectStream.close();
    }
    catch (IOException e)
    {
      e.printStackTrace();
    }
    SharedPreferences.Editor editor = preferences.edit();
    editor.putString(key, encoded);
    return editor.commit();
  }

  public static String getCommonString(Context context, String key, String defaultValue)
  {
    return context.getSharedPreferences("shix.share.common", Context.MODE_PRIVATE).getString(key, defaultValue);
  }

  // Reads bytes[0..1] as a big-endian unsigned 16-bit value: {0x12, 0x34} gives 4660 (0x1234), and
  // the result is never negative.
  public static final int bytesToShort(byte[] bytes)
  {
    return (bytes[0] & 0xFF) << 8 | bytes[1] & 0xFF;
  }

  // Reads key "PRODUCT_MODE" plus deviceId from the "PRODUCT_TYPE_MODE" file, defaulting to 110
  // when nothing was saved.
  public static int getProductMode(Context context, String deviceId)
  {
    return context.getSharedPreferences("PRODUCT_TYPE_MODE", Context.MODE_PRIVATE).getInt("PRODUCT_MODE" + deviceId, 110);
  }

  // Returns an empty string when no password was saved for this deviceId.
  public static String getProductPassword(Context context, String deviceId)
  {
    return context.getSharedPreferences("PRODUCT_TYPE_MODE", Context.MODE_PRIVATE).getString("PRODUCT_PWD" + deviceId, "");
  }

  // Uses the same store and 110 default as getProductMode, under the "PRODUCT_TYPE" prefix: device
  // "A1" reads key "PRODUCT_TYPEA1".
  public static int getProductType(Context context, String deviceId)
  {
    logInternal(1, "GetProductType did:" + deviceId);
    return context.getSharedPreferences("PRODUCT_TYPE_MODE", Context.MODE_PRIVATE).getInt("PRODUCT_TYPE" + deviceId, 110);
  }

  // Only levels 1 and 2 build a prefixed line, and neither writes it anywhere, so every level ends
  // with no output.
  public static final void logInternal(int level, String message)
  {
    if (DEBUG.booleanValue())
    {
      if (level == 1)
      {
        String line = "ACMELOG--" + message;
        return;
      }
      if (level == 2)
      {
        String line = "ACMELOG--" + message;
        return;
      }
    }
  }

  // Evaluates DEBUG and discards it; tag and message are ignored.
  public static final void logWithTag(String tag, String message)
  {
    DEBUG.booleanValue();
  }

  public static final void logDebug(int level, String message)
  {
    DEBUG.booleanValue();
  }

  // Empty body; AudioRecorder2 sends its trace messages here.
  public static final void logNoop(int level, String message)
  {
  }

  // This method and the two below build a prefixed line and drop it, and level is ignored.
  public static final void logLevel4(int level, String message)
  {
    String line = "ACMELOG4 --" + message;
  }

  public static final void logLevel5(int level, String message)
  {
    String line = "ACMELOG5 --" + message;
  }

  public static final void logLevel6(int level, String message)
  {
    String line = "ACMELOG6 --" + message;
  }

  // Builds a line only when DEBUG is set, then returns without writing it.
  public static final void logDxs(String tag, String message)
  {
    if (DEBUG.booleanValue())
    {
      String line = "DBG--" + message;
      return;
    }
  }

  public static final void logDxsAlt(String tag, String message)
  {
    if (DEBUG.booleanValue())
    {
      return;
    }
  }

  // An intValue of -1 skips the int, and a null stringValue skips the string. Both writes target
  // the same key, so checkGoogleReachable's call with a null string stores only its int. commit
  // writes synchronously.
  public static void saveCommonValues(Context context, String key, String stringValue, int intValue)
  {
    SharedPreferences.Editor editor = context.getSharedPreferences("shix.share.common", Context.MODE_PRIVATE).edit();
    if (intValue != -1)
      editor.putInt(key, intValue);
    if (stringValue != null)
      editor.putString(key, stringValue);
    editor.commit();
  }

  // Writes the int unconditionally, unlike saveCommonValues, so -1 is stored as a real value.
  public static void saveCommonInt(Context context, String key, int value)
  {
    SharedPreferences.Editor editor = context.getSharedPreferences("shix.share.common", Context.MODE_PRIVATE).edit();
    editor.putInt(key, value);
    editor.commit();
  }

  // Passing -1 for type or mode leaves that stored value untouched, so callers can update one
  // field alone. Keys are the prefix joined to deviceId, matching getProductType and
  // getProductMode.
  public static void saveProductTypeAndMode(Context context, String deviceId, int type, int mode)
  {
    String message = "SaveProductModeAndType: " + deviceId + " type:" + type + " mode:" + mode;
    SharedPreferences.Editor editor = context.getSharedPreferences("PRODUCT_TYPE_MODE", Context.MODE_PRIVATE).edit();
    if (type != -1)
      editor.putInt("PRODUCT_TYPE" + deviceId, type);
    if (mode != -1)
      editor.putInt("PRODUCT_MODE" + deviceId, mode);
    editor.commit();
  }

  // A null password is stored as an empty string, the same value getProductPassword returns when
  // nothing was saved.
  public static void saveProductPassword(Context context, String deviceId, String password)
  {
    SharedPreferences.Editor editor = context.getSharedPreferences("PRODUCT_TYPE_MODE", Context.MODE_PRIVATE).edit();
    if (password == null)
      password = "";
    editor.putString("PRODUCT_PWD" + deviceId, password);
    editor.commit();
  }

  // Fixed 100 ms pulse through the vibrator system service; needs the VIBRATE permission.
  public static void vibrateDefault(Activity activity)
  {
    ((Vibrator)activity.getSystemService("vibrator")).vibrate(100L);
  }

  public static void vibrate(Activity activity, long milliseconds)
  {
    ((Vibrator)activity.getSystemService("vibrator")).vibrate(milliseconds);
  }

  // repeat is the pattern index to loop from, or -1 to play once, as the Vibrator API defines.
  public static void vibratePattern(Activity activity, long[] pattern, int repeat)
  {
    ((Vibrator)activity.getSystemService("vibrator")).vibrate(pattern, repeat);
  }

  // Checks a single permission; the result code goes to logLevel5, which writes nothing.
  public static boolean checkPermission(Context context, String permission)
  {
    int result = ContextCompat.checkSelfPermission(context, permission);
    logLevel5(1, "checkPermission:" + permission + " value:" + result + "\n");
    return result == PackageManager.PERMISSION_GRANTED;
  }

  // Returns a constant false regardless of state.
  public static boolean isFeatureDisabled()
  {
    return false;
  }

  // Tests DNS resolution only and sends no packets. Returns true when the name resolves to a
  // non-loopback IPv4 address, and false for an IPv6 answer or any Throwable such as
  // UnknownHostException. The lookup blocks the caller.
  public static boolean isBaiduReachable()
  {
    try
    {
      InetAddress address = InetAddress.getByName("www.baidu.com");
      if ((!address.isLoopbackAddress()) && ((address instanceof Inet4Address)))
        return true;
      return false;
    }
    catch (Throwable t)
    {
      String message = "ACMENETWORK BD analysisNet onFailure 1 " + t;
    }
    return false;
  }

  // Same DNS-only test as isBaiduReachable, for a different host.
  public static boolean isGoogleReachable()
  {
    try
    {
      InetAddress address = InetAddress.getByName("www.google.com");
      if ((!address.isLoopbackAddress()) && ((address instanceof Inet4Address)))
        return true;
      return false;
    }
    catch (Throwable t)
    {
      String message = "analysisNet onFailure 1 " + t;
    }
    return false;
  }

  // Same DNS-only test, for the host that pingQq pings.
  public static boolean isQqReachable()
  {
    try
    {
      InetAddress address = InetAddress.getByName("www.qq.com");
      if ((!address.isLoopbackAddress()) && ((address instanceof Inet4Address)))
        return true;
      return false;
    }
    catch (Throwable t)
    {
      String message = "ACMENETWORK QQ analysisNet onFailure 1 " + t;
    }
    return false;
  }

  // Widens without sign extension: (byte) -1 gives 255.
  public static final int toUnsignedByte(byte value)
  {
    return value & 0xFF;
  }

  // Reverses intToLittleEndianBytes: {0x04, 0x03, 0x02, 0x01} gives 0x01020304; needs at least
  // four bytes.
  public static final int bytesToIntLittleEndian(byte[] bytes)
  {
    int b0 = bytes[0] & 0xFF;
    int b1 = bytes[1] & 0xFF;
    int b2 = bytes[2] & 0xFF;
    int b3 = bytes[3] & 0xFF;
    return b3 << 24 | (b0 | b1 << 8 | b2 << 16);
  }

  // Names the callers use for the helpers above.
  public static final void logIfDebug(int level, String message) { logInternal(level, message); }
  public static final void logInfo(int level, String message) { logInternal(level, message); }
  public static final void logError(int level, String message) { logInternal(level, message); }
  public static final void logWarn(int level, String message) { logInternal(level, message); }
  public static final void logVerbose(int level, String message) { logInternal(level, message); }
  public static final void logTrace(int level, String message) { logInternal(level, message); }
  public static final void log(int level, String message) { logInternal(level, message); }
  public static final void logMessage(int level, String message) { logInternal(level, message); }
  // Overloads by argument type: a String first argument routes to logWithTag instead of
  // logInternal.
  public static final void logMessage(String tag, String message) { logWithTag(tag, message); }
  public static final void logTag(String tag, String message) { logWithTag(tag, message); }

  public static boolean hasPermission(Context context, String permission) { return checkPermission(context, permission); }
  public static boolean hasPermissions(Context context, String[] permissions) { return hasAllPermissions(context, permissions); }
  public static void vibrate(Activity activity) { vibrateDefault(activity); }

  public static int getIntValue(Context context, String key, int defaultValue) { return getCommonInt(context, key, defaultValue); }
  // Performs the same read as getCommonInt, under the name some callers use.
  public static int GetCommonShareIntValue(Context context, String key, int defaultValue) { return getCommonInt(context, key, defaultValue); }
  public static void saveValue(Context context, String key, String stringValue, int intValue) { saveCommonValues(context, key, stringValue, intValue); }
  // Despite its name, forwards both the string and the int to saveCommonValues, with the same -1
  // and null skip rules.
  public static void SetCommonShareIntValue(Context context, String key, String stringValue, int intValue) { saveCommonValues(context, key, stringValue, intValue); }

  public static void saveProductInfo(Context context, String deviceId, int type, int mode) { saveProductTypeAndMode(context, deviceId, type, mode); }
  public static int getProductModel(Context context, String deviceId) { return getProductMode(context, deviceId); }
  // Stores into the same "PRODUCT_PWD" key as saveProductPassword, so both names share one value
  // per device.
  public static void saveApPassword(Context context, String deviceId, String password) { saveProductPassword(context, deviceId, password); }
  public static String getApPassword(Context context, String deviceId) { return getProductPassword(context, deviceId); }
}
