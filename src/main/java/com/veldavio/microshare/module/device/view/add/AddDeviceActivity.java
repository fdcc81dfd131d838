/*
 * Lets the user add a device or edit an existing one by ID, name, password and type, then stores
 * it in DeviceCache2 and in the shared AppState.deviceHolders list before returning to
 * MainActivity. onPreCreate reads the intent's "isedit" mode and source device, initViews fills
 * the form from it, and onResume switches the form into access-point mode whenever
 * AppState.currentPage is 300. addDevice checks the input and then takes one of three paths. IDs
 * longer than 20 characters go through a background connectivity check and then a presenter lookup
 * or rename, and the presenter callbacks finish the flow. Access-point devices and shorter IDs are
 * written locally at once. The pendingDevice fields carry a long-ID entry from addDevice through
 * to onDeviceOnline.
 */
package com.veldavio.microshare.module.device.view.add;

import android.app.Dialog;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.AsyncTask;
import android.os.Bundle;
import android.text.Selection;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.TextView;

import android.support.v4.content.LocalBroadcastManager;

import com.velravik.sdk.platform.entity.device.Device;
import com.velravik.video.setting.rename.RenameView;
import com.velravik.video.setting.rename.model.RenameModelImpl;
import com.velravik.video.setting.rename.presenter.RenamePresenter;
import com.velravik.video.setting.rename.presenter.RenamePresenterImpl;
import com.veldavio.microshare.R;
import com.veldavio.microshare.base.view.BaseActivity;
import com.veldavio.microshare.db.TDevice;
import com.veldavio.microshare.module.MainActivity;
import com.veldavio.microshare.module.device.model.entity.Firmware;
import com.veldavio.microshare.module.device.model.entity.LocalDevice;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import app.camera.AppState;
import app.camera.CommonUtil;
import app.camera.DeviceHolder;
import com.bigkoo.pickerview.OptionsPickerView;
import app.core.common.util.PreferenceHelper;
import app.core.common.util.StringUtils;
import app.device.DeviceCache2;
import app.constants.ErrorCodeMapper;
import app.presenter.DevicePresenter;
import app.device.message.callback.DeviceFirmwareView;
import app.device.add.AddDevicePresenter;
import app.device.add.DeviceAddPresenterImpl;
import device.view.WifiConnectView;

public class AddDeviceActivity extends BaseActivity implements DeviceFirmwareView, WifiConnectView,RenameView {
    /**
     * Fetched again on every getCurrentSsid call, so it only ever holds the manager from the last
     * lookup.
     */
    private WifiManager wifiManager;//添加ap连接

    private TextView typeTextView, tipsTitleView, tipsContentView, ssidView;
    private EditText idEditText, nameEditText, pwdEditText;
    private Dialog tipsDialog;
    private OptionsPickerView typePicker;
    /**
     * Holds the intent's device in modes 0 and 1. In every mode it is also the object that
     * addDevice fills and saves, and addDevice creates it when it is still null.
     */
    private LocalDevice localDevice;
    /**
     * Set only in mode 2, from the holder at AppState.playPosition; its ID field is read-only and
     * its alias is changed through renamePresenter.
     */
    private Device lanDevice;
    private String accessToken;
    /**
     * editedDeviceId is captured in mode 1 before any typing, so the broadcast in onUpgradeResult
     * names the device's original ID. The pending fields keep a long-ID entry for the async check
     * and for onDeviceOnline.
     */
    private String editedDeviceId, pendingDeviceId = "", pendingDeviceName = "";
    /**
     * Written by the background ping task and read in its onPostExecute; addDevice resets it to
     * false before each save attempt.
     */
    private boolean online = false;

    /**
     * The order of entries here sets the picker index that initViews and onTypeSelected translate
     * to and from deviceType codes.
     */
    private ArrayList<String> typeOptions = new ArrayList<>();
    /**
     * A deviceType of 16 matches picker index 0, so a new device starts as the first option.
     * editMode comes from the "isedit" extra and is 0 when the extra is absent.
     */
    private int deviceType = 16, editMode = 0;
    /**
     * isEditing is settled in onPreCreate. isApConnect is recomputed on every onResume.
     */
    private boolean isEditing = false, isApConnect = false;
    public String currentSsid;
    private TDevice tDevice;
    /**
     * Both presenters are created in onCreate and report back through the view interfaces this
     * activity implements.
     */
    private AddDevicePresenter devicePresenter;
    private RenamePresenter renamePresenter;

    @Override
    public DevicePresenter createPresenter() {
        return new DevicePresenter(this);
    }

    @Override
    public void onPreCreate(Bundle savedInstanceState) {
        accessToken = PreferenceHelper.getInstance().getString("accessToken", "");
        // finish() does not return early, so the option list and mode setup below still run before
        // the activity closes.
        if (StringUtils.isEmpty(accessToken)) {
            showToast(R.string.no_user_profile, 1);
            finish();
        }
        typeOptions.add(getString(R.string.select_camera));
        typeOptions.add(getString(R.string.select_doorbell));
        typeOptions.add(getString(R.string.select_bat_cam));
        typeOptions.add(getString(R.string.select_ri_cam));
        typeOptions.add(getString(R.string.select_led_cam));
        // Mode 2 takes the platform device being played, mode 3 a TDevice extra, and any other
        // value a LocalDevice extra.
        editMode = getIntent().getIntExtra("isedit", 0);
        if (editMode == 2) {
            lanDevice = AppState.deviceHolders.get(AppState.playPosition).getDnDevice();
        } else if (editMode == 3) {
            tDevice = (TDevice) getIntent().getSerializableExtra("device");
        } else {
            localDevice = (LocalDevice) getIntent().getSerializableExtra("device");
            // This did-based guess is always replaced by the mode check below, so the edit state
            // depends on editMode alone.
            boolean isEquaaa= localDevice != null && localDevice.getDid() > 0;
            isEditing = isEquaaa;
        }
        // Modes 1 to 3 count as editing and raise AppState.isCapturing; onDestroy lowers that flag
        // again for modes 1 and 2.
        if (editMode == 1 || editMode == 2 || editMode == 3) {
            isEditing = true;
            AppState.isCapturing = true;
            CommonUtil.logIfDebug(1, "等待刷新操作 编辑用户  SystemValue.isWaitRefresh = true;");
        } else {
            isEditing = false;
        }
        if (editMode == 1) {
            if (isEditing) {
                editedDeviceId = localDevice.getDeviceId();
            }
        }
    }

    @Override
    public void initViewsAfterInflate() {
        findViewById(R.id.llEquType).setOnClickListener(this);
        findViewById(R.id.ivIdTips).setOnClickListener(this);
        findViewById(R.id.ivPwdTips).setOnClickListener(this);
    }

    @Override
    public void initViews() {
        setTitleText(getString(isEditing ? R.string.edit_equ : R.string.add_equ));
        setBackVisible(true);
        setBackImage(R.drawable.live_back);
        setStatusBarColor(R.color.yellow);
        setOperatorTextVisible(true);
        setOperatorText(getString(R.string.save));
        setOperatorOnClickListener(this);
        initTypePicker();
        initTipsDialog();
        typeTextView = findViewById(R.id.tvEquType);
        idEditText = findViewById(R.id.etEquId);
        nameEditText = findViewById(R.id.etEquName);
        pwdEditText = findViewById(R.id.etEquPwd);
        ssidView = findViewById(R.id.tv_ap_ssid);
        // Mode 3 fills the form from the TDevice and places the cursor at the end of the ID and
        // name. localDevice is null in this mode, so the next block does not run.
        if (tDevice != null && editMode == 3) {
            idEditText.setText(tDevice.getDeviceID());
            nameEditText.setText(tDevice.getDeviceName());
            deviceType = tDevice.getDeviceType();
            pwdEditText.setText(tDevice.getPassWord());
            Selection.setSelection(idEditText.getText(), idEditText.getText().toString().length());
            Selection.setSelection(nameEditText.getText(), nameEditText.getText().toString().length());
        }
        // In mode 2 localDevice is never assigned, so at most one of these three fill blocks
        // applies.
        if (localDevice != null && editMode != 2) {
            idEditText.setText(localDevice.getDeviceId());
            nameEditText.setText(localDevice.getDeviceName());
            deviceType = localDevice.getDeviceType();
            pwdEditText.setText("" + localDevice.getDeviceMgrUserPwd());
            Selection.setSelection(idEditText.getText(), idEditText.getText().toString().length());
            Selection.setSelection(nameEditText.getText(), nameEditText.getText().toString().length());
        }
        // Mode 2 hides the type and password rows and locks the ID field. A long press copies the
        // ID instead.
        if (lanDevice != null && editMode == 2) {
            idEditText.setText(lanDevice.getDeviceId());
            nameEditText.setText(lanDevice.getAlias());
            findViewById(R.id.llEquType).setVisibility(View.GONE);
            findViewById(R.id.layoutPwd).setVisibility(View.GONE);
            idEditText.setTextColor(Color.GRAY);
            idEditText.setFocusable(false);
            idEditText.setFocusableInTouchMode(false);
            idEditText.setClickable(false);
            idEditText.setOnLongClickListener(v -> onDeviceIdLongClick(v));
        }
        // Translates the stored type code into its label and picker row, for example 21 gives row
        // 2. Code 39, which addDevice assigns to access-point devices, hides the type row. Any
        // other code leaves the label and picker untouched.
        switch (deviceType) {
            case 16:
                typeTextView.setText(getString(R.string.select_camera));
                typePicker.setSelectOptions(0);
                break;
            case 22:
                typeTextView.setText(getString(R.string.select_doorbell));
                typePicker.setSelectOptions(1);
                break;
            case 21:
                typeTextView.setText(getString(R.string.select_bat_cam));
                typePicker.setSelectOptions(2);
                break;
            case 23:
                typeTextView.setText(getString(R.string.select_ri_cam));
                typePicker.setSelectOptions(3);
                break;
            case 33:
                typeTextView.setText(getString(R.string.select_led_cam));
                typePicker.setSelectOptions(4);
                break;
            case 39:
                findViewById(R.id.llEquType).setVisibility(View.GONE);
                break;
        }
        // isEditing is true only in modes 1 to 3, so only mode 1 gets here, with localDevice set.
        if (isEditing && editMode != 2 && editMode != 3) {
            TextView sysview = findViewById(R.id.tvSysVersion);
            sysview.setText(localDevice.getDeviceVersion());
            TextView mcuview = findViewById(R.id.tvMcuVersion);
            if (!StringUtils.isEmpty(localDevice.getMcuVersion())) {
                // The MCU version is parsed as decimal and shown in hex, for example "258" becomes
                // "102"; text that is not decimal throws NumberFormatException.
                mcuview.setText(Integer.toHexString(Integer.parseInt(localDevice.getMcuVersion())));
            }
            findViewById(R.id.llSysVersion).setVisibility(View.VISIBLE);
            findViewById(R.id.ivLine).setVisibility(View.VISIBLE);
            findViewById(R.id.llMcuVersion).setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void showDeviceNotExist(String message) {
        showToast(message, 1);
    }

    @Override
    public void showQueryFailed(String error) {
        showToast("add failed: " + error, 3);
    }

    @Override
    public void onDeviceAdded() {
        showToast(R.string.success, 4);
        hideLoading();
    }

    @Override
    public void onDeviceOnline(String deviceId) {
        AppState.isMuted = true;
        devicePresenter.addDevice(pendingDeviceId, pendingDeviceName);
        finish();
        startActivity(new Intent(this, MainActivity.class));
    }

    @Override
    public void onDeviceOffline(String deviceId) {
        hideLoading();
        showToast(R.string.dev_is_offline, 1);
    }

    @Override
    public void onConnectSuccess() {
        hideLoading();
        showToast(R.string.dev_is_add_by_yourself, 1);
    }

    @Override
    public void onDeviceAddedByOther(String deviceId, String ownerName) {
        hideLoading();
        showToast(R.string.dev_is_add_by_other, 1);
    }

    @Override
    public void showAddFailed(String error) {
        hideLoading();
        showToast("Add Failed:" + error, 3);
    }

    @Override
    public void onUpgradeResult(boolean success, String message) {
        hideLoading();
        if (!success) {
            showToast(getString(ErrorCodeMapper.getErrorMessageRes(message)), 3);
        } else {
            Intent intent = new Intent();
            intent.setAction("add.or.update.device.action");
            if (isEditing) {
                intent.putExtra("deviceId", editedDeviceId);
            }
            DeviceCache2.getInstance(this).saveDevice(localDevice);
            LocalBroadcastManager.getInstance(this).sendBroadcast(intent);
            startActivity(new Intent(this, MainActivity.class));
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_add_device);
        // The presenters are created after setContentView, so a click that reaches addDevice
        // always finds them set.
        devicePresenter = new DeviceAddPresenterImpl(this);
        renamePresenter = new RenamePresenterImpl(new RenameModelImpl(), this);
        CommonUtil.logInternal(1, "SHIX ADDDEVICES ONCreate");
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Mode 3 also raised AppState.isCapturing in onPreCreate, but only modes 1 and 2 clear it
        // here.
        if (editMode == 1 || editMode == 2) {
            AppState.isCapturing = false;
            CommonUtil.logIfDebug(1, "等待刷新操作 编辑用户  SystemValue.isWaitRefresh = true;");
        }
    }

    @Override
    public void onClick(View v) {
        // One listener serves the type row, the title-bar save button (tvOperator), both tip icons
        // and the dialog's cancel button.
        switch (v.getId()) {
            case R.id.llEquType:
                hideSoftKeyboard();
                typePicker.show();
                break;
            case R.id.tvOperator:
                CommonUtil.logInternal(1, "SHIX ADDDEVICES onClick addEqu");
                addDevice();
                break;
            case R.id.ivIdTips:
                tipsTitleView.setText(getString(R.string.equ_tips_id));
                tipsContentView.setText(getString(R.string.equ_tips_id_details));
                tipsDialog.show();
                break;
            case R.id.ivPwdTips:
                tipsTitleView.setText(getString(R.string.equ_tips_password));
                tipsContentView.setText(getString(R.string.equ_tips_password_details));
                tipsDialog.show();
                break;
            case R.id.tvCancel:
                tipsDialog.dismiss();
                break;
        }
    }

    /**
     * The option list must already be filled by onPreCreate, because setPicker takes typeOptions
     * as it stands.
     */
    private void initTypePicker() {
        typePicker = new OptionsPickerView<>(this);
        typePicker.setCancelable(true);
        typePicker.setPicker(typeOptions);
        typePicker.setLabels("");
        typePicker.setTitle(getString(R.string.select_equ_type_title));
        typePicker.setTitleSize(18.0f);
        typePicker.setContentTextSize(16.0f);
        typePicker.setTitleColor(R.color.z6);
        typePicker.setSubmitColor(R.color.green);
        typePicker.setCyclic(false);
        typePicker.setOnoptionsSelectListener((index, index2, index3) -> onTypeSelected(index, index2, index3));
    }

    private void initTipsDialog() {
        // One dialog serves both tips, and onClick rewrites its title and text before each show.
        tipsDialog = new Dialog(this, R.style.customDialog);
        tipsDialog.setContentView(R.layout.dialog_tips);
        tipsDialog.findViewById(R.id.tvCancel).setOnClickListener(this);
        tipsTitleView = tipsDialog.findViewById(R.id.tvTitle);
        tipsContentView = tipsDialog.findViewById(R.id.tvTips);
    }

    private void onTypeSelected(int index, int index2, int index3) {
        // Maps the picker row back to a type code, for example index 3 gives 23. Rows above 4
        // change only the label.
        String option = typeOptions.get(index);
        typeTextView.setText("" + option);
        if (index == 0) {
            deviceType = 16;
        } else if (index == 1) {
            deviceType = 22;
        } else if (index == 2) {
            deviceType = 21;
        } else if (index == 3) {
            deviceType = 23;
        } else if (index == 4) {
            deviceType = 33;
        }
        if (typePicker.isShowing()) {
            typePicker.dismiss();
        }
    }

    private boolean onDeviceIdLongClick(View view) {
        if (copyToClipboard(lanDevice.getDeviceId())) {
            showToast(R.string.n_show_tost, 4);
        }
        // Returning false leaves the long click unconsumed, so default handling still runs after
        // the copy.
        return false;
    }

    private void addDevice() {
        // Cleared first so that a result left over from an earlier attempt cannot count as online.
        online = false;
        String deviceId = idEditText.getText().toString().trim();
        String deviceName = nameEditText.getText().toString().trim();
        String pwd = pwdEditText.getText().toString().trim();
        // The name is checked before the ID, so with both empty the user is asked for the name
        // first.
        if (StringUtils.isEmpty(deviceName)) {
            showToast(R.string.input_equ_name, 1);
            return;
        }
        if (StringUtils.isEmpty(deviceId)) {
            showToast(R.string.input_equ_id, 1);
            return;
        }
        CommonUtil.logInternal(
                1,
                "SHIX ADDDEVICES onClick addEqu SystemValue.isLonginForAP :" + AppState.currentPage);
        // In access-point mode an empty password is replaced by a fixed default before it is
        // stored.
        if (AppState.currentPage == 300) {
            if (pwd == null || pwd.length() < 1) {
                pwd = "a123";
            }
            CommonUtil.logInternal(
                    1,
                    "SHIX ADDDEVICES user password1 :***");
        } else {
            CommonUtil.logInternal(
                    1,
                    "SHIX ADDDEVICES user password2 :***");
        }
        // Long IDs skip every local check below, including the digit, 50-device, type and
        // duplicate checks, and are never written to DeviceCache2 here.
        if (deviceId.length() > 20) {
            // long ids are checked online before being queried or renamed
            pendingDeviceId = deviceId;
            pendingDeviceName = deviceName;
            new AsyncTask<Void, Void, Void>() {
                @Override
                protected void onPreExecute() {
                    showLoading("");
                    super.onPreExecute();
                }

                @Override
                protected Void doInBackground(Void... arg0) {
                    // Either reachability check passing is enough to treat the phone as online.
                    if (CommonUtil.pingBaidu() || CommonUtil.pingQq()) {
                        online = true;
                    }
                    return null;
                }

                @Override
                protected void onPostExecute(Void e) {
                    super.onPostExecute(e);
                    if (online) {
                        // The pending ID is checked again because it is a field and a later call
                        // to addDevice may have replaced it.
                        if (pendingDeviceId != null && pendingDeviceId.length() > 20) {
                            // In edit mode 2 the device already exists on the platform, so only
                            // its alias is changed; other modes look the device up, and the add
                            // itself happens later in onDeviceOnline.
                            if (editMode == 2) {
                                renamePresenter.reName(pendingDeviceId, pendingDeviceName);
                            } else {
                                devicePresenter.queryDevice(pendingDeviceId);
                            }
                        }
                    } else {
                        // No reachability check succeeded, so the loading spinner is removed and
                        // nothing is queried.
                        hideLoading();
                        showToast(R.string.add_no_internet_show, 1);
                    }
                }

            }.execute();
            return;
        }
        // Only the first 8 characters must contain a digit. For example, "ABCD1XYZ99" passes
        // because of the '1', while "ABCDEFGH12" fails because its digits fall after position 8.
        String idPrefix = deviceId;
        if (deviceId.length() > 8) {
            idPrefix = deviceId.substring(0, 8);
        }
        boolean isNum = false;
        for (int i = 0; i < idPrefix.length(); i++) {
            if (idPrefix.charAt(i) >= '0' && idPrefix.charAt(i) <= '9') {
                isNum = true;
                break;
            }
        }
        if (!isNum) {
            showToast(R.string.input_equ_id_error, 1);
            return;
        }
        // At most 50 devices may be cached. Reaching the limit blocks adds and edits alike.
        int localDevCount = DeviceCache2.getInstance(this).getAllDevices().size();
        if (localDevCount >= 50) {
            showToast(R.string.input_equ_max_num, 1);
            return;
        }
        if (deviceType == -1) {
            showToast(R.string.input_equ_type, 1);
            return;
        }
        // Types 22 and 21 need exactly three dash-separated parts, so "ABC-123-XYZ" passes and
        // "ABC123-XYZ" does not.
        if ((deviceType == 22 || deviceType == 21) && deviceId.split("-").length != 3) {
            showToast(R.string.input_equ_id_error, 1);
            return;
        }
        // The ID is stored in upper case. The duplicate checks below compare with equalsIgnoreCase
        // anyway.
        deviceId = deviceId.toUpperCase();
        // When editing, the intent's object is changed in place, so the caller's instance is
        // updated as well.
        if (localDevice == null) {
            localDevice = new LocalDevice();
        }
        String password = "user password:" + pwd;
        localDevice.setDeviceId(deviceId);
        localDevice.setDeviceName(deviceName);
        localDevice.setDeviceMgrUserPwd(pwd);
        localDevice.setDeviceMgrUser("admin");
        // Uses the SSID captured in onResume. A missing SSID or one without the "BCM_" prefix
        // stops the save. Otherwise a fixed ID and type 39 replace the form values, and the
        // network name is stored as the AP name.
        if (isApConnect) {
            if (this.currentSsid == null || !this.currentSsid.startsWith("BCM_")) {
                showToast(R.string.ap_connect_add_show, 1);
                return;
            }
            localDevice.setDeviceType(39);
            localDevice.setDeviceName(deviceName);
            localDevice.setDeviceId("HSL-536863-NPHTG");
            localDevice.setDeviceAPName(this.currentSsid);
        } else {
            localDevice.setDeviceType(deviceType);
        }
        // For an access-point add, a duplicate means the same ID and the same AP name. Because the
        // ID is fixed, one entry is allowed per access-point network.
        if (isApConnect) {
            if (!isEditing) {
                for (int i = 0; i < AppState.deviceHolders.size(); i++) {
                    LocalDevice listedDevice = AppState.deviceHolders.get(i).getLocalDevice();
                    if (listedDevice != null) {
                        CommonUtil.logIfDebug(1, "SHIXAP " + " apname:" + localDevice.getDeviceAPName() + "  ap2:" + listedDevice.getDeviceAPName());
                        if (localDevice.getDeviceId().equalsIgnoreCase(listedDevice.getDeviceId()) && localDevice.getDeviceAPName().equalsIgnoreCase(listedDevice.getDeviceAPName())) {
                            showToast(R.string.ap_add_have, 1);
                            return;
                        }
                    }
                }
                // New entries go on the shared list with mark 110 and a null first holder
                // argument, before the cache save below.
                localDevice.setIsAddOrEditeOrUpdate(110);
                DeviceHolder holder = new DeviceHolder(null, localDevice, 10);
                AppState.deviceHolders.add(holder);
            } else {
                // When editing, every listed entry with the same ID (and the same AP name in AP
                // mode) gets the new name, password and type in place, with mark 111; no holder is
                // added.
                for (int i = 0; i < AppState.deviceHolders.size(); i++) {
                    LocalDevice listedDevice = AppState.deviceHolders.get(i).getLocalDevice();
                    if (listedDevice != null) {
                        if (isApConnect) {
                            if (localDevice.getDeviceId().equalsIgnoreCase(listedDevice.getDeviceId()) && localDevice.getDeviceAPName().equalsIgnoreCase(listedDevice.getDeviceAPName())) {
                                listedDevice.setDeviceName(localDevice.getDeviceName());
                                listedDevice.setDeviceMgrUserPwd(localDevice.getDeviceMgrUserPwd());
                                listedDevice.setDeviceType(localDevice.getDeviceType());
                                listedDevice.setIsAddOrEditeOrUpdate(111);
                            }
                        } else {
                            if (localDevice.getDeviceId().equalsIgnoreCase(listedDevice.getDeviceId())) {
                                listedDevice.setDeviceName(localDevice.getDeviceName());
                                listedDevice.setDeviceMgrUserPwd(localDevice.getDeviceMgrUserPwd());
                                listedDevice.setDeviceType(localDevice.getDeviceType());
                                listedDevice.setIsAddOrEditeOrUpdate(111);
                            }
                        }
                    }
                }
            }

            // Saves, closes this screen, sets AppState.isSearching and opens MainActivity. This
            // ending is the same in the non-AP branch.
            DeviceCache2.getInstance(this).saveDevice(localDevice);
            finish();
            AppState.isSearching = true;
            startActivity(new Intent(this, MainActivity.class));
        } else {
            // Only a new device is refused when its ID is already cached. An edit may keep its own
            // ID.
            if (!isEditing && DeviceCache2.getInstance(this).getDeviceById(localDevice.getDeviceId()) != null) {
                showToast(R.string.input_equ_is_exist, 1);
            } else {
                if (!isEditing) {
                    // This scan repeats the access-point comparison on ID and AP name; it only
                    // runs after the cache lookup above found no match.
                    for (int i = 0; i < AppState.deviceHolders.size(); i++) {
                        LocalDevice listedDevice = AppState.deviceHolders.get(i).getLocalDevice();
                        if (listedDevice != null) {
                            CommonUtil.logIfDebug(1, "SHIXAP " + " apname:" + localDevice.getDeviceAPName() + "  ap2:" + listedDevice.getDeviceAPName());
                            if (localDevice.getDeviceId().equalsIgnoreCase(listedDevice.getDeviceId()) && localDevice.getDeviceAPName().equalsIgnoreCase(listedDevice.getDeviceAPName())) {
                                showToast(R.string.ap_add_have, 1);
                                return;
                            }
                        }
                    }
                    localDevice.setIsAddOrEditeOrUpdate(110);
                    DeviceHolder holder = new DeviceHolder(null, localDevice, 10);
                    AppState.deviceHolders.add(holder);
                } else {
                    // The same in-place update as the access-point edit branch. Here isApConnect
                    // is false, so entries are matched on ID alone.
                    for (int i = 0; i < AppState.deviceHolders.size(); i++) {
                        LocalDevice listedDevice = AppState.deviceHolders.get(i).getLocalDevice();
                        if (listedDevice != null) {
                            if (isApConnect) {
                                if (localDevice.getDeviceId().equalsIgnoreCase(listedDevice.getDeviceId()) && localDevice.getDeviceAPName().equalsIgnoreCase(listedDevice.getDeviceAPName())) {
                                    listedDevice.setDeviceName(localDevice.getDeviceName());
                                    listedDevice.setDeviceMgrUserPwd(localDevice.getDeviceMgrUserPwd());
                                    listedDevice.setDeviceType(localDevice.getDeviceType());
                                    listedDevice.setIsAddOrEditeOrUpdate(111);
                                }
                            } else {
                                if (localDevice.getDeviceId().equalsIgnoreCase(listedDevice.getDeviceId())) {
                                    listedDevice.setDeviceName(localDevice.getDeviceName());
                                    listedDevice.setDeviceMgrUserPwd(localDevice.getDeviceMgrUserPwd());
                                    listedDevice.setDeviceType(localDevice.getDeviceType());
                                    listedDevice.setIsAddOrEditeOrUpdate(111);
                                }
                            }
                        }
                    }
                }

                DeviceCache2.getInstance(this).saveDevice(localDevice);
                finish();
                AppState.isSearching = true;
                startActivity(new Intent(this, MainActivity.class));
            }
        }
    }

    /**
     * Any exception from the clipboard service is caught and reported as false, so the caller
     * shows the toast only after a successful copy.
     */
    private boolean copyToClipboard(String text) {
        try {
            ClipboardManager cmb = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
            cmb.setPrimaryClip(ClipData.newPlainText("Label", text));
            return true;
        } catch (Exception e) {
            return false;
        }
    }

    /**
     * Returns "" when Wi-Fi is off. Otherwise the surrounding quotes are stripped, so "\"MyNet\""
     * becomes "MyNet".
     */
    private String getCurrentSsid() {
        wifiManager = (WifiManager) getApplicationContext().getSystemService(Context.WIFI_SERVICE);
        boolean b = wifiManager.isWifiEnabled();//WIFI开关
        if (b == false) {
            return "";
        } else {
            WifiInfo info = wifiManager.getConnectionInfo(); //获取当前连接信息
            String myWifi = info.getSSID(); //获取SSID

            int len = myWifi.length();
            if (myWifi.startsWith("\"") && myWifi.endsWith("\"")) {
                myWifi = myWifi.substring(1, len - 1);
            }
            return myWifi;
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Recomputed on every resume, so a change of network made while the screen was hidden is
        // picked up.
        isApConnect = false;
        if (AppState.currentPage == 300) {
            // Being on page 300 alone sets AP mode, so the SSID prefix is finally checked in
            // addDevice rather than here.
            isApConnect = true;
            findViewById(R.id.llEquType).setVisibility(View.GONE);
            findViewById(R.id.llEquID).setVisibility(View.GONE);
            currentSsid = getCurrentSsid();
            if (currentSsid != null && currentSsid.startsWith("BCM_")) {
                isApConnect = true;
            }
            if (isApConnect) {
                ssidView.setVisibility(View.VISIBLE);
                ssidView.setText("" + currentSsid);
            } else {
                ssidView.setVisibility(View.GONE);
            }

            // When editing, the SSID label stays hidden even though AP mode remains on.
            if (isEditing) {
                ssidView.setVisibility(View.GONE);
            }
            findViewById(R.id.llSysVersion).setVisibility(View.GONE);
            findViewById(R.id.ivLine).setVisibility(View.GONE);
            findViewById(R.id.llMcuVersion).setVisibility(View.GONE);
            // onResume runs after initViews, so this fixed ID replaces any ID loaded from the
            // edited device.
            idEditText.setText("HSL-536863-NPHTG");
        }
        // Mode 3 hides the type row again on every resume.
        if (editMode == 3) {
            findViewById(R.id.llEquType).setVisibility(View.GONE);
        }
    }

    @Override
    public void showFirmwareList(Map<String, List<Firmware>> firmwareMap) {
    }

    private void hideSoftKeyboard() {
        // Any view's window token identifies the window, and the password field is used to get it.
        InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(pwdEditText.getWindowToken(), 0);
    }

    @Override
    public void onGetAlias(String alias) {
        CommonUtil.logIfDebug(1,"onGetAlias:"+alias);
    }

    @Override
    public void onRenameSucc() {
        CommonUtil.logIfDebug(1,"重命名成功");
        finish();
    }

    @Override
    public void onRenameFail() {
        CommonUtil.logIfDebug(1,"重命名失败");
        hideLoading();
        showToast("rename failed", 3);
    }

    /**
     * These view callbacks have no effect on this screen.
     */
    @Override
    public void onSaveResult(boolean succ, String message) {

    }

    @Override
    public void onRenameResult(boolean succ, String message) {

    }

    @Override
    public void onRemoveResult(boolean succ, String message) {

    }

    @Override
    public void showDevices(List<LocalDevice> deviceList, boolean isRemoteDevice) {

    }
}
