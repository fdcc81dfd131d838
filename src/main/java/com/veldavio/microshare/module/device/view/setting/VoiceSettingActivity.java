/*
 * Reads the device's voice language, shows it, lets the user choose another from a picker and
 * saves it. onCreate registers this activity as the DeviceSDK parameter callback and requests
 * parameter 10012; the reply is posted to the handler as message 1, which shows the matching
 * label. Picking an option only updates the language field and the label. The save button sends
 * that field as parameter 10011, and the reply comes back as handler message 3. Message 2 is a
 * five-second timeout, posted both on load and on save.
 */
package com.veldavio.microshare.module.device.view.setting;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.veldavio.microshare.R;
import com.veldavio.microshare.base.view.BaseActivity;
import com.veldavio.microshare.sdk.DeviceSDK;

import java.util.ArrayList;

import com.bigkoo.pickerview.OptionsPickerView;
import app.mvp.presenter.BasePresenter;

/**
 * 语音设置
 *
 */
public class VoiceSettingActivity extends BaseActivity implements DeviceSDK.DeviceParamsCallback {
    private TextView languageView;
    private ArrayList<String> languages;
    private long userId;
    private int language;
    private OptionsPickerView optionsPicker;
    private boolean paramsLoaded = false;
    private int deviceType;
    private DeviceSDK deviceSdk;
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            if (msg.what == 1) {
                // arg1 is the language code 0, 1 or 2; any other code leaves the label unchanged.
                switch (msg.arg1) {
                    case 0:
                        languageView.setText(getString(R.string.select_voice_language_mute));
                        break;
                    case 1:
                        languageView.setText(getString(R.string.select_voice_language_ch));
                        break;
                    case 2:
                        languageView.setText(getString(R.string.select_voice_language_en));
                        break;
                }
            } else if (msg.what == 2) {
                hideLoading();
                // paramsLoaded is set by the first parameter callback. After a successful load,
                // this timeout only hides the loading tip, including the timeout posted by a save.
                if (!paramsLoaded) {
                    showToast(R.string.voice_getparams_failed, 3);
                }
            } else if (msg.what == 3) {
                hideLoading();
                // A zero device value means the save failed, and the screen stays open so the user
                // can try again.
                if (msg.arg1 == 0) {
                    showToast(R.string.tag_setting_failes, 3);
                } else {
                    showToast(R.string.tag_setting_success, 4);
                    finish();
                }
            }
        }
    };

    @Override
    public BasePresenter createPresenter() {
        return null;
    }

    @Override
    public void onPreCreate(Bundle savedInstanceState) {
        // userId falls back to -1 and deviceType to 0 when the extras are absent.
        userId = getIntent().getLongExtra("userId", -1);
        deviceType = getIntent().getIntExtra("deviceType", 0);
        initHandler(deviceType);
        if (languages == null) {
            languages = new ArrayList<>();
        }
        // Only device type 16 offers mute, and it is listed first. The list is therefore mute,
        // Chinese, English for that type, and Chinese, English otherwise.
        if (deviceType == 16) {
            languages.add(getString(R.string.select_voice_language_mute));
        }
        languages.add(getString(R.string.select_voice_language_ch));
        languages.add(getString(R.string.select_voice_language_en));
    }

    private void initPicker() {
        optionsPicker = new OptionsPickerView(this);
        optionsPicker.setCyclic(true);
        optionsPicker.setPicker(languages);
        optionsPicker.setTitle("");
        optionsPicker.setTitle(getString(R.string.setting_voice));
        optionsPicker.setTitleSize(18);
        optionsPicker.setContentTextSize(16);
        optionsPicker.setTitleColor(R.color.z6);
        optionsPicker.setSubmitColor(R.color.green);
        optionsPicker.setCancelable(false);
        optionsPicker.setOnoptionsSelectListener(new OptionsPickerView.OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int option2, int options3) {
                // The picker index differs from the language code depending on whether mute is
                // listed, so the code is found by comparing the chosen label. For example, without
                // mute, index 0 is the Chinese label and gives language 1; any label other than
                // mute or Chinese gives 2.
                String value = languages.get(options1);
                if (getString(R.string.select_voice_language_mute).equals(value)) {
                    language = 0;
                } else if (getString(R.string.select_voice_language_ch).equals(value)) {
                    language = 1;
                } else {
                    language = 2;
                }
                languageView.setText(value);
                if (optionsPicker.isShowing()) {
                    optionsPicker.dismiss();
                }
            }
        });
    }


    @Override
    public void initViewsAfterInflate() {
        findViewById(R.id.llVoice).setOnClickListener(this);
        setOperatorOnClickListener(this);
    }

    @Override
    public void initViews() {
        setTitleText(getString(R.string.setting_voice));
        setBackVisible(true);
        setBackImage(R.drawable.live_back);
        setStatusBarColor(R.color.yellow);
        setOperatorTextVisible(true);
        setOperatorText(getString(R.string.save));
        languageView = findViewById(R.id.tvVoice);
        setOperatorOnClickListener(this);
        initPicker();
    }


    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tvOperator:
                showTip("");
                JSONObject param = new JSONObject();
                // Sends the current language field: the loaded value, the last pick, or 0 if
                // neither has happened yet.
                param.put("language",language);
                deviceSdk.setDeviceParam(userId,10011,param.toString());
                // Reuses the load timeout, so the loading tip is hidden after five seconds even
                // without a reply.
                handler.sendEmptyMessageDelayed(2, 5000);
                break;
            case R.id.llVoice:
                optionsPicker.show();
                break;
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_setting_voice);
        showTip(getString(R.string.loading_tips));
        deviceSdk = DeviceSDK.getInstance();
        deviceSdk.setDeviceParamsCallback(this);
        deviceSdk.getDeviceParam(userId,10012);
        handler.sendEmptyMessageDelayed(2, 5000);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (handler != null) {
            // Removes pending timeout and result messages so none runs after the activity is
            // destroyed.
            handler.removeCallbacksAndMessages(null);
        }
        deviceSdk.setDeviceParamsCallback(null);
    }


    @Override
    public void onGetParamsResult(long userID, long id, String param) {
        // Set before the id and user checks, so a reply for any parameter or device suppresses the
        // timeout toast.
        paramsLoaded = true;
        hideLoading();
        if (id == 10012 && userId == userID) {
            try {
                JSONObject jsonObj = JSON.parseObject(param);
                language = jsonObj.getIntValue("language");
                // The language code goes in arg1; the handler does not read arg2.
                Message mess = handler.obtainMessage(1, language, language);
                handler.sendMessage(mess);
            } catch (Exception e) {
                showToast(R.string.voice_getparams_failed, 1);
            }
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
        sendDeviceMessage(userId);
    }

    @Override
    public void onSetParamsResult(long userID, long id, int value) {
        if (id == 10011 && userId == userID) {
            // The handler hides the loading tip for this result; success closes the screen
            // with finish().
            Message mess = handler.obtainMessage(3, value, 1);
            // arg1 carries the device's value, and the handler treats 0 as failure and anything
            // else as success.
            handler.sendMessage(mess);
        }
    }
}
