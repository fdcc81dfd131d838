/*
 * Binds a list of DeviceHolder rows to the rv_item_equ layout, setting for each row its name,
 * status text, type icon, snapshot and which action buttons show, according to the holder's kind
 * (1, 15 or 10). Each button click becomes one of the ACTION_* codes and is passed, with the row
 * position and holder, to the single OnItemActionListener given to setListener. Callers replace
 * the rows through refreshData, which rebinds every visible row through convert. The adapter
 * shares the login preferences, used to tell owned from shared devices, and the DeviceManager2
 * singleton, used for local device status text. Because rows are recycled, each branch of convert
 * has to set every view its kind relies on.
 */
package com.veldavio.microshare.module.device.adapter;

import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.velravik.sdk.platform.constant.device.OnlineType;
import com.velravik.sdk.platform.entity.device.Device;
import com.veldavio.common.adapter.RecycleViewHolder;
import com.veldavio.common.adapter.RecyclerViewCommonAdapter;
import com.veldavio.common.widget.ImageCacheView;
import com.veldavio.microshare.R;
import com.veldavio.microshare.db.TDevice;
import com.veldavio.microshare.module.device.model.entity.LocalDevice;
import com.veldavio.microshare.util.ImageUtil;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import app.camera.AppState;
import app.camera.CameraProtocol;
import app.camera.CommonUtil;
import app.camera.DeviceHolder;
import app.device.AppStorage;
import app.device.DeviceManager2;

/**
 * The base adapter gets the item layout and a list of DeviceHolder; convert is its per-row binding
 * hook.
 */
public class DeviceAdapter extends RecyclerViewCommonAdapter<DeviceHolder> {
    private static final String TAG = "----DeviceAdapter";

    /**
     * The one receiver of row actions; while it is null, every click is dropped by the dispatch
     * helpers.
     */
    private OnItemActionListener listener;
    private SharedPreferences sp;

    /**
     * Read only for the "loginuser" key, which convert compares with a device's owner account to
     * decide whether the current user owns it.
     */
    private SharedPreferences loginsp;
    /**
     * Fetched once in the constructor and used only to map a local device to the string resource
     * for its status.
     */
    private DeviceManager2 deviceManager;


    public static final int ACTION_CZ = 1;
    //编辑
    public static final int ACTION_EDIT = 2;

    //告警消息
    public static final int ACTION_ALARM_MSG = 3;
    //分享给好友
    public static final int ACTION_SHARE = 4;

    /**
     * The codes after ACTION_SHARE are chained, giving ACTION_DELETE 5, ACTION_CLOUD 6,
     * ACTION_AP_CONFIG 7, ACTION_EQU 8 and ACTION_SETTING 9; changing ACTION_SHARE shifts all
     * five, and listeners switch on these raw ints.
     */
    public static final int ACTION_DELETE = ACTION_SHARE + 1;

    public static final int ACTION_CLOUD = ACTION_DELETE + 1;
    //ap配置
    public static final int ACTION_AP_CONFIG = ACTION_CLOUD + 1;

    public static final int ACTION_EQU = ACTION_AP_CONFIG + 1;
    //配置
    public static final int ACTION_SETTING = ACTION_EQU + 1;

    /**
     * Starts with an empty list, so nothing is shown until refreshData supplies rows; both
     * preference files are opened in private mode.
     */
    public DeviceAdapter(Context context) {
        super(context, R.layout.rv_item_equ, new ArrayList<DeviceHolder>());
        sp = context.getSharedPreferences("shix.bat", Context.MODE_PRIVATE);
        loginsp = context.getSharedPreferences("loguserpwd", Context.MODE_PRIVATE);
        deviceManager = DeviceManager2.getInstance();
    }


    /**
     * Uses two schemes: a productType below 10 picks the icon from the type itself, while 10 or
     * above ignores the type and picks by CameraProtocol.resolveCodeLevel(productMode). Any
     * unmatched value keeps n_type_what, e.g. type 3, type 7, a negative type, or a level outside
     * 0 to 9. Example: type 2 with mode 5 gives n_type_qj; type 12 whose mode resolves to level 3
     * gives n_type_a79.
     */
    private int getDeviceIconRes(int productType, int productMode) {
        int iconRes = R.drawable.n_type_what;
        if (productType < 10) {
            switch (productType) {
                case 0:
                case 1:
                    iconRes = R.drawable.n_type_ipc;    // 摄像机
                    break;
                case 2:
                    // Modes 0 to 3, and any negative mode, give the icon_deng drawable; higher
                    // modes give n_type_qj.
                    if (productMode <= 3) {
                        iconRes = R.drawable.icon_deng;    // 灯
                    } else {
                        iconRes = R.drawable.n_type_qj;
                    }
                    break;
                case 4:
                    iconRes = R.drawable.icon_dv_big;
                    break;
                case 5:
                    iconRes = R.drawable.n_type_bell;    // 门铃
                    break;
                case 6:
                case 8:
                    iconRes = R.drawable.n_type_ipc; // 摄像机
                    break;
                case 9:
                    iconRes = R.drawable.n_type_my;
                    break;
            }
        } else {
            // For these types only the level resolved from productMode decides; levels 2 and 6 to
            // 9 all share n_type_qj.
            switch (CameraProtocol.resolveCodeLevel(productMode)) {
                case 0:
                    iconRes = R.drawable.n_type_ipc;    //摄像机
                    break;
                case 1:
                    iconRes = R.drawable.n_type_kpj;
                    break;
                case 2:
                    iconRes = R.drawable.n_type_qj;
                    break;
                case 3:
                    iconRes = R.drawable.n_type_a79;
                    break;
                case 4:
                    iconRes = R.drawable.n_type_my;
                    break;
                case 5:
                    iconRes = R.drawable.n_type_bell;    //门铃
                    break;
                case 6:
                    iconRes = R.drawable.n_type_qj;
                    break;
                case 7:
                    iconRes = R.drawable.n_type_qj;
                    break;
                case 8:
                case 9:
                    iconRes = R.drawable.n_type_qj;
                    break;
            }
        }
        return iconRes;
    }

    /**
     * A null online type, or any enum value other than the three handled, falls back to the
     * n_ap_status text, the same text the AP-only rows show.
     */
    private String getOnlineStatusText(Context ctx, OnlineType onlineType) {
        int stringRes = R.string.n_ap_status;
        if (onlineType != null) {
            switch (onlineType) {
                case OFFLINE:
                    stringRes = R.string.device_status_offline;
                    break;
                case ONLINE:
                    stringRes = R.string.device_status_online;
                    break;
                case SUSPEND:
                    stringRes = R.string.device_status_sleep;
                    break;
                default:
                    break;
            }
        }
        return ctx.getString(stringRes);
    }

    /**
     * Like every dispatch helper below, it only checks for a listener and forwards a fixed action
     * code with the bound position and holder.
     */
    private void dispatchCzClick(int position, DeviceHolder deviceHolder, View v) {
        if (listener != null) {
            listener.onItemAction(ACTION_CZ, position, deviceHolder);
        }
    }

    //编辑
    private void dispatchEditClick(int position, DeviceHolder deviceHolder, View v) {
        if (listener != null) {
            listener.onItemAction(ACTION_EDIT, position, deviceHolder);
        }
    }

    private void dispatchAlarmMsgClick(int position, DeviceHolder deviceHolder, View v) {
        if (listener != null) {
            listener.onItemAction(ACTION_ALARM_MSG, position, deviceHolder);
        }
    }

    private void dispatchShareClick(int position, DeviceHolder deviceHolder, View v) {
        if (listener != null) {
            listener.onItemAction(ACTION_SHARE, position, deviceHolder);
        }
    }

    // 共享管理与分享给好友发出同一动作
    private void dispatchShareMClick(int position, DeviceHolder deviceHolder, View v) {
        if (listener != null) {
            listener.onItemAction(ACTION_SHARE, position, deviceHolder);
        }
    }

    private void dispatchDeleteClick(int position, DeviceHolder deviceHolder, View v) {
        if (listener != null) {
            listener.onItemAction(ACTION_DELETE, position, deviceHolder);
        }
    }

    private void dispatchCloudClick(int position, DeviceHolder deviceHolder, View v) {
        if (listener != null) {
            listener.onItemAction(ACTION_CLOUD, position, deviceHolder);
        }
    }

    private void dispatchApConfigClick(int position, DeviceHolder deviceHolder, View v) {
        if (listener != null) {
            listener.onItemAction(ACTION_AP_CONFIG, position, deviceHolder);
        }
    }

    private void dispatchEquClick(int position, DeviceHolder deviceHolder, View v) {
        if (listener != null) {
            listener.onItemAction(ACTION_EQU, position, deviceHolder);
        }
    }

    private void dispatchSettingClick(int position, DeviceHolder deviceHolder, View v) {
        if (listener != null) {
            listener.onItemAction(ACTION_SETTING, position, deviceHolder);
        }
    }

    /**
     * setData followed by notifyDataSetChanged rebinds every row through convert, with no
     * item-level change events.
     */
    public void refreshData(List<DeviceHolder> datas) {
        setData(datas);
        notifyDataSetChanged();
    }

    /**
     * Replaces any earlier listener; the click lambdas read this field through the dispatch
     * helpers at click time, so rows bound before this call still report to the new listener.
     */
    public void setListener(OnItemActionListener listener) {
        this.listener = listener;
    }

    /**
     * Looks up every view in the row, attaches a click handler to each action view, then fills
     * name, state, icon, snapshot and visibilities by the holder's kind.
     */
    @Override
    public void convert(RecycleViewHolder holder, DeviceHolder deviceHolder, int position) {
        //画面
        ImageCacheView ivPic = (ImageCacheView) holder.getView(R.id.ivEqu);
        ImageView ivType = (ImageView) holder.getView(R.id.ivEquType);
        LinearLayout llCZ = (LinearLayout) holder.getView(R.id.llCZ);
        //编辑
        LinearLayout llEdit = (LinearLayout) holder.getView(R.id.llEdit);
        //告警消息
        RelativeLayout rlAlarmMsg = (RelativeLayout) holder.getView(R.id.rlAlarmMsg);
        //分享给好友
        LinearLayout llShare = (LinearLayout) holder.getView(R.id.llShare);
        //共享管理
        LinearLayout llShareM = (LinearLayout) holder.getView(R.id.llShareM);
        //解除关联
        LinearLayout llDelete = (LinearLayout) holder.getView(R.id.llDelete);


        //存储云
        LinearLayout llCloud = (LinearLayout) holder.getView(R.id.llCloud);

        //ap配置
        LinearLayout llAPConfig = (LinearLayout) holder.getView(R.id.llAPConfig);

        // llV1, llV2 and llV3 have no click handlers; each kind's branch only switches them
        // between VISIBLE and GONE.
        View llV1 = holder.getView(R.id.llV1);
        View llV2 = holder.getView(R.id.llV2);
        View llV3 = holder.getView(R.id.llV3);

        // 设置按钮
        RelativeLayout rlSetting = (RelativeLayout) holder.getView(R.id.rlSetting);
        // Every lambda captures the position passed to this bind, so the reported position is the
        // one from the latest rebind of the row.
        rlSetting.setOnClickListener(v -> {
            dispatchSettingClick(position, deviceHolder, v);
        });


        // A tap on the snapshot image sends ACTION_EQU, not the ACTION_CZ of the llCZ button.
        ivPic.setOnClickListener(v -> {
            dispatchEquClick(position, deviceHolder, v);
        });
        llCZ.setOnClickListener(v -> {
            dispatchCzClick(position, deviceHolder, v);
        });
        llEdit.setOnClickListener(v -> {
            dispatchEditClick(position, deviceHolder, v);
        });
        rlAlarmMsg.setOnClickListener(v -> {
            dispatchAlarmMsgClick(position, deviceHolder, v);
        });
        llShare.setOnClickListener(v -> {
            dispatchShareClick(position, deviceHolder, v);
        });
        llShareM.setOnClickListener(v -> {
            dispatchShareMClick(position, deviceHolder, v);
        });
        llDelete.setOnClickListener(v -> {
            dispatchDeleteClick(position, deviceHolder, v);
        });
        llCloud.setOnClickListener(v -> {
            dispatchCloudClick(position, deviceHolder, v);
        });
        llAPConfig.setOnClickListener(v -> {
            dispatchApConfigClick(position, deviceHolder, v);
        });


        // Only the Velravik branch hides the battery view. The other kinds leave it as the recycled
        // row last set it.
        View ivBattery = holder.getView(R.id.ivBattery);

        // Rows come in three kinds, keyed by getDeviceType(): 1 carries a Velravik Device, 15 a
        // TDevice and 10 a LocalDevice. Any other value leaves every view as the recycled row last
        // set it, so a new kind needs its own branch that sets each button, divider and image.
        if (deviceHolder.getDeviceType() == 1) {
            // The name is set to the alias first; the Mycam branch below overwrites it with the
            // alias followed by the id in parentheses.
            Device dnDevice = deviceHolder.getDnDevice();
            holder.setText(R.id.tvEquName, dnDevice.getAlias());

            ivBattery.setVisibility(View.GONE);
            File imgFile_new = null;
            // Mycam devices get an AP-only row: of the action views only llAPConfig is shown, all
            // three llV views are visible, and the state text is fixed to n_ap_status instead of
            // the online status.
            if (CameraProtocol.isMycamDevice(dnDevice.getDeviceId())) {
                llCZ.setVisibility(View.GONE);
                llEdit.setVisibility(View.GONE);     //编辑
                rlAlarmMsg.setVisibility(View.GONE); //告警消息
                llShare.setVisibility(View.GONE);    //分享给好友
                llShareM.setVisibility(View.GONE);   //共享管理
                llDelete.setVisibility(View.GONE);   //解除关联
                llCloud.setVisibility(View.GONE);    //存储云
                llAPConfig.setVisibility(View.VISIBLE); //ap配置
                rlSetting.setVisibility(View.GONE);
                holder.getView(R.id.ivAlarmTips).setVisibility(View.GONE);
                holder.getView(R.id.tvShareDStatus).setVisibility(View.GONE);

                llV1.setVisibility(View.VISIBLE);
                llV2.setVisibility(View.VISIBLE);
                llV3.setVisibility(View.VISIBLE);

                holder.setText(R.id.tvEquName, dnDevice.getAlias() + " (" + dnDevice.getDeviceId() + ")");

                // Product type and mode are looked up by device id through CommonUtil and feed the
                // same icon lookup as the non-Mycam branch.
                int productType = CommonUtil.getProductType(holder.getContext(), dnDevice.getDeviceId());
                int productMode = CommonUtil.getProductMode(holder.getContext(), dnDevice.getDeviceId());
                int iconResId = getDeviceIconRes(productType, productMode);

                ivType.setImageResource(iconResId);
                ((TextView) holder.getView(R.id.tvState)).setText(R.string.n_ap_status);
                // This branch reads "<id>-Preview.jpg" while the other Velravik branch reads
                // "<id>.jpg", so the two kinds of device never share a cached snapshot file.
                imgFile_new = new File(AppStorage.imageDir + dnDevice.getDeviceId() + "-Preview.jpg");

            } else {
                // Same lookup as the Mycam branch; productType and productMode are reused below
                // for the llCZ and cloud decisions.
                int productType = CommonUtil.getProductType(holder.getContext(), dnDevice.getDeviceId());
                int productMode = CommonUtil.getProductMode(holder.getContext(), dnDevice.getDeviceId());
                int iconResId = getDeviceIconRes(productType, productMode);
                ivType.setImageResource(iconResId);

                // Hidden by default and shown only when the type is 10 or above and the mode
                // resolves to level 8 or 9; e.g. type 12 at level 9 shows it, type 2 never does.
                llCZ.setVisibility(View.GONE);
                if (productType >= 10) {
                    int productLevel = CameraProtocol.resolveCodeLevel(productMode);
                    if (productLevel == 8 || productLevel == 9) {
                        llCZ.setVisibility(View.VISIBLE);
                    }
                }

                // State text comes from the device's online type via getOnlineStatusText.
                holder.setText(R.id.tvState, getOnlineStatusText(holder.getContext(), dnDevice.getOnlineType()));

                // 设置按钮隐藏
                rlSetting.setVisibility(View.GONE);

                holder.getView(R.id.rlAlarmMsg).setVisibility(View.GONE);
                ((ImageView) holder.getView(R.id.ivAlarmTips)).setVisibility(View.GONE);

                // Ownership holds only when the owner account is non-empty and equals the stored
                // "loginuser", which defaults to ""; an empty owner account makes the row count as
                // shared.
                boolean isMy = false;
                if (!TextUtils.isEmpty(dnDevice.getOwnerAccount())) {
                    isMy = dnDevice.getOwnerAccount().equals(loginsp.getString("loginuser", ""));
                }
                //编辑
                llEdit.setVisibility(isMy ? View.VISIBLE : View.GONE);
                //共享提示
                llV1.setVisibility(isMy ? View.GONE : View.VISIBLE);
                // The three llV views and the share-status text appear only on rows owned by
                // another account.
                llV2.setVisibility(isMy ? View.GONE : View.VISIBLE);
                llV3.setVisibility(isMy ? View.GONE : View.VISIBLE);
                holder.getView(R.id.tvShareDStatus).setVisibility(isMy ? View.GONE : View.VISIBLE);
                // For a shared row, e.g. owner "bob", the text is the n_dev_item_shared string
                // followed by "bob"; owned rows get an empty string as well as GONE.
                holder.setText(R.id.tvShareDStatus, isMy ? "" : (holder.getContext().getResources().getString(R.string.n_dev_item_shared) + dnDevice.getOwnerAccount()));
                //存储云
                llCloud.setVisibility(isMy && CameraProtocol.isCodeGroupRLower(productMode) ? View.VISIBLE : View.GONE);

                // Alarm and share-to-friend buttons never show for this kind; share management
                // shows only to the owner, and cloud only to the owner when
                // isCodeGroupRLower(productMode) holds.
                rlAlarmMsg.setVisibility(View.GONE);
                llShare.setVisibility(View.GONE);
                llShareM.setVisibility(isMy ? View.VISIBLE : View.GONE);

                llAPConfig.setVisibility(View.GONE);
                // Delete shows on both owned and shared rows; AP configuration is reserved for the
                // Mycam branch.
                llDelete.setVisibility(View.VISIBLE);

                // Snapshot path is imageDir + id + ".jpg", the same name the kind-15 branch uses,
                // so a TDevice and a Velravik device with the same id read one file.
                imgFile_new = new File(AppStorage.imageDir + dnDevice.getDeviceId() + ".jpg");
            }


            // Both Velravik sub-branches assign imgFile_new, so it is set by this point; a missing
            // file shows n_dev_item_df.
            ivPic.setScaleType(ImageView.ScaleType.FIT_XY);
            if (imgFile_new.exists()) {
                Bitmap bitmap = ImageUtil.decodeImage(imgFile_new.getAbsolutePath());
                ivPic.setImageBitmap(bitmap);
            } else {
                ivPic.setImageResource(R.drawable.n_dev_item_df);
            }

        } else if (deviceHolder.getDeviceType() == 15) {
            // TDevice rows get a fixed layout: edit, delete and AP configuration visible, every
            // other action view, the llV views and the share status hidden.
            llCZ.setVisibility(View.GONE);
            llEdit.setVisibility(View.VISIBLE);
            rlAlarmMsg.setVisibility(View.GONE);
            llShare.setVisibility(View.GONE);
            //共享管理
            llShareM.setVisibility(View.GONE);
            llDelete.setVisibility(View.VISIBLE);
            llCloud.setVisibility(View.GONE);

            //ap配置
            llAPConfig.setVisibility(View.VISIBLE);
            rlSetting.setVisibility(View.GONE);
            holder.getView(R.id.ivAlarmTips).setVisibility(View.GONE);
            holder.getView(R.id.tvShareDStatus).setVisibility(View.GONE);

            llV1.setVisibility(View.GONE);
            llV2.setVisibility(View.GONE);
            llV3.setVisibility(View.GONE);

            TDevice device = deviceHolder.getTDevice();
            // The name is always "T11(" + id + ")", the state comes from getPppStatusText and the
            // type icon is always n_type_a79.
            holder.setText(R.id.tvEquName, "T11(" + device.getDeviceID() + ")");
            holder.setText(R.id.tvState, getPppStatusText(holder.getContext(), device.getStatus()));
            ivPic.setScaleType(ImageView.ScaleType.FIT_XY);
            // Same snapshot naming and fallback as the non-Mycam Velravik branch.
            File imgFile_new = new File(AppStorage.imageDir + device.getDeviceID() + ".jpg");
            if (imgFile_new.exists()) {
                Bitmap bitmap = ImageUtil.decodeImage(imgFile_new.getAbsolutePath());
                ivPic.setImageBitmap(bitmap);
            } else {
                ivPic.setImageResource(R.drawable.n_dev_item_df);
            }
            ivType.setImageResource(R.drawable.n_type_a79);
        } else if (deviceHolder.getDeviceType() == 10) {
            LocalDevice localdevice = deviceHolder.getLocalDevice();

            // Local type 39 shows the AP name in parentheses after the device name; every other
            // type shows the name alone.
            if (localdevice.getDeviceType() == 39) {
                holder.setText(R.id.tvEquName, localdevice.getDeviceName() + " (" + localdevice.getDeviceAPName() + ")");
            } else {
                holder.setText(R.id.tvEquName, localdevice.getDeviceName());
            }

            // When AppState.currentPage is 300 the icon comes from the product type looked up by
            // AP name; type 110 and unlisted types make ivType INVISIBLE, which keeps its space in
            // the layout. Otherwise the local device type picks the icon.
            if (AppState.currentPage == 300) {
                int productType = CommonUtil.getProductType(holder.getContext(), localdevice.getDeviceAPName());
                int productMode = CommonUtil.getProductMode(holder.getContext(), localdevice.getDeviceAPName());
                if (productType == 110) {
                    ivType.setVisibility(View.INVISIBLE);
                } else if (productType == 0) {
                    ivType.setVisibility(View.VISIBLE);
                    ivType.setImageResource(R.drawable.icon_camera);
                } else if (productType == 1) {
                    ivType.setVisibility(View.VISIBLE);
                    ivType.setImageResource(R.drawable.icon_dv_big);
                } else if (productType == 2) {
                    ivType.setVisibility(View.VISIBLE);
                    if (productMode <= 3) {
                        ivType.setImageResource(R.drawable.icon_deng);
                    } else {
                        ivType.setImageResource(R.drawable.icon_qiangj);
                    }
                } else if (productType == 4) {
                    ivType.setVisibility(View.VISIBLE);
                    ivType.setImageResource(R.drawable.icon_dv_big);
                } else if (productType == 5) {
                    ivType.setVisibility(View.VISIBLE);
                    ivType.setImageResource(R.drawable.icon_bell_big);
                } else if (productType == 6) {
                    ivType.setVisibility(View.VISIBLE);
                    ivType.setImageResource(R.drawable.icon_camera);
                } else if (productType == 8) {
                    ivType.setVisibility(View.VISIBLE);
                    ivType.setImageResource(R.drawable.icon_camera);
                } else {
                    ivType.setVisibility(View.INVISIBLE);
                }
            } else {
                // Type 16 gives icon_camera, 22 gives icon_bell_big, and any other type
                // icon_dv_big.
                if (localdevice.getDeviceType() == 16) {
                    ivType.setImageResource(R.drawable.icon_camera);
                } else if (localdevice.getDeviceType() == 22) {
                    ivType.setImageResource(R.drawable.icon_bell_big);
                } else {
                    ivType.setImageResource(R.drawable.icon_dv_big);
                }
            }

            ivPic.setScaleType(ImageView.ScaleType.FIT_XY);
            // An in-memory preview bitmap wins; otherwise the file is imageDir + deviceId + APName
            // + "-Preview.jpg", e.g. id "7" and AP name "X" give "7X-Preview.jpg", and a missing
            // file shows home_nopicture rather than the n_dev_item_df the other kinds use.
            if (localdevice.getPreviewPic() != null) {
                ivPic.setImageBitmap(localdevice.getPreviewPic());
            } else {
                File imgFile = new File(AppStorage.imageDir + localdevice.getDeviceId() + localdevice.getDeviceAPName() + "-Preview.jpg");
                if (imgFile.exists()) {
                    Bitmap bitmap = ImageUtil.decodeImage(imgFile.getAbsolutePath());
                    ivPic.setImageBitmap(bitmap);
                } else {
                    ivPic.setImageResource(R.drawable.home_nopicture);
                }
            }

            ((TextView) holder.getView(R.id.tvState)).setText(holder.getContext().getString(deviceManager.getStatusStringRes(localdevice)));

            // Setting and alarm buttons are shown for local devices only.
            rlSetting.setVisibility(View.VISIBLE);

            rlAlarmMsg.setVisibility(View.VISIBLE);

            llShare.setVisibility(View.GONE);
            llCloud.setVisibility(View.GONE);
            // The rest as a newly inflated row shows them: local devices can be played, renamed,
            // deleted and AP-configured from the row, and are never shared.
            llCZ.setVisibility(View.VISIBLE);
            llEdit.setVisibility(View.VISIBLE);
            llShareM.setVisibility(View.GONE);
            llDelete.setVisibility(View.VISIBLE);
            llAPConfig.setVisibility(View.VISIBLE);
            llV1.setVisibility(View.VISIBLE);
            llV2.setVisibility(View.VISIBLE);
            llV3.setVisibility(View.VISIBLE);
            holder.getView(R.id.tvShareDStatus).setVisibility(View.GONE);
            //提示
            ImageView ivNewWarn = (ImageView) holder.getView(R.id.ivNewWarn);
            ImageView ivNewTips = (ImageView) holder.getView(R.id.ivNewTips);
            // The warning icon takes precedence: status 0xcc with an empty or weak password shows
            // ivNewWarn, otherwise new firmware shows ivNewTips, so at most one of the two is
            // visible.
            if (localdevice.getDeviceStatus() == 0xcc && (localdevice.isEmptyPassword() || localdevice.isWeakPassword())) {
                ivNewWarn.setVisibility(View.VISIBLE);
                ivNewTips.setVisibility(View.GONE);
            } else if (localdevice.hasNewFirmware()) {
                ivNewWarn.setVisibility(View.GONE);
                ivNewTips.setVisibility(View.VISIBLE);
            } else {
                ivNewTips.setVisibility(View.GONE);
                ivNewWarn.setVisibility(View.GONE);
            }

            ((ImageView) holder.getView(R.id.ivAlarmTips)).setVisibility(localdevice.getAlarmNum() > 0 ? View.VISIBLE : View.GONE);

        }
    }



    /**
     * Maps statuses 0 to 10 to their strings and anything else to pppp_status_unknown; it also
     * prints the status to standard output on each call, which means on every bind of a kind-15
     * row.
     */
    public String getPppStatusText(Context ctx, int status) {
        System.out.println("status------------" + status);
        int stringRes;
        switch (status) {
            case 0:
                stringRes = R.string.pppp_status_connecting;
                break;
            case 1:
                stringRes = R.string.pppp_status_initialing;
                break;
            case 2:
                stringRes = R.string.pppp_status_online;
                break;
            case 3:
                stringRes = R.string.pppp_status_connect_failed;
                break;
            case 4:
                stringRes = R.string.pppp_status_disconnect;
                break;
            case 5:
                stringRes = R.string.pppp_status_invalid_id;
                break;
            case 6:
                stringRes = R.string.device_not_on_line;
                break;
            case 7:
                stringRes = R.string.pppp_status_connect_timeout;
                break;
            case 8:
                stringRes = R.string.pppp_status_connect_log_errer;
                break;
            case 9:
                stringRes = R.string.pppp_status_connect_user_login;
                break;
            case 10:
                stringRes = R.string.pppp_status_connect_pwd_cuo;
                break;
            default:
                stringRes = R.string.pppp_status_unknown;
                break;
        }
        return ctx.getString(stringRes);
    }

    /**
     * Thresholds run from the top down: 90 and above gives n_powr_100, 60 to 89 n_powr_60, 40 to
     * 59 n_powr_40, 20 to 39 n_powr_20, and anything below 20, negatives included, n_powr_10. For
     * example, 75 gives n_powr_60. Every branch assigns a drawable, so 0 is never returned.
     */
    public int getPowerIconRes(int power) {
        int returnId = 0;

        if (power >= 90) {
            returnId = R.drawable.n_powr_100;
        } else if (power >= 60) {
            returnId = R.drawable.n_powr_60;
        } else if (power >= 40) {
            returnId = R.drawable.n_powr_40;
        } else if (power >= 20) {
            returnId = R.drawable.n_powr_20;
        } else {
            returnId = R.drawable.n_powr_10;
        }
        return returnId;
    }

    /**
     * A single callback carries every row action; receivers tell them apart by the action code,
     * and both share buttons arrive as ACTION_SHARE.
     */
    public interface OnItemActionListener {
        void onItemAction(int action, int position, DeviceHolder deviceHolder);
    }
}
