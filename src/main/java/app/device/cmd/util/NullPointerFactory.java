/*
 * Builds SDK null-pointer exceptions whose message gives the class's full getName and the caller
 * text; a null caller is rendered as null.
 */
package app.device.cmd.util;

import com.velravik.sdk.device.util.DeviceSdkNullPointerException;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

/** 构造带有调用过程名称的空指针异常 */
public class NullPointerFactory {

	
	public static DeviceSdkNullPointerException createNullPointer (@NonNull Class cls, @Nullable String caller) {
		return new DeviceSdkNullPointerException("null pointer in " + cls.getName() + " in calling method " + caller);
	}
}
