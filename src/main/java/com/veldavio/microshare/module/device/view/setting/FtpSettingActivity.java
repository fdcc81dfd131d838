/*
 * Lets the user view and edit a device's FTP upload settings. onCreate requests parameter set
 * 0x2007 and posts timeout message 2 after 5 s. onGetParamsResult parses the JSON into mFtpModel,
 * turns port 0 into 21 and posts message 1 so the handler fills the edit texts. Each edit text has
 * a FieldWatcher that writes every change straight into mFtpModel, so saving only checks the
 * upload interval and serialises the model as set 0x2006. The set result comes back through the
 * handler, which closes the screen on a non-zero result.
 */
package com.veldavio.microshare.module.device.view.setting;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Editable;
import android.text.Selection;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;

import com.veldavio.microshare.R;
import com.veldavio.microshare.base.view.BaseActivity;
import com.veldavio.microshare.module.device.model.entity.FtpModel;
import com.veldavio.microshare.sdk.DeviceSDK;

import app.mvp.presenter.BasePresenter;
import app.core.common.util.StringUtils;

/**
 *  * Ftp设置
 *  Ftp Service Settings
 */
public class FtpSettingActivity extends BaseActivity implements DeviceSDK.DeviceParamsCallback {
	private long userId;
	private DeviceSDK mCamhipro;
	private int deviceType;
	private EditText etHost, etPort, etUser, etPwd, etTime;

	/**
	 * Starts non-null, so a save before any load sends the model's defaults.
	 */
	private FtpModel mFtpModel = new FtpModel();

	@Override
	public void onPreCreate(Bundle savedInstanceState) {
		userId = getIntent().getLongExtra("userId", -1);
		deviceType = getIntent().getIntExtra("deviceType", -1);
		initHandler(deviceType);
	}

	@Override
	public void initViewsAfterInflate() {
		setOperatorOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Save accepts an interval from 1000 to 3600 inclusive; for example, 500, or 0
				// from an empty field, shows the ftp_max_time toast and sends nothing.
				if(mFtpModel != null && (mFtpModel.getUploadIntervalTime() < 1000
						|| mFtpModel.getUploadIntervalTime() > 3600)) {
					showToast(R.string.ftp_max_time, 1);
				} else {
					// JSON
					String params = FtpModel.toJson(mFtpModel);
					if(!StringUtils.isEmpty(params)) {
						// Loading is shown only once a request is actually sent; onSetParamsResult
						// hides it.
						showTip("");
						mCamhipro.setDeviceParam(userId, 0x2006, params);
					} else {
						showToast(R.string.ftp_setting_failed, 3);
					}
				}

			}
		});
	}

	@Override
	public void initViews() {
		setTitleText(getString(R.string.setting_ftp));
		setBackVisible(true);
		setBackImage(R.drawable.live_back);
		setStatusBarColor(R.color.yellow);

		setOperatorTextVisible(true);
		setOperatorText(getString(R.string.save));

		etHost = findViewById(R.id.etHost);
		etPort = findViewById(R.id.etPort);
		etUser = findViewById(R.id.etUser);
		etPwd = findViewById(R.id.etPwd);
		etTime = findViewById(R.id.etTime);
		etHost.addTextChangedListener(new FieldWatcher(R.id.etHost));
		etPort.addTextChangedListener(new FieldWatcher(R.id.etPort));
		etUser.addTextChangedListener(new FieldWatcher(R.id.etUser));
		etPwd.addTextChangedListener(new FieldWatcher(R.id.etPwd));
		etTime.addTextChangedListener(new FieldWatcher(R.id.etTime));
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_setting_ftp);
		showTip(getString(R.string.loading_tips));

		mCamhipro = DeviceSDK.getInstance();
		mCamhipro.setDeviceParamsCallback(this);
		mCamhipro.getDeviceParam(userId, 0x2007);
		// Message 2 is DELAY_MESSAGE_TYPE; after 5000 ms it hides loading and reports failure if
		// no get result has arrived.
		handler.sendEmptyMessageDelayed(2, 5 * 1000);
	}

	@Override
	public BasePresenter createPresenter() {
		return null;
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		if (handler != null) {
			handler.removeCallbacksAndMessages(null);
		}
		mCamhipro.setDeviceParamsCallback(null);
	}

	/**
	 * Set on any get result, whatever its set or user, and only used to suppress the timeout
	 * toast.
	 */
	private boolean mftpGetParams = false;
	@Override
	public void onGetParamsResult(long userId, long paramSet, String params) {
        String message = "userId"+userId+"paramType"+paramSet+"param"+params;

		mftpGetParams = true;
		hideLoading();
		if (paramSet == 0x2007 && userId == this.userId) {
			try {
				mFtpModel = FtpModel.jsonToModel(params);
				if(mFtpModel != null) {
					// A port of 0 is read as unset and replaced with the standard FTP port 21.
					if(mFtpModel.getFtpPort() == 0) {
						mFtpModel.setFtpPort(21);
					}
					// Message 1 fills the fields; if jsonToModel returns null, nothing is posted,
					// but loading has already been hidden.
					handler.sendEmptyMessage(1);
				}
			} catch (Exception e) {
				showToast(R.string.ftp_getparams_failed, 3);
			}
		}
	}

	@Override
	public void onPause() {
		super.onPause();
		cancelDelayedMessages();
	}

	@Override
	public void onResume() {
		super.onResume();
		sendDeviceMessage(userId);
	}

	@Override
	public void onSetParamsResult(long userId, long paramSet, int result) {
		hideLoading();
		if (paramSet == 0x2006 && userId == this.userId) {
			// The device result travels as arg1; 0 means failure.
			Message message = handler.obtainMessage(ACTION_TYPE_SET_PARAMS_RESULT, result, 1);
			handler.sendMessage(message);
		}
	}


	private final int ACTION_TYPE_SET_PARAMS_RESULT = 3;
	private final int DELAY_MESSAGE_TYPE = 2;

	private Handler handler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			if (msg.what == DELAY_MESSAGE_TYPE) {
				hideLoading();
				if (!mftpGetParams) {
					showToast(R.string.ftp_getparams_failed, 3);
				}
			} else if (msg.what == ACTION_TYPE_SET_PARAMS_RESULT) {
				if (msg.arg1 == 0) {
					showToast(R.string.ftp_setting_failed, 3);
				} else {
					showToast(R.string.ftp_setting_success, 4);
					finish();
				}
			} else if (msg.what == 1){
				if (mFtpModel != null) {
					// Each setText here also fires that field's FieldWatcher, which writes the
					// same value back into mFtpModel.
					etHost.setText("" + mFtpModel.getFtpServer());
					Selection.setSelection(etHost.getText(),
							etHost.getText().toString().length());
					etPort.setText("" + mFtpModel.getFtpPort());
					etUser.setText("" + mFtpModel.getFtpUser());
					etPwd.setText(StringUtils.isEmpty(mFtpModel.getFtpPwd()) ? "" : mFtpModel.getFtpPwd());
					etTime.setText("" + mFtpModel.getUploadIntervalTime());
				}
			}
		}
	};


	/**
	 * One instance per edit text; viewId picks which model field afterTextChanged updates.
	 */
	public class FieldWatcher implements TextWatcher {
		private int viewId;

		public FieldWatcher(int viewId) {
			this.viewId = viewId;
		}

		@Override
		public void beforeTextChanged(CharSequence s, int start, int count, int after) {

		}

		@Override
		public void onTextChanged(CharSequence s, int start, int before, int count) {

		}

		@Override
		public void afterTextChanged(Editable s) {
			String value = s.toString();
			if(mFtpModel == null) {
				mFtpModel = new FtpModel();
			}
			switch (viewId) {
				case R.id.etHost:
					mFtpModel.setFtpServer(value);
					break;
				case R.id.etPort:
					// An empty port field falls back to 21.
					if(!TextUtils.isEmpty(value)) {
						mFtpModel.setFtpPort(Integer.parseInt(value));
					} else {
						mFtpModel.setFtpPort(21);
					}
					break;
				case R.id.etUser:
					// set user
					mFtpModel.setFtpUser(value);
					break;
				case R.id.etPwd:
					// set password
					mFtpModel.setFtpPwd(value);
					break;
				case R.id.etTime:
					// set upload time interval
					String time = s.toString();
					if(!TextUtils.isEmpty(time)){
						int min = Integer.parseInt(time);
						// Values above 3600 clear the field; the cleared text fires this watcher
						// again with an empty string, so typing 4000 ends with an interval of 0.
						if(min > 3600) {
							etTime.setText("");
							showToast(R.string.ftp_max_time, 1);
						} else {
							mFtpModel.setUploadIntervalTime(min);
						}
					}else{
						// An empty interval becomes 0, which the save check rejects.
						mFtpModel.setUploadIntervalTime(0);
					}
					break;
			}
		}
	}
}
