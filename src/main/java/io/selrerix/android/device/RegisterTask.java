package io.selrerix.android.device;

import android.content.Context;

public final class RegisterTask implements Runnable {
	public final Context context;
	public final int platform;
	public final String regId;

	public RegisterTask(final Context context, int platform, final String regId) {
		this.context = context;
		this.platform = platform;
		this.regId = regId;
	}

	@Override
	public final void run() {
		 DeviceUtil.uploadPushToken(context, platform, regId);
	}
}
