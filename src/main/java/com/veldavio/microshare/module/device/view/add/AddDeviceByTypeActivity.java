/*
 * Lets the user pick how to add a camera and sends each choice to the matching setup screen. Tile
 * clicks arrive in onClick. For the Wi-Fi based flows it first reads the phone's current SSID
 * through getWifiSsid, and if that SSID is unusable it offers the system Wi-Fi settings instead of
 * continuing. Other tiles open ApConnectActivity with a deviceType and deviceaddType pair, the QR
 * capture screen or a search screen, and several choices close this screen once the next one
 * starts. Each time the screen resumes it checks GPS and asks the user to open location settings
 * when GPS is off.
 */
package com.veldavio.microshare.module.device.view.add;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.location.LocationManager;
import android.net.wifi.WifiConfiguration;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.Bundle;
import android.provider.Settings;
import android.view.View;
import android.widget.LinearLayout;

import com.veldavio.microshare.R;
import com.veldavio.microshare.base.view.BaseActivity;
import com.veldavio.microshare.zxing.CaptureActivity;

import java.util.List;

import app.camera.AppState;
import app.camera.CameraProtocol;
import app.mvp.presenter.BasePresenter;

public class AddDeviceByTypeActivity extends BaseActivity
{
	/**
	 * Request code passed when promptLocationSettings opens the system location settings screen.
	 */
	private int requestCode = 1;
	/**
	 * Reassigned by getWifiSsid on every call, so it stays null until the first SSID lookup.
	 */
	private WifiManager wifiManager;
	/**
	 * Hidden panel of extra device types; found in initViews, then shown by ll_more and hidden by
	 * ivBackOther.
	 */
	private LinearLayout otherLayout;
	
	/**
	 * Only the GPS provider is checked, so a device with network-based location alone counts as
	 * off here.
	 */
	private boolean isGpsEnabled()
	{
		LocationManager locationManager = (LocationManager)getSystemService(Context.LOCATION_SERVICE);
		return locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER);
	}
	  
	/**
	 * Returns the connected SSID without surrounding quotes, or the text "null ssid" when Wi-Fi is
	 * disabled; onClick rejects that text as an unusable network.
	 */
	private String getWifiSsid()
	{
		wifiManager = (WifiManager) getApplicationContext ().getSystemService (Context.WIFI_SERVICE);
		String ssidWifi = "null ssid";
	    if (wifiManager.isWifiEnabled())
	    {
	        WifiInfo wifiInfo = wifiManager.getConnectionInfo();
	        // Android wraps UTF-8 SSIDs in double quotes, so a connection to HomeNet is reported
	        // as "HomeNet" with quotes and is cut down to HomeNet below.
	        ssidWifi = wifiInfo.getSSID();
	        int len = ssidWifi.length();
	        if (ssidWifi.startsWith("\"") && ssidWifi.endsWith("\"")){
	            ssidWifi = ssidWifi.substring(1, len - 1);
	        }

	        if (ssidWifi == null || ssidWifi.indexOf("null ssid") > 0)
	        {
	            // Fallback: take the SSID from the saved network whose networkId matches the
	            // current connection.
	            List<WifiConfiguration> wifiConfigurations = wifiManager.getConfiguredNetworks();
	            int curNetworkid = wifiInfo.getNetworkId();
	            for(WifiConfiguration config:wifiConfigurations)
	            {
	                if (config.networkId == curNetworkid){
	                    ssidWifi = config.SSID;
	                    break;
	                }
	            }
	        }

	        // Saved configurations also hold the SSID in quotes, so the quotes are stripped again
	        // after the fallback.
	        if (ssidWifi.startsWith("\"") && ssidWifi.endsWith("\"")){
	            ssidWifi = ssidWifi.substring(1, ssidWifi.length() - 1);
	        }
	    }
	    
	    return ssidWifi;
	}

	/**
	 * Runs on each onResume while GPS is off. Outside taps cannot dismiss the dialog, and because
	 * the check repeats when the user returns from settings, the prompt comes back on every resume
	 * until GPS is on.
	 */
	private void promptLocationSettings()
	{
		if( !isGpsEnabled())
		{
			new AlertDialog.Builder(this).setTitle(R.string.g_title).setMessage(R.string.g_title_show)
			.setNegativeButton(R.string.g_title_cancel, new DialogInterface.OnClickListener()
			{
				public void onClick(DialogInterface dialog, int whichButton)
				{
				  dialog.dismiss();
				}
			}).setPositiveButton(R.string.g_title_ok, new DialogInterface.OnClickListener()
			{
				public void onClick(DialogInterface dialog, int whichButton)
				{
					Intent intent = new Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS);	//系统定位设置
					startActivityForResult(intent, requestCode);
				}
			}).setCancelable(false).show();
		}
	}
	
	/**
	 * Sends a tile click to the next screen. Branches that show a Wi-Fi dialog or toggle the extra
	 * panel return early; the others fall through to the single startActivity call at the end.
	 */
	@Override
	public void onClick(View v)
	{
		Intent intent = null;
		switch (v.getId())
		{
			case R.id.llManual:		// 手动输入
				intent = new Intent(this, AddDeviceActivity.class);
				break;
				
			case R.id.llAP:
				String ssidWifi = getWifiSsid();
				// Besides the checks the other Wi-Fi tiles use, the AP flow refuses any SSID
				// containing "5G". The test is case-sensitive: "Home_5G" is refused, "home_5g"
				// passes.
				if(ssidWifi == null || ssidWifi.equalsIgnoreCase("null ssid") || ssidWifi.indexOf("5G")>=0 || CameraProtocol.isDeviceHotspotSsid(ssidWifi))
				{
					  // The positive button opens the system Wi-Fi settings so the user can join
					  // another network; this screen stays open underneath.
					  new AlertDialog.Builder(this).setTitle(R.string.ngetwifi_show1).setMessage(R.string.ngetwifi_show1_1)
					  .setNegativeButton(R.string.ngetwifi_show1_cancel, new DialogInterface.OnClickListener()
					  {
						 public void onClick(DialogInterface dialog, int whichButton)
						 {
							dialog.dismiss();
						 }
					  }).setPositiveButton(R.string.exit_by_other_ok, new DialogInterface.OnClickListener()
					  {
						public void onClick(DialogInterface dialog, int whichButton)
						{
							Intent intent=new Intent(Settings.ACTION_WIFI_SETTINGS);
							 startActivity(intent);
						}
					}).setCancelable(false).show();
					return;
				}
				intent = new Intent(this, NApGetWififActivity.class);
				break;
			case R.id.llOneKey:		// 一键添加
				// Same check as llAP minus the 5G test, and the tile opens the same
				// NApGetWififActivity.
				String ssidWifi2 = getWifiSsid();
				if(ssidWifi2 == null || ssidWifi2.equalsIgnoreCase("null ssid") || CameraProtocol.isDeviceHotspotSsid(ssidWifi2))
				{
					  new AlertDialog.Builder(this).setTitle(R.string.ngetwifi_show1).setMessage(R.string.ngetwifi_show1_1)
					  .setNegativeButton(R.string.ngetwifi_show1_cancel, new DialogInterface.OnClickListener()
					  {
						 public void onClick(DialogInterface dialog, int whichButton)
						 {
							dialog.dismiss();
						 }
					  }).setPositiveButton(R.string.ngetwifi_show1_ok, new DialogInterface.OnClickListener()
					  {
						public void onClick(DialogInterface dialog, int whichButton)
						{
							Intent intent=new Intent(Settings.ACTION_WIFI_SETTINGS);
							 startActivity(intent);
						}
					}).setCancelable(false).show();
					return;
				}
				intent = new Intent(this, NApGetWififActivity.class);
				break;
			case R.id.llQRCodeConfig:	// 扫码AP添加
				// Same SSID check as llOneKey, but this tile goes on to
				// OneKeyAddDeviceVelravikActivity.
				String ssidWifi3 = getWifiSsid();
				if(ssidWifi3 == null || ssidWifi3.equalsIgnoreCase("null ssid") || CameraProtocol.isDeviceHotspotSsid(ssidWifi3))
				{
					  new AlertDialog.Builder(this).setTitle(R.string.ngetwifi_show1).setMessage(R.string.ngetwifi_show1_1)
					  .setNegativeButton(R.string.ngetwifi_show1_cancel, new DialogInterface.OnClickListener()
					  {
						 public void onClick(DialogInterface dialog, int whichButton)
						 {
							dialog.dismiss();
						 }
					  }).setPositiveButton(R.string.ngetwifi_show1_ok, new DialogInterface.OnClickListener()
					  {
						public void onClick(DialogInterface dialog, int whichButton)
						{
							Intent intent=new Intent(Settings.ACTION_WIFI_SETTINGS);
							 startActivity(intent);
						}
					}).setCancelable(false).show();
					return;
				}
				intent = new Intent(this, OneKeyAddDeviceVelravikActivity.class);
				break;
			case R.id.llScan:		// 扫码添加
			// Scan and 4G setup both start the QR capture screen.
			case R.id.ll_4g:	// 4G配置
				intent = new Intent(this, CaptureActivity.class);
				break;
			case R.id.llSearchLan:	// 搜索设备添加
				intent = new Intent(this, OneKeyAddDeviceVelravikSearchActivity.class);
				// The search screen is started with empty Wi-Fi name, password and local IP
				// extras.
				intent.putExtra("wifyName", "");
				intent.putExtra("wifyPass", "");
				intent.putExtra("localIp", "");
				break;
			case R.id.ll_mn:
			// ll_mn and ll_ap share deviceaddType 0, and each tile that follows has its own value
			// from 1 to 5; all of them send deviceType 1000.
			case R.id.ll_ap:
				intent = new Intent(this, ApConnectActivity.class);
				intent.putExtra("deviceType", 1000);
				intent.putExtra("deviceaddType", 0);
				break; 
			case R.id.ll_qj:
				intent = new Intent(this, ApConnectActivity.class);
				intent.putExtra("deviceType", 1000);
				intent.putExtra("deviceaddType", 1);
				break;
			case R.id.ll_batcamera:	// 电池添加
				intent = new Intent(this, ApConnectActivity.class);
				intent.putExtra("deviceType", 1000);
				intent.putExtra("deviceaddType", 2);
				break;
			case R.id.ll_doorbell:	// 门铃添加
				intent = new Intent(this, ApConnectActivity.class);
				intent.putExtra("deviceType", 1000);
				intent.putExtra("deviceaddType", 3);
				break;
			case R.id.ll_my:
				intent = new Intent(this, ApConnectActivity.class);
				intent.putExtra("deviceType", 1000);
				intent.putExtra("deviceaddType", 4);
				break;
			case R.id.ll_zcm:
				intent = new Intent(this, ApConnectActivity.class);
				intent.putExtra("deviceType", 1000);
				intent.putExtra("deviceaddType", 5);
				break;
			case R.id.ll_more:		// 展开
				otherLayout.setVisibility(View.VISIBLE);
				return;
			case R.id.ivBackOther:	// 收起设备类型添加选项
				otherLayout.setVisibility(View.GONE);
				return;
			// The only tile with a deviceType other than 1000: it sends 15, with deviceaddType 7.
			case R.id.llT11:
				intent = new Intent(this, ApConnectActivity.class);
				intent.putExtra("deviceType", 15);
				intent.putExtra("deviceaddType", 7);
				break;
			default:
				break;
		}
		startActivity(intent);
		// Only these tiles close this screen. Doorbell, manual, scan, 4G, one-key, QR and search
		// leave it on the back stack, so Back returns here.
		if(v.getId()==R.id.ll_ap || v.getId()==R.id.llAP || v.getId()==R.id.ll_mn || v.getId()==R.id.ll_my || v.getId()==R.id.ll_qj || v.getId()==R.id.ll_zcm || v.getId()==R.id.ll_batcamera || v.getId()==R.id.llT11)
		{
			finish();
		}
	}
	
	@Override
	public BasePresenter createPresenter()
	{
		// No presenter backs this screen.
		return null;
	}
	
	@Override
	public void initViewsAfterInflate()
	{
		// 注册点击事件
		findViewById(R.id.llAP).setOnClickListener(this);
		findViewById(R.id.llScan).setOnClickListener(this);
		findViewById(R.id.llOneKey).setOnClickListener(this);
		findViewById(R.id.llSearchLan).setOnClickListener(this);
		findViewById(R.id.llManual).setOnClickListener(this);
		
		findViewById(R.id.llQRCodeConfig).setOnClickListener(this);
		findViewById(R.id.ll_mn).setOnClickListener(this);
		findViewById(R.id.ll_qj).setOnClickListener(this);
		findViewById(R.id.ll_ap).setOnClickListener(this);
		findViewById(R.id.ll_batcamera).setOnClickListener(this);
		findViewById(R.id.ll_doorbell).setOnClickListener(this);
		findViewById(R.id.ll_my).setOnClickListener(this);
		findViewById(R.id.ll_zcm).setOnClickListener(this);
		findViewById(R.id.ll_4g).setOnClickListener(this);
		findViewById(R.id.ll_more).setOnClickListener(this);
		findViewById(R.id.ivBackOther).setOnClickListener(this);
		
		findViewById(R.id.llT11).setOnClickListener(this);
	}
	
	@Override
	public void initViews()
	{
		setTitleText(getString(R.string.add_equ));
		setBackVisible(true);
		setBackImage(R.drawable.live_back);
		setStatusBarColor(R.color.white);

		// Must be assigned before ll_more or ivBackOther can be clicked, since onClick uses it
		// directly.
		otherLayout = findViewById(R.id.ll_other);
	}

	@Override
	public void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_add_device_by_type);
		
		AppState.isInitialized = false;
	}
	
	@Override
	public void onResume()
	{
		super.onResume();
		// Running the GPS check here rather than in onCreate repeats it after the user comes back
		// from the location settings screen.
		promptLocationSettings();
	}

}
