/*
 * Lets the user view and change a device's time zone offset, NTP auto-sync flag and NTP server, or
 * push the phone's current time to it. On create it asks the device for its date parameters over
 * one of two paths, chosen by AppState.maxDevices. When that value is 1, a get_params CGI string
 * goes out as extend data and the JSON reply arrives in extendDataCallback. Otherwise
 * DeviceSDK.getDeviceParam is used and the reply comes through onGetParamsResult. Both paths
 * replace dateModel and post handler message 1, so refreshDisplay maps the offset in seconds to a
 * picker index and label. The picker and the auto-sync switch edit that same dateModel, and
 * saveSettings writes it back over the same path.
 */
package com.veldavio.microshare.module.device.view.setting;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.velravik.sdk.Velravik;
import com.velravik.sdk.device.callback.data.OnExtendDataCallback;
import com.velravik.sdk.device.constant.MsgType;
import com.velravik.sdk.device.service.BaseCmdResponse;
import com.velravik.sdk.device.service.request.SendExtendDataRequest;
import com.velravik.sdk.platform.entity.device.Device;
import com.veldavio.common.widget.SwitchView;
import com.veldavio.microshare.R;
import com.veldavio.microshare.base.view.BaseActivity;
import com.veldavio.microshare.module.device.model.entity.DateModel;
import com.veldavio.microshare.sdk.DeviceSDK;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.TimeZone;

import app.camera.AppState;
import app.camera.CommonUtil;
import app.mvp.presenter.BasePresenter;
import com.bigkoo.pickerview.OptionsPickerView;

import rx.Subscriber;
import com.elneren.tools.ContentCommon;

/**
 * @desc 时区设置
 */
public class TimeZoneSettingActivity extends BaseActivity implements DeviceSDK.DeviceParamsCallback{

    private static final String TAG = "----TimeZoneSettingActivity";
    /**
     * Position the time zone picker preselects when it opens. updateTimeZoneDisplay sets it to the
     * device offset's position in timeZoneItems; it stays 0 until a known offset is seen.
     */
    private int selectedTimeZoneIndex = 0;
    private TextView timeZoneView;
    private TextView ntpServerView;
    private TextView localTimeView;
    private LinearLayout equTimeLayout;
    private TextView equTimeView;
    private View autoLine;
    private View equTimeLine;
    private View timeZoneLine;
    private LinearLayout ntpServerLayout;
    private LinearLayout autoCorrectionLayout;
    private SwitchView autoSwitch;

    /**
     * User id from the intent, -1 when absent; onGetParamsResult and onSetParamsResult drop
     * replies that carry any other id.
     */
    private long userId;
    /**
     * Assigned only when AppState.maxDevices is not 1; that branch sends every get and set request
     * through it.
     */
    private DeviceSDK deviceSdk;
    private ArrayList<String> timeZoneItems;   //时区选择数组
    private ArrayList<String> ntpServerItems;  //NTP服务器选择数组
    /**
     * Working copy of the device's date settings, shared by the reply handlers, the switch
     * listener, the picker and saveSettings. Each parsed parameter reply replaces it whole.
     */
    private DateModel dateModel;
    /**
     * Set by either reply path; the 5 second timeout message reads it to decide whether to show
     * the load failure toast.
     */
    private boolean paramsLoaded = false;
    private boolean pickingTimeZone;//选择时区 ，否则选择NTP服务器
    private OptionsPickerView optionsPicker;
    /**
     * Read from the intent. The value 16 turns on the extra rows in initViews and the NTP branch
     * in refreshDisplay.
     */
    private int deviceType;
    /**
     * Only set when AppState.maxDevices is 1, from the holder at AppState.playPosition. It
     * supplies the target for extend-data requests and the id in the cached time zone key.
     */
    private Device device;


    /**
     * Built with the no-argument constructor, so messages run on the thread that created the
     * activity, where views can be touched. Message 1 refreshes the screen from dateModel, message
     * 2 is the load timeout, and message 3 carries a set result in arg1.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {

            switch (msg.what) {
                case 1:
                    callRefreshDisplay(TimeZoneSettingActivity.this);
                    break;
                case 2:
                    hideLoading();
                    // Any reply that arrived within the 5 seconds leaves paramsLoaded true, so the
                    // toast only appears when nothing came back.
                    if (!isParamsLoaded(TimeZoneSettingActivity.this))
                        showToast(R.string.timezone_getparams_failed, 3);
                    break;
                case 3:
                    // arg1 is the result handed to onSetParamsResult. A value of 0 counts as
                    // failure; any other value counts as success and also closes the screen.
                    if (msg.arg1 == 0) {
                        showToast(R.string.date_setting_failed, 3);
                    } else {
                        showToast(R.string.date_setting_success, 4);
                        finish();
                    }
                    break;

            }
        }
    };

    @Override
    public void onPreCreate(Bundle savedInstanceState) {
        userId = getIntent().getLongExtra("userId", -1);
        deviceType = getIntent().getIntExtra("deviceType", 0);
        // Receives the type just read from the intent; in single-device mode onCreate calls it
        // again with 22.
        initHandler(deviceType);

        // Entry order matters. Position i must match case i in setTimeZoneByIndex and in
        // updateTimeZoneDisplay. The 30 entries run from index 0 (-39600 s) to index 29 (43200 s),
        // so inserting or moving an entry shifts every mapping after it.
        if (timeZoneItems == null) {
            timeZoneItems = new ArrayList<>();
        }
        timeZoneItems.add(getString(R.string.date_middle_island));
        timeZoneItems.add(getString(R.string.date_hawaii));
        timeZoneItems.add(getString(R.string.date_alaska));
        timeZoneItems.add(getString(R.string.date_pacific_time));
        timeZoneItems.add(getString(R.string.date_mountain_time));
        timeZoneItems.add(getString(R.string.date_middle_part_time));
        timeZoneItems.add(getString(R.string.date_eastern_time));
        timeZoneItems.add(getString(R.string.date_ocean_time));
        timeZoneItems.add(getString(R.string.date_newfoundland));
        timeZoneItems.add(getString(R.string.date_brasilia));
        timeZoneItems.add(getString(R.string.date_center_ocean));
        timeZoneItems.add(getString(R.string.date_cape_verde_island));
        timeZoneItems.add(getString(R.string.date_greenwich));
        timeZoneItems.add(getString(R.string.date_brussels));
        timeZoneItems.add(getString(R.string.date_athens));
        timeZoneItems.add(getString(R.string.date_nairobi));
        timeZoneItems.add(getString(R.string.date_teheran));
        timeZoneItems.add(getString(R.string.date_baku));
        timeZoneItems.add(getString(R.string.date_kebuer));
        timeZoneItems.add(getString(R.string.date_islamabad));
        timeZoneItems.add(getString(R.string.date_calcutta));
        timeZoneItems.add(getString(R.string.date_alamotu));
        timeZoneItems.add(getString(R.string.date_yg));
        timeZoneItems.add(getString(R.string.date_bangkok));
        timeZoneItems.add(getString(R.string.date_beijing));
        timeZoneItems.add(getString(R.string.date_seoul));
        timeZoneItems.add(getString(R.string.date_darwin));
        timeZoneItems.add(getString(R.string.date_guam));
        timeZoneItems.add(getString(R.string.date_suolumen));
        timeZoneItems.add(getString(R.string.date_auckland));

        // The chosen string itself is stored as the NTP server in dateModel, so these resources
        // hold the server names sent to the device.
        if (ntpServerItems == null) {
            ntpServerItems = new ArrayList<>();
        }
        ntpServerItems.add(getString(R.string.date_ntp_server_time_nist_gov));
        ntpServerItems.add(getString(R.string.date_ntp_server_time_kriss_re_kr));
        ntpServerItems.add(getString(R.string.date_ntp_server_time_windows_com));
        ntpServerItems.add(getString(R.string.date_ntp_server_time_nuri_net));

    }

    @Override
    public void initViewsAfterInflate() {
        // localTimeView is looked up in initViews, so this needs initViews to have run first;
        // otherwise the last line dereferences null.
        findViewById(R.id.llTimeZone).setOnClickListener(this);
        findViewById(R.id.llNtpServer).setOnClickListener(this);
        localTimeView.setOnClickListener(this);
    }

    @Override
    public void initViews() {
        setTitleText(getString(R.string.setting_timezone));
        setBackVisible(true);
        setBackImage(R.drawable.live_back);
        setStatusBarColor(R.color.yellow);

        setOperatorTextVisible(true);
        setOperatorText(getString(R.string.save));
        setOperatorOnClickListener(this);

        // The picker starts on timeZoneItems, so that list must already be filled when this runs.
        initPicker();

        equTimeLayout = findViewById(R.id.llEquTime);
        autoCorrectionLayout = findViewById(R.id.llAutoCorrection);
        localTimeView = findViewById(R.id.tvLocTime);
        autoLine = findViewById(R.id.lineAuto);
        equTimeLine = findViewById(R.id.lineEquTime);
        timeZoneLine = findViewById(R.id.lineTimeZone);
        equTimeView = findViewById(R.id.tvEquTime);
        timeZoneView = findViewById(R.id.tvTimeZone);
        ntpServerView = findViewById(R.id.tvNtpServer);
        ntpServerLayout = findViewById(R.id.llNtpServer);
        // Type 16 devices show the auto-correction switch, device time, local time row and their
        // dividers. Other types keep the layout's own visibility for these views.
        if(deviceType==16) {
            autoCorrectionLayout.setVisibility(View.VISIBLE);
            equTimeLayout.setVisibility(View.VISIBLE);
            localTimeView.setVisibility(View.VISIBLE);
            equTimeLine.setVisibility(View.VISIBLE);
            timeZoneLine.setVisibility(View.VISIBLE);
            autoLine.setVisibility(View.VISIBLE);
        }

        autoSwitch = findViewById(R.id.svAuto);
        // Each toggle sets the switch state itself and mirrors it into dateModel as ntpEnable 1 or
        // 0. The NTP server row is hidden while auto sync is off. Nothing is sent until Save.
        autoSwitch.setOnStateChangedListener(new SwitchView.OnStateChangedListener() {
            @Override
            public void toggleToOff(SwitchView v) {
                //自动校时开关关闭
                autoSwitch.setOpened(false);
                ntpServerLayout.setVisibility(View.GONE);
                autoLine.setVisibility(View.GONE);
                dateModel.setNtpEnable(0);
            }

            @Override
            public void toggleToOn(SwitchView v) {
                autoSwitch.setOpened(true);
                ntpServerLayout.setVisibility(View.VISIBLE);
                autoLine.setVisibility(View.VISIBLE);
                dateModel.setNtpEnable(1);
            }
        });
    }

    /**
     * Registration is keyed by device id. onDestroy must unregister the same id and the same
     * callback instance, which is why extendDataCallback is a single final field.
     */
    private void registerCallback (String deviceId, OnExtendDataCallback callback) {
        Velravik.get().getDeviceSdk().cbDispatcher().extendDispatcher().register(deviceId, callback);
    }
    private void unregisterCallback (String deviceId, OnExtendDataCallback callback) {
        Velravik.get().getDeviceSdk().cbDispatcher().extendDispatcher().unregister(deviceId, callback);
    }
    /**
     * OnExtendDataCallback
     */
    public final OnExtendDataCallback extendDataCallback = new OnExtendDataCallback () {
        private void hideLoadingView() {
            TimeZoneSettingActivity.this.hideLoading();
        }
        @Override
        public void onRecieve(String deviceId, MsgType msgType, byte[] content) {
            String getParam = new String (content);
            JSONObject obj = JSON.parseObject(getParam);
            // A nonzero result drops the reply entirely, and the loading tip stays up.
            int result = obj.getIntValue ("result");
            if (result != 0) {
                return ;
            }
            runOnUiThread(()->{
                hideLoadingView();
            });
            // Replies shorter than 18 characters are ignored after hiding the loading tip.
            if (getParam.length() < 18)
                return ;

            // Only the get-params command becomes the new dateModel, parsed with jsonToModelDN.
            // The refresh is posted as message 1 so views are updated on the handler's thread,
            // just as the hide call above goes through runOnUiThread.
            if (obj.getIntValue("cmd") == ContentCommon.CGI_IEGET_PARAM)
            {
                paramsLoaded = true;
                dateModel = DateModel.jsonToModelDN(getParam);
                handler.sendEmptyMessage(1);
            }

        }

    };


    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tvOperator:
                // With no model there is nothing to send, so Save just closes the screen.
                if (dateModel == null) {
                    finish();
                    return;
                }
                showTip("");
                saveSettings();
                break;
            case R.id.llTimeZone:
                // The flag tells onPickerOptionSelected which list the chosen index belongs to, so
                // it must be set before show().
                pickingTimeZone = true;
                optionsPicker.setTitle(getString(R.string.timezone));
                optionsPicker.setPicker(timeZoneItems);
                // Opens on the row matching the device's current offset, as found by the last
                // updateTimeZoneDisplay.
                optionsPicker.setSelectOptions(selectedTimeZoneIndex);
                optionsPicker.show();
                break;

            case R.id.llNtpServer:
                optionsPicker.setTitle(getString(R.string.timezone_ntp_server));
                optionsPicker.setPicker(ntpServerItems);
                // false routes the chosen index to ntpServerItems.
                pickingTimeZone = false;
                optionsPicker.show();
                break;

            case R.id.tvLocTime:
                showTip("");
                // Sends the phone's own clock rather than the edited offset. The payload holds the
                // current epoch seconds, the default zone's raw offset, and the NTP flag and
                // server already in dateModel, under the same type 8213 that saveSettings uses.
                TimeZone timeZone = TimeZone.getDefault();
                // Java gives the raw offset in milliseconds east of UTC. The value is divided by
                // 1000, so UTC+8 is sent as 28800. This is the same sign as the offsets used in
                // setTimeZoneByIndex. Daylight saving time is not
                // included.
                int rawOffset = timeZone.getRawOffset()/1000;
                Calendar calendar = Calendar.getInstance();
                long utcTime = calendar.getTimeInMillis()/1000;
                JSONObject obj = new JSONObject();
                // Epoch milliseconds divided by 1000 give seconds, which fit in the int only while
                // below 2147483647.
                int now = (int) utcTime;
                obj.put("now", now);
                obj.put("timezone", rawOffset);
                // dateModel is non-null here because onCreate assigns a fresh model.
                obj.put("ntp_enable", dateModel.getNtpEnable());
                obj.put("ntp_svr", dateModel.getNtpServer());
                deviceSdk.setDeviceParam(userId, 8213, obj.toString());
                break;
        }
    }

    private void initPicker() {
        // One picker serves both lists. onClick swaps its title and items before each show, so the
        // title set below is replaced on first open.
        optionsPicker = new OptionsPickerView<>(this);
        optionsPicker.setCancelable(true);
        optionsPicker.setPicker(timeZoneItems);
        optionsPicker.setLabels("");
        optionsPicker.setTitle(getString(R.string.email_smtp_host));
        optionsPicker.setTitleSize(18F);
        optionsPicker.setContentTextSize(16F);
        optionsPicker.setTitleColor(R.color.z6);
        optionsPicker.setSubmitColor(R.color.green);
        optionsPicker.setCyclic(false);
        // Each list is a single column, so only options1 carries the chosen row.
        optionsPicker.setOnoptionsSelectListener((options1, option2, option3) -> {
            onPickerOptionSelected(options1, option2, option3);
        });
    }

    /**
     * Creates an empty model if none exists so the choice has somewhere to go. The label is
     * written straight to the view; the value is stored as an offset via setTimeZoneByIndex, or as
     * the server string itself. Nothing is sent until Save.
     */
    private void onPickerOptionSelected(int options1, int option2, int option3) {
        if (dateModel == null) {
            dateModel = new DateModel();
        }
        if (pickingTimeZone) {          //选择时区
            String timeZone = timeZoneItems.get(options1);
            timeZoneView.setText(timeZone);
            setTimeZoneByIndex(options1);
        } else {                        //选择NTP服务器
            String ntpServer = ntpServerItems.get(options1);
            ntpServerView.setText(ntpServer);
            dateModel.setNtpServer(ntpServer);
        }
        if (optionsPicker.isShowing()) {
            optionsPicker.dismiss();
        }
    }


    /**
     * Formats an epoch millisecond time in the given zone id. Calendar months are 0-based, hence
     * the +1 before the month switch, and DAY_OF_WEEK runs from 1 (Sunday) to 7 (Saturday).
     */
    private String  formatTime(long timeMS,String tz){
        Calendar localCal =Calendar.getInstance(TimeZone.getTimeZone(tz));
        localCal.setTimeInMillis(timeMS);
        int  year = localCal.get(Calendar.YEAR);
        int  month = localCal.get(Calendar.MONTH)+1;
        int dayofmonth = localCal.get(Calendar.DAY_OF_MONTH);
        int day = localCal.get(Calendar.DAY_OF_WEEK);
        int hour = localCal.get(Calendar.HOUR_OF_DAY);;
        int minutes = localCal.get(Calendar.MINUTE);
        int c = localCal.get(Calendar.SECOND);

        String weektag = "";
        switch(day){
            case 1:
                weektag = "Sun";
                break;
            case 2:
                weektag = "Mon";
                break;
            case 3:
                weektag = "Tues";
                break;
            case 4:
                weektag = "Wed";
                break;
            case 5:
                weektag = "Thur";
                break;
            case 6:
                weektag = "Fri";
                break;
            case 7:
                weektag = "Sat";
                break;
            default:break;

        }

        String monthtag = "" ;
        switch(month){
            case 1:
                monthtag = "Jan";
                break;
            case 2:
                monthtag = "Feb";
                break;
            case 3:
                monthtag = "Mar";
                break;
            case 4:
                monthtag = "Apr";
                break;
            case 5:
                monthtag = "May";
                break;
            case 6:
                monthtag = "Jun";
                break;
            case 7:
                monthtag = "Jul";
                break;
            case 8:
                monthtag = "Aug";
                break;
            case 9:
                monthtag = "Sept";
                break;
            case 10:
                monthtag = "Oct";
                break;
            case 11:
                monthtag = "Nov";
                break;
            case 12:
                monthtag = "Dec";
                break;
            default:break;

        }



        // Produces weekday, comma, day of month, a space, then the month name joined directly to
        // the year, then a zero-padded 24-hour time. For example hour 7, minute 5, second 30 gives
        // 07:05:30. The literal "  UTC" suffix is appended whichever zone was used.
        String  retDate = weektag+","+dayofmonth+" "+monthtag+year+" "+
                (hour < 10 ? "0" + hour : String.valueOf(hour))+":"+
                (minutes < 10 ? "0" + minutes : String.valueOf(minutes))+":"+
                (c < 10 ? "0" + c : String.valueOf(c))+"  UTC";

        return retDate;
    }

    /**
     * Maps the device offset in seconds to a picker index, a label and a GMT zone id used to show
     * the device clock. For example, 19800 gives GMT+05:30, label date_calcutta and index 20,
     * which setTimeZoneByIndex turns back into 19800. An offset missing from the table leaves the
     * label, device time and index unchanged.
     */
    private void updateTimeZoneDisplay () {
        //显示设备时间
        int tmpT = dateModel.getNow();
        // Boxing into a Long makes date*1000 a long multiply, so values above 2147483 seconds do
        // not overflow int on the way to milliseconds.
        Long date = new Long (tmpT);
        switch(dateModel.getTimeZone()){
            case -39600:
                equTimeView.setText(formatTime(date*1000,"GMT-11:00"));
                timeZoneView.setText(R.string.date_middle_island);
                selectedTimeZoneIndex = 0;
                break;

            case -36000:
                equTimeView.setText(formatTime(date*1000,"GMT-10:00"));
                timeZoneView.setText(R.string.date_hawaii);
                selectedTimeZoneIndex = 1;
                break;

            case -32400:
                equTimeView.setText(formatTime(date*1000,"GMT-09:00"));
                timeZoneView.setText(R.string.date_alaska);
                selectedTimeZoneIndex = 2;
                break;

            case -28800:
                equTimeView.setText(formatTime(date*1000,"GMT-08:00"));
                timeZoneView.setText(R.string.date_pacific_time);
                selectedTimeZoneIndex = 3;
                break;

            case -25200:
                equTimeView.setText(formatTime(date*1000,"GMT-07:00"));
                timeZoneView.setText(R.string.date_mountain_time);
                selectedTimeZoneIndex = 4;
                break;

            case -21600:
                equTimeView.setText(formatTime(date*1000,"GMT-06:00"));
                timeZoneView.setText(R.string.date_middle_part_time);
                selectedTimeZoneIndex = 5;
                break;

            case -18000:
                equTimeView.setText(formatTime(date*1000,"GMT-05:00"));
                timeZoneView.setText(R.string.date_eastern_time);
                selectedTimeZoneIndex = 6;
                break;

            case -14400:
                equTimeView.setText(formatTime(date*1000,"GMT-04:00"));
                timeZoneView.setText(R.string.date_ocean_time);
                selectedTimeZoneIndex = 7;
                break;

            case -12600:
                equTimeView.setText(formatTime(date*1000,"GMT-03:30"));
                timeZoneView.setText(R.string.date_newfoundland);
                selectedTimeZoneIndex = 8;
                break;

            case -10800:
                equTimeView.setText(formatTime(date*1000,"GMT-03:00"));
                timeZoneView.setText(R.string.date_brasilia);
                selectedTimeZoneIndex = 9;
                break;

            case -7200:
                equTimeView.setText(formatTime(date*1000,"GMT-02:00"));
                timeZoneView.setText(R.string.date_center_ocean);
                selectedTimeZoneIndex = 10;
                break;

            case -3600:
                equTimeView.setText(formatTime(date*1000,"GMT-01:00"));
                timeZoneView.setText(R.string.date_cape_verde_island);
                selectedTimeZoneIndex = 11;
                break;

            case 0:
                equTimeView.setText(formatTime(date*1000,"GMT"));
                timeZoneView.setText(R.string.date_greenwich);
                selectedTimeZoneIndex = 12;
                break;

            case 3600:
                equTimeView.setText(formatTime(date*1000,"GMT+01:00"));
                timeZoneView.setText(R.string.date_brussels);
                selectedTimeZoneIndex = 13;
                break;

            case 7200:
                equTimeView.setText(formatTime(date*1000,"GMT+02:00"));
                timeZoneView.setText(R.string.date_athens);
                selectedTimeZoneIndex = 14;
                break;

            case 10800:
                equTimeView.setText(formatTime(date*1000,"GMT+03:00"));
                timeZoneView.setText(R.string.date_nairobi);
                selectedTimeZoneIndex = 15;
                break;

            case 12600:
                equTimeView.setText(formatTime(date*1000,"GMT+03:30"));
                timeZoneView.setText(R.string.date_teheran);
                selectedTimeZoneIndex = 16;
                break;

            case 14400:
                equTimeView.setText(formatTime(date*1000,"GMT+04:00"));
                timeZoneView.setText(R.string.date_baku);
                selectedTimeZoneIndex = 17;
                break;

            case 16200:
                equTimeView.setText(formatTime(date*1000,"GMT+04:30"));
                timeZoneView.setText(R.string.date_kebuer);
                selectedTimeZoneIndex = 18;
                break;

            case 18000:
                equTimeView.setText(formatTime(date*1000,"GMT+05:00"));
                timeZoneView.setText(R.string.date_islamabad);
                selectedTimeZoneIndex = 19;
                break;

            case 19800:
                equTimeView.setText(formatTime(date*1000,"GMT+05:30"));
                timeZoneView.setText(R.string.date_calcutta);
                selectedTimeZoneIndex = 20;
                break;

            case 21600:
                equTimeView.setText(formatTime(date*1000,"GMT+06:00"));
                timeZoneView.setText(R.string.date_alamotu);
                selectedTimeZoneIndex = 21;
                break;

            case 23400:
                equTimeView.setText(formatTime(date*1000,"GMT+06:30"));
                timeZoneView.setText(R.string.date_yg);
                selectedTimeZoneIndex = 22;
                break;

            case 25200:
                equTimeView.setText(formatTime(date*1000,"GMT+07:00"));
                timeZoneView.setText(R.string.date_bangkok);
                selectedTimeZoneIndex = 23;
                break;

            case 28800:
                equTimeView.setText(formatTime(date*1000,"GMT+08:00"));
                timeZoneView.setText(R.string.date_beijing);
                selectedTimeZoneIndex = 24;
                break;

            case 32400:
                equTimeView.setText(formatTime(date*1000,"GMT+09:00"));
                timeZoneView.setText(R.string.date_seoul);
                selectedTimeZoneIndex = 25;
                break;

            case 34200:
                equTimeView.setText(formatTime(date*1000,"GMT+09:30"));
                timeZoneView.setText(R.string.date_darwin);
                selectedTimeZoneIndex = 26;
                break;

            case 36000:
                equTimeView.setText(formatTime(date*1000,"GMT+10:00"));
                timeZoneView.setText(R.string.date_guam);
                selectedTimeZoneIndex = 27;
                break;

            case 39600:
                equTimeView.setText(formatTime(date*1000,"GMT+11:00"));
                timeZoneView.setText(R.string.date_suolumen);
                selectedTimeZoneIndex = 28;
                break;

            case 43200:
                equTimeView.setText(formatTime(date*1000,"GMT+12:00"));
                timeZoneView.setText(R.string.date_auckland);
                selectedTimeZoneIndex = 29;
                break;

            default:break;
        }

    }


    /**
     * In single-device mode the offset is also cached under "common.tz" plus the device id. Type
     * 16 devices sync the switch and NTP row with ntpEnable and show the raw now value.
     */
    private void refreshDisplay() {
        if (AppState.maxDevices == 1) {
            CommonUtil.saveCommonValues(this, "common.tz"+device.getDeviceId(), null, dateModel.getTimeZone());
            updateTimeZoneDisplay();
        } else if (deviceType == 16) {
            if (dateModel.getNtpEnable() == 1) {
                autoSwitch.setOpened(true);
                ntpServerLayout.setVisibility(View.VISIBLE);
                autoLine.setVisibility(View.VISIBLE);
            } else {
                autoSwitch.setOpened(false);
                ntpServerLayout.setVisibility(View.GONE);
                autoLine.setVisibility(View.GONE);
            }
            ntpServerView.setText(dateModel.getNtpServer());
            // updateTimeZoneDisplay runs next and overwrites equTimeView for any known offset, so
            // this "longtime:" text only remains for an unmatched offset.
            equTimeView.setText("longtime:"+dateModel.getNow());
            updateTimeZoneDisplay();
        } else {
            updateTimeZoneDisplay();
        }


    }

    private void saveSettings() {
        JSONObject obj = new JSONObject();
        try {
            // now is sent as 0 here, unlike the local-time action in onClick, which sends the real
            // current time.
            obj.put("now", 0);
            // The offset key is "tz" in single-device mode and "timezone" otherwise.
            if(AppState.maxDevices==1) {
                obj.put("tz", dateModel.getTimeZone());
            } else {
                obj.put("timezone", dateModel.getTimeZone());
            }
            obj.put("ntp_enable", dateModel.getNtpEnable());
            obj.put("ntp_svr", dateModel.getNtpServer());

            if(AppState.maxDevices == 1) {
		        SendExtendDataRequest sendExtendDataRequest = new SendExtendDataRequest();
                sendExtendDataRequest.setCh_no (1);
                // The settings JSON is appended to a set_datetime CGI string and sent as extend
                // data on channel 1.
                String command = "set_datetime.cgi?user=admin&pwd=PASSWORD&" + obj.toString ();
                String tmp = "setTimeZoneParams: " + command ;
                sendExtendDataRequest.setData (command.getBytes ());
                Velravik.get().getDeviceSdk().command()
                    .sendExtendData(device.getCmdDeviceInfo(), sendExtendDataRequest)
                    .subscribe(new Subscriber<BaseCmdResponse>() {
                        @Override
                        public void onError(Throwable e) {
                          String  tmp = "SHIX " + e ;
                        }

                        @Override
                        public void onNext(BaseCmdResponse response) {
                            String tmp = "SHIX send "+response.getCode()+" Len:"+command.length()+"  Send:"+command;
                            // Caches the offset under the same key refreshDisplay writes, then
                            // closes once the device has answered the send.
                            CommonUtil.saveCommonValues (TimeZoneSettingActivity.this, "common.tz"+ getDevice (TimeZoneSettingActivity.this).getDeviceId(), null, getDateModel (TimeZoneSettingActivity.this).getTimeZone());
                            finish ();
                        }

                        @Override
                        public void onCompleted() {

                        }
                    });
            } else {
                // Type 8213; the outcome comes back through onSetParamsResult and handler message
                // 3.
                deviceSdk.setDeviceParam(userId, 8213, obj.toString());
            }
        } catch (Exception e) {
            // Any exception while building or sending the request ends here with the failure
            // toast.
            showToast(getResources().getString(R.string.date_setting_failed), 3);
        }
    }

    /**
     * 根据选择的时区，自动对时区实际进行匹配
     */

    private void setTimeZoneByIndex(int i) {

        dateModel.setTimeZone(-39600-(i*3600));
        // Each case is the inverse of the matching case in updateTimeZoneDisplay; for example,
        // index 8 gives -12600, three and a half hours west. Offsets step unevenly because of the
        // half-hour zones at indices 8, 16, 18, 20, 22 and 26.
        switch (i) {
            case 0:                                  //中途岛、西萨摩亚
                dateModel.setTimeZone(-39600);
                break;
            case 1:                                 //夏威夷
                dateModel.setTimeZone(-36000);
                break;
            case 2:                                  //阿拉斯加
                dateModel.setTimeZone(-32400);
                break;
            case 3:                                  //太平洋时间
                dateModel.setTimeZone(-28800);
                break;
            case 4:                                  //山区时间
                dateModel.setTimeZone(-25200);
                break;
            case 5:                                 //中部时间
                dateModel.setTimeZone(-21600);
                break;
            case 6:                                  //东部时间
                dateModel.setTimeZone(-18000);
                break;
            case 7:                                  //大西洋时间
                dateModel.setTimeZone(-14400);
                break;
            case 8:                                  //纽芬兰
                dateModel.setTimeZone(-12600);
                break;
            case 9:                                  //巴西利亚
                dateModel.setTimeZone(-10800);
                break;
            case 10:                                 //中大西洋
                dateModel.setTimeZone(-7200);
                break;
            case 11:                                 //亚述尔群岛
                dateModel.setTimeZone(-3600);
                break;
            case 12:                                 //格林威治标准时间
                dateModel.setTimeZone(0);
                break;

            case 13:                                 //布鲁塞尔
                dateModel.setTimeZone(3600);
                break;

            case 14:                                 //雅典、加里宁格勒
                dateModel.setTimeZone(7200);
                break;
            case 15:                                 //内罗毕、莫斯科
                dateModel.setTimeZone(10800);
                break;
            case 16:                                 //德黑兰
                dateModel.setTimeZone(12600);
                break;
            case 17:                                 //巴库、亚美尼亚
                dateModel.setTimeZone(14400);
                break;
            case 18:                                 //喀布尔
                dateModel.setTimeZone(16200);
                break;
            case 19:                                 //伊斯兰堡
                dateModel.setTimeZone(18000);
                break;
            case 20:                                 //印度标准时间
                dateModel.setTimeZone(19800);
                break;
            case 21:                                 //阿拉木图
                dateModel.setTimeZone(21600);
                break;
            case 22:                                 //仰光
                dateModel.setTimeZone(23400);
                break;
            case 23:                                 //曼谷、雅加达
                dateModel.setTimeZone(25200);
                break;
            case 24:                                 //北京、吉隆坡
                dateModel.setTimeZone(28800);
                break;
            case 25:                                 //汉城、东京
                dateModel.setTimeZone(32400);
                break;
            case 26:                                 //达尔文
                dateModel.setTimeZone(34200);
                break;
            case 27:                                 //关岛、海参崴
                dateModel.setTimeZone(36000);
                break;
            case 28:                                 //所罗门群岛
                dateModel.setTimeZone(39600);
                break;
            case 29:                                 //奥克兰、斐济
                dateModel.setTimeZone(43200);
                break;
        }
    }


    /**
     * Handler case 1 refreshes the screen through this.
     */
    public static void callRefreshDisplay(TimeZoneSettingActivity aty) {
        aty.refreshDisplay();
    }

    /**
     * Handler case 2 reads the loaded flag through this.
     */
    public static boolean isParamsLoaded(TimeZoneSettingActivity aty) {
        return aty.paramsLoaded;
    }

    public static boolean setParamsLoaded(TimeZoneSettingActivity aty, boolean b) {
        aty.paramsLoaded = b;
        return b;
    }

    /**
     * saveSettings' reply subscriber reads the model and device through these accessors.
     */
    public static DateModel getDateModel(TimeZoneSettingActivity aty) {
        return aty.dateModel;
    }

    public static DateModel setDateModel(TimeZoneSettingActivity aty, DateModel m) {
        aty.dateModel = m;
        return m;
    }

    public static Handler getHandler(TimeZoneSettingActivity aty) {
        return aty.handler;
    }

    public static SwitchView getAutoSwitch(TimeZoneSettingActivity aty) {
        return aty.autoSwitch;
    }

    public static LinearLayout getNtpServerLayout(TimeZoneSettingActivity aty) {
        return aty.ntpServerLayout;
    }

    public static View getAutoLine(TimeZoneSettingActivity aty) {
        return aty.autoLine;
    }

    public static Device getDevice(TimeZoneSettingActivity aty) {
        return aty.device;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_setting_timezone);

        // The loading tip stays up until a reply, an error or the timeout hides it.
        showTip(getString(R.string.loading_tips));

        if (AppState.maxDevices == 1) {

            // The device currently being played supplies the id for callback registration and the
            // target for commands.
            device = AppState.deviceHolders.get(AppState.playPosition).getDnDevice();
            registerCallback (device.getDeviceId(), extendDataCallback);
            String ttmp = "SHIX registerCallback  ID:" + device.getDeviceId();

    		SendExtendDataRequest sendExtendDataRequest = new SendExtendDataRequest();
            sendExtendDataRequest.setCh_no (1);
            // The parameter reply arrives in extendDataCallback. onNext below only reports that
            // the send went out.
            String getCmd = "get_params.cgi?user=admin&pwd=PASSWORD";
            sendExtendDataRequest.setData (getCmd.getBytes ());
            Velravik.get().getDeviceSdk().command()
                .sendExtendData(device.getCmdDeviceInfo(), sendExtendDataRequest)
                .subscribe(new Subscriber<BaseCmdResponse>() {
                    @Override
                    public void onError(Throwable e) {
                        String  tmp = "SHIX " + e ;
                        // A failed send hides the loading tip, and no timeout message is queued on
                        // this path.
                        hideLoading();
                    }

                    @Override
                    public void onNext(BaseCmdResponse response) {
                       String  tmp = "SHIX send "+response.getCode()+" Len:"+getCmd.length()+"  Send:"+getCmd;
                    }

                    @Override
                    public void onCompleted() {

                    }
                });
            initHandler (22);
        } else {
            deviceSdk = DeviceSDK.getInstance();
            deviceSdk.setDeviceParamsCallback(this);
            // Request type 8214. The reply comes to onGetParamsResult, and message 2 after 5000 ms
            // reports failure if none arrived.
            deviceSdk.getDeviceParam(userId, 8214);
            handler.sendEmptyMessageDelayed(2, 5000L);
        }

        // Starts with an empty model so Save and the local time action always have one to read
        // before a reply replaces it.
        dateModel = new DateModel();

    }

    @Override
    public BasePresenter createPresenter() {
        return null;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();

        if (AppState.maxDevices == 1) {
            // Uses the same id and callback instance that onCreate registered.
            unregisterCallback (device.getDeviceId(), extendDataCallback);
        } else {
            if (handler != null){
                // Drops queued refreshes and the pending timeout so they cannot run after
                // destruction, then detaches this activity from the SDK.
                handler.removeCallbacksAndMessages(null);
            }
            deviceSdk.setDeviceParamsCallback(null);
        }
    }

    @Override
    public void onGetParamsResult(long t, long paramType, String params) {

        // paramsLoaded is set before the type and id check, so any params reply suppresses the
        // timeout toast.
        paramsLoaded = true;
        hideLoading();
        // Only replies of type 8214 for this user replace dateModel; the refresh is posted as
        // message 1.
        if (paramType == 8214 && t == userId)
            try {

                dateModel = DateModel.jsonToModel(params);
                handler.sendEmptyMessage(1);
            } catch (Exception e) {
               showToast(getString(R.string.timezone_getparams_failed), 1);
            }
    }

    @Override
    public void onSetParamsResult(long t, long paramType, int result) {
        hideLoading();
        if (paramType == 8213 && t == userId) {
            // The result travels in arg1, where handler case 3 reads 0 as failure.
            Message msg = handler.obtainMessage(3, result, 1);
            handler.sendMessage(msg);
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
        // Single-device mode passes the device picked in onCreate; the other mode passes the user
        // id from the intent.
        if (AppState.maxDevices == 1) {
            onDeviceChanged (device);
        } else {
            sendDeviceMessage(userId);
        }
    }


}
