/*
 * Static helpers with no instances; the only shared state is the TAG and isLog constants. They
 * cover ROM checks that read system properties, storage of ints, strings and Base64-serialized
 * objects in three SharedPreferences files, log wrappers gated by isLog, connectivity probes by
 * DNS lookup or a shell ping, big- and little-endian byte conversions, vibration, permission
 * requests, and reflection into activity internals. The lookup and ping methods block the calling
 * thread until the lookup or the ping process finishes. pingInternetGoole also records its result
 * in the common store, where GetCommonShareIntValue can read it.
 */
package com.elneren.tools;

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
import android.support.v4.content.ContextCompat;
import android.telephony.TelephonyManager;
import android.text.TextUtils;
import android.util.Base64;
import android.util.Log;

import app.camera.BuildProperties;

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
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;

public class CommonUtil {


    /**
     * 系统ROM类型
     */
    private static final String KEY_MIUI_VERSION_CODE = "ro.miui.ui.version.code";
    /**
     * The three keys are read together by isMIUI; finding any one of them is enough for a true
     * result.
     */
    private static final String KEY_MIUI_VERSION_NAME = "ro.miui.ui.version.name";
    private static final String KEY_MIUI_INTERNAL_STORAGE = "ro.miui.internal.storage";

    /**
     * 检测是否是MIUI系统
     * @return true MIUI系统 false 非MIUI系统
     */
    public static boolean isMIUI() {
        // Starts false, so an IOException while reading the properties, caught and ignored below,
        // yields false instead of propagating.
        boolean isMiui = false;
        try {
            // 读取ro.miui.ui.version.code的属性,来检测MIUI系统版本号,如果为MIUI系统则可以读取到此属性,否则会返回null
            BuildProperties prop = BuildProperties.newInstance();
            // The || chain stops at the first key whose value is non-null, so later keys are read
            // only when earlier ones are missing; all three absent leaves the result false.
            if(prop.getProperty(CommonUtil.KEY_MIUI_VERSION_CODE, null) != null ||
                    prop.getProperty(CommonUtil.KEY_MIUI_VERSION_NAME, null) != null ||
                    prop.getProperty(CommonUtil.KEY_MIUI_INTERNAL_STORAGE, null) != null){
                isMiui = true;
            }
        } catch (IOException e) {
        }
        return isMiui;
    }

    /**
     * 检测是否是FlyMe系统
     * @return 始终返回 false
     */
    public static boolean isFlyme() {
        return false;
    }

    /**
     * Saves any object in the default SharedPreferences file as the Base64 text of its Java
     * serialization, under key. A null object removes key instead. Returns the commit result, or
     * false with nothing written when serialization throws, for example NotSerializableException
     * when the object or something it references is not Serializable. getObjectFromShare reverses
     * this.
     */
    public static boolean setObjectToShare(Context context, Object object, String key)
    {
        SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(context);
        if (object == null) {
            // commit writes synchronously and reports whether the removal reached storage.
            return preferences.edit().remove(key).commit();
        }


        // 将对象放到OutputStream中
        // 将对象转换成byte数组，并将其进行base64编码
        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        ObjectOutputStream oos = null;
        try {
            oos = new ObjectOutputStream(baos);
            oos.writeObject(object);
        } catch (IOException e) {
            e.printStackTrace();
            return false;
        }
        // Base64.DEFAULT inserts line breaks into long output; getObjectFromShare decodes with the
        // same flag, so the two must change together.
        String objectVal = new String(Base64.encode(baos.toByteArray(), Base64.DEFAULT));
        try {
            baos.close();
            // A failure while closing is only logged, because objectVal has already been built
            // from the buffer.
            oos.close();
        } catch (IOException e) {
            e.printStackTrace();
        }
        // The value is stored as a String, so reading this key with getInt throws
        // ClassCastException.
        SharedPreferences.Editor editor = preferences.edit();
        editor.putString(key, objectVal);
        return editor.commit();
    }

    /**
     * Reads back an object saved by setObjectToShare from the default preferences file; the caller
     * must cast the result. Returns null when the key is missing or holds an empty string, and
     * also on any exception, such as bad Base64, a stored class that can no longer be found, or a
     * non-String value under key, which getString rejects with ClassCastException.
     */
    public static Object getObjectFromShare(Context context, String key) {

        SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(context);
        try {
            // The empty default sends a missing key and an empty stored string down the same null
            // path.
            String wordBase64 = preferences.getString(key, "");
            if (wordBase64 == null || wordBase64.equals("")) {
                return null;
            }
            // 将base64格式字符串还原成byte数组
            byte[] objBytes = Base64.decode(wordBase64.getBytes(), Base64.DEFAULT);
            ByteArrayInputStream bais = new ByteArrayInputStream(objBytes);
            ObjectInputStream ois = new ObjectInputStream(bais);
            // 将byte数组转换成对象
            Object obj = ois.readObject();
            bais.close();
            ois.close();
            return obj;

        } catch (Exception e) {
            // Any exception from decoding or readObject ends here: the stack trace is printed and
            // null is returned, the same as for a missing key.
            e.printStackTrace();
        }
        return null;
    }

    /**
     * Reads the property named in EMUI_VERSION_PROP through the hidden
     * android.os.SystemProperties.get(String), reached by reflection because the class is not in
     * the public SDK. Returns true only when the value is longer than two characters: null or ""
     * gives false, a two-character value gives false, and "1.0" gives true. Every reflection
     * failure is logged and gives false.
     */
    public static boolean isHW(){

        String EMUI_VERSION_PROP = "ro.build.version.emui";
        String hw_version="";

        Class<?>[] getParaTypes = new Class<?>[] { String.class };
        Object[] getParaValues = new Object[] { EMUI_VERSION_PROP };
        Class<?> c;
        try {
            c = Class.forName("android.os.SystemProperties");
            Method get = c.getDeclaredMethod("get", getParaTypes);
            // invoke receives c as its target object, which Java ignores for a static method; the
            // returned Object is then cast to String.
            hw_version =(String) get.invoke(c, getParaValues);
            Log.d("","HW_get EMUI version is:"+hw_version);
            if (TextUtils.isEmpty(hw_version)) {
                return false;
            }else if(hw_version.length()>2) {
                return true;
            }else {
                return false;
            }
        } catch (ClassNotFoundException e) {
            Log.e("", " getEmuiVersion wrong, ClassNotFoundException");
        } catch (LinkageError e) {

            Log.e("", " getEmuiVersion wrong, LinkageError");
        } catch (NoSuchMethodException e) {

            Log.e("", " getEmuiVersion wrong, NoSuchMethodException");
        } catch (NullPointerException e) {

            Log.e("", " getEmuiVersion wrong, NullPointerException");
        } catch (Exception e) {

            Log.e("", " getEmuiVersion wrong");
        }
        // Reached only after one of the catches above, so every lookup failure reports false.
        return false;
    }

    /**
     * 存储产品类型和设备在线与分享
     * @param context
     * @param did
     * @param type
     * @param mode
     */
    public static void SaveProductModeAndType(Context context, String did, int type, int mode)
    {
        // Writes into the PRODUCT_TYPE_MODE file under "PRODUCT_TYPE"+did and "PRODUCT_MODE"+did,
        // with no separator between prefix and id. Passing -1 for either leaves that stored value
        // as it was: type 3 with mode -1 updates only the type. A null did becomes the text "null"
        // in both keys.
        Log.e(TAG,"SaveProductModeAndType: "+did+" type:"+type+" mode:"+mode);
        SharedPreferences share_setting;
        share_setting = context.getSharedPreferences("PRODUCT_TYPE_MODE", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = share_setting.edit();

        if(type!=-1)//-1就不要保存了
        {
            editor.putInt("PRODUCT_TYPE"+did, type);
        }


        if(mode!=-1)//-1就不要保存了
        {
            editor.putInt("PRODUCT_MODE"+did, mode);
        }
        // Both puts are applied in one synchronous commit; its boolean result is not checked.
        editor.commit();

    }

    /**
     * 获取产品类型
     * @param context
     * @return
     */
    public static int GetProductType(Context context, String did)
    {
        // Returns 110 when no type was saved for did, which cannot be told apart from a saved type
        // of 110. did must match the text used in SaveProductModeAndType exactly.
        SharedPreferences share_setting;

        share_setting = context.getSharedPreferences("PRODUCT_TYPE_MODE", Context.MODE_PRIVATE);
        CommonUtil.Log(1,"GetProductType did:"+did);
        return share_setting.getInt("PRODUCT_TYPE"+did,110);//110表示空，无意义
    }

    /**
     * 获取产品设备在线与分享
     * @param context
     * @param did
     * @return
     */
    public static int GetProductMode(Context context, String did)
    {
        // Same file and key scheme as GetProductType, with the PRODUCT_MODE prefix and the same
        // 110 default.
        SharedPreferences share_setting;
        share_setting = context.getSharedPreferences("PRODUCT_TYPE_MODE", Context.MODE_PRIVATE);
        return share_setting.getInt("PRODUCT_MODE"+did,110);//110表示空，无意义
    }
    /**
     * 存储产品密码
     * @param context
     * @param did
     * @param pwd
     */
    public static void SaveProductPwd(Context context, String did, String pwd)
    {
        // Stored under "PRODUCT_PWD"+did in the same file as type and mode; a null pwd is saved as
        // an empty string.
        SharedPreferences share_setting;
        share_setting = context.getSharedPreferences("PRODUCT_TYPE_MODE", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = share_setting.edit();
        editor.putString("PRODUCT_PWD"+did, pwd==null?"":pwd);
        editor.commit();

    }

    /**
     * 获取产品密码
     * @param context
     * @return
     */
    public static String GetProductPwd(Context context,String did)
    {
        SharedPreferences share_setting;
        share_setting = context.getSharedPreferences("PRODUCT_TYPE_MODE", Context.MODE_PRIVATE);

        // Returns "" both when nothing was saved for did and when SaveProductPwd was called with
        // null or "".
        return share_setting.getString("PRODUCT_PWD"+did,"");
    }



    /**
     * 保存软件所用设置参数
     * @param context
     */
    public static void SaveCommonShare(Context context, String key, String value, int intValue)
    {
        // The int and the string go under the same key. intValue -1 skips the int and a null value
        // skips the string. If both are given, putString runs last on the same editor and wins:
        // SaveCommonShare(ctx, "k", "a", 5) leaves the String "a", and a later
        // GetCommonShareIntValue for "k" throws ClassCastException.
        SharedPreferences share_setting = context.getSharedPreferences("shix.share.common", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = share_setting.edit();
        if(intValue!=-1)//-1就不要保存了
        {
            editor.putInt(key, intValue);
        }


        if(value!=null)
        {
            editor.putString(key, value);
        }


        editor.commit();
    }

    /**
     * Unlike SaveCommonShare, every int is stored, -1 included.
     */
    public static void SaveCommonShareINT(Context context, String key, int value)
    {
        SharedPreferences share_setting = context.getSharedPreferences("shix.share.common", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = share_setting.edit();
        editor.putInt(key, value);
        editor.commit();
    }

    /**
     * 获取 保存的参数INT
     * @param context
     * @return
     */
    public static int GetCommonShareIntValue(Context context, String key, int def)
    {

        // Returns def only when the key is absent; a key holding a String makes getInt throw
        // ClassCastException. pingInternetGoole writes 1 or 2 here under "isgoole".
        SharedPreferences share_setting = context.getSharedPreferences("shix.share.common", Context.MODE_PRIVATE);
        return share_setting.getInt(key, def);
    }

    public static String GetCommonShareStringValue(Context context, String key, String def)
    {

        // String counterpart; def is returned when the key is absent.
        SharedPreferences share_setting = context.getSharedPreferences("shix.share.common", Context.MODE_PRIVATE);
        return share_setting.getString(key, def);
    }

    public static void Vibrate(Activity activity, long milliseconds)
    {
        // Vibrates once for the given number of milliseconds; VIBRATOR_SERVICE is a static Context
        // constant reached through the instance. Without the VIBRATE permission the call throws
        // SecurityException.
        Vibrator vib = (Vibrator) activity.getSystemService(activity.VIBRATOR_SERVICE);
        vib.vibrate(milliseconds);//震动的时间毫秒
    }

    public static void Vibrate(Activity activity, long[] pattern, int repeat)
    {
        Vibrator vib = (Vibrator) activity.getSystemService(activity.VIBRATOR_SERVICE);
        // pattern alternates wait and vibrate durations in milliseconds, starting with a wait;
        // repeat -1 plays it once, and any other value is the index in pattern where playback
        // loops back until cancelled.
        vib.vibrate(pattern, repeat);
    }

    public static boolean isCN(Context context)
    {
        // Decides by the SIM card's country ISO code, not by locale or network, so with no SIM the
        // code is empty and the result is false. Uppercasing with Locale.US keeps the conversion
        // independent of the device language, so "cn" matches; contains also accepts any code that
        // includes CN.
        TelephonyManager tm = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
        String countryCode = tm.getSimCountryIso();
        if(!TextUtils.isEmpty(countryCode) && countryCode.toUpperCase(Locale.US).contains("CN") )
        {
            return true;
        }else {
            return false;
        }

    }

    private static final String TAG = "----CommonUtil";
    /**
     * Constant checked by the log helpers below; setting it false silences them together, while
     * direct Log calls elsewhere in the class still print.
     */
    private static final Boolean isLog = true;

    /**
     * Loge and Logd prefix the message with DXS-- and differ only in log level.
     */
    public static final void Loge(String tag, String msg)
    {
        if(isLog)
        {
            Log.e(tag, "DXS--" + msg);
        }
    }

    public static final void Logd(String tag, String msg)
    {
        if(isLog)
        {
            Log.d(tag, "DXS--" + msg);
        }
    }

    /**
     * Only levels 1 and 2 print, both at error level under the LOG tag with a SHIXLOG-- prefix;
     * any other level, for example 3, produces nothing.
     */
    public static final void Log(int level, String msg)
    {

        if(isLog)
        {
            if(level==1)//错误
            {
                Log.e("LOG", "SHIXLOG--"+msg);
            }
            else if(level==2)//警告
            {
                Log.e("LOG", "SHIXLOG--"+msg);
            }
        }
    }
    /**
     * Log1 and Log2 check isLog but print nothing, and Log3 has an empty body, so calls routed
     * through them, as in isFourgroud and pingAP, leave no output.
     */
    public static final void Log1(String tag, String msg)
    {
        if(isLog)
        {
        }
    }
    public static final void Log2(int level, String msg)
    {
        if(isLog)
        {
        }
    }
    public static final void Log3(int level, String msg)
    {
    }

    /**
     * Log4 and Log5 print at info level and Log6 at error level; all three ignore level and differ
     * only in prefix.
     */
    public static final void Log4(int level, String msg)
    {
        if(isLog)
        {
            Log.i("LOG", "SHIXLOG4 --" + msg);
        }
    }

    public static final void Log5(int level, String msg)
    {
        if(isLog)
        {
            Log.i("LOG", "SHIXLOG5 --" + msg);
        }
    }

    public static final void Log6(int level, String msg)
    {
        if(isLog)
        {
            Log.e("LOG", "SHIXLOG6 --" + msg);
        }
    }


    //时间戳转日历
    public static String getDateTimeFromMillisecond(Long millSec)
    {
        // Formats the instant as a yyyy-MM-dd date in the device's default time zone, dropping the
        // time of day: 0 gives 1970-01-01 in UTC but 1969-12-31 in UTC-5. A new formatter per call
        // means no SimpleDateFormat instance is shared between threads. A null argument throws
        // NullPointerException when unboxed.
        SimpleDateFormat simpleDateFormat = new  SimpleDateFormat("yyyy-MM-dd");
        return simpleDateFormat.format(new Date(millSec));
    }

    /**
     * 判断当前程序是否在前台
     */
    public static final boolean isFourgroud(Context context)
    {
        // Walks the running processes for the hard-coded process name and returns true only when
        // its importance is FOREGROUND or VISIBLE. A process not found in the list gives false,
        // the same as background.
        ActivityManager  am=(ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        List<ActivityManager.RunningAppProcessInfo> runningAppProcessInfoList = am.getRunningAppProcesses();
        for (ActivityManager.RunningAppProcessInfo appProcessInfo : runningAppProcessInfoList) {
            if (appProcessInfo.processName.equals("com.mycam.cam")) {
        /*
            BACKGROUND=400 EMPTY=500 FOREGROUND=100
            GONE=1000 PERCEPTIBLE=130 SERVICE=300 VISIBLE=200
         */
                if (appProcessInfo.importance != ActivityManager.RunningAppProcessInfo
                        .IMPORTANCE_FOREGROUND&& appProcessInfo.importance != ActivityManager
                        .RunningAppProcessInfo.IMPORTANCE_VISIBLE)
                {
                    // Any other importance, such as PERCEPTIBLE 130 or SERVICE 300, is treated as
                    // background.
                    Log1("CheckFourGroud","后台显示");
                    return false;
                }
                else
                {
                    Log1("CheckFourGroud","前台显示");
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * Pings the first host and tries the second only when the first fails, so a working first host
     * costs one ping and no connectivity costs two. Each ping has a 3-second deadline, so the
     * no-network case can block for several seconds.
     */
    public static final boolean isInternetOk()
    {
        boolean isbd = pingInternet();
        if(isbd)//百度访问通，说明网络通
        {
            return true;
        }
        else
        {

            boolean isqq = pingInternetQQ();//百度访问不通，补一下QQ
            if(isqq)//QQ访问通，说明网络通
            {
                return true;
            }
            else//百度和QQ都不通，只能说明没网络了
            {
                return false;
            }
        }
    }

    /**
     * Performs the same two pings in the same order as isInternetOk and returns the same result.
     */
    public static final boolean isInternetRight()//网络可用的标准是只要百度或QQ有一个能访问通就行了
    {
        boolean isbd = pingInternet();
        if(isbd)//百度访问通，说明网络通
        {

            return true;
        }
        else
        {

            boolean isqq = pingInternetQQ();//百度访问不通，补一下QQ
            if(isqq)//QQ访问通，说明网络通
            {

                return true;
            }
            else//百度和QQ都不通，只能说明没网络了
            {

                return false;
            }
        }
    }

    /**
     * Checks only name resolution; no packet is sent to the host. True when the first address
     * returned by getByName is IPv4 and not loopback; an IPv6 first answer, a loopback answer or
     * any thrown error, including an unresolvable name, gives false.
     */
    public static boolean analysisNetBD(){
        String addressIP = "www.baidu.com";
        InetAddress address;
        try {
            address = InetAddress.getByName(addressIP);
            if(!address.isLoopbackAddress() && address instanceof Inet4Address){
                Log.d("morse", "SHIXNETWORK BD analysisNet onSuccess ");
                return true;
            }else{
                Log.d("morse", "SHIXNETWORK BD analysisNet onFailure 0");
            }
        } catch (Throwable e) {
            Log.d("morse", "SHIXNETWORK BD analysisNet onFailure 1 "+e);
        }
        return false;
    }

    /**
     * Same check as analysisNetBD against a different host name.
     */
    public static boolean analysisNetQQ(){
        String addressIP = "www.qq.com";
        InetAddress address;
        try {
            address = InetAddress.getByName(addressIP);
            if(!address.isLoopbackAddress() && address instanceof Inet4Address){
                Log.d("morse", "SHIXNETWORK QQ analysisNet onSuccess ");
                return true;
            }else{
                Log.d("morse", "SHIXNETWORK QQ analysisNet onFailure 0");
            }
        } catch (Throwable e) {
            Log.d("morse", "SHIXNETWORK QQ analysisNet onFailure 1 "+e);
        }
        return false;
    }

    /**
     * Same check again for a third host; its log lines carry no host label.
     */
    public static boolean analysisNetGOOGLE(){
        String addressIP = "www.google.com";
        InetAddress address;
        try {
            address = InetAddress.getByName(addressIP);
            if(!address.isLoopbackAddress() && address instanceof Inet4Address){
                Log.d("morse", "analysisNet onSuccess ");
                return true;
            }else{
                Log.d("morse", "analysisNet onFailure 0");
            }
        } catch (Throwable e) {
            Log.d("morse", "analysisNet onFailure 1 "+e);
        }
        return false;
    }

    /**
     * Runs the system ping binary once against a fixed local address with a 2-second deadline and
     * blocks until it exits. Returns true only on exit status 0; no reply, an exec failure or an
     * interrupt gives false.
     */
    public static final boolean pingAP()
    {
        Process process = null;
        String ip = "192.168.88.1";
        String result = null;
        boolean isok = true;
        try
        {
            // 发1个包，最多等待2秒
            process = Runtime.getRuntime().exec("ping -c 1 -w 2 " + ip);


            //先读完ping的输出流再调用waitFor()，否则可能会卡死
            InputStream input = process.getInputStream();
            BufferedReader in = new BufferedReader(new InputStreamReader(input));
            StringBuffer stringBuffer = new StringBuffer();
            String content;
            while ((content = in.readLine()) != null) {
                stringBuffer.append(content);
            }
            Log2(1,"SHIXPINGAP------ping-----result:" + stringBuffer.toString());
            //PING的状态
            int status = process.waitFor();
            // ping exits 0 only when at least one reply arrived within the deadline.
            if (status == 0) {
                result = "success";
                isok = true;
            } else {
                result = "failed";
                isok = false;
            }

        }
        catch (IOException e)
        {
            result = "IOException";
            isok = false;
        }
        catch (InterruptedException e)
        {
            result = "InterruptedException";
            isok = false;
        }
        finally
        {
            // The finally block logs the outcome label on every path, the exception paths
            // included.
            Log.d("SHIXPINGAP----result---","result = "+result);
        }
        return isok;

    }

    /**
     * Same procedure as pingAP against a host name with a 3-second deadline; a name that cannot be
     * resolved makes ping exit non-zero, so that case also returns false. isInternetOk and
     * isInternetRight call it first.
     */
    public static final boolean pingInternet() {

        Process process = null;
        String ip = "www.baidu.com";
        String result = null;
        boolean isok = true;
        try
        {
            // 发1个包，最多等待3秒
            process = Runtime.getRuntime().exec("ping -c 1 -w 3 " + ip);
            //先读完ping的输出流再调用waitFor()，否则可能会卡死
            InputStream input = process.getInputStream();
            BufferedReader in = new BufferedReader(new InputStreamReader(input));
            StringBuffer stringBuffer = new StringBuffer();
            String content;
            while ((content = in.readLine()) != null) {
                stringBuffer.append(content);
            }
            Log.d("------ping-----", "result content : " + stringBuffer.toString());
            //PING的状态
            int status = process.waitFor();
            if (status == 0) {
                result = "success";
                isok = true;
            } else {
                result = "failed";
                isok = false;
            }

        }
        catch (IOException e)
        {
            result = "IOException";
            isok = false;
        }
        catch (InterruptedException e)
        {
            result = "InterruptedException";
            isok = false;
        }
        finally
        {
            Log.d("----result---","result = "+result);
        }
        return isok;

    }


    /**
     * Identical to pingInternet except for the host; it is the fallback probe in isInternetOk and
     * isInternetRight.
     */
    public static final boolean pingInternetQQ()
    {
        Process process = null;
        String ip = "www.qq.com";
        String result = null;
        boolean isok = true;
        try
        {
            // 发1个包，最多等待3秒
            process = Runtime.getRuntime().exec("ping -c 1 -w 3 " + ip);
            //先读完ping的输出流再调用waitFor()，否则可能会卡死
            InputStream input = process.getInputStream();
            BufferedReader in = new BufferedReader(new InputStreamReader(input));
            StringBuffer stringBuffer = new StringBuffer();
            String content;
            while ((content = in.readLine()) != null) {
                stringBuffer.append(content);
            }
            Log.d("------ping-----", "result content : " + stringBuffer.toString());
            //PING的状态
            int status = process.waitFor();
            if (status == 0) {
                result = "success";
                isok = true;
            } else {
                result = "failed";
                isok = false;
            }

        }
        catch (IOException e)
        {
            result = "IOException";
            isok = false;
        }
        catch (InterruptedException e)
        {
            result = "InterruptedException";
            isok = false;
        }
        finally
        {
            Log.d("----result---","result = "+result);
        }
        return isok;
    }

    /**
     * Pings a third host with a 5-second deadline and returns 1 on a reply or 2 otherwise,
     * recording the same number under "isgoole" in the common store. SaveCommonShare gets a null
     * string, so only the int is written and GetCommonShareIntValue can read it.
     */
    public static final int pingInternetGoole(Context context)
    {
        Process process = null;
        String ip = "www.google.com";
        try
        {
            // 发1个包，最多等待5秒
            process = Runtime.getRuntime().exec("ping -c 1 -w 5 " + ip);
            //先读完ping的输出流再调用waitFor()，否则可能会卡死
            InputStream input = process.getInputStream();
            BufferedReader in = new BufferedReader(new InputStreamReader(input));
            StringBuffer stringBuffer = new StringBuffer();
            String content;
            while ((content = in.readLine()) != null) {
                stringBuffer.append(content);
            }
            Log.d("------ping-----", "result content : " + stringBuffer.toString());
            //PING的状态
            int status = process.waitFor();
            if (status == 0) {
                SaveCommonShare(context,"isgoole",null,1);
                return 1;
            }

        }
        catch (IOException e)
        {
        }
        catch (InterruptedException e)
        {
        }
        // Reached on a non-zero exit status and after either caught exception, which are dropped
        // without logging.
        SaveCommonShare(context,"isgoole",null,2);
        return 2;

    }

    /**
     * Reads the byte as unsigned: (byte) 0xF0 is -16 as a signed byte and becomes 240 here.
     */
    public static final int oneByteToInteger(byte b)
    {
        return 0xFF & b;
    }

    public static final byte integerToOneByte(int ivalue)
    {
        if(ivalue>Math.pow(2,15))
        {

        }

        // Keeps only the low 8 bits: 300 (0x12C) becomes 0x2C, which is 44.
        return (byte) (0xff & ivalue);
    }

    public static final byte[] integerToTwoBytes(int ivalue)
    {
        byte[] tmpbyte = new byte[2];

        if(ivalue>Math.pow(2,31))
        {

        }

        // Big-endian, high byte first, of the low 16 bits only: 0x1234 gives {0x12, 0x34}, and
        // 70000 (0x11170) loses the bits above 16 to give {0x11, 0x70}. twoBytesToInteger reverses
        // it for values 0 to 65535.
        tmpbyte[0] = (byte) (ivalue >>> 8 & 0xff);
        tmpbyte[1] = (byte) (0xff & ivalue);

        return tmpbyte;
    }

    public static final byte[] integerToFourBytes(int ivalue)
    {
        byte[] tmpbyte = new byte[4];

        if(ivalue>Math.pow(2,63))
        {

        }

        // Big-endian, high byte first: 0x01020304 gives {1, 2, 3, 4} and -1 gives four 0xFF bytes;
        // the unsigned shift and the mask keep each byte to its own 8 bits.
        tmpbyte[0] = (byte) (ivalue >>> 24 & 0xff);
        tmpbyte[1] = (byte) (ivalue >>> 16 & 0xff);
        tmpbyte[2] = (byte) (ivalue >>> 8 & 0xff);
        tmpbyte[3] = (byte) (0xff & ivalue);



        return tmpbyte;
    }

    public static final int twoBytesToInteger(byte[] bytes)
    {
        int i = 0;
        if(bytes.length!=2)
        {

        }

        // Reads bytes 0 and 1 only, as big-endian unsigned: {0xFF, 0xFE} gives 65534. A shorter
        // array throws ArrayIndexOutOfBoundsException; extra bytes are ignored.
        i += ((int) bytes[0] & 0xff) << 8;
        i += (int) bytes[1] & 0xff;


        return i;
    }

    public static final long fourBytesToLong(byte[] bytes)
    {
        long i = 0;
        if(bytes.length!=4)
        {

        }

        // Big-endian and unsigned, which is why the result is a long: {0xFF, 0xFF, 0xFF, 0xFF}
        // gives 4294967295, not -1. After integerToFourBytes, a negative int comes back as that
        // value plus 2^32.
        i += ((long) bytes[0] & 0xff) << 24;
        i += ((long) bytes[1] & 0xff) << 16;
        i += ((long) bytes[2] & 0xff) << 8;
        i += (long) bytes[3] & 0xff;

        return i;
    }

    /*
        * int到byte[] 由低位到高位
        * @param i 需要转换为byte数组的整行值。
        * @return byte数组
        */
    public static final byte[] intToByte(int i)
    {
        // Byte order is the reverse of integerToFourBytes: 0x01020304 gives {4, 3, 2, 1}. Masking
        // after the signed shift keeps each byte to 8 bits, and byteToInt reverses the conversion.
        byte[] targets = new byte[4];
        targets[0] =new Integer(i&0xff).byteValue();
        targets[1] =new Integer(i>>8&0xff).byteValue();
        targets[2] =new Integer(i>>16&0xff).byteValue();
        targets[3] =new Integer(i>>24&0xff).byteValue();
        return targets;
    }

    /**
     * byte[]转int（低位在前）
     * @param bytes 需要转换成int的数组
     * @return int值
     */
    public static final int byteToInt(byte[] bytes)
    {
        // Each byte is masked to 0..255 before shifting, and & binds tighter than |, so the parts
        // combine without sign spill; the last byte fills the top 8 bits, so {0xFF, 0xFF, 0xFF,
        // 0xFF} gives -1 here, whereas fourBytesToLong gives 4294967295.
        return bytes[0]&0xff |(bytes[1]&0xff)<<8|(bytes[2]&0xff)<<16|(bytes[3]&0xff)<<24;
    }

    /**
     * long类型转成byte数组（低位在前）
     * @param a
     * @return byte[]
     */
    public static final byte[] longToByte(long a)
    {
        // Eight bytes, least significant first: 1L gives {1, 0, 0, 0, 0, 0, 0, 0} and
        // 0x0102030405060708L gives {8, 7, 6, 5, 4, 3, 2, 1}.
        byte[] targets = new byte[8];
        targets[0] = new Long(a &0xff).byteValue();
        targets[1] = new Long(a >>8&0xff).byteValue();
        targets[2] = new Long(a >>16&0xff).byteValue();
        targets[3] = new Long(a >>24&0xff).byteValue();

        targets[4] = new Long(a >>32&0xff).byteValue();
        targets[5] = new Long(a >>40&0xff).byteValue();
        targets[6] = new Long(a >>48&0xff).byteValue();
        targets[7] = new Long(a >>56&0xff).byteValue();
        return targets;
    }

    public static void Vibrate(Activity activity)
    {
        // A single 100 ms vibration, the same as Vibrate(activity, 100).
        Vibrator vib = (Vibrator) activity.getSystemService(activity.VIBRATOR_SERVICE);
        vib.vibrate(100);//震动的时间毫秒
    }

    /**
     * 获取安卓版本 int值
     * @return
     */
    public static int getAndroidVersion()
    {
        // Uses the release string users see, not Build.VERSION.SDK_INT, so the result is the major
        // release number rather than the API level.
        String mAndroidVersion =  Build.VERSION.RELEASE;
        String tmpStr = null;
        int outInt = 0;
        // Only the leading digits of the release string are used, e.g. "8.1.0" gives 8 and "10" gives 10.
        char[] c = mAndroidVersion.toCharArray();
        if(c!=null && c.length>=1)
        {
            int n = 0;
            while (n < c.length && Character.isDigit(c[n])) n++;
            tmpStr = new String(c, 0, n);
        }
        if(tmpStr!=null)
        {
            outInt = Integer.valueOf(tmpStr);
        }
        return outInt;
    }

    public static boolean checkPermission(Context context, String permission)
    {
        // True only for PERMISSION_GRANTED; the permission and the raw check result are logged
        // through Log5.
        int rest = ContextCompat.checkSelfPermission(context, permission);
        Log5(1,"checkPermission:"+permission+" value:"+rest+"\n");
        return PackageManager.PERMISSION_GRANTED == rest;
    }

    public static void checkPermissionAll(Activity activity)
    {
        // Builds the list of the named permissions not yet granted and, if any, requests them
        // together with request code 0; nothing is requested when all are granted. The outcome
        // arrives later in the activity's onRequestPermissionsResult with that code, so it is not
        // known when this method returns.
        List<String> permList = new ArrayList<String>();
        if(!checkPermission(activity,android.Manifest.permission.WRITE_EXTERNAL_STORAGE))
        {
            permList.add(android.Manifest.permission.WRITE_EXTERNAL_STORAGE);
        }
        if(!checkPermission(activity,android.Manifest.permission.RECORD_AUDIO))
        {
            permList.add(android.Manifest.permission.RECORD_AUDIO);
        }
        if(!checkPermission(activity,android.Manifest.permission.CAMERA))
        {
            permList.add(android.Manifest.permission.CAMERA);
        }
        if(!checkPermission(activity,android.Manifest.permission.ACCESS_WIFI_STATE))
        {
            permList.add(android.Manifest.permission.ACCESS_WIFI_STATE);
        }
        if(!checkPermission(activity,android.Manifest.permission.ACCESS_WIFI_STATE))
        {
            permList.add(android.Manifest.permission.ACCESS_WIFI_STATE);
        }
        if(!checkPermission(activity,android.Manifest.permission.ACCESS_NETWORK_STATE))
        {
            permList.add(android.Manifest.permission.ACCESS_NETWORK_STATE);
        }
        if(!checkPermission(activity,android.Manifest.permission.ACCESS_FINE_LOCATION))
        {
            permList.add(android.Manifest.permission.ACCESS_FINE_LOCATION);
        }
        if(!checkPermission(activity,android.Manifest.permission.ACCESS_COARSE_LOCATION))
        {
            permList.add(android.Manifest.permission.ACCESS_COARSE_LOCATION);
        }


        if(!checkPermission(activity,android.Manifest.permission.CHANGE_WIFI_STATE))
        {
            permList.add(android.Manifest.permission.CHANGE_WIFI_STATE);
        }

        if(permList.size()>0)
        {
            String[] permStr = new String[permList.size()];
            for (int i = 0; i < permList.size(); i++)
            {
                permStr[i] = permList.get(i);
            }
            ActivityCompat.requestPermissions(activity, permStr, 0);
        }
    }

    /**
     * Asks the platform whether the activity's window theme is translucent or floating, using the
     * internal Window styleable array and the hidden static
     * ActivityInfo.isTranslucentOrFloating(TypedArray), both reached by reflection. Any failure,
     * such as a field or method the platform does not expose, prints the stack trace and returns
     * false.
     */
    public static boolean isTranslucentOrFloating(Activity activity)
    {
        boolean result = false;
        try
        {
            int[] styleableRes = (int[]) Class.forName("com.android.internal.R$styleable").getField("Window").get(null);
            final TypedArray ta = activity.obtainStyledAttributes(styleableRes);
            Method m = ActivityInfo.class.getMethod("isTranslucentOrFloating", TypedArray.class);
            m.setAccessible(true);
            // Invoked with a null target because the method is static.
            result = (boolean) m.invoke(null, ta);
            m.setAccessible(false);
        }
        catch (Exception e)
        {
            e.printStackTrace();
        }
        return result;
    }

    /**
     * Sets screenOrientation to UNSPECIFIED on the ActivityInfo held in the activity's private
     * mActivityInfo field, reached by reflection. Returns true when the change was written and
     * false, after printing the stack trace, when the field cannot be read or set.
     */
    public static boolean fixOrientation(Activity activity)
    {
        try
        {
            Field field = Activity.class.getDeclaredField("mActivityInfo");
            field.setAccessible(true);
            ActivityInfo activityInfo = (ActivityInfo) field.get(activity);
            activityInfo.screenOrientation = ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED;
            field.setAccessible(false);
            return true;
        }
        catch (Exception e)
        {
            e.printStackTrace();
        }
        return false;
    }

}
