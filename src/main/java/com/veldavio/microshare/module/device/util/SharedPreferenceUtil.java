/*
 * Stores Java-serializable objects in the private SharedPreferences file SHIXSAVE and reads them
 * back. Each object is saved under the given key as a Base64 string of its serialized bytes.
 * putBean and getBean must use the same key, and the stored class must still be deserializable
 * when it is read.
 */
package com.veldavio.microshare.module.device.util;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.SharedPreferences.Editor;
import android.util.Base64;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.Serializable;

public class SharedPreferenceUtil {
    public static void putBean(Context context,String key,Object bean){
        // A null bean also fails this test and so throws IllegalArgumentException.
        if (bean instanceof Serializable) {// bean必须实现Serializble接口
            try {
                ByteArrayOutputStream baos = new ByteArrayOutputStream();
                ObjectOutputStream oos = new ObjectOutputStream(baos);
                oos.writeObject(bean);
                String shixNEWBase64 = new String(Base64.encode(baos.toByteArray(),  Base64.DEFAULT));

                //保存该字符串到SharedPreference
                SharedPreferences sharedPreferences=context.getSharedPreferences("SHIXSAVE",Context.MODE_PRIVATE);
                Editor edit=sharedPreferences.edit();
                edit.putString(key, shixNEWBase64);
                // commit writes synchronously. An IOException during serialization, such as from a
                // nested field that is not serializable, is only printed, and nothing is stored.
                edit.commit();

            } catch (IOException e) {
                e.printStackTrace();
            }

        } else {
            throw new IllegalArgumentException("SHIXNEW the obj must implement Serializble");
        }
    }
    public static Object getBean(Context context,String key){
        Object bean=null;
        try {
            SharedPreferences sharedPreferences=context.getSharedPreferences("SHIXSAVE",Context.MODE_PRIVATE);
            String objBase64 = sharedPreferences.getString(key, "");
            // A missing key reads as the empty default, so both an absent and an empty entry
            // return null.
            if(objBase64.equals("")){
                return null;
            }
            byte[]base64 = Base64.decode(objBase64.getBytes(),  Base64.NO_PADDING);

            // 将base64转换回对象
            ByteArrayInputStream bais = new ByteArrayInputStream(base64);

            ObjectInputStream ois;
            ois = new ObjectInputStream(bais);

            // Any failure in decoding or deserializing, including an unknown class, is printed and
            // null is returned; callers cast the result themselves.
            bean = ois.readObject();// 将流序列化成对象
        } catch (Exception e) {
            e.printStackTrace();
        }
        return bean;
    }
}
