/*
 * Contract to start a Wi-Fi configuration run with a config, or stop it.
 */
package app.device.add;

import com.velravik.video.base.mvp.IBasePresenter;

import device.info.WifiConfig;

public interface AirlinkPresenter extends IBasePresenter {

    void stop();

    void start(WifiConfig config);
}
