/*
 * Finds cameras on the network and lists them so the user can pick one to name. If a Wi-Fi name
 * arrives in the intent, it also plays the network name and password as tones so a device can
 * join. Search runs on a handler loop: every 2 s it calls DeviceSDK.searchDevice(). Each result
 * arrives as JSON in onSearchDeviceResult, is filtered by type, then merged into deviceList on the
 * UI thread. Tapping a row sends aliasHandler a message whose what is the row index, which opens
 * the alias screen. onDestroy ends the tone thread, restores the volume and stops the search loop.
 */
package com.veldavio.microshare.module.device.view.add;

import android.Manifest;
import android.annotation.TargetApi;
import android.app.AlertDialog;
import android.app.Dialog;
import android.app.Service;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.drawable.AnimationDrawable;
import android.media.AudioManager;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.ActivityCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.velravik.sdk.platform.constant.deviceinfo.AddedState;
import com.velravik.video.addDevice.SearchAdapter;
import com.veldavio.microshare.R;
import com.veldavio.microshare.base.view.BaseActivity;
import com.veldavio.microshare.sdk.DeviceSDK;

import java.util.ArrayList;
import java.util.List;

import app.camera.CommonUtil;
import app.device.StringCodec;
import app.mvp.presenter.BasePresenter;
import app.update.DisplayUtils;
import device.info.DeviceInfo;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;

import voice.encoder.VoicePlayer;

/**
 * Acts as DeviceSDK's search callback from onCreate until onDestroy clears it.
 */
public class OneKeyAddDeviceVelravikSearchActivity extends BaseActivity implements DeviceSDK.SearchDeviceCallback {
    private static final String TAG5 = "----OneKeyAddDeviceVelravikSe";
    private LinearLayout lanLayout;
    private RelativeLayout dnLayout;
    private ImageView showImage;
    static {
        // Loads the native voiceRecog library once, when the class is first used, so it is ready
        // before any VoicePlayer is built.
        System.loadLibrary("voiceRecog");
    }
    public RecyclerView recyclerView;
    private TextView searchNumText;
    public SearchAdapter searchAdapter;
    private VoicePlayer voicePlayer;
    private DeviceSDK deviceSDK;
    /**
     * Read from the "localIp" intent extra, 0 when absent.
     */
    private int localIp;
    private String wifiName;
    /**
     * Set in onDestroy; the tone thread checks it at the top of each pass to end its loop.
     */
    private boolean destroyed = false;
    private String wifiPassword;

    /**
     * Built in initHelpDialog during onCreate; onClick assumes it exists.
     */
    private Dialog helpDialog;
    private ImageView gifView;

    @Override
    public void initBundle(Bundle bundle) {
        super.initBundle(bundle);
    }

    @Override
    public void initViews() {
        setTitleText(getResources().getString(R.string.add_device_velravik_ssarch_title));
        setBackVisible(true);
        setBackImage(R.drawable.live_back);
        setStatusBarColor(R.color.white);
        TextView title = this.findViewById(R.id.tvOperator);
        title.setText(getResources().getString(R.string.add_device_velravik_ssarch_help));
        title.setVisibility(View.GONE);
        title.setOnClickListener(this);
        CommonUtil.logNoop(1,"isLanSertch1 "+isLanSearch);
        title.setVisibility(View.GONE);
        gifView = this.findViewById(R.id.ivGif);
        // Plays the wifi drawable as an animated GIF, with Glide caching the source data on disk.
        Glide.with(this).load(R.drawable.wifi)
                .asGif()
                .diskCacheStrategy(DiskCacheStrategy.SOURCE)
                .into(gifView);
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        // Both the toolbar button and the add_more view open the same help dialog.
        switch(v.getId()) {
            case R.id.tvOperator:
                helpDialog.show();
                break;
            case R.id.add_more:
                helpDialog.show();
                break;
            default:
                break;
        }
    }



    /**
     * Static accessors like this one let the anonymous thread and handler classes reach private
     * fields through the outer instance.
     */
    public static VoicePlayer getVoicePlayer(OneKeyAddDeviceVelravikSearchActivity oneKeyAddDeviceVelravikSearchActivity) {
        return oneKeyAddDeviceVelravikSearchActivity.voicePlayer;
    }
    /**
     * Stream volume taken before startBeepLoop raises it; onDestroy puts it back.
     */
    private  int savedVolume;
    private AudioManager audioManager;
    public static int getBeepCount(OneKeyAddDeviceVelravikSearchActivity oneKeyAddDeviceVelravikSearchActivity) {
        return oneKeyAddDeviceVelravikSearchActivity.beepCount;
    }
    /**
     * Post-increment: returns the old count but stores count+1; callers only rely on the side
     * effect.
     */
    public static int nextBeepCount(OneKeyAddDeviceVelravikSearchActivity oneKeyAddDeviceVelravikSearchActivity) {
        return oneKeyAddDeviceVelravikSearchActivity.beepCount++;
    }
    private int beepCount = 0;
    private TextView tipText;
    /**
     * Plays the Wi-Fi credentials as tones on a background thread, at most three times. It returns
     * at once in LAN mode, leaving audioManager and voicePlayer null.
     */
    public  void startBeepLoop(){
        if (isLanSearch){return;}
        audioManager = (AudioManager) getSystemService(Service.AUDIO_SERVICE);
        int maxVol = audioManager.getStreamMaxVolume(AudioManager.STREAM_MUSIC);
        savedVolume = audioManager.getStreamVolume(AudioManager.STREAM_MUSIC);
        String msg = "current volume:" + savedVolume;
        // Sets music volume to half of max, truncated: with a max of 15 it becomes (int)7.5 = 7.
        audioManager.setStreamVolume(AudioManager.STREAM_MUSIC, (int)(maxVol * 0.5),0);
        voicePlayer = new VoicePlayer();
        // Nineteen tone frequencies from 3000 to 5700 in steps of 150, passed to the player before
        // any play call.
        int [] freqs = {3000, 3150, 3300, 3450, 3600, 3750, 3900, 4050, 4200, 4350, 4500, 4650, 4800, 4950, 5100, 5250, 5400, 5550, 5700};
        voicePlayer.setFreqs(freqs);
        // Reset so each start of the loop allows a fresh set of three plays.
        beepCount = 0;

        Thread thread = new Thread() {
            @Override
            public void run() {
                super.run();
                // The loop condition and the inner check both test destroyed, so a pass that sees
                // it set stops the player and exits.
                while (!destroyed) {
                    if (destroyed) {
                        getVoicePlayer(OneKeyAddDeviceVelravikSearchActivity.this).stop();
                        return;
                    }
                    nextBeepCount(OneKeyAddDeviceVelravikSearchActivity.this);
                    // The SSID and password are packed by StringCodec.encodeMode2 and played; the
                    // thread then waits 5 s before the next pass.
                    getVoicePlayer(OneKeyAddDeviceVelravikSearchActivity.this).play(StringCodec.encodeMode2(getWifiName(OneKeyAddDeviceVelravikSearchActivity.this), getWifiPassword(OneKeyAddDeviceVelravikSearchActivity.this)), 1, 3000);
                    try {
                        Thread.sleep(5000);
                    } catch (InterruptedException e) {
                        e.printStackTrace();
                    }
                    // The count rises before each play, so it reads 1, 2, then 3 after the third
                    // play, which stops the player and ends the thread.
                    if (getBeepCount(OneKeyAddDeviceVelravikSearchActivity.this) >= 3) {
                        getVoicePlayer(OneKeyAddDeviceVelravikSearchActivity.this).stop();
                        break;
                    }
                }
            }
        };
        thread.start();
    }

    public static String getWifiName(OneKeyAddDeviceVelravikSearchActivity oneKeyAddDeviceVelravikSearchActivity) {
        return oneKeyAddDeviceVelravikSearchActivity.wifiName;
    }

    public static String getWifiPassword(OneKeyAddDeviceVelravikSearchActivity oneKeyAddDeviceVelravikSearchActivity) {
        return oneKeyAddDeviceVelravikSearchActivity.wifiPassword;
    }

    public static Dialog getHelpDialog(OneKeyAddDeviceVelravikSearchActivity oneKeyAddDeviceVelravikSearchActivity) {
        return oneKeyAddDeviceVelravikSearchActivity.helpDialog;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_on_key_add_device_velravik_search);

        searchNumText = findViewById(R.id.search_num);
        recyclerView = findViewById(R.id.search_recyc_view);
        LinearLayoutManager layoutManager = new LinearLayoutManager(this,LinearLayoutManager.VERTICAL,false);
        recyclerView.setLayoutManager(layoutManager);
        searchAdapter = new SearchAdapter(this,deviceList,aliasHandler);
        recyclerView.setAdapter(searchAdapter);
        lanLayout = findViewById(R.id.ll_all_lan);
        dnLayout = findViewById(R.id.ll_all_dn);
        tipText = findViewById(R.id.tv_show_tip);
        showImage = findViewById(R.id.im_show);
        beepCount = 0;

        findViewById(R.id.add_more).setOnClickListener(this);
        // The extra keys below are spelled "wifyName" and "wifyPass"; callers must send exactly
        // these keys.
        localIp = getIntent().getIntExtra("localIp",0);
        wifiName = getIntent().getStringExtra("wifyName");
        wifiPassword = getIntent().getStringExtra("wifyPass");

        // LAN mode applies when no Wi-Fi name was passed, whether the extra is null or empty; it
        // shows the LAN layout and skips the tones.
        isLanSearch = false;
        if (wifiName == null||wifiName.length()<1){
            isLanSearch = true;
        }
        if (isLanSearch){
            CommonUtil.logNoop(1,"ll_all_lan.setVisibility(View.VISIBLE)");
            lanLayout.setVisibility(View.VISIBLE);
            dnLayout.setVisibility(View.GONE);
        }else {
            lanLayout.setVisibility(View.GONE);
            dnLayout.setVisibility(View.VISIBLE);
        }

        // Runs before the SDK search starts, so tones and discovery overlap in Wi-Fi mode.
        startBeepLoop();

        // The callback is registered before the first search is queued 2 s later, so no early
        // result is lost; timerHandler then repeats the search.
        deviceSDK=DeviceSDK.getInstance();
        deviceSDK.initSearchDevice();
        deviceSDK.setSearchDeviceCallback(this);
        CommonUtil.logLevel6(1,"SHIXSER-----setSearchDeviceCallback");
        timerHandler.sendEmptyMessageDelayed(2, 2000);
        initNoop();
        initHelpDialog();
        CommonUtil.logNoop(1,"isLanSertch "+isLanSearch);
        TextView operator=findViewById(R.id.tvOperator);
        operator.setVisibility(View.GONE);

        ImageView imageViewShow = this.findViewById(R.id.im_show);
        imageViewShow.setImageResource(R.drawable.wifi_anim);
        AnimationDrawable anim = (AnimationDrawable)imageViewShow.getDrawable();
        anim.start();//开始动画

        ImageView imageViewSertch = this.findViewById(R.id.im_sertch);
        imageViewSertch.setImageResource(R.drawable.sertch_anim);
        AnimationDrawable sertch = (AnimationDrawable)imageViewSertch.getDrawable();
        sertch.start();//开始动画
        // Wi-Fi device discovery needs these permissions, so the prompt appears when any one is
        // missing; cancelling only closes the prompt and the search keeps running without them.
        if (!CommonUtil.hasAllPermissions(this,wifiPermissions())){
            new AlertDialog.Builder(this)
                    .setTitle(R.string.Permission_prompt)
                    .setMessage(getResources().getString( R.string.ACCESS_WIFI_STATE)+"\n"+getResources().getString( R.string.ACCESS_FINE_LOCATION))
                    .setPositiveButton(R.string.check_app_goMarket,(dialog,which)->{
                                requestPermissions(dialog, which);
                            })
                    .setNegativeButton(R.string.cancel,(dialog,which)->{
                                dialog.dismiss();
                            })
                    .create()
                    .show();
        }

    }
    /**
     * Asks for the same permission set that was checked, with request code 0.
     */
    @TargetApi(Build.VERSION_CODES.TIRAMISU)
    private void requestPermissions(DialogInterface dialog, int which) {
        ActivityCompat.requestPermissions(this,
                wifiPermissions(), 0);
    }

    /**
     * On API 33 and newer, Wi-Fi scanning needs NEARBY_WIFI_DEVICES as well as fine location;
     * older versions need fine location only.
     */
    private String[] wifiPermissions() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            return new String[]{Manifest.permission.NEARBY_WIFI_DEVICES,
                    Manifest.permission.ACCESS_FINE_LOCATION};
        }
        return new String[]{Manifest.permission.ACCESS_FINE_LOCATION};
    }

    /**
     * Called through runOnUiThread from onSearchDeviceResult, so the list and views change only on
     * the UI thread.
     */
    private void addDeviceOnUiThread(DeviceInfo deviceInfo) {
        updateDeviceList(deviceInfo);
    }
    /**
     * msg.what is used as an index into deviceList, so it must be a valid row position. Returning
     * false tells the Handler the message was not fully handled.
     */
    private boolean openAliasActivity(Message msg){
        Intent intent = new Intent(OneKeyAddDeviceVelravikSearchActivity.this, OneKeyAddDeviceVelravikAliasActivity.class);
        intent.putExtra("deviceId", deviceList.get(msg.what).getDeviceId());
        startActivity(intent);
        return false;
    }
    /**
     * 更新列表
     */
    private void updateDeviceList(DeviceInfo deviceInfo) {
        // Matches by device ID. A known ID only gets its source type refreshed and returns early,
        // so the count text and LAN tip do not change. A new, non-blank ID is appended and the
        // count is shown as prefix string + size + suffix string.
        int size = deviceList.size();
        for (int j = 0; j < size; j++) {
            DeviceInfo info = deviceList.get(j);
            if (info.getDeviceId().equals(deviceInfo.getDeviceId())) {
                deviceList.get(j).setSourceType(deviceInfo.getSourceType());
                searchAdapter.updateDevices(deviceList);
                return;
            }
        }
        // A null or whitespace-only ID is never added, so every ID in the list can be compared
        // with equals.
        if (deviceInfo.getDeviceId() != null
                && !"".equals(deviceInfo.getDeviceId().trim())){
            deviceList.add(deviceInfo);
            searchAdapter.updateDevices(deviceList);
            searchNumText.setText(getResources().getString(R.string.add_device_velravik_ssarch_num1) + deviceList.size() + getResources().getString(R.string.add_device_velravik_ssarch_num2));
            System.out.println("tlq shangyun onSearchDevice list=" + deviceList.size());
        }
        CommonUtil.logNoop(1,"updateList "+isLanSearch);
        // In LAN mode the first result swaps to the result layout and shows found/none text plus
        // the scan-done image.
        if (isLanSearch){
            lanLayout.setVisibility(View.GONE);
            dnLayout.setVisibility(View.VISIBLE);
            if (deviceList.size() > 0){
                tipText.setText(R.string.n_s_lan_show);
            }else{
                tipText.setText(R.string.n_s_lan_show_no);
            }
            showImage.setImageResource(R.drawable.n_s_scan_done);
        }
    }


    /**
     * Merges a batch of devices into deviceList. An empty list takes every entry with a non-blank
     * ID. Otherwise, known IDs copy their owner name onto the existing entry, and the rest are
     * collected and appended.
     */
    private void mergeDeviceList(List<DeviceInfo> devs) {
        if (deviceList.size() == 0) {
            int size = devs.size();
            for (int i = 0; i < size; i++) {
                DeviceInfo info = devs.get(i);
                if (info.getDeviceId() == null
                        || "".equals(info.getDeviceId().trim())) {
                    continue;
                }
                CommonUtil.logMessage(1, "SHIXADD   onlineType:" + info.getOnlineType() + "\n");
                deviceList.add(info);

            }
            searchAdapter.updateDevices(deviceList);
            searchNumText.setText(getResources().getString(R.string.add_device_velravik_ssarch_num1) + deviceList.size() + getResources().getString(R.string.add_device_velravik_ssarch_num2));
            return;
        }
        // New devices are held aside and appended after the scan, so the inner loop only compares
        // against entries already in the list.
        List<DeviceInfo> temps = new ArrayList<DeviceInfo>();
        boolean added = false;
        for (int i = 0, size = devs.size(); i < size; i++) {
            DeviceInfo addeddev = devs.get(i);
            added = false;
            for (int j = 0, size1 = deviceList.size(); j < size1; j++) {
                DeviceInfo info = deviceList.get(j);
                // A blank incoming ID is flagged as added, so it is skipped, not appended. This
                // check runs inside the inner loop, so it needs at least one existing entry.
                if (addeddev.getDeviceId() == null
                        || "".equals(addeddev.getDeviceId().trim())) {
                    added = true;
                } else if (addeddev.getDeviceId().equals(info.getDeviceId())) {
                    deviceList.get(j).setOwnerName(addeddev.getOwnerName());
                    added = true;
                }
            }
            if (added == false) {
                //temps存放新增的devicelist
                temps.add(addeddev);
            }
        }
        // The adapter and the count text are refreshed once per batch, not once per device.
        deviceList.addAll(temps);
        searchAdapter.updateDevices(deviceList);
        searchNumText.setText(getResources().getString(R.string.add_device_velravik_ssarch_num1) + deviceList.size() + getResources().getString(R.string.add_device_velravik_ssarch_num2));
        CommonUtil.logNoop(1,"updateList "+isLanSearch);
        if (isLanSearch){
            lanLayout.setVisibility(View.GONE);
            dnLayout.setVisibility(View.VISIBLE);
            if (deviceList.size() > 0){
                tipText.setText(R.string.n_s_lan_show);
            }else{
                tipText.setText(R.string.n_s_lan_show_no);
            }
            showImage.setImageResource(R.drawable.n_s_scan_done);
        }
    }


    public static int getSearchCount(OneKeyAddDeviceVelravikSearchActivity oneKeyAddDeviceVelravikSearchActivity) {
        return oneKeyAddDeviceVelravikSearchActivity.searchCount;
    }

    public static int nextSearchCount(OneKeyAddDeviceVelravikSearchActivity oneKeyAddDeviceVelravikSearchActivity) {
        return oneKeyAddDeviceVelravikSearchActivity.searchCount++;
    }


    public static DeviceSDK getDeviceSDK(OneKeyAddDeviceVelravikSearchActivity oneKeyAddDeviceVelravikSearchActivity) {
        return oneKeyAddDeviceVelravikSearchActivity.deviceSDK;
    }

    /**
     * Counts searchDevice calls made by timerHandler; it is only incremented and logged.
     */
    private int searchCount = 0;


    public static Handler getTimerHandler(OneKeyAddDeviceVelravikSearchActivity oneKeyAddDeviceVelravikSearchActivity) {
        return oneKeyAddDeviceVelravikSearchActivity.timerHandler;
    }

    /**
     * This handler uses the no-argument constructor, so it runs on the thread that creates the
     * activity. Message 2 is the only message it handles.
     */
    private Handler timerHandler = new Handler() {

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);

            switch (msg.what) {
                case 2:

                    // Each pass calls searchDevice, increments searchCount, and then queues the
                    // next pass 2 s later. The loop runs until onDestroy removes pending messages.
                    OneKeyAddDeviceVelravikSearchActivity.getDeviceSDK(OneKeyAddDeviceVelravikSearchActivity.this).searchDevice();
                    CommonUtil.logLevel6(1,"SHIXSER-----deviceSDK.searchDevice()");
                    OneKeyAddDeviceVelravikSearchActivity.nextSearchCount(OneKeyAddDeviceVelravikSearchActivity.this);
                    System.out.println("tlq shangyun onSearchDevice searchCount=" + OneKeyAddDeviceVelravikSearchActivity.getSearchCount(OneKeyAddDeviceVelravikSearchActivity.this));
                    OneKeyAddDeviceVelravikSearchActivity.getTimerHandler(OneKeyAddDeviceVelravikSearchActivity.this).sendEmptyMessageDelayed(2, 2000);


                    break;
            }
        }

    };

    public static boolean isDestroyed(OneKeyAddDeviceVelravikSearchActivity oneKeyAddDeviceVelravikSearchActivity) {
        return oneKeyAddDeviceVelravikSearchActivity.destroyed;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // audioManager is set only by startBeepLoop, so volume is restored only when the tones
        // were started.
        if (audioManager!=null){
            audioManager.setStreamVolume(AudioManager.STREAM_MUSIC, savedVolume,0);
        }
        // Set before stopping the player so the tone thread ends at its next loop check instead of
        // playing again.
        destroyed = true;
        if (voicePlayer != null) {
            // The player is stopped on a separate thread, not on the UI thread that runs
            // onDestroy.
            Thread thread = new Thread() {
                @Override
                public void run() {
                    super.run();
                    getVoicePlayer(OneKeyAddDeviceVelravikSearchActivity.this).stop();
                }
            };
            thread.start();
        }

        // The search is torn down and the callback cleared so no more results reach this activity.
        if(deviceSDK!=null){
            deviceSDK.unInitSearchDevice();
            deviceSDK.setSearchDeviceCallback(null);
            CommonUtil.logLevel6(1,"SHIXSER-----unInitSearchDevice");
        }

        // Removing all pending messages ends the 2 s search loop, since each pass queues the next.
        if(timerHandler!=null){
            timerHandler.removeCallbacksAndMessages(null);
        }


    }

    private void initHelpDialog() {
        // The dialog stays open on outside touches and closes only from its im_close button.
        helpDialog = new Dialog(this, R.style.customDialog);
        helpDialog.setCanceledOnTouchOutside(false);
        helpDialog.setContentView(R.layout.dialog_get_help);
        helpDialog.findViewById(R.id.im_close).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                helpDialog.dismiss();
            }
        });
        Window dialogWindow = helpDialog.getWindow();
        dialogWindow.setGravity(Gravity.CENTER);
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
        // The dialog width is the screen width minus 40 dp, converted to pixels: on a 1080 px
        // screen at 3x density, 1080 - 120 = 960.
        lp.width = getResources().getDisplayMetrics().widthPixels - DisplayUtils.dip2px(this,40);
    }
    @Override
    public void onStop() {
        super.onStop();
    }
    @Override
    public void onPause() {
        // The screen is kept on only while the activity is in the foreground.
        getWindow().clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        super.onPause();
    }
    @Override
    public void onResume() {
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        super.onResume();
    }
    /**
     * Decided once in onCreate and read by startBeepLoop and the list updates to pick the layout.
     */
    public boolean isLanSearch = false;
    private  List<DeviceInfo> deviceList = new ArrayList<DeviceInfo>();


    /**
     * Given to SearchAdapter so a row choice arrives as a message handled by openAliasActivity.
     */
    private Handler aliasHandler = new Handler(msg -> {
        return openAliasActivity(msg);
    });


    private int lastIndex = 0;
    private int lastPosition = 0;

    @Override
    public void onSearchDeviceResult(String jsonString) {

        // Reads the name, ID, IP, port and type fields; only name, ID and type are used below.
        JSONObject json = JSON.parseObject(jsonString);
        String deviceName = json.getString("DeviceName");
        String deviceSN = json.getString("DeviceID");
        String deviceIp = json.getString("IP");
        int devicePort = json.getIntValue("Port");
        int deviceType = json.getIntValue("DeviceType");
        // A type marker is stripped only if it appears after the first character (indexOf > 0),
        // and replace removes every copy: "ABC123BAT_CAMERA" becomes "ABC123".
        if (deviceSN != null && deviceSN.indexOf("BAT_DOORBELL") > 0) {
            deviceSN = deviceSN.replace("BAT_DOORBELL", "");
        }
        if (deviceSN != null && deviceSN.indexOf("BAT_CAMERA") > 0) {
            deviceSN = deviceSN.replace("BAT_CAMERA", "");
        }
        if (deviceSN != null && deviceSN.indexOf("SOLAR_CAMERA") > 0) {
            deviceSN = deviceSN.replace("SOLAR_CAMERA", "");
        }
        if (deviceSN != null && deviceSN.indexOf("SOLAR_LED_CAMERA") > 0) {
            deviceSN = deviceSN.replace("SOLAR_LED_CAMERA", "");
        }
        // IDs longer than 32 characters are cut to their first 32.
        if (deviceSN != null && deviceSN.length()>32){
            deviceSN = deviceSN.substring(0,32);
        }
        System.out.println("tlq shangyun onSearchDevice  ");
        // Only these five type codes become list entries; other results are ignored.
        if (deviceType == 0x10 || deviceType == 0x16 || deviceType == 0x21 || deviceType == 0x15 || deviceType == 0x17) {
            final DeviceInfo info =  new DeviceInfo();
            info.setDeviceId(deviceSN);
            // Each result is added with added-state 0, and its type is stored as the source type
            // that updateDeviceList refreshes for known IDs.
            info.setAddedState(AddedState.getAddedState(0));
            info.setProductMode(deviceName);
            info.setSourceType(deviceType);
            runOnUiThread(() -> addDeviceOnUiThread(info));
        }
    }

    private void initNoop() {
    }

    @Override
    public BasePresenter createPresenter() {
        return null;
    }

    @Override
    public void initViewsAfterInflate() {
    }
}
