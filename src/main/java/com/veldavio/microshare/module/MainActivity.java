package com.veldavio.microshare.module;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.content.LocalBroadcastManager;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.elneren.tools.ContentCommon;
import com.flyco.tablayout.widget.MsgView;
import com.velravik.sdk.device.constant.DeviceType;
import com.velravik.sdk.forcelogout.ForceLogoutUtil;
import com.velravik.sdk.platform.cache.UserCache;
import com.velravik.sdk.platform.entity.countrycode.CountryCode;
import com.velravik.sdk.platform.entity.device.Device;
import com.velravik.video.account.presenter.LoginPresenterImpl;
import com.velravik.video.account.view.ILoginView;
import com.velravik.video.broadcast.ForceLogoutBroadcastReceiver;
import com.velravik.video.mainpage.main.model.MainModelImpl;
import com.velravik.video.mainpage.main.presenter.MainPresenterImpl;
import com.velravik.video.mainpage.main.view.MainView;
import com.veldavio.microshare.R;
import com.veldavio.microshare.base.view.BaseActivity;
import com.veldavio.microshare.module.device.view.DeviceFragment;
import com.veldavio.microshare.module.device.view.DeviceFragment1;
import com.veldavio.microshare.module.device.view.MsgFragment;
import com.veldavio.microshare.module.device.view.add.AddDeviceByTypeActivity;
import com.veldavio.microshare.module.device.view.live.DoorbellNotifyActivity;
import com.veldavio.microshare.module.index.view.LoginActivity;
import com.veldavio.microshare.module.me.view.MeFragment;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import app.camera.AppState;
import app.core.common.util.PreferenceHelper;
import app.camera.CommonUtil;
import app.camera.DeviceHolder;
import app.camera.DeviceInfo;
import app.device.PushManager;
import app.gesture.ObjectPrefs;
import app.mvp.presenter.BasePresenter;
import app.tablayout.model.TabEntity;
import app.tablayout.model.TabSelectListener;
import app.tablayout.util.FragmentSwitcher;
import app.tablayout.util.MsgViewUtils;
import auth.token.TokenExpiry;

/**
 * The main screen: a bottom tab bar with the device list, the messages and the me tab. The
 * account's devices are loaded through MainPresenterImpl; in the AP/LAN mode (page 300) there is
 * no account and the list shows the devices saved on the phone. A start with the saved login
 * after the process ended logs in again first (LoginPresenterImpl, this screen its view).
 */
public class MainActivity extends BaseActivity implements MainView, TabSelectListener, ILoginView {

    public static final int TAB_DEVICE = 0;
    public static final int TAB_MSG = 1;
    public static final int TAB_ME = 2;

    private MainPresenterImpl mainPresenter;
    private FragmentSwitcher fragmentSwitcher;
    private DeviceFragment deviceFragment;
    private MsgFragment msgFragment;
    private MeFragment meFragment;
    private LinearLayout tabBar;
    private final List<TabEntity> tabEntities = new ArrayList<>();
    private final List<MsgView> tabBadges = new ArrayList<>();
    private ForceLogoutBroadcastReceiver forceLogoutReceiver;
    // the platform no longer holds the session (token expired): the same kick-out as a forced log out
    private final BroadcastReceiver tokenExpiredReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            ForceLogoutUtil.sentForceLogoutBroadcast();
        }
    };
    // a push while this screen is open (MyFCMService keeps a doorbell call in AppState): ring it
    private final BroadcastReceiver pushReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            if (AppState.pushContent != null) { // Xiaomi keeps title and device id apart, as WelcomeActivity reads them
                AppState.accessToken = AppState.pushTitle;
                AppState.userName = AppState.pushContent;
                AppState.pushContent = null;
            }
            openDoorbellCall();
        }
    };

    @Override
    public BasePresenter createPresenter() {
        return null;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mainPresenter = new MainPresenterImpl(this, new MainModelImpl());
        AppState.mainPresenter = mainPresenter;
        setContentView(R.layout.activity_main);

        // the session is ended by the platform (token refused): ask and go to the login screen
        forceLogoutReceiver = new ForceLogoutBroadcastReceiver(this);
        LocalBroadcastManager.getInstance(this).registerReceiver(forceLogoutReceiver,
                new IntentFilter(ForceLogoutBroadcastReceiver.ACTION_FORCE_LOGOUT));
        LocalBroadcastManager.getInstance(this).registerReceiver(tokenExpiredReceiver,
                new IntentFilter(TokenExpiry.ACTION_TOKEN_EXPIRED));
        registerReceiver(pushReceiver, new IntentFilter(ContentCommon.SHIX_BRO_PUSH));
        // the screens that call the app server read the session's token under this name
        if (UserCache.getCache().getUser() != null) {
            PreferenceHelper.getInstance().putString("accessToken", UserCache.getCache().getUser().getToken());
            PushManager.getInstance().setLoggedOut(false); // pushes are taken again after a new login
        }
    }

    @Override
    public void initViews() {
        setBackVisible(false);
        setOperatorImage(R.drawable.main_add);
        setOperatorWord(R.string.main_add_device);
        setOperatorImageVisible(true);
        setOperatorImageOnClickListener(v -> startActivity(new Intent(this, AddDeviceByTypeActivity.class)));

        deviceFragment = AppState.currentPage == ContentCommon.LONGIN_FOR_AP ? new DeviceFragment1() : new DeviceFragment();
        msgFragment = new MsgFragment();
        meFragment = new MeFragment();
        ArrayList<Fragment> fragments = new ArrayList<>();
        fragments.add(deviceFragment);
        fragments.add(msgFragment);
        fragments.add(meFragment);
        fragmentSwitcher = new FragmentSwitcher(getSupportFragmentManager(), R.id.flMainContent, fragments);

        tabEntities.add(new MainTab(getString(R.string.main_tab_device), R.drawable.main_tab_device_on, R.drawable.main_tab_device_off));
        tabEntities.add(new MainTab(getString(R.string.main_tab_msg), R.drawable.main_tab_msg_on, R.drawable.main_tab_msg_off));
        tabEntities.add(new MainTab(getString(R.string.main_tab_me), R.drawable.main_tab_me_on, R.drawable.main_tab_me_off));
        tabBar = findViewById(R.id.llMainTabs);
        for (int i = 0; i < tabEntities.size(); i++) {
            View tab = LayoutInflater.from(this).inflate(R.layout.item_main_tab, tabBar, false);
            ((TextView) tab.findViewById(R.id.tvTabTitle)).setText(tabEntities.get(i).getTabTitle());
            tabBadges.add(tab.findViewById(R.id.mvTabBadge));
            final int position = i;
            tab.setOnClickListener(v -> {
                if (fragmentSwitcher.getCurrentIndex() == position) {
                    onTabReselect(position);
                } else {
                    onTabSelect(position);
                }
            });
            tabBar.addView(tab);
        }
        showTab(TAB_DEVICE);
    }

    @Override
    public void onResume() {
        super.onResume();
        refreshDevices();
    }

    @Override
    public void onDestroy() {
        LocalBroadcastManager.getInstance(this).unregisterReceiver(forceLogoutReceiver);
        LocalBroadcastManager.getInstance(this).unregisterReceiver(tokenExpiredReceiver);
        unregisterReceiver(pushReceiver);
        if (AppState.mainPresenter == mainPresenter) {
            AppState.mainPresenter = null;
        }
        super.onDestroy();
    }

    @Override
    public void onTabSelect(int position) {
        fragmentSwitcher.selectFragment(position);
        showTab(position);
    }

    @Override
    public void onTabReselect(int position) {
        if (position == TAB_DEVICE) {
            refreshDevices();
        }
    }

    /** Marks the selected tab, and shows "+" and the title of that page. */
    private void showTab(int position) {
        for (int i = 0; i < tabBar.getChildCount(); i++) {
            View tab = tabBar.getChildAt(i);
            boolean selected = i == position;
            TabEntity entity = tabEntities.get(i);
            ((ImageView) tab.findViewById(R.id.ivTabIcon)).setImageResource(
                    selected ? entity.getTabSelectedIcon() : entity.getTabUnselectedIcon());
            tab.setSelected(selected);
        }
        setTitleText(tabEntities.get(position).getTabTitle());
        setOperatorImageVisible(position == TAB_DEVICE);
    }

    /** A count on a tab; 0 shows a dot, below 0 hides it. */
    public void showTabBadge(int position, int count) {
        MsgView badge = tabBadges.get(position);
        if (count < 0) {
            badge.setVisibility(View.GONE);
        } else {
            MsgViewUtils.setBadgeValue(badge, count);
        }
    }

    /** Reloads the list: from the platform, or in AP mode from the phone. */
    public void refreshDevices() {
        if (AppState.currentPage == ContentCommon.LONGIN_FOR_AP) {
            deviceFragment.refresh();
        } else if (!UserCache.getCache().getUser().isLogin()) {
            // the session lives in memory only: after the process ended, log in with the saved account
            SharedPreferences saved = getSharedPreferences("loguserpwd", MODE_PRIVATE);
            new LoginPresenterImpl(this).login(saved.getString("loginuser", ""), saved.getString("loginpwd", ""));
        } else {
            mainPresenter.loadDevicesRemote();
        }
    }

    /** The saved account logged in again: load the list; refused by the server: the login screen. */
    @Override
    public void notifyloginResult(String loginResult) {
        if ("SUCCESS".equals(loginResult)) {
            PreferenceHelper.getInstance().putString("accessToken", UserCache.getCache().getUser().getToken());
            refreshDevices();
        } else {
            showToast(loginResult, 3);
            startActivity(new Intent(this, LoginActivity.class));
            finish();
        }
    }

    @Override
    public void showloading() {
        showLoading();
    }

    @Override
    public void hideloading() {
        hideLoading();
    }

    @Override
    public void showCountryCode() {
    }

    @Override
    public void hideCountry() {
    }

    @Override
    public void showCountryFlag() {
    }

    @Override
    public void noyifyCurrentCountryCode(CountryCode countryCode) {
    }

    @Override
    public void hideIllegalLayout() {
    }

    @Override
    public void showDeviceListPage(List<Device> deviceInfoList) {
        replaceAccountDevices(deviceInfoList);
    }

    @Override
    public void showEmptyPage() {
        replaceAccountDevices(new ArrayList<>());
    }

    @Override
    public void showErrorPage() {
        deviceFragment.refresh();
    }

    @Override
    public void showLoading() {
        showLoading("");
    }

    /**
     * The account's devices take the place of the old ones in AppState.deviceHolders (local
     * devices stay), and are saved under the user so the next start shows them at once.
     */
    private void replaceAccountDevices(List<Device> devices) {
        Iterator<DeviceHolder> it = AppState.deviceHolders.iterator();
        while (it.hasNext()) {
            if (it.next().getDeviceType() == 1) {
                it.remove();
            }
        }
        ArrayList<DeviceInfo> saved = new ArrayList<>();
        for (Device device : devices) {
            AppState.deviceHolders.add(new DeviceHolder(device, null, 1));
            DeviceInfo info = new DeviceInfo();
            info.setDev_type(1);
            info.setDev_id(device.getDeviceId());
            info.setDev_name(device.getAlias());
            info.setDev_share(device.getOwnerAccount());
            saved.add(info);
        }
        String user = getSharedPreferences("loguserpwd", MODE_PRIVATE).getString("loginuser", "");
        if (user.length() > 0) {
            ObjectPrefs.saveObject(this, user, saved);
        }
        deviceFragment.refresh();
        msgFragment.refresh();
        openDoorbellCall();
    }

    /**
     * A doorbell call pushed while the app was closed (WelcomeActivity keeps its device id in
     * AppState.userName and its text in accessToken) or while it is open (MyFCMService does the
     * same): ring once the device is in the list.
     */
    private void openDoorbellCall() {
        for (DeviceHolder holder : AppState.deviceHolders) {
            Device device = holder.getDnDevice();
            if (device != null && device.getDeviceId().equals(AppState.userName)) {
                startActivity(new Intent(this, DoorbellNotifyActivity.class)
                        .putExtra("deviceId", device.getDeviceId())
                        .putExtra("deviceName", device.getAlias())
                        .putExtra("deviceMgrUser", "admin")
                        .putExtra("deviceMgrUserPwd", "")
                        .putExtra("deviceType", DeviceType.RING.intVal())
                        .putExtra("alarmMsg", AppState.accessToken));
                AppState.userName = null;
                AppState.accessToken = null;
                return;
            }
        }
    }

    /** Log out asked on the me tab: AP mode only leaves the mode, an account logs out first. */
    public void logout() {
        if (AppState.currentPage == ContentCommon.LONGIN_FOR_AP) {
            notifyLogoutState("SUCCESS");
        } else {
            mainPresenter.logout();
        }
    }

    @Override
    public void notifyLogoutState(String state) {
        if (!"SUCCESS".equals(state)) {
            return;
        }
        SharedPreferences.Editor editor = getSharedPreferences("loguserpwd", MODE_PRIVATE).edit();
        editor.remove("loginuser");
        editor.remove("loginpwd");
        editor.commit();
        CommonUtil.saveCommonValues(this, "LONGIN_FOR_AP", null, 0);
        AppState.currentPage = 0;
        AppState.deviceHolders.clear();
        PushManager.getInstance().setLoggedOut(true);
        Intent intent = new Intent(this, LoginActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        startActivity(intent);
        finish();
    }

    @Override
    public void showError(String showText) {
        showWarning(showText);
    }

    /** One tab of the bottom bar. */
    private static class MainTab implements TabEntity {
        private final String title;
        private final int selectedIcon;
        private final int unselectedIcon;

        MainTab(String title, int selectedIcon, int unselectedIcon) {
            this.title = title;
            this.selectedIcon = selectedIcon;
            this.unselectedIcon = unselectedIcon;
        }

        @Override
        public String getTabTitle() {
            return title;
        }

        @Override
        public int getTabSelectedIcon() {
            return selectedIcon;
        }

        @Override
        public int getTabUnselectedIcon() {
            return unselectedIcon;
        }
    }
}
