/*
 * Forwards start to notifyChanged and stop to clear on one AirlinkWifiConfigurator made per
 * presenter, so a second start before stop only saves the newer config.
 */
package app.device.add;

import device.info.WifiConfig;
import app.wifi.airlink.AirlinkWifiConfigurator;
import app.wifi.airlink.DeviceEventModel;

public class AirlinkPresenterImpl implements AirlinkPresenter {

    private DeviceEventModel configurator;
    public AirlinkPresenterImpl() {
        configurator = new AirlinkWifiConfigurator();
    }

    @Override
    public void stop() {
        configurator.clear();
    }

    @Override
    public void start(WifiConfig config) {
        configurator.notifyChanged(config);
    }
}
