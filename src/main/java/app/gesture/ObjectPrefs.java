/*
 * Stores Java-serializable objects as Base64 text in the private "SHIXSAVE" preferences file and
 * reads them back by key. saveObject serializes the object, Base64-encodes it and commits it under
 * the key. loadObject reverses those steps and returns null both for an absent key and for any
 * failure.
 */
package app.gesture;

import android.content.Context;
import android.content.SharedPreferences;
import android.util.Base64;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.Serializable;

public class ObjectPrefs {
    public static Object loadObject(Context context,String key) {

        try {
            SharedPreferences settings = context.getSharedPreferences(
                    "SHIXSAVE", Context.MODE_PRIVATE);
            String imageBase64 = settings.getString(key, "");
            Object emp;
            // An absent key yields the empty default, so null is returned without trying to decode
            // anything.
            if (imageBase64.equals("")) {
                return null;
            }
            byte[] base64Bytes = Base64.decode(imageBase64.getBytes(),
                    Base64.NO_PADDING);
            ByteArrayInputStream bais = new ByteArrayInputStream(base64Bytes);
            ObjectInputStream ois = new ObjectInputStream(bais);
            emp = ois.readObject();

            return emp;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    public static void saveObject(Context context,String key, Object Object) {

        // The check runs before any writing, so a non-serializable value fails at once with an
        // exception instead of being printed and dropped by the catch below.
        if (!(Object instanceof Serializable)) {
            throw new IllegalArgumentException(
                    "SHIXNEW the obj must implement Serializble");
        }

        try {
            ByteArrayOutputStream baos = new ByteArrayOutputStream();
            ObjectOutputStream oos = new ObjectOutputStream(baos);
            oos.writeObject(Object);
            String objectVal = new String(Base64.encode(baos.toByteArray(),
                    Base64.DEFAULT));
            SharedPreferences settings = context.getSharedPreferences(
                    "SHIXSAVE", Context.MODE_PRIVATE);
            // commit writes synchronously, and its boolean result is ignored.
            settings.edit().putString(key, objectVal).commit();
        } catch (IOException e) {
            e.printStackTrace();
        }
    }
}
