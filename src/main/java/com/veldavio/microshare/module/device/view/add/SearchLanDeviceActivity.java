/*
 * Searches the local network for devices, lists those found and opens the matching add screen when
 * one is tapped. onCreate sets up DeviceSDK with this activity as its callback, then drives the
 * search through messageHandler. Message 2 sends a search request once a second up to eight times,
 * message 1 ends the search after eight seconds, and message 3 refreshes the list each time
 * onSearchDeviceResult accepts a new device. Results are de-duplicated by MAC in foundMacs and
 * collected in devices, which both the adapter and the click handler read. The refresh button
 * restarts the same sequence when no search is running, and onDestroy shuts the search down and
 * drops pending messages.
 */
package com.veldavio.microshare.module.device.view.add;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.veldavio.common.adapter.MultiItemTypeAdapter;
import com.veldavio.common.adapter.RecycleViewHolder;
import com.veldavio.common.adapter.RecyclerViewCommonAdapter;
import com.veldavio.common.widget.DividerItemDecoration;
import com.veldavio.microshare.R;
import com.veldavio.microshare.base.view.BaseActivity;
import com.veldavio.microshare.module.device.model.entity.LocalDevice;
import com.veldavio.microshare.sdk.DeviceSDK;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import app.device.DeviceCache2;
import app.mvp.presenter.BasePresenter;
import app.core.common.util.CollectionUtils;

/**
 * 搜索局域网设备
 */
public class SearchLanDeviceActivity extends BaseActivity implements DeviceSDK.SearchDeviceCallback {
    private LinearLayout searchingLayout;
    private TextView tipsText;
    private ImageView searchIcon;
    private RecyclerViewCommonAdapter<LocalDevice> deviceAdapter;
    //设备列表容器
    private RecyclerView deviceList;
    /**
     * Devices accepted in this search, in arrival order; adapter positions are indexes into this
     * list.
     */
    private List<LocalDevice> devices = new ArrayList<>();
    private DeviceSDK deviceSdk;
    /**
     * Maps MAC to cleaned device ID for each device already added, so repeated replies from one
     * device are ignored. Cleared on refresh together with devices.
     */
    private Map<String,String> foundMacs=new HashMap<>();
    //是否正在搜索
    private boolean searching = false;
    /**
     * Read from the intent in onPreCreate; when true, the tips text and title use the one-key
     * pairing strings.
     */
    private boolean fromWifiPair=false;
    /**
     * Number of search requests sent in the current search; reset to 0 on refresh.
     */
    private int searchCount = 0;

    /**
     * Shakes the search icon while a search runs. It starts 300 ms after initViews and on each
     * refresh, and stops at the first accepted device or at the timeout.
     */
    public void startShakeAnimation() {
        Animation animation = AnimationUtils.loadAnimation(this,R.anim.shake);
        View animationLayout = this.findViewById(R.id.ivSearch);
        animationLayout.startAnimation(animation);
    }

    public void stopShakeAnimation() {
        View animationLayout = this.findViewById(R.id.ivSearch);
        animationLayout.clearAnimation();
    }


    /**
     * 消息处理
     */
    private Handler messageHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);

            switch (msg.what) {
                case 1://超时时间到
                    // Ends the search. The list is shown if anything was found; otherwise the
                    // search panel stays up with the no-result icon and text.
                    hideLoading();
                    //设置搜索状态为未搜索
                    searching = false;
                    stopShakeAnimation();
                    if (!CollectionUtils.isEmpty(devices) && devices.size() != 0) {
                        searchingLayout.setVisibility(View.GONE);
                        deviceList.setVisibility(View.VISIBLE);
                        deviceAdapter.setData(devices);
                        deviceAdapter.notifyDataSetChanged();
                    } else {
                        deviceList.setVisibility(View.GONE);
                        searchingLayout.setVisibility(View.VISIBLE);
                        searchIcon.setImageResource(R.drawable.search_icon_none);
                        tipsText.setText(getResources().getString(R.string.search_lan_equ_no_data));
                        tipsText.invalidate();
                    }
                    break;
                case 2://发送搜索请求
                    // Sends one request and schedules the next a second later until eight have
                    // gone out. Counts 1 to 7 reschedule and the eighth send stops the chain, so
                    // requests go out at about 0 to 7 seconds, before the 8-second timeout.
                    deviceSdk.searchDevice();
                    searchCount++;
                    if(searchCount<8)
                        messageHandler.sendEmptyMessageDelayed(2,1000);
                    break;
                case 3://收到搜索到的设备
                    // The first accepted device switches from the search panel to the list before
                    // the timeout; later devices just refresh it.
                    stopShakeAnimation();
                    searchingLayout.setVisibility(View.GONE);
                    deviceList.setVisibility(View.VISIBLE);
                    deviceAdapter.setData(devices);
                    deviceAdapter.notifyDataSetChanged();
                    break;
            }
        }
    };


    /**
     * Each row shows the device name and ID, an icon chosen by device type, and a mark for whether
     * the ID is already in DeviceCache2.
     */
    private void initDeviceAdapter() {
        deviceAdapter = new RecyclerViewCommonAdapter<LocalDevice>(this, R.layout.rv_item_lan_equ, new ArrayList<LocalDevice>()) {
            @Override
            public void convert(RecycleViewHolder holder, LocalDevice o, int positon) {
                holder.setText(R.id.tvEquName, o.getDeviceName());
                holder.setText(R.id.tvEquId, o.getDeviceId());

                ImageView select = holder.getView(R.id.ivSelect);
                // Devices already known to DeviceCache2 get the ok icon and a disabled row view;
                // the others get the add icon.
                if (DeviceCache2.getInstance(SearchLanDeviceActivity.this).getDeviceById(o.getDeviceId()) != null) {
                    select.setImageResource(R.drawable.icon_ok);
                    holder.getConvertView().setEnabled(false);
                } else {
                    select.setImageResource(R.drawable.icon_add);
                    holder.getConvertView().setEnabled(true);
                }

                ImageView img = holder.getView(R.id.ivEqu);

                // Type 16 gets the camera icon, 22 the bell and 21 the DV icon; any other accepted
                // type, such as 33 or 23, gets the unknown icon.
                int device = o.getDeviceType();
                if (device == 16) {
                    img.setImageResource(R.drawable.icon_camera);
                } else if (device == 22) {
                    img.setImageResource(R.drawable.icon_bell_big);
                } else if (device == 21) {
                    img.setImageResource(R.drawable.icon_dv_big);
                } else {
                    img.setImageResource(R.drawable.icon_unknown_big);
                }
            }
        };
        deviceList.setAdapter(deviceAdapter);

        deviceAdapter.setOnItemClickListener(new MultiItemTypeAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, RecyclerView.ViewHolder holder, Object o, int position) {
                //添加设备
                LocalDevice device = devices.get(position);
                // IDs longer than 20 characters go to the alias screen with just the ID, as
                // QRCodeScanActivity does for scanned IDs. Shorter ones go to AddDeviceActivity
                // with the whole LocalDevice, which must be Serializable for the cast. E.g. a
                // 21-character ID takes the first branch and a 20-character one the second.
                if(device.getDeviceId().length()>20){
                    Intent i=new Intent(SearchLanDeviceActivity.this, OneKeyAddDeviceVelravikAliasActivity.class);
                    i.putExtra("deviceId",device.getDeviceId());
                    startActivity(i);
                }else{
                    Intent intent = new Intent(SearchLanDeviceActivity.this, AddDeviceActivity.class);
                    intent.putExtra("device",(Serializable)devices.get(position));
                    startActivity(intent);
                }
            }

            @Override
            public boolean onItemLongClick(View view, RecyclerView.ViewHolder holder, Object o, int position) {
                return false;
            }
        });
    }


    @Override
    public void onPreCreate(Bundle savedInstanceState) {
        super.onPreCreate(savedInstanceState);
        fromWifiPair=getIntent().getBooleanExtra("fromWifiPair",false);
    }

    @Override
    public void initViews() {
        setTitleText(getString(R.string.search_lan_equ));
        setBackVisible(true);
        setBackImage(R.drawable.live_back);
        setStatusBarColor(R.color.yellow);
        setOperatorImageVisible(true);
        setOperatorImage(R.drawable.icon_equ_refresh);
        setOperatorWord(R.string.refresh);
        setOperatorImageOnClickListener(this);


        //获取容器
        deviceList = findViewById(R.id.rvEqu);
        deviceList.setLayoutManager(new LinearLayoutManager(this));
        //添加分隔线
        DividerItemDecoration decoration = new DividerItemDecoration(this, 1);
        decoration.setDividerColorRes(R.color.line_color);
        decoration.setDividerHeight(1);
        deviceList.addItemDecoration(decoration);

        searchingLayout = findViewById(R.id.llSearching);
        searchIcon = findViewById(R.id.ivSearch);
        tipsText = findViewById(R.id.tvSearchTips);
        // Uses the same text choice as a refresh, so both start states look alike.
        tipsText.setText(getString(fromWifiPair?R.string.onkey_step_search_device:R.string.searching_equ));

        final Handler mHandler = new Handler();
        // The shake starts 300 ms after the views are set up.
        mHandler.postDelayed(new Runnable() {
            public void run() {
                startShakeAnimation();
            }
        }, 300);
    }

    @Override
    public BasePresenter createPresenter() {
        return null;
    }

    @Override
    public void initViewsAfterInflate() {

    }

    @Override
    public void onClick(View v) {
        //操作按钮
        if (v.getId() == R.id.ivOperator) {
            // A refresh during a running search is ignored, so a second request chain and timeout
            // are not started on top of the running ones.
            if (searching)
                return;

            searchingLayout.setVisibility(View.VISIBLE);
            deviceList.setVisibility(View.GONE);
            // Both collections are cleared, so devices found earlier are reported again and not
            // skipped as duplicates.
            devices.clear();
            foundMacs.clear();
            searchIcon.setImageResource(R.drawable.icon_search);
            tipsText.setText(getString(fromWifiPair?R.string.onkey_step_search_device:R.string.searching_equ));
            startShakeAnimation();
            searchCount=0;
            messageHandler.sendEmptyMessage(2);

            searching = true;
            // Same eight-second window as the first search started in onCreate.
            messageHandler.sendEmptyMessageDelayed(1, 8 * 1000);
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_search_lan_device);


        deviceSdk = DeviceSDK.getInstance();
        deviceSdk.initSearchDevice();
        deviceSdk.setSearchDeviceCallback(this);
        // The callback is registered before message 2 sends the first request, so replies to it
        // reach onSearchDeviceResult.
        messageHandler.sendEmptyMessage(2);
        searching = true;
        messageHandler.sendEmptyMessageDelayed(1, 8 * 1000);

        if(fromWifiPair)
            setTitleText(getString(R.string.onkey_step_search_device_title));

        // Needs deviceList, which initViews looks up.
        initDeviceAdapter();
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
        if (deviceSdk != null) {
            // Stops the SDK search and clears the callback so results no longer reach this
            // activity; removing every handler message cancels pending requests and the timeout.
            deviceSdk.unInitSearchDevice();
            deviceSdk.setSearchDeviceCallback(null);
        }
        if (messageHandler != null)
            messageHandler.removeCallbacksAndMessages(null);
    }

    @Override
    public void onSearchDeviceResult(String jsonResult) {

        // Each reply is one JSON object with the keys Mac, DeviceName, DeviceID, IP, Port and
        // DeviceType; missing numbers read as 0 through getIntValue.
        JSONObject obj = JSON.parseObject(jsonResult);

        String mac = obj.getString("Mac");
        String deviceName = obj.getString("DeviceName");
        String deviceId = obj.getString("DeviceID");
        String ip = obj.getString("IP");
        int port = obj.getIntValue("Port");
        int deviveType = obj.getIntValue("DeviceType");

        // Strips a model tag from the device ID when the tag appears after the first character;
        // e.g. ABC123BAT_CAMERA becomes ABC123. An ID that starts with the tag is left unchanged
        // because indexOf returns 0.
        if(deviceId!=null && deviceId.indexOf("BAT_DOORBELL")>0)
            deviceId=deviceId.replace("BAT_DOORBELL","");
        if(deviceId!=null && deviceId.indexOf("BAT_CAMERA")>0)
            deviceId=deviceId.replace("BAT_CAMERA","");
        if(deviceId!=null && deviceId.indexOf("SOLAR_CAMERA")>0)
            deviceId=deviceId.replace("SOLAR_CAMERA","");
        if(deviceId!=null && deviceId.indexOf("SOLAR_LED_CAMERA")>0)
            deviceId=deviceId.replace("SOLAR_LED_CAMERA","");

        // Replies from a MAC already in foundMacs are dropped, as are replies with no device ID
        // left after stripping.
        if(foundMacs.containsKey(mac))
            return;

        if (TextUtils.isEmpty(deviceId))
            return;
        // Only these five types are accepted; any other type is ignored and not remembered in
        // foundMacs.
        if(deviveType==16
                || deviveType == 22
                || deviveType == 33
                || deviveType == 21
                || deviveType == 23)
        {
            foundMacs.put(mac,deviceId);

            LocalDevice localDevice = new LocalDevice();
            localDevice.setDeviceId(deviceId);
            localDevice.setDeviceName(deviceName);
            localDevice.setDeviceIP(ip);
            localDevice.setDevicePort(port);
            localDevice.setDeviceMac(mac);
            localDevice.setDeviceType(deviveType);
            devices.add(localDevice);
            // The list itself is redrawn by message 3 on the handler's thread.
            messageHandler.sendEmptyMessage(3);
        }
    }
}
