/*
 * Declares view calls for showing a name, reporting a password error and updating an integer
 * progress.
 */
package device.view;

import com.velravik.video.base.mvp.IBaseView;

public interface WifiSettingView extends IBaseView {

    void showWifiName(String name);

    void showPasswordError(String password);

    void setProgress(int progress);
}
