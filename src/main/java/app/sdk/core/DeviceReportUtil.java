/*
 * Gathers device and app details into a PanoramaMediaItem together with a license string, and
 * serializes it to JSON under device-oriented key names. It also offers a reflective
 * JSON-to-object reader and getter and setter name helpers. createDeviceInfo fills the item's
 * fields and toJson reads them back, so the two must agree on which field holds which value.
 * toJson, fromJson and createDeviceInfo return null instead of throwing.
 */
package app.sdk.core;

import android.content.Context;
import android.os.Build;

import java.lang.reflect.Field;
import java.util.Iterator;
import java.util.UUID;

import org.json.JSONObject;

public class DeviceReportUtil {

    public static String toJson(final PanoramaMediaItem deviceInfo) {
        try {
            JSONObject jsonObject = new JSONObject();
            // Mapping that mirrors createDeviceInfo: name holds the device id, path the model, url
            // the manufacturer, thumbnail the OS release, description the SDK level, title the app
            // label, subtitle the app version, author the SDK version and tag the license.
            jsonObject.put("uniqueIdentifier", deviceInfo.getName());
            jsonObject.put("deviceModel", deviceInfo.getPath());
            jsonObject.put("deviceName", deviceInfo.getUrl());
            jsonObject.put("systemVersion", deviceInfo.getThumbnail());
            jsonObject.put("systemSdkVersion", deviceInfo.getDescription());
            jsonObject.put("appName", deviceInfo.getTitle());
            jsonObject.put("appVersion", deviceInfo.getSubtitle());
            jsonObject.put("sdkVersion",deviceInfo.getAuthor());
            jsonObject.put("license",deviceInfo.getTag());
            return jsonObject.toString();
        } catch (Exception e) {
            // A null deviceInfo or any JSON error ends up here.
            return null;
        }
    }

    public static Object fromJson(final String jsonObject,Class cls) {
        try {
            JSONObject jo = new JSONObject(jsonObject);
            Iterator iterator = jo.keys();
            // cls needs an accessible no-argument constructor.
            Object obj = cls.newInstance();
            for(;iterator.hasNext();){
                String key= (String) iterator.next();
                // Each JSON key must name a field declared directly in cls, so inherited fields
                // are not found. An unknown key makes the whole call return null.
                Field field = cls.getDeclaredField(key);
                field.setAccessible(true);
                if(field.getType()==String.class){
                    field.set(obj, jo.optString(key, ""));
                }else{
                    // Other field types receive the parsed JSON value as is. If that value does
                    // not fit the field type, set throws and null is returned.
                    field.set(obj, jo.get(key));
                }
            }
            return obj;
        } catch (Exception e) {
            return null;
        }

    }public static PanoramaMediaItem createDeviceInfo(final Context context,String jsonLic) {
        try {
            PanoramaMediaItem deviceInfo = new PanoramaMediaItem();
            // Holds the package's versionName.
            String versionCode = context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
            // 应用名
            String applicationName = context.getPackageManager().getApplicationLabel(context.getApplicationInfo()).toString();
            // 当前版本的系统sdk版本号
            deviceInfo.setDescription(Build.VERSION.SDK);
            deviceInfo.setName(generateDeviceId());
            deviceInfo.setPath(Build.MODEL);
            deviceInfo.setSubtitle(versionCode);
            deviceInfo.setTitle(applicationName);
            deviceInfo.setUrl(Build.MANUFACTURER);
            deviceInfo.setThumbnail(Build.VERSION.RELEASE);
            deviceInfo.setAuthor("1.0.0");
            deviceInfo.setTag(jsonLic);
            return deviceInfo;
        } catch (Exception e) {
            return null;
        }
    }

    public static String readPackageName(Context context) {
        return context.getPackageName();
    }

    public static String toGetterName(final String name) {
        String getterName = null;
        if (name != null) {
            // name must be non-empty. Every occurrence of its first character is uppercased, so
            // name becomes getName.
            final char c = name.charAt(0);
            getterName = "get" + name.replace(c, (c + "").toUpperCase().charAt(0));
        }
        return getterName;
    }

    private static String generateDeviceId() {
        // Fifteen digits: 35 followed by the last digit of the length of each of thirteen Build
        // strings. A BRAND of length 7 adds 7, and one of length 12 adds 2.
        String m_szDevIDShort = "35" + (Build.BOARD.length() % 10) + (Build.BRAND.length() % 10) +
                (Build.CPU_ABI.length() % 10) + (Build.DEVICE.length() % 10) +
                (Build.DISPLAY.length() % 10) + (Build.HOST.length() % 10) +
                (Build.ID.length() % 10) + (Build.MANUFACTURER.length() % 10) +
                (Build.MODEL.length() % 10) + (Build.PRODUCT.length() % 10) +
                (Build.TAGS.length() % 10) + (Build.TYPE.length() % 10) +
                (Build.USER.length() % 10);
        String serial = "serial";
        try {
            // Read reflectively. If the lookup fails, the fallback text serial is hashed instead.
            serial = Build.class.getField("SERIAL").get(null).toString();
        } catch (Exception exception) {
            // ignore
        }
        // The two int hash codes become the UUID's high and low 64 bits. The result is 32 hex
        // characters without dashes, the same for identical build properties and serial.
        return new UUID(m_szDevIDShort.hashCode(), serial.hashCode()).toString().replace("-","");
    }

    public static String toSetterName(final String name) {
        String setterName = null;
        if (name != null) {
            char c = name.charAt(0);
            // Same rule as toGetterName, with a set prefix.
            setterName = "set" + name.replace(c, (c + "").toUpperCase().charAt(0));
        }
        return setterName;
    }
}
