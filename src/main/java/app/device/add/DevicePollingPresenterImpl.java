package app.device.add;

import android.content.Context;

import com.velravik.sdk.platform.constant.device.OnlineType;
import com.velravik.sdk.platform.entity.deviceinfo.DeviceAddedOnlineInfoV4;
import com.velravik.sdk.utils.LogUtil;

import java.util.concurrent.TimeUnit;

import app.wifi.airlink.AddedOnlineInfoModel;
import app.wifi.airlink.AddedOnlineInfoModelImpl;
import device.view.WifiSettingView;
import s.n.o_2;

/**
 * Polls a device's online state and drives a 0 to 100 progress count; reaching 100 ends polling.
 */
public class DevicePollingPresenterImpl implements DevicePollingPresenter {
    private final String deviceId;
    private WifiSettingView view;
    private Context context;
    private static final String TAG = "b";

    private s.j_2 pollingSubscription;
    private s.j_2 progressSubscription;
    private AddedOnlineInfoModel api;

    public DevicePollingPresenterImpl(Context context, WifiSettingView view, String deviceId) {
        this.context = context;
        this.view = view;
        this.deviceId = deviceId;
        api = new AddedOnlineInfoModelImpl();
    }




    /**
     * The subscription is not cleared, so calling this again is harmless.
     */
    @Override
    public void stopPolling() {
        if (pollingSubscription != null && !pollingSubscription.isUnsubscribed()) {
            pollingSubscription.unsubscribe();
        }
    }

    @Override
    public void startPolling(String deviceId) {
        // 轮询使用构造时传入的设备ID，参数未使用
        pollingSubscription = s.c.B1(2000, 6000, TimeUnit.MILLISECONDS)
                .g1(new o_2<Long, s.c<DeviceAddedOnlineInfoV4>>() {
                    @Override
                    public s.c<DeviceAddedOnlineInfoV4> call(Long aLong) {
                        return api.getAddedOnlineInfo(DevicePollingPresenterImpl.this.deviceId);
                    }
                }).D2(s.k.e.a.a())
                .i4(new s.n.b<DeviceAddedOnlineInfoV4>() {
                    @Override
                    public void call(DeviceAddedOnlineInfoV4 deviceAddedOnlineInfoV4) {
                        // Polling stops on the first ONLINE result, so the view is notified once.
                        if (deviceAddedOnlineInfoV4.getOnlineType() == OnlineType.ONLINE) {
                            if (view != null) view.showPasswordError(DevicePollingPresenterImpl.this.deviceId);
                            stopPolling();
                        }
                    }
                }, new s.n.b<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {

                    }
                });
    }

    @Override
    public void startProgress() {
        // 每秒发出一个进度值，从0到100
        progressSubscription = s.c.S2(0, 101).k0(new o_2<Integer, s.c<Integer>>() {
            @Override
            public s.c<Integer> call(Integer integer) {
                try {
                    Thread.sleep(1000);
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
                return s.c.H1(integer);
            }
        }).k4(s.s.e.d())
                .D2(s.k.e.a.a())
                .j4(new s.n.b<Integer>() {
                    @Override
                    public void call(Integer integer) {
                        // At 100, polling is stopped and the setProgress call is skipped.
                        if (integer == 100) {
                            stopPolling();
                            if (view != null) view.showWifiName(deviceId);
                        } else {
                            if (view != null) view.setProgress(integer);
                        }
                    }
                }, new s.n.b<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {

                    }
                }, new s.n.a() {
                    @Override
                    public void call() {
                        LogUtil.d(TAG, "stop progress");
                    }
                });
    }

    @Override
    public void stopProgress() {
        if (progressSubscription != null && !progressSubscription.isUnsubscribed()) {
            progressSubscription.unsubscribe();
        }
    }
}
