/*
 * Sends the Wi-Fi name and password to a device over two channels at once while showing a 60-step
 * countdown. A background thread plays the credentials as a tone through VoicePlayer at half
 * volume. SendPairTask sends them in rounds of Neeze packets. Both stop when the shared
 * stopRequested flag is set. When the countdown reaches zero, or the user taps the scan button,
 * the activity opens SearchLanDeviceActivity with fromWifiPair set to true and finishes. onDestroy
 * restores the volume, stops playback, clears both handlers and cancels the task.
 */
package com.veldavio.microshare.module.device.view.add;

import android.content.Context;
import android.content.Intent;
import android.media.AudioManager;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.LinearInterpolator;
import android.widget.ImageView;
import android.widget.TextView;

import com.elberen.neeze.Neeze;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.veldavio.microshare.R;
import com.veldavio.microshare.base.view.BaseActivity;

import app.device.StringCodec;
import app.mvp.presenter.BasePresenter;

import voice.encoder.VoicePlayer;

public class OneKeyWifiPairActivity extends BaseActivity {
    private static final String TAG;
    private int savedVolume;
    private String wifiName;
    private String wifiPwd;
    private ImageView gifView;
    private TextView countDownText;

    private VoicePlayer voicePlayer;
    private AudioManager audioManager;
    /**
     * Shared stop flag, read by the tone thread, SendPairTask and pollHandler. Only the scan
     * button and onDestroy set it, always to true.
     */
    private boolean stopRequested = false;
    /**
     * Number shown on screen; countdownHandler counts it down from 60.
     */
    private int countdown = 60;

    /**
     * Message 0 first arrives 20 s after onCreate. It then reposts itself every 4 s until
     * stopRequested is set, and does nothing else on each tick.
     */
    private Handler pollHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (msg.what == 0) {
                if (stopRequested) {
                    pollHandler.removeMessages(0);
                } else {
                    pollHandler.sendEmptyMessageDelayed(0, 4000);
                }
            }
        }
    };

    private Handler countdownHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (msg.what == 1) {
                // The first tick comes 1 s after onCreate and later ticks come every 1.1 s. The 60
                // decrements reach 0 at about 65.9 s, and the next tick, about 67 s in, opens the
                // LAN search.
                if (countdown == 0) {
                    stopCountDownAnimation();
                    startActivity(new Intent(OneKeyWifiPairActivity.this, SearchLanDeviceActivity.class)
                            .putExtra("fromWifiPair", true));
                    OneKeyWifiPairActivity.this.finish();
                } else {
                    countdown--;
                    countDownText.setText(countdown + "");
                    countdownHandler.sendEmptyMessageDelayed(1, 1100);
                }
            }
        }
    };
    private ImageView countDownIcon;
    private int localIp;
    private int deviceType;
    private TextView scanButton;
    /**
     * Kept as fields so the round and packet counts survive the inner break and the catch block in
     * SendPairTask.
     */
    private int sendRound = 0;
    private SendPairTask pairTask;  // broadcom pair task,do wifi config
    private int sendCount = 0;

    static {
        // Runs once when the class is initialised, before any instance of the activity exists.
        System.loadLibrary("voiceRecog");
        TAG = OneKeyWifiPairActivity.class.getSimpleName();
    }

    @Override
    public void onPreCreate(Bundle savedInstanceState) {
        // Reads the extras set by the previous step. OneKeyStepTwoActivity puts no deviceType, so
        // from that step it defaults to 0.
        wifiName = getIntent().getStringExtra("wifiName");
        wifiPwd = getIntent().getStringExtra("wifiPwd");
        localIp = getIntent().getIntExtra("wifiLocalIP", 0);
        deviceType = getIntent().getIntExtra("deviceType", 0);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_onekey_wifi_pair);
        playPairingTone();
        if (deviceType == 0x16 || deviceType == 0x15) {
            TextView textView = findViewById(R.id.tvScan);
            textView.setText(getString(R.string.bat_device_send_sound_tips));
        }
        // The countdown, the poll loop and the packet task all start here alongside the tone
        // thread, so both channels broadcast in parallel.
        countdownHandler.sendEmptyMessageDelayed(1, 1000);
        pollHandler.sendEmptyMessageDelayed(0, 20000);
        pairTask = new SendPairTask();
        pairTask.execute();
    }

    public void playPairingTone() {
        audioManager = (AudioManager) getSystemService(Context.AUDIO_SERVICE);
        int max = audioManager.getStreamMaxVolume(AudioManager.STREAM_MUSIC);
        savedVolume = audioManager.getStreamVolume(AudioManager.STREAM_MUSIC);
        // Music volume is set to half the maximum, truncated, so a maximum of 15 gives 7. The
        // earlier level is kept in savedVolume so onDestroy can restore it.
        audioManager.setStreamVolume(AudioManager.STREAM_MUSIC, (int) (max * 0.5), 0);

        voicePlayer = new VoicePlayer();
        int[] freqs = new int[]{3000, 3150, 3300, 3450, 3600, 3750, 3900, 4050, 4200, 4350, 4500, 4650, 4800, 4950, 5100, 5250, 5400, 5550, 5700};
        voicePlayer.setFreqs(freqs);
        Thread t = new Thread() {
            @Override
            public void run() {
                super.run();
                int i = 0;
                // The loop plays for i from 0 to 4, five times in all, with a 5 s pause after each
                // play. It checks stopRequested before every play.
                do {
                    if (stopRequested) {
                        voicePlayer.stop();
                        return;
                    }
                    voicePlayer.play(StringCodec.encodeMode2(wifiName, wifiPwd), 1, 200);
                    try {
                        Thread.sleep(5000);
                    } catch (InterruptedException e) {
                        e.printStackTrace();
                    }
                } while (++i <= 4);
            }
        };
        t.start();
    }

    @Override
    public void initViewsAfterInflate() {
        // Manual skip: sets the stop flag so the tone thread and SendPairTask end, then opens the
        // same LAN search as the end of the countdown.
        scanButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                stopRequested = true;
                stopCountDownAnimation();
                startActivity(new Intent(OneKeyWifiPairActivity.this, SearchLanDeviceActivity.class)
                        .putExtra("fromWifiPair", true));
                OneKeyWifiPairActivity.this.finish();
            }
        });
    }

    public void startCountDownAnimation() {
        // Starts the countdown icon's animation 500 ms later, at constant speed.
        final Animation animation = AnimationUtils.loadAnimation(this, R.anim.anim_count_down);
        LinearInterpolator lin = new LinearInterpolator();
        animation.setInterpolator(lin);
        if (animation != null) {
            Handler handler = new Handler();
            handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    countDownIcon.startAnimation(animation);
                }
            }, 500);
        }
    }

    public void stopCountDownAnimation() {
        countDownIcon.clearAnimation();
    }

    @Override
    public void initViews() {
        setTitleText(getString(R.string.onekey_wifi_setting));
        setBackVisible(true);
        setBackImage(R.drawable.live_back);
        setStatusBarColor(R.color.yellow);
        gifView = findViewById(R.id.ivGif);
        countDownText = findViewById(R.id.tvCountDown);
        countDownIcon = findViewById(R.id.ivCountDown);
        scanButton = findViewById(R.id.tvScan);
        // The scan button's label depends on the deviceType extra.
        scanButton.setText(deviceType == 21 ? R.string.batcamera_netconfig_search_tips : R.string.tips_start_to_search);
        // DiskCacheStrategy.SOURCE caches the source data of the GIF rather than decoded frames.
        Glide.with(this).load(R.drawable.wifi).asGif().diskCacheStrategy(DiskCacheStrategy.SOURCE).into(gifView);
        startCountDownAnimation();
    }

    @Override
    public void onDestroy() {
        // Restores the saved volume and stops playback on a separate thread. It also clears both
        // handlers, so no pending tick can open the search screen after the activity is gone.
        super.onDestroy();
        if (audioManager != null) {
            audioManager.setStreamVolume(AudioManager.STREAM_MUSIC, savedVolume, 0);
        }
        stopRequested = true;
        if (voicePlayer != null) {
            new Thread() {
                @Override
                public void run() {
                    super.run();
                    voicePlayer.stop();
                }
            }.start();
        }
        if (pollHandler != null) {
            pollHandler.removeCallbacksAndMessages(null);
        }
        if (countdownHandler != null) {
            countdownHandler.removeCallbacksAndMessages(null);
        }
        stopCountDownAnimation();
        // stopRequested is already true at this point. If cancel(true) interrupts a sleep, the
        // caught exception falls through to the loop test, which then ends the task.
        pairTask.cancel(true);
    }

    @Override
    public BasePresenter createPresenter() {
        return null;
    }

    public class SendPairTask extends AsyncTask<Void, Void, Void> {

        @Override
        public void onPostExecute(Void aVoid) {
            super.onPostExecute(aVoid);
        }

        @Override
        public Void doInBackground(Void... params) {
            // Sets Neeze's packet interval, then waits 2 s before the first round and returns at
            // once if a stop was requested meanwhile.
            Neeze.SetPacketInterval(8);
            try {
                Thread.sleep(2000);
            } catch (InterruptedException e) {
                e.printStackTrace();
            }
            if (stopRequested)
                return null;

            // up to four rounds of ten packets each, with a pause after every round
            while (!stopRequested && sendRound != 4) {
                try {
                    while (!stopRequested) {
                        // sendCount is reset before the break, so the next round again sends ten
                        // packets. At 200 ms per packet plus the 6 s pause, one full round lasts
                        // about 8 s.
                        if (sendCount == 10) {
                            sendCount = 0;
                            break;
                        }
                        Neeze.sendWithIntervalAndKey(wifiName, wifiPwd, localIp, "hsmartlink20161010");
                        Thread.sleep(200);
                        sendCount++;
                    }

                    Thread.sleep(6000);
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
                sendRound++;
            }
            return null;
        }
    }

}
