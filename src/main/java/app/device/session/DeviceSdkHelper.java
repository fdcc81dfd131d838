/*
 * Wraps the device SDK for the app. Static builders create CmdDeviceInfo connection requests.
 * Instance getters fetch the SDK's dispatchers and Command from SdkManager.get() on each call. A
 * single MediaStateListener field is the one receiver for video, audio, talkback, recording and
 * capture state changes. ResponseSubscriber logs errors and ignores completion, so a subclass only
 * has to implement onNext.
 */
package app.device.session;

import com.velravik.sdk.device.AudioDispatcher;
import com.velravik.sdk.device.Command;
import com.velravik.sdk.device.ConnectionDispatcher;
import com.velravik.sdk.device.SdkManager;
import com.velravik.sdk.device.VideoDispatcher;
import com.velravik.sdk.device.bean.CmdDeviceInfo;
import com.velravik.sdk.device.constant.ConnectWay;
import com.velravik.sdk.device.constant.LiveType;
import com.velravik.sdk.device.service.BaseCmdResponse;
import com.velravik.sdk.platform.entity.device.Device;
import com.velravik.sdk.utils.LogUtil;
import com.velravik.sdk.utils.device.DeviceFeatureHelper;

import app.device.listener.MediaStateListener;
import android.support.annotation.NonNull;

/**
 * 封装抽象层
 */
public class DeviceSdkHelper {

    public static abstract class ResponseSubscriber<T> extends rx.Subscriber<T> {

        @Override
        public void onError(Throwable e) {
            // Errors reaching here are usually BaseCmdResponse instances; any Throwable type
            // is logged through its own toString.
            LogUtil.e("onResponse onError: " + e);
        }

        @Override
        public void onCompleted() {

        }
    }

    @NonNull
    public static CmdDeviceInfo buildDefaultInfo(Device device) {
        CmdDeviceInfo cmd = new CmdDeviceInfo();
        cmd.setDevice_id(device.getDeviceId());
        cmd.setDevice_type(device.getDeviceType());
        cmd.setLive_type(LiveType.NORMAL);
        cmd.setDevice_name("admin");
        cmd.setDevice_pass("admin");
        cmd.setConnectWay(ConnectWay.VIDEO);
        return cmd;
    }

    @NonNull
    public static CmdDeviceInfo buildInfoWithWay(Device device, ConnectWay way) {
        CmdDeviceInfo cmd = new CmdDeviceInfo();
        cmd.setDevice_id(device.getDeviceId());
        cmd.setDevice_type(device.getDeviceType());
        cmd.setLive_type(LiveType.NORMAL);
        cmd.setDevice_name("admin");
        cmd.setDevice_pass("admin");
        cmd.setConnectWay(way);
        return cmd;
    }

    @NonNull
    public static CmdDeviceInfo buildAudioInfo(Device device, boolean isNeedAudio) {
        CmdDeviceInfo cmd = new CmdDeviceInfo();
        cmd.setDevice_id(device.getDeviceId());
        cmd.setDevice_type(device.getDeviceType());
        cmd.setLive_type(LiveType.NORMAL);
        cmd.setDevice_name("admin");
        cmd.setDevice_pass("admin");
        // Audio on a dual-link device uses the AUDIO connection; a single-link device, or a
        // request without audio, uses VIDEO. For example, isNeedAudio true on a single-connection
        // device still gives VIDEO.
        if (isNeedAudio) {
            //如果是双链路
            if (!DeviceFeatureHelper.isSingleConnection(device)) {
                cmd.setConnectWay(ConnectWay.AUDIO);
            } else {
                cmd.setConnectWay(ConnectWay.VIDEO);
            }
        } else {
            cmd.setConnectWay(ConnectWay.VIDEO);
        }
        return cmd;
    }


    /**
     * Nothing is cached here, so each call returns whatever SdkManager.get() currently holds.
     */
    public ConnectionDispatcher getConnectionDispatcher() {
        return SdkManager.get().cbDispatcher().connectionDispatcher();
    }

    public AudioDispatcher getAudioDispatcher() {
        return SdkManager.get().cbDispatcher().audioDispatcher();
    }

    public VideoDispatcher getVideoDispatcher() {
        return SdkManager.get().cbDispatcher().videoDispatcher();
    }

    public Command getCommand() {
        return SdkManager.get().command();
    }


    /**
     * 管理媒体的状态监听，使用同一个接口分发视频、音频、对讲等状态
     */
    public MediaStateListener mediaStateListener;


    /**
     * 媒体状态监听设置
     */
    public void setOnMediaStateChangedListener(MediaStateListener listener) {
        // Replaces any earlier listener because only one is held; passing null clears it.
        mediaStateListener = listener;
    }

    /**
     * 获取媒体状态监听
     */
    public MediaStateListener getMediaStateListener() {
        // Returns null until a listener has been set.
        return mediaStateListener;
    }

}
