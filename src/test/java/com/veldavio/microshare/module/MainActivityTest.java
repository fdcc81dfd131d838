package com.veldavio.microshare.module;

import static com.velravik.sdk.platform.TestPlatform.waitFor;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.velravik.sdk.Velravik;
import com.velravik.sdk.forcelogout.ForceLogoutUtil;
import com.velravik.sdk.platform.cache.UserCache;
import com.velravik.sdk.platform.constant.device.SubscripType;
import com.velravik.sdk.platform.constant.user.LoginDetect;
import com.velravik.sdk.platform.constant.user.UserType;
import com.velravik.sdk.platform.TestPlatform;
import com.velravik.sdk.platform.message.system.SystemMessageService;
import com.velravik.sdk.platform.service.ShareService;
import com.velravik.sdk.platform.share.UserDeviceShareRequest;
import com.velravik.sdk.platform.service.v5.AccountService;
import com.velravik.video.message.SystemMessageActivity;
import com.velravik.video.message.SystemMessageRecyclerViewAdapter;
import com.velravik.video.message.model.SystemMessage;
import com.veldavio.microshare.R;
import com.veldavio.microshare.module.index.view.LoginActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import java.util.ArrayList;
import java.util.Collections;

import app.camera.AppState;
import app.device.DeviceCache2;
import app.device.PushManager;
import com.veldavio.microshare.module.device.model.entity.LocalDevice;
import com.veldavio.microshare.module.device.view.add.OneKeyAddDeviceVelravikAliasActivity;
import com.veldavio.microshare.module.device.view.live.CameraLiveActivity;
import stubs.platform.PlatformServer;
import stubs.shadows.device.ShadowHslNativeCaller;

/**
 * The main screen against the local platform server: the device list of the logged-in account
 * (empty state, rename, delete, refresh, a camera kept on the phone opening its live view), the messages tab and clearing system messages, check
 * version, log out, the forced log out, a start with the saved login and an expired session.
 */
@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    private PlatformServer server;
    private String account;

    @Before
    public void setUp() throws Exception {
        server = TestPlatform.start();
        AppState.currentPage = 0;
        AppState.deviceHolders.clear();
        account = TestPlatform.loggedIn();
        RuntimeEnvironment.getApplication().getSharedPreferences("loguserpwd", Context.MODE_PRIVATE).edit()
                .putString("loginuser", account).putString("loginpwd", "secret1").commit();
    }

    @After
    public void tearDown() {
        AppState.currentPage = 0;
        AppState.deviceHolders.clear();
        DeviceCache2.getInstance(RuntimeEnvironment.getApplication()).replaceDevices(null);
    }

    private String addDevice(String name) {
        String deviceId = "DEV" + System.nanoTime();
        Velravik.get().getPlatformDeviceService().addDevice(1, deviceId, name, "test-core", ",",
                SubscripType.NOT_SUPPORT_SUBSCRIPTION).toBlocking().first();
        return deviceId;
    }

    private MainActivity open() {
        return Robolectric.buildActivity(MainActivity.class).setup().get();
    }

    private static RecyclerView list(MainActivity activity) {
        return activity.findViewById(R.id.rvDevice);
    }

    /** Lays the list out again and clicks a view of one row. */
    private static void clickInRow(MainActivity activity, int row, int viewId) {
        RecyclerView rv = list(activity);
        rv.measure(View.MeasureSpec.makeMeasureSpec(720, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        rv.layout(0, 0, 720, 4000);
        rv.findViewHolderForAdapterPosition(row).itemView.findViewById(viewId).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static void confirmDialog() {
        Dialog dialog = ShadowDialog.getLatestDialog();
        ((AlertDialog) dialog).getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static String alias(int position) {
        return AppState.deviceHolders.get(position).getDnDevice().getAlias();
    }

    @Test
    public void listShowsTheAccountsDevices() throws Exception {
        addDevice("Porch");
        addDevice("Garden");
        MainActivity activity = open();
        waitFor(() -> list(activity).getAdapter().getItemCount() == 2);
        assertEquals(View.GONE, activity.findViewById(R.id.llDeviceEmpty).getVisibility());
        assertEquals(2, AppState.deviceHolders.size());
    }

    @Test
    public void startWithTheSavedLoginAfterTheProcessEndedListsTheServersCameras() throws Exception {
        addDevice("Porch");
        ReflectionHelpers.setField(UserCache.getCache(), "mAuthor", null); // the session lived in memory only
        MainActivity activity = open();
        waitFor(() -> list(activity).getAdapter().getItemCount() == 1);
        assertTrue(UserCache.getCache().getUser().isLogin());
    }

    @Test
    public void savedLoginTheServerRefusesOpensTheLoginScreen() throws Exception {
        RuntimeEnvironment.getApplication().getSharedPreferences("loguserpwd", Context.MODE_PRIVATE).edit()
                .putString("loginpwd", "changed-elsewhere").commit();
        ReflectionHelpers.setField(UserCache.getCache(), "mAuthor", null);
        MainActivity activity = open();
        waitFor(activity::isFinishing);
        assertEquals(LoginActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void expiredSessionAsksThenGoesToLogin() throws Exception {
        MainActivity activity = open();
        waitFor(() -> activity.findViewById(R.id.llDeviceEmpty).getVisibility() == View.VISIBLE);
        UserCache.getCache().getUser().setToken("expired"); // a session the server no longer holds
        ((android.view.ViewGroup) activity.findViewById(R.id.llMainTabs)).getChildAt(MainActivity.TAB_DEVICE).performClick();
        waitFor(() -> ShadowDialog.getLatestDialog() instanceof AlertDialog);
        confirmDialog();
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(LoginActivity.class.getName(), next.getComponent().getClassName());
    }

    @Test
    public void emptyAccountShowsTheEmptyState() throws Exception {
        MainActivity activity = open();
        waitFor(() -> activity.findViewById(R.id.llDeviceEmpty).getVisibility() == View.VISIBLE);
        assertEquals(0, list(activity).getAdapter().getItemCount());
    }

    @Test
    public void renameReachesTheServer() throws Exception {
        addDevice("Porch");
        MainActivity activity = open();
        waitFor(() -> list(activity).getAdapter().getItemCount() == 1);
        clickInRow(activity, 0, R.id.llEdit);
        Dialog dialog = ShadowDialog.getLatestDialog();
        ((EditText) dialog.findViewById(R.id.etDeviceName)).setText("Front door");
        confirmDialog();
        waitFor(() -> "Front door".equals(alias(0)));
        activity.refreshDevices();
        waitFor(() -> "Front door".equals(alias(0)));
    }

    @Test
    public void deleteAfterConfirmRemovesTheDevice() throws Exception {
        addDevice("Porch");
        MainActivity activity = open();
        waitFor(() -> list(activity).getAdapter().getItemCount() == 1);
        clickInRow(activity, 0, R.id.llDelete);
        confirmDialog();
        waitFor(() -> AppState.deviceHolders.isEmpty());
        assertEquals(View.VISIBLE, activity.findViewById(R.id.llDeviceEmpty).getVisibility());
        assertTrue(Velravik.get().getPlatformDeviceService().getDeviceList(1, 1, 100).toBlocking().first()
                .getDeviceIds().isEmpty());
    }

    @Test
    public void reselectingTheDeviceTabRefreshes() throws Exception {
        addDevice("Porch");
        MainActivity activity = open();
        waitFor(() -> list(activity).getAdapter().getItemCount() == 1);
        addDevice("Garden");
        ((android.view.ViewGroup) activity.findViewById(R.id.llMainTabs)).getChildAt(MainActivity.TAB_DEVICE).performClick();
        waitFor(() -> list(activity).getAdapter().getItemCount() == 2);
    }

    @Test
    public void apModeListsTheDevicesSavedOnThePhone() throws Exception {
        LocalDevice saved = new LocalDevice();
        saved.setDeviceId("AP-1");
        saved.setDeviceName("Hall");
        saved.setDeviceType(39);
        saved.setDeviceAPName("CAM-AP-1");
        DeviceCache2.getInstance(RuntimeEnvironment.getApplication()).saveDevice(saved);
        AppState.currentPage = 300;
        MainActivity activity = open();
        waitFor(() -> list(activity).getAdapter().getItemCount() == 1);
        assertEquals("Hall", AppState.deviceHolders.get(0).getLocalDevice().getDeviceName());
    }

    @Test
    public void aCameraKeptOnThePhoneOpensItsLiveViewFromItsRow() throws Exception {
        ShadowHslNativeCaller.reset();
        OneKeyAddDeviceVelravikAliasActivity alias = Robolectric.buildActivity(OneKeyAddDeviceVelravikAliasActivity.class,
                new Intent().putExtra("deviceId", "HSL-123456-PHONE")).setup().get();
        ((EditText) alias.findViewById(R.id.alias_edt)).setText("Hall");
        alias.findViewById(R.id.alias_next).performClick();
        MainActivity activity = open();
        waitFor(() -> list(activity).getAdapter().getItemCount() == 1);
        clickInRow(activity, 0, R.id.ivEqu);
        Intent live = shadowOf(activity).getNextStartedActivity();
        assertEquals(CameraLiveActivity.class.getName(), live.getComponent().getClassName());
        CameraLiveActivity screen = Robolectric.buildActivity(CameraLiveActivity.class, live).setup().get();
        waitFor(() -> ShadowHslNativeCaller.getFramesSent() > 0);
        assertEquals(View.INVISIBLE, screen.findViewById(R.id.llLoading).getVisibility());
    }

    @Test
    public void messagesTabListsSystemMessagesAndTheDevices() throws Exception {
        addDevice("Porch");
        MainActivity activity = open();
        waitFor(() -> list(activity).getAdapter().getItemCount() == 1);
        ((android.view.ViewGroup) activity.findViewById(R.id.llMainTabs)).getChildAt(MainActivity.TAB_MSG).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        ListView messages = activity.findViewById(R.id.list_msg);
        // the system messages first, then one row a device
        assertEquals(2, messages.getAdapter().getCount());
    }

    /**
     * The account logged in last shares its device "Porch" with this account; this account then
     * opens the system messages from the messages tab, where the share message waits.
     */
    private SystemMessageActivity openShareMessage() throws Exception {
        UserDeviceShareRequest.Share share = new UserDeviceShareRequest.Share();
        share.device_id = addDevice("Porch");
        share.user_name = account;
        share.action = 1;
        ShareService.getInstance().shareOrCancelDevices(51, Collections.singletonList(share)).toBlocking().first();
        TestPlatform.login(account, "secret1");
        MainActivity main = open();
        waitFor(() -> list(main).getAdapter().getItemCount() == 1);
        ((android.view.ViewGroup) main.findViewById(R.id.llMainTabs)).getChildAt(MainActivity.TAB_MSG).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        ListView messages = main.findViewById(R.id.list_msg);
        messages.performItemClick(null, 0, 0);
        SystemMessageActivity screen = Robolectric.buildActivity(SystemMessageActivity.class,
                shadowOf(main).getNextStartedActivity()).setup().get();
        // one message row and the footer
        waitFor(() -> screen.mRecyclerView.getAdapter().getItemCount() == 2);
        return screen;
    }

    @Test
    public void agreeingToAShareRewritesTheMessageWithTheSharerAndTheDevice() throws Exception {
        String sharer = TestPlatform.loggedIn();
        SystemMessageActivity screen = openShareMessage();
        RecyclerView rows = screen.mRecyclerView;
        rows.measure(View.MeasureSpec.makeMeasureSpec(720, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        rows.layout(0, 0, 720, 4000);
        rows.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.tv_agree).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        rows.layout(0, 0, 720, 4000);
        TextView content = rows.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.tv_content);
        // the row picks the sharer and the device out of the share text by their word positions
        assertEquals(screen.getString(R.string.system_message_i_agree) + " " + sharer + " "
                + screen.getString(R.string.system_message_shared) + " Porch", content.getText().toString());
    }

    @Test
    public void loadingMoreSystemMessagesInsertsTheirRowsBeforeTheFooter() throws Exception {
        TestPlatform.loggedIn();
        SystemMessageActivity screen = openShareMessage();
        int[] inserted = new int[2];
        screen.mRecyclerView.getAdapter().registerAdapterDataObserver(new RecyclerView.AdapterDataObserver() {
            @Override
            public void onItemRangeInserted(int positionStart, int itemCount) {
                inserted[0] = positionStart;
                inserted[1] = itemCount;
            }
        });
        ((SystemMessageRecyclerViewAdapter) screen.mRecyclerView.getAdapter())
                .insertItemsFromTail(new ArrayList<>(Collections.singletonList(new SystemMessage())));
        assertArrayEquals(new int[]{1, 1}, inserted);
    }

    @Test
    public void clearingSystemMessagesDeletesThemOnTheServer() throws Exception {
        // another account shares a device: the share message reaches this account
        TestPlatform.loggedIn();
        SystemMessageActivity screen = openShareMessage();
        screen.findViewById(R.id.tvOperator).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.tvExit).performClick();
        waitFor(() -> SystemMessageService.getService().getSysMsgListV5(20, 0, 20).toBlocking().first()
                .messages().isEmpty());
        assertEquals(1, screen.mRecyclerView.getAdapter().getItemCount());
    }

    @Test
    public void logoutGoesToLoginAndForgetsTheAccount() throws Exception {
        MainActivity activity = open();
        waitFor(() -> activity.findViewById(R.id.llDeviceEmpty).getVisibility() == View.VISIBLE);
        ((android.view.ViewGroup) activity.findViewById(R.id.llMainTabs)).getChildAt(MainActivity.TAB_ME).performClick();
        activity.findViewById(R.id.tvLogout).performClick();
        confirmDialog();
        waitFor(activity::isFinishing);
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(LoginActivity.class.getName(), next.getComponent().getClassName());
        assertNull(activity.getSharedPreferences("loguserpwd", Context.MODE_PRIVATE).getString("loginpwd", null));
        assertFalse(UserCache.getCache().getUser().isLogin());
    }

    @Test
    public void checkVersionShowsNoneThenTheNewerRelease() throws Exception {
        MainActivity activity = open();
        waitFor(() -> activity.findViewById(R.id.llDeviceEmpty).getVisibility() == View.VISIBLE);
        ((android.view.ViewGroup) activity.findViewById(R.id.llMainTabs)).getChildAt(MainActivity.TAB_ME).performClick();
        activity.findViewById(R.id.llCheckVersion).performClick();
        waitFor(() -> activity.getString(R.string.setting_update_no_new_version).equals(ShadowToast.getTextOfLatestToast()));
        server.publishRelease(activity.getPackageName(), Integer.MAX_VALUE, 0, "", "Faster live view");
        activity.findViewById(R.id.llCheckVersion).performClick();
        waitFor(() -> ShadowDialog.getLatestDialog().findViewById(R.id.tvUpdateLog) != null);
        TextView log = ShadowDialog.getLatestDialog().findViewById(R.id.tvUpdateLog);
        assertEquals("Faster live view", log.getText().toString());
    }

    @Test
    public void changedPasswordIsTheOneTheAccountLogsInWith() throws Exception {
        MainActivity activity = open();
        waitFor(() -> activity.findViewById(R.id.llDeviceEmpty).getVisibility() == View.VISIBLE);
        ((android.view.ViewGroup) activity.findViewById(R.id.llMainTabs)).getChildAt(MainActivity.TAB_ME).performClick();
        activity.findViewById(R.id.llChangePwd).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        ((EditText) dialog.findViewById(R.id.etOldPwd)).setText("secret1");
        ((EditText) dialog.findViewById(R.id.etNewPwd)).setText("secret2");
        ((EditText) dialog.findViewById(R.id.etNewPwd2)).setText("secret2");
        confirmDialog();
        waitFor(() -> activity.getString(R.string.change_password_success).equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(account, AccountService.getService().login(1, account, "secret2", UserType.EMAIL, "", "", null,
                LoginDetect.CLOSE, "").toBlocking().first().getUsername());
        // the next start logs in with the new one
        assertEquals("secret2", activity.getSharedPreferences("loguserpwd", Context.MODE_PRIVATE).getString("loginpwd", null));
    }

    @Test
    public void pushSwitchIsKeptOnTheServerAndARefusedTokenPutsItBack() throws Exception {
        AppState.isPushEnabled = true;
        MainActivity activity = open();
        waitFor(() -> activity.findViewById(R.id.llDeviceEmpty).getVisibility() == View.VISIBLE);
        ((android.view.ViewGroup) activity.findViewById(R.id.llMainTabs)).getChildAt(MainActivity.TAB_ME).performClick();
        CheckBox push = activity.findViewById(R.id.cbPush);
        push.performClick();
        waitFor(() -> server.pushStatus(account) == 0);
        UserCache.getCache().getUser().setToken("expired");
        push.performClick();
        waitFor(() -> !push.isChecked());
        assertEquals(0, server.pushStatus(account));
    }

    @Test
    public void forcedLogoutAsksThenGoesToLogin() throws Exception {
        MainActivity activity = open();
        waitFor(() -> activity.findViewById(R.id.llDeviceEmpty).getVisibility() == View.VISIBLE);
        ForceLogoutUtil.sentForceLogoutBroadcast();
        shadowOf(Looper.getMainLooper()).idle();
        confirmDialog();
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(LoginActivity.class.getName(), next.getComponent().getClassName());
        assertNull(activity.getSharedPreferences("loguserpwd", Context.MODE_PRIVATE).getString("loginpwd", null));
        assertFalse(UserCache.getCache().getUser().isLogin());
        assertFalse(PushManager.getInstance().isEnabled());
        assertTrue(AppState.deviceHolders.isEmpty());
    }
}
