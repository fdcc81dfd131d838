/*
 * Lets the user view and edit a device's SMTP email alert settings through the DeviceSDK
 * singleton. onCreate registers this activity as the params callback, requests parameter set
 * 0x2009 and posts a 5-second timeout message. onGetParamsResult parses the JSON into mEmailModel
 * and posts to mHandler, which fills the form through initValue. One picker dialog serves both the
 * SMTP host and SSL choices, and isEmailHost tells its listener which list the picked index refers
 * to. Saving copies the form into mEmailModel and sends it as set 0x2008; onSetParamsResult routes
 * the outcome back through mHandler, which closes the screen on success.
 */
package com.veldavio.microshare.module.device.view.setting;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Selection;
import android.text.TextUtils;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.veldavio.common.widget.SwitchView;
import com.veldavio.microshare.R;
import com.veldavio.microshare.base.view.BaseActivity;
import com.veldavio.microshare.module.device.model.entity.EmailModel;
import com.veldavio.microshare.sdk.DeviceSDK;

import java.util.ArrayList;

import app.mvp.presenter.BasePresenter;
import com.bigkoo.pickerview.OptionsPickerView;
import app.core.common.util.StringUtils;

/**
 *  * 邮箱设置
 */
public class EmailSettingActivity extends BaseActivity implements DeviceSDK.DeviceParamsCallback {
	private long userId;
	private DeviceSDK mCamhipro;
	private int deviceType;
	private LinearLayout llStmpPwd, llStmpUser;
	private EditText etPort, etReceiverOne, etReceiverTwo, etReceiverThree, etReceiverFour, etSender, etUser, etPwd;
	private View lineStmp;
	private SwitchView mSwVerify;
	private OptionsPickerView mOptPickSenderHost; // 参数设置基础参数Dialog
	private TextView tvHost, tvSsl;
	private ArrayList<String> items_host, items_ssl;
	/**
	 * Set by onClick just before the picker is shown; the select listener reads it to decide
	 * whether options1 indexes items_host or items_ssl.
	 */
	private boolean isEmailHost;
	private EmailModel mEmailModel;

	/**
	 * Mirrors the verify switch; when false, setEmail blanks the SMTP user and password before
	 * sending.
	 */
	private boolean isVerify = false;

	@Override
	public void onPreCreate(Bundle savedInstanceState) {
		userId = getIntent().getLongExtra("userId", -1);
		deviceType = getIntent().getIntExtra("deviceType", -1);
		initHandler(deviceType);
		if(items_host == null) {
			items_host = new ArrayList<>();
		}
		// The order of these entries is the order the picker shows, so options1 in the select
		// listener is an index into this list.
		items_host.add(getString(R.string.select_email_163));
		items_host.add(getString(R.string.select_email_126));
		items_host.add(getString(R.string.select_email_21cn));
		items_host.add(getString(R.string.select_email_263));
		items_host.add(getString(R.string.select_email_eyou));
		items_host.add(getString(R.string.select_email_gmail));
		items_host.add(getString(R.string.select_email_qq));
		items_host.add(getString(R.string.select_email_sina));
		items_host.add(getString(R.string.select_email_sohu));
		items_host.add(getString(R.string.select_email_tom));
		items_host.add(getString(R.string.select_email_yahoo_com));
		items_host.add(getString(R.string.select_email_yeah));
		if(items_ssl == null) {
			items_ssl = new ArrayList<>();
		}
		// setSsl compares the picked label against these same strings to map it to the codes 0, 1
		// and 2.
		items_ssl.add(getString(R.string.select_ssl_none));
		items_ssl.add(getString(R.string.select_ssl_ssl));
		items_ssl.add(getString(R.string.select_ssl_tls));
	}

	@Override
	public void initViewsAfterInflate() {
		// Both rows route their clicks to this activity's onClick, which opens the shared picker
		// with the matching list.
		findViewById(R.id.llHost).setOnClickListener(this);
		findViewById(R.id.llSsl).setOnClickListener(this);
	}

	@Override
	public void initViews() {
		setTitleText(getString(R.string.setting_email));
		setBackVisible(true);
		setBackImage(R.drawable.live_back);
		setStatusBarColor(R.color.yellow);

		setOperatorTextVisible(true);
		setOperatorText(getString(R.string.save));
		// The save button also goes to onClick, under the tvOperator case.
		setOperatorOnClickListener(this);

		// Builds the picker before the views are looked up, so onClick can show it as soon as a
		// row is tapped.
		initOptionPopSender();

		tvHost = findViewById(R.id.tvHost);
		tvSsl = findViewById(R.id.tvSsl);
		llStmpPwd = findViewById(R.id.llStmpPwd);
		llStmpUser = findViewById(R.id.llStmpUser);

		etSender = findViewById(R.id.etSender);
		etPort = findViewById(R.id.etPort);
		etUser = findViewById(R.id.etUser);
		etPwd = findViewById(R.id.etPwd);
		etReceiverOne = findViewById(R.id.etReceiverOne);
		etReceiverTwo = findViewById(R.id.etReceiverTwo);
		etReceiverThree = findViewById(R.id.etReceiverThree);
		etReceiverFour = findViewById(R.id.etReceiverFour);
		lineStmp = findViewById(R.id.lineStmp);
		mSwVerify = findViewById(R.id.svVerify);
		// The listener sets the switch state itself and shows or hides the user, password and
		// divider rows so the form matches isVerify.
		mSwVerify.setOnStateChangedListener(new SwitchView.OnStateChangedListener() {
			@Override
			public void toggleToOff(SwitchView view) {
				view.setOpened(false);
				isVerify = false;
				llStmpUser.setVisibility(View.GONE);
				llStmpPwd.setVisibility(View.GONE);
				lineStmp.setVisibility(View.GONE);
			}

			@Override
			public void toggleToOn(SwitchView view) {
				view.setOpened(true);
				isVerify = true;
				llStmpUser.setVisibility(View.VISIBLE);
				llStmpPwd.setVisibility(View.VISIBLE);
				lineStmp.setVisibility(View.VISIBLE);
			}
		});
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_setting_email);
		// The loading tip is hidden either by onGetParamsResult or by the timeout message,
		// whichever runs first.
		showTip(getString(R.string.loading_tips));

		mCamhipro = DeviceSDK.getInstance();
		mCamhipro.setDeviceParamsCallback(this);
		mCamhipro.getDeviceParam(userId, 0x2009);
		// After 5000 ms, DELAY_MESSAGE_TYPE hides the loading tip and shows a failure toast if no
		// get result has arrived.
		mHandler.sendEmptyMessageDelayed(DELAY_MESSAGE_TYPE, 5 * 1000);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
			case R.id.llHost:
				// Closes the soft keyboard so it does not cover the picker.
				hideKeyBoard();
				isEmailHost = true;
				mOptPickSenderHost.setTitle(getString(R.string.email_smtp_host));
				mOptPickSenderHost.setPicker(items_host);
				mOptPickSenderHost.show();
				break;
			case R.id.llSsl:
				hideKeyBoard();
				isEmailHost = false;
				mOptPickSenderHost.setTitle(getString(R.string.email_ssl));
				mOptPickSenderHost.setPicker(items_ssl);
				mOptPickSenderHost.show();
				break;			
			case R.id.tvOperator:
				// Shows loading for the save; onSetParamsResult or a port parse failure hides it
				// again.
				showTip("");
				setEmail();
				break;

		}

	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		if (mHandler != null) {
			mHandler.removeCallbacksAndMessages(null);
		}
		// Unregisters the callback so the SDK singleton no longer calls into this destroyed
		// activity.
		mCamhipro.setDeviceParamsCallback(null);
	}

	//关闭软键盘
	private void hideKeyBoard() {
		InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
		// hideSoftInputFromWindow needs a window token; any view in this window would supply the
		// same one.
		imm.hideSoftInputFromWindow(etReceiverOne.getWindowToken(), 0);
	}

	@Override
	public BasePresenter createPresenter() {
		return null;
	}

    
	/**
	 * Set on any get result, even one for another set or user, and only used to suppress the
	 * timeout toast.
	 */
	private boolean emailGetParams = false;
	@Override
	public void onGetParamsResult(long userId, long paramSet, String params) {
        String message = "param" + params;

		emailGetParams = true;
		hideLoading();
		// The callback is shared, so only results for set 0x2009 and this userId are parsed.
		if (paramSet == 0x2009 && userId == this.userId) {
			try {
				mEmailModel = EmailModel.jsonToModel(params);
				// initValue runs from mHandler, which was created on the activity's thread, rather
				// than directly in this callback.
				mHandler.sendEmptyMessage(ACTION_TYPE_NO);
			} catch (Exception e) {
				showToast(R.string.email_getparams_failed, 1);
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

	/**
	 * Reuses the model loaded from the device, so the SSL code set by setSsl or read from the
	 * device is kept; only the form fields are overwritten.
	 */
	private void setEmail() {
		if(mEmailModel == null) {
			mEmailModel = new EmailModel();
		}
		mEmailModel.setSender(etSender.getText().toString());
		// The host is taken from the label text as shown, whether it came from the picker or from
		// the device.
		mEmailModel.setSmtpServer(tvHost.getText().toString());
		// An empty or non-numeric port cannot be parsed, so the save stops with a failure toast.
		try {
			mEmailModel.setSmtpPort(Integer.parseInt(etPort.getText().toString()));
		} catch (NumberFormatException e) {
			hideLoading();
			showToast(R.string.email_setting_failed, 3);
			return;
		}
		mEmailModel.setSmtpUser(etUser.getText().toString().trim());
		mEmailModel.setSmtpPwd(etPwd.getText().toString().trim());
		mEmailModel.setReceiverOne(etReceiverOne.getText().toString().trim());
		mEmailModel.setReceiverTwo(etReceiverTwo.getText().toString().trim());
		mEmailModel.setReceiverThree(etReceiverThree.getText().toString().trim());
		mEmailModel.setReceiverFour(etReceiverFour.getText().toString().trim());
		// Without authentication, user and password go out empty; initValue later treats an empty
		// user as the switch being off.
		if(!isVerify) {
			mEmailModel.setSmtpUser("");
			mEmailModel.setSmtpPwd("");
		}
		String params = EmailModel.toJson(mEmailModel);
		// An empty JSON string means serialisation produced nothing, so no request is sent.
		if(!StringUtils.isEmpty(params)) {
			mCamhipro.setDeviceParam(userId, 0x2008, params);
		} else  {
			showToast(R.string.email_setting_failed, 3);
		}
	}

	@Override
	public void onSetParamsResult(long userId, long paramSet, int result) {
		hideLoading();
		if (paramSet == 0x2008 && userId == this.userId) {
			// The device result travels as arg1; the handler treats 0 as failure and any other
			// value as success.
			Message message = mHandler.obtainMessage(ACTION_TYPE_SET_PARAMS_RESULT, result, 1);
			mHandler.sendMessage(message);

		}
	}

	/**
	 * A single picker is reused; onClick swaps its title and list before each show.
	 */
	private void initOptionPopSender() {
		mOptPickSenderHost = new OptionsPickerView<>(this);
		mOptPickSenderHost.setCancelable(true);
		mOptPickSenderHost.setPicker(items_host);
		mOptPickSenderHost.setLabels("");
		mOptPickSenderHost.setTitle(getString(R.string.email_smtp_host));
		mOptPickSenderHost.setTitleSize(18.0F);
		mOptPickSenderHost.setContentTextSize(16.0F);
		mOptPickSenderHost.setTitleColor(R.color.z6);
		mOptPickSenderHost.setSubmitColor(R.color.green);
		mOptPickSenderHost.setCyclic(false);

		mOptPickSenderHost.setOnoptionsSelectListener(new OptionsPickerView.OnOptionsSelectListener() {
			@Override
			public void onOptionsSelect(int options1, int option2, int options3) {
				if(isEmailHost) {
					String host = items_host.get(options1);
					// Gmail gets port 465 and every other host gets 25; for example, picking the
					// QQ entry fills the port field with 25, which the user can still edit.
					if(host.equals(getString(R.string.select_email_gmail))) {
						setEmailHost(host,"465");
					} else {
						setEmailHost(host,"25");
					}
				} else {
					String ssl = items_ssl.get(options1);
					setSsl(ssl);
				}
				if(mOptPickSenderHost.isShowing()) {
					mOptPickSenderHost.dismiss();
				}
			}
		});
	}

	/**
	 * The post argument is the port text written into etPort.
	 */
	private void setEmailHost(String host, String post){
		tvHost.setText(host + "");
		etPort.setText(post + "");
	}

	/**
	 * Maps the picked label to a code: none is 0, ssl is 1, tls is 2; a label matching none of
	 * them leaves the code unchanged.
	 */
	private void setSsl(String ssl){
		tvSsl.setText(ssl);
		if(mEmailModel == null) {
			mEmailModel = new EmailModel();
		}
		if(getString(R.string.select_ssl_none).equals(ssl)){
			mEmailModel.setSmtpSsl(0);
		} else if(getString(R.string.select_ssl_ssl).equals(ssl)){
			mEmailModel.setSmtpSsl(1);
		} else if(getString(R.string.select_ssl_tls).equals(ssl)){
			mEmailModel.setSmtpSsl(2);
		}
	}

	private void initValue() {
		if(mEmailModel != null) {
			etSender.setText(mEmailModel.getSender());
			// Moves the cursor to the end of the sender text.
			Selection.setSelection(etSender.getText(),
					etSender.getText().toString().length());
			tvHost.setText(mEmailModel.getSmtpServer());
			etReceiverOne.setText(mEmailModel.getReceiverOne());
			etReceiverTwo.setText(mEmailModel.getReceiverTwo());
			etReceiverThree.setText(mEmailModel.getReceiverThree());
			etReceiverFour.setText(mEmailModel.getReceiverFour());
			etPort.setText(String.valueOf(mEmailModel.getSmtpPort()));
			// Writes the literal labels NONE, SSL and TLS; any other code leaves the label as it
			// was.
			switch (mEmailModel.getSmtpSsl()){
				case 0:
					tvSsl.setText("NONE");
					break;
				case 1:
					tvSsl.setText("SSL");
					break;
				case 2:
					tvSsl.setText("TLS");
					break;
			}
			// Authentication counts as on whenever the stored SMTP user is non-empty, and the
			// switch, rows and isVerify are set to match.
			if(!TextUtils.isEmpty(mEmailModel.getSmtpUser())) {
				mSwVerify.setOpened(true);
				isVerify = true;
				llStmpPwd.setVisibility(View.VISIBLE);
				llStmpUser.setVisibility(View.VISIBLE);
				lineStmp.setVisibility(View.VISIBLE);
				etUser.setText(mEmailModel.getSmtpUser());
				etPwd.setText(mEmailModel.getSmtpPwd());
			} else {
				mSwVerify.setOpened(false);
				isVerify = false;
				llStmpPwd.setVisibility(View.GONE);
				llStmpUser.setVisibility(View.GONE);
				lineStmp.setVisibility(View.GONE);
			}
		}
	}


	/**
	 * Message codes for mHandler: 1 fills the form, 2 is the load timeout, 3 carries the save
	 * result.
	 */
	private final int ACTION_TYPE_NO = 1;
	private final int ACTION_TYPE_SET_PARAMS_RESULT = 3;
	private final int DELAY_MESSAGE_TYPE = 2;

	private Handler mHandler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			if (msg.what == ACTION_TYPE_NO) {
				initValue();
			} else if (msg.what == DELAY_MESSAGE_TYPE) {
				hideLoading();
				if (!emailGetParams) {
					showToast(R.string.email_getparams_failed, 1);
				}
			} else if (msg.what == ACTION_TYPE_SET_PARAMS_RESULT) {
				// A result of 0 keeps the screen open with a failure toast; any other value toasts
				// success and finishes.
				if (msg.arg1 == 0) {
					showToast(R.string.email_setting_failed, 3);
				} else {
					showToast(R.string.email_setting_success, 4);
					finish();
				}
			}
		}
	};
}
