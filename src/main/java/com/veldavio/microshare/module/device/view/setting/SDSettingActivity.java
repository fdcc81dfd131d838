/*
 * Shows a camera's SD-card recording settings and lets the user change them or format the card,
 * using one of two transports chosen by AppState.maxDevices. When it is 1, command strings go to
 * the current device through the Velravik SDK, and replies come back through the registered
 * extendDataCallback, which parses them into sdCardModel. Otherwise DeviceSDK reads and writes
 * numbered parameters for userId, and results come back through onGetParamsResult and
 * onSetParamsResult. Most results end up in handler on the UI thread: message 1 redraws from
 * sdCardModel, 2 is the fetch timeout, 3 is a save result and 4 a format result. The switches only
 * edit sdCardModel, and nothing reaches the device until saveSD sends it.
 */
package com.veldavio.microshare.module.device.view.setting;

import android.content.DialogInterface;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.elneren.tools.ContentCommon;
import com.velravik.sdk.Velravik;
import com.velravik.sdk.device.callback.data.OnExtendDataCallback;
import com.velravik.sdk.device.constant.MsgType;
import com.velravik.sdk.device.service.BaseCmdResponse;
import com.velravik.sdk.device.service.request.SendExtendDataRequest;
import com.velravik.sdk.platform.entity.device.Device;
import com.veldavio.common.widget.SwitchView;
import com.veldavio.microshare.R;
import com.veldavio.microshare.base.view.BaseActivity;
import com.veldavio.microshare.module.device.model.entity.SDCardModel;
import com.veldavio.microshare.sdk.DeviceSDK;

import app.camera.AppState;
import app.camera.CameraProtocol;
import app.camera.CommonUtil;
import app.mvp.presenter.BasePresenter;

import java.util.HashMap;

import app.core.common.util.StringUtils;

import rx.Subscriber;

/**
 * Describe：录像存储
 */
public class SDSettingActivity extends BaseActivity implements DeviceSDK.DeviceParamsCallback {
    private static final String TAG = "----SDSettingActivity";
    /**
     * Set only on the single-device path, from the AppState holder at playPosition; every
     * extended-data request and the callback registration use it.
     */
    private Device currentDevice;
    /**
     * Defaults to -1 when the intent lacks it; on the multi-device path every request is keyed by
     * it, and results for other ids are filtered out.
     */
    private long userId;       // 用户id
    private DeviceSDK deviceSdk;
    /**
     * Set to true when either path delivers parameters; the 5-second timeout message only shows
     * its failure toast while this is still false.
     */
    private boolean isGetParams = false;
    /**
     * The value 22 changes two things: the timing switch then follows msgrecord, and saveSD sends
     * extra parameters.
     */
    private int deviceType = 0;

    /**
     * Filled in by saveSD with all bits set or all clear, and the same three values are reused for
     * every day of the week.
     */
    private int schedule_sun_0;
    private int schedule_sun_1;
    private int schedule_sun_2;

    /**
     * Created empty at the end of onCreate and replaced as a whole each time a reply is parsed;
     * the switch listeners edit it in place until saveSD sends it.
     */
    private SDCardModel sdCardModel;
    /**
     * Read from CommonUtil only on the single-device path.
     */
    public int sdcard_flag_a = 0x00000000;
    /**
     * Comes from CommonUtil on the single-device path and from the "productmodule" extra
     * otherwise; it decides which size rows are hidden and whether free space is shown as a
     * percentage.
     */
    public int product_mode = 0x00000000;

    private TextView sdStatusText;
    private TextView totalSizeText;
    private TextView freeSizeText;
    private TextView freeTipText;
    private TextView isOpenMessageRecordText;
    private SwitchView videoSwitch;
    private SwitchView voiceSwitch;
    private SwitchView timingSwitch;

    /**
     * Taken from the "messagerecord" field of the 9985 reply; it drives the timing switch for
     * deviceType 22 and is sent back with parameter 8230 on save.
     */
    private int msgrecord = 0;

    /**
     * Set to true only in onDestroy; the background steps in resumeVideo check it so that they
     * stop once the activity is gone.
     */
    private boolean bResume = false;

    @Override
    public BasePresenter createPresenter() {
        return null;
    }

    @Override
    public void onPreCreate(Bundle savedInstanceState) {
        // 获取入参
        userId = getIntent().getLongExtra("userId", -1);
        // 依据设备号 初始化页面元素
        deviceType = getIntent().getIntExtra("deviceType", 0);
        // onCreate calls initHandler again with 22 on the single-device path, after this call with
        // the intent's type.
        initHandler(deviceType);
    }

    @Override
    public void recreateWith(Bundle savedInstanceState, boolean restoringFromSuspend) {
        super.recreateWith(savedInstanceState, restoringFromSuspend);
    }

    @Override
    public void initViews() {
        // 初始化页面元素
        setTitleText(getString(R.string.setting_sd));
        setBackVisible(true);
        setBackImage(R.drawable.live_back);
        setStatusBarColor(R.color.yellow);
        setOperatorTextVisible(true);
        // The operator text acts as the save button; initViewsAfterInflate routes its clicks to
        // onClick, which calls saveSD.
        setOperatorText(getString(R.string.save));
        // 设置总容量 状态  是否存存储卡 录像声音录制开关 剩余容量显示文本
        totalSizeText = findViewById(R.id.tvTotalSize);
        sdStatusText = findViewById(R.id.tvSdCardState);
        videoSwitch = findViewById(R.id.svVideo);
        voiceSwitch = findViewById(R.id.svVoice);

        freeSizeText = findViewById(R.id.tvFreeSize);
        freeTipText = findViewById(R.id.tvFreeTip);

        // The listeners below only write into sdCardModel and update their own switch; fillInData
        // later reads the same fields back to set the switches.
        videoSwitch.setOnStateChangedListener(new SwitchView.OnStateChangedListener() {   // 录像开关点击事件
            @Override
            public void toggleToOn(SwitchView v) {
                sdCardModel.setRecordCover(1);
                videoSwitch.setOpened(true);
            }

            @Override
            public void toggleToOff(SwitchView v) {
                sdCardModel.setRecordCover(0);
                videoSwitch.setOpened(false);
            }
        });
        voiceSwitch.setOnStateChangedListener(new SwitchView.OnStateChangedListener() {
            @Override
            public void toggleToOn(SwitchView v) {
                sdCardModel.setRecordAudio(1);
                voiceSwitch.setOpened(true);
            }

            @Override
            public void toggleToOff(SwitchView v) {
                sdCardModel.setRecordAudio(1);
                voiceSwitch.setOpened(false);
            }
        });
        timingSwitch = findViewById(R.id.svVideoTiming);
        timingSwitch.setOnStateChangedListener(new SwitchView.OnStateChangedListener() {
            @Override
            public void toggleToOn(SwitchView v) {
                sdCardModel.setTimeScheduleEnable(1);
                timingSwitch.setOpened(true);
            }

            @Override
            public void toggleToOff(SwitchView v) {
                sdCardModel.setTimeScheduleEnable(0);
                timingSwitch.setOpened(false);
            }

        });
        // Devices of a landscape type lose the timed-record rows, so timingSwitch stays on screen
        // but cannot be seen.
        if (isLandscapeOrientation(deviceType)) {
            findViewById(R.id.vTimeRecord).setVisibility(View.GONE);
            findViewById(R.id.llTimeRecord).setVisibility(View.GONE);
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tvOperator: {
                saveSD();
                break;
            }
            case R.id.tvFormat: {
                if (sdCardModel == null) {
                    return;
                }
                // The status codes are read in one of two schemes. When the v1 status is 110,
                // positive codes are used and 0, 3 and 4 block formatting; otherwise negative
                // codes are used and -6 and -2 block it. For example, v1 110 with status 4 shows
                // the sdcard_4_inserted toast and no dialog. If sdCardModel is null, the click
                // does nothing.
                if (sdCardModel.getRecord_sd_status_v1() == 110) {
                    if (sdCardModel.getSdcardStatus() == 3) {
                        showToast(R.string.sdcard_3_inserted, 3);
                        return;
                    } else if (sdCardModel.getSdcardStatus() == 4) {
                        showToast(R.string.sdcard_4_inserted, 1);
                        return;
                    } else if (sdCardModel.getSdcardStatus() == 0) {
                        showToast(R.string.sdcard_no_inserted, 1);
                        return;
                    }
                } else {
                    if (sdCardModel.getSdcardStatus() == -6) {
                        showToast(R.string.sdcard_4_inserted, 1);
                        return;
                    } else if (sdCardModel.getSdcardStatus() == -2) {
                        showToast(R.string.sdcard_no_inserted, 1);
                        return;
                    }
                }
                // Only a card that passed the checks above reaches the confirmation dialog.
                formatSdCard();
                break;
            }
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_setting_sd);
        // The loading view stays up until a reply, an error or the multi-device timeout hides it.
        showLoading(getString(R.string.loading_tips));
        bResume = false;
        bForMat = false;

        String createLog = "onCreate: devicetype:" + AppState.maxDevices;
        // The single-device path talks to the device directly and has no timeout message; its
        // loading view is hidden by the first reply with result 0 or by a send error.
        if (AppState.maxDevices == 1) {
            currentDevice = AppState.deviceHolders.get(AppState.playPosition).getDnDevice();
            // The callback is registered before getSDStatus sends its request, so the reply to
            // that request can reach extendDataCallback.
            registerExtendDataCallback(currentDevice.getDeviceId(), extendDataCallback);
            sdcard_flag_a = CommonUtil.getProductType(this, currentDevice.getDeviceId());
            product_mode = CommonUtil.getProductMode(this, currentDevice.getDeviceId());

            getSDStatus();

            initHandler(22);
            // Code group L hides both size rows; the K-lower group hides only the total row, and
            // fillInData then shows free space as a percentage.
            if (CameraProtocol.isCodeGroupL(product_mode)) {
                findViewById(R.id.llAllsize).setVisibility(View.GONE);
                findViewById(R.id.llFreesize).setVisibility(View.GONE);
            } else if (CameraProtocol.isCodeGroupKLower(product_mode)) {
                findViewById(R.id.llAllsize).setVisibility(View.GONE);
            }
        } else {
            product_mode = getIntent().getIntExtra("productmodule", 0);

            if (CameraProtocol.isCodeGroupKLower(product_mode)) {
                findViewById(R.id.llAllsize).setVisibility(View.GONE);
            }

            deviceSdk = DeviceSDK.getInstance();
            // This activity becomes the DeviceSDK params callback and stays it until onDestroy
            // sets it back to null.
            DeviceSDK.getInstance().setDeviceParamsCallback(this);

            // The 9985 reply supplies msgrecord and the 8225 reply supplies the card model; both
            // arrive in onGetParamsResult.
            DeviceSDK.getInstance().getDeviceParam(userId, 9985);

            DeviceSDK.getInstance().getDeviceParam(userId, 8225);

            // 5秒后仍未获取到参数则提示失败
            handler.sendEmptyMessageDelayed(2, 5000);
        }
        sdCardModel = new SDCardModel();
    }

    @Override
    public void initViewsAfterInflate() {
        setOperatorOnClickListener(this);
        findViewById(R.id.tvFormat).setOnClickListener(this);
    }

    /**
     * SD卡异常时提示格式化
     */
    public void showSDErrorDialog() {
        // fillInData opens this dialog for error statuses (-4 and -7 in the negative scheme, 3 in
        // the 110 scheme). Its only button formats the card at once, with no 20-second refresh
        // cycle.
        showAlertDialog(getString(R.string.sdcard_err_title_lable),
                getString(R.string.sdcard_err_toast_lable),
                getString(R.string.sd_format),
                new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                        showLoading(getResources().getString(R.string.sdcard_formating_show));

                        if (AppState.maxDevices == 1) {
                            String content = "set_formatsd.cgi?user=admin&pwd=a123&";
                            final SendExtendDataRequest request = new SendExtendDataRequest();
                            request.setCh_no(1);
                            request.setData(content.getBytes());
                            Velravik.get()
                                    .getDeviceSdk()
                                    .command()
                                    .sendExtendData(currentDevice.getCmdDeviceInfo(), request)
                                    .subscribe(new Subscriber<BaseCmdResponse>() {
                                        @Override
                                        public void onCompleted() {

                                        }

                                        @Override
                                        public void onError(Throwable e) {
                                            String errorLog = "SHIXSD " + e;
                                        }

                                        @Override
                                        public void onNext(BaseCmdResponse response) {
                                            String sendLog = "SHIXSD send " + response.getCode() + " Len:" + content.length() + "  Send:" + content;
                                            // The activity closes on the first reply to the format
                                            // command and does not wait for the card to finish
                                            // formatting.
                                            finish();
                                        }
                                    });
                        } else {
                            // The result comes back through onSetParamsResult as type 8228, which
                            // posts handler message 4.
                            deviceSdk.setDeviceParam(userId, 8228, "");
                        }

                    }
                });
    }

    /**
     * The reply to onNext below only confirms the send. The card data itself arrives later through
     * extendDataCallback as a get_record reply, which fills sdCardModel and posts message 1.
     */
    public void getSDStatus() {
        SendExtendDataRequest request = new SendExtendDataRequest();
        request.setCh_no(1);
        String get_sd_content = "get_record.cgi?user=admin&pwd=a123";
        request.setData(get_sd_content.getBytes());
        Velravik.get()
                .getDeviceSdk()
                .command()
                .sendExtendData(currentDevice.getCmdDeviceInfo(), request)
                .subscribe(new Subscriber<BaseCmdResponse>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        String errorLog = "SHIX " + e;
                        // Hiding the loading view here is the only way it goes away on this path
                        // when the send fails.
                        hideLoading();
                    }

                    @Override
                    public void onNext(BaseCmdResponse response) {
                        String sendLog = "SHIXSD send " + response.getCode() + " Len:" + get_sd_content.length() + "  Send:" + get_sd_content;
                    }
                });
    }

    /**
     * Single-device format flow. onPreExecute sends the format command on the UI thread.
     * doInBackground waits 5 s, sets bForMat, asks for the card status, then waits 15 s more.
     * onPostExecute clears bForMat, hides the loading view and asks for the status again, about 20
     * s after the format was sent.
     */
    private void resumeVideo() {
        new android.os.AsyncTask<Void, Void, Void>() {

            @Override
            public Void doInBackground(Void... voids) {
                // If the activity was destroyed before the task started, it skips the whole wait.
                if (bResume) {
                    return null;
                }
                try {
                    Thread.sleep(5 * 1000);
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
                // With bForMat true, the reply to the status request below does not hide the
                // formatting spinner, so the spinner lasts the full 20 s.
                bForMat = true;
                // getSDStatus is posted to the UI thread rather than called from this background
                // thread.
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        getSDStatus();
                    }
                });
                // Destruction during the first wait stops the task before the second, 15-second
                // wait.
                if (bResume) {
                    return null;
                }
                try {
                    Thread.sleep(15 * 1000);
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
                return null;
            }

            @Override
            public void onPostExecute(Void aVoid) {
                // If the activity has been destroyed, the final status request and the view
                // changes are skipped.
                if (bResume) {
                    return;
                }
                // Clearing bForMat first lets the reply to the status request below hide the
                // loading view as usual.
                bForMat = false;
                hideLoading();
                getSDStatus();
            }

            @Override
            public void onPreExecute() {
                bForMat = false;
                String content = "set_formatsd.cgi?user=admin&pwd=a123&";
                final SendExtendDataRequest request = new SendExtendDataRequest();
                request.setCh_no(1);
                request.setData(content.getBytes());
                Velravik.get()
                        .getDeviceSdk()
                        .command()
                        .sendExtendData(currentDevice.getCmdDeviceInfo(), request)
                        .subscribe(new Subscriber<BaseCmdResponse>() {
                            @Override
                            public void onCompleted() {

                            }

                            @Override
                            public void onError(Throwable e) {
                                String errorLog = "SHIXSD " + e;
                            }

                            @Override
                            public void onNext(BaseCmdResponse response) {
                                String sendLog = "SHIXSD send " + response.getCode() + " Len:" + content.length() + "  Send:" + content;
                            }
                        });
            }
        }.execute();
    }

    /**
     * 显示双击选项提示框  格式化健提示框
     */
    public void formatSdCard() {

        // Confirming shows the formatting spinner and then runs resumeVideo on the single-device
        // path, or sets parameter 8228 on the other path, whose result arrives as handler message
        // 4. Cancelling only closes the dialog.
        showDialog(getString(R.string.sdcard_err_title_lable),
                getString(R.string.sdcard_format_toast_lable),
                getString(R.string.sd_format),
                getString(R.string.cancel),
                new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                        showLoading(getResources().getString(R.string.sdcard_formating_show));
                        if (AppState.maxDevices == 1) {
                            resumeVideo();
                        } else {
                            deviceSdk.setDeviceParam(userId, 8228, "");
                        }

                    }
                },
                new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                    }

                });
    }

    /**
     * It registers per device id and is paired with removeCallbacks in onDestroy, which needs the
     * same callback instance. That is why extendDataCallback is a single final field.
     */
    private void registerExtendDataCallback(String deviceid, OnExtendDataCallback callback) {
        Velravik.get()
                .getDeviceSdk()
                .cbDispatcher()
                .extendDispatcher()
                .register(deviceid, callback);
    }

    /**
     * Ignores replies whose result field is not 0. Such replies leave the loading view up, since
     * this path has no timeout.
     */
    public final OnExtendDataCallback extendDataCallback = new OnExtendDataCallback() {
        @Override
        public void onRecieve(String deviceId, MsgType msgType, byte[] data) {
            String receiveLog = "SHIXSD recive id:" + deviceId + "\n type:" + msgType + "\nLen:" + data.length + "\n" + new String(data);
            String jsonbuf = new String(data);
            // Replies shorter than 40 characters are dropped before JSON parsing.
            if (jsonbuf.length() < 40) {
                return;
            }

            JSONObject object = JSON.parseObject(jsonbuf);
            int result = object.getIntValue("result");
            if (result == 0) {
                // While a format is in progress (bForMat), the spinner stays up even when a
                // successful reply arrives.
                if (!bForMat) {
                    runOnUiThread(() -> hideLoading());
                }

                if (jsonbuf.length() < 18) {
                    return;
                }
                int cmd = object.getIntValue("cmd");
                switch (cmd) {
                    // Only the get_record reply is handled. It replaces the whole model and posts to
                    // handler, because the callback may not run on the UI thread.
                    case ContentCommon.CGI_IEGET_RECORD:
                        isGetParams = true;
                        sdCardModel = SDCardModel.jsonToModelDN(jsonbuf);
                        handler.sendEmptyMessage(1);
                        break;
                }
            }
        }
    };

    /**
     * True only during the middle part of resumeVideo; extendDataCallback reads it from its own
     * thread.
     */
    private boolean bForMat = false;
    /**
     * Created without an explicit Looper, so it is bound to the thread that builds the activity,
     * and every view update below runs there.
     */
    private Handler handler = new Handler() {
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 1:
                    fillInData();
                    break;
                case 2:  // 获取参数超时
                    hideLoading();
                    if (!isGetParams) {
                        showToast(R.string.sdcard_getparams_failed, 3);
                    }
                    return;
                case 3:
                    // arg1 is the set result from onSetParamsResult, or 0 when the single-device
                    // save fails. Any nonzero value counts as success and closes the activity,
                    // while 0 leaves it open so the user can try again.
                    if (msg.arg1 == 0) {
                        // 设置失败
                        showToast(R.string.sdcard_set_failed, 3);
                        return;
                    } else {
                        showToast(R.string.sdcard_set_success, 4);
                        finish();
                    }
                    break;
                case 4:
                    // Format success needs arg1 to be exactly 1, whereas a save needs only a
                    // nonzero value. For example, a result of 2 counts as a save success but a
                    // format failure.
                    if (msg.arg1 != 1) {
                        // 格式化失败
                        showToast(R.string.sdcard_format_failed, 4);
                    } else {
                        // 成功
                        showToast(R.string.sdcard_format_success, 3);
                        finish();
                    }
                    break;
                default:
                    break;
            }
        }
    };

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Setting this stops the remaining steps of a running resumeVideo task.
        bResume = true;
        if (AppState.maxDevices == 1) {
            removeCallbacks(currentDevice.getDeviceId(), extendDataCallback);
        } else {
            if (handler != null) {
                // Drops pending messages, including the 5-second timeout, so none is handled after
                // destruction.
                handler.removeCallbacksAndMessages(null);
            }
            // Detaching here stops DeviceSDK from calling back into the destroyed activity.
            deviceSdk.setDeviceParamsCallback(null);
        }
    }

    private void removeCallbacks(String deviceid, OnExtendDataCallback callback) {
        Velravik.get()
                .getDeviceSdk()
                .cbDispatcher()
                .extendDispatcher()
                .unregister(deviceid, callback);
    }

    /**
     * 填充数据
     */
    private void fillInData() {
        // Runs only on the handler thread through message 1. It redraws every field from the
        // current sdCardModel, so each new reply redraws the whole screen.
        if (sdCardModel == null) {
            return;
        }
        // 处理 总容量显示
        totalSizeText.setText(sdCardModel.getSdcardTotalSize() + "M");
        // 处理 剩余容量显示
        if (sdCardModel.getSdcardFreeSize() == -1) {

            freeSizeText.setVisibility(View.GONE);
        } else {
            freeSizeText.setVisibility(View.VISIBLE);
            if (CameraProtocol.isCodeGroupKLower(product_mode)) {
                // Free space as a percentage uses integer division, and a result of 0 or less is
                // shown as 1%. For example, free 1000 of total 4000 gives 25%, and free 30 of 4000
                // gives 0, shown as "1%". If the total is 0 or less, the text stays empty.
                String percent = "";
                String free_tip = getString(R.string.n_sd_free_size);
                // The last three characters of the n_sd_free_size string are cut off before it is
                // used as the label.
                free_tip = free_tip.substring(0, free_tip.length() - 3);
                freeTipText.setText(free_tip);
                if (sdCardModel.getSdcardTotalSize() > 0) {
                    String sizeLog = "setSdCardInfo: " + sdCardModel.getSdcardTotalSize() + "  :" + sdCardModel.getSdcardFreeSize();
                    int value = sdCardModel.getSdcardFreeSize() * 100 / sdCardModel.getSdcardTotalSize();
                    percent = ((value <= 0) ? 1 : value) + "%";
                }
                freeSizeText.setText(percent);
            } else {
                freeSizeText.setText(sdCardModel.getSdcardFreeSize() + "M");
            }
        }
        // Same two code schemes as in onClick. Without 110, each status from 0 to -8 has its own
        // string, and -4 and -7 also open the format dialog. With 110, statuses 1 to 4 have
        // strings, 3 opens the dialog, and any other value reads as no card inserted.
        if (sdCardModel.getRecord_sd_status_v1() != 110) {
            if (sdCardModel.getSdcardStatus() == 0) {
                sdStatusText.setText(getResources().getString(R.string.sdcard_statue_v1_0));
            } else if (sdCardModel.getSdcardStatus() == -1) {
                sdStatusText.setText(getResources().getString(R.string.sdcard_statue_v1_1));
            } else if (sdCardModel.getSdcardStatus() == -2) {
                sdStatusText.setText(getResources().getString(R.string.sdcard_statue_v1_2));
            } else if (sdCardModel.getSdcardStatus() == -3) {
                sdStatusText.setText(getResources().getString(R.string.sdcard_statue_v1_3));
            } else if (sdCardModel.getSdcardStatus() == -4) {
                sdStatusText.setText(getResources().getString(R.string.sdcard_statue_v1_4));
                showSDErrorDialog();
            } else if (sdCardModel.getSdcardStatus() == -5) {
                sdStatusText.setText(getResources().getString(R.string.sdcard_statue_v1_5));
            } else if (sdCardModel.getSdcardStatus() == -6) {
                sdStatusText.setText(getResources().getString(R.string.sdcard_statue_v1_6));
            } else if (sdCardModel.getSdcardStatus() == -7) {
                sdStatusText.setText(getResources().getString(R.string.sdcard_statue_v1_7));
                showSDErrorDialog();
            } else if (sdCardModel.getSdcardStatus() == -8) {
                sdStatusText.setText(getResources().getString(R.string.sdcard_statue_v1_8));
            }
        } else {
            if (sdCardModel.getSdcardStatus() == 1) {
                sdStatusText.setText(getResources().getString(R.string.sdcard_inserted));
            } else if (sdCardModel.getSdcardStatus() == 2) {
                sdStatusText.setText(getResources().getString(R.string.sdcard_2_inserted));
            } else if (sdCardModel.getSdcardStatus() == 3) {
                sdStatusText.setText(getResources().getString(R.string.sdcard_3_inserted));
                showSDErrorDialog();
            } else if (sdCardModel.getSdcardStatus() == 4) {
                sdStatusText.setText(getResources().getString(R.string.sdcard_4_inserted));
            } else {
                sdStatusText.setText(getResources().getString(R.string.sdcard_no_inserted));
            }
        }
        // 处理视屏开光 声音录制开关
        if (sdCardModel.getRecordCover() == 1) {
            videoSwitch.setOpened(true);
        } else {
            videoSwitch.setOpened(false);
        }
        if (sdCardModel.getRecordAudio() == 1) {
            voiceSwitch.setOpened(true);
        } else {
            voiceSwitch.setOpened(false);
        }
        // 定时录制开关
        if (deviceType == 22) {
            if (msgrecord == 0) {
                timingSwitch.setOpened(false);
            } else {
                timingSwitch.setOpened(true);
            }
        } else {
            if (sdCardModel.getTimeScheduleEnable() == 1) {
                timingSwitch.setOpened(true);
            } else {
                timingSwitch.setOpened(false);
            }
        }
    }

    /**
     * Any result, even one for another user or type, marks the parameters as received and hides
     * the loading view.
     */
    @Override
    public void onGetParamsResult(long usrID, long paramType, String params) {
        isGetParams = true;
        hideLoading();
        if ((paramType == 8225) && (usrID == userId)) {
            if (!StringUtils.isEmpty(params)) {
                // This path uses jsonToModel, while extendDataCallback uses jsonToModelDN for the
                // single-device reply format.
                sdCardModel = SDCardModel.jsonToModel(params);
                handler.sendEmptyMessage(1);
            } else {
                showToast(R.string.sdcard_getparams_failed, 1);
            }
        } else if ((paramType == 9985) && (usrID == userId)) {
            JSONObject object = JSON.parseObject(params);
            // fastjson's getIntValue gives 0 when the field is absent. No redraw is posted here,
            // so msgrecord reaches the timing switch only through a later message 1.
            msgrecord = object.getIntValue("messagerecord");
        }

    }

    @Override
    public void onSetParamsResult(long usrID, long paramType, int result) {
        // Results for type 10055 are ignored completely, and the loading view stays as it is.
        if (paramType == 10055) {
            return;
        }
        hideLoading();
        if ((paramType == 8228) && (usrID == userId)) {
            //格式化
            Message msg = handler.obtainMessage(4, result, 1);
            handler.sendMessage(msg);
        } else {
            //  保存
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
        if (AppState.maxDevices == 1) {
            onDeviceChanged(currentDevice);
        } else {
            sendDeviceMessage(userId);
        }
    }

    @Override
    public void onPostCreate(@Nullable Bundle savedInstanceState) {
        super.onPostCreate(savedInstanceState);
    }


    /**
     * 保存
     */
    private void saveSD() {
        // The model exists once onCreate has run, so this guard only protects against a missing
        // model.
        if (sdCardModel == null) {
            showToast("NULL", 1);
            return;
        }
        sdCardModel.setRecordAudio(1);
        CommonUtil.log(1, "SHIXSD Record_sd_status_v1:" + sdCardModel.getRecord_sd_status_v1());
        // Same gating as formatting, except that in the negative scheme only -6 and -2 block a
        // save.
        if (sdCardModel.getRecord_sd_status_v1() != 110) {
            if (sdCardModel.getSdcardStatus() == -6) {
                showToast(R.string.sdcard_4_inserted, 1);
                return;
            } else if (sdCardModel.getSdcardStatus() == -2) {
                showToast(R.string.sdcard_no_inserted, 1);
                return;
            }

        } else {
            if (sdCardModel.getSdcardStatus() == 3) {
                showToast(R.string.sdcard_3_inserted, 3);
                return;
            } else if (sdCardModel.getSdcardStatus() == 4) {
                showToast(R.string.sdcard_4_inserted, 1);
                return;
            } else if (sdCardModel.getSdcardStatus() == 0) {
                showToast(R.string.sdcard_no_inserted, 1);
                return;
            }
        }

        showLoading("");
        // When timing is on, each schedule word is 0xffffffff, which is -1 as a Java int and is
        // written to JSON as -1; when it is off, each word is 0.
        if (sdCardModel.getTimeScheduleEnable() == 1) {
            schedule_sun_0 = 0xffffffff;
            schedule_sun_1 = 0xffffffff;
            schedule_sun_2 = 0xffffffff;
        } else {
            schedule_sun_0 = 0x00000000;
            schedule_sun_1 = 0x00000000;
            schedule_sun_2 = 0x00000000;
        }

        // The map has 25 entries: four settings plus three schedule words for each of the seven
        // days, and every day repeats the Sunday values.
        HashMap<String, Integer> hashMap = new HashMap<String, Integer>();
        hashMap.put("record_cover", sdCardModel.getRecordCover());
        hashMap.put("record_audio", sdCardModel.getRecordAudio());
        hashMap.put("time_schedule_enable", sdCardModel.getTimeScheduleEnable());
        hashMap.put("record_stream", sdCardModel.getRecordStream());
        hashMap.put("schedule_sun_0", schedule_sun_0);
        hashMap.put("schedule_sun_1", schedule_sun_1);
        hashMap.put("schedule_sun_2", schedule_sun_2);
        hashMap.put("schedule_mon_0", schedule_sun_0);
        hashMap.put("schedule_mon_1", schedule_sun_1);
        hashMap.put("schedule_mon_2", schedule_sun_2);
        hashMap.put("schedule_tue_0", schedule_sun_0);
        hashMap.put("schedule_tue_1", schedule_sun_1);
        hashMap.put("schedule_tue_2", schedule_sun_2);
        hashMap.put("schedule_wed_0", schedule_sun_0);
        hashMap.put("schedule_wed_1", schedule_sun_1);
        hashMap.put("schedule_wed_2", schedule_sun_2);
        hashMap.put("schedule_thu_0", schedule_sun_0);
        hashMap.put("schedule_thu_1", schedule_sun_1);
        hashMap.put("schedule_thu_2", schedule_sun_2);
        hashMap.put("schedule_fri_0", schedule_sun_0);
        hashMap.put("schedule_fri_1", schedule_sun_1);
        hashMap.put("schedule_fri_2", schedule_sun_2);
        hashMap.put("schedule_sat_0", schedule_sun_0);
        hashMap.put("schedule_sat_1", schedule_sun_1);
        hashMap.put("schedule_sat_2", schedule_sun_2);

        if (AppState.maxDevices == 1) {
            final SendExtendDataRequest request = new SendExtendDataRequest();
            request.setCh_no(1);
            // The JSON map is appended directly after the command prefix in a single request.
            String content = "set_recordsch.cgi?user=admin&pwd=a123&" + JSON.toJSONString(hashMap);
            request.setData(content.getBytes());
            Velravik.get()
                    .getDeviceSdk()
                    .command()
                    .sendExtendData(currentDevice.getCmdDeviceInfo(), request)
                    .subscribe(new Subscriber<BaseCmdResponse>() {
                        @Override
                        public void onCompleted() {

                        }

                        @Override
                        public void onError(Throwable e) {
                            runOnUiThread(() -> hideLoading());
                            // A send failure shows up as a save result of 0 through handler
                            // message 3, which shows the failure toast.
                            handler.obtainMessage(3, 0, 1).sendToTarget();
                        }

                        @Override
                        public void onNext(BaseCmdResponse response) {
                            String sendLog = "SHIXSD send " + response.getCode() + " Len:" + content.length() + "  Send:" + content;
                            // Any reply to the send closes the activity, whatever its code.
                            finish();
                        }
                    });
        } else {
            // The same JSON is sent as parameter 8226, and the result arrives in onSetParamsResult
            // as a save.
            deviceSdk.setDeviceParam(userId, 8226, JSON.toJSONString(hashMap));
            if (deviceType == 22) {
                deviceSdk.setDeviceParam(userId, 8226, JSON.toJSONString(hashMap));
                HashMap<String, Integer> messageRecordParam = new HashMap<String, Integer>();
                messageRecordParam.put("param", 37);
                messageRecordParam.put("value", msgrecord);
                // For deviceType 22 the map is sent again, followed by parameter 8230 carrying
                // param 37 and the current msgrecord value.
                deviceSdk.setDeviceParam(userId, 8230, JSON.toJSONString(messageRecordParam));
            }

        }

    }
}
