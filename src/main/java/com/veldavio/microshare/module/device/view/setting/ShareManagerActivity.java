/*
 * Lists the accounts a device is shared with, adds a sharer by account name and removes one after
 * a confirmation dialog. onCreate takes the device from AppState.deviceHolders at
 * AppState.playPosition, and every presenter call passes that device's id. The presenter answers
 * through this view's callbacks. onGetDevices stores the list and posts message 0, so the list,
 * the empty-state layout and the count text are switched on the handler's thread. A new sharer
 * found by checkUser is shared at once, and a successful share fetches the list again.
 */
package com.veldavio.microshare.module.device.view.setting;

import android.app.Dialog;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.velravik.sdk.platform.entity.device.Device;
import com.velravik.video.share.presenter.AddSharePresenter;
import com.velravik.video.share.presenter.AddSharerPresenterImpl;
import com.velravik.video.share.view.AddSharerViewInterface;
import com.veldavio.microshare.R;
import com.veldavio.microshare.base.view.BaseActivity;

import app.camera.AppState;
import app.camera.CommonUtil;
import app.mvp.presenter.BasePresenter;
import com.veldavio.common.adapter.CommonAdapter;
import com.veldavio.common.adapter.ViewHolder;

import java.util.ArrayList;
import java.util.List;

public class ShareManagerActivity extends BaseActivity implements AddSharerViewInterface, View.OnClickListener {

    private Device device;

    private TextView shareCountView;

    private ListView shareListView;
    /**
     * Replaced by the presenter's list in onGetDevices; null or empty shows the add layout instead
     * of the list.
     */
    private List<String> sharers;
    private LinearLayout addLayout;
    private EditText accountInput;
    private Dialog shareDialog;
    private String shareAccount = "";

    private AddSharePresenter sharePresenter;

    private Dialog deleteDialog;
    private TextView deleteButton;
    private CommonAdapter<String> adapter;
    /**
     * Account of the row whose tvNext was tapped last; tvDelete passes it to cancelDevice, and
     * only that row click sets it.
     */
    private String selectedUser;
    private TextView deleteTips;


    /**
     * Created with the activity on the main thread, so message 0 posted from onGetDevices updates
     * the views there.
     */
    private Handler updateHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (msg.what == 0) {
                if (sharers == null || sharers.size() == 0) {
                    shareListView.setVisibility(View.GONE);
                    addLayout.setVisibility(View.VISIBLE);
                    shareCountView.setVisibility(View.GONE);
                } else {
                    shareListView.setVisibility(View.VISIBLE);
                    addLayout.setVisibility(View.GONE);
                    shareCountView.setVisibility(View.VISIBLE);
                    // Example: with three sharers the text is n_share_count1, a space, 3, a space,
                    // then n_share_count2.
                    shareCountView.setText(getResources().getString(R.string.n_share_count1) + " " + sharers.size() + " " + getResources().getString(R.string.n_share_count2));
                    // Hands the new list to the adapter, then notifies the ListView so its rows
                    // are rebound.
                    adapter.updateData(sharers);
                    adapter.notifyDataSetChanged();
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

    }

    @Override
    public void initViewsAfterInflate() {

    }

    @Override
    public void initViews() {
        setStatusBarColor(R.color.white);
        findViewById(R.id.ivOperator).setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // The two add buttons, the back button and the delete dialog's tvCancel and tvDelete all
        // route here, because their listener is this activity.
        switch (v.getId()) {
            case R.id.ivBack:
                finish();
                break;
            case R.id.tvDelete:
                if (deleteDialog != null) deleteDialog.dismiss();
                // Both dialog buttons dismiss before acting; the presenter exists by now because
                // it is built in onCreate before any row is shown.
                sharePresenter.cancelDevice(device.getDeviceId(), selectedUser);
                break;
            case R.id.tvCancel:
                if (deleteDialog != null) deleteDialog.dismiss();
                break;
            case R.id.ivadd:
            case R.id.ivOperator:
                // The dialog is shown only when it exists and is hidden, so repeated taps don't
                // call show twice.
                if (shareDialog != null && !shareDialog.isShowing()) {
                    shareDialog.show();
                }
                break;
        }
        super.onClick(v);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_share_m);
        // Requires AppState.playPosition to index a valid holder; the device is read once here and
        // reused for every presenter call.
        device = AppState.deviceHolders.get(AppState.playPosition).getDnDevice();
        sharers = new ArrayList<>();
        shareListView = findViewById(R.id.lvShare);
        addLayout = findViewById(R.id.lladd);
        shareCountView = findViewById(R.id.tv_share_count);
        shareCountView.setVisibility(View.GONE);
        findViewById(R.id.ivadd).setOnClickListener(this);
        findViewById(R.id.ivBack).setOnClickListener(this);
        // The adapter must exist before the first fetch below, because the handler's non-empty
        // branch uses it.
        initShareList();
        initShareDialog();
        initDeleteDialog();
        // Built after both dialogs are set up, so callbacks that dismiss them find them;
        // checkShareUser guards against the presenter still being null.
        sharePresenter = new AddSharerPresenterImpl(this);
        sharePresenter.GetshareDevice(device.getDeviceId());
    }

    private void initShareList() {
        adapter = new CommonAdapter<String>(ShareManagerActivity.this,
                new ArrayList<String>(), R.layout.lv_item_share) {
            @Override
            public void convert(ViewHolder holder, final String user) {
                holder.setText(R.id.tvName, user);
                holder.setOnClickListener(R.id.tvNext, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        CommonUtil.logInternal(2, "SHIXSHARE onClick user:" + user);
                        // Remembers the tapped account so the confirm button in the delete dialog
                        // removes that one.
                        selectedUser = user;
                        if (deleteDialog != null && !deleteDialog.isShowing()) {
                            deleteDialog.show();
                            // Example: for account user1 the tip reads n_share_show1, a space,
                            // then "user1" ?.
                            String show = getResources().getString(R.string.n_share_show1) + " " + "\"" + user + "\" ?";
                            deleteTips.setText(show);
                        }
                    }
                });
            }
        };
        shareListView.setAdapter(adapter);
    }

    private void initDeleteDialog() {
        deleteDialog = new Dialog(this, R.style.customDialog);
        // Taps outside can't close it; only tvCancel or tvDelete dismiss it, both through onClick.
        deleteDialog.setCanceledOnTouchOutside(false);
        deleteDialog.setContentView(R.layout.dialog_delete_equ);
        deleteDialog.findViewById(R.id.tvCancel).setOnClickListener(this);
        deleteDialog.findViewById(R.id.tvTitle).setVisibility(View.VISIBLE);
        deleteButton = deleteDialog.findViewById(R.id.tvDelete);
        deleteButton.setText(R.string.n_share_ok);
        deleteTips  = deleteDialog.findViewById(R.id.tvTips);
        Window window = deleteDialog.getWindow();
        window.setWindowAnimations(R.style.dialog_scale);
        window.setGravity(Gravity.CENTER);

        deleteButton.setOnClickListener(this);
    }


    private void initShareDialog() {
        shareDialog = new Dialog(this, R.style.customDialog);
        shareDialog.setCanceledOnTouchOutside(false);
        shareDialog.setContentView(R.layout.dn_dialog_share_device);
        accountInput = shareDialog.findViewById(R.id.etShareAccount);
        shareDialog.findViewById(R.id.tvQrcodeConfirm).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                shareAccount = accountInput.getText().toString();
                // Accounts shorter than five characters are rejected locally: "abcd" shows the
                // toast, "abcde" goes to checkUser.
                if (shareAccount == null || shareAccount.length() < 5) {
                    showToast(R.string.share_show_dn, 1);
                } else {
                    checkShareUser(shareAccount);
                }
            }
        });
        shareDialog.findViewById(R.id.tvCancel_share).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                shareDialog.dismiss();
            }
        });
        accountInput = shareDialog.findViewById(R.id.etShareAccount);
    }

    private void checkShareUser(String acount) {
        ArrayList<String> temp = new ArrayList<String>();
        // A new empty list is passed along with the account; nothing is returned here, so any
        // result must reach this screen through a view callback.
        if (sharePresenter != null) sharePresenter.checkUser(acount, temp);
    }
    @Override
    public void onGetDevices(List<String> sharers) {
        // Keeps the reference as given; the view change waits for message 0 on updateHandler.
        this.sharers = sharers;
        updateHandler.sendEmptyMessage(0);
    }

    @Override
    public void onShowUserNotExisted(String userName) {
        showToast(R.string.user_not_exist, 3);
    }

    @Override
    public void onUserIsNewSharer(String userName) {
        if (shareDialog != null && shareDialog.isShowing()) shareDialog.dismiss();
        // Closes the add dialog, then shares the device with the checked account; nothing is sent
        // while device is null.
        if (device != null) sharePresenter.shareDevice(device.getDeviceId(), userName);
    }

    @Override
    public void onUserIsYourSharer(String userName) {
        if (shareDialog != null && shareDialog.isShowing()) shareDialog.dismiss();
        showToast(R.string.already_share, 1);
    }

    @Override
    public void onShareDevSuccess(String message) {
        if (shareDialog != null && shareDialog.isShowing()) shareDialog.dismiss();
        showToast(R.string.success, 4);
        // Repeats the list request made in onCreate so the new sharer appears.
        sharePresenter.GetshareDevice(device.getDeviceId());
    }

    @Override
    public void onShareDevFailed(String string) {
        showToast(string, 3);
    }



    @Override
    public void onShowUserIsYourself(String userName) {
        showToast(R.string.not_share_for_yourself, 3);
    }



    @Override
    public void onResume() {
        super.onResume();

    }
}
