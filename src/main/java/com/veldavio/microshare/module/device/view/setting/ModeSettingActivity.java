/*
 * Lets the user view and change one of five numbered modes on a single device. When
 * AppState.maxDevices is 1, onCreate takes the device at AppState.playPosition, registers
 * extendDataCallback for it and sends a get request. The reply is parsed as JSON and posted to
 * handler, which updates the label on the main thread. The picker sets mode, and Save sends it
 * back as JSON and closes the screen once a response arrives. A message delayed by five seconds
 * hides the loading state and warns if no parameters came in.
 */
package com.veldavio.microshare.module.device.view.setting;

import com.bigkoo.pickerview.OptionsPickerView;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.velravik.sdk.Velravik;
import com.velravik.sdk.device.callback.data.OnExtendDataCallback;
import com.velravik.sdk.device.constant.MsgType;
import com.velravik.sdk.device.service.BaseCmdResponse;
import com.velravik.sdk.device.service.request.SendExtendDataRequest;
import com.velravik.sdk.platform.entity.device.Device;
import com.veldavio.microshare.R;
import com.veldavio.microshare.base.view.BaseActivity;
import com.veldavio.microshare.sdk.DeviceSDK;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import app.camera.AppState;
import app.camera.CommonUtil;
import app.mvp.presenter.BasePresenter;
import rx.Subscriber;

public class ModeSettingActivity extends BaseActivity implements DeviceSDK.DeviceParamsCallback {
    private int deviceType;
    private long userId;
    private boolean paramsLoaded=false;
    private int mode;

    private TextView voiceModeView;

    private Device device;

    private OptionsPickerView pickerView;

    private ArrayList<String> modeList;

    /**
     * Handler messages: what 1 puts the label for mode arg1 (1 to 5) into voiceModeView, and any
     * other arg1 leaves the text as it was. What 2 is the five-second timeout. What 3 is a set
     * result, where arg1 0 means failure and any other value means success and closes the screen.
     */
    private Handler handler=new Handler(){
        public void handleMessage(Message msg){
            if(msg.what==1){
                if(msg.arg1==1){
                    voiceModeView.setText(getString(R.string.mode1));
                }else if(msg.arg1==2){
                    voiceModeView.setText(getString(R.string.mode2));
                }else if(msg.arg1==3){
                    voiceModeView.setText(getString(R.string.mode3));
                }else if(msg.arg1==4){
                    voiceModeView.setText(getString(R.string.mode4));
                }else if(msg.arg1==5){
                    voiceModeView.setText(getString(R.string.mode5));
                }
                CommonUtil.logIfDebug(1, "SHIXMODE sg.arg1:"+msg.arg1);

            }else if(msg.what==2){
                hideLoading();
                if(!paramsLoaded){
                    showToast(R.string.voice_getparams_failed, 3);
                }
            }else if(msg.what==3){
                if(msg.arg1==0){
                    showToast(R.string.tag_setting_failes, 3);
                }else{
                    showToast(R.string.tag_setting_success, 4);
                    finish();
                }
            }
        }
    };

    @Override
    public void onPreCreate(Bundle bundle) {
        // A missing userId extra gives -1, and deviceType falls back to 0.
        userId = getIntent().getLongExtra("userId",-1);
        deviceType=getIntent().getIntExtra("deviceType",0);
        initHandler(deviceType);

        if(null==modeList){
            modeList=new ArrayList<>();
        }
        // List index i holds the label for mode i+1, and the picker listener relies on this order.
        modeList.add(getString(R.string.mode1));
        modeList.add(getString(R.string.mode2));
        modeList.add(getString(R.string.mode3));
        modeList.add(getString(R.string.mode4));
        modeList.add(getString(R.string.mode5));
    }

    @Override
    public void initViewsAfterInflate() {
        findViewById(R.id.llVoice).setOnClickListener(this);

        setOperatorOnClickListener(this);
    }

    @Override
    public void initViews() {
        setTitleText(getString(R.string.setting_voice));
        setBackVisible(true);
        setBackImage(R.drawable.live_back);
        setStatusBarColor(R.color.yellow);
        setOperatorTextVisible(true);
        setOperatorText(getString(R.string.save));
        setTitleText(getString(R.string.modetitle));

        voiceModeView =findViewById(R.id.tvVoice);

        setOperatorOnClickListener(this);

        initModePicker();


    }

    private void initModePicker() {
        // The picker is built from modeList, so onPreCreate must have filled it before initViews
        // runs.
        pickerView = new OptionsPickerView<>(this);
        pickerView.setCancelable(true);
        //设置选项
        pickerView.setPicker(modeList);
        pickerView.setLabels("");
        //设置标题
        pickerView.setTitle(getString(R.string.modetitle));
        pickerView.setTitleSize(18);
        pickerView.setContentTextSize(16);
        pickerView.setTitleColor(R.color.z6);
        pickerView.setSubmitColor(R.color.green);
        pickerView.setCyclic(false);
        //设置选项点击事件
        pickerView.setOnoptionsSelectListener(new OptionsPickerView.OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int option2, int options3) {
                // The mode is found by comparing the chosen label with each string resource, and
                // the first match wins. For example, options1 2 gives the mode3 label and mode 3.
                // Any text matching none of the first four becomes 5.
                String text = modeList.get(options1);
                if(getString(R.string.mode1).equals(text)){
                    mode=1;
                }else if(getString(R.string.mode2).equals(text)){
                    mode=2;
                }else if(getString(R.string.mode3).equals(text)){
                    mode=3;
                }else if(getString(R.string.mode4).equals(text)){
                    mode=4;
                }else {
                    mode=5;
                }
                voiceModeView.setText(text);
                if (pickerView.isShowing()) {
                    pickerView.dismiss();
                }
            }
        });
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()){
            case R.id.llVoice:

                pickerView.show();

                break;
            case R.id.tvOperator:

                // Only in the single-device case does onCreate set device, so Save does nothing
                // otherwise.
                if(AppState.maxDevices!=1) return;

                showTip("");

                Map<String,Object> modeMap=new HashMap<>();
                // If the user never opened the picker and no reply has loaded, mode is still its
                // default 0, and 0 is what gets sent.
                modeMap.put("solar_led_mode", mode);

                SendExtendDataRequest request = new SendExtendDataRequest();
                request.setCh_no(1);
                // The map is serialised to JSON, for example {"solar_led_mode":3}, and appended
                // after the query parameters. The request is encoded with the platform default
                // charset.
                final String command="set_solar_led.cgi?user=admin&pwd=a123&" + JSON.toJSONString(modeMap);
                request.setData(command.getBytes());

                Velravik.get().getDeviceSdk().command()
                        .sendExtendData(device.getCmdDeviceInfo(), request)
                        .subscribe(new Subscriber<BaseCmdResponse>() {
                            @Override
                            public void onError(Throwable e) {
                                // Errors only build a log string, so after a failed send the
                                // screen stays open and shows no message.
                                String errorLog = "SHIX "+e;
                            }

                            @Override
                            public void onCompleted() {

                            }

                            @Override
                            public void onNext(BaseCmdResponse extendDataResponse) {
                                String sendLog = "SHIX send "+extendDataResponse.getCode()+" Len:"+command.length()+"  Send:"+command;

                                // The screen closes on any response, whatever its code is.
                                finish();
                            }
                        });
                break;
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_setting_mode);
        showTip(getString(R.string.loading_tips));

        // The callback is registered before the get request is sent, so a fast reply is not
        // missed. The same check in onDestroy keeps registering and unregistering paired.
        if(AppState.maxDevices==1){
            device= AppState.deviceHolders.get(AppState.playPosition).getDnDevice();
            registerExtendCallback(device.getDeviceId(), extendDataCallback);

            String registerText = "SHIXMODE registerCallback  ID:"+device.getDeviceId();

            final String command="get_solar_led.cgi?user=admin&pwd=a123&";

            SendExtendDataRequest request = new SendExtendDataRequest();
            request.setCh_no(1);
            request.setData(command.getBytes());
            Velravik.get().getDeviceSdk().command()
                    .sendExtendData(device.getCmdDeviceInfo(), request)
                    .subscribe(new Subscriber<BaseCmdResponse>() {
                        @Override
                        public void onError(Throwable e) {
                        }

                        @Override
                        public void onCompleted() {

                        }

                        @Override
                        public void onNext(BaseCmdResponse extendDataResponse) {
                            String sendLog = "SHIXMODE send " + extendDataResponse.getCode() + " Len:" + command.length() + "  Send:" + command;
                        }
                    });


            initHandler(22);
        }
        // This timeout is queued even when no request was sent, so the loading tip is always
        // cleared after five seconds.
        handler.sendEmptyMessageDelayed(2,5000);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if(AppState.maxDevices==1){
            unregisterExtendCallback(device.getDeviceId(), extendDataCallback);
        }

        if (handler!=null){
            // Clearing all pending messages also drops the timeout, so no toast appears after the
            // screen is gone.
            handler.removeCallbacksAndMessages(null);
        }
    }

    @Override
    public void onGetParamsResult(long userID, long cmdIndex, String result) {
        // paramsLoaded is set and loading hidden for any params result, before the cmdIndex and
        // user checks. So even an unrelated result stops the timeout toast.
        paramsLoaded = true;
        hideLoading();
        if(cmdIndex==10012L&&userID==userId){
            JSONObject jsonObject=JSON.parseObject(result);
            // The mode arrives under the "language" key here. The handler reads only arg1.
            int language=jsonObject.getIntValue("language");
            mode=language;
            Message msg = handler.obtainMessage(1,language, language);
            handler.sendMessage(msg);
        }
    }

    @Override
    public void onSetParamsResult(long userID, long cmdIndex, int result) {
        if (cmdIndex == 10011L&&userID==userId) {
            // result becomes arg1 of message 3, so 0 shows the failure toast and any other value
            // closes the screen.
            Message msg = handler.obtainMessage(3,result, 1);
            handler.sendMessage(msg);
        }
    }

    @Override
    public BasePresenter createPresenter() {
        return null;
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

    private void registerExtendCallback(String devId, OnExtendDataCallback callback) {
        Velravik.get().getDeviceSdk().cbDispatcher().extendDispatcher().register(devId, callback);
    }

    private void unregisterExtendCallback(String devId, OnExtendDataCallback callback) {
        Velravik.get().getDeviceSdk().cbDispatcher().extendDispatcher().unregister(devId, callback);
    }

    public final OnExtendDataCallback extendDataCallback = new OnExtendDataCallback() {
        @Override
        public void onRecieve(String id, MsgType type, byte[] data) {
            // The payload is decoded with the platform default charset and must be a JSON object.
            // A payload that does not parse never reaches the result check.
            String receiveLog = "SHIXMODE recive id:"+id+"\n type:"+type+"\nLen:"+data.length+"\n"+new String(data);

            String reciveStr = new String(data);

            JSONObject jsonObject = JSON.parseObject(reciveStr);

            int result = jsonObject.getIntValue("result");
            if(result == 0){ //获取成功
                // UI calls are passed to runOnUiThread, which runs them on the main thread when it
                // is called from another thread. The label update goes through handler for the
                // same reason.
                runOnUiThread( () -> dismissLoading() );

                // A successful reply shorter than 18 characters only clears the loading state and
                // carries no mode.
                if(reciveStr.length() < 18)  return;

                int cmd = jsonObject.getIntValue("cmd");
                receiveLog="SHIXMODE cmd:"+cmd;
                if(cmd == 24867){

                    paramsLoaded= true;
                    // This local name shadows the field, so the field is set through the qualified
                    // ModeSettingActivity.this.
                    int mode = jsonObject.getIntValue("solar_led_mode");
                    ModeSettingActivity.this.mode = mode;
                    // Posting message 1 with arg1 equal to the mode updates the label on the main
                    // thread. For example, a reply with cmd 24867 and solar_led_mode 4 shows the
                    // mode4 label.
                    Message msg = handler.obtainMessage(1,ModeSettingActivity.this.mode, 1);

                    handler.sendMessage(msg);

                }
            }
        }

        private void dismissLoading() {
            ModeSettingActivity.this.hideLoading();
        }
    };
}
