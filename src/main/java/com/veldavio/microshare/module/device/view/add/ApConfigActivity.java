/*
 * Drives the waiting screen while a device is being added after AP setup, using the device ID,
 * Wi-Fi SSID and password from the intent. onCreate writes the first numbered log lines and then
 * starts CountdownThread. Each second that thread posts stateDone to the main-thread handler, and
 * on selected seconds it asks the presenter to query the device. Presenter callbacks append to the
 * shared logBuffer and post stateStart to redraw it. Success or a failed add clears running, which
 * stops the thread, and returns to MainActivity; the same return happens once maxCount seconds
 * pass.
 */
package com.veldavio.microshare.module.device.view.add;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.graphics.drawable.AnimationDrawable;
import android.net.wifi.WifiManager;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.veldavio.microshare.R;
import com.veldavio.microshare.base.view.BaseActivity;
import com.veldavio.microshare.module.MainActivity;

import app.camera.AppState;
import app.camera.CommonUtil;
import app.device.add.AddDevicePresenter;
import app.device.add.DeviceAddPresenterImpl;
import device.view.WifiConnectView;
import app.mvp.presenter.BasePresenter;

/**
 * Shows progress of AP configuration for up to maxCount seconds. CountdownThread ticks once per
 * second and posts UI work to handler. Presenter callbacks end the screen and reopen
 * MainActivity.
 */
@SuppressLint("HandlerLeak") public class ApConfigActivity extends BaseActivity implements WifiConnectView
{
	/**
	 * Set in onCreate; left null if the system service lookup throws.
	 */
	private WifiManager wifiManager = null;
	private RoundProgressBar progressBar;
	/**
	 * Queries and adds the device, and reports back through the WifiConnectView callbacks at the
	 * end of the class.
	 */
	private AddDevicePresenter configurator = null;
	private TextView timeCountText;
	/**
	 * maxCount is both the timeout in seconds and the progress bar maximum. elapsedCount counts
	 * finished one-second ticks; CountdownThread writes it and handler reads it.
	 */
	private int maxCount = 100, elapsedCount = 0 ;
	private TextView statusText;
	private TextView progressText;
	private TextView addByOtherText;
	private LinearLayout addByOtherLayout;

	/**
	 * Message codes for handler: stateStart redraws the log text, and stateDone updates the
	 * countdown and progress.
	 */
	private final int stateStart = 1;
	private final int stateDone = 2;

	private String deviceUuid = "";			//填写的DN号
	private String wifiSsid = "";			//手机WIFI的SSID
	private String wifiPassword = "";		//手机WIFI的密码
	
	@Override
	public BasePresenter createPresenter()
	{
		return null;
	}

	@Override
	public void onPreCreate(Bundle savedInstanceState)
	{
		
	}

	@Override
	public void initViewsAfterInflate()
	{
		
	}
	
	@Override
	public void initViews()
	{
		setTitleText(getString(R.string.n_ap_config_title));
		setStatusBarColor(R.color.yellow);
		
		timeCountText = findViewById(R.id.tv_time_count);
		statusText = findViewById(R.id.tv_status_show);
	}
	
	@Override
	public void onClick(View v)
	{
		
	}
	
	@Override
	public void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		// A missing extra leaves the field null, and string concatenation then prints it as "null"
		// in the log.
		deviceUuid = getIntent().getStringExtra("DNUUID");
		wifiSsid = getIntent().getStringExtra("WIFISSID1");
		wifiPassword = getIntent().getStringExtra("WIFIPWD1");
		setContentView(R.layout.activity_ap_config);
		addByOtherLayout =findViewById(R.id.ll_add_byother);
		addByOtherText = findViewById(R.id.tv_add_byother);
		progressText = findViewById(R.id.tv_pro);
		this.configurator = new DeviceAddPresenterImpl(this);
		
		logIndex = 1;
		// Log lines are prefixed with logIndex, which every later step increments before it
		// appends.
		logBuffer.append(logIndex + getResources().getString(R.string.ap_cinfig_show_1) + deviceUuid + this.newline);
		logIndex++;
		logBuffer.append(logIndex + getResources().getString(R.string.ap_cinfig_show_2) + wifiSsid + getResources().getString(R.string.ap_cinfig_show_2_1) + wifiPassword + this.newline);
		
		// statusText is assigned in initViews, so this relies on initViews having run by this
		// point.
		statusText.setText(logBuffer);
		
		// Must be set before the thread starts, or the loop condition is false at once and no tick
		// ever runs.
		running = true;
		
		findViewById(R.id.tvIdCancel).setOnClickListener(new View.OnClickListener()
		{
			public void onClick(View arg0)
			{
				// Cancel ends this screen and opens MainActivity; running stays true until
				// onDestroy clears it.
				finish();
				Intent intent = new Intent(ApConfigActivity.this, MainActivity.class);
				startActivity(intent);
			}
		});
		
		findViewById(R.id.tvIdOK).setOnClickListener(new View.OnClickListener()
		{
			public void onClick(View arg0)
			{
				
			}
		});

		CountdownThread thread = new CountdownThread();
		thread.start();
		
		try
		{
			wifiManager = (WifiManager) getApplicationContext().getSystemService(WIFI_SERVICE);
		} 
		catch (Exception e)
		{
			wifiManager = null;
		}
		progressBar = findViewById(R.id.roundProgressBar);
		// With maxCount at 100, each elapsed second is one percent of the bar.
		progressBar.setMax(maxCount);
		progressBar.setCricleProgressColor(R.color.black);
		progressBar.setTextColor(R.color.black);
		progressBar.setTextSize(38);
		
		findViewById(R.id.im_wifi).setOnLongClickListener(new View.OnLongClickListener()
		{
			@Override
			public boolean onLongClick(View v)
			{
				if(statusText.isShown())
				{
					statusText.setVisibility(View.GONE);
				}
				else
				{
					statusText.setVisibility(View.VISIBLE);
				}
				// Returning false leaves the long press unconsumed.
				return false;
			}
		});
		
		ImageView animationImage1 = findViewById(R.id.im_wifi);
		animationImage1.setImageResource(R.drawable.wifi_anim);
		AnimationDrawable animationDrawable1 = (AnimationDrawable)animationImage1.getDrawable();
		animationDrawable1.start();
		
	}

	/**
	 * Counts seconds off the main thread; every view change goes through handler.
	 */
	public class CountdownThread extends Thread
	{
		private CountdownThread()
		{
		}

		@Override
		public void run()
		{
			super.run();
			while (running)
			{
				try
				{
					// An interrupt is only logged, and the loop goes on to the running check.
					Thread.sleep(1000);
				} catch (InterruptedException e)
				{
					e.printStackTrace();
				}
				// Checking again after the sleep stops a screen closed during the wait from
				// posting another tick.
				if (!running)
				{
					break;
				}

				// 检测时间，显示进度条，秒级递增
				handler.sendEmptyMessage(stateDone);
				
				// stateDone is posted before this increment, so the first tick shows 100 seconds
				// left and 0%.
				elapsedCount++;
				if (elapsedCount == maxCount)
				{
					// At elapsedCount 100 the loop stops after logging the timeout text.
					running = false;
					logIndex++;
					logBuffer.append(logIndex + getResources().getString(R.string.ap_cinfig_show_9) + newline);
					handler.sendEmptyMessage(stateStart);
					break;
				}
				else
				{
					// Up to second 10 a tick only updates the display. After that the checks below
					// run only on multiples of five: 15, 20, 25 and so on up to 95.
					if (elapsedCount <= 10)
					{
						continue;
					}
					if ((elapsedCount % 5) != 0)
					{
						continue;
					}
				}

				// 网络可用时查询设备
				if (CommonUtil.pingBaidu() || CommonUtil.pingQq())
				{
						  // The device query is sent only while AppState.isFirstLaunch is true;
						  // either way the log is redrawn and the tick ends here.
						  if (AppState.isFirstLaunch)
						  {	  
						 	  logIndex++;
						 	  logBuffer.append(logIndex + getResources().getString(R.string.ap_cinfig_show_3) + newline);
						 	  configurator.queryDevice(deviceUuid);
						  }
					   handler.sendEmptyMessage(stateStart);
					   continue;
				}

				if (elapsedCount == 21)
				{
					try
					{
						if (wifiManager != null)
						{
							if (wifiManager.isWifiEnabled())
							{
								wifiManager.setWifiEnabled(false);
							}
						}
					}
					catch (Exception e)
					{
					}
				}

				if (elapsedCount == 22)
				{
					try
					{
						if (wifiManager != null)
						{
							wifiManager.setWifiEnabled(true);
						}
					}
					catch (Exception e)
					{
					}
				}

				// Reached on a checked second when both ping checks fail; this log line carries no
				// number prefix.
				logIndex++;
				logBuffer.append(getResources().getString(R.string.ap_cinfig_show_3_1) + newline);
				handler.sendEmptyMessage(stateStart);
			}
		}
	}

	/**
	 * Number of the last log line, shared by onCreate, the thread and the presenter callbacks.
	 */
	private int logIndex = 1;

	/**
	 * Built with the default constructor while the activity is created on the main thread, so
	 * handleMessage runs there and may update views.
	 */
	@SuppressLint("HandlerLeak") private Handler handler = new Handler()
	{
		public void handleMessage(Message msg)
		{
			if (msg.what == stateStart)
			{
					statusText.setText(logBuffer);
			}
			else if (msg.what == stateDone)
			{
				// While time remains, the counter shows maxCount - elapsedCount; after 30 seconds,
				// for example, it reads 70.
				if ((maxCount - elapsedCount) > 0)
				{
					timeCountText.setText("" + (maxCount - elapsedCount));
					// The bar and percent text stop at their last value below 95, so the countdown
					// alone never brings them to 100.
					if(elapsedCount < 95)
					{
						progressBar.setProgress(elapsedCount);
						progressText.setText(elapsedCount+"%");
					}
				}
				else
				{
					// No seconds left: show the timeout message and go back to MainActivity.
					showToast(R.string.ap_cinfig_show_9, Toast.LENGTH_LONG);
					finish();
					Intent intent = new Intent(ApConfigActivity.this, MainActivity.class);
					startActivity(intent);
				}
			}
		}
	};

	/**
	 * StringBuffer methods are synchronized, so a single append from the thread cannot interleave
	 * with one from a callback.
	 */
	private StringBuffer logBuffer = new StringBuffer("");
	private String newline = "\n";
	/**
	 * Loop flag for CountdownThread; cleared on success, failed add, timeout and onDestroy.
	 */
	private boolean running = false;

	@Override
	public void onPause()
	{
		// Keeps the screen on only while this activity is in the foreground.
		this.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
		super.onPause();
	}

	@Override
	public void onResume()
	{
		this.getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
		super.onResume();
	}

	@Override
	public void onDestroy()
	{
		super.onDestroy();
		// CountdownThread sees this at its next wake-up and exits without posting.
		this.running = false;
	}

	@Override
	public void showDeviceNotExist(String prompt)
	{
		// Only logged; the countdown keeps running.
		logBuffer.append("--->F:" + prompt + newline);
		handler.sendEmptyMessage(stateStart);
	}

	@Override
	public void showQueryFailed(String error)
	{
		logBuffer.append("--->F:" + error + newline);
		handler.sendEmptyMessage(stateStart);
	}

	@Override
	public void onDeviceOffline(String deviceId)
	{
		// An offline device is only logged; the countdown continues.
		logIndex++;
		logBuffer.append(logIndex + getResources().getString(R.string.ap_cinfig_show_4) + newline);
		handler.sendEmptyMessage(stateStart);
	}

	@Override
	public void onDeviceAddedByOther(String deviceId, String ownerName)
	{
		logIndex++;
		logBuffer.append(logIndex + "X :" + ownerName + newline);
		handler.sendEmptyMessage(stateStart);
	}

	@Override
	public void onDeviceAdded()
	{
		// Success path: stop the countdown, close this screen and return to MainActivity.
		showToast(R.string.ap_cinfig_show_8, 4);
		logIndex++;
		logBuffer.append(logIndex + getResources().getString(R.string.ap_cinfig_show_8) + newline);
		handler.sendEmptyMessage(stateStart);
		running = false;
		this.finish();
		Intent intent = new Intent(ApConfigActivity.this,MainActivity.class);
		startActivity(intent);
	}

	@Override
	public void onConnectSuccess()
	{
		// Handled like onDeviceAdded, but with a different log line.
		showToast(R.string.ap_cinfig_show_8, 4);
		logIndex++;
		logBuffer.append(logIndex + getResources().getString(R.string.ap_cinfig_show_5) + newline);
		handler.sendEmptyMessage(stateStart);
		running = false;
		this.finish();
		Intent intent = new Intent(ApConfigActivity.this,MainActivity.class);
		startActivity(intent);
	}

	@Override
	public void showAddFailed(String error)
	{
		// A failed add ends the screen the same way as success, after logging the error text.
		showToast(R.string.ap_cinfig_show_7, 3);
		logIndex++;
		logBuffer.append(logIndex + getResources().getString(R.string.ap_cinfig_show_7) + error + newline);
		handler.sendEmptyMessage(stateStart);
		running = false;
		this.finish();
		Intent intent = new Intent(ApConfigActivity.this,MainActivity.class);
		startActivity(intent);
	}

	@Override
	public void onDeviceOnline(String deviceId)
	{
		// Forwards the device ID to the presenter's addDevice with the name "Camera".
		configurator.addDevice(deviceId, "Camera");
	}
}
