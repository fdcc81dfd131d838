package app.device.listener;

/**
 * 基本开关播放状态
 *
 * 用于监听各个回调通知状态
 */
public enum  StreamState {

    /**
     * Values of 0 and above are normal lifecycle steps, and negative values are failures. mValue
     * exposes the numeric code.
     */
    IDLE(0),    // 空闲

    STARTING(1),//正在开始

    STARTED(2),//开始成功

    RUNNING(3),//持续运行中的流

    PAUSE(4),   //暂停中

    STOPPING(5),//正在停止

    STOPPED(6), //已经停止

    END(7),

    START_FAIL(-1), //开始失败

    STOP_FAIL(-2), //停止失败

    TIME_OUT(-3),//超时

    DIS_CONNECTED(-4), //连接断开

    OTHER_ERROR(-5),//其他错误

    OFFLINE(-6),//设备离线

    AUDIO_DIS_CONNECTED(-7),//音频链路断开

    TALK_DIS_CONNECTED(-8);//对讲链路断开

    public int mValue;

    StreamState(int value) {
        mValue = value;
    }

}
