/*
 * Runs the device search step of adding a device: it starts a Wi-Fi configuration broadcast with
 * the SSID and password it was given, and a separate device search, and lists the devices they
 * report. Results arrive through the WifiListView callback showWifiList and are merged into one
 * shared devices list. The RecyclerView adapter and the result counter both read that list.
 * Tapping a row reaches the Handler, which opens the alias screen for the device at that index.
 * The screen stays on while in the foreground, and the searches are stopped in onStop and
 * onDestroy.
 */
package com.veldavio.microshare.module.device.view.add;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.velravik.video.addDevice.SearchAdapter;
import com.velravik.video.addDevice.presenter.SearchDevPresenterImpl;
import com.veldavio.microshare.R;
import com.veldavio.microshare.base.view.BaseActivity;

import app.update.DisplayUtils;
import app.mvp.presenter.BasePresenter;
import device.info.DeviceInfo;
import device.info.WifiConfig;
import app.device.add.AirlinkPresenterImpl;
import device.view.WifiListView;

import java.util.ArrayList;
import java.util.List;

public class OneKeyAddDeviceVelravikSearchActivity2 extends BaseActivity implements WifiListView{

    private ImageView gifView;
    private Dialog helpDialog;
    private String wifiName;
    private String wifiPassword;

    public RecyclerView recyclerView;
    public SearchAdapter adapter;

    /**
     * Single list of found devices that the adapter also holds. Entries are only appended or have
     * their owner name updated, so a row position keeps pointing at the same device.
     */
    private List<DeviceInfo> devices = new ArrayList<DeviceInfo>();
    private AirlinkPresenterImpl searcher;
    private SearchDevPresenterImpl searchPresenter;
    private TextView searchNumView;
    /**
     * Row-click callback handed to the adapter. It uses msg.what as a position in devices, so it
     * depends on the list and the adapter rows staying in the same order.
     */
    private Handler handler = new Handler(new Handler.Callback() {
        @Override
        public boolean handleMessage(Message msg) {

            Intent intent = new Intent(OneKeyAddDeviceVelravikSearchActivity2.this, OneKeyAddDeviceVelravikAliasActivity.class);
            // An index outside devices would throw here. Only the device id is passed on to the
            // alias screen.
            intent.putExtra("deviceId", devices.get(msg.what).getDeviceId());
            OneKeyAddDeviceVelravikSearchActivity2.this.startActivity(intent);
            return false;
        }
    });
    @Override
    public void onPreCreate(Bundle savedInstanceState) {
        super.onPreCreate(savedInstanceState);

    }

    @Override
    public void initViewsAfterInflate() {
    }

    @Override
    public void initViews() {
        setTitleText(getResources().getString(R.string.add_device_velravik_ssarch_title));
        setBackVisible(true);
        setBackImage(R.drawable.live_back);
        setStatusBarColor(R.color.yellow);
        TextView operator = findViewById(R.id.tvOperator);
        operator.setText(getResources().getString(R.string.add_device_velravik_ssarch_help));
        operator.setVisibility(View.VISIBLE);
        operator.setOnClickListener(this);
        gifView = findViewById(R.id.ivGif);
        Glide.with(this).load(R.drawable.wifi).asGif().diskCacheStrategy(DiskCacheStrategy.SOURCE).into(gifView);

    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        // helpDialog is built in onCreate, so this relies on onCreate having run before any click.
        if(v.getId()==R.id.tvOperator){

                helpDialog.show();
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_on_key_add_device_velravik_search);

        searchNumView = findViewById(R.id.search_num);
        recyclerView = findViewById(R.id.search_recyc_view);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this,LinearLayoutManager.VERTICAL,false);
        recyclerView.setLayoutManager(linearLayoutManager);
        // The adapter receives the same devices list that mergeFoundDevices appends to, and
        // handler for row clicks.
        adapter = new SearchAdapter(this, devices,handler);
        recyclerView.setAdapter(adapter);
        // The extra keys "wifyName" and "wifyPass" must match what the sending screen put in. If
        // an extra is absent its field stays null and is passed as is into the WifiConfig.
        wifiName=getIntent().getStringExtra("wifyName");
        wifiPassword=getIntent().getStringExtra("wifyPass");
        // startSearch reads wifiName and wifiPassword, so it has to run after the two extras are
        // read.
        startSearch();
        createHelpDialog();
    }

    @Override
    public void onPause() {
        // The keep-screen-on flag is held only between onResume and onPause, so the screen can
        // sleep while this activity is in the background.
        getWindow().clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        super.onPause();
    }

    @Override
    public void onResume() {
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        super.onResume();
    }

    @Override
    public void onStop(){
        super.onStop();
        // Stops the broadcast that startSearch started through searcher.start(config).
        if (searcher != null) searcher.stop();
        if (searchPresenter != null) searchPresenter.onProgressStart();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Stops the in-Wi-Fi device search when the activity is destroyed.
        if (searchPresenter != null) searchPresenter.stopSearchDevicesInWifi();
    }

    private void createHelpDialog(){
        helpDialog = new Dialog(OneKeyAddDeviceVelravikSearchActivity2.this, R.style.customDialog);
        helpDialog.setCanceledOnTouchOutside(false);
        helpDialog.setContentView(R.layout.dialog_get_help);
        helpDialog.findViewById(R.id.tvConfirm).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                helpDialog.dismiss();
            }
        });
        Window dialogWindow = helpDialog.getWindow();
        dialogWindow.setGravity(Gravity.CENTER);
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
        // Dialog width is the full screen width less 40 dp, converted to pixels by DisplayUtils,
        // which leaves a margin on both sides. Height wraps the content.
        lp.width = getResources().getDisplayMetrics().widthPixels - DisplayUtils.dp2px(this, 40.0F);
    }

    private void startSearch(){
        System.out.println("searchO --------------" );
        searcher = new AirlinkPresenterImpl();

        // The search presenter is given this activity as its view, so its results come back
        // through showWifiList, showEmpty and hideProgress.
        searchPresenter = new SearchDevPresenterImpl(this);

        // The config carries the SSID and password exactly as read from the intent, including null
        // when an extra was missing.
        WifiConfig config = new WifiConfig();
        config.setSsid(wifiName);
        config.setPassword(wifiPassword);
        searcher.start(config);
        searchPresenter.onProgressEnd();
    }

    @Override
    public BasePresenter createPresenter() {
        return null;
    }
    @Override
    public void showEmpty() {
        System.out.println("tlq onSearchDevice dana  onStopSearchingDevice " );
    }


    /** 合并搜到的设备一表 */
    private void mergeFoundDevices(List<DeviceInfo> tmpDeviceList) {
        String logText = "tlq onSearchDevice 大拿 list="+ JSON.toJSONString(tmpDeviceList);
        // The size is taken before any additions, so the duplicate check below only scans entries
        // that were listed before this batch.
        int listedCount = devices.size();
        int foundCount = tmpDeviceList.size();
        // First batch: every entry with a non-blank device id is added in order, without checking
        // for duplicates. Entries with a null or all-whitespace id are dropped.
        if(listedCount==0){
            for(int j=0;j<foundCount;j++){
                DeviceInfo tmp = tmpDeviceList.get(j);
                if(tmp.getDeviceId() != null && !"".equals(tmp.getDeviceId().trim())){
                    devices.add(tmp);
                }

            }

            adapter.updateDevices(devices);

            // The counter text is built as the first string resource, then the device count, then
            // the second string resource.
            searchNumView.setText(getResources().getString(R.string.add_device_velravik_ssarch_num1)+devices.size()+getResources().getString(R.string.add_device_velravik_ssarch_num2));
        }else{
            // Later batches: entries that are new are collected in add and appended after the
            // scan, so devices is not changed while it is being compared against.
            List<DeviceInfo> add = new ArrayList<DeviceInfo>();
            boolean exists;
            for(int j=0;j<foundCount;j++){
                DeviceInfo tmp = tmpDeviceList.get(j);
                exists = false;
                for(int k=0;k<listedCount;k++){
                    DeviceInfo listed = devices.get(k);
                    if(tmp.getDeviceId() != null && !"".equals(tmp.getDeviceId().trim())){
                        // A matching id does not create a second row. It only copies the fresh
                        // owner name onto the row already listed.
                        if(tmp.getDeviceId().equals(listed.getDeviceId())){
                            exists = true;
                            devices.get(k).setOwnerName(tmp.getOwnerName());
                        }
                    }else{
                        // An entry with a null or blank id counts as existing, so it is never
                        // added. This has the same effect as the filter on the first batch.
                        exists = true;
                    }

                }
                if(!exists)
                    add.add(tmp);
            }
            // Example: devices holds A and B, and the batch is B with owner X, C, and one entry
            // with a blank id. B's owner becomes X, C is appended, and the blank entry is dropped.
            // The list is A, B, C and the counter shows 3.
            devices.addAll(add);

            adapter.updateDevices(devices);
            searchNumView.setText(getResources().getString(R.string.add_device_velravik_ssarch_num1)+devices.size()+getResources().getString(R.string.add_device_velravik_ssarch_num2));

        }
    }

    @Override
    public void showWifiList(List<DeviceInfo> list) {
        // This is the search callback, and every result list goes through mergeFoundDevices.
        mergeFoundDevices(list);
    }



    @Override
    public void hideProgress() {
        System.out.println("tlq onSearchDevice dana  onStartSearchingDevice " );
    }
}
