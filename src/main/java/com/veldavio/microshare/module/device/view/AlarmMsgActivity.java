/*
 * Shows a camera's alarm log as a newest-first list and plays an alarm's clip when its row is
 * tapped. The log comes from the device, while the clips come from the app server through
 * AlarmPresenter; those messages are kept in alarmMsgs and matched to rows by alarm id. Clearing
 * goes from the delete dialog to handler message 2, which sends a clear command and empties the
 * list once the device answers. On the single-device path, onCreate registers the device callback
 * and may lift suspension, and onDestroy undoes both and drops any pending handler messages. A
 * stored access token is required, and the screen closes without one.
 */
package com.veldavio.microshare.module.device.view;

import android.app.Dialog;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.media.MediaMetadataRetriever;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.velravik.sdk.Velravik;
import com.velravik.sdk.device.callback.data.OnExtendDataCallback;
import com.velravik.sdk.device.constant.MsgType;
import com.velravik.sdk.device.service.BaseCmdResponse;
import com.velravik.sdk.device.service.request.SendExtendDataRequest;
import com.velravik.sdk.platform.constant.device.SuspendLevel;
import com.velravik.sdk.platform.entity.device.Device;
import com.velravik.sdk.utils.device.DeviceFeatureHelper;
import com.velravik.video.device.lowpower.SuspendManager;
import com.veldavio.common.adapter.MultiItemTypeAdapter;
import com.veldavio.common.adapter.RecycleViewHolder;
import com.veldavio.common.adapter.RecyclerViewCommonAdapter;
import com.veldavio.common.irecyclerview.IRecyclerView;
import com.veldavio.common.irecyclerview.footer.LoadMoreFooterView;
import com.veldavio.common.widget.DividerItemDecoration;
import com.veldavio.microshare.R;
import com.veldavio.microshare.base.view.BaseActivity;
import com.veldavio.microshare.module.device.model.entity.Alarm;
import com.veldavio.microshare.module.device.model.entity.AlarmMsg;
import com.veldavio.microshare.module.device.model.entity.LocalDevice;
import com.veldavio.microshare.sdk.DeviceSDK;

import fm.jiecao.jcvideoplayer_lib.JCVideoPlayer;
import fm.jiecao.jcvideoplayer_lib.JCVideoPlayerStandard;

import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.TimeZone;

import app.camera.AppState;
import app.camera.CommonUtil;
import app.share.common.listener.OnLoadMoreListener;
import app.share.common.listener.OnRefreshListener;
import app.core.common.util.PreferenceHelper;
import app.core.common.util.StringUtils;
import app.constants.ErrorCodeMapper;
import app.device.DeviceHelper2;
import app.presenter.AlarmPresenter;
import app.device.message.callback.AlarmMessageView;

import rx.Subscriber;
import com.elneren.tools.ContentCommon;

/**
 * Alarm list screen for one camera. It takes one of two paths, chosen in onCreate by
 * AppState.maxDevices. With exactly one device it uses the Velravik extended-data channel, and
 * replies arrive in extendDataCallback. Otherwise it uses a LocalDevice from the intent, DeviceSDK
 * param 24627 is queried, and the reply arrives in onGetParamsResult. Both paths fill the shared
 * alarms list.
 */
public class AlarmMsgActivity extends BaseActivity<AlarmPresenter> implements AlarmMessageView,
        OnRefreshListener, OnLoadMoreListener, DeviceSDK.DeviceParamsCallback {
    /**
     * deviceId comes from dnDevice on the single-device path and from the intent's LocalDevice
     * otherwise. The presenter uses it with accessToken for the first load and for the reload
     * after a deletion.
     */
    private String deviceId, accessToken;
    private TextView operatorView;

    private LinearLayout noDataLayout, deleteLayout;
    private IRecyclerView recyclerView;
    private LoadMoreFooterView loadMoreFooter;
    private RecyclerViewCommonAdapter<Alarm> adapter;
    private CheckBox selectAllBox;
    private TextView selectAllView;
    private boolean selectAllFlag;
    private TextView deleteMsgView;
    private Dialog deleteDialog;
    private List<AlarmMsg> alarmMsgs;
    /**
     * Selections are keyed by alarm id, so selecting the same message twice keeps one entry.
     * toggleSelectAll fills the map from alarmMsgs and empties it when toggled off.
     */
    private Map<Integer, AlarmMsg> selectedMsgs = new HashMap<>();
    /**
     * Keyed by alarm id, not by list position; loadVideoFrame sends msg.getAlarmId() as arg1. Set
     * to null in onDestroy, and handler recreates it if a late frame arrives.
     */
    private Map<Integer, Bitmap> thumbnails = new HashMap<>();
    private JCVideoPlayerStandard videoPlayer;
    private boolean editMode = false;
    public String sysVersion = "";
    private static final String TAG3 = "AlarmMsgActivity";
    /**
     * The page of server messages to request. It starts at 1 in onPreCreate and is set back to 1
     * before the reload in onAlarmResult.
     */
    private int page;
    private LocalDevice localDevice;
    private Device dnDevice;
    private DeviceHelper2 presenter2;
    /**
     * Whichever path onCreate chose fills this list and clears it before each refill. sortAlarms
     * reorders it newest-first before the adapter receives it.
     */
    private List<Alarm> alarms = new ArrayList<>();
    /**
     * Alarm times are in seconds, so callers multiply by 1000 before formatting. onCreate switches
     * this format to UTC, so a time of 60 shows as 1970-01-01 00:01:00.
     */
    private SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");

    @Override
    public AlarmPresenter createPresenter() {
        return new AlarmPresenter(this);
    }

    @Override
    public void onPreCreate(Bundle savedInstanceState) {
        // 获取当前账号的token
        accessToken = PreferenceHelper.getInstance().getString("accessToken", "");
        if (StringUtils.isEmpty(accessToken)) {
            showToast(R.string.no_user_profile, 1);
            finish();
        }
        showTip(getString(R.string.loading_tips));
        page = 1;
    }

    @Override
    public void initViewsAfterInflate() {
        // onClick dispatches on view id, so deleteMsgView and selectAllView must already be found
        // before this runs.
        deleteMsgView.setOnClickListener(this);
        selectAllView.setOnClickListener(this);


    }

    @Override
    public void initViews() {
        setTitleText(getString(R.string.equ_alarm_msg));
        setBackVisible(true);
        setBackImage(R.drawable.live_back);
        findViewById(R.id.ivBack).setOnClickListener(this);
        setStatusBarColor(R.color.yellow);

        setOperatorTextVisible(true);
        setOperatorText(getString(R.string.message_clear));
        setOperatorOnClickListener(this);
        operatorView = findViewById(R.id.tvOperator);
        videoPlayer = findViewById(R.id.jcVideoPlayer);

        initDeleteDialog();

        noDataLayout = findViewById(R.id.llNoData);
        recyclerView = findViewById(R.id.rvMsg);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        DividerItemDecoration decoration = new DividerItemDecoration(this, LinearLayoutManager.VERTICAL);
        decoration.setDividerColorRes(R.color.bg_trans);
        // A zero-height divider adds no gap between rows.
        decoration.setDividerHeight(0);
        recyclerView.addItemDecoration(decoration);
        loadMoreFooter = recyclerView.getLoadMoreFooterView();
        recyclerView.setOnRefreshListener(this);
        recyclerView.setOnLoadMoreListener(this);

        selectAllBox = findViewById(R.id.cbSelectAll);
        selectAllBox.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                toggleSelectAll();
            }
        });
        deleteMsgView = findViewById(R.id.tvDeleteMsg);
        deleteLayout = findViewById(R.id.llDelete);
        selectAllView = findViewById(R.id.tvSelectAll);
        recyclerView.setRefreshEnabled(false);
    }

    @Override
    public void onAlarmResult(boolean ret, String errCode) {
        // A failed deletion leaves the selection and edit mode as they are and shows the text
        // ErrorCodeMapper gives for the code.
        if (!ret) {
            showToast(getString(ErrorCodeMapper.getErrorMessageRes(errCode)), 3);
            return;
        }
        // On success the edit state is reset and page 1 is requested again, so the list reflects
        // the deletion.
        selectedMsgs.clear();
        editMode = false;
        deleteLayout.setVisibility(View.GONE);
        setOperatorText(getString(R.string.edit));
        selectAllBox.setChecked(false);

        // 重新加载第一页的数据
        page = 1;
        presenter.loadAlarmMsgs(deviceId, page, accessToken);
    }

    @Override
    public void onBackPressed() {
        // backPress returns true when the player handled the press itself; in that case the
        // activity stays open.
        if (JCVideoPlayer.backPress()) {
            return;
        }
        super.onBackPressed();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tvSelectAll:
                toggleSelectAll();
                break;
            case R.id.tvDeleteMsg:
                // The delete-messages button and the clear button open the same dialog, and its
                // Delete button leads to handler message 2.
                deleteDialog.show();
                break;
            case R.id.tvOperator:
                // Clearing is offered only on the single-device path, where dnDevice is set, and
                // only when there is at least one alarm to clear.
                if (dnDevice != null && null != alarms) {
                    if (alarms.size() > 0) {
                        deleteDialog.show();
                    }
                }
                break;
            case R.id.tvCancel:
                deleteDialog.dismiss();
                break;
            case R.id.tvDelete:
                deleteDialog.dismiss();
                // Clearing goes through handler message 2 rather than running inline, so the
                // request is built on the handler's looper after the dialog has been dismissed.
                handler.sendEmptyMessageDelayed(2, 0);
                break;
            case R.id.ivBack:
                finish();
                break;
            default:
                break;
        }
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // 横屏时状态栏透明，否则恢复黄色
        if (getRequestedOrientation() == ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE) {
            setStatusBarColor(android.R.color.transparent);
        } else {
            setStatusBarColor(R.color.yellow);
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_alarm_msg);
        initAdapter();
        // Single-device mode. dnDevice comes from the holder at playPosition. It is read before the
        // bounds check further down, so that index must already be valid here.
        if (AppState.maxDevices == 1) {
            dnDevice = AppState.deviceHolders.get(AppState.playPosition).getDnDevice();
            sysVersionMatched = false;
            // The version string stored under "commonSYSVER" plus the device id decides whether
            // clearing is offered; a match hides the clear button.
            sysVersion = CommonUtil.getCommonString(AlarmMsgActivity.this, "commonSYSVER" + dnDevice.getDeviceId(), "");
            // A string is split only when it is longer than 3 characters and contains one of the
            // two sequences. Anything else is logged, and sysVersionMatched stays false.
            if (sysVersion.length() > 3) {
                if (sysVersion.indexOf("51.1.18") >= 0 || sysVersion.indexOf("51.1.26") >= 0) {
                    CommonUtil.logLevel6(1, "SHIXSYS 1 sys_ver:" + sysVersion);
                    // For "51.1.18.1.27", splitting on literal dots gives five parts, with ary[3]
                    // equal to 1 and ary[4] equal to 27, so sysVersionMatched becomes true. With
                    // four or fewer parts, indices 3 and 4 are not read.
                    String[] ary = sysVersion.split("\\.");
                    CommonUtil.logLevel6(1, "SHIXSYS count:" + ary.length);
                    if (ary.length > 4) {
                        for (String s : ary) {
                            System.out.println("SHIXSYS  :" + s);
                        }
                        String sTmp1 = ary[3];
                        String sTmp2 = ary[4];
                        int iV1 = Integer.parseInt(sTmp1);
                        int iV2 = Integer.parseInt(sTmp2);
                        CommonUtil.logLevel6(1, "SHIXSYS  iV1:" + iV1 + "   iV2:" + iV2);
                        if (iV1 == 1) {
                            if (iV2 == 27) {
                                sysVersionMatched = true;
                            }
                        }
                    }
                } else {
                    CommonUtil.logLevel6(1, "SHIXSYS  null");
                }
            } else {
                CommonUtil.logLevel6(1, "SHIXSYS  null");
            }
            if (sysVersionMatched)  {
                setOperatorTextVisible(false);
            }
            // A device that DeviceFeatureHelper reports as suspendable gets CANCEL_SUSPEND here,
            // and onDestroy sets SUSPEND again on the way out.
            if (AppState.playPosition < AppState.deviceHolders.size()) {
                if (AppState.deviceHolders.get(AppState.playPosition).getDnDevice() != null && DeviceFeatureHelper.isSuspend(AppState.deviceHolders.get(AppState.playPosition).getDnDevice())) {
                    SuspendManager.suspend(AppState.deviceHolders.get(AppState.playPosition).getDnDevice(), SuspendLevel.CANCEL_SUSPEND);
                }
            }
            AppState.deviceHolders.get(AppState.playPosition).setSendHeat(true);
            // The callback is registered before the request is sent, so the reply has a receiver.
            // onDestroy removes it with the same id and the same final callback instance.
            registerCallback(dnDevice.getDeviceId(), extendDataCallback);
            String registerText = "SHIXAlarm registerCallback  ID:" + dnDevice.getDeviceId();
            // 请求设备的报警记录
            SendExtendDataRequest req = new SendExtendDataRequest();
            // The query goes on channel 1 as its raw bytes. onNext only reports that the send
            // finished.
            req.setCh_no(1);
            String send = "get_alarmlog.cgi?user=admin&pwd=DEVICE_PASSWORD";
            req.setData(send.getBytes());
            Velravik.get().getDeviceSdk().command()
                    .sendExtendData(dnDevice.getCmdDeviceInfo(), req)
                    .subscribe(new Subscriber<BaseCmdResponse>() {
                                @Override
                                public void onCompleted() {

                                }

                                @Override
                                public void onError(Throwable e) {
                                    String sX = "SHIXAlarm " + e;
                                }

                                @Override
                                public void onNext(BaseCmdResponse cmdResponse) {
                                    String sXX = "SHIXAlarm send " + cmdResponse.getCode() + " Len:36  Send:" + send;
                                }
                            });
            // deviceId is set here, after the request, for the server load that follows the
            // branch.
            deviceId = dnDevice.getDeviceId();
        } else {
            localDevice = (LocalDevice) getIntent().getSerializableExtra("device");
            deviceId = localDevice.getDeviceId();
            // The callback is set before the query so its reply has a receiver.
            DeviceSDK.getInstance().setDeviceParamsCallback(this);

            String logText = "Start to get alarm log, userId:" + localDevice.getUserId();
            // The extended-data path checks for the same alarm-log command.
            // onGetParamsResult filters on this value.
            DeviceSDK.getInstance().getDeviceParam(localDevice.getUserId(), ContentCommon.CGI_IEGET_LOGS);
        }
        // The app server's messages hold the alarms' clips, on both paths.
        presenter.loadAlarmMsgs(deviceId, page, accessToken);
        dateFormat.setTimeZone(TimeZone.getTimeZone("UTC"));
        // Without dnDevice there is no clear command to send, so the clear button is hidden on the
        // LocalDevice path.
        if (dnDevice == null) {
            setOperatorTextVisible(false);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();

        // Dropping pending messages stops a queued clear command or thumbnail update from running
        // after the screen is gone.
        if (handler != null) {
            handler.removeCallbacksAndMessages(null);
        }
        thumbnails.clear();
        thumbnails = null;
        AppState.loadCount = 0;

        if (dnDevice != null) {
            unregisterCallback(dnDevice.getDeviceId(), extendDataCallback);
        }

        // This restores the suspension that onCreate cancelled, for devices DeviceFeatureHelper
        // still reports as suspendable.
        if (dnDevice != null && DeviceFeatureHelper.isSuspend(dnDevice)) {
            SuspendManager.suspend(dnDevice, SuspendLevel.SUSPEND);
        }
    }

    @Override
    public void onGetParamsResult(long userId, long paramType, String paramValue) {
        // Loading is hidden on every reply, whether it matches or not.
        hideLoading();

        // Any reply for another user id or another parameter, or one with an empty value, switches
        // the screen to the no-data view.
        if (userId == localDevice.getUserId() && paramType == ContentCommon.CGI_IEGET_LOGS && !StringUtils.isEmpty(paramValue)) {
            alarms.clear();
            // The value is a JSON array with one object per alarm. Here the alarm id comes from
            // the logalarmcount field, whereas the extended-data path numbers alarms by their
            // position.
            JSONArray jsonArray = JSON.parseArray(paramValue);
            for (int i = 0; i < jsonArray.size(); i++) {
                JSONObject jsonObject = jsonArray.getJSONObject(i);
                Alarm alarm = new Alarm();
                alarm.setAlarmId(jsonObject.getIntValue("logalarmcount"));
                alarm.setAlarmType(jsonObject.getIntValue("logalarmtype"));
                alarm.setAlarmTime(jsonObject.getLongValue("logalarmtime"));
                alarms.add(alarm);
            }
            // View updates are posted with runOnUiThread rather than done inside the callback.
            runOnUiThread(() -> showAlarmList());
        } else {
            runOnUiThread(() -> showNoData());
        }
    }

    @Override
    public void onRefresh() {
        // Pull-to-refresh is turned off in initViews; this only hides the load-more footer and
        // marks it as the end.
        loadMoreFooter.setVisibility(View.GONE);
        loadMoreFooter.setStatus(LoadMoreFooterView.Status.THE_END);
    }

    @Override
    public void showAlarmMessages(List<AlarmMsg> msgs, boolean hasMore) {
        // The server's messages hold the alarms' clips; a row click plays the one of its alarm id.
        alarmMsgs = msgs;
    }

    @Override
    public void onSetParamsResult(long userId, long paramType, int errorCode) {
    }

    @Override
    public void onLoadMore() {
    }


    @Override
    public void onPause() {
        super.onPause();
        // Clearing the player manager's first-floor reference and releasing all videos stops any
        // clip when the screen leaves the foreground.
        fm.jiecao.jcvideoplayer_lib.JCVideoPlayerManager.FIRST_FLOOR_JCVD = null;
        JCVideoPlayer.releaseAllVideos();

    }

    private void initAdapter() {
        // The adapter starts empty; showAlarmList or showAlarmListState later hands it the sorted
        // alarms.
        adapter = new RecyclerViewCommonAdapter<Alarm>(this, R.layout.rv_item_alarm_msg, new ArrayList<Alarm>()) {
            @Override
            public void convert(RecycleViewHolder holder, Alarm msg, int position) {
                TextView textView = holder.findView(R.id.tvTitle);
                final int alarmType = msg.getAlarmType();
                // Types 41 to 46 each pick their own title string. Any other type falls back to
                // the same text as 46.
                if (alarmType == 41) {
                    textView.setText(getString(R.string.alarm_msg_ring));
                } else if (alarmType == 42) {
                    textView.setText(getString(R.string.alarm_msg_pir));
                } else if (alarmType == 43) {
                    textView.setText(getString(R.string.alarm_msg_low_battery));
                } else if (alarmType == 44) {
                    textView.setText(getString(R.string.alarm_msg_equ_move));
                } else if (alarmType == 45) {
                    textView.setText(getString(R.string.warn_message_motion));
                } else if ( alarmType == 46) {
                    textView.setText(getString(R.string.alarm_msg_external_alarm_ring));
                } else {
                    textView.setText(getString(R.string.alarm_msg_external_alarm_ring));
                }

                TextView timeView = holder.findView(R.id.tvCreateTime);
                try {
                    // The alarm time is in seconds, hence the factor 1000. If formatting throws,
                    // the row shows an empty time and the bind still completes.
                    timeView.setText(dateFormat.format(new Date(msg.getAlarmTime() * 1000)));
                } catch (Exception e) {
                    timeView.setText("");
                }
            }
        };
        recyclerView.setIAdapter(adapter);
        adapter.setOnItemClickListener(new MultiItemTypeAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, RecyclerView.ViewHolder holder, Object data, int position) {
                // A tap plays the row's clip. Long press returns false, so it is not consumed.
                playAlarmClip((Alarm) data);
            }

            @Override
            public boolean onItemLongClick(View view, RecyclerView.ViewHolder holder, Object data, int position) {
                return false;
            }
        });
    }

    // Plays the clip of the server's message with the alarm's id in the screen's player.
    private void playAlarmClip(Alarm alarm) {
        // Nothing plays before the server messages arrive, or when no message has this alarm id.
        // Otherwise the first message with a matching id is used, with the formatted alarm time as
        // the player title.
        if (alarmMsgs == null) {
            return;
        }
        for (AlarmMsg msg : alarmMsgs) {
            if (msg.getAlarmId() == alarm.getAlarmId()) {
                videoPlayer.setUp(msg.getAlarmVideo(), JCVideoPlayer.SCREEN_LAYOUT_NORMAL, dateFormat.format(new Date(alarm.getAlarmTime() * 1000)));
                videoPlayer.startVideo();
                return;
            }
        }
    }

    private void initDeleteDialog() {
        deleteDialog = new Dialog(this, R.style.customDialog);
        deleteDialog.setContentView(R.layout.dialog_delete_equ);
        deleteDialog.findViewById(R.id.tvCancel).setOnClickListener(this);
        deleteDialog.findViewById(R.id.tvDelete).setOnClickListener(this);
    }

    private void showAlarmList() {
        sortAlarms(alarms);
        recyclerView.setVisibility(View.VISIBLE);
        noDataLayout.setVisibility(View.GONE);
        adapter.setData(alarms);
        adapter.notifyDataSetChanged();
    }

    private void showNoData() {
        recyclerView.setVisibility(View.GONE);
        noDataLayout.setVisibility(View.VISIBLE);
    }

    // 按报警时间倒序排列
    private void sortAlarms(List<Alarm> alarmList) {
        Collections.sort(alarmList, new Comparator<Alarm>() {
            @Override
            public int compare(Alarm o1, Alarm o2) {
                // Newer alarms come first. For times 100 and 200, sub is -100 and the method
                // returns 1, which places the 100 entry after the 200 one. Returning fixed signs
                // avoids narrowing the long difference to an int.
                long sub = o1.getAlarmTime() - o2.getAlarmTime();
                if (sub < 0) {
                    return 1;
                } else if (sub > 0) {
                    return -1;
                }
                return 0;
            }
        });
    }

    private void registerCallback(final String deviceId, OnExtendDataCallback callback) {
        // The dispatcher routes extended data by device id. The same id and callback instance must
        // later be passed to unregisterCallback.
        Velravik.get().getDeviceSdk().cbDispatcher().extendDispatcher().register(deviceId, callback);
    }

    private void unregisterCallback(String deviceId, OnExtendDataCallback callback) {
        Velravik.get().getDeviceSdk().cbDispatcher().extendDispatcher().unregister(deviceId, callback);
    }

    private void toggleSelectAll() {
        // Each call flips selectAllFlag, so the checkbox and the Select all text toggle one shared
        // state.
        selectAllFlag = !selectAllFlag;
        if (selectAllFlag) {
            selectAllBox.setChecked(true);
            // This iterates alarmMsgs, which showAlarmMessages sets, adding each message once by
            // alarm id and keeping entries already selected.
            for (AlarmMsg msg : alarmMsgs) {
                if (selectedMsgs != null) {
                    if (selectedMsgs.get(msg.getAlarmId()) == null) {
                        selectedMsgs.put(msg.getAlarmId(), msg);
                    }
                } else {
                    selectedMsgs.put(msg.getAlarmId(), msg);
                }
            }
        } else {
            selectAllBox.setChecked(false);
            if (selectedMsgs != null) {
                selectedMsgs.clear();
            }
        }
        adapter.notifyDataSetChanged();
    }

    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            // Message 1 carries a thumbnail from loadVideoFrame: arg1 is the alarm id and obj is
            // the bitmap, which may be null.
            if (msg.what == 1) {
                int index = msg.arg1;
                Bitmap bitmap = (Bitmap) msg.obj;
                if (thumbnails == null) {
                    thumbnails = new HashMap<>();
                }
                // A stored null counts as absent, so a later frame can replace it, but a stored
                // bitmap is not overwritten.
                if (thumbnails.get(index) == null) {
                    thumbnails.put(index, bitmap);
                }
                adapter.notifyDataSetChanged();
            } else if (msg.what == 2) {
                // 清空设备的报警记录
                SendExtendDataRequest req = new SendExtendDataRequest();
                req.setCh_no(1);
                // This uses the same channel as the log query in onCreate, with the query string
                // sent as raw bytes.
                String send = "set_alarmlogclr.cgi?user=admin&pwd=DEVICE_PASSWORD&";
                req.setData(send.getBytes());
                Velravik.get().getDeviceSdk().command()
                        .sendExtendData(dnDevice.getCmdDeviceInfo(), req)
                        .subscribe(new Subscriber<BaseCmdResponse>() {
                                    @Override
                                    public void onCompleted() {

                                    }

                                    @Override
                                    public void onError(Throwable e) {
                                    }

                                    @Override
                                    public void onNext(BaseCmdResponse cmdResponse) {
                                        // The local list is emptied on any onNext, whatever its
                                        // code; onError leaves the list as it is. The adapter
                                        // change is posted to the UI thread.
                                        runOnUiThread(new Runnable() {
                                            @Override
                                            public void run() {
                                                alarms.clear();
                                                adapter.setData(alarms);
                                                adapter.notifyDataSetChanged();
                                            }
                                        });

                                        String sXX = "SHIXAlarm111 send " + cmdResponse.getCode() + " Len:40  Send:" + send;
                                    }
                                });
            }
        }
    };

    private void loadVideoFrame(final AlarmMsg msg, final int index, final int i) {
        new Thread(new Runnable() {
            @Override
            public void run() {
                // The frame is read on a new thread because setDataSource and getFrameAtTime block
                // while the clip is read.
                MediaMetadataRetriever retriever = new MediaMetadataRetriever();
                Bitmap bitmap = null;
                try {
                    // On API 14 and up, the overload that takes a header map is used, here with an
                    // empty map, which accepts a remote clip URL.
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.ICE_CREAM_SANDWICH) {
                        retriever.setDataSource(msg.getAlarmVideo(), new HashMap<String, String>());
                    } else {
                        retriever.setDataSource(msg.getAlarmVideo());
                    }
                    // If the retriever fails, bitmap stays null and a null thumbnail is still
                    // posted. handler will then store null for that id.
                    bitmap = retriever.getFrameAtTime();
                } catch (IllegalArgumentException e) {
                } catch (RuntimeException e1) {
                } finally {
                    try {
                        // release runs in finally, so the retriever is freed even when reading
                        // fails.
                        retriever.release();
                    } catch (RuntimeException e2) {
                    } catch (IOException e3) {
                        throw new RuntimeException(e3);
                    }
                }
                // 更新数据,刷新相应的指定位置
                Message message = handler.obtainMessage();
                message.what = 1;
                message.arg1 = msg.getAlarmId();
                message.obj = bitmap;
                handler.sendMessage(message);
            }
        }).start();
    }

    /**
     * onCreate sets this from the stored version string; when it is true, the clear button is
     * hidden.
     */
    private boolean sysVersionMatched = false;

    /**
     * 设备消息
     */
    public final OnExtendDataCallback extendDataCallback = new OnExtendDataCallback() {
        @Override
        public void onRecieve(String deviceId, MsgType msgType, byte[] extendData) {
            // The payload is decoded with the platform default charset and parsed as one JSON
            // object. Only result 0 is handled further.
            String json = new String(extendData);
            JSONObject infoObj = JSON.parseObject(json);
            int iResult = infoObj.getIntValue("result");
            if (iResult == 0) {
                //송신 성공
                runOnUiThread(() -> hideLoadingState());
                // A success reply shorter than 18 characters is not read further: loading is
                // hidden, but the list is left alone.
                if (json.length() < 18) {
                    return;
                }
                int iCMD = infoObj.getIntValue("cmd");

                String sp1 = "SHIXAlarm111 cmd:" + Integer.toHexString(iCMD);

                // Only the alarm-log command refills the list; other commands with result 0 just
                // hide loading.
                if (iCMD == ContentCommon.CGI_IEGET_LOGS) {
                    alarms.clear();
                    int alarmCount = infoObj.getIntValue("logalarmcount");
                    CommonUtil.logLevel4(1, "logalarmcount:" + alarmCount);
                    // Alarms are read from indexed keys. With logalarmcount 2, the code reads
                    // logalarmtype[0], logalarmtime[0], logalarmtype[1] and logalarmtime[1], and
                    // the ids become 0 and 1, which playAlarmClip matches against the server
                    // messages.
                    for (int i = 0; i < alarmCount; i++) {
                        String sAlarmType = "logalarmtype[" + i + "]";
                        String sAlarmTime = "logalarmtime[" + i + "]";
                        Alarm alarm = new Alarm();
                        alarm.setAlarmId(i);
                        alarm.setAlarmType(infoObj.getIntValue(sAlarmType));
                        alarm.setAlarmTime(infoObj.getLongValue(sAlarmTime));
                        alarms.add(alarm);
                    }
                    runOnUiThread(() -> showAlarmListState());
                }
            }
        }
    };

    /**
     * These are the same steps as showAlarmList, used on the extended-data path.
     */
    private void showAlarmListState() {
        sortAlarms(alarms);
        recyclerView.setVisibility(View.VISIBLE);
        noDataLayout.setVisibility(View.GONE);
        adapter.setData(alarms);
        adapter.notifyDataSetChanged();
    }

    private void hideLoadingState() {
        hideLoading();
    }
}
