package device.view;

import com.velravik.video.base.mvp.IBaseView;

/**
 * Screen contract for connecting to a wifi network and reporting progress.
 */
public interface WifiConnectView extends IBaseView {

    void showTitle(String ssid);

    void showStatus(String status);

    void showMessage2(String message);

    /**
     * Shows the password prompt for the given network and its security type.
     */
    void showPasswordHint(String ssid, String security);

    void dismissDialog2();

    void showSsid(String ssid);

    void showSecurity(String security);

    void onConnectSuccess();

}
