package com.veldavio.microshare.module.me.view;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AlertDialog;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import com.elneren.tools.ContentCommon;
import com.velravik.sdk.platform.cache.UserCache;
import com.veldavio.common.entity.AppVersionInfo;
import com.veldavio.common.utils.VersionHelper;
import com.veldavio.microshare.R;
import com.veldavio.microshare.base.view.BaseFragment;
import com.veldavio.microshare.module.MainActivity;

import app.account.service.state.UpdateState;
import app.camera.AppState;
import app.device2.SystemInfo;
import app.settings.presenter.AppPresenter;
import app.settings.presenter.ChangePasswordPresenter;
import app.update.callback.ResultCallback2;
import app.update.callback.UpdateCallback;

/**
 * The me tab: the account, my files, change password, push on/off, check version, feedback and
 * log out.
 */
public class MeFragment extends BaseFragment<AppPresenter> implements UpdateCallback, ResultCallback2 {

    private ChangePasswordPresenter changePasswordPresenter;
    private CheckBox pushView;
    private String changedPassword; // saved as the login password once the server has taken it

    @Override
    public AppPresenter createPresenter() {
        return new AppPresenter(this);
    }

    @Override
    public void fetchData() {
    }

    @Override
    public void showMessage(String msg) {
        if (activity != null) {
            activity.showMessage(msg);
        }
    }

    @Override
    public void dismissDialog() {
        if (activity != null) {
            activity.dismissDialog();
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        inflateView(inflater, R.layout.fragment_me, container, false);
        changePasswordPresenter = new ChangePasswordPresenter(this);
        boolean apMode = AppState.currentPage == ContentCommon.LONGIN_FOR_AP;
        String user = getActivity().getSharedPreferences("loguserpwd", Context.MODE_PRIVATE).getString("loginuser", "");
        ((TextView) rootView.findViewById(R.id.tvMeUser)).setText(apMode ? getString(R.string.main_ap_mode) : user);
        ((TextView) rootView.findViewById(R.id.tvVersionName)).setText(SystemInfo.getVersionName(getActivity()));
        rootView.findViewById(R.id.llMyFile).setOnClickListener(
                v -> startActivity(new Intent(getActivity(), MyFileActivity.class)));
        rootView.findViewById(R.id.llFeedBack).setOnClickListener(
                v -> startActivity(new Intent(getActivity(), FeedBackActivity.class)));
        rootView.findViewById(R.id.llCheckVersion).setOnClickListener(v -> checkVersion());
        rootView.findViewById(R.id.llChangePwd).setOnClickListener(v -> showChangePasswordDialog());
        rootView.findViewById(R.id.llChangePwd).setVisibility(apMode ? View.GONE : View.VISIBLE);
        pushView = rootView.findViewById(R.id.cbPush);
        pushView.setChecked(AppState.isPushEnabled);
        pushView.setOnClickListener(v -> {
            AppState.isPushEnabled = pushView.isChecked();
            presenter.updatePushStatus(pushView.isChecked() ? 1 : 0, UserCache.getCache().getUser().getToken());
        });
        rootView.findViewById(R.id.tvLogout).setOnClickListener(v -> showLogoutDialog());
        return rootView;
    }

    private void checkVersion() {
        showLoading("");
        presenter.checkVersion(getActivity().getPackageName(), String.valueOf(SystemInfo.getVersionCode(getActivity())), "android",
                UserCache.getCache().getUser().getToken());
    }

    private void showLogoutDialog() {
        new AlertDialog.Builder(getActivity())
                .setMessage(R.string.me_logout_confirm)
                .setPositiveButton(R.string.btn_confirm, (dialog, which) -> {
                    if (AppState.currentPage != ContentCommon.LONGIN_FOR_AP) {
                        presenter.logout(UserCache.getCache().getUser().getToken());
                    }
                    ((MainActivity) getActivity()).logout();
                })
                .setNegativeButton(R.string.cancel, null)
                .show();
    }

    private void showChangePasswordDialog() {
        View view = LayoutInflater.from(getActivity()).inflate(R.layout.dialog_change_pwd, null);
        EditText oldView = view.findViewById(R.id.etOldPwd);
        EditText newView = view.findViewById(R.id.etNewPwd);
        EditText againView = view.findViewById(R.id.etNewPwd2);
        new AlertDialog.Builder(getActivity())
                .setTitle(R.string.me_change_pwd)
                .setView(view)
                .setPositiveButton(R.string.btn_confirm, (dialog, which) -> {
                    String oldPassword = oldView.getText().toString();
                    String newPassword = newView.getText().toString();
                    if (TextUtils.isEmpty(oldPassword) || TextUtils.isEmpty(newPassword)) {
                        showToast(R.string.user_pwd_empty, 3);
                    } else if (!newPassword.equals(againView.getText().toString())) {
                        showToast(R.string.me_pwd_not_same, 3);
                    } else {
                        showLoading("");
                        changedPassword = newPassword;
                        changePasswordPresenter.changePassword(oldPassword, newPassword, UserCache.getCache().getUser().getToken());
                    }
                })
                .setNegativeButton(R.string.cancel, null)
                .show();
    }

    @Override
    public void onDestroy() {
        changePasswordPresenter.clearView();
        super.onDestroy();
    }

    @Override
    public void onVersionLoaded(AppVersionInfo info) {
        hideLoading();
        if (info == null) {
            showToast(R.string.setting_update_no_new_version, 1);
            return;
        }
        ((MainActivity) getActivity()).showTabBadge(MainActivity.TAB_ME, 0);
        VersionHelper.getInstance(getActivity()).showVersionUpdate(getActivity(), info, true);
    }

    @Override
    public void onDownloadResult(boolean success, String msg) {
        // the push status was not taken: show the switch as it was
        if (!success) {
            AppState.isPushEnabled = !AppState.isPushEnabled;
            pushView.setChecked(AppState.isPushEnabled);
        }
    }

    @Override
    public void onInstallResult(boolean success, String msg) {
    }

    @Override
    public void onStateChanged(UpdateState state) {
    }

    @Override
    public void onResult(boolean success, String message) {
        hideLoading();
        if (success) { // the next start logs in with it, saved as the login screen saves it
            getActivity().getSharedPreferences("loguserpwd", Context.MODE_PRIVATE).edit().putString("loginpwd", changedPassword).commit();
        }
        showToast(success ? R.string.change_password_success : R.string.me_change_pwd_fail, success ? 2 : 4);
    }
}
