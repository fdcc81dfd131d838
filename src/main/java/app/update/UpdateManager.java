/*
 * Shows an app-update prompt and sends the user to a store for the new version. A lazily built
 * singleton holds preferences recording when the prompt last appeared; showUpdateDialog uses that
 * time to show a non-forced prompt at most once per interval, then gives the prompt's update
 * button an UpdateClickListener. That listener keeps only the installed packages from the version
 * info's semicolon-separated store list. It then opens a fallback web page if none are installed,
 * opens the single store directly if there is one, or shows a grid to pick from.
 */
package app.update;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.TextView;

import com.veldavio.common.adapter.CommonAdapter;
import com.veldavio.common.adapter.ViewHolder;
import app.core.common.util.StringUtils;

import com.veldavio.common.R;
import com.veldavio.common.entity.AppInfo;
import com.veldavio.common.entity.AppVersionInfo;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

/**
 * 版本更新管理
 */
public final class UpdateManager {
    private static final String TAG = "VersionHelper";
    /**
     * Static, so it outlives the instance; getInstance rebuilds the singleton if either is
     * missing.
     */
    private static SharedPreferences prefs;
    private static final String PREFS_NAME = "versionStatus";
    private static final String LAST_UPDATE_KEY = "LAST_UPDATE_TIME";
    /**
     * One day in milliseconds, 86,400,000; a non-forced prompt shown at 09:00 is skipped until
     * 09:00 the next day.
     */
    private static long UPDATE_INTERVAL = TimeUnit.DAYS.toMillis(1);
    private static UpdateManager instance;
    private long lastUpdateTime = 0;
    /**
     * This app's package id, used to build the fallback web store address.
     */
    private String packageName = "";

    private UpdateManager(Context context) {
        prefs = context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
        packageName = context.getPackageName();
    }

    /**
     * Returns an entry for each listed package that is installed, in input order; a null or empty
     * array gives an empty list. For input {"a", "b"} with only b installed, the result holds one
     * entry, for b; a package listed twice yields two entries.
     */
    private List<AppInfo> queryAppInfos(Context context, String[] packages) {
        ArrayList<AppInfo> markets = new ArrayList<>();
        if (packages != null && packages.length > 0) {
            PackageManager manager = context.getPackageManager();
            for (String s : packages) {
                ApplicationInfo ai = null;
                try {
                    ai = manager.getApplicationInfo(s, 0);
                } catch (PackageManager.NameNotFoundException e) {
                    e.printStackTrace();
                }
                // getApplicationInfo threw, so the package is not installed and gets no entry.
                if (ai == null) {
                    continue;
                }
                AppInfo appInfo = new AppInfo();
                String label = ai.loadLabel(manager).toString();
                appInfo.appName = label;
                // If this second lookup fails, package and version fields stay unset, but the
                // entry is still added with its label and icon.
                try {
                    PackageInfo packageInfo = manager.getPackageInfo(s, 0);
                    appInfo.packageName = packageInfo.packageName;
                    appInfo.versionName = packageInfo.versionName;
                    appInfo.versionCode = packageInfo.versionCode;
                } catch (PackageManager.NameNotFoundException e) {
                    e.printStackTrace();
                }
                appInfo.appIcon = ai.loadIcon(context.getPackageManager());
                markets.add(appInfo);
            }
        }
        return markets;
    }

    /**
     * Not synchronized; the first caller's context supplies the preferences and package name, and
     * later contexts are ignored while both stay set.
     */
    public static UpdateManager getInstance(Context context) {
        if (instance == null || prefs == null) {
            instance = new UpdateManager(context);
        }
        return instance;
    }

    private void openUrl(Activity context, String url) {
        if (StringUtils.isEmpty(url)) {
            app.base.util.toast.ToastUtils.makeText(context, "无法打开链接地址").show();
        } else {
            // startActivity throws when no app handles the VIEW intent; that and any other failure
            // end in a toast rather than a crash.
            try {
                Uri uri = Uri.parse(url);
                Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                context.startActivity(intent);
            } catch (Exception ex) {
                app.base.util.toast.ToastUtils.makeText(context, "打开链接失败, 请稍后再试").show();
            }
        }
    }

    /**
     * pkg is the store app that must handle the intent and dstPkg is the app to show in it;
     * setPackage limits resolution to that one store, so if it cannot handle it, startActivity
     * throws and the toast appears.
     */
    private void openMarketApp(Activity context, String pkg, String dstPkg) {
        Uri uri = Uri.parse("market://details?id=" + dstPkg);
        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.setData(uri);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.setPackage(pkg);
        try {
            context.startActivity(intent);
        } catch (Exception ex) {
            app.base.util.toast.ToastUtils.makeText(context, "打开应用市场失败, 请稍后重试").show();
        }
    }

    /**
     * With ignoreCheck true the prompt is shown without reading or updating the stored time.
     */
    public void showUpdateDialog(final Activity context, final AppVersionInfo versionInfo, boolean ignoreCheck) {
        if (prefs == null) {
            return;
        }

        if (!ignoreCheck) {
            lastUpdateTime = prefs.getLong(LAST_UPDATE_KEY, 0);
            // A forced update, or no time stored yet, skips the interval test. Example: last shown
            // at 100,000 ms and now 50,000,000 ms gives a gap under 86,400,000, so a normal prompt
            // returns here.
            if (!versionInfo.isForceUpdate() && lastUpdateTime != 0) {
                if (System.currentTimeMillis() - lastUpdateTime < UPDATE_INTERVAL) {
                    return;
                }
            }
            // Every prompt that passes the check, forced ones included, restamps the time and
            // restarts the interval; commit writes synchronously.
            SharedPreferences.Editor edit = prefs.edit();
            edit.putLong(LAST_UPDATE_KEY, System.currentTimeMillis());
            edit.commit();
        }

        final Dialog dlg = new Dialog(context, R.style.customDialog);
        View layout = LayoutInflater.from(context).inflate(R.layout.dialog_update_version, null);
        dlg.setContentView(layout);

        Window window = dlg.getWindow();
        window.setWindowAnimations(R.style.dialog_slide_top_in_out_fade);
        window.getAttributes().width = DisplayUtils.dp2px(context, 260.0F);
        // Outside taps never close it; the line below turns each literal backslash-n in the update
        // log into a real line break.
        dlg.setCanceledOnTouchOutside(false);
        ((TextView) dlg.findViewById(R.id.tvUpdateLog)).setText(versionInfo.getUpdateLog().replace("\\n", "\n"));
        TextView tvCancel = dlg.findViewById(R.id.tvCancel);
        tvCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dlg.dismiss();
            }
        });
        // Forced updates block back-key cancel and hide the cancel button with its separator,
        // leaving only the update button.
        if (versionInfo.isForceUpdate()) {
            dlg.setCancelable(false);
            tvCancel.setVisibility(View.GONE);
            dlg.findViewById(R.id.tvUpdateSplit).setVisibility(View.GONE);
        }
        ((TextView) dlg.findViewById(R.id.tvUpdate)).setOnClickListener(new UpdateClickListener(this, versionInfo, dlg, context));
        dlg.show();
    }

    public static class UpdateClickListener implements View.OnClickListener {
        private final UpdateManager manager;
        private final AppVersionInfo info;
        private final Dialog dialog;
        private final Activity activity;

        public UpdateClickListener(UpdateManager manager, AppVersionInfo info, Dialog dialog, Activity activity) {
            this.manager = manager;
            this.info = info;
            this.dialog = dialog;
            this.activity = activity;
        }

        @Override
        public void onClick(View v) {
            // Non-forced prompts close at once; a forced prompt stays up, so the user still faces
            // it after returning from the store.
            if (!info.isForceUpdate()) {
                dialog.dismiss();
            }
            if (StringUtils.isEmpty(info.getMarket())) {
                // No store list given, so the web page for this app's package is opened instead.
                manager.openUrl(activity, String.format("http://app.mi.com/details?id=%s", manager.packageName));
            } else {
                // For a market value of "x;y", the store packages x and y are checked in that
                // order.
                String[] markets = info.getMarket().split(";");
                long start = System.currentTimeMillis();
                List<AppInfo> appInfos = manager.queryAppInfos(activity, markets);
                String s = "cost time:" + (System.currentTimeMillis() - start);
                // None of the listed stores is installed, so the same web page as above is the
                // fallback.
                if (appInfos.size() == 0) {
                    if (!info.isForceUpdate()) {
                        dialog.dismiss();
                    }
                    manager.openUrl(activity, String.format("http://app.mi.com/details?id=%s", manager.packageName));
                } else if (appInfos.size() == 1) {
                    AppInfo appInfo = appInfos.get(0);
                    manager.openMarketApp(activity, appInfo.getPackageName(), activity.getApplication().getPackageName());
                    if (!info.isForceUpdate()) {
                        dialog.dismiss();
                    }
                } else {
                    // Two or more installed stores: a grid of their names and icons lets the user
                    // choose, and outside taps do not close it.
                    final Dialog choiceDialog = new Dialog(activity, R.style.customDialog);
                    View dialogView = LayoutInflater.from(activity).inflate(R.layout.dialog_update_market, null);
                    GridView gridView = dialogView.findViewById(R.id.gvAppMarket);

                    choiceDialog.setContentView(dialogView);
                    Window window = choiceDialog.getWindow();
                    window.getAttributes().width = DisplayUtils.dp2px(activity, 260.0F);
                    choiceDialog.setCanceledOnTouchOutside(false);
                    gridView.setAdapter(new MarketAdapter(this, activity, appInfos, R.layout.gv_item_app_market));
                    gridView.setOnItemClickListener(new MarketItemClickListener(this, appInfos, choiceDialog));
                    choiceDialog.show();
                }
            }
        }

        public static class MarketAdapter extends CommonAdapter<AppInfo> {
            private final UpdateClickListener clickListener;

            public MarketAdapter(UpdateClickListener clickListener, Context context, List<AppInfo> data, int resId) {
                super(context, data, resId);
                this.clickListener = clickListener;
            }

            @Override
            public void convert(ViewHolder helper, AppInfo item) {
                helper.setText(R.id.tvMarkName, item.getAppName());
                helper.setImageDrawable(R.id.ivAppIcon, item.getAppIcon());
            }
        }

        public static class MarketItemClickListener implements AdapterView.OnItemClickListener {
            private final UpdateClickListener clickListener;
            private final List<AppInfo> appInfos;
            private final Dialog dialog;

            public MarketItemClickListener(UpdateClickListener updateClickListener, List<AppInfo> appInfos, Dialog choiceDialog) {
                this.clickListener = updateClickListener;
                this.appInfos = appInfos;
                this.dialog = choiceDialog;
            }

            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The grid's adapter was built from this same list, so a clicked position indexes
                // the matching store.
                AppInfo appInfo = appInfos.get(position);
                clickListener.manager.openMarketApp(clickListener.activity, appInfo.getPackageName(), clickListener.activity.getApplication().getPackageName());
                // Only the chooser closes here; the update prompt was already dismissed earlier
                // unless the update is forced.
                dialog.dismiss();
            }
        }
    }
}
