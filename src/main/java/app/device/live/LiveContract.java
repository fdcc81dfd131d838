package app.device.live;

/**
 * Status callbacks of a live view: connection, video start, audio, talk and record states.
 */
public interface LiveContract {

    interface Callback {
        void onConnectStatus(int status);

        void onVideoStart();

        void onAudioStatus(int status);

        void onTalkStatus(int status);

        void onRecordStatus(int status);
    }
}
