package com.velravik.sdk.device.airlink;

/**
 * Airlink发送配网信息的接口
 *
 * 调用顺序：prepare -> start(byte [] data) -> stop
 */
public class Airlink {
    /**
     * Double-checked lazy singleton; the field is not volatile.
     */
    private static Airlink mInstance;
    private boolean isPrepared = false;
    private Airlink(){}

    public static Airlink getInstance() {
        if (null == mInstance) {
            synchronized (Airlink.class) {
                if (null == mInstance) {
                    mInstance = new Airlink();
                }
            }
        }
        return mInstance;
    }

    /**
     * 设置airlink线程是否已经初始化完成
     */
    private void setPrepared(boolean prepared) {
        this.isPrepared = prepared;
    }

    /**
     * airlink线程是否已经初始化完成
     */
    public boolean isPrepared() {
        return isPrepared;
    }

    /**
     * 初始化Airlink的发送数据的线程
     *
     * prepare -> start(byte [] data) -> stop
     */
    public boolean prepare() {
        if (isPrepared()) {
            return true;
        }
        setPrepared(autoStart());
        return isPrepared();
    }

    /**
     * 设置每两次发送之间的间隔时长
     *
     * @param interval 间隔时长
     */
    public void setInterval(long interval) {
        setSendInterval(interval);
    }

    /**
     * 开始发送编码后的wifi信息
     * @param data 编码后的wifi信息
     * @return true:操作成功，false:失败
     */
    public boolean start(byte[] data) {
        return autoSetWifiInfo(data);
    }

    /**
     * 结束发送WiFi信息
     * @return true:操作成功，false:失败
     */
    public boolean stop() {
        if (isPrepared()) {
            boolean res = autoStop();
            setPrepared(!res);
            return res;
        }
        return false;
    }

    /**
     * 编码wifi信息
     * @param essid wifi名称
     * @param pwd wifi密码
     */
    public native boolean setWifiInfoEncode(String essid, String pwd, String authmode, String encEnum, WifiSerialInfo wifiSerialInfo);

    /**
     * 发送数据的线程初始化
     */
    private native boolean autoStart();

    /**
     * 结束发送数据
     */
    private native boolean autoStop();

    /**
     * 设置每两次发送之间的间隔时长
     *
     * @param sendInterval 间隔时长
     * @return true:操作成功，false:失败
     */
    private native boolean setSendInterval(long sendInterval);

    /**
     * 发送wifi信息
     */
    private native boolean autoSetWifiInfo(byte[] wifiInfo);
}
