/*
 * Callback that receives app version details and the result of a version check.
 */
package app.device.message.callback;

import com.veldavio.common.entity.AppVersionInfo;

import app.mvp.view.BaseView;

public interface AppVersionView extends BaseView {
    void showAppVersion(AppVersionInfo appVersion);
    void onCheckResult(boolean success,String message);
}
