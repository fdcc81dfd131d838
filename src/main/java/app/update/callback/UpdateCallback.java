/*
 * View callback for state changes, download and install results with messages, and loaded version
 * info.
 */
package app.update.callback;

import com.veldavio.common.entity.AppVersionInfo;

import app.account.service.state.UpdateState;
import app.mvp.view.BaseView;

public interface UpdateCallback extends BaseView {


    void onStateChanged(UpdateState state);

    void onDownloadResult(boolean success, String msg);

    void onInstallResult(boolean success, String msg);

    void onVersionLoaded(AppVersionInfo info);
}
