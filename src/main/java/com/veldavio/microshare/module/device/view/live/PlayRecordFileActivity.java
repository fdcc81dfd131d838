/*
 * Plays back a recorded file from a device. onCreate reads userId, a display name and a RecordFile
 * from the intent, attaches a GL renderer, registers SDK callbacks and asks the SDK to play from
 * the file's start time. Status callbacks for this userId run on the UI thread: status 1 starts
 * audio and a once-per-second progress tick, and statuses 2 and 3 close the screen. The tick
 * counter playedSeconds drives the seek bar and time label, and seeking restarts playback at the
 * start time plus the chosen offset. The back key, the back button and the status callbacks close
 * through stopAndFinish, which stops audio and record playback first.
 */
package com.veldavio.microshare.module.device.view.live;

import android.animation.ObjectAnimator;
import android.opengl.GLSurfaceView;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v7.app.AppCompatActivity;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import com.veldavio.microshare.R;
import com.veldavio.microshare.sdk.DeviceSDK;
import com.veldavio.microshare.sdk.entity.RecordFile;
import com.veldavio.microshare.util.media.AudioBuffer;
import com.veldavio.microshare.util.media.GLRender;
import com.veldavio.microshare.util.media.SolvodorAudioPlayer;

import app.device.AnimationUtil;
import app.device.TimeFormatUtil;
import app.base.util.toast.ToastUtils;

public class PlayRecordFileActivity extends AppCompatActivity implements GLRender.RenderListener, SolvodorAudioPlayer.SpeakListener {
    private static final String TAG = "----PlayRecordFileActivity";

    private GLSurfaceView videoView;
    private String recordFileName;
    private long userId;
    private RecordFile recordFile;
    private SolvodorAudioPlayer audioPlayer;
    private View topBar;
    private LinearLayout loadingLayout;
    private GLRender glRender;
    private RelativeLayout seekLayout;
    private TextView playTimeView, allTimeView;
    private SeekBar seekBar;
    private ObjectAnimator showAnimator, hideAnimator;
    private final int zeroValue = 0;
    private boolean operatorVisible = true;//控件是否显示
    /**
     * playedSeconds is counted by the local tick, not read from the SDK; totalDuration is the
     * file's end minus start time, shown as seconds.
     */
    private int playedSeconds = 0, totalDuration = 0;

    private Handler progressHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            // Each what 0 tick adds one second; once playedSeconds passes totalDuration playback
            // ends, so a zero duration ends at the first tick before the division. Example:
            // totalDuration 120 and playedSeconds 30 give progress 25.
            switch (msg.what) {
                case 0:
                    playedSeconds++;
                    if (playedSeconds > totalDuration) {
                        progressHandler.removeMessages(0);
                        stopAndFinish();
                        return;
                    }
                    int progress = playedSeconds * 100 / totalDuration;
                    seekBar.setProgress(progress);
                    playTimeView.setText(TimeFormatUtil.formatTime(playedSeconds));
                    progressHandler.sendEmptyMessageDelayed(0, 1000);
                    break;
            }
        }
    };

    /**
     * The recordFile check matters because the stop helpers use recordFile and audioPlayer, which
     * are only set up when a file was passed in.
     */
    private void stopAndFinish() {
        progressHandler.removeMessages(0);
        if (recordFile != null) {
            stopAudioPlayback();
            stopRecordPlayback();
        }
        finish();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            stopAndFinish();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        //设置手机屏幕常亮
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON, WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        // -1 when the extra is missing; callbacks for any other userId are ignored.
        userId = getIntent().getLongExtra("userId", -1);
        recordFileName = getIntent().getStringExtra("recordFileName");
        recordFile = (RecordFile) getIntent().getSerializableExtra("playRecordFile");
        setContentView(R.layout.activity_play_record_file);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        // Without a record file the layout stays empty and no playback starts. onKeyDown's
        // stopAndFinish then only closes the screen, because audioPlayer and recordFile are null.
        if (recordFile == null) {
            return;
        }

        // Example: start 1000 and end 1120 give a duration of 120.
        totalDuration = (int) (recordFile.getEndTime() - recordFile.getStartTime());

        topBar = findViewById(R.id.rlTopBar);
        loadingLayout = findViewById(R.id.llLoading);
        videoView = findViewById(R.id.glVideo);
        seekLayout = findViewById(R.id.rl_seek);
        playTimeView = findViewById(R.id.tvPlayTime);
        allTimeView = findViewById(R.id.tvAllTime);
        seekBar = findViewById(R.id.sbSeekBar);

        // The same renderer is also registered with the SDK as the record render target for
        // userId.
        glRender = new GLRender(videoView);
        videoView.setRenderer(glRender);

        videoView.setFocusable(true);
        videoView.setClickable(true);
        videoView.setLongClickable(true);
        createAnimators();
        ((TextView) topBar.findViewById(R.id.tvPlayRecordName)).setText(recordFileName);
        //回放状态回调
        DeviceSDK.getInstance().setPlayRecordCallback(new DeviceSDK.PlayRecordCallback() {
            private void handlePlayStatus(long status, long userId) {
                // Status 1 means playback started. Removing pending ticks first keeps a single
                // tick chain when status 1 arrives again after a seek.
                switch (new Long(status).intValue()) {
                    case 1:
                        progressHandler.removeMessages(0);
                        loadingLayout.setVisibility(View.GONE);
                        audioPlayer.reset();
                        audioPlayer.play();
                        DeviceSDK.getInstance().startPlayAudio(userId, 2);
                        progressHandler.sendEmptyMessageDelayed(0, 1000);
                        break;
                    case 2:
                        //回放 结束 关闭当前界面
                        ToastUtils.makeTextRes(PlayRecordFileActivity.this, R.string.record_play_finish).show();
                        stopAndFinish();
                        break;
                    case 3:
                        ToastUtils.makeTextRes(PlayRecordFileActivity.this, R.string.record_play_error).show();
                        stopAndFinish();
                        break;
                }
            }

            @Override
            public void onPlayStatusChanged(long userId, long status, String viewId) {

                // Callbacks are filtered by userId and posted to the UI thread, because they touch
                // views and the handler.
                if (userId == PlayRecordFileActivity.this.userId) {
                    runOnUiThread(() -> handlePlayStatus(status, userId));
                }
            }

            @Override
            public void onPlayTimeChanged(long userId, long timeStamp, String viewId) {

            }
        });
        DeviceSDK.getInstance().setPlayCallback(new DeviceSDK.PlayCallback() {
            @Override
            public void onPlayPositionChanged(long userId, int position) {
                String msg = "onPlayPositionChanged: " + position;
            }

            @Override
            public void onReceiveAudioData(long userId, byte[] audioBuf, int length) {
                // Audio is queued only when length is positive and the player is currently
                // playing.
                if (length>0&&userId == PlayRecordFileActivity.this.userId) {
                    if (audioPlayer != null && audioPlayer.isPlaying()) {
                        audioPlayer.addData(new AudioBuffer(audioBuf, length));//添加音频播放
                    }
                }
            }

            @Override
            public void onReceiveVideoData(long userId, byte[] videoBuf, int type, int length) {
                String msg = "onReceiveVideoData: " + type+"size:"+length;
            }
            @Override
            public void onReceiveRGBVideoData( long userId, byte[] rgbData, int width, int height, int timestamp) {

            }
        }
        );
        DeviceSDK.getInstance().setRecordRender(userId, glRender);
        String logstr = "onCreate: " + recordFile.toString();
        // The SDK reports progress through the status callback registered above.
        DeviceSDK.getInstance().playRecordFileAtTime(userId, recordFile.getFileName(), recordFile.getStartTime());
        findViewById(R.id.ivBack).setOnClickListener(view -> onBackClick(view));
        videoView.setOnTouchListener((view, event) -> onTouchToggle(view, event));
        // This activity is passed as the speak listener, whose onReceiveSoundData ignores the
        // data.
        audioPlayer = new SolvodorAudioPlayer(this, this, 1);//实例一个音频播放

        allTimeView.setText(TimeFormatUtil.formatTime(totalDuration));//设置总时间
        seekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                if (fromUser) {
                    stopRecordPlayback();
                    // Example: progress 50 of totalDuration 120 sets playedSeconds to 60, so
                    // playback restarts at startTime + 60 after the current record playback is
                    // stopped.
                    playedSeconds = progress * totalDuration / 100;
                    //非实际播放时间-只是触控目标时间
                    long playTime = recordFile.getStartTime() + playedSeconds;
                    String msg = "onProgressChanged: " + recordFile.getStartTime() + " po：" + playTime + " :" + recordFile.getEndTime();
                    DeviceSDK.getInstance().playRecordFileAtTime(userId, recordFile.getFileName(), playTime);
                }
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {

            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {

            }
        });


    }
    /**
     * GLRender.RenderListener callback; nothing here depends on the frame size or frame rate.
     */
    public void initComplete(int width, int height, int frameRate) {
    }
    private void createAnimators() {
        showAnimator = AnimationUtil.slideUpAnimator(topBar, true);
        hideAnimator = AnimationUtil.slideUpAnimator(topBar, false);
    }

    private void onBackClick(View view) {
        // Stops audio and record playback, then closes the screen.
        stopAndFinish();
    }

    private boolean onTouchToggle(View view, MotionEvent event) {

        String msg = "onTouch, event:" + event.getAction() + ", isShowOperatorView:" + operatorVisible;
        // Only ACTION_UP toggles the top bar and seek bar, and returning true consumes every touch
        // on the video view.
        if (event.getAction() == MotionEvent.ACTION_UP) {
            if (operatorVisible) {
                topBar.setVisibility(View.GONE);
                seekLayout.setVisibility(View.GONE);
            } else {
                topBar.setVisibility(View.VISIBLE);
                seekLayout.setVisibility(View.VISIBLE);
            }
            operatorVisible = !operatorVisible;
        }
        return true;
    }

    private void stopAudioPlayback() {
        // The SDK audio stream is stopped before the local player is reset and stopped.
        DeviceSDK.getInstance().stopPlayAudio(userId);
        audioPlayer.reset();
        audioPlayer.stop();
    }

    public void stopRecordPlayback() {
        DeviceSDK.getInstance().stopPlayRecord(userId,recordFile.getFileName());
    }


    @Override
    public void onReceiveSoundData(byte[] bytes) {
        //获取的声音数据，不用操作
    }
}
