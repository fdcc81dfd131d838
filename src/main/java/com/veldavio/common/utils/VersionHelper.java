/*
 * Decides when to show an app-update dialog and, when the user accepts, sends them to an app store
 * or a web page. One instance is kept in a static field. It shares a static preferences file that
 * records when the prompt was last shown automatically, so automatic prompts are throttled unless
 * the update is forced. showVersionUpdate builds the dialog. Its update button splits the
 * semicolon-separated store list from the version info and passes it to getAppInfoList, which
 * keeps the installed stores. It then calls openMarket for a single store, shows a grid when there
 * are several, or falls back to openBrowser.
 */
package com.veldavio.common.utils;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.TextView;

import com.veldavio.common.R;
import com.veldavio.common.adapter.CommonAdapter;
import com.veldavio.common.adapter.ViewHolder;
import com.veldavio.common.entity.AppInfo;
import com.veldavio.common.entity.AppVersionInfo;
import app.base.util.toast.ToastUtils;
import app.core.common.util.StringUtils;
import app.update.DisplayUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 检测新版本
 *
 */

public final class VersionHelper {
    private static final String TAG = "VersionHelper";
    /**
     * Lazily created single instance; getInstance is the only place it is assigned.
     */
    private static VersionHelper versionHelper;
    /**
     * Static so that getInstance can tell whether the constructor has run; it is filled by the
     * constructor and read by showVersionUpdate.
     */
    private static SharedPreferences versionSP;
    /**
     * One day in milliseconds: 1000 * 60 * 60 * 24 = 86,400,000.
     */
    private static long CHECK_INTERVAL = 1000 * 60 * 60 * 24;
    private static final String LAST_UPDATE_TIME = "LAST_UPDATE_TIME";
    private static final String VERSION_STATUS = "versionStatus";
    /**
     * Only refreshed from preferences on automatic checks; it is not used after the method
     * returns.
     */
    private long lastUpdateTime = 0;
    private String packageName = "";

    private VersionHelper(Context context) {
        versionSP = context.getSharedPreferences(VERSION_STATUS, Context.MODE_PRIVATE);
        packageName = context.getPackageName();
    }

    public static VersionHelper getInstance(Context context) {
        // The instance is rebuilt if either static is missing; otherwise the passed context is
        // ignored, and the package name from the first context stays in use.
        if (versionHelper == null || versionSP == null) {
            versionHelper = new VersionHelper(context);
        }
        return versionHelper;
    }

    public void showVersionUpdate(final Activity activity, final AppVersionInfo appVersionInfo, boolean isManual) {
        if (null == versionSP) {
            return;
        }

        // Manual checks skip both the throttle and the timestamp update, so only automatic calls
        // reset the one-day window.
        if (!isManual) {
            lastUpdateTime = versionSP.getLong(LAST_UPDATE_TIME, 0);
            // Example: last shown 10 hours ago gives a difference of 36,000,000, which is below
            // 86,400,000, so the method returns. A forced update or a stored value of 0 (never
            // shown) always continues.
            if (!appVersionInfo.isForceUpdate() && lastUpdateTime != 0 && System.currentTimeMillis() - lastUpdateTime < CHECK_INTERVAL) {
                return;
            }
            // The time is saved before the dialog appears, so dismissing it still suppresses the
            // next automatic prompt for a day; commit writes synchronously.
            SharedPreferences.Editor editor = versionSP.edit();
            editor.putLong(LAST_UPDATE_TIME, System.currentTimeMillis());
            editor.commit();
        }

        final Dialog updateDialog = new Dialog(activity, R.style.customDialog);
        View updateDialogView = LayoutInflater.from(activity).inflate(R.layout.dialog_update_version, null);

        Window window = updateDialog.getWindow();
        window.setWindowAnimations(R.style.dialog_slide_top_in_out_fade);
        WindowManager.LayoutParams attributes = window.getAttributes();
        // The width of 260 dp is converted to pixels for the current screen density.
        attributes.width = DisplayUtils.dip2px(activity, 260);

        updateDialog.setContentView(updateDialogView);
        updateDialog.setCanceledOnTouchOutside(false);

        TextView tvUpdateLog = updateDialog.findViewById(R.id.tvUpdateLog);
        // Turns literal backslash-n sequences from the log text into real line breaks.
        tvUpdateLog.setText(appVersionInfo.getUpdateLog().replace("\\n","\n"));

        TextView tvUpdateCancle = updateDialog.findViewById(R.id.tvCancel);
        tvUpdateCancle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                updateDialog.dismiss();
            }
        });

        // A forced update hides Cancel and its divider and ignores Back, so the only remaining
        // action is Update.
        if (appVersionInfo.isForceUpdate()) {
            updateDialog.setCancelable(false);
            tvUpdateCancle.setVisibility(View.GONE);
            updateDialog.findViewById(R.id.tvUpdateSplit).setVisibility(View.GONE);
        }


        TextView tvUpdate = updateDialog.findViewById(R.id.tvUpdate);
        tvUpdate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A forced dialog stays open after the tap, so the user returns to it if they come
                // back without updating.
                if(!appVersionInfo.isForceUpdate()) {
                    updateDialog.dismiss();
                }
                if (StringUtils.isEmpty(appVersionInfo.getMarket())){
                    // With no store list, the app's page on a fixed web store is opened, using the
                    // package name captured in the constructor.
                    openBrowser(activity,String.format("http://app.mi.com/details?id=%s",packageName));
                } else {
                    // Example: "a;b;c" yields three candidate store package names; getAppInfoList
                    // drops any that are not installed.
                    final String[] markets = appVersionInfo.getMarket().split(";");
                    long start = System.currentTimeMillis();
                    final List<AppInfo> appInfoList = getAppInfoList(activity, markets);
                    Log.e(TAG, "cost time:" + (System.currentTimeMillis() - start));
                    if (appInfoList.size() == 0) {
                        if(!appVersionInfo.isForceUpdate()) {
                            updateDialog.dismiss();
                        }
                        openBrowser(activity,String.format("http://app.mi.com/details?id=%s",packageName));
                    } else if (appInfoList.size() == 1) {
                        AppInfo appInfo = appInfoList.get(0);
                        // Opens this app's page inside the one installed store.
                        openMarket(activity, appInfo.getPackageName(), activity.getApplication().getPackageName());
                        if(!appVersionInfo.isForceUpdate()) {
                            updateDialog.dismiss();
                        }
                    } else {
                        final Dialog marketDialog = new Dialog(activity, R.style.customDialog);
                        View marketDialogView = LayoutInflater.from(activity).inflate(R.layout.dialog_update_market, null);
                        GridView gvAppMarket = marketDialogView.findViewById(R.id.gvAppMarket);
                        marketDialog.setContentView(marketDialogView);

                        WindowManager.LayoutParams attributes = marketDialog.getWindow().getAttributes();
                        attributes.width = DisplayUtils.dip2px(activity, 260);
                        marketDialog.setCanceledOnTouchOutside(false);

                        // The grid and the click handler share appInfoList, so a clicked position
                        // maps directly to the store shown in that cell.
                        gvAppMarket.setAdapter(new CommonAdapter<AppInfo>(activity, appInfoList, R.layout.gv_item_app_market) {
                            @Override
                            public void convert(ViewHolder helper, AppInfo item) {
                                helper.setText(R.id.tvMarkName, item.getAppName());
                                helper.setImageDrawable(R.id.ivAppIcon, item.getAppIcon());
                            }
                        });

                        gvAppMarket.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                            @Override
                            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                                AppInfo appInfo = appInfoList.get(position);
                                openMarket(activity, appInfo.getPackageName(), activity.getApplication().getPackageName());
                                marketDialog.dismiss();
                            }
                        });
                        marketDialog.show();
                    }
                }
            }
        });
        updateDialog.show();
    }

    private void openMarket(Activity activity, String marketPackage, String appPackageName) {
        // setPackage limits the view intent to the chosen store. If it cannot start, the exception
        // is caught and a retry toast is shown instead of crashing.
        Uri uri = Uri.parse("market://details?id=" + appPackageName);
        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.setData(uri);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.setPackage(marketPackage);
        try {
            activity.startActivity(intent);
        } catch (Exception e) {
            ToastUtils.info(activity, "打开应用市场失败, 请稍后重试").show();
        }
    }

    private void openBrowser(Activity activity,String url){
        // An empty URL shows a toast and returns without starting anything.
        if (StringUtils.isEmpty(url)){
            ToastUtils.info(activity,"无法打开链接地址").show();
            return;
        }
        try {
            Uri uri = Uri.parse(url);
            Intent in = new Intent(Intent.ACTION_VIEW, uri);
            activity.startActivity(in);
        } catch (Exception e) {
            ToastUtils.info(activity, "打开链接失败, 请稍后再试").show();
        }
    }

    /**
     * 根据应用包名获取应用信息
     */
    private List<AppInfo> getAppInfoList(Context context, String[] markets) {
        List<AppInfo> appInfoList = new ArrayList<>();
        // A null or empty array yields an empty list, which the caller treats as "no store
        // installed".
        if (markets == null || markets.length <= 0) {
            return appInfoList;
        }
        PackageManager manager = context.getPackageManager();
        // The result keeps the input order and contains only names that resolve to installed
        // packages; unknown names throw NameNotFoundException and are skipped.
        for (String pkName : markets) {
            ApplicationInfo applicationInfo = null;
            try {
                //获取应用的信息
                applicationInfo = manager.getApplicationInfo(pkName, 0);
                if (null == applicationInfo) continue;
            } catch (PackageManager.NameNotFoundException e) {
                e.printStackTrace();
                continue;
            }
            AppInfo app = new AppInfo();
            app.appName = applicationInfo.loadLabel(manager).toString();
            // If the package info lookup fails, the entry is still added, but its package name and
            // version fields are not assigned.
            try {
                PackageInfo packageInfo = manager.getPackageInfo(pkName, 0);
                //获取包名
                app.packageName = packageInfo.packageName;
                //获取app版本名
                app.versionName = packageInfo.versionName;
                //获取app版本值
                app.versionCode = packageInfo.versionCode;
            } catch (PackageManager.NameNotFoundException e) {
                e.printStackTrace();
            }
            app.appIcon = applicationInfo.loadIcon(context.getPackageManager());
            appInfoList.add(app);
        }
        return appInfoList;
    }
}
