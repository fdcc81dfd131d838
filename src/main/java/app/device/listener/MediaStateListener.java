package app.device.listener;

import app.device.session.UniqueId;

/**
 * A single listener interface, so one implementation receives video, audio, talkback, record and
 * capture state changes.
 */
public interface MediaStateListener {

    /**
     * 音频状态改变事件回调
     *
     * @param id    session uuid
     * @param state 播放状态
     */
    void onAudioStateChanged(UniqueId id, StreamState state);

    /**
     * 对讲状态改变事件回调
     *
     * @param id    UUID
     * @param state 播放状态
     */
    void onTalkStateChanged(UniqueId id, StreamState state);

    /**
     * 直播状态
     *
     * @param deviceId 唯一ID
     * @param state    播放状态
     */
    void onVideoStateChanged(UniqueId deviceId, StreamState state);

    /**
     * 录像状态
     *
     * @param deviceId 唯一ID
     * @param state    录像状态
     */
    void onVideoRecordStateChanged(UniqueId deviceId, StreamState state);

    /**
     * 抓拍状态
     *
     * @param deviceId 唯一ID
     * @param state    抓拍状态
     */
    void onCaptureStateChanged(UniqueId deviceId, StreamState state);

}
